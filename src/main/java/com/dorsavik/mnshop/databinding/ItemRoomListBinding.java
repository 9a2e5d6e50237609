/*
 * Binds the item_room_list row layout: a ConstraintLayout root and six required children, two
 * image views, a ShapeView, a ShapeText and two TextViews. The inflate methods inflate the layout
 * and pass its root to bind. bind resolves each child by ID in a fixed order and only then calls
 * the private constructor, so a binding never exists with a missing view. Callers then reach the
 * children through the public final fields.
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
import com.dorsavik.mnshop.view.ShapeView;

public final class ItemRoomListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView ivIcon;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ShapeView svBg;

  @NonNull
  public final ShapeText tvBaojiaTime;

  @NonNull
  public final TextView tvRoom;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so bind is the only way to build a binding; every field is set once here and never
   * changes.
   */
  private ItemRoomListBinding(@NonNull ConstraintLayout rootView, @NonNull CusImageView ivIcon,
      @NonNull ImageView ivStatus, @NonNull ShapeView svBg, @NonNull ShapeText tvBaojiaTime,
      @NonNull TextView tvRoom, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivStatus = ivStatus;
    this.svBg = svBg;
    this.tvBaojiaTime = tvBaojiaTime;
    this.tvRoom = tvRoom;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_list, parent, false);
    // When attaching, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is overwritten before each lookup, so after a break it holds the first missing ID in
    // order. If both iv_status and tv_room are absent, the error names iv_status.
    missingId: {
      id = R.id.iv_icon;
      CusImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.sv_bg;
      ShapeView svBg = ViewBindings.findChildViewById(rootView, id);
      if (svBg == null) {
        break missingId;
      }

      id = R.id.tv_baojia_time;
      ShapeText tvBaojiaTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBaojiaTime == null) {
        break missingId;
      }

      id = R.id.tv_room;
      TextView tvRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvRoom == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemRoomListBinding((ConstraintLayout) rootView, ivIcon, ivStatus, svBg,
          tvBaojiaTime, tvRoom, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
