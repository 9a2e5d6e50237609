/*
 * Binds the dialog_catch_pk_fail layout's four child views, base, negative, positive and space, to
 * typed fields. Both inflate methods end in bind, which looks the children up by ID and builds an
 * instance only if all four exist. Here base is an ImageView, and the root is cast to
 * ConstraintLayout.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ShapeText;

public final class DialogCatchPkFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  @NonNull
  public final Space space;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private DialogCatchPkFailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull ShapeText negative, @NonNull ShapeText positive, @NonNull Space space) {
    this.rootView = rootView;
    this.base = base;
    this.negative = negative;
    this.positive = positive;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCatchPkFailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_* attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCatchPkFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that attaching is left to the addView below.
    View root = inflater.inflate(R.layout.dialog_catch_pk_fail, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCatchPkFailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // If any lookup returns null, break jumps here to the throw, and id holds that view's ID.
    missingId: {
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.negative;
      ShapeText negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      ShapeText positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogCatchPkFailBinding((ConstraintLayout) rootView, base, negative, positive,
          space);
    }
    // Turns the failing ID into its package:type/entry resource name for the message, e.g. one
    // ending in id/space.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
