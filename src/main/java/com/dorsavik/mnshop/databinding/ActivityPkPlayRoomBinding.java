/*
 * Binds the activity_pk_play_room layout's views to typed final fields, so callers reach them
 * without their own id lookups. Both inflate overloads turn the layout into a view tree and hand
 * its root to bind. bind looks up twenty-eight descendant views by id in a fixed order and passes
 * them, with the root, to the private constructor. If any lookup fails, bind stops at that view
 * and throws, so an instance exists only when every field holds a view. The root is expected to be
 * a ConstraintLayout, and getRoot returns it for the caller to display or attach.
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
import com.dorsavik.mnshop.view.AutoToolbar;
import com.dorsavik.mnshop.view.ComposeTextView;
import com.dorsavik.mnshop.view.CusImageView;
import com.dorsavik.mnshop.view.SeekBarSelectPeopleView;
import com.dorsavik.mnshop.view.ShapeView;

public final class ActivityPkPlayRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and non-null once construction finishes, because bind calls
   * the constructor only after every lookup has found a view. The field's declared class must
   * match the class of the view at that id in the layout.
   */
  @NonNull
  public final ConstraintLayout clBmf;

  @NonNull
  public final ConstraintLayout consRoomState;

  @NonNull
  public final ComposeTextView ctvBdPrice;

  @NonNull
  public final ImageView ivPeopleBg;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final CusImageView ivPrizeImage;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ConstraintLayout llBasic;

  @NonNull
  public final SeekBarSelectPeopleView seekPkPeople;

  @NonNull
  public final Space space1;

  @NonNull
  public final ImageView swiRoomStatus;

  @NonNull
  public final TextView title;

  @NonNull
  public final ComposeTextView tvBasic;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvPeopleText;

  @NonNull
  public final TextView tvPrizeName;

  @NonNull
  public final TextView tvPrizeText;

  @NonNull
  public final ComposeTextView tvRegister;

  @NonNull
  public final ShapeView tvReplacingPrizes;

  @NonNull
  public final TextView tvRoomStatus;

  @NonNull
  public final TextView tvRoomStatusTip;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final ImageView viewBg;

  @NonNull
  public final ShapeView viewPrize;

  @NonNull
  public final ShapeView viewPrizeColor;

  @NonNull
  public final AutoToolbar viewToolbar;

  @NonNull
  public final ShapeView viewTopBg;

  @NonNull
  public final ShapeView viewWhiteBg;

  /**
   * Private, so the only way to get an instance is through bind or the inflate methods, which pass
   * no null arguments. Arguments are stored as given, with no checks.
   */
  private ActivityPkPlayRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBmf, @NonNull ConstraintLayout consRoomState,
      @NonNull ComposeTextView ctvBdPrice, @NonNull ImageView ivPeopleBg, @NonNull ImageView ivPoster,
      @NonNull CusImageView ivPrizeImage, @NonNull ImageView ivTopBg,
      @NonNull ConstraintLayout llBasic, @NonNull SeekBarSelectPeopleView seekPkPeople,
      @NonNull Space space1, @NonNull ImageView swiRoomStatus, @NonNull TextView title,
      @NonNull ComposeTextView tvBasic, @NonNull TextView tvCreate, @NonNull TextView tvPeopleText,
      @NonNull TextView tvPrizeName, @NonNull TextView tvPrizeText,
      @NonNull ComposeTextView tvRegister, @NonNull ShapeView tvReplacingPrizes,
      @NonNull TextView tvRoomStatus, @NonNull TextView tvRoomStatusTip, @NonNull TextView tvRule,
      @NonNull ImageView viewBg, @NonNull ShapeView viewPrize, @NonNull ShapeView viewPrizeColor,
      @NonNull AutoToolbar viewToolbar, @NonNull ShapeView viewTopBg,
      @NonNull ShapeView viewWhiteBg) {
    this.rootView = rootView;
    this.clBmf = clBmf;
    this.consRoomState = consRoomState;
    this.ctvBdPrice = ctvBdPrice;
    this.ivPeopleBg = ivPeopleBg;
    this.ivPoster = ivPoster;
    this.ivPrizeImage = ivPrizeImage;
    this.ivTopBg = ivTopBg;
    this.llBasic = llBasic;
    this.seekPkPeople = seekPkPeople;
    this.space1 = space1;
    this.swiRoomStatus = swiRoomStatus;
    this.title = title;
    this.tvBasic = tvBasic;
    this.tvCreate = tvCreate;
    this.tvPeopleText = tvPeopleText;
    this.tvPrizeName = tvPrizeName;
    this.tvPrizeText = tvPrizeText;
    this.tvRegister = tvRegister;
    this.tvReplacingPrizes = tvReplacingPrizes;
    this.tvRoomStatus = tvRoomStatus;
    this.tvRoomStatusTip = tvRoomStatusTip;
    this.tvRule = tvRule;
    this.viewBg = viewBg;
    this.viewPrize = viewPrize;
    this.viewPrizeColor = viewPrizeColor;
    this.viewToolbar = viewToolbar;
    this.viewTopBg = viewTopBg;
    this.viewWhiteBg = viewWhiteBg;
  }

  /**
   * Returns the same root object bind received, typed as ConstraintLayout rather than View so
   * callers can use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the layout attributes on the inflated root are not resolved against any
   * parent, and the returned root is not attached anywhere.
   */
  @NonNull
  public static ActivityPkPlayRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws a NullPointerException.
   */
  @NonNull
  public static ActivityPkPlayRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand still lets a non-null parent supply layout params
    // for the root. It also means bind receives the inflated root itself, whereas with true
    // LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_pk_play_room, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind throws for a missing view, the inflated root is
      // already a child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree of this layout. rootView must be a ConstraintLayout, or the
   * cast at the end throws ClassCastException, and that cast runs only after all lookups succeed.
   */
  @NonNull
  public static ActivityPkPlayRoomBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that is not found.
    int id;
    // Lookups run in a fixed order and the first null ends the block, so when several views are
    // missing only the earliest is reported. For example, if both iv_poster and tv_rule are
    // absent, id holds R.id.iv_poster when control reaches the throw.
    missingId: {
      id = R.id.cl_bmf;
      // findChildViewById searches the views under rootView, not rootView itself. Its generic
      // result is cast to the local's class, so a view of a different class at this id fails with
      // ClassCastException here rather than returning null.
      ConstraintLayout clBmf = ViewBindings.findChildViewById(rootView, id);
      if (clBmf == null) {
        break missingId;
      }

      id = R.id.cons_room_state;
      ConstraintLayout consRoomState = ViewBindings.findChildViewById(rootView, id);
      if (consRoomState == null) {
        break missingId;
      }

      id = R.id.ctv_bd_price;
      ComposeTextView ctvBdPrice = ViewBindings.findChildViewById(rootView, id);
      if (ctvBdPrice == null) {
        break missingId;
      }

      id = R.id.iv_people_bg;
      ImageView ivPeopleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPeopleBg == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.iv_prize_image;
      CusImageView ivPrizeImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPrizeImage == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.ll_basic;
      ConstraintLayout llBasic = ViewBindings.findChildViewById(rootView, id);
      if (llBasic == null) {
        break missingId;
      }

      id = R.id.seek_pk_people;
      SeekBarSelectPeopleView seekPkPeople = ViewBindings.findChildViewById(rootView, id);
      if (seekPkPeople == null) {
        break missingId;
      }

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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_basic;
      ComposeTextView tvBasic = ViewBindings.findChildViewById(rootView, id);
      if (tvBasic == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_people_text;
      TextView tvPeopleText = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleText == null) {
        break missingId;
      }

      id = R.id.tv_prize_name;
      TextView tvPrizeName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeName == null) {
        break missingId;
      }

      id = R.id.tv_prize_text;
      TextView tvPrizeText = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeText == null) {
        break missingId;
      }

      id = R.id.tv_register;
      ComposeTextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_replacing_prizes;
      ShapeView tvReplacingPrizes = ViewBindings.findChildViewById(rootView, id);
      if (tvReplacingPrizes == null) {
        break missingId;
      }

      id = R.id.tv_room_status;
      TextView tvRoomStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomStatus == null) {
        break missingId;
      }

      id = R.id.tv_room_status_tip;
      TextView tvRoomStatusTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomStatusTip == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ImageView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_prize;
      ShapeView viewPrize = ViewBindings.findChildViewById(rootView, id);
      if (viewPrize == null) {
        break missingId;
      }

      id = R.id.view_prize_color;
      ShapeView viewPrizeColor = ViewBindings.findChildViewById(rootView, id);
      if (viewPrizeColor == null) {
        break missingId;
      }

      id = R.id.view_toolbar;
      AutoToolbar viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      ShapeView viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      id = R.id.view_white_bg;
      ShapeView viewWhiteBg = ViewBindings.findChildViewById(rootView, id);
      if (viewWhiteBg == null) {
        break missingId;
      }

      // The only path out of bind without an exception; the root's class is checked only here,
      // after every child was found.
      return new ActivityPkPlayRoomBinding((ConstraintLayout) rootView, clBmf, consRoomState,
          ctvBdPrice, ivPeopleBg, ivPoster, ivPrizeImage, ivTopBg, llBasic, seekPkPeople, space1,
          swiRoomStatus, title, tvBasic, tvCreate, tvPeopleText, tvPrizeName, tvPrizeText,
          tvRegister, tvReplacingPrizes, tvRoomStatus, tvRoomStatusTip, tvRule, viewBg, viewPrize,
          viewPrizeColor, viewToolbar, viewTopBg, viewWhiteBg);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so for a missing
    // iv_poster the message ends with id/iv_poster.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return type true for every caller of
    // bind and both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
