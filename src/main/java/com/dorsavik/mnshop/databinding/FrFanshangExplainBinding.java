/*
 * Inflates fr_fanshang_explain and binds its one TextView beside the root ConstraintLayout. Both
 * inflate overloads build the tree and end in bind, which throws if the TextView cannot be found.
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

public final class FrFanshangExplainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public and final: callers change the text through this reference, and it is never null once
   * the binding exists.
   */
  @NonNull
  public final TextView tvExplain;

  private FrFanshangExplainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvExplain) {
    this.rootView = rootView;
    this.tvExplain = tvExplain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrFanshangExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrFanshangExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate detached so that the layout root, not parent, is returned. Then attach only when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fr_fanshang_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrFanshangExplainBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.tv_explain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      // The only success path. The cast assumes the root is a ConstraintLayout, or
      // ClassCastException is thrown.
      return new FrFanshangExplainBinding((ConstraintLayout) rootView, tvExplain);
    }
    // Reached only via the break, so id is R.id.tv_explain, and the message reads like Missing
    // required view with ID: package:id/tv_explain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
