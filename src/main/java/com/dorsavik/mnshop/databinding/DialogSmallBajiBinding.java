/*
 * Binds the dialog_small_baji layout to fourteen public view fields, one of which, root, is the
 * layout root itself, and to a private rootView returned by getRoot. inflate builds the tree and
 * hands its root to bind. bind looks up thirteen children by id in a fixed order and either
 * constructs the binding with all of them or throws, naming the first id it could not find.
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

public final class DialogSmallBajiBinding implements ViewBinding {
  /**
   * Same object as the public root field; both come from casting the root in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivJian;

  @NonNull
  public final ImageView ivReduce;

  /**
   * Assigned from the cast layout root, not found by id, so any change made through root changes
   * the view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Space space;

  @NonNull
  public final Space spaceAli;

  @NonNull
  public final TextView tvRecomend;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView vAlipay;

  @NonNull
  public final ImageView vBg;

  @NonNull
  public final ImageView vHuawei;

  @NonNull
  public final TextView vMore;

  @NonNull
  public final ImageView vWxpay;

  private DialogSmallBajiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivJian, @NonNull ImageView ivReduce, @NonNull ConstraintLayout root,
      @NonNull Space space, @NonNull Space spaceAli, @NonNull TextView tvRecomend,
      @NonNull TextView tvState, @NonNull TextView tvTime, @NonNull ImageView vAlipay,
      @NonNull ImageView vBg, @NonNull ImageView vHuawei, @NonNull TextView vMore,
      @NonNull ImageView vWxpay) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivJian = ivJian;
    this.ivReduce = ivReduce;
    this.root = root;
    this.space = space;
    this.spaceAli = spaceAli;
    this.tvRecomend = tvRecomend;
    this.tvState = tvState;
    this.tvTime = tvTime;
    this.vAlipay = vAlipay;
    this.vBg = vBg;
    this.vHuawei = vHuawei;
    this.vMore = vMore;
    this.vWxpay = vWxpay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSmallBajiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSmallBajiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root rather than the parent;
    // attachment happens through addView, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_small_baji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSmallBajiBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw.
    int id;
    missingId: {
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

      // Cast between the iv_reduce and space lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view exception.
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

      id = R.id.tv_recomend;
      TextView tvRecomend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecomend == null) {
        break missingId;
      }

      // tv_state and tv_time are checked after tv_recomend, so when several views are absent only
      // the earliest in this order is reported.
      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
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

      id = R.id.v_bg;
      ImageView vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_huawei;
      ImageView vHuawei = ViewBindings.findChildViewById(rootView, id);
      if (vHuawei == null) {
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

      // The root is cast a second time for rootView; both casts yield the same object.
      return new DialogSmallBajiBinding((ConstraintLayout) rootView, ivClose, ivJian, ivReduce,
          root, space, spaceAli, tvRecomend, tvState, tvTime, vAlipay, vBg, vHuawei, vMore, vWxpay);
    }
    // Reached only by a break; e.g. with v_huawei missing, id is R.id.v_huawei and the
    // NullPointerException message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
