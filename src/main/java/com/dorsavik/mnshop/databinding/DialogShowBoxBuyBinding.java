/*
 * Binds the dialog_show_box_buy layout, exposing sixteen public view fields, one of which, root,
 * is the layout root itself. inflate creates the tree and delegates to bind. bind walks the ids in
 * a fixed order, breaks out at the first absent view, and calls the private constructor only when
 * every lookup succeeds. The root field and getRoot return the same object, since bind casts the
 * root itself for root instead of searching for a child.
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

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ComposeTextView;

public final class DialogShowBoxBuyBinding implements ViewBinding {
  /**
   * Backs getRoot; holds the same object as the public root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final ComposeTextView ctvTime;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivJian;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final ImageView ivWx;

  /**
   * Not a child view: bind assigns the cast layout root, so this is the very object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Space space;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space spaceAli;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvRecomend;

  @NonNull
  public final TextView vMore;

  private DialogShowBoxBuyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull ComposeTextView ctvTime, @NonNull ImageView ivAlipay, @NonNull ImageView ivClose,
      @NonNull ImageView ivJian, @NonNull ImageView ivReduce, @NonNull ImageView ivTime,
      @NonNull ImageView ivWx, @NonNull ConstraintLayout root, @NonNull RecyclerView rvList,
      @NonNull Space space, @NonNull Space space2, @NonNull Space spaceAli,
      @NonNull TextView tvCoin, @NonNull TextView tvRecomend, @NonNull TextView vMore) {
    this.rootView = rootView;
    this.base = base;
    this.ctvTime = ctvTime;
    this.ivAlipay = ivAlipay;
    this.ivClose = ivClose;
    this.ivJian = ivJian;
    this.ivReduce = ivReduce;
    this.ivTime = ivTime;
    this.ivWx = ivWx;
    this.root = root;
    this.rvList = rvList;
    this.space = space;
    this.space2 = space2;
    this.spaceAli = spaceAli;
    this.tvCoin = tvCoin;
    this.tvRecomend = tvRecomend;
    this.vMore = vMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static DialogShowBoxBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowBoxBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout root, not the parent;
    // the manual addView below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_show_box_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowBoxBuyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw.
    int id;
    missingId: {
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.ctv_time;
      ComposeTextView ctvTime = ViewBindings.findChildViewById(rootView, id);
      if (ctvTime == null) {
        break missingId;
      }

      id = R.id.iv_alipay;
      ImageView ivAlipay = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipay == null) {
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

      id = R.id.iv_time;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.iv_wx;
      ImageView ivWx = ViewBindings.findChildViewById(rootView, id);
      if (ivWx == null) {
        break missingId;
      }

      // A cast, not a lookup, so it cannot break out; if the root is not a ConstraintLayout this
      // throws ClassCastException after the eight lookups above have passed.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space_2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space_ali;
      Space spaceAli = ViewBindings.findChildViewById(rootView, id);
      if (spaceAli == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_recomend;
      TextView tvRecomend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecomend == null) {
        break missingId;
      }

      id = R.id.v_more;
      TextView vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      // Every local here is non-null, matching the NonNull constructor parameters; rootView is
      // passed both as the private root and, through the local root, as the public field.
      return new DialogShowBoxBuyBinding((ConstraintLayout) rootView, base, ctvTime, ivAlipay,
          ivClose, ivJian, ivReduce, ivTime, ivWx, root, rvList, space, space2, spaceAli, tvCoin,
          tvRecomend, vMore);
    }
    // id holds the last value assigned before the break; e.g. when tv_coin is missing, every
    // lookup up to space_ali has succeeded and the message names tv_coin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
