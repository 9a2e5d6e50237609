/*
 * Wraps an inflated R.layout.item_main tree and exposes its twelve required child views as final
 * typed fields. Both inflate overloads end in bind, which looks up every child by id in a fixed
 * order and calls the private constructor only after all of them are found. If a child is missing,
 * the lookup stops and bind throws a NullPointerException that names that id, so a returned
 * binding never holds a null view.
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
import com.dorsavik.mnshop.view.CusImageView;
import com.dorsavik.mnshop.view.ShapeText;
import com.dorsavik.mnshop.view.ShapeView;

public final class ItemMainBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts it to ConstraintLayout only after every child lookup has
   * succeeded, so a root of another type fails late, with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView ivIcon;

  @NonNull
  public final CusImageView ivMarket;

  @NonNull
  public final ImageView ivPrice;

  @NonNull
  public final ShapeText presaleTv;

  @NonNull
  public final Space space;

  @NonNull
  public final ShapeText tvBaojia;

  @NonNull
  public final ShapeText tvBaojiaTime;

  @NonNull
  public final TextView tvDollName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTip;

  @NonNull
  public final ShapeText tvStatusDesc;

  @NonNull
  public final ShapeView viewBottom;

  private ItemMainBinding(@NonNull ConstraintLayout rootView, @NonNull CusImageView ivIcon,
      @NonNull CusImageView ivMarket, @NonNull ImageView ivPrice, @NonNull ShapeText presaleTv,
      @NonNull Space space, @NonNull ShapeText tvBaojia, @NonNull ShapeText tvBaojiaTime,
      @NonNull TextView tvDollName, @NonNull TextView tvPrice, @NonNull TextView tvPriceTip,
      @NonNull ShapeText tvStatusDesc, @NonNull ShapeView viewBottom) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivMarket = ivMarket;
    this.ivPrice = ivPrice;
    this.presaleTv = presaleTv;
    this.space = space;
    this.tvBaojia = tvBaojia;
    this.tvBaojiaTime = tvBaojiaTime;
    this.tvDollName = tvDollName;
    this.tvPrice = tvPrice;
    this.tvPriceTip = tvPriceTip;
    this.tvStatusDesc = tvStatusDesc;
    this.viewBottom = viewBottom;
  }

  /**
   * Returns the view passed to bind. If inflate ran with attachToParent false, the caller must add
   * it to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have nothing to resolve against, and
   * the result is left unattached.
   */
  @NonNull
  public static ItemMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attach is false so
    // the inflater returns the layout root itself rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.item_main, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose descendants carry the twelve ids below; the root itself must be a
   * ConstraintLayout.
   */
  @NonNull
  public static ItemMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so on a break id names the view that failed. For
    // example, if iv_icon is found but iv_market is absent, the break leaves id = R.id.iv_market
    // and the later ids are never searched.
    missingId: {
      id = R.id.iv_icon;
      CusImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_market;
      CusImageView ivMarket = ViewBindings.findChildViewById(rootView, id);
      if (ivMarket == null) {
        break missingId;
      }

      id = R.id.iv_price;
      ImageView ivPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivPrice == null) {
        break missingId;
      }

      id = R.id.presale_tv;
      ShapeText presaleTv = ViewBindings.findChildViewById(rootView, id);
      if (presaleTv == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_baojia;
      ShapeText tvBaojia = ViewBindings.findChildViewById(rootView, id);
      if (tvBaojia == null) {
        break missingId;
      }

      id = R.id.tv_baojia_time;
      ShapeText tvBaojiaTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBaojiaTime == null) {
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

      id = R.id.tv_price_tip;
      TextView tvPriceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTip == null) {
        break missingId;
      }

      id = R.id.tv_status_desc;
      ShapeText tvStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDesc == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      ShapeView viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast is the last check.
      return new ItemMainBinding((ConstraintLayout) rootView, ivIcon, ivMarket, ivPrice, presaleTv,
          space, tvBaojia, tvBaojiaTime, tvDollName, tvPrice, tvPriceTip, tvStatusDesc, viewBottom);
    }
    // Converts the numeric id to its resource name for the message; this runs only on the failure
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
