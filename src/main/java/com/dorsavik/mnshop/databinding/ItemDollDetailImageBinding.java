/*
 * Exposes the single ImageView of the item_doll_detail_image layout under its ConstraintLayout
 * root. Both inflate overloads end in bind, which fails with an exception if iv_detail cannot be
 * found.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;

public final class ItemDollDetailImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDetail;

  private ItemDollDetailImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDetail) {
    this.rootView = rootView;
    this.ivDetail = ivDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDollDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDollDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_doll_detail_image, parent, false);
    // A null parent with attachToParent set to true fails on this call. The one-argument overload
    // passes null and false, so it never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDollDetailImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_detail;
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. Another root type raises a ClassCastException
      // rather than the missing-view exception below.
      return new ItemDollDetailImageBinding((ConstraintLayout) rootView, ivDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
