/*
 * Gives typed access to the six required children of the dialog_wx_welfare layout, including a
 * CusImageView and a ShapeText. inflate creates the tree and hands it to bind. bind resolves
 * close, iv_image, iv_save, tv_copy, tv_wechat and v_bg in that order, and only when all six are
 * found does it call the private constructor. The first missing id ends bind with a
 * NullPointerException naming that resource.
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

public final class DialogWxWelfareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * findChildViewById is generic, so the declared type here fixes the cast applied to the found
   * view. A different class in the layout leads to a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final CusImageView ivImage;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ShapeText tvCopy;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final ImageView vBg;

  private DialogWxWelfareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull CusImageView ivImage, @NonNull ImageView ivSave, @NonNull ShapeText tvCopy,
      @NonNull TextView tvWechat, @NonNull ImageView vBg) {
    this.rootView = rootView;
    this.close = close;
    this.ivImage = ivImage;
    this.ivSave = ivSave;
    this.tvCopy = tvCopy;
    this.tvWechat = tvWechat;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWxWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWxWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs layout params here; attaching is a separate step below.
    // Passing attachToParent as true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_wx_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWxWelfareBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when v_bg alone is missing the break leaves id at
    // R.id.v_bg for the message.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_image;
      CusImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      ShapeText tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      id = R.id.v_bg;
      ImageView vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      return new DialogWxWelfareBinding((ConstraintLayout) rootView, close, ivImage, ivSave, tvCopy,
          tvWechat, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
