/*
 * Inflates the item_welfare layout and binds its eleven required children, including a nested
 * ConstraintLayout, two Space views, a ShapeView and a ShapeText, to final fields. inflate always
 * ends in bind, which resolves every id in a fixed order and builds the binding only when all
 * eleven are present. The first lookup that fails ends the search and the method throws with that
 * id's resource name. Fields are final and set once, so the binding always refers to the views
 * found at bind time.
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

public final class ItemWelfareBinding implements ViewBinding {
  /**
   * The top view passed to bind, distinct from clDoll, which is a child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout looked up by id like any other view, so it is not the root even
   * though it has the same type.
   */
  @NonNull
  public final ConstraintLayout clDoll;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final CusImageView ivIcon;

  @NonNull
  public final ImageView ivPrice;

  /**
   * Required even though a Space draws nothing: removing it from the layout makes bind throw.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final Space space2;

  @NonNull
  public final ShapeView svBottom;

  @NonNull
  public final ShapeText tvBaojiaTime;

  @NonNull
  public final TextView tvDollName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTip;

  private ItemWelfareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDoll, @NonNull ImageView ivAd, @NonNull CusImageView ivIcon,
      @NonNull ImageView ivPrice, @NonNull Space space, @NonNull Space space2,
      @NonNull ShapeView svBottom, @NonNull ShapeText tvBaojiaTime, @NonNull TextView tvDollName,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceTip) {
    this.rootView = rootView;
    this.clDoll = clDoll;
    this.ivAd = ivAd;
    this.ivIcon = ivIcon;
    this.ivPrice = ivPrice;
    this.space = space;
    this.space2 = space2;
    this.svBottom = svBottom;
    this.tvBaojiaTime = tvBaojiaTime;
    this.tvDollName = tvDollName;
    this.tvPrice = tvPrice;
    this.tvPriceTip = tvPriceTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so the inflater returns the layout root rather than the parent, while
    // the parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_welfare, parent, false);
    if (attachToParent) {
      // Adding after inflation leaves root unchanged, so bind gets the same view whether or not
      // the caller asked to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelfareBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id for the error message.
    int id;
    missingId: {
      // The eleven checks run from cl_doll to tv_price_tip in this order; for example, if only
      // space2 and tv_price are missing, five checks pass and the sixth breaks with id set to
      // space2.
      id = R.id.cl_doll;
      ConstraintLayout clDoll = ViewBindings.findChildViewById(rootView, id);
      if (clDoll == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      CusImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_price;
      ImageView ivPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivPrice == null) {
        break missingId;
      }

      // Both Space lookups sit in the middle of the sequence, so a missing spacer stops the later
      // text views from being checked at all.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.sv_bottom;
      ShapeView svBottom = ViewBindings.findChildViewById(rootView, id);
      if (svBottom == null) {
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

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new ItemWelfareBinding((ConstraintLayout) rootView, clDoll, ivAd, ivIcon, ivPrice,
          space, space2, svBottom, tvBaojiaTime, tvDollName, tvPrice, tvPriceTip);
    }
    // After a break id holds the failed lookup, and getResourceName turns it into a readable name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
