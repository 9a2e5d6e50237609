/*
 * Wraps the item_dialoh_catch layout and gives typed access to its four child views: a Space named
 * base, a CusImageView, and two TextViews. Callers get the binding through the inflate overloads,
 * which forward the inflated root to bind, or by calling bind directly. bind fills the final
 * fields only after every ID has been found, and it throws on the first one that is absent.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.CusImageView;

public final class ItemDialohCatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space base;

  @NonNull
  public final CusImageView civDoll;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemDialohCatchBinding(@NonNull ConstraintLayout rootView, @NonNull Space base,
      @NonNull CusImageView civDoll, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.base = base;
    this.civDoll = civDoll;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialohCatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialohCatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters but is told not to attach. Attaching happens
    // below only when attachToParent is true, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dialoh_catch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialohCatchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is base, civ_doll, tv_name, then tv_time. Since id is set before each
      // search, a break leaves it on the first view not found.
      id = R.id.base;
      Space base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.civ_doll;
      CusImageView civDoll = ViewBindings.findChildViewById(rootView, id);
      if (civDoll == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is a different type fails
      // here even when all four IDs resolve.
      return new ItemDialohCatchBinding((ConstraintLayout) rootView, base, civDoll, tvName,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
