/*
 * Binds the fr_fanshang_head layout to typed references: inflate builds the view tree and passes
 * its root to bind. bind finds the two ComposeTextView children and the RecyclerView by id, then
 * wraps them with the root in a holder of final fields. A caller can inflate new views or call
 * bind on a tree it already has; both paths end in the same lookup and the same failure when a
 * view is missing.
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
import com.dorsavik.mnshop.view.ComposeTextView;

public final class FrFanshangHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeTextView ct1;

  @NonNull
  public final ComposeTextView ct2;

  @NonNull
  public final RecyclerView rvHead;

  private FrFanshangHeadBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeTextView ct1,
      @NonNull ComposeTextView ct2, @NonNull RecyclerView rvHead) {
    this.rootView = rootView;
    this.ct1 = ct1;
    this.ct2 = ct2;
    this.rvHead = rvHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrFanshangHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrFanshangHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root's layout params are resolved against
    // parent, then attaches in the next step; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fr_fanshang_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrFanshangHeadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ct_1;
      ComposeTextView ct1 = ViewBindings.findChildViewById(rootView, id);
      if (ct1 == null) {
        break missingId;
      }

      id = R.id.ct_2;
      ComposeTextView ct2 = ViewBindings.findChildViewById(rootView, id);
      if (ct2 == null) {
        break missingId;
      }

      id = R.id.rv_head;
      RecyclerView rvHead = ViewBindings.findChildViewById(rootView, id);
      if (rvHead == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed; a root that is not a ConstraintLayout
      // fails here with a ClassCastException.
      return new FrFanshangHeadBinding((ConstraintLayout) rootView, ct1, ct2, rvHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
