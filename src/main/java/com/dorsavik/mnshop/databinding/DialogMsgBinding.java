/*
 * Holds typed references to the views of the dialog_msg layout: a ConstraintLayout root, a nested
 * ConstraintLayout (clBottom), a TextView, three ShapeText views and a Space. The inflate
 * overloads create the view tree and pass it to bind. bind resolves six required children by id in
 * a fixed order and stops at the first one absent, turning that id into a NullPointerException.
 * Unlike DialogMsgBaseBinding, title here is a ShapeText rather than a TextView, so callers cannot
 * share code that expects the same field types.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ShapeText;

public final class DialogMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final TextView message;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  @NonNull
  public final Space space;

  @NonNull
  public final ShapeText title;

  private DialogMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull TextView message, @NonNull ShapeText negative,
      @NonNull ShapeText positive, @NonNull Space space, @NonNull ShapeText title) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.message = message;
    this.negative = negative;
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
  public static DialogMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent LayoutParams and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the view handed to bind is the layout's
    // own root and not parent.
    View root = inflater.inflate(R.layout.dialog_msg, parent, false);
    // Attaching happens only after inflation succeeds; if bind then throws, root has already been
    // added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMsgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById searches every descendant of the root, so children nested inside
      // cl_bottom are found as well; only the root itself is never matched.
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      // Each lookup overwrites id before it runs, which is what lets the code after the block
      // report exactly which lookup failed.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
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

      id = R.id.title;
      ShapeText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All six lookups succeeded, so every field of the new holder is non-null, as the
      // annotations promise.
      return new DialogMsgBinding((ConstraintLayout) rootView, clBottom, message, negative,
          positive, space, title);
    }
    // For example, if space is missing but cl_bottom, message, negative and positive exist, id is
    // R.id.space and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
