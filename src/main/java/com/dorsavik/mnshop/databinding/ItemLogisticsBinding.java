/*
 * Binds the item_logistics layout: an ImageView, two TextViews and two views typed only as View,
 * held under a ConstraintLayout root. Both inflate overloads create the views and pass the root to
 * bind. bind resolves the five ids in order and constructs the holder only when every one is
 * present. Because line and viewBottom are typed as View, any view class carrying those ids
 * satisfies the lookup.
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

public final class ItemLogisticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvExpress;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewBottom;

  private ItemLogisticsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStart,
      @NonNull View line, @NonNull TextView tvExpress, @NonNull TextView tvTime,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.ivStart = ivStart;
    this.line = line;
    this.tvExpress = tvExpress;
    this.tvTime = tvTime;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are built from the root's XML attributes until the view
    // joins a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the returned view as the item root. Attaching is done
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_logistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogisticsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.line;
      // The lookup's only requirement is that a view with this id exists, because any View
      // subclass matches the declared type.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_express;
      TextView tvExpress = ViewBindings.findChildViewById(rootView, id);
      if (tvExpress == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemLogisticsBinding((ConstraintLayout) rootView, ivStart, line, tvExpress, tvTime,
          viewBottom);
    }
    // Names the first absent view, for example package:id/view_bottom when the other four lookups
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
