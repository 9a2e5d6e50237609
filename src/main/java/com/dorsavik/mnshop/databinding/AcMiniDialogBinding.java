/*
 * Binds the ac_mini_dialog layout, which exposes no child views, so the binding only carries the
 * ConstraintLayout root. inflate creates that root and passes it to bind, which checks it for null
 * and casts it.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.mnshop.R;

public final class AcMiniDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AcMiniDialogBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcMiniDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The resulting root is detached and has no container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMiniDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_mini_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcMiniDialogBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this null check is the only validation; it throws a
    // NullPointerException whose message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new AcMiniDialogBinding((ConstraintLayout) rootView);
  }
}
