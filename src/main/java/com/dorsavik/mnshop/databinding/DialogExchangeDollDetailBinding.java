/*
 * Binds the dialog_exchange_doll_detail layout to one object holding typed references to its root
 * ConstraintLayout and twelve child views. Both inflate overloads end in bind, and callers that
 * already hold an inflated tree can call bind directly. bind looks up each child by id once and
 * passes them all to the private constructor. If any id is absent, no instance is built and a
 * NullPointerException names the missing id.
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
import com.dorsavik.mnshop.view.ShapeView;

/**
 * Implementing ViewBinding lets generic code reach the layout's top view through getRoot without
 * knowing this concrete type.
 */
public final class DialogExchangeDollDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object that was passed to
   * bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivLeftArrow;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final RecyclerView rvDetailImages;

  @NonNull
  public final ShapeText stStock;

  @NonNull
  public final ShapeView svBase;

  @NonNull
  public final ShapeView svContent;

  @NonNull
  public final TextView tvDollName;

  @NonNull
  public final TextView tvExchangeTip;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreLabel;

  @NonNull
  public final View vOther;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private DialogExchangeDollDetailBinding(@NonNull ConstraintLayout root, @NonNull ImageView close,
      @NonNull ImageView ivLeftArrow, @NonNull ImageView ivRightArrow,
      @NonNull RecyclerView rvDetailImages, @NonNull ShapeText stStock, @NonNull ShapeView svBase,
      @NonNull ShapeView svContent, @NonNull TextView tvDollName, @NonNull TextView tvExchangeTip,
      @NonNull TextView tvScore, @NonNull TextView tvScoreLabel, @NonNull View vOther) {
    this.root = root;
    this.close = close;
    this.ivLeftArrow = ivLeftArrow;
    this.ivRightArrow = ivRightArrow;
    this.rvDetailImages = rvDetailImages;
    this.stStock = stStock;
    this.svBase = svBase;
    this.svContent = svContent;
    this.tvDollName = tvDollName;
    this.tvExchangeTip = tvExchangeTip;
    this.tvScore = tvScore;
    this.tvScoreLabel = tvScoreLabel;
    this.vOther = vOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root are not resolved against
   * any container, and nothing is attached; the caller places getRoot itself.
   */
  @NonNull
  public static DialogExchangeDollDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExchangeDollDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and addView below does it instead. With
    // attachToRoot true the inflater would return the parent, not the layout root, and bind would
    // search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_exchange_doll_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExchangeDollDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null.
    int id;
    // Lookups run in a fixed order, and the first null leaves the block at once. Later views are
    // never checked, so only one missing id is reported even when several are absent.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_left_arrow;
      ImageView ivLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftArrow == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.rv_detail_images;
      RecyclerView rvDetailImages = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailImages == null) {
        break missingId;
      }

      id = R.id.st_stock;
      ShapeText stStock = ViewBindings.findChildViewById(rootView, id);
      if (stStock == null) {
        break missingId;
      }

      id = R.id.sv_base;
      ShapeView svBase = ViewBindings.findChildViewById(rootView, id);
      if (svBase == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ShapeView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_doll_name;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      id = R.id.tv_exchange_tip;
      TextView tvExchangeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeTip == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_score_label;
      TextView tvScoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreLabel == null) {
        break missingId;
      }

      id = R.id.v_other;
      View vOther = ViewBindings.findChildViewById(rootView, id);
      if (vOther == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout. Any other root
      // throws ClassCastException here, but only after every child lookup has succeeded.
      return new DialogExchangeDollDetailBinding((ConstraintLayout) rootView, close, ivLeftArrow,
          ivRightArrow, rvDetailImages, stStock, svBase, svContent, tvDollName, tvExchangeTip,
          tvScore, tvScoreLabel, vOther);
    }
    // The id still holds the lookup that failed, so the message names the exact missing view, for
    // example "com.dorsavik.mnshop:id/tv_score".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
