/*
 * Binds the gift_list_dialog layout to eight typed child references under a ConstraintLayout root.
 * Among them are a ShapeView, an ImageView with id close, a Guideline, a RecyclerView, a Space and
 * three TextViews. inflate builds the tree from the layout and passes its root to bind. bind looks
 * the children up in declaration order and builds the object through the private constructor, or
 * throws NullPointerException naming the first absent id. The object keeps only these final
 * references.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ShapeView;

public final class GiftListDialogBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView bg;

  @NonNull
  public final ImageView close;

  /**
   * A Guideline is itself a view in the tree, so bind requires it under gl_line like any other
   * child.
   */
  @NonNull
  public final Guideline glLine;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvBj;

  @NonNull
  public final TextView tvCatchdoll;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so instances come only from bind, after each argument has been found non-null.
   */
  private GiftListDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView bg,
      @NonNull ImageView close, @NonNull Guideline glLine, @NonNull RecyclerView rvList,
      @NonNull Space space, @NonNull TextView tvBj, @NonNull TextView tvCatchdoll,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.bg = bg;
    this.close = close;
    this.glLine = glLine;
    this.rvList = rvList;
    this.space = space;
    this.tvBj = tvBj;
    this.tvCatchdoll = tvCatchdoll;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root; attachToParent true with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.gift_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftListDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.bg;
      // findChildViewById searches below rootView and returns null on no match; a view of another
      // type under this id throws ClassCastException on assignment instead.
      ShapeView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.gl_line;
      Guideline glLine = ViewBindings.findChildViewById(rootView, id);
      if (glLine == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_bj;
      TextView tvBj = ViewBindings.findChildViewById(rootView, id);
      if (tvBj == null) {
        break missingId;
      }

      id = R.id.tv_catchdoll;
      TextView tvCatchdoll = ViewBindings.findChildViewById(rootView, id);
      if (tvCatchdoll == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // All eight children are non-null here; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new GiftListDialogBinding((ConstraintLayout) rootView, bg, close, glLine, rvList,
          space, tvBj, tvCatchdoll, tvTips);
    }
    // Reached only through a break, with id holding the first failed lookup. For example, if both
    // close and tv_tips were missing, the message names close, because close is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
