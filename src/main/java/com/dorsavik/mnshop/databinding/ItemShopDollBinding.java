/*
 * Inflates the item_shop_doll layout and exposes its five required children, a CusImageView, an
 * ImageView and three TextViews, as final fields. Both inflate overloads funnel into bind, which
 * looks up each child by id in a fixed order and constructs the binding only when every lookup
 * succeeds. A missing child stops the search at once and produces an exception naming that child's
 * id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.CusImageView;

public final class ItemShopDollBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView civDoll;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final TextView tvDollName;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvPointOld;

  private ItemShopDollBinding(@NonNull ConstraintLayout rootView, @NonNull CusImageView civDoll,
      @NonNull ImageView ivPoint, @NonNull TextView tvDollName, @NonNull TextView tvPoint,
      @NonNull TextView tvPointOld) {
    this.rootView = rootView;
    this.civDoll = civDoll;
    this.ivPoint = ivPoint;
    this.tvDollName = tvDollName;
    this.tvPoint = tvPoint;
    this.tvPointOld = tvPointOld;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopDollBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root is free-standing and carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopDollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never requested from the inflater, so the result is always the layout's own top
    // view; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_shop_doll, parent, false);
    if (attachToParent) {
      // Adding the root afterwards gives the attached case while keeping the value passed to bind
      // the same as in the detached case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopDollBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id for the error message.
    int id;
    missingId: {
      // The first of five lookups; if civ_doll is present but tv_point_old is not, four checks
      // pass and the last one breaks with id set to tv_point_old.
      id = R.id.civ_doll;
      CusImageView civDoll = ViewBindings.findChildViewById(rootView, id);
      if (civDoll == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.tv_doll_name;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_point_old;
      TextView tvPointOld = ViewBindings.findChildViewById(rootView, id);
      if (tvPointOld == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; a different root type
      // throws ClassCastException here.
      return new ItemShopDollBinding((ConstraintLayout) rootView, civDoll, ivPoint, tvDollName,
          tvPoint, tvPointOld);
    }
    // Only a break reaches this point, so id names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
