/*
 * Binds the nine child views of the dialog_catch_pk_success layout to typed fields. The inflate
 * methods inflate the layout and delegate to bind, which resolves each child by ID in a fixed
 * order. bind builds an instance through the private constructor only when all nine exist and the
 * root casts to ConstraintLayout. Otherwise it throws, naming the first ID in that order that was
 * not found.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.CusImageView;
import com.dorsavik.mnshop.view.FrameAnimiImage;
import com.dorsavik.mnshop.view.ShapeText;

/**
 * Holds only final view references captured by bind, exposed as public fields plus the root
 * through getRoot.
 */
public final class DialogCatchPkSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final FrameAnimiImage ivAnimGuang;

  @NonNull
  public final CusImageView ivImg;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  @NonNull
  public final Space space;

  @NonNull
  public final Space spaceDesc;

  @NonNull
  public final TextView tvGameDesc;

  @NonNull
  public final TextView tvName;

  /**
   * Private so bind, which null-checks every view first, is the only source of instances.
   */
  private DialogCatchPkSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull FrameAnimiImage ivAnimGuang, @NonNull CusImageView ivImg,
      @NonNull ShapeText negative, @NonNull ShapeText positive, @NonNull Space space,
      @NonNull Space spaceDesc, @NonNull TextView tvGameDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.base = base;
    this.ivAnimGuang = ivAnimGuang;
    this.ivImg = ivImg;
    this.negative = negative;
    this.positive = positive;
    this.space = space;
    this.spaceDesc = spaceDesc;
    this.tvGameDesc = tvGameDesc;
    this.tvName = tvName;
  }

  /**
   * Returns the ConstraintLayout bind received; attach or show this view to display the layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCatchPkSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate, so the root's XML layout attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCatchPkSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only shapes the root's LayoutParams and the
    // addView below attaches it.
    View root = inflater.inflate(R.layout.dialog_catch_pk_success, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any attach, so a missing child throws with the root possibly already added to
    // parent.
    return bind(root);
  }

  /**
   * Lookup order decides which ID is reported. For example, if both iv_img and tv_name are
   * missing, the exception names iv_img because it is checked first.
   */
  @NonNull
  public static DialogCatchPkSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // A break from any null check skips the return and reaches the throw, with id left at the
    // failing ID.
    missingId: {
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.iv_anim_guang;
      FrameAnimiImage ivAnimGuang = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimGuang == null) {
        break missingId;
      }

      id = R.id.iv_img;
      CusImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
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
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space_desc;
      Space spaceDesc = ViewBindings.findChildViewById(rootView, id);
      if (spaceDesc == null) {
        break missingId;
      }

      id = R.id.tv_game_desc;
      TextView tvGameDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGameDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, even if all
      // nine children were found.
      return new DialogCatchPkSuccessBinding((ConstraintLayout) rootView, base, ivAnimGuang, ivImg,
          negative, positive, space, spaceDesc, tvGameDesc, tvName);
    }
    // getResourceName gives a package:type/entry string, such as one ending in id/space_desc, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException so the crash message names the view absent from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
