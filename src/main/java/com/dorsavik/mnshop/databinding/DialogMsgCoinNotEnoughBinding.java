/*
 * Holds typed references to the views of the dialog_msg_coin_not_enough layout: a ConstraintLayout
 * root, two ImageViews, one ShapeText, a Space and a TextView. inflate creates the view tree and
 * forwards it to bind. bind checks each required child by id and either returns a holder whose
 * fields are all non-null or throws a NullPointerException naming the first id not found. The
 * holder keeps no other state, so one instance stays valid for as long as its view tree does.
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
import com.dorsavik.mnshop.view.ShapeText;

public final class DialogMsgCoinNotEnoughBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ShapeText positive;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView title;

  private DialogMsgCoinNotEnoughBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull ImageView close, @NonNull ShapeText positive, @NonNull Space space,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.base = base;
    this.close = close;
    this.positive = positive;
    this.space = space;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMsgCoinNotEnoughBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout attributes that need a parent's LayoutParams are dropped from the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMsgCoinNotEnoughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching LayoutParams; attachToRoot is always false
    // here.
    View root = inflater.inflate(R.layout.dialog_msg_coin_not_enough, parent, false);
    // A null parent with attachToParent true fails at this addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMsgCoinNotEnoughBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order is base, close, positive, space, title; the first one that returns null
      // decides which id is reported.
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.positive;
      // positive is a ShapeText; if the layout gives this id a view of another type, the
      // assignment from the generic lookup fails with a ClassCastException instead of the
      // missing-view path.
      ShapeText positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast needs dialog_msg_coin_not_enough to have a ConstraintLayout as its top
      // element.
      return new DialogMsgCoinNotEnoughBinding((ConstraintLayout) rootView, base, close, positive,
          space, title);
    }
    // id is always set before each lookup, so at this point it names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
