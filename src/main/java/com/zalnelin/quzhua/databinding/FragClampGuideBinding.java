/*
 * Binds the frag_clamp_guide layout, whose only required child is iv_doll; bind looks it up below
 * the root and either returns a binding holding both views or throws NullPointerException naming
 * iv_doll.
 */
package com.zalnelin.quzhua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnelin.quzhua.R;

public final class FragClampGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Declared as plain View, so bind accepts any view type under the iv_doll id, and callers must
   * cast it to use type-specific methods.
   */
  @NonNull
  public final View ivDoll;

  public FragClampGuideBinding(@NonNull ConstraintLayout rootLayout, @NonNull View ivDoll) {
    this.rootLayout = rootLayout;
    this.ivDoll = ivDoll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragClampGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragClampGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_clamp_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragClampGuideBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a failed lookup can be reported.
    int id;
    missingId: {
      id = R.id.iv_doll;
      View ivDoll = ViewBindings.findChildViewById(rootView, id);
      if (ivDoll == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after iv_doll is found, so a missing iv_doll is
      // reported before a wrong root type.
      return new FragClampGuideBinding((ConstraintLayout) rootView, ivDoll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
