/*
 * Gives typed access to the ac_wawa_room layout: its ConstraintLayout root and the FrameLayout
 * with id fl_doll. The two inflate overloads inflate the layout and then call bind, which checks
 * that the child exists before the private constructor runs.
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
 * A view binding for the layout <pre><code>ac_wawa_room.xml</code></pre>.
 */
public final class AcWawaRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flDoll;

  private AcWawaRoomBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flDoll) {
    this.rootView = rootView;
    this.flDoll = flDoll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcWawaRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcWawaRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, with the parent used only for layout parameters. It is
    // attached afterwards when asked, so attachToParent true needs a non-null parent or addView
    // throws.
    View root = inflater.inflate(R.layout.ac_wawa_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcWawaRoomBinding bind(@NonNull View rootView) {
    // On a missing view, falls through and throws with that view's resource name.
    int id;
    missingId: {
      id = R.id.fl_doll;
      FrameLayout flDoll = ViewBindings.findChildViewById(rootView, id);
      if (flDoll == null) {
        break missingId;
      }

      // This line runs only when fl_doll was found. The cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new AcWawaRoomBinding((ConstraintLayout) rootView, flDoll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
