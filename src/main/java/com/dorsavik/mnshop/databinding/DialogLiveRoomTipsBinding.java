/*
 * Gives typed access to three required children of the dialog_live_room_tips layout. inflate
 * creates the tree and passes its root to bind, which finds base, close and v_click and builds the
 * holder only when all three exist. A missing child ends in a NullPointerException naming the
 * first absent ID, so a returned holder never has null fields.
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

public final class DialogLiveRoomTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView base;

  @NonNull
  public final ImageView close;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vClick;

  private DialogLiveRoomTipsBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView base,
      @NonNull ImageView close, @NonNull View vClick) {
    this.rootLayout = rootLayout;
    this.base = base;
    this.close = close;
    this.vClick = vClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogLiveRoomTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveRoomTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives false so that it returns the layout root itself; attaching is done by
    // hand below, and only when asked.
    View root = inflater.inflate(R.layout.dialog_live_room_tips, parent, false);
    // attachToParent set with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveRoomTipsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // Example: if close is absent, id is left at the close ID when the break happens, and the
    // exception names close even if v_click is also missing.
    missingId: {
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.v_click;
      View vClick = ViewBindings.findChildViewById(rootView, id);
      if (vClick == null) {
        break missingId;
      }

      // Throws ClassCastException, not the missing-view exception, if the root passed to bind is
      // not a ConstraintLayout.
      return new DialogLiveRoomTipsBinding((ConstraintLayout) rootView, base, close, vClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
