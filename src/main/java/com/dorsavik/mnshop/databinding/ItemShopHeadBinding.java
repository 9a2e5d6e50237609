/*
 * Inflates the item_shop_head layout and binds its two required children, an ImageView and a
 * TextView, to final fields. inflate builds the tree and passes it to bind, which checks iv_img
 * and then tv_name and returns a binding only when both exist, otherwise throwing with the missing
 * id.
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

public final class ItemShopHeadBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvName;

  private ItemShopHeadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImg,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false so the inflater returns the layout root, which bind needs, instead
    // of the parent.
    View root = inflater.inflate(R.layout.item_shop_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopHeadBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id for the error message.
    int id;
    missingId: {
      // With iv_img present and tv_name absent, the second check breaks and the message names
      // tv_name.
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ItemShopHeadBinding((ConstraintLayout) rootView, ivImg, tvName);
    }
    // id still holds the failed lookup, which getResourceName turns into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
