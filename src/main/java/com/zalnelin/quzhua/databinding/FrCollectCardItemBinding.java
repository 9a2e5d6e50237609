/*
 * Binds the fr_collect_card_item layout, exposing its image container, border and back images, a
 * ShapeText and an upgrade label as typed fields. inflate builds the view tree and calls bind.
 * bind looks up each child in declaration order and throws NullPointerException naming the first
 * id not found. The root ConstraintLayout is exposed twice, as rootLayout through getRoot and as
 * root, and bind fills both from the same rootView.
 */
package com.zalnelin.quzhua.databinding;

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

import com.zalnelin.quzhua.R;
import com.zalnelin.quzhua.view.ShapeText;

public final class FrCollectCardItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clImg;

  @NonNull
  public final ImageView ivBorder;

  @NonNull
  public final ImageView ivImgBack;

  /**
   * Same instance as rootLayout when created by bind, so code may use either name for the item's
   * outer view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeText spText;

  @NonNull
  public final TextView tvUpgrade;

  public FrCollectCardItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clImg, @NonNull ImageView ivBorder, @NonNull ImageView ivImgBack,
      @NonNull ConstraintLayout root, @NonNull ShapeText spText, @NonNull TextView tvUpgrade) {
    this.rootLayout = rootLayout;
    this.clImg = clImg;
    this.ivBorder = ivBorder;
    this.ivImgBack = ivImgBack;
    this.root = root;
    this.spText = spText;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FrCollectCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrCollectCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fr_collect_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrCollectCardItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a failed lookup can be reported.
    int id;
    // A null lookup breaks out of this block with id still set to that view. For example, a layout
    // lacking both sp_text and tv_upgrade reports sp_text, the earlier of the two.
    missingId: {
      id = R.id.cl_img;
      ConstraintLayout clImg = ViewBindings.findChildViewById(rootView, id);
      if (clImg == null) {
        break missingId;
      }

      id = R.id.iv_border;
      ImageView ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      id = R.id.iv_img_back;
      ImageView ivImgBack = ViewBindings.findChildViewById(rootView, id);
      if (ivImgBack == null) {
        break missingId;
      }

      // The cast comes after the first three lookups. With a wrong root type and cl_img missing,
      // the missing id is reported; with a wrong root type and those three present,
      // ClassCastException is thrown here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.sp_text;
      ShapeText spText = ViewBindings.findChildViewById(rootView, id);
      if (spText == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      return new FrCollectCardItemBinding((ConstraintLayout) rootView, clImg, ivBorder, ivImgBack,
          root, spText, tvUpgrade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
