/*
 * Gives typed access to nineteen child views of a ConstraintLayout-rooted layout, found once when
 * the binding is made. Either inflate overload produces the view tree and passes it to bind. bind
 * checks each id in a fixed order and stops at the first one absent, throwing with that id's
 * resource name. Only a complete set of views reaches the private constructor. The final fields
 * then hold those exact views for as long as the binding lives, so callers may read them without
 * null checks.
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
import com.dorsavik.mnshop.view.ShapeText;
import com.dorsavik.mnshop.view.ShapeView;

public final class LayoutPkOrganizePrepareBinding implements ViewBinding {
  /**
   * Returned by getRoot; the root is kept private and reached only through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consButton;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ShapeableImageView ivImage;

  /**
   * ivInfo and viewBg are ShapeView instances from the app's view package, found and cast the same
   * way as the platform views.
   */
  @NonNull
  public final ShapeView ivInfo;

  /**
   * Two separate RecyclerViews, rv_avatar and rv_organize_avatar; this binding sets neither an
   * adapter nor a layout manager on them.
   */
  @NonNull
  public final RecyclerView rvAvatar;

  @NonNull
  public final RecyclerView rvOrganizeAvatar;

  /**
   * A Space view: it occupies room in the layout and draws nothing.
   */
  @NonNull
  public final Space space1;

  /**
   * Typed ImageView, so the view at swi_room_status must be an ImageView or a subclass, or the
   * lookup cast throws.
   */
  @NonNull
  public final ImageView swiRoomStatus;

  @NonNull
  public final TextView tvChatPeopleNumber;

  @NonNull
  public final ShapeText tvCreateOrRegister;

  @NonNull
  public final TextView tvCurPeople;

  @NonNull
  public final ShapeText tvHomeownerInvite;

  @NonNull
  public final ShapeText tvInvite;

  @NonNull
  public final TextView tvRewardName;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final ImageView tvText;

  @NonNull
  public final ShapeView viewBg;

  @NonNull
  public final ImageView viewRecharge;

  /**
   * Parameter order matches the order in which bind resolves the ids, and every argument has
   * passed its null check before this runs.
   */
  private LayoutPkOrganizePrepareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consButton, @NonNull ImageView ivArrow,
      @NonNull ImageView ivBanner, @NonNull ShapeableImageView ivImage,
      @NonNull ShapeView ivInfo, @NonNull RecyclerView rvAvatar,
      @NonNull RecyclerView rvOrganizeAvatar, @NonNull Space space1,
      @NonNull ImageView swiRoomStatus, @NonNull TextView tvChatPeopleNumber,
      @NonNull ShapeText tvCreateOrRegister, @NonNull TextView tvCurPeople,
      @NonNull ShapeText tvHomeownerInvite, @NonNull ShapeText tvInvite,
      @NonNull TextView tvRewardName, @NonNull TextView tvStart, @NonNull ImageView tvText,
      @NonNull ShapeView viewBg, @NonNull ImageView viewRecharge) {
    this.rootView = rootView;
    this.consButton = consButton;
    this.ivArrow = ivArrow;
    this.ivBanner = ivBanner;
    this.ivImage = ivImage;
    this.ivInfo = ivInfo;
    this.rvAvatar = rvAvatar;
    this.rvOrganizeAvatar = rvOrganizeAvatar;
    this.space1 = space1;
    this.swiRoomStatus = swiRoomStatus;
    this.tvChatPeopleNumber = tvChatPeopleNumber;
    this.tvCreateOrRegister = tvCreateOrRegister;
    this.tvCurPeople = tvCurPeople;
    this.tvHomeownerInvite = tvHomeownerInvite;
    this.tvInvite = tvInvite;
    this.tvRewardName = tvRewardName;
    this.tvStart = tvStart;
    this.tvText = tvText;
    this.viewBg = viewBg;
    this.viewRecharge = viewRecharge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkOrganizePrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkOrganizePrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand when attachToParent is true. Passing
    // parent still lets the inflater build layout params for the root. A true flag with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.layout_pk_organize_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkOrganizePrepareBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id, which is reported by resource name.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, on a break, it still holds the id that came
      // back null. For example, with cons_button present and iv_arrow absent, the message names
      // iv_arrow.
      id = R.id.cons_button;
      // The generic lookup casts to the declared type at assignment, so a view of the wrong class
      // throws ClassCastException instead of reaching the null check.
      ConstraintLayout consButton = ViewBindings.findChildViewById(rootView, id);
      if (consButton == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ShapeView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.rv_avatar;
      RecyclerView rvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rvAvatar == null) {
        break missingId;
      }

      id = R.id.rv_organize_avatar;
      RecyclerView rvOrganizeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rvOrganizeAvatar == null) {
        break missingId;
      }

      // Lookups keep going in field order, and each failed check skips every later lookup.
      id = R.id.space_1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.swi_room_status;
      ImageView swiRoomStatus = ViewBindings.findChildViewById(rootView, id);
      if (swiRoomStatus == null) {
        break missingId;
      }

      id = R.id.tv_chat_people_number;
      TextView tvChatPeopleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvChatPeopleNumber == null) {
        break missingId;
      }

      id = R.id.tv_create_or_register;
      ShapeText tvCreateOrRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateOrRegister == null) {
        break missingId;
      }

      id = R.id.tv_cur_people;
      TextView tvCurPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvCurPeople == null) {
        break missingId;
      }

      id = R.id.tv_homeowner_invite;
      ShapeText tvHomeownerInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeownerInvite == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      ShapeText tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tv_reward_name;
      TextView tvRewardName = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardName == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // tvText is declared ImageView, so the view with id tv_text must be an ImageView or a
      // subclass.
      id = R.id.tv_text;
      ImageView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ShapeView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_recharge;
      ImageView viewRecharge = ViewBindings.findChildViewById(rootView, id);
      if (viewRecharge == null) {
        break missingId;
      }

      // All nineteen lookups succeeded; the root cast requires the inflated root to be a
      // ConstraintLayout.
      return new LayoutPkOrganizePrepareBinding((ConstraintLayout) rootView, consButton, ivArrow,
          ivBanner, ivImage, ivInfo, rvAvatar, rvOrganizeAvatar, space1, swiRoomStatus,
          tvChatPeopleNumber, tvCreateOrRegister, tvCurPeople, tvHomeownerInvite, tvInvite,
          tvRewardName, tvStart, tvText, viewBg, viewRecharge);
    }
    // Reached only through a break, when id holds the first missing view; the message carries that
    // view's package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
