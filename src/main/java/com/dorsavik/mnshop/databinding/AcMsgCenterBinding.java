/*
 * Binds the ac_msg_center layout to its RecyclerView and toolbar under a ConstraintLayout root.
 * inflate creates the tree and delegates to bind, which looks up rv_msg and then toolbar. If
 * either lookup returns null it throws instead of returning a partial binding, so callers can use
 * both fields without checking for null.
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
import com.dorsavik.mnshop.view.AutoToolbar;

public final class AcMsgCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMsg;

  @NonNull
  public final AutoToolbar toolbar;

  /**
   * Private so that construction goes through bind, which guarantees both views are non-null.
   */
  private AcMsgCenterBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvMsg,
      @NonNull AutoToolbar toolbar) {
    this.rootView = rootView;
    this.rvMsg = rvMsg;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcMsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is returned detached and without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMsgCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is only a source of layout params at this point; attaching it in the following step
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.ac_msg_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcMsgCenterBinding bind(@NonNull View rootView) {
    // Set before each lookup; after a failed lookup it still holds the ID that was not found.
    int id;
    // Breaking out skips the return, and the ID recorded last (rv_msg, or toolbar if rv_msg was
    // found) is reported.
    missingId: {
      id = R.id.rv_msg;
      RecyclerView rvMsg = ViewBindings.findChildViewById(rootView, id);
      if (rvMsg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A non-ConstraintLayout root makes this cast throw ClassCastException.
      return new AcMsgCenterBinding((ConstraintLayout) rootView, rvMsg, toolbar);
    }
    // The resource name, not the raw integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
