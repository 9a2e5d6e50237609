/*
 * Exposes the ac_welcome layout's ConstraintLayout root and its ImageView with id view_bg as final
 * fields. Every entry point, whether an inflate overload or a direct call with an existing view,
 * passes through bind, which throws if view_bg is absent.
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

/**
 * A view binding for the layout <pre><code>ac_welcome.xml</code></pre>.
 */
public final class AcWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView viewBg;

  private AcWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView viewBg) {
    this.rootView = rootView;
    this.viewBg = viewBg;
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
  public static AcWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater never attaches the view itself. Attaching is
    // done by the explicit addView below, which throws on a null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.ac_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcWelcomeBinding bind(@NonNull View rootView) {
    // On a missing view, falls through and throws with that view's resource name.
    int id;
    missingId: {
      id = R.id.view_bg;
      ImageView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // This line is reached only after view_bg resolves. The root must be a ConstraintLayout for
      // this cast, or a ClassCastException replaces the usual missing-view error.
      return new AcWelcomeBinding((ConstraintLayout) rootView, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
