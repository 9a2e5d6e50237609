/*
 * Binds the item_dialog_appeal layout, exposing its ivCheck image and tvReason text as non-null
 * fields. Inflating through either overload ends in bind, which resolves both IDs in order and
 * only then creates the binding.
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

public final class ItemDialogAppealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvReason;

  private ItemDialogAppealBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheck,
      @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogAppealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_appeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogAppealBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_check is searched first, so if both views are missing, the exception names iv_check.
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      return new ItemDialogAppealBinding((ConstraintLayout) rootView, ivCheck, tvReason);
    }
    // For example, if iv_check resolves but tv_reason does not, id equals R.id.tv_reason here, and
    // the resource name for tv_reason ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
