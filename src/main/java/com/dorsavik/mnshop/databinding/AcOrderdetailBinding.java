/*
 * Binds layout ac_orderdetail, the largest of these holders. bind resolves thirty-six required
 * child views by id, one after another, and the private constructor stores them with the
 * ConstraintLayout root as public final fields. inflate only creates the tree and delegates to
 * bind, so the same checks apply whether a caller inflates through this class or binds an existing
 * view. The first id that cannot be found ends the lookup with a NullPointerException naming it.
 * Nothing here sets text, adapters or listeners, and instances share no state.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.AutoToolbar;
import com.dorsavik.mnshop.view.ShapeText;
import com.dorsavik.mnshop.view.ShapeView;

public final class AcOrderdetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Five fields are typed ShapeText whatever their prefixes: bnCopyOrder, tvConfirm, tvKefu,
   * tvLogistics and tvSureAddr. The layout must hold that class at each of their ids, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeText bnCopyOrder;

  /**
   * The four ConstraintLayout children are resolved by id like any other view and are separate
   * objects from root.
   */
  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ConstraintLayout clContent1;

  @NonNull
  public final ConstraintLayout clContent2;

  @NonNull
  public final ConstraintLayout clLogistics;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Each of the six RelativeLayout rows is required. Removing one from the layout makes bind throw
   * for the whole screen, even if no caller touches that row.
   */
  @NonNull
  public final RelativeLayout rlAllMoney;

  @NonNull
  public final RelativeLayout rlExpressFee;

  @NonNull
  public final RelativeLayout rlOrderNum;

  @NonNull
  public final RelativeLayout rlOrderTime;

  @NonNull
  public final RelativeLayout rlPayMoney;

  @NonNull
  public final RelativeLayout rlPayTime;

  /**
   * Only the reference is held; this class attaches no adapter or layout manager to it.
   */
  @NonNull
  public final RecyclerView rvGoods;

  /**
   * Typed android.widget.Space, and it is still required: bind fails if no view has the id space.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final ShapeView svControl;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressTip;

  @NonNull
  public final TextView tvAllMoney;

  @NonNull
  public final TextView tvCheckLogistic;

  @NonNull
  public final ShapeText tvConfirm;

  @NonNull
  public final TextView tvExpressFee;

  @NonNull
  public final ShapeText tvKefu;

  @NonNull
  public final ShapeText tvLogistics;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvPayMoney;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final ShapeText tvSureAddr;

  @NonNull
  public final TextView tvUserInfo;

  /**
   * viewLine1 to viewLine3 and viewTop are declared as plain View, so any view class at those ids
   * is accepted.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewTop;

  /**
   * The thirty-seven arguments are positional, and many share a type (TextView, ShapeText,
   * RelativeLayout, View). bind's call must list them in exactly this order, because a swap
   * between two of the same type compiles but binds the wrong views.
   */
  private AcOrderdetailBinding(@NonNull ConstraintLayout root, @NonNull ShapeText bnCopyOrder,
      @NonNull ConstraintLayout clAddress, @NonNull ConstraintLayout clContent1,
      @NonNull ConstraintLayout clContent2, @NonNull ConstraintLayout clLogistics,
      @NonNull ImageView ivStatus, @NonNull LinearLayout llBottom,
      @NonNull RelativeLayout rlAllMoney, @NonNull RelativeLayout rlExpressFee,
      @NonNull RelativeLayout rlOrderNum, @NonNull RelativeLayout rlOrderTime,
      @NonNull RelativeLayout rlPayMoney, @NonNull RelativeLayout rlPayTime,
      @NonNull RecyclerView rvGoods, @NonNull Space space, @NonNull ShapeView svControl,
      @NonNull AutoToolbar toolbar, @NonNull TextView tvAddress, @NonNull TextView tvAddressTip,
      @NonNull TextView tvAllMoney, @NonNull TextView tvCheckLogistic,
      @NonNull ShapeText tvConfirm, @NonNull TextView tvExpressFee, @NonNull ShapeText tvKefu,
      @NonNull ShapeText tvLogistics, @NonNull TextView tvOrderNum, @NonNull TextView tvOrderTime,
      @NonNull TextView tvPayMoney, @NonNull TextView tvPayType, @NonNull TextView tvStatus,
      @NonNull ShapeText tvSureAddr, @NonNull TextView tvUserInfo, @NonNull View viewLine1,
      @NonNull View viewLine2, @NonNull View viewLine3, @NonNull View viewTop) {
    this.root = root;
    this.bnCopyOrder = bnCopyOrder;
    this.clAddress = clAddress;
    this.clContent1 = clContent1;
    this.clContent2 = clContent2;
    this.clLogistics = clLogistics;
    this.ivStatus = ivStatus;
    this.llBottom = llBottom;
    this.rlAllMoney = rlAllMoney;
    this.rlExpressFee = rlExpressFee;
    this.rlOrderNum = rlOrderNum;
    this.rlOrderTime = rlOrderTime;
    this.rlPayMoney = rlPayMoney;
    this.rlPayTime = rlPayTime;
    this.rvGoods = rvGoods;
    this.space = space;
    this.svControl = svControl;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvAddressTip = tvAddressTip;
    this.tvAllMoney = tvAllMoney;
    this.tvCheckLogistic = tvCheckLogistic;
    this.tvConfirm = tvConfirm;
    this.tvExpressFee = tvExpressFee;
    this.tvKefu = tvKefu;
    this.tvLogistics = tvLogistics;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderTime = tvOrderTime;
    this.tvPayMoney = tvPayMoney;
    this.tvPayType = tvPayType;
    this.tvStatus = tvStatus;
    this.tvSureAddr = tvSureAddr;
    this.tvUserInfo = tvUserInfo;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewTop = viewTop;
  }

  /**
   * Returns the root typed as ConstraintLayout, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attaching. The root's layout params are then not built from any
   * parent.
   */
  @NonNull
  public static AcOrderdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcOrderdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params, and attaching is done by hand below. attachToParent
    // true requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.ac_orderdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcOrderdetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the first missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return, and id still holds
    // the id that failed. Example: if rl_pay_time and tv_status were both absent, checking stops
    // at rl_pay_time and the message names only it. The thirteen views found before it are
    // discarded.
    missingId: {
      id = R.id.bn_copy_order;
      ShapeText bnCopyOrder = ViewBindings.findChildViewById(rootView, id);
      if (bnCopyOrder == null) {
        break missingId;
      }

      id = R.id.cl_address;
      ConstraintLayout clAddress = ViewBindings.findChildViewById(rootView, id);
      if (clAddress == null) {
        break missingId;
      }

      id = R.id.cl_content_1;
      ConstraintLayout clContent1 = ViewBindings.findChildViewById(rootView, id);
      if (clContent1 == null) {
        break missingId;
      }

      id = R.id.cl_content_2;
      ConstraintLayout clContent2 = ViewBindings.findChildViewById(rootView, id);
      if (clContent2 == null) {
        break missingId;
      }

      id = R.id.cl_logistics;
      ConstraintLayout clLogistics = ViewBindings.findChildViewById(rootView, id);
      if (clLogistics == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rl_all_money;
      RelativeLayout rlAllMoney = ViewBindings.findChildViewById(rootView, id);
      if (rlAllMoney == null) {
        break missingId;
      }

      id = R.id.rl_express_fee;
      RelativeLayout rlExpressFee = ViewBindings.findChildViewById(rootView, id);
      if (rlExpressFee == null) {
        break missingId;
      }

      id = R.id.rl_order_num;
      RelativeLayout rlOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderNum == null) {
        break missingId;
      }

      id = R.id.rl_order_time;
      RelativeLayout rlOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderTime == null) {
        break missingId;
      }

      id = R.id.rl_pay_money;
      RelativeLayout rlPayMoney = ViewBindings.findChildViewById(rootView, id);
      if (rlPayMoney == null) {
        break missingId;
      }

      id = R.id.rl_pay_time;
      RelativeLayout rlPayTime = ViewBindings.findChildViewById(rootView, id);
      if (rlPayTime == null) {
        break missingId;
      }

      // Like every lookup here, the generic result is cast to the local's type at assignment. A
      // RecyclerView subclass at rv_goods is accepted, while any other class throws
      // ClassCastException.
      id = R.id.rv_goods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.sv_control;
      ShapeView svControl = ViewBindings.findChildViewById(rootView, id);
      if (svControl == null) {
        break missingId;
      }

      // R.id.toolbar and R.id.tv_pay_type are shared with the success binding. Lookups are scoped
      // to this rootView, so only this tree's views are returned.
      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_tip;
      TextView tvAddressTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTip == null) {
        break missingId;
      }

      id = R.id.tv_all_money;
      TextView tvAllMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvAllMoney == null) {
        break missingId;
      }

      id = R.id.tv_check_logistic;
      TextView tvCheckLogistic = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckLogistic == null) {
        break missingId;
      }

      // ShapeText despite the tv prefix. The name has no effect, and only the declared type
      // matters for the cast.
      id = R.id.tv_confirm;
      ShapeText tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_express_fee;
      TextView tvExpressFee = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressFee == null) {
        break missingId;
      }

      id = R.id.tv_kefu;
      ShapeText tvKefu = ViewBindings.findChildViewById(rootView, id);
      if (tvKefu == null) {
        break missingId;
      }

      id = R.id.tv_logistics;
      ShapeText tvLogistics = ViewBindings.findChildViewById(rootView, id);
      if (tvLogistics == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_money;
      TextView tvPayMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_sure_addr;
      ShapeText tvSureAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvSureAddr == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = R.id.view_line_1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line_2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line_3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all thirty-six lookups returned non-null. rootView itself must be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new AcOrderdetailBinding((ConstraintLayout) rootView, bnCopyOrder, clAddress,
          clContent1, clContent2, clLogistics, ivStatus, llBottom, rlAllMoney, rlExpressFee,
          rlOrderNum, rlOrderTime, rlPayMoney, rlPayTime, rvGoods, space, svControl, toolbar,
          tvAddress, tvAddressTip, tvAllMoney, tvCheckLogistic, tvConfirm, tvExpressFee, tvKefu,
          tvLogistics, tvOrderNum, tvOrderTime, tvPayMoney, tvPayType, tvStatus, tvSureAddr,
          tvUserInfo, viewLine1, viewLine2, viewLine3, viewTop);
    }
    // getResourceName turns the failed int id into its full name, such as package:id/rl_pay_time,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
