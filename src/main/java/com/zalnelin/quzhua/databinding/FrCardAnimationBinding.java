/*
 * Wraps the views of the fr_card_animation layout so callers reach them through typed final fields
 * instead of repeated lookups. Both inflate overloads build the view tree and hand it to bind.
 * bind looks up every required child by id and throws at the first one absent; otherwise it passes
 * all of them to the constructor. The constructor stores its arguments as given and checks
 * nothing, so only bind ties every field to one inflated layout.
 */
package com.zalnelin.quzhua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnelin.quzhua.R;

public final class FrCardAnimationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout flImgBack;

  @NonNull
  public final FrameLayout flImgFront;

  @NonNull
  public final Guideline gl;

  @NonNull
  public final ImageView ivBackLight;

  @NonNull
  public final ImageView ivImgBack;

  @NonNull
  public final ImageView ivImgBorder;

  @NonNull
  public final ImageView ivImgBorder2;

  @NonNull
  public final ImageView ivImgFront;

  @NonNull
  public final ConstraintLayout llDesc;

  @NonNull
  public final LottieAnimationView lottieLight1;

  @NonNull
  public final LottieAnimationView lottieLight2;

  @NonNull
  public final LottieAnimationView lottieStart;

  @NonNull
  public final LottieAnimationView lottieUpgradeStar;

  /**
   * Holds the same ConstraintLayout instance as rootLayout when built by bind, because both come
   * from casting rootView; it is a second handle to the outer view, not a child.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvDesc;

  /**
   * Assigns each view in parameter order with no runtime null or type checks, so a caller who
   * bypasses bind must supply views from the same tree.
   */
  public FrCardAnimationBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout flImgBack, @NonNull FrameLayout flImgFront, @NonNull Guideline gl,
      @NonNull ImageView ivBackLight, @NonNull ImageView ivImgBack, @NonNull ImageView ivImgBorder,
      @NonNull ImageView ivImgBorder2, @NonNull ImageView ivImgFront,
      @NonNull ConstraintLayout llDesc, @NonNull LottieAnimationView lottieLight1,
      @NonNull LottieAnimationView lottieLight2, @NonNull LottieAnimationView lottieStart,
      @NonNull LottieAnimationView lottieUpgradeStar, @NonNull ConstraintLayout root,
      @NonNull TextView tvButton, @NonNull TextView tvDesc) {
    this.rootLayout = rootLayout;
    this.flImgBack = flImgBack;
    this.flImgFront = flImgFront;
    this.gl = gl;
    this.ivBackLight = ivBackLight;
    this.ivImgBack = ivImgBack;
    this.ivImgBorder = ivImgBorder;
    this.ivImgBorder2 = ivImgBorder2;
    this.ivImgFront = ivImgFront;
    this.llDesc = llDesc;
    this.lottieLight1 = lottieLight1;
    this.lottieLight2 = lottieLight2;
    this.lottieStart = lottieStart;
    this.lottieUpgradeStar = lottieUpgradeStar;
    this.root = root;
    this.tvButton = tvButton;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding with the outermost view; the covariant ConstraintLayout return type
    // spares callers a cast.
    return rootLayout;
  }

  @NonNull
  public static FrCardAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrCardAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so the inflater returns this layout's own root rather than
    // parent, which bind needs. A given parent still supplies LayoutParams for the root's layout
    // attributes.
    View root = inflater.inflate(R.layout.fr_card_animation, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent; with null this
      // call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrCardAnimationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a failed lookup can be reported.
    int id;
    // Each lookup sets id first and breaks out of this labeled block on null, so control reaches
    // the throw below with id naming the first missing view. For example, if lottie_start and
    // tv_desc were both absent, the lookups through lottie_light_2 succeed and the message names
    // lottie_start.
    missingId: {
      id = R.id.fl_img_back;
      // findChildViewById searches below rootView, not rootView itself, and returns null for a
      // missing id or for a root that is not a ViewGroup.
      FrameLayout flImgBack = ViewBindings.findChildViewById(rootView, id);
      if (flImgBack == null) {
        break missingId;
      }

      id = R.id.fl_img_front;
      FrameLayout flImgFront = ViewBindings.findChildViewById(rootView, id);
      if (flImgFront == null) {
        break missingId;
      }

      id = R.id.gl;
      Guideline gl = ViewBindings.findChildViewById(rootView, id);
      if (gl == null) {
        break missingId;
      }

      id = R.id.iv_back_light;
      ImageView ivBackLight = ViewBindings.findChildViewById(rootView, id);
      if (ivBackLight == null) {
        break missingId;
      }

      id = R.id.iv_img_back;
      ImageView ivImgBack = ViewBindings.findChildViewById(rootView, id);
      if (ivImgBack == null) {
        break missingId;
      }

      id = R.id.iv_img_border;
      ImageView ivImgBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivImgBorder == null) {
        break missingId;
      }

      id = R.id.iv_img_border2;
      ImageView ivImgBorder2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImgBorder2 == null) {
        break missingId;
      }

      id = R.id.iv_img_front;
      ImageView ivImgFront = ViewBindings.findChildViewById(rootView, id);
      if (ivImgFront == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      ConstraintLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.lottie_light_1;
      LottieAnimationView lottieLight1 = ViewBindings.findChildViewById(rootView, id);
      if (lottieLight1 == null) {
        break missingId;
      }

      id = R.id.lottie_light_2;
      LottieAnimationView lottieLight2 = ViewBindings.findChildViewById(rootView, id);
      if (lottieLight2 == null) {
        break missingId;
      }

      id = R.id.lottie_start;
      LottieAnimationView lottieStart = ViewBindings.findChildViewById(rootView, id);
      if (lottieStart == null) {
        break missingId;
      }

      id = R.id.lottie_upgrade_star;
      LottieAnimationView lottieUpgradeStar = ViewBindings.findChildViewById(rootView, id);
      if (lottieUpgradeStar == null) {
        break missingId;
      }

      // This cast runs before tv_button and tv_desc are looked up, so a root that is not a
      // ConstraintLayout throws ClassCastException here even if those views are also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new FrCardAnimationBinding((ConstraintLayout) rootView, flImgBack, flImgFront, gl,
          ivBackLight, ivImgBack, ivImgBorder, ivImgBorder2, ivImgFront, llDesc, lottieLight1,
          lottieLight2, lottieStart, lottieUpgradeStar, root, tvButton, tvDesc);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
