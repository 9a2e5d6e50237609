/*
 * Binds R.layout.item_person_avatar and holds two required children, cvAvatar and ivSelect.
 * inflate creates the tree and calls bind, which finds both by id and throws a
 * NullPointerException naming whichever it cannot find first.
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
import com.dorsavik.mnshop.view.CusImageView;

public final class ItemPersonAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView cvAvatar;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Called only from bind once both lookups have succeeded.
   */
  private ItemPersonAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull CusImageView cvAvatar,
      @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.cvAvatar = cvAvatar;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the item root is what bind receives; addView below attaches it
    // only on request.
    View root = inflater.inflate(R.layout.item_person_avatar, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonAvatarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // cv_avatar is checked first, so if both views are missing the message names cv_avatar.
    missingId: {
      id = R.id.cv_avatar;
      CusImageView cvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvAvatar == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after both views are found.
      return new ItemPersonAvatarBinding((ConstraintLayout) rootView, cvAvatar, ivSelect);
    }
    // Converts the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
