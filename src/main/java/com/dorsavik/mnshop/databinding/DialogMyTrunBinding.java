/*
 * Holds typed references to the views of the dialog_my_trun layout: a ConstraintLayout root, one
 * ImageView, two ShapeText views, two Space views and a TextView. The inflate overloads inflate
 * the layout and hand its root to bind. bind resolves the six children in a fixed order and
 * returns the holder only if all are present; otherwise it throws a NullPointerException naming
 * the first absent id. The two Space children are separate ids, so each must exist on its own.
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

public final class DialogMyTrunBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  @NonNull
  public final Space space;

  @NonNull
  public final Space space2;

  @NonNull
  public final TextView time;

  private DialogMyTrunBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull ShapeText negative, @NonNull ShapeText positive, @NonNull Space space,
      @NonNull Space space2, @NonNull TextView time) {
    this.rootView = rootView;
    this.base = base;
    this.negative = negative;
    this.positive = positive;
    this.space = space;
    this.space2 = space2;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyTrunBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes have no
    // LayoutParams to fill.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyTrunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the returned View is the layout root that bind
    // expects, not parent.
    View root = inflater.inflate(R.layout.dialog_my_trun, parent, false);
    // Attaching is done here, before bind; a bind failure therefore still leaves root attached to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyTrunBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The six ids are tried as base, negative, positive, space, space2, time; for example, with
      // both space2 and time missing, only space2 is reported.
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.negative;
      ShapeText negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      ShapeText positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space2;
      // findChildViewById searches descendants of rootView, so space2 can be nested at any depth
      // but cannot be rootView itself.
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast assumes the root element of dialog_my_trun is a ConstraintLayout; any other type
      // raises ClassCastException here.
      return new DialogMyTrunBinding((ConstraintLayout) rootView, base, negative, positive, space,
          space2, time);
    }
    // getResourceName converts the failed id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
