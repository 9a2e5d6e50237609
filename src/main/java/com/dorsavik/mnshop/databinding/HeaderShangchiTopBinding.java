/*
 * Binds the header_shangchi_top layout: a ConstraintLayout root with three TextView children.
 * inflate builds the layout and hands the root to bind. bind finds each child by id in a fixed
 * order and throws with the name of the first absent one, so a binding exists only when all three
 * views are present. The private constructor stores the views once and they never change
 * afterwards.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;

public final class HeaderShangchiTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBj;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTips;

  private HeaderShangchiTopBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBj,
      @NonNull TextView tvText, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.tvBj = tvBj;
    this.tvText = tvText;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderShangchiTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderShangchiTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, if asked for, happens separately
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.header_shangchi_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderShangchiTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The order is tv_bj, tv_text, tv_tips, and id keeps the value of the lookup that failed for
    // the message after the block.
    missingId: {
      id = R.id.tv_bj;
      TextView tvBj = ViewBindings.findChildViewById(rootView, id);
      if (tvBj == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout root; any other root type fails with
      // ClassCastException instead of the missing-view error.
      return new HeaderShangchiTopBinding((ConstraintLayout) rootView, tvBj, tvText, tvTips);
    }
    // The id is converted to its resource name so the exception says which view the layout lacks
    // rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
