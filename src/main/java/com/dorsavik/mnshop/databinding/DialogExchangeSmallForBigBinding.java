/*
 * Binds the dialog_exchange_small_for_big layout to one object holding its root ConstraintLayout
 * and fourteen typed child views. The child types include ShapeView, CusImageView, RecyclerView
 * and ShapeText. The no-parent inflate delegates to the three-argument inflate, which inflates
 * without attaching and then hands the view to bind. bind resolves every child by id before
 * anything is constructed, so an instance either has all fourteen references or is never created.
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
import com.dorsavik.mnshop.view.CusImageView;
import com.dorsavik.mnshop.view.ShapeText;
import com.dorsavik.mnshop.view.ShapeView;

/**
 * Each public field is final and assigned once in the constructor, so the references stay fixed
 * for the binding's lifetime.
 */
public final class DialogExchangeSmallForBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CusImageView ivCurrentProduct;

  /**
   * Declared as ShapeView; this field's type, not its name, decides what the looked-up view is
   * cast to.
   */
  @NonNull
  public final ShapeView rvBase;

  @NonNull
  public final RecyclerView rvExchangeList;

  @NonNull
  public final ShapeText stCurrentTag;

  @NonNull
  public final TextView stGoExchange;

  @NonNull
  public final ShapeView svBase;

  @NonNull
  public final TextView tvCurrentCount;

  @NonNull
  public final TextView tvCurrentName;

  @NonNull
  public final TextView tvCurrentScore;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vOther;

  /**
   * Only bind calls this, and it passes the children in the same order as the field list.
   */
  private DialogExchangeSmallForBigBinding(@NonNull ConstraintLayout root, @NonNull ShapeView base,
      @NonNull ImageView close, @NonNull CusImageView ivCurrentProduct, @NonNull ShapeView rvBase,
      @NonNull RecyclerView rvExchangeList, @NonNull ShapeText stCurrentTag,
      @NonNull TextView stGoExchange, @NonNull ShapeView svBase, @NonNull TextView tvCurrentCount,
      @NonNull TextView tvCurrentName, @NonNull TextView tvCurrentScore, @NonNull TextView tvTip,
      @NonNull TextView tvTitle, @NonNull View vOther) {
    this.root = root;
    this.base = base;
    this.close = close;
    this.ivCurrentProduct = ivCurrentProduct;
    this.rvBase = rvBase;
    this.rvExchangeList = rvExchangeList;
    this.stCurrentTag = stCurrentTag;
    this.stGoExchange = stGoExchange;
    this.svBase = svBase;
    this.tvCurrentCount = tvCurrentCount;
    this.tvCurrentName = tvCurrentName;
    this.tvCurrentScore = tvCurrentScore;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.vOther = vOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogExchangeSmallForBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so layout
    // params on the XML root are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExchangeSmallForBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root itself; attaching is left to the
    // addView call below.
    View root = inflater.inflate(R.layout.dialog_exchange_small_for_big, parent, false);
    // Requires a non-null parent when true; addView is called directly on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExchangeSmallForBigBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error path below can report exactly which
    // view was not found.
    int id;
    // Breaking out of this block skips the constructor and falls through to the throw. For
    // example, if tv_tip is absent, id equals R.id.tv_tip at the break, and the views after it are
    // not searched.
    missingId: {
      id = R.id.base;
      // findChildViewById is generic, so the declared type is applied by an unchecked cast. If the
      // layout gives this id a different view class, the assignment throws ClassCastException
      // rather than returning null.
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_current_product;
      CusImageView ivCurrentProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentProduct == null) {
        break missingId;
      }

      id = R.id.rv_base;
      ShapeView rvBase = ViewBindings.findChildViewById(rootView, id);
      if (rvBase == null) {
        break missingId;
      }

      id = R.id.rv_exchange_list;
      RecyclerView rvExchangeList = ViewBindings.findChildViewById(rootView, id);
      if (rvExchangeList == null) {
        break missingId;
      }

      id = R.id.st_current_tag;
      ShapeText stCurrentTag = ViewBindings.findChildViewById(rootView, id);
      if (stCurrentTag == null) {
        break missingId;
      }

      id = R.id.st_go_exchange;
      TextView stGoExchange = ViewBindings.findChildViewById(rootView, id);
      if (stGoExchange == null) {
        break missingId;
      }

      id = R.id.sv_base;
      ShapeView svBase = ViewBindings.findChildViewById(rootView, id);
      if (svBase == null) {
        break missingId;
      }

      id = R.id.tv_current_count;
      TextView tvCurrentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCount == null) {
        break missingId;
      }

      id = R.id.tv_current_name;
      TextView tvCurrentName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentName == null) {
        break missingId;
      }

      id = R.id.tv_current_score;
      TextView tvCurrentScore = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentScore == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_other;
      View vOther = ViewBindings.findChildViewById(rootView, id);
      if (vOther == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups are non-null. The root cast requires a
      // ConstraintLayout at the top of the layout.
      return new DialogExchangeSmallForBigBinding((ConstraintLayout) rootView, base, close,
          ivCurrentProduct, rvBase, rvExchangeList, stCurrentTag, stGoExchange, svBase,
          tvCurrentCount, tvCurrentName, tvCurrentScore, tvTip, tvTitle, vOther);
    }
    // Resolves the numeric id to its full resource name, such as the package, the id type and
    // tv_title, so the exception is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
