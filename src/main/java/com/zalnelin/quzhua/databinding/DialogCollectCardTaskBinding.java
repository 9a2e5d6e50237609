/*
 * Binds the dialog_collect_card_task layout to eleven final view references, including a
 * RecyclerView, a TickerView and a ShapeView alongside plain image, text, space and View fields.
 * Creation goes from inflate to bind to the constructor. bind resolves every id below the root in
 * the order the fields are declared, stops at the first absent one and turns it into a
 * NullPointerException that carries the resource name. No other state is kept, so one instance
 * stays tied to the single view tree it was bound from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnelin.quzhua.R;
import com.zalnelin.quzhua.view.ShapeView;
import com.robinhood.ticker.TickerView;

public final class DialogCollectCardTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivChip;

  /**
   * line1 and line2 are typed as plain View, so any view class under those ids satisfies bind.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Space sp1;

  @NonNull
  public final TextView tv1;

  /**
   * Typed as the ticker library's TickerView. If the view under tv_chip is another class, the
   * typed lookup in bind fails with a ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final TickerView tvChip;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ShapeView viewBg;

  public DialogCollectCardTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ImageView ivChip, @NonNull View line1, @NonNull View line2,
      @NonNull RecyclerView recyclerView, @NonNull Space sp1, @NonNull TextView tv1,
      @NonNull TickerView tvChip, @NonNull TextView tvDesc, @NonNull TextView tvTitle,
      @NonNull ShapeView viewBg) {
    this.rootView = rootView;
    this.close = close;
    this.ivChip = ivChip;
    this.line1 = line1;
    this.line2 = line2;
    this.recyclerView = recyclerView;
    this.sp1 = sp1;
    this.tv1 = tv1;
    this.tvChip = tvChip;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectCardTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectCardTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching. Attachment is done by addView below
    // only when asked, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_collect_card_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectCardTaskBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups follow, and id is updated before each, so a break at any of them leaves the
    // failing id for the message below. For example, a layout lacking only view_bg passes ten
    // checks and then reports view_bg.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_chip;
      ImageView ivChip = ViewBindings.findChildViewById(rootView, id);
      if (ivChip == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sp_1;
      Space sp1 = ViewBindings.findChildViewById(rootView, id);
      if (sp1 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_chip;
      TickerView tvChip = ViewBindings.findChildViewById(rootView, id);
      if (tvChip == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ShapeView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      return new DialogCollectCardTaskBinding((ConstraintLayout) rootView, close, ivChip, line1,
          line2, recyclerView, sp1, tv1, tvChip, tvDesc, tvTitle, viewBg);
    }
    // Reached only through a break. getResourceName gives the full resource name used in the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
