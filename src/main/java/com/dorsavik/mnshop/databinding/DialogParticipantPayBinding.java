/*
 * Wraps the dialog_participant_pay layout so callers reach its child views through typed final
 * fields instead of repeated id lookups. Either inflate overload creates the layout and hands its
 * top view to bind. bind looks up every required child by id in a fixed order and passes them all
 * to the private constructor. If any child is absent, bind throws and no binding is made, so a
 * binding that exists has every field set.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ComposeTextView;
import com.dorsavik.mnshop.view.ShapeText;

public final class DialogParticipantPayBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, and the value getRoot returns. bind casts the view it is
   * given to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAliPay;

  @NonNull
  public final ImageView btnWxPay;

  @NonNull
  public final ConstraintLayout consButton;

  @NonNull
  public final ConstraintLayout consNotice;

  @NonNull
  public final ConstraintLayout consNoticeButton;

  @NonNull
  public final ConstraintLayout consRechargeInfo;

  /**
   * Found by id among the root's descendants rather than being the root itself, so it is a
   * separate view from rootView even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout consRoot;

  /**
   * ShapeableImageView is the Material Components image view class. Only ivAwardIcon in this
   * layout is bound with that type rather than plain ImageView.
   */
  @NonNull
  public final ShapeableImageView ivAwardIcon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivJian;

  @NonNull
  public final ImageView ivNoticeClose;

  @NonNull
  public final ImageView ivRecharBg;

  @NonNull
  public final ImageView ivReduce;

  /**
   * Space draws nothing, so this field and spaceAli are only useful for their size and position in
   * the layout.
   */
  @NonNull
  public final Space line;

  @NonNull
  public final TextView noticeTitle;

  @NonNull
  public final Space spaceAli;

  @NonNull
  public final TextView title;

  /**
   * ComposeTextView and ShapeText fields follow the same rule as the others: the view found under
   * the id must be of the declared type for bind to succeed.
   */
  @NonNull
  public final ComposeTextView tvAwardName;

  @NonNull
  public final ComposeTextView tvBasisValue;

  @NonNull
  public final ShapeText tvCancelEnter;

  @NonNull
  public final ShapeText tvCreateRoom;

  @NonNull
  public final TextView tvMyGlod;

  @NonNull
  public final TextView tvMyGlod2;

  @NonNull
  public final ShapeText tvPayEnterRoom;

  @NonNull
  public final TextView tvRechargeExtra;

  @NonNull
  public final TextView tvRechargePrice;

  @NonNull
  public final TextView tvRechargeTip;

  @NonNull
  public final TextView tvRecomend;

  @NonNull
  public final ComposeTextView tvRegisterValue;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView vMore;

  /**
   * Private, so bind is its only caller, and every argument has already passed a null check; it
   * stores the views without further checks.
   */
  private DialogParticipantPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAliPay, @NonNull ImageView btnWxPay,
      @NonNull ConstraintLayout consButton, @NonNull ConstraintLayout consNotice,
      @NonNull ConstraintLayout consNoticeButton, @NonNull ConstraintLayout consRechargeInfo,
      @NonNull ConstraintLayout consRoot, @NonNull ShapeableImageView ivAwardIcon,
      @NonNull ImageView ivClose, @NonNull ImageView ivJian, @NonNull ImageView ivNoticeClose,
      @NonNull ImageView ivRecharBg, @NonNull ImageView ivReduce, @NonNull Space line,
      @NonNull TextView noticeTitle, @NonNull Space spaceAli, @NonNull TextView title,
      @NonNull ComposeTextView tvAwardName, @NonNull ComposeTextView tvBasisValue,
      @NonNull ShapeText tvCancelEnter, @NonNull ShapeText tvCreateRoom, @NonNull TextView tvMyGlod,
      @NonNull TextView tvMyGlod2, @NonNull ShapeText tvPayEnterRoom,
      @NonNull TextView tvRechargeExtra, @NonNull TextView tvRechargePrice,
      @NonNull TextView tvRechargeTip, @NonNull TextView tvRecomend,
      @NonNull ComposeTextView tvRegisterValue, @NonNull TextView tvTip, @NonNull TextView tvTip2,
      @NonNull TextView vMore) {
    this.rootView = rootView;
    this.btnAliPay = btnAliPay;
    this.btnWxPay = btnWxPay;
    this.consButton = consButton;
    this.consNotice = consNotice;
    this.consNoticeButton = consNoticeButton;
    this.consRechargeInfo = consRechargeInfo;
    this.consRoot = consRoot;
    this.ivAwardIcon = ivAwardIcon;
    this.ivClose = ivClose;
    this.ivJian = ivJian;
    this.ivNoticeClose = ivNoticeClose;
    this.ivRecharBg = ivRecharBg;
    this.ivReduce = ivReduce;
    this.line = line;
    this.noticeTitle = noticeTitle;
    this.spaceAli = spaceAli;
    this.title = title;
    this.tvAwardName = tvAwardName;
    this.tvBasisValue = tvBasisValue;
    this.tvCancelEnter = tvCancelEnter;
    this.tvCreateRoom = tvCreateRoom;
    this.tvMyGlod = tvMyGlod;
    this.tvMyGlod2 = tvMyGlod2;
    this.tvPayEnterRoom = tvPayEnterRoom;
    this.tvRechargeExtra = tvRechargeExtra;
    this.tvRechargePrice = tvRechargePrice;
    this.tvRechargeTip = tvRechargeTip;
    this.tvRecomend = tvRecomend;
    this.tvRegisterValue = tvRegisterValue;
    this.tvTip = tvTip;
    this.tvTip2 = tvTip2;
    this.vMore = vMore;
  }

  /**
   * Returns the same top view on every call, the one all the fields were looked up under.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the top element's layout_ attributes have no parent to be resolved
   * against. Same as calling the three-argument form with null and false.
   */
  @NonNull
  public static DialogParticipantPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogParticipantPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it. Passing false keeps the return
    // value the layout's own top view rather than parent, which is what bind needs; attaching is
    // then done by hand.
    View root = inflater.inflate(R.layout.dialog_participant_pay, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after attaching, so if bind throws, root has already been added to parent.
    return bind(root);
  }

  /**
   * Builds a binding from an existing view tree; all 32 child ids must be present under rootView.
   */
  @NonNull
  public static DialogParticipantPayBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The labelled block lets any failed lookup jump straight to the error report after the block.
    // Successful lookups stay as locals for the constructor call at its end.
    missingId: {
      // Each step stores the id before looking it up, so at a break, id still names the view that
      // was not found.
      id = R.id.btn_ali_pay;
      // findChildViewById searches below rootView and returns null when nothing matches. The typed
      // local means a view of the wrong class throws ClassCastException here instead of breaking
      // out.
      ImageView btnAliPay = ViewBindings.findChildViewById(rootView, id);
      if (btnAliPay == null) {
        break missingId;
      }

      id = R.id.btn_wx_pay;
      ImageView btnWxPay = ViewBindings.findChildViewById(rootView, id);
      if (btnWxPay == null) {
        break missingId;
      }

      id = R.id.cons_button;
      ConstraintLayout consButton = ViewBindings.findChildViewById(rootView, id);
      if (consButton == null) {
        break missingId;
      }

      id = R.id.cons_notice;
      ConstraintLayout consNotice = ViewBindings.findChildViewById(rootView, id);
      if (consNotice == null) {
        break missingId;
      }

      id = R.id.cons_notice_button;
      ConstraintLayout consNoticeButton = ViewBindings.findChildViewById(rootView, id);
      if (consNoticeButton == null) {
        break missingId;
      }

      id = R.id.cons_recharge_info;
      ConstraintLayout consRechargeInfo = ViewBindings.findChildViewById(rootView, id);
      if (consRechargeInfo == null) {
        break missingId;
      }

      id = R.id.cons_root;
      ConstraintLayout consRoot = ViewBindings.findChildViewById(rootView, id);
      if (consRoot == null) {
        break missingId;
      }

      id = R.id.iv_award_icon;
      ShapeableImageView ivAwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAwardIcon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_jian;
      ImageView ivJian = ViewBindings.findChildViewById(rootView, id);
      if (ivJian == null) {
        break missingId;
      }

      id = R.id.iv_notice_close;
      ImageView ivNoticeClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeClose == null) {
        break missingId;
      }

      id = R.id.iv_rechar_bg;
      ImageView ivRecharBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRecharBg == null) {
        break missingId;
      }

      id = R.id.iv_reduce;
      ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.line;
      Space line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.notice_title;
      TextView noticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeTitle == null) {
        break missingId;
      }

      id = R.id.space_ali;
      Space spaceAli = ViewBindings.findChildViewById(rootView, id);
      if (spaceAli == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_award_name;
      ComposeTextView tvAwardName = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardName == null) {
        break missingId;
      }

      id = R.id.tv_basis_value;
      ComposeTextView tvBasisValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBasisValue == null) {
        break missingId;
      }

      id = R.id.tv_cancel_enter;
      ShapeText tvCancelEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelEnter == null) {
        break missingId;
      }

      id = R.id.tv_create_room;
      ShapeText tvCreateRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateRoom == null) {
        break missingId;
      }

      id = R.id.tv_my_glod;
      TextView tvMyGlod = ViewBindings.findChildViewById(rootView, id);
      if (tvMyGlod == null) {
        break missingId;
      }

      id = R.id.tv_my_glod2;
      TextView tvMyGlod2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMyGlod2 == null) {
        break missingId;
      }

      id = R.id.tv_pay_enter_room;
      ShapeText tvPayEnterRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvPayEnterRoom == null) {
        break missingId;
      }

      id = R.id.tv_recharge_extra;
      TextView tvRechargeExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeExtra == null) {
        break missingId;
      }

      id = R.id.tv_recharge_price;
      TextView tvRechargePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargePrice == null) {
        break missingId;
      }

      id = R.id.tv_recharge_tip;
      TextView tvRechargeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeTip == null) {
        break missingId;
      }

      id = R.id.tv_recomend;
      TextView tvRecomend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecomend == null) {
        break missingId;
      }

      id = R.id.tv_register_value;
      ComposeTextView tvRegisterValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterValue == null) {
        break missingId;
      }

      // Order decides which id is reported: if tv_tip and v_more are both absent, the block breaks
      // here at tv_tip and v_more is never checked.
      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.v_more;
      TextView vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeed. The cast throws ClassCastException if rootView
      // is not a ConstraintLayout, which can happen when bind is called directly on another view.
      return new DialogParticipantPayBinding((ConstraintLayout) rootView, btnAliPay, btnWxPay,
          consButton, consNotice, consNoticeButton, consRechargeInfo, consRoot, ivAwardIcon,
          ivClose, ivJian, ivNoticeClose, ivRecharBg, ivReduce, line, noticeTitle, spaceAli, title,
          tvAwardName, tvBasisValue, tvCancelEnter, tvCreateRoom, tvMyGlod, tvMyGlod2,
          tvPayEnterRoom, tvRechargeExtra, tvRechargePrice, tvRechargeTip, tvRecomend,
          tvRegisterValue, tvTip, tvTip2, vMore);
    }
    // Only reached through a break, where id holds the first missing view's id; getResourceName
    // turns it into a package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException. For example, a layout without v_more
    // fails with a message ending in the resource name of v_more.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
