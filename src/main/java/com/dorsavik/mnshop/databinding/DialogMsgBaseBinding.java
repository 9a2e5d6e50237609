/*
 * Holds typed references to the views of the dialog_msg_base layout: a ConstraintLayout root with
 * two TextViews and two ShapeText views. Either inflate overload builds the view tree and passes
 * it to bind, or a caller hands bind a tree it inflated itself. bind looks up each required child
 * by id and creates the immutable holder. If any child is absent it throws a NullPointerException
 * naming the first missing id, so a layout edit that drops an id fails on first use instead of
 * leaving a null field.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ShapeText;

public final class DialogMsgBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  @NonNull
  public final TextView title;

  private DialogMsgBaseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView message,
      @NonNull ShapeText negative, @NonNull ShapeText positive, @NonNull TextView title) {
    this.rootView = rootView;
    this.message = message;
    this.negative = negative;
    this.positive = positive;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMsgBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, so callers
    // that need them should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMsgBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies LayoutParams; the explicit
    // addView below does the attaching, which keeps the value passed to bind equal to the inflated
    // root rather than to the parent.
    View root = inflater.inflate(R.layout.dialog_msg_base, parent, false);
    // When attachToParent is true, parent has to be non-null for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMsgBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are tried in this order, so if message and title are both missing, the exception names
      // message.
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // gives a ClassCastException here.
      return new DialogMsgBaseBinding((ConstraintLayout) rootView, message, negative, positive,
          title);
    }
    // Reached only through a break, so id still holds the id that failed, and getResourceName
    // turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
