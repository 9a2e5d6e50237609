/*
 * Inflates the item_shangchi layout and keeps typed references to its eight required child views
 * under a ConstraintLayout root. Callers either use inflate, which builds the view tree and passes
 * it to bind, or call bind on a tree they already have. bind looks up each child by id in a fixed
 * order and builds the binding only when all eight are found; otherwise it throws an error naming
 * the first missing id. Every field is final and set once by the private constructor, so a binding
 * keeps pointing at the same views for its whole life.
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
import com.dorsavik.mnshop.view.ShapeText;

public final class ItemShangchiBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same object that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView ivIcon;

  @NonNull
  public final ImageView ivSBg;

  @NonNull
  public final CusImageView ivSoldOut;

  @NonNull
  public final ShapeText stPoint;

  @NonNull
  public final ShapeText stProbability;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  private ItemShangchiBinding(@NonNull ConstraintLayout rootView, @NonNull CusImageView ivIcon,
      @NonNull ImageView ivSBg, @NonNull CusImageView ivSoldOut, @NonNull ShapeText stPoint,
      @NonNull ShapeText stProbability, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivSBg = ivSBg;
    this.ivSoldOut = ivSoldOut;
    this.stPoint = stPoint;
    this.stProbability = stProbability;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShangchiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and is attached
    // nowhere, so the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShangchiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // stays false here, so inflate returns the layout's own top view rather than the parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.item_shangchi, parent, false);
    if (attachToParent) {
      // Attaching after inflation gives the same on-screen result as attaching inside inflate, but
      // root still refers to the layout's top view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShangchiBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id for the error message.
    int id;
    missingId: {
      // Ids are checked in this order, so if both iv_icon and tv_num are absent, the error names
      // iv_icon because that check fails first.
      id = R.id.iv_icon;
      CusImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_s_bg;
      ImageView ivSBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSBg == null) {
        break missingId;
      }

      id = R.id.iv_sold_out;
      CusImageView ivSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (ivSoldOut == null) {
        break missingId;
      }

      id = R.id.st_point;
      ShapeText stPoint = ViewBindings.findChildViewById(rootView, id);
      if (stPoint == null) {
        break missingId;
      }

      id = R.id.st_probability;
      ShapeText stProbability = ViewBindings.findChildViewById(rootView, id);
      if (stProbability == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type ends
      // in a ClassCastException rather than the missing-view error.
      return new ItemShangchiBinding((ConstraintLayout) rootView, ivIcon, ivSBg, ivSoldOut, stPoint,
          stProbability, tvDesc, tvName, tvNum);
    }
    // Reached only through a break, when id still holds the lookup that failed; getResourceName
    // turns it into a readable name of the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
