/*
 * Binds the dialog_create_room layout. The inflate overloads build the view tree, and bind
 * resolves twenty-seven child views by id and stores them, with the root, in a new instance. The
 * lookups run one after another and share a single id variable, so the first missing view stops
 * the rest and is the one the exception names. The result is a fixed set of public final
 * references that callers read directly.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ShapeText;
import com.dorsavik.mnshop.view.ShapeView;

/**
 * Every public field is non-null once constructed, because bind refuses to build an instance if
 * any lookup fails.
 */
public final class DialogCreateRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView btnAliPay;

  @NonNull
  public final ImageView btnWxPay;

  /**
   * A nested ConstraintLayout found inside the root; it is a separate view from the one getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout consButton;

  /**
   * Despite the name, this is a descendant found under the root, not the root itself, since the
   * lookup does not match the view it starts from.
   */
  @NonNull
  public final ConstraintLayout consRoot;

  /**
   * An ImageView here, whereas the iv_close id is bound as a ShapeText in the catch-success
   * layout, so code shared across dialogs can't rely on one type for it.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final ImageView ivJian;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final LinearLayout llBasicReward;

  @NonNull
  public final LinearLayout llCost;

  @NonNull
  public final LinearLayout llMyGlod;

  @NonNull
  public final LinearLayout llNumberPeople;

  @NonNull
  public final LinearLayout llRoomStatus;

  /**
   * A Space view: it draws nothing and only takes up layout room.
   */
  @NonNull
  public final Space spaceAli;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBalanceTip;

  @NonNull
  public final TextView tvBasicPrice;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final ShapeText tvCreateRoom;

  @NonNull
  public final TextView tvMyGlod;

  @NonNull
  public final TextView tvMyGlodText;

  @NonNull
  public final TextView tvPlayerCount;

  @NonNull
  public final TextView tvRechargeTip;

  @NonNull
  public final TextView tvRecomend;

  @NonNull
  public final TextView tvRoomStatus;

  /**
   * Typed as TextView despite the v prefix; bind casts to TextView, so the layout must declare a
   * TextView or a subclass under v_more.
   */
  @NonNull
  public final TextView vMore;

  @NonNull
  public final ShapeView viewBg;

  /**
   * The parameter order must match bind's call exactly. Many adjacent parameters share a type, so
   * swapping two in either place still compiles but stores the wrong views in the fields.
   */
  private DialogCreateRoomBinding(@NonNull ConstraintLayout root, @NonNull ImageView btnAliPay,
      @NonNull ImageView btnWxPay, @NonNull ConstraintLayout consButton,
      @NonNull ConstraintLayout consRoot, @NonNull ImageView ivClose,
      @NonNull ShapeableImageView ivIcon, @NonNull ImageView ivJian, @NonNull ImageView ivReduce,
      @NonNull LinearLayout llBasicReward, @NonNull LinearLayout llCost,
      @NonNull LinearLayout llMyGlod, @NonNull LinearLayout llNumberPeople,
      @NonNull LinearLayout llRoomStatus, @NonNull Space spaceAli, @NonNull TextView title,
      @NonNull TextView tvBalanceTip, @NonNull TextView tvBasicPrice, @NonNull TextView tvCost,
      @NonNull ShapeText tvCreateRoom, @NonNull TextView tvMyGlod, @NonNull TextView tvMyGlodText,
      @NonNull TextView tvPlayerCount, @NonNull TextView tvRechargeTip,
      @NonNull TextView tvRecomend, @NonNull TextView tvRoomStatus, @NonNull TextView vMore,
      @NonNull ShapeView viewBg) {
    this.root = root;
    this.btnAliPay = btnAliPay;
    this.btnWxPay = btnWxPay;
    this.consButton = consButton;
    this.consRoot = consRoot;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.ivJian = ivJian;
    this.ivReduce = ivReduce;
    this.llBasicReward = llBasicReward;
    this.llCost = llCost;
    this.llMyGlod = llMyGlod;
    this.llNumberPeople = llNumberPeople;
    this.llRoomStatus = llRoomStatus;
    this.spaceAli = spaceAli;
    this.title = title;
    this.tvBalanceTip = tvBalanceTip;
    this.tvBasicPrice = tvBasicPrice;
    this.tvCost = tvCost;
    this.tvCreateRoom = tvCreateRoom;
    this.tvMyGlod = tvMyGlod;
    this.tvMyGlodText = tvMyGlodText;
    this.tvPlayerCount = tvPlayerCount;
    this.tvRechargeTip = tvRechargeTip;
    this.tvRecomend = tvRecomend;
    this.tvRoomStatus = tvRoomStatus;
    this.vMore = vMore;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, never one of the nested layouts such
    // as consRoot.
    return root;
  }

  @NonNull
  public static DialogCreateRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params here and, when attachToParent is true, as the
    // container. true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_create_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateRoomBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups follow declaration order from btn_ali_pay to view_bg. If several views are
      // missing, only the first in this order is reported: with both tv_cost and tv_my_glod
      // absent, the message names tv_cost.
      id = R.id.btn_ali_pay;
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

      id = R.id.cons_root;
      ConstraintLayout consRoot = ViewBindings.findChildViewById(rootView, id);
      if (consRoot == null) {
        break missingId;
      }

      // R.id.iv_close is shared with other layouts, but this search is confined to this rootView.
      // The result must be an ImageView or a subclass, or the cast throws.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // The result must be a ShapeableImageView or a subclass; a plain ImageView under this id
      // fails the cast instead of breaking out.
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_jian;
      ImageView ivJian = ViewBindings.findChildViewById(rootView, id);
      if (ivJian == null) {
        break missingId;
      }

      id = R.id.iv_reduce;
      ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.ll_basic_reward;
      LinearLayout llBasicReward = ViewBindings.findChildViewById(rootView, id);
      if (llBasicReward == null) {
        break missingId;
      }

      id = R.id.ll_cost;
      LinearLayout llCost = ViewBindings.findChildViewById(rootView, id);
      if (llCost == null) {
        break missingId;
      }

      id = R.id.ll_my_glod;
      LinearLayout llMyGlod = ViewBindings.findChildViewById(rootView, id);
      if (llMyGlod == null) {
        break missingId;
      }

      id = R.id.ll_number_people;
      LinearLayout llNumberPeople = ViewBindings.findChildViewById(rootView, id);
      if (llNumberPeople == null) {
        break missingId;
      }

      id = R.id.ll_room_status;
      LinearLayout llRoomStatus = ViewBindings.findChildViewById(rootView, id);
      if (llRoomStatus == null) {
        break missingId;
      }

      id = R.id.space_ali;
      Space spaceAli = ViewBindings.findChildViewById(rootView, id);
      if (spaceAli == null) {
        break missingId;
      }

      // title is also an id in the clean-message and discount-rule layouts; each binding looks it
      // up only inside its own root.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_balance_tip;
      TextView tvBalanceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTip == null) {
        break missingId;
      }

      id = R.id.tv_basic_price;
      TextView tvBasicPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicPrice == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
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

      id = R.id.tv_my_glod_text;
      TextView tvMyGlodText = ViewBindings.findChildViewById(rootView, id);
      if (tvMyGlodText == null) {
        break missingId;
      }

      id = R.id.tv_player_count;
      TextView tvPlayerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerCount == null) {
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

      id = R.id.tv_room_status;
      TextView tvRoomStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomStatus == null) {
        break missingId;
      }

      id = R.id.v_more;
      TextView vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ShapeView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is what lets getRoot return that type. A layout whose top
      // element is another class throws ClassCastException here rather than later in getRoot.
      return new DialogCreateRoomBinding((ConstraintLayout) rootView, btnAliPay, btnWxPay,
          consButton, consRoot, ivClose, ivIcon, ivJian, ivReduce, llBasicReward, llCost, llMyGlod,
          llNumberPeople, llRoomStatus, spaceAli, title, tvBalanceTip, tvBasicPrice, tvCost,
          tvCreateRoom, tvMyGlod, tvMyGlodText, tvPlayerCount, tvRechargeTip, tvRecomend,
          tvRoomStatus, vMore, viewBg);
    }
    // getResourceName gives the full package:id/name form. With only iv_reduce missing, the
    // message is the fixed prefix followed by a name ending in id/iv_reduce.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
