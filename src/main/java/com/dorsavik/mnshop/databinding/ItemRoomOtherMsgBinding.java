/*
 * Binds the item_room_other_msg row layout: a ConstraintLayout root with three required children,
 * civAvatar, tvMsg and tvNick. Both inflate methods funnel into bind, which checks the children in
 * that order. It builds the binding only if all three are found and otherwise throws a
 * NullPointerException naming the first one missing.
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
import com.dorsavik.mnshop.view.CusImageView;

public final class ItemRoomOtherMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView civAvatar;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvNick;

  private ItemRoomOtherMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull CusImageView civAvatar, @NonNull TextView tvMsg, @NonNull TextView tvNick) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.tvMsg = tvMsg;
    this.tvNick = tvNick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomOtherMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomOtherMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and attached, if asked, through parent.addView. This
    // lets the method return the row rather than the parent, which LayoutInflater.inflate returns
    // when it attaches.
    View root = inflater.inflate(R.layout.item_room_other_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomOtherMsgBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.civ_avatar;
      CusImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      // tv_msg is looked up as a plain TextView here. Because findChildViewById casts to the
      // requested type, a view at this ID that is not a TextView fails with ClassCastException on
      // this assignment.
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      return new ItemRoomOtherMsgBinding((ConstraintLayout) rootView, civAvatar, tvMsg, tvNick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
