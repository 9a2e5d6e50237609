/*
 * Binds the R.layout.item_order tree and holds ten required child views, including a nested
 * RecyclerView, as final fields. inflate inflates the layout, optionally attaches it, and then
 * calls bind. bind resolves each child by id in declaration order, and the first miss aborts with
 * a NullPointerException naming that id. The constructor is private, so every instance has passed
 * all ten checks.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.FixTextView;
import com.dorsavik.mnshop.view.ShapeText;
import com.dorsavik.mnshop.view.ShapeView;

public final class ItemOrderBinding implements ViewBinding {
  /**
   * Always the layout root cast to ConstraintLayout in bind; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  /**
   * Only the reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final ShapeView svControl;

  @NonNull
  public final TextView tvAddressTip;

  @NonNull
  public final ShapeText tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ShapeText tvLogistics;

  @NonNull
  public final FixTextView tvOrderNo;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final ShapeText tvSureAddr;

  /**
   * Called only from bind with views already checked non-null.
   */
  private ItemOrderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStatus,
      @NonNull RecyclerView rvGoods, @NonNull ShapeView svControl, @NonNull TextView tvAddressTip,
      @NonNull ShapeText tvConfirm, @NonNull TextView tvDesc, @NonNull ShapeText tvLogistics,
      @NonNull FixTextView tvOrderNo, @NonNull TextView tvStatus, @NonNull ShapeText tvSureAddr) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.rvGoods = rvGoods;
    this.svControl = svControl;
    this.tvAddressTip = tvAddressTip;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvLogistics = tvLogistics;
    this.tvOrderNo = tvOrderNo;
    this.tvStatus = tvStatus;
    this.tvSureAddr = tvSureAddr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach; the caller places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root. The optional attach below
    // then uses addView, which applies the params built from parent.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    // Passing true without a parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the last id tried. If both tv_desc and tv_status are missing, the message
    // names tv_desc because it is searched first.
    missingId: {
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.rv_goods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.sv_control;
      ShapeView svControl = ViewBindings.findChildViewById(rootView, id);
      if (svControl == null) {
        break missingId;
      }

      id = R.id.tv_address_tip;
      TextView tvAddressTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTip == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShapeText tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_logistics;
      ShapeText tvLogistics = ViewBindings.findChildViewById(rootView, id);
      if (tvLogistics == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      FixTextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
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

      // The cast to ConstraintLayout happens only here, after all ten lookups, so a wrong root
      // type surfaces as a ClassCastException rather than as a missing view.
      return new ItemOrderBinding((ConstraintLayout) rootView, ivStatus, rvGoods, svControl,
          tvAddressTip, tvConfirm, tvDesc, tvLogistics, tvOrderNo, tvStatus, tvSureAddr);
    }
    // getResourceName turns the int id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
