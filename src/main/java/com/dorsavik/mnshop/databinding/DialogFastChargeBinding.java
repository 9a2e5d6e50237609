/*
 * Binds the dialog_fast_charge layout to a root ConstraintLayout plus thirteen required children:
 * ImageViews, a RecyclerView, three Space views and two TextViews. inflate builds the tree and
 * hands it to bind. bind searches for the thirteen IDs in a fixed order and calls the private
 * constructor only when every one is present. Any missing ID stops the search and throws an
 * exception that names it. Callers then reach each child through its public final field.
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

public final class DialogFastChargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivJian;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final RecyclerView rvList;

  /**
   * The three Space fields are required like every other child, so removing a Space from the
   * layout makes bind throw, even though a Space draws nothing.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space spaceAli;

  @NonNull
  public final TextView tvRecomend;

  @NonNull
  public final ImageView vAlipay;

  @NonNull
  public final ImageView vHuawei;

  /**
   * vMore is a TextView, while the v-prefixed fields around it are ImageViews. Its view in the
   * layout must therefore be a TextView for the typed lookup to return a usable result.
   */
  @NonNull
  public final TextView vMore;

  @NonNull
  public final ImageView vWxpay;

  /**
   * Only bind calls this constructor, and only with non-null views for all thirteen parameters.
   */
  private DialogFastChargeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull ImageView close, @NonNull ImageView ivJian, @NonNull ImageView ivReduce,
      @NonNull RecyclerView rvList, @NonNull Space space, @NonNull Space space2,
      @NonNull Space spaceAli, @NonNull TextView tvRecomend, @NonNull ImageView vAlipay,
      @NonNull ImageView vHuawei, @NonNull TextView vMore, @NonNull ImageView vWxpay) {
    this.rootView = rootView;
    this.base = base;
    this.close = close;
    this.ivJian = ivJian;
    this.ivReduce = ivReduce;
    this.rvList = rvList;
    this.space = space;
    this.space2 = space2;
    this.spaceAli = spaceAli;
    this.tvRecomend = tvRecomend;
    this.vAlipay = vAlipay;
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
  public static DialogFastChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFastChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Sets attach to false during inflation and adds the root by hand afterwards. attachToParent
    // as true with no parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_fast_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFastChargeBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: base, close, iv_jian, iv_reduce, rv_list, space, space2, space_ali,
    // tv_recomend, v_alipay, v_huawei, v_more, v_wxpay. If iv_reduce and v_more are both absent,
    // the message names iv_reduce, the earlier of the two.
    missingId: {
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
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

      // The field space2 reads R.id.space2, and spaceAli reads R.id.space_ali; the field names do
      // not all match their IDs in the same way.
      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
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

      id = R.id.v_alipay;
      ImageView vAlipay = ViewBindings.findChildViewById(rootView, id);
      if (vAlipay == null) {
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

      // This runs only after all thirteen lookups have passed. The cast then requires the root to
      // be a ConstraintLayout.
      return new DialogFastChargeBinding((ConstraintLayout) rootView, base, close, ivJian,
          ivReduce, rvList, space, space2, spaceAli, tvRecomend, vAlipay, vHuawei, vMore, vWxpay);
    }
    // id holds the last ID assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
