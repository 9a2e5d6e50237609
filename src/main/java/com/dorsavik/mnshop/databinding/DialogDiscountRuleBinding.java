/*
 * Gives typed access to the root and the four required children of the dialog_discount_rule
 * layout. Either inflate overload builds the tree and forwards its root to bind. bind checks base,
 * message, sure and title in that order and builds the instance only when all four are present.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ShapeText;
import com.dorsavik.mnshop.view.ShapeView;

public final class DialogDiscountRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A ShapeView here, while the base id is bound as an ImageView in the catch-success layout. It
   * is the same id in separate layouts, each resolved from its own root.
   */
  @NonNull
  public final ShapeView base;

  @NonNull
  public final TextView message;

  @NonNull
  public final ShapeText sure;

  @NonNull
  public final TextView title;

  private DialogDiscountRuleBinding(@NonNull ConstraintLayout root, @NonNull ShapeView base,
      @NonNull TextView message, @NonNull ShapeText sure, @NonNull TextView title) {
    this.root = root;
    this.base = base;
    this.message = message;
    this.sure = sure;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogDiscountRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscountRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back for bind; if attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_discount_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiscountRuleBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.sure;
      // The result must be a ShapeText or a subclass; any other class under sure throws
      // ClassCastException here instead of breaking out.
      ShapeText sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new DialogDiscountRuleBinding((ConstraintLayout) rootView, base, message, sure, title);
    }
    // Example: with base present but message missing, id still holds R.id.message, so the
    // exception names message and the sure and title lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
