/*
 * Wraps the dialog_update layout: the inflate overloads create the view tree, and bind pulls out
 * seven children by id before building the instance. These include a ScrollView, a Space and a
 * field typed as plain View. A missing child stops bind with a NullPointerException that names its
 * resource, so construction happens only once all seven are present.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ShapeText;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast, whatever class
   * the layout declares.
   */
  @NonNull
  public final View base;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  @NonNull
  public final ScrollView scMsg;

  @NonNull
  public final Space space2;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final ShapeText tvVersion;

  private DialogUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull View base,
      @NonNull ShapeText negative, @NonNull ShapeText positive, @NonNull ScrollView scMsg,
      @NonNull Space space2, @NonNull TextView tvMsg, @NonNull ShapeText tvVersion) {
    this.rootView = rootView;
    this.base = base;
    this.negative = negative;
    this.positive = positive;
    this.scMsg = scMsg;
    this.space2 = space2;
    this.tvMsg = tvMsg;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent exists; attaching is left to the check below. That
    // check calls addView only when attachToParent is true, and it throws a NullPointerException
    // if parent is then null.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null. For example, with base,
    // negative and positive found but sc_msg absent, control leaves the block with id equal to
    // R.id.sc_msg.
    missingId: {
      id = R.id.base;
      View base = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.sc_msg;
      ScrollView scMsg = ViewBindings.findChildViewById(rootView, id);
      if (scMsg == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_version;
      ShapeText tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new DialogUpdateBinding((ConstraintLayout) rootView, base, negative, positive, scMsg,
          space2, tvMsg, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
