/*
 * Gives typed access to fifteen child views under a ConstraintLayout root, among them TextViews,
 * ImageViews, a RecyclerView, a Space and ShapeText views. Control runs from either inflate
 * overload into bind, which resolves every id in a fixed order. bind either builds the binding
 * with all views present or throws, naming the first absent one. Fields are final and set only by
 * the private constructor, so a binding never holds a partial set of views. Code that needs fresh
 * views must inflate or bind again.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.CusImageView;
import com.dorsavik.mnshop.view.ShapeText;

public final class LayoutPkOrganizeGameEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView audienceNumber;

  /**
   * consButton and consReward are nested ConstraintLayouts found by id below the root. Their own
   * children are not bound here, so callers must reach them by other means.
   */
  @NonNull
  public final ConstraintLayout consButton;

  @NonNull
  public final ConstraintLayout consReward;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBanner;

  /**
   * A Material ShapeableImageView, unlike the plain ImageView and CusImageView fields, so shape
   * styling for this view comes from that class.
   */
  @NonNull
  public final ShapeableImageView ivWinAvatar;

  @NonNull
  public final ImageView ivWinAvatarBg;

  @NonNull
  public final CusImageView ivWinRewardImage;

  /**
   * Only located here; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvAvatar;

  /**
   * An android.widget.Space, which takes room in the layout but draws nothing.
   */
  @NonNull
  public final Space spaceWhite;

  @NonNull
  public final ShapeText tvCreateOrRegister;

  @NonNull
  public final ShapeText tvModifyRewards;

  @NonNull
  public final ShapeText tvOtherInfo;

  @NonNull
  public final ShapeText tvRewardInfo;

  @NonNull
  public final TextView tvWinTip;

  /**
   * Receives views that bind has already checked for null. The constructor is private, so every
   * instance comes from bind.
   */
  private LayoutPkOrganizeGameEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView audienceNumber, @NonNull ConstraintLayout consButton,
      @NonNull ConstraintLayout consReward, @NonNull ImageView ivArrow,
      @NonNull ImageView ivBanner, @NonNull ShapeableImageView ivWinAvatar,
      @NonNull ImageView ivWinAvatarBg, @NonNull CusImageView ivWinRewardImage,
      @NonNull RecyclerView rvAvatar, @NonNull Space spaceWhite,
      @NonNull ShapeText tvCreateOrRegister, @NonNull ShapeText tvModifyRewards,
      @NonNull ShapeText tvOtherInfo, @NonNull ShapeText tvRewardInfo, @NonNull TextView tvWinTip) {
    this.rootView = rootView;
    this.audienceNumber = audienceNumber;
    this.consButton = consButton;
    this.consReward = consReward;
    this.ivArrow = ivArrow;
    this.ivBanner = ivBanner;
    this.ivWinAvatar = ivWinAvatar;
    this.ivWinAvatarBg = ivWinAvatarBg;
    this.ivWinRewardImage = ivWinRewardImage;
    this.rvAvatar = rvAvatar;
    this.spaceWhite = spaceWhite;
    this.tvCreateOrRegister = tvCreateOrRegister;
    this.tvModifyRewards = tvModifyRewards;
    this.tvOtherInfo = tvOtherInfo;
    this.tvRewardInfo = tvRewardInfo;
    this.tvWinTip = tvWinTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkOrganizeGameEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkOrganizeGameEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root is added by hand afterwards when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pk_organize_game_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkOrganizeGameEndBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id, which is reported by resource name.
    int id;
    missingId: {
      // Lookups run in field order, and if several ids are absent the exception names only the
      // first. For example, a layout missing both cons_reward and iv_arrow reports cons_reward.
      id = R.id.audience_number;
      // findChildViewById is generic, so a view with this id but of another type fails with
      // ClassCastException on assignment rather than returning null.
      TextView audienceNumber = ViewBindings.findChildViewById(rootView, id);
      if (audienceNumber == null) {
        break missingId;
      }

      id = R.id.cons_button;
      ConstraintLayout consButton = ViewBindings.findChildViewById(rootView, id);
      if (consButton == null) {
        break missingId;
      }

      id = R.id.cons_reward;
      ConstraintLayout consReward = ViewBindings.findChildViewById(rootView, id);
      if (consReward == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // Typed as a plain ImageView here, while the home banner binding types its iv_banner as
      // CusImageView. Each binding casts to its own type.
      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_win_avatar;
      ShapeableImageView ivWinAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivWinAvatar == null) {
        break missingId;
      }

      id = R.id.iv_win_avatar_bg;
      ImageView ivWinAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWinAvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_win_reward_image;
      CusImageView ivWinRewardImage = ViewBindings.findChildViewById(rootView, id);
      if (ivWinRewardImage == null) {
        break missingId;
      }

      id = R.id.rv_avatar;
      RecyclerView rvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rvAvatar == null) {
        break missingId;
      }

      id = R.id.space_white;
      Space spaceWhite = ViewBindings.findChildViewById(rootView, id);
      if (spaceWhite == null) {
        break missingId;
      }

      id = R.id.tv_create_or_register;
      ShapeText tvCreateOrRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateOrRegister == null) {
        break missingId;
      }

      id = R.id.tv_modify_rewards;
      ShapeText tvModifyRewards = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyRewards == null) {
        break missingId;
      }

      id = R.id.tv_other_info;
      ShapeText tvOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherInfo == null) {
        break missingId;
      }

      id = R.id.tv_reward_info;
      ShapeText tvRewardInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardInfo == null) {
        break missingId;
      }

      id = R.id.tv_win_tip;
      TextView tvWinTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWinTip == null) {
        break missingId;
      }

      // Reached only after all fifteen checks pass. The root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new LayoutPkOrganizeGameEndBinding((ConstraintLayout) rootView, audienceNumber,
          consButton, consReward, ivArrow, ivBanner, ivWinAvatar, ivWinAvatarBg, ivWinRewardImage,
          rvAvatar, spaceWhite, tvCreateOrRegister, tvModifyRewards, tvOtherInfo, tvRewardInfo,
          tvWinTip);
    }
    // getResourceName turns the int id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
