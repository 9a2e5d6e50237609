/*
 * Binds the views of the dialog_catch_more_people_success layout to typed fields. The two inflate
 * methods inflate the layout and then delegate to bind, while bind alone does the lookups and
 * builds the instance. bind resolves sixteen children by ID, stopping at the first absent one, and
 * otherwise passes all of them with the cast root to the private constructor. Every public field
 * is therefore non-null once an instance exists.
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
import com.dorsavik.mnshop.view.ShapeView;

/**
 * Implements ViewBinding, and its state is only the view references captured when bind succeeded.
 */
public final class DialogCatchMorePeopleSuccessBinding implements ViewBinding {
  /**
   * The root as a ConstraintLayout, exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final FrameAnimiImage ivAnimGuang;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDollBg;

  @NonNull
  public final ImageView ivHengtiao;

  @NonNull
  public final CusImageView ivImg;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  @NonNull
  public final Space spaceLeft;

  @NonNull
  public final Space spaceRight;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final ShapeView svTop;

  /**
   * Typed as ShapeView, not TextView, so text methods are only available if ShapeView offers them.
   */
  @NonNull
  public final ShapeView tvCheckResult;

  @NonNull
  public final TextView tvGameDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after checking that each of the sixteen views is non-null.
   */
  private DialogCatchMorePeopleSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeView base, @NonNull FrameAnimiImage ivAnimGuang, @NonNull ImageView ivClose,
      @NonNull ImageView ivDollBg, @NonNull ImageView ivHengtiao, @NonNull CusImageView ivImg,
      @NonNull ShapeText negative, @NonNull ShapeText positive, @NonNull Space spaceLeft,
      @NonNull Space spaceRight, @NonNull Space spaceTop, @NonNull ShapeView svTop,
      @NonNull ShapeView tvCheckResult, @NonNull TextView tvGameDesc, @NonNull TextView tvName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.base = base;
    this.ivAnimGuang = ivAnimGuang;
    this.ivClose = ivClose;
    this.ivDollBg = ivDollBg;
    this.ivHengtiao = ivHengtiao;
    this.ivImg = ivImg;
    this.negative = negative;
    this.positive = positive;
    this.spaceLeft = spaceLeft;
    this.spaceRight = spaceRight;
    this.spaceTop = spaceTop;
    this.svTop = svTop;
    this.tvCheckResult = tvCheckResult;
    this.tvGameDesc = tvGameDesc;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same ConstraintLayout passed to bind; show or attach this view to display the
   * layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root gets no LayoutParams generated from
   * its XML layout attributes.
   */
  @NonNull
  public static DialogCatchMorePeopleSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCatchMorePeopleSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false here. A non-null parent still lets the inflater build LayoutParams
    // for the root, and the manual addView below does any attaching.
    View root = inflater.inflate(R.layout.dialog_catch_more_people_success, parent, false);
    // attachToParent true with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a missing child raises the exception with the root possibly
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any inflated root of this layout, not only one from inflate. Lookups go in a fixed
   * order, so if spaceLeft and tvTitle were both missing, the message names space_left.
   */
  @NonNull
  public static DialogCatchMorePeopleSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // break missingId leaves this block before the return, so control reaches the throw with id
    // set to the ID whose lookup returned null.
    missingId: {
      // id is updated before each lookup, keeping it equal to the ID being checked at the moment
      // of any break.
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.iv_anim_guang;
      FrameAnimiImage ivAnimGuang = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimGuang == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_doll_bg;
      ImageView ivDollBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDollBg == null) {
        break missingId;
      }

      id = R.id.iv_hengtiao;
      ImageView ivHengtiao = ViewBindings.findChildViewById(rootView, id);
      if (ivHengtiao == null) {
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

      id = R.id.space_left;
      Space spaceLeft = ViewBindings.findChildViewById(rootView, id);
      if (spaceLeft == null) {
        break missingId;
      }

      id = R.id.space_right;
      Space spaceRight = ViewBindings.findChildViewById(rootView, id);
      if (spaceRight == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.sv_top;
      ShapeView svTop = ViewBindings.findChildViewById(rootView, id);
      if (svTop == null) {
        break missingId;
      }

      id = R.id.tv_check_result;
      ShapeView tvCheckResult = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckResult == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException when the root is not a ConstraintLayout, even
      // though every child lookup passed.
      return new DialogCatchMorePeopleSuccessBinding((ConstraintLayout) rootView, base,
          ivAnimGuang, ivClose, ivDollBg, ivHengtiao, ivImg, negative, positive, spaceLeft,
          spaceRight, spaceTop, svTop, tvCheckResult, tvGameDesc, tvName, tvTitle);
    }
    // Converts the failing numeric ID to its resource name, a package:type/entry string ending in
    // the ID's name, for example id/tv_check_result.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view as a NullPointerException carrying that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
