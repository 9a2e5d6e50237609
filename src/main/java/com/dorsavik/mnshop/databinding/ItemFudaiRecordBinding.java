/*
 * Binds the item_fudai_record layout into a holder with four child views: a CusImageView, an
 * ImageView and two TextViews under a ConstraintLayout root. Callers either inflate through one of
 * the inflate overloads, which always finish in bind, or pass an already inflated root straight to
 * bind. bind returns a holder only after all four ids resolve and throws otherwise.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.CusImageView;

public final class ItemFudaiRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView civAvatar;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDollName;

  @NonNull
  public final TextView tvNick;

  private ItemFudaiRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CusImageView civAvatar, @NonNull ImageView ivIcon, @NonNull TextView tvDollName,
      @NonNull TextView tvNick) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.ivIcon = ivIcon;
    this.tvDollName = tvDollName;
    this.tvNick = tvNick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFudaiRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view whose root LayoutParams are not taken from the XML until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFudaiRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root that bind expects. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_fudai_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFudaiRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.civ_avatar;
      CusImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_doll_name;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      // The root is cast, not checked, so a root of any other class throws ClassCastException
      // here.
      return new ItemFudaiRecordBinding((ConstraintLayout) rootView, civAvatar, ivIcon, tvDollName,
          tvNick);
    }
    // getResourceName yields a name such as package:id/tv_doll_name, so the exception identifies
    // the first absent view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
