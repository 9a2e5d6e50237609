/*
 * Binds the collect-card layout to twelve typed child views under a ConstraintLayout root: a
 * FrameLayout, seven ImageViews, a Space, a TickerView, an AppCompatImageView and a ViewPager2.
 * Both inflate overloads end in bind, and callers can also pass bind a view that already exists.
 * bind resolves every child by id before it builds the binding, so a binding it returns never has
 * a missing child.
 */
package com.zalnelin.quzhua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnelin.quzhua.R;
import com.robinhood.ticker.TickerView;

public final class AcCollectCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameCard;

  @NonNull
  public final ImageView ivCatalog;

  @NonNull
  public final ImageView ivChip;

  @NonNull
  public final ImageView ivIdentify;

  @NonNull
  public final ImageView ivPageLeft;

  @NonNull
  public final ImageView ivPageRight;

  @NonNull
  public final ImageView ivReceive;

  @NonNull
  public final ImageView ivStatement;

  @NonNull
  public final Space sp1;

  @NonNull
  public final TickerView tvChip;

  @NonNull
  public final AppCompatImageView vBottom;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Stores the views as given with no checks, because bind is the path that ensures none is null.
   */
  public AcCollectCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameCard, @NonNull ImageView ivCatalog, @NonNull ImageView ivChip,
      @NonNull ImageView ivIdentify, @NonNull ImageView ivPageLeft,
      @NonNull ImageView ivPageRight, @NonNull ImageView ivReceive,
      @NonNull ImageView ivStatement, @NonNull Space sp1, @NonNull TickerView tvChip,
      @NonNull AppCompatImageView vBottom, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.frameCard = frameCard;
    this.ivCatalog = ivCatalog;
    this.ivChip = ivChip;
    this.ivIdentify = ivIdentify;
    this.ivPageLeft = ivPageLeft;
    this.ivPageRight = ivPageRight;
    this.ivReceive = ivReceive;
    this.ivStatement = ivStatement;
    this.sp1 = sp1;
    this.tvChip = tvChip;
    this.vBottom = vBottom;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcCollectCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no parent to supply its
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcCollectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so that layout params are built for it, while attaching waits for
    // the flag check.
    View root = inflater.inflate(R.layout.ac_collect_card, parent, false);
    // If attachToParent is true and parent is null, the call to addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order and stops at the first missing one; throws in that
   * case.
   */
  @NonNull
  public static AcCollectCardBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup skip the return and go straight to the error path, with id
    // still set to the view that was not found.
    missingId: {
      // The lookup order decides which id is reported when several are missing, because the first
      // one in the sequence wins. For example, if both iv_chip and vp are absent, the message
      // names iv_chip.
      id = R.id.frame_card;
      FrameLayout frameCard = ViewBindings.findChildViewById(rootView, id);
      if (frameCard == null) {
        break missingId;
      }

      id = R.id.iv_catalog;
      ImageView ivCatalog = ViewBindings.findChildViewById(rootView, id);
      if (ivCatalog == null) {
        break missingId;
      }

      id = R.id.iv_chip;
      ImageView ivChip = ViewBindings.findChildViewById(rootView, id);
      if (ivChip == null) {
        break missingId;
      }

      id = R.id.iv_identify;
      ImageView ivIdentify = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentify == null) {
        break missingId;
      }

      id = R.id.iv_page_left;
      ImageView ivPageLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivPageLeft == null) {
        break missingId;
      }

      id = R.id.iv_page_right;
      ImageView ivPageRight = ViewBindings.findChildViewById(rootView, id);
      if (ivPageRight == null) {
        break missingId;
      }

      id = R.id.iv_receive;
      ImageView ivReceive = ViewBindings.findChildViewById(rootView, id);
      if (ivReceive == null) {
        break missingId;
      }

      id = R.id.iv_statement;
      ImageView ivStatement = ViewBindings.findChildViewById(rootView, id);
      if (ivStatement == null) {
        break missingId;
      }

      // The Space is required too, so a layout without sp_1 makes bind throw.
      id = R.id.sp_1;
      Space sp1 = ViewBindings.findChildViewById(rootView, id);
      if (sp1 == null) {
        break missingId;
      }

      id = R.id.tv_chip;
      // The generic lookup only checks that the view exists, so a view of another type under
      // tv_chip fails the assignment with a ClassCastException.
      TickerView tvChip = ViewBindings.findChildViewById(rootView, id);
      if (tvChip == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      AppCompatImageView vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order, and because seven of them are
      // ImageViews, a swap would still compile.
      return new AcCollectCardBinding((ConstraintLayout) rootView, frameCard, ivCatalog, ivChip,
          ivIdentify, ivPageLeft, ivPageRight, ivReceive, ivStatement, sp1, tvChip, vBottom, vp);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
