/*
 * Binds the card identify dialog layout to fourteen typed child views under a ConstraintLayout
 * root. These include a Lottie animation view, a StaggeredGridRecyclerView, a TickerView, a
 * ShapeView and five TextViews. The inflate overloads build the tree from the dialog_card_identify
 * resource and pass it to bind. bind resolves every child in field order and returns a binding
 * only if all fourteen are present, so code holding a binding can use every field without null
 * checks.
 */
package com.zalnelin.quzhua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnelin.quzhua.R;
import com.zalnelin.quzhua.view.ShapeView;
import com.zalnelin.quzhua.view.StaggeredGridRecyclerView;
import com.robinhood.ticker.TickerView;

public final class DialogCardIdentifyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivChip;

  /**
   * The layout must place a LottieAnimationView under iv_icon_no, otherwise the assignment in bind
   * throws a ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ivIconNo;

  @NonNull
  public final LinearLayout llIdentify;

  /**
   * The view under recyclerView must be this class or a subclass of it for the assignment in bind
   * to succeed.
   */
  @NonNull
  public final StaggeredGridRecyclerView recyclerView;

  @NonNull
  public final Space sp1;

  @NonNull
  public final Space sp2;

  @NonNull
  public final TickerView tvChip;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvIdentify10;

  @NonNull
  public final TextView tvIdentify100;

  @NonNull
  public final TextView tvTake;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ShapeView viewBg;

  /**
   * Stores each view as passed with no checks, because bind is what guarantees they are all
   * non-null.
   */
  public DialogCardIdentifyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ImageView ivChip, @NonNull LottieAnimationView ivIconNo,
      @NonNull LinearLayout llIdentify, @NonNull StaggeredGridRecyclerView recyclerView,
      @NonNull Space sp1, @NonNull Space sp2, @NonNull TickerView tvChip,
      @NonNull TextView tvDesc, @NonNull TextView tvIdentify10, @NonNull TextView tvIdentify100,
      @NonNull TextView tvTake, @NonNull TextView tvTitle, @NonNull ShapeView viewBg) {
    this.rootView = rootView;
    this.close = close;
    this.ivChip = ivChip;
    this.ivIconNo = ivIconNo;
    this.llIdentify = llIdentify;
    this.recyclerView = recyclerView;
    this.sp1 = sp1;
    this.sp2 = sp2;
    this.tvChip = tvChip;
    this.tvDesc = tvDesc;
    this.tvIdentify10 = tvIdentify10;
    this.tvIdentify100 = tvIdentify100;
    this.tvTake = tvTake;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardIdentifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root has no parent to build its layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardIdentifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are built for it, and attaching is left to the
    // flag check.
    View root = inflater.inflate(R.layout.dialog_card_identify, parent, false);
    // If attachToParent is true and parent is null, the call to addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is looked up in turn; a missing one stops the search and throws.
   */
  @NonNull
  public static DialogCardIdentifyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block routes every failed lookup to the code after it, with id still naming the
    // view that was not found.
    missingId: {
      // Lookups run in field order. For example, if close and view_bg are both missing, close is
      // reported because its lookup runs first and breaks out.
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

      id = R.id.iv_icon_no;
      LottieAnimationView ivIconNo = ViewBindings.findChildViewById(rootView, id);
      if (ivIconNo == null) {
        break missingId;
      }

      id = R.id.ll_identify;
      LinearLayout llIdentify = ViewBindings.findChildViewById(rootView, id);
      if (llIdentify == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      StaggeredGridRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Both Space views are required, so removing sp_1 or sp_2 from the layout makes bind throw.
      id = R.id.sp_1;
      Space sp1 = ViewBindings.findChildViewById(rootView, id);
      if (sp1 == null) {
        break missingId;
      }

      id = R.id.sp_2;
      Space sp2 = ViewBindings.findChildViewById(rootView, id);
      if (sp2 == null) {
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

      id = R.id.tv_identify_10;
      TextView tvIdentify10 = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentify10 == null) {
        break missingId;
      }

      id = R.id.tv_identify_100;
      TextView tvIdentify100 = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentify100 == null) {
        break missingId;
      }

      id = R.id.tv_take;
      TextView tvTake = ViewBindings.findChildViewById(rootView, id);
      if (tvTake == null) {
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

      // The arguments follow the constructor order, and because five TextViews and two Spaces
      // share types, the compiler cannot catch a swap between them.
      return new DialogCardIdentifyBinding((ConstraintLayout) rootView, close, ivChip, ivIconNo,
          llIdentify, recyclerView, sp1, sp2, tvChip, tvDesc, tvIdentify10, tvIdentify100, tvTake,
          tvTitle, viewBg);
    }
    // getResourceName gives the package:type/name of the failed id, which goes into the thrown
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
