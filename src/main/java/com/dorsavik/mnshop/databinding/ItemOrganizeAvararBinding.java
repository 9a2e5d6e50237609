/*
 * Binds R.layout.item_organize_avarar and holds a ShapeableImageView, a plain ImageView, a
 * ShapeText and a TextView as final fields. inflate creates the tree, optionally attaches it, and
 * passes it to bind. bind looks up the four ids in order and throws a NullPointerException naming
 * the first missing one, so a constructed binding always has all four views.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ShapeText;

public final class ItemOrganizeAvararBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to ConstraintLayout only after every child
   * is found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ShapeText tvHomeowner;

  @NonNull
  public final TextView tvNick;

  /**
   * Private: instances come only from bind, after its null checks.
   */
  private ItemOrganizeAvararBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivDelete,
      @NonNull ShapeText tvHomeowner, @NonNull TextView tvNick) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivDelete = ivDelete;
    this.tvHomeowner = tvHomeowner;
    this.tvNick = tvNick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrganizeAvararBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrganizeAvararBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the item root for bind rather than the parent;
    // attaching is then done explicitly below.
    View root = inflater.inflate(R.layout.item_organize_avarar, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrganizeAvararBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first stores its id, so on a break id points to the absent view. If iv_avatar
    // exists but iv_delete does not, the message names iv_delete and tv_homeowner is never
    // searched.
    missingId: {
      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_homeowner;
      ShapeText tvHomeowner = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeowner == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      // Only reached when all four views were found; the cast can still fail if the root is not a
      // ConstraintLayout.
      return new ItemOrganizeAvararBinding((ConstraintLayout) rootView, ivAvatar, ivDelete,
          tvHomeowner, tvNick);
    }
    // Looks up the resource name of the failed id to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
