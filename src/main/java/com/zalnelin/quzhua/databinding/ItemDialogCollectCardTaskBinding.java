/*
 * Binds the item_dialog_collect_card_task layout: a ConstraintLayout root with a nested
 * ConstraintLayout, an image, a Space, four TextViews and a plain View. The inflate overloads
 * create the tree and call bind. bind resolves the eight children in field order and throws
 * NullPointerException for the first id not found. No second root field is kept; the root is
 * reached through rootLayout and getRoot.
 */
package com.zalnelin.quzhua.databinding;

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

import com.zalnelin.quzhua.R;

public final class ItemDialogCollectCardTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clCustom;

  @NonNull
  public final ImageView ivChip;

  /**
   * sp1 is required like the visible children, so a layout that drops this Space fails bind even
   * though a Space draws nothing.
   */
  @NonNull
  public final Space sp1;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvChip;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvProgress;

  /**
   * Typed as View rather than a subclass, so bind accepts any widget under v_line, and callers
   * needing a specific type must cast.
   */
  @NonNull
  public final View vLine;

  public ItemDialogCollectCardTaskBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clCustom, @NonNull ImageView ivChip, @NonNull Space sp1,
      @NonNull TextView tvButton, @NonNull TextView tvChip, @NonNull TextView tvDesc,
      @NonNull TextView tvProgress, @NonNull View vLine) {
    this.rootLayout = rootLayout;
    this.clCustom = clCustom;
    this.ivChip = ivChip;
    this.sp1 = sp1;
    this.tvButton = tvButton;
    this.tvChip = tvChip;
    this.tvDesc = tvDesc;
    this.tvProgress = tvProgress;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemDialogCollectCardTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogCollectCardTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the addView below throws. With false, parent
    // only supplies LayoutParams and the caller adds the view later.
    View root = inflater.inflate(R.layout.item_dialog_collect_card_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogCollectCardTaskBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a failed lookup can be reported.
    int id;
    // Lookups run in field order. If tv_chip and v_line are both absent, the lookups for
    // cl_custom, iv_chip, sp_1 and tv_button succeed and the message names tv_chip.
    missingId: {
      id = R.id.cl_custom;
      ConstraintLayout clCustom = ViewBindings.findChildViewById(rootView, id);
      if (clCustom == null) {
        break missingId;
      }

      id = R.id.iv_chip;
      ImageView ivChip = ViewBindings.findChildViewById(rootView, id);
      if (ivChip == null) {
        break missingId;
      }

      id = R.id.sp_1;
      Space sp1 = ViewBindings.findChildViewById(rootView, id);
      if (sp1 == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_chip;
      TextView tvChip = ViewBindings.findChildViewById(rootView, id);
      if (tvChip == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Only now is rootView cast, so when every child is found, a root of another type throws
      // ClassCastException here instead of returning.
      return new ItemDialogCollectCardTaskBinding((ConstraintLayout) rootView, clCustom, ivChip,
          sp1, tvButton, tvChip, tvDesc, tvProgress, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
