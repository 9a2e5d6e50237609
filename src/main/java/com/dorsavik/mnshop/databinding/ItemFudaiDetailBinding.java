/*
 * Wraps an inflated item_fudai_detail layout in a holder with five public final child views: a
 * TextView, a Guideline, an ImageView, a RecyclerView and a ShapeText, beside a private
 * ConstraintLayout root. Every inflate call ends in bind. bind looks up the ids in the order the
 * fields are declared and constructs the holder only after all five are found. Nothing reassigns
 * the fields, so a holder always refers to the view instances it was bound to.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ShapeText;

public final class ItemFudaiDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ctvProbability;

  @NonNull
  public final Guideline gl;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ShapeText stTips;

  private ItemFudaiDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ctvProbability, @NonNull Guideline gl, @NonNull ImageView ivIcon,
      @NonNull RecyclerView rvList, @NonNull ShapeText stTips) {
    this.rootView = rootView;
    this.ctvProbability = ctvProbability;
    this.gl = gl;
    this.ivIcon = ivIcon;
    this.rvList = rvList;
    this.stTips = stTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFudaiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from its XML attributes until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFudaiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new root itself; the separate
    // addView keeps the attach decision with the caller and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fudai_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFudaiDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ctv_probability;
      TextView ctvProbability = ViewBindings.findChildViewById(rootView, id);
      if (ctvProbability == null) {
        break missingId;
      }

      id = R.id.gl;
      // Even a Guideline is a required lookup, so dropping it from the layout makes every bind of
      // this class throw.
      Guideline gl = ViewBindings.findChildViewById(rootView, id);
      if (gl == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.st_tips;
      ShapeText stTips = ViewBindings.findChildViewById(rootView, id);
      if (stTips == null) {
        break missingId;
      }

      // If the root passed to bind is not a ConstraintLayout, the cast fails with
      // ClassCastException before a holder exists.
      return new ItemFudaiDetailBinding((ConstraintLayout) rootView, ctvProbability, gl, ivIcon,
          rvList, stTips);
    }
    // The message carries the full resource name, for example package:id/rv_list when the first
    // three lookups succeeded and rvList was the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
