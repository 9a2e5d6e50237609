/*
 * Binds the dialog_exit_room layout to a small object holding its root ConstraintLayout, an
 * ImageView, two ShapeText views and a Space. inflate produces the view tree and bind looks up the
 * four children by id. The object is built only when every child is present.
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

public final class DialogExitRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView base;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  @NonNull
  public final Space space;

  /**
   * Receives views already checked for null by bind; nothing here validates them again.
   */
  private DialogExitRoomBinding(@NonNull ConstraintLayout root, @NonNull ImageView base,
      @NonNull ShapeText negative, @NonNull ShapeText positive, @NonNull Space space) {
    this.root = root;
    this.base = base;
    this.negative = negative;
    this.positive = positive;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogExitRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.dialog_exit_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitRoomBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups in fixed order. The first absent id ends the block, and the throw below names
    // it.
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
      // A Space is still a required view here: if the layout lacks it, binding fails just like any
      // missing visible view.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root, because getRoot promises that type.
      return new DialogExitRoomBinding((ConstraintLayout) rootView, base, negative, positive,
          space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
