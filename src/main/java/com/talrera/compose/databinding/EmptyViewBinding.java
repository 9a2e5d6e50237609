/*
 * View binding for the empty-state layout, which exposes only its root ConstraintLayout.
 */
package com.talrera.compose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrera.compose.R;

/**
 * EmptyView的ViewBinding类
 */
@SuppressWarnings("all")
public final class EmptyViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public EmptyViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the view itself; a null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child views are looked up; a null root throws NullPointerException named rootView, and a
   * root that is not a ConstraintLayout fails the cast.
   */
  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    if (rootView != null) {
      return new EmptyViewBinding((ConstraintLayout) rootView);
    }

    throw new NullPointerException("rootView");
  }
}
