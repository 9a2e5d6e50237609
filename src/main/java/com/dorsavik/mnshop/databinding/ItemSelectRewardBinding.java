/*
 * Binds the item_select_reward row layout: a ConstraintLayout root with six required children, a
 * Material ShapeableImageView, three ImageViews, a TextView and an AppCompatTextView. Each inflate
 * overload creates the view tree and passes the root to bind. bind looks the children up in field
 * order and constructs the binding only when all six exist. A failed lookup stops the search at
 * once, so later children are never checked.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorsavik.mnshop.R;

public final class ItemSelectRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ShapeableImageView, so the iv_icon view in this layout must be that class or a
   * subclass, not just any ImageView.
   */
  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivSelectGou;

  @NonNull
  public final TextView tvDollName;

  /**
   * Typed as AppCompatTextView; a plain TextView at tv_gold would fail the cast in bind.
   */
  @NonNull
  public final AppCompatTextView tvGold;

  private ItemSelectRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivIcon, @NonNull ImageView ivMark, @NonNull ImageView ivSelect,
      @NonNull ImageView ivSelectGou, @NonNull TextView tvDollName,
      @NonNull AppCompatTextView tvGold) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivMark = ivMark;
    this.ivSelect = ivSelect;
    this.ivSelectGou = ivSelectGou;
    this.tvDollName = tvDollName;
    this.tvGold = tvGold;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectRewardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // If the fourth lookup fails, id is R.id.iv_select_gou when the block exits, and the three
    // views already found are discarded.
    missingId: {
      id = R.id.iv_icon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_select_gou;
      ImageView ivSelectGou = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectGou == null) {
        break missingId;
      }

      id = R.id.tv_doll_name;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      AppCompatTextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      return new ItemSelectRewardBinding((ConstraintLayout) rootView, ivIcon, ivMark, ivSelect,
          ivSelectGou, tvDollName, tvGold);
    }
    // bind never returns null; it either returns a complete binding or throws here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
