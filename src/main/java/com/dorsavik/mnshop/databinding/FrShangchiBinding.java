/*
 * Binds the fr_shangchi layout. The inflate overloads produce a ConstraintLayout root, and bind
 * resolves five required children beneath it: an ImageView, a RecyclerView and three TextViews.
 * Only a complete set yields a binding; the first missing child, in the lookup order, ends the
 * method with an exception.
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

public final class FrShangchiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCountBg;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvBj;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTips;

  private FrShangchiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCountBg,
      @NonNull RecyclerView rvList, @NonNull TextView tvBj, @NonNull TextView tvCount,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivCountBg = ivCountBg;
    this.rvList = rvList;
    this.tvBj = tvBj;
    this.tvCount = tvCount;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrShangchiBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent, so it stays detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrShangchiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fr_shangchi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrShangchiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order is iv_count_bg, rv_list, tv_bj, tv_count, tv_tips. The order decides which id
      // is reported when several are missing, and lookups after the first miss never run.
      id = R.id.iv_count_bg;
      ImageView ivCountBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCountBg == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_bj;
      TextView tvBj = ViewBindings.findChildViewById(rootView, id);
      if (tvBj == null) {
        break missingId;
      }

      // Reassigning id before each search is what lets the shared failure path name the right
      // view.
      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all five
      // lookups succeed.
      return new FrShangchiBinding((ConstraintLayout) rootView, ivCountBg, rvList, tvBj, tvCount,
          tvTips);
    }
    // Example: with tv_bj missing, id is R.id.tv_bj and tv_count and tv_tips were never searched;
    // the message shows that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
