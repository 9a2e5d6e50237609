/*
 * Inflates the item_shop_mall_flip layout and binds four required children, a CusImageView, an
 * ImageView and two TextViews, to final fields. Both inflate overloads end in bind, which resolves
 * the ids in a fixed order and either builds the complete binding or throws naming the first id it
 * could not find. getRoot returns the same top view that bind was given.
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
import com.dorsavik.mnshop.view.CusImageView;

public final class ItemShopMallFlipBinding implements ViewBinding {
  /**
   * The inflated top view, private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView civDoll;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvDollName;

  @NonNull
  public final TextView tvName;

  private ItemShopMallFlipBinding(@NonNull ConstraintLayout rootView,
      @NonNull CusImageView civDoll, @NonNull ImageView ivImg, @NonNull TextView tvDollName,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.civDoll = civDoll;
    this.ivImg = ivImg;
    this.tvDollName = tvDollName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopMallFlipBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params; the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopMallFlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so root is the layout's own top view; the parent is
    // used only to build its layout params.
    View root = inflater.inflate(R.layout.item_shop_mall_flip, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root, rather than the parent, as the view passed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopMallFlipBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id for the error message.
    int id;
    missingId: {
      // The checks run civ_doll, iv_img, tv_doll_name, tv_name; if the last two are both absent,
      // the error names tv_doll_name.
      id = R.id.civ_doll;
      CusImageView civDoll = ViewBindings.findChildViewById(rootView, id);
      if (civDoll == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_doll_name;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the top of the layout, or ClassCastException is
      // thrown.
      return new ItemShopMallFlipBinding((ConstraintLayout) rootView, civDoll, ivImg, tvDollName,
          tvName);
    }
    // Only a break reaches here, with id set to the child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
