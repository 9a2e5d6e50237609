/*
 * Binds the fr_main_child_other layout, which has the same recyclerView and sv_top ids as
 * fr_main_child but no iv_1 lookup. inflate creates the tree and bind looks up both ids beneath
 * the root, throwing with the name of the first id it cannot find.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ShapeView;

public final class FrMainChildOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeView svTop;

  /**
   * Private; bind is the only way in, so both view references are non-null once built.
   */
  private FrMainChildOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ShapeView svTop) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.svTop = svTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrMainChildOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrMainChildOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate-then-optionally-append step as the other bindings, so the root gets layout
    // params for parent even when left unattached.
    View root = inflater.inflate(R.layout.fr_main_child_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrMainChildOtherBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; its id is reported below.
    int id;
    missingId: {
      // Checked first, so if both views are absent the error names recyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sv_top;
      ShapeView svTop = ViewBindings.findChildViewById(rootView, id);
      if (svTop == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout, and only after
      // both lookups pass.
      return new FrMainChildOtherBinding((ConstraintLayout) rootView, recyclerView, svTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
