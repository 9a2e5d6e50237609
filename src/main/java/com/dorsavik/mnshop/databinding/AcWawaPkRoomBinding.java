/*
 * Wraps the ac_wawa_pk_room layout so callers reach its ConstraintLayout root and its FrameLayout
 * child as typed fields. Both inflate overloads end in bind, which looks the child up by id and
 * builds the instance through the private constructor.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;

/**
 * A view binding for the layout <pre><code>ac_wawa_pk_room.xml</code></pre>.
 */
public final class AcWawaPkRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frame;

  private AcWawaPkRoomBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.frame = frame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcWawaPkRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcWawaPkRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here, and attaching is done by addView below.
    // Passing attachToParent as true with a null parent therefore throws a NullPointerException.
    View root = inflater.inflate(R.layout.ac_wawa_pk_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcWawaPkRoomBinding bind(@NonNull View rootView) {
    // On a missing view, falls through and throws with that view's resource name.
    int id;
    missingId: {
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout. Any other root type throws a
      // ClassCastException here instead of the missing-view message.
      return new AcWawaPkRoomBinding((ConstraintLayout) rootView, frame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
