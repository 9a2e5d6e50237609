/*
 * Binds the dialog_user_register layout, whose two required ImageView children bind locates after
 * either inflate overload builds the tree. A missing child stops bind with a NullPointerException
 * that names it.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;

public final class DialogUserRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final ImageView close;

  private DialogUserRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull ImageView close) {
    this.rootView = rootView;
    this.base = base;
    this.close = close;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind works on the root either way. addView follows only if
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_user_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Checks base before close, so if both are missing the error names R.id.base.
    missingId: {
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

      // The cast requires the layout root to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown here.
      return new DialogUserRegisterBinding((ConstraintLayout) rootView, base, close);
    }
    // Runs only after a break, with id set by the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
