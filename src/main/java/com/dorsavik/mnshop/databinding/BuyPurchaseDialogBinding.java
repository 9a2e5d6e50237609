/*
 * Wraps the view tree inflated from R.layout.buy_purchase_dialog and hands out typed references to
 * twenty views found by ID, plus the root. Both inflate overloads end in bind, and bind can also
 * be called directly on a tree the caller already holds. bind looks up every required ID in a
 * fixed order. It either builds an immutable binding whose fields are all non-null or throws on
 * the first ID it cannot find.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.CoinTextView;
import com.dorsavik.mnshop.view.StrokeTextView;

/**
 * Every field is final and set only by the private constructor, so bind is the only way to obtain
 * an instance, and it has checked each view first.
 */
public final class BuyPurchaseDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; it holds the same object as the public root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final ConstraintLayout clOne;

  @NonNull
  public final ConstraintLayout clTwo;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CoinTextView ctvCoin;

  @NonNull
  public final Guideline glLine;

  @NonNull
  public final Guideline glLine2;

  @NonNull
  public final ImageView ivCatch;

  @NonNull
  public final ImageView ivJian;

  @NonNull
  public final ImageView ivReduce;

  /**
   * Not found by ID: bind assigns rootView itself cast to ConstraintLayout, so root and getRoot()
   * are always the same view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Space spBase;

  @NonNull
  public final Space spaceAli;

  @NonNull
  public final Space spaceCoin;

  @NonNull
  public final TextView tvRecomend;

  @NonNull
  public final StrokeTextView tvTitle;

  @NonNull
  public final ImageView vAlipay;

  @NonNull
  public final ImageView vBg;

  @NonNull
  public final TextView vMore;

  @NonNull
  public final ImageView vWxpay;

  private BuyPurchaseDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull ConstraintLayout clOne, @NonNull ConstraintLayout clTwo, @NonNull ImageView close,
      @NonNull CoinTextView ctvCoin, @NonNull Guideline glLine, @NonNull Guideline glLine2,
      @NonNull ImageView ivCatch, @NonNull ImageView ivJian, @NonNull ImageView ivReduce,
      @NonNull ConstraintLayout root, @NonNull RecyclerView rvList, @NonNull Space spBase,
      @NonNull Space spaceAli, @NonNull Space spaceCoin, @NonNull TextView tvRecomend,
      @NonNull StrokeTextView tvTitle, @NonNull ImageView vAlipay, @NonNull ImageView vBg,
      @NonNull TextView vMore, @NonNull ImageView vWxpay) {
    this.rootView = rootView;
    this.base = base;
    this.clOne = clOne;
    this.clTwo = clTwo;
    this.close = close;
    this.ctvCoin = ctvCoin;
    this.glLine = glLine;
    this.glLine2 = glLine2;
    this.ivCatch = ivCatch;
    this.ivJian = ivJian;
    this.ivReduce = ivReduce;
    this.root = root;
    this.rvList = rvList;
    this.spBase = spBase;
    this.spaceAli = spaceAli;
    this.spaceCoin = spaceCoin;
    this.tvRecomend = tvRecomend;
    this.tvTitle = tvTitle;
    this.vAlipay = vAlipay;
    this.vBg = vBg;
    this.vMore = vMore;
    this.vWxpay = vWxpay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyPurchaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static BuyPurchaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root rather than parent, which is
    // what bind expects, while parent still supplies layout params; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.buy_purchase_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view still throws even though the tree is
    // already attached to parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static BuyPurchaseDialogBinding bind(@NonNull View rootView) {
    // Always holds the ID currently being looked up, so after a break it names exactly the missing
    // view.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path; the block is left
    // normally only through the return.
    missingId: {
      id = R.id.base;
      // findChildViewById searches the descendants of rootView, not rootView itself. A view with
      // this ID but another class fails the implicit cast with ClassCastException.
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.cl_one;
      ConstraintLayout clOne = ViewBindings.findChildViewById(rootView, id);
      if (clOne == null) {
        break missingId;
      }

      id = R.id.cl_two;
      ConstraintLayout clTwo = ViewBindings.findChildViewById(rootView, id);
      if (clTwo == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ctv_coin;
      CoinTextView ctvCoin = ViewBindings.findChildViewById(rootView, id);
      if (ctvCoin == null) {
        break missingId;
      }

      id = R.id.gl_line;
      Guideline glLine = ViewBindings.findChildViewById(rootView, id);
      if (glLine == null) {
        break missingId;
      }

      id = R.id.gl_line_2;
      Guideline glLine2 = ViewBindings.findChildViewById(rootView, id);
      if (glLine2 == null) {
        break missingId;
      }

      id = R.id.iv_catch;
      ImageView ivCatch = ViewBindings.findChildViewById(rootView, id);
      if (ivCatch == null) {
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

      // Taken from rootView rather than looked up, so it leaves id unchanged and cannot lead to
      // the error path.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.sp_base;
      Space spBase = ViewBindings.findChildViewById(rootView, id);
      if (spBase == null) {
        break missingId;
      }

      id = R.id.space_ali;
      Space spaceAli = ViewBindings.findChildViewById(rootView, id);
      if (spaceAli == null) {
        break missingId;
      }

      id = R.id.space_coin;
      Space spaceCoin = ViewBindings.findChildViewById(rootView, id);
      if (spaceCoin == null) {
        break missingId;
      }

      id = R.id.tv_recomend;
      TextView tvRecomend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecomend == null) {
        break missingId;
      }

      id = R.id.tv_title;
      StrokeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_alipay;
      ImageView vAlipay = ViewBindings.findChildViewById(rootView, id);
      if (vAlipay == null) {
        break missingId;
      }

      id = R.id.v_bg;
      ImageView vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_more;
      TextView vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      id = R.id.v_wxpay;
      ImageView vWxpay = ViewBindings.findChildViewById(rootView, id);
      if (vWxpay == null) {
        break missingId;
      }

      return new BuyPurchaseDialogBinding((ConstraintLayout) rootView, base, clOne, clTwo, close,
          ctvCoin, glLine, glLine2, ivCatch, ivJian, ivReduce, root, rvList, spBase, spaceAli,
          spaceCoin, tvRecomend, tvTitle, vAlipay, vBg, vMore, vWxpay);
    }
    // Example: if rv_list is absent, all ten earlier lookups succeeded and id equals R.id.rv_list,
    // whose full name, such as com.dorsavik.mnshop:id/rv_list, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
