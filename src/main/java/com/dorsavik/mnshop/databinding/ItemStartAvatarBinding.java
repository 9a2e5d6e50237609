/*
 * Inflates the item_start_avatar layout and binds its two required children, a Material
 * ShapeableImageView and a ShapeText, to final fields. inflate creates the tree and passes it to
 * bind, which looks up iv_avatar and then tv_rank and builds the binding only if both are found.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ShapeText;

public final class ItemStartAvatarBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ShapeText tvRank;

  private ItemStartAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull ShapeText tvRank) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStartAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStartAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is false so that the returned view is
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.item_start_avatar, parent, false);
    if (attachToParent) {
      // Adding the root after inflation keeps bind's input identical in the attached and detached
      // cases.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStartAvatarBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id for the error message.
    int id;
    missingId: {
      // If iv_avatar is missing the method stops here and never checks tv_rank, so the error names
      // iv_avatar even if both are absent.
      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      ShapeText tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ItemStartAvatarBinding((ConstraintLayout) rootView, ivAvatar, tvRank);
    }
    // getResourceName turns the id of the failed lookup into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
