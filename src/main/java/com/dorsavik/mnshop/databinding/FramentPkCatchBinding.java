/*
 * Binds the frament_pk_catch layout to two PKCatchLayout children, catch_1 and catch_2, under a
 * ConstraintLayout root. inflate builds the tree and calls bind, which looks up catch_1 before
 * catch_2. When both are absent, the error therefore names catch_1.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.PKCatchLayout;

public final class FramentPkCatchBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PKCatchLayout catch1;

  @NonNull
  public final PKCatchLayout catch2;

  /**
   * Private, so both children reach it only after bind has found them non-null.
   */
  private FramentPkCatchBinding(@NonNull ConstraintLayout rootView, @NonNull PKCatchLayout catch1,
      @NonNull PKCatchLayout catch2) {
    this.rootView = rootView;
    this.catch1 = catch1;
    this.catch2 = catch2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramentPkCatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramentPkCatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params; attachToParent true with a null parent
    // throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.frament_pk_catch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramentPkCatchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.catch_1;
      // findChildViewById searches below the root and returns null when no view has the id; a view
      // with this id that is not a PKCatchLayout throws ClassCastException here.
      PKCatchLayout catch1 = ViewBindings.findChildViewById(rootView, id);
      if (catch1 == null) {
        break missingId;
      }

      id = R.id.catch_2;
      PKCatchLayout catch2 = ViewBindings.findChildViewById(rootView, id);
      if (catch2 == null) {
        break missingId;
      }

      // Both children are known non-null here; the cast still throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FramentPkCatchBinding((ConstraintLayout) rootView, catch1, catch2);
    }
    // Runs only after a break, with id still set to the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
