/*
 * Binds the fr_main_child layout: inflate builds the tree and passes it to bind, which looks up
 * iv_1, recyclerView and sv_top beneath the root in that order. It throws with the name of the
 * first missing one. The root must be a ConstraintLayout, since bind casts it to fill rootView.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ShapeView;

public final class FrMainChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeView svTop;

  /**
   * Called only from bind, once all three lookups have succeeded.
   */
  private FrMainChildBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv1,
      @NonNull RecyclerView recyclerView, @NonNull ShapeView svTop) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.recyclerView = recyclerView;
    this.svTop = svTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrMainChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrMainChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root gets layout params for parent; it is
    // appended only when attachToParent is true.
    View root = inflater.inflate(R.layout.fr_main_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrMainChildBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; its id is reported below.
    int id;
    missingId: {
      // Example: if iv_1 is found but recyclerView is not, the block is left with id set to
      // R.id.recyclerView, and the message ends with that name.
      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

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

      // Unlike FrMainBinding there is no separate root field: the cast root is reachable only
      // through getRoot().
      return new FrMainChildBinding((ConstraintLayout) rootView, iv1, recyclerView, svTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
