/*
 * Binds the dialog_doll_detail layout to eleven typed view fields. inflate builds the view tree,
 * optionally adds it to a parent, and hands the root to bind. bind looks up each child by id in a
 * fixed order and builds the binding only if all are present. Callers then reach the views through
 * the public fields and the ConstraintLayout root through getRoot.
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

public final class DialogDollDetailBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the inflated root to that class; a layout with
   * another root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final CusImageView civDoll;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivCatch;

  @NonNull
  public final ImageView ivPrice;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvBaojiaTips;

  @NonNull
  public final ShapeText tvDollCount;

  @NonNull
  public final TextView tvDollName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private DialogDollDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull CusImageView civDoll, @NonNull ImageView close, @NonNull ImageView ivCatch,
      @NonNull ImageView ivPrice, @NonNull RecyclerView rvList, @NonNull TextView tvBaojiaTips,
      @NonNull ShapeText tvDollCount, @NonNull TextView tvDollName, @NonNull TextView tvPrice,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.base = base;
    this.civDoll = civDoll;
    this.close = close;
    this.ivCatch = ivCatch;
    this.ivPrice = ivPrice;
    this.rvList = rvList;
    this.tvBaojiaTips = tvBaojiaTips;
    this.tvDollCount = tvDollCount;
    this.tvDollName = tvDollName;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDollDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root stays detached until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDollDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than
    // parent; attaching, when asked, happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_doll_detail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDollDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the view that was not found, e.g. tv_doll_count when the first seven views exist.
    missingId: {
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.civ_doll;
      // findChildViewById returns a generic type cast to whatever the variable declares, so a view
      // of another class under civ_doll surfaces as ClassCastException at this assignment.
      CusImageView civDoll = ViewBindings.findChildViewById(rootView, id);
      if (civDoll == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_catch;
      ImageView ivCatch = ViewBindings.findChildViewById(rootView, id);
      if (ivCatch == null) {
        break missingId;
      }

      id = R.id.iv_price;
      ImageView ivPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivPrice == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_baojia_tips;
      TextView tvBaojiaTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBaojiaTips == null) {
        break missingId;
      }

      id = R.id.tv_doll_count;
      ShapeText tvDollCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDollCount == null) {
        break missingId;
      }

      id = R.id.tv_doll_name;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eleven views were found; only now is the binding constructed, so a partial binding
      // never exists.
      return new DialogDollDetailBinding((ConstraintLayout) rootView, base, civDoll, close, ivCatch,
          ivPrice, rvList, tvBaojiaTips, tvDollCount, tvDollName, tvPrice, tvTitle);
    }
    // getResourceName yields the package-qualified entry name, so the message reads like a
    // resource reference rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
