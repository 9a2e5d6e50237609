/*
 * Gives typed access to the empty_common_default layout, an ImageView and a TextView inside a
 * ConstraintLayout. Callers inflate the tree, or pass an existing one to bind, which checks both
 * children by id before building the instance.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;

public final class EmptyCommonDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyPhoto;

  @NonNull
  public final TextView emptyText;

  /**
   * Private: bind is the only caller, and it passes views already checked to be non-null.
   */
  private EmptyCommonDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyPhoto, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyPhoto = emptyPhoto;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyCommonDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyCommonDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here, since it only supplies layout params. Attaching is left to the
    // check below, which calls addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.empty_common_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyCommonDefaultBinding bind(@NonNull View rootView) {
    int id;
    // empty_photo is checked before empty_text, so if both are missing the exception names
    // R.id.empty_photo.
    missingId: {
      id = R.id.empty_photo;
      ImageView emptyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (emptyPhoto == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new EmptyCommonDefaultBinding((ConstraintLayout) rootView, emptyPhoto, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
