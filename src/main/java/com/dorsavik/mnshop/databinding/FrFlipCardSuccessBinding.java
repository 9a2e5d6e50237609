/*
 * Maps the fr_flip_card_success layout to seven typed view fields plus its ConstraintLayout root.
 * inflate creates the tree and delegates to bind. bind walks the ids in the order base, civ_img,
 * iv_close, negative, positive, tv_msg, tv_title and stops at the first one that is absent. The
 * holder it returns keeps references only, so its fields point at whatever view tree bind was
 * given.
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
import com.dorsavik.mnshop.view.ShapeText;

public final class FrFlipCardSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final CusImageView civImg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling it.
   */
  private FrFlipCardSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull CusImageView civImg, @NonNull ImageView ivClose, @NonNull ShapeText negative,
      @NonNull ShapeText positive, @NonNull TextView tvMsg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.base = base;
    this.civImg = civImg;
    this.ivClose = ivClose;
    this.negative = negative;
    this.positive = positive;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrFlipCardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrFlipCardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fr_flip_card_success, parent, false);
    // addView runs after inflating with false; passing attachToParent straight to the inflater
    // would make it return the parent instead of the layout root, and bind needs the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrFlipCardSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path; the block can only
    // be left through a break or the return at its end.
    missingId: {
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.civ_img;
      CusImageView civImg = ViewBindings.findChildViewById(rootView, id);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FrFlipCardSuccessBinding((ConstraintLayout) rootView, base, civImg, ivClose,
          negative, positive, tvMsg, tvTitle);
    }
    // getResourceName gives the full package:type/entry form of the id, so if the last lookup
    // fails the message ends with id/tv_title after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
