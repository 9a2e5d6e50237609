/*
 * Binds the six required child views of the dialog_pk_select_reward layout to public fields,
 * including cons_root, a ConstraintLayout held separately from the root. Both inflate overloads
 * end in bind. bind checks the ids in a fixed order and stops at the first one it cannot find, so
 * only that one is reported even if others are missing too.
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
import com.dorsavik.mnshop.view.ShapeText;

public final class DialogPkSelectRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final ShapeText tvSelect;

  private DialogPkSelectRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consRoot, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvData, @NonNull TextView title, @NonNull TextView tvChange,
      @NonNull ShapeText tvSelect) {
    this.rootView = rootView;
    this.consRoot = consRoot;
    this.ivClose = ivClose;
    this.rvData = rvData;
    this.title = title;
    this.tvChange = tvChange;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkSelectRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into params until someone
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkSelectRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pk_select_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkSelectRewardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if cons_root and iv_close are found but rv_data is not, id is left at R.id.rv_data
    // and the block exits, so the message names rv_data; title, tv_change and tv_select are never
    // looked up.
    missingId: {
      id = R.id.cons_root;
      ConstraintLayout consRoot = ViewBindings.findChildViewById(rootView, id);
      if (consRoot == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_select;
      ShapeText tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // Every local here is non-null, because each failed lookup has already left the block.
      return new DialogPkSelectRewardBinding((ConstraintLayout) rootView, consRoot, ivClose, rvData,
          title, tvChange, tvSelect);
    }
    // getResourceName gives the full package:type/entry form of the id, which reads better in a
    // crash log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
