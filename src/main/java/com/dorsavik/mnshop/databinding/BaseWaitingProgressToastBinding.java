/*
 * Binds the base_waiting_progress_toast layout, a LinearLayout root with two required ImageViews,
 * iv_loading1 and iv_loading2. Inflating goes through bind, which checks iv_loading1 before
 * iv_loading2 and throws a NullPointerException naming the first id it cannot find. Only when both
 * exist does it build an instance, casting the root to LinearLayout.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;

public final class BaseWaitingProgressToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoading1;

  @NonNull
  public final ImageView ivLoading2;

  private BaseWaitingProgressToastBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLoading1, @NonNull ImageView ivLoading2) {
    this.rootView = rootView;
    this.ivLoading1 = ivLoading1;
    this.ivLoading2 = ivLoading2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseWaitingProgressToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseWaitingProgressToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_waiting_progress_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseWaitingProgressToastBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that is not found.
    int id;
    missingId: {
      id = R.id.iv_loading1;
      ImageView ivLoading1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading1 == null) {
        break missingId;
      }

      // If iv_loading1 is missing, this lookup never runs, so the error names iv_loading1 even
      // when both images are absent.
      id = R.id.iv_loading2;
      ImageView ivLoading2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading2 == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups, so a root of another class fails with
      // ClassCastException only once both images are found.
      return new BaseWaitingProgressToastBinding((LinearLayout) rootView, ivLoading1, ivLoading2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
