/*
 * Holds the views of the gift_list_dialog_item layout as typed final fields, so callers never look
 * them up by id themselves. Both inflate overloads build the layout and pass its root to bind.
 * bind looks for the six required children in a fixed order and either builds the object from them
 * or throws with the resource name of the first child it could not find. Every field is set once
 * in the private constructor, so a binding always refers to the views of a single inflated tree.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.CusImageView;
import com.dorsavik.mnshop.view.ShapeText;

public final class GiftListDialogItemBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as the ConstraintLayout
   * root of the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView avatar;

  @NonNull
  public final Space base;

  @NonNull
  public final ImageView ivLack;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final ShapeText stSelect;

  private GiftListDialogItemBinding(@NonNull ConstraintLayout rootView, @NonNull CusImageView avatar,
      @NonNull Space base, @NonNull ImageView ivLack, @NonNull TextView name,
      @NonNull TextView price, @NonNull ShapeText stSelect) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.base = base;
    this.ivLack = ivLack;
    this.name = name;
    this.price = price;
    this.stSelect = stSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftListDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere;
    // the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftListDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and a parent that is given is still used to build
    // the root's layout params.
    View root = inflater.inflate(R.layout.gift_list_dialog_item, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftListDialogItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run avatar, base, iv_lack, name, price, st_select, so if several children are absent
    // only the earliest in that order is named.
    missingId: {
      id = R.id.avatar;
      CusImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.base;
      Space base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.iv_lack;
      ImageView ivLack = ViewBindings.findChildViewById(rootView, id);
      if (ivLack == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.st_select;
      ShapeText stSelect = ViewBindings.findChildViewById(rootView, id);
      if (stSelect == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new GiftListDialogItemBinding((ConstraintLayout) rootView, avatar, base, ivLack, name,
          price, stSelect);
    }
    // getResourceName turns the numeric id held in id into its readable package:type/name form for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
