/*
 * Turns the dialog_register_purchase layout into an object holding typed references to its views,
 * so callers can reach them without repeated id lookups. Both inflate overloads build the view
 * tree and pass it to bind. bind looks up each required child by id, then either builds the holder
 * through the private constructor or throws with the name of the first absent id. Every reference
 * is final and set once, so a holder stays tied to the single view tree it was bound from.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ComposeTextView;

public final class DialogRegisterPurchaseBinding implements ViewBinding {
  /**
   * Refers to the same ConstraintLayout object as the public root field, because bind passes the
   * cast root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final ComposeTextView ctvCoin;

  @NonNull
  public final Guideline glLine;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivJian;

  @NonNull
  public final ImageView ivReduce;

  /**
   * bind does not look this up by id; it is the root view itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Space space;

  @NonNull
  public final Space spaceAli;

  @NonNull
  public final Space spaceRight;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOriginal;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final TextView tvRecomend;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView vAlipay;

  @NonNull
  public final TextView vMore;

  @NonNull
  public final ImageView vPay;

  @NonNull
  public final ImageView vWxpay;

  /**
   * Private, so instances come only from bind, which checks every argument for null before calling
   * this.
   */
  private DialogRegisterPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull ComposeTextView ctvCoin, @NonNull Guideline glLine, @NonNull ImageView ivClose,
      @NonNull ImageView ivJian, @NonNull ImageView ivReduce, @NonNull ConstraintLayout root,
      @NonNull Space space, @NonNull Space spaceAli, @NonNull Space spaceRight,
      @NonNull TextView tvDesc, @NonNull TextView tvOriginal, @NonNull AppCompatTextView tvPrice,
      @NonNull TextView tvRecomend, @NonNull TextView tvTime, @NonNull ImageView vAlipay,
      @NonNull TextView vMore, @NonNull ImageView vPay, @NonNull ImageView vWxpay) {
    this.rootView = rootView;
    this.base = base;
    this.ctvCoin = ctvCoin;
    this.glLine = glLine;
    this.ivClose = ivClose;
    this.ivJian = ivJian;
    this.ivReduce = ivReduce;
    this.root = root;
    this.space = space;
    this.spaceAli = spaceAli;
    this.spaceRight = spaceRight;
    this.tvDesc = tvDesc;
    this.tvOriginal = tvOriginal;
    this.tvPrice = tvPrice;
    this.tvRecomend = tvRecomend;
    this.tvTime = tvTime;
    this.vAlipay = vAlipay;
    this.vMore = vMore;
    this.vPay = vPay;
    this.vWxpay = vWxpay;
  }

  /**
   * The top of the view tree; every public field except root is a descendant of it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no container to build layout params from, so the root's
   * layout_ attributes take effect only once it is added somewhere.
   */
  @NonNull
  public static DialogRegisterPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params from parent
    // while still returning the layout root itself, which bind needs; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.dialog_register_purchase, parent, false);
    // A true flag reaches addView on parent, so callers that pass true must also pass a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterPurchaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and each writes id first. If both base and tv_time are absent,
    // the break at base leaves id holding R.id.base, and that is the name reported.
    missingId: {
      id = R.id.base;
      // findChildViewById searches the descendants of rootView, not rootView itself. The
      // assignment casts the result to the declared type, so a view of another type under this id
      // throws ClassCastException instead of the missing-view error.
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.ctv_coin;
      ComposeTextView ctvCoin = ViewBindings.findChildViewById(rootView, id);
      if (ctvCoin == null) {
        break missingId;
      }

      id = R.id.gl_line;
      Guideline glLine = ViewBindings.findChildViewById(rootView, id);
      if (glLine == null) {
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

      id = R.id.iv_reduce;
      ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, unless one of
      // the six earlier lookups has already broken out with the missing-id error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space_ali;
      Space spaceAli = ViewBindings.findChildViewById(rootView, id);
      if (spaceAli == null) {
        break missingId;
      }

      id = R.id.space_right;
      Space spaceRight = ViewBindings.findChildViewById(rootView, id);
      if (spaceRight == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_original;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_recomend;
      TextView tvRecomend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecomend == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_alipay;
      ImageView vAlipay = ViewBindings.findChildViewById(rootView, id);
      if (vAlipay == null) {
        break missingId;
      }

      id = R.id.v_more;
      TextView vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      id = R.id.v_pay;
      ImageView vPay = ViewBindings.findChildViewById(rootView, id);
      if (vPay == null) {
        break missingId;
      }

      id = R.id.v_wxpay;
      ImageView vWxpay = ViewBindings.findChildViewById(rootView, id);
      if (vWxpay == null) {
        break missingId;
      }

      // Reached only when every lookup found its view, so no constructor argument is null.
      return new DialogRegisterPurchaseBinding((ConstraintLayout) rootView, base, ctvCoin, glLine,
          ivClose, ivJian, ivReduce, root, space, spaceAli, spaceRight, tvDesc, tvOriginal, tvPrice,
          tvRecomend, tvTime, vAlipay, vMore, vPay, vWxpay);
    }
    // getResourceName turns the numeric id left by the break into its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that catch other exception
    // types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
