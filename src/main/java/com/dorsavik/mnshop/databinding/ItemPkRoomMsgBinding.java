/*
 * Binds R.layout.item_pk_room_msg, whose root ConstraintLayout holds a nested ConstraintLayout
 * clMsg and a TextView tvMsg. inflate creates the tree and calls bind, which resolves both ids in
 * order and throws a NullPointerException naming the first one it cannot find.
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

public final class ItemPkRoomMsgBinding implements ViewBinding {
  /**
   * The layout root; it is distinct from clMsg, which is a child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMsg;

  @NonNull
  public final TextView tvMsg;

  /**
   * Reached only from bind with both views already found.
   */
  private ItemPkRoomMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMsg, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.clMsg = clMsg;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPkRoomMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller places getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPkRoomMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the item root that bind expects.
    View root = inflater.inflate(R.layout.item_pk_room_msg, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPkRoomMsgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. With cl_msg
    // absent, tv_msg is never searched.
    missingId: {
      id = R.id.cl_msg;
      ConstraintLayout clMsg = ViewBindings.findChildViewById(rootView, id);
      if (clMsg == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // Runs only when both children exist; the root cast is the final check.
      return new ItemPkRoomMsgBinding((ConstraintLayout) rootView, clMsg, tvMsg);
    }
    // Resolves the failed id to its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
