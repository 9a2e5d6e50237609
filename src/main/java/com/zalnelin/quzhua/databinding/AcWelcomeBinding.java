/*
 * Binds the welcome layout, whose only bound view is its ConstraintLayout root, so bind performs
 * no child lookups. inflate builds the tree from the ac_welcome resource, adds it to the parent
 * when asked, and wraps it.
 */
package com.zalnelin.quzhua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnelin.quzhua.R;

public final class AcWelcomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public AcWelcomeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, and the flag check below decides whether the view is added to
    // the parent.
    View root = inflater.inflate(R.layout.ac_welcome, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcWelcomeBinding bind(@NonNull View rootView) {
    // A null root throws instead of giving a binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw a ClassCastException.
    return new AcWelcomeBinding((ConstraintLayout) rootView);
  }
}
