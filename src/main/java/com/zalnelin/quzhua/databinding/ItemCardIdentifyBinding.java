/*
 * Binds the item_card_identify layout, whose root is a RelativeLayout holding an image, a name
 * label and a number label. inflate creates the tree and passes it to bind. bind checks iv_img,
 * tv_name and tv_num in that order and throws on the first absent one. The RelativeLayout root is
 * stored both as rootLayout and as root.
 */
package com.zalnelin.quzhua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnelin.quzhua.R;

public final class ItemCardIdentifyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView ivImg;

  /**
   * Same object as rootLayout once bind has run.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  public ItemCardIdentifyBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView ivImg,
      @NonNull RelativeLayout root, @NonNull TextView tvName, @NonNull TextView tvNum) {
    this.rootLayout = rootLayout;
    this.ivImg = ivImg;
    this.root = root;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemCardIdentifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardIdentifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the result is always the item's own RelativeLayout,
    // which bind casts; a given parent still supplies LayoutParams for the root's layout
    // attributes.
    View root = inflater.inflate(R.layout.item_card_identify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardIdentifyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a failed lookup can be reported.
    int id;
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // The cast falls between the iv_img and tv_name checks. With a root that is not a
      // RelativeLayout, a missing iv_img is still reported, but missing labels are hidden behind
      // ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      return new ItemCardIdentifyBinding((RelativeLayout) rootView, ivImg, root, tvName, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
