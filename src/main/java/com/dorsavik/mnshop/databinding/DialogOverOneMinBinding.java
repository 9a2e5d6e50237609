/*
 * Holds typed references to the views of the dialog_over_one_min layout: sixteen views under a
 * ConstraintLayout root, including a ComposeTextView, an AppCompatTextView, five ImageViews, three
 * Space views and several TextViews. inflate creates the view tree and hands it to bind. bind
 * resolves fifteen children by id in a fixed order and takes the remaining field, root, from the
 * root view itself. Any child not found ends the search with a NullPointerException naming its id.
 * Both rootView and root therefore refer to the same ConstraintLayout, and a layout edit that
 * removes any of the fifteen ids makes bind throw.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ComposeTextView;

public final class DialogOverOneMinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final ComposeTextView ctvCoin;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivJian;

  @NonNull
  public final ImageView ivReduce;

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
  public final ImageView vAlipay;

  @NonNull
  public final TextView vMore;

  @NonNull
  public final ImageView vWxpay;

  private DialogOverOneMinBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull ComposeTextView ctvCoin, @NonNull ImageView ivClose, @NonNull ImageView ivJian,
      @NonNull ImageView ivReduce, @NonNull ConstraintLayout root, @NonNull Space space,
      @NonNull Space spaceAli, @NonNull Space spaceRight, @NonNull TextView tvDesc,
      @NonNull TextView tvOriginal, @NonNull AppCompatTextView tvPrice,
      @NonNull TextView tvRecomend, @NonNull ImageView vAlipay, @NonNull TextView vMore,
      @NonNull ImageView vWxpay) {
    this.rootView = rootView;
    this.base = base;
    this.ctvCoin = ctvCoin;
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
    this.vAlipay = vAlipay;
    this.vMore = vMore;
    this.vWxpay = vWxpay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOverOneMinBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout_ attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOverOneMinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned View is the layout root; with true the
    // inflater would return parent and the cast in bind would target the wrong view.
    View root = inflater.inflate(R.layout.dialog_over_one_min, parent, false);
    // If bind later throws, root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOverOneMinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order listed here; for example, if tv_desc and v_more are both missing,
      // the exception names tv_desc.
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.ctv_coin;
      // ComposeTextView is a project view type; the lookup result is assigned to it, so the layout
      // must use that class for ctv_coin.
      ComposeTextView ctvCoin = ViewBindings.findChildViewById(rootView, id);
      if (ctvCoin == null) {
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

      // findChildViewById never matches the root itself, so the root's own view is taken by
      // casting rather than by id lookup; this cast runs before the remaining checks, so a wrong
      // root type fails here first.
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
      // The lookup is generic, so a view of a different type at tv_price fails with a
      // ClassCastException rather than through the missing-id path.
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_recomend;
      TextView tvRecomend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecomend == null) {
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

      id = R.id.v_wxpay;
      // v_wxpay is the last lookup; reaching the return below means all fifteen children were
      // found.
      ImageView vWxpay = ViewBindings.findChildViewById(rootView, id);
      if (vWxpay == null) {
        break missingId;
      }

      // rootView is passed once as rootView and again as root, so both fields hold the same view.
      return new DialogOverOneMinBinding((ConstraintLayout) rootView, base, ctvCoin, ivClose, ivJian,
          ivReduce, root, space, spaceAli, spaceRight, tvDesc, tvOriginal, tvPrice, tvRecomend,
          vAlipay, vMore, vWxpay);
    }
    // id was set just before the failed lookup, so getResourceName produces that view's full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
