/*
 * Exposes the single ImageView of the item_doll_detail layout together with its ConstraintLayout
 * root. The inflate overloads lead to bind, which returns a binding only if iv_doll_detail is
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

public final class ItemDollDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDollDetail;

  private ItemDollDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDollDetail) {
    this.rootView = rootView;
    this.ivDollDetail = ivDollDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDollDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDollDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_doll_detail, parent, false);
    // When attachToParent is true, parent must not be null, because it is used here directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDollDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_doll_detail;
      ImageView ivDollDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDollDetail == null) {
        break missingId;
      }

      return new ItemDollDetailBinding((ConstraintLayout) rootView, ivDollDetail);
    }
    // Only iv_doll_detail can reach this point, so the message always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
