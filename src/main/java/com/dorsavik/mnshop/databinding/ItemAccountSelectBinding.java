/*
 * Wraps the item_account_select layout, a ConstraintLayout root holding an avatar, two ShapeViews,
 * a ShapeText and two TextViews, as final typed fields. Both inflate overloads create the layout
 * and call bind on its root. bind resolves the six children by id one after another, and if one is
 * absent it stops and throws NullPointerException naming that id's resource. Fields are assigned
 * only in the private constructor, so they stay fixed for the binding's life.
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
import com.dorsavik.mnshop.view.ShapeText;
import com.dorsavik.mnshop.view.ShapeView;

public final class ItemAccountSelectBinding implements ViewBinding {
  /**
   * Exposed through getRoot; keeping it private means callers cannot replace the root reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView ivAvatar;

  @NonNull
  public final ShapeView svBackground;

  @NonNull
  public final ShapeView svBorder;

  @NonNull
  public final ShapeText tvLoginType;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUserId;

  private ItemAccountSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull CusImageView ivAvatar, @NonNull ShapeView svBackground, @NonNull ShapeView svBorder,
      @NonNull ShapeText tvLoginType, @NonNull TextView tvNickname, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.svBackground = svBackground;
    this.svBorder = svBorder;
    this.tvLoginType = tvLoginType;
    this.tvNickname = tvNickname;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView lets the parent supply layout params
    // while the attach step stays conditional.
    View root = inflater.inflate(R.layout.item_account_select, parent, false);
    // A null parent here with attachToParent true fails with NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The checks go iv_avatar, sv_background, sv_border, tv_login_type, tv_nickname, tv_user_id;
    // id always names the most recent lookup, which is the failing one when control breaks out.
    missingId: {
      id = R.id.iv_avatar;
      CusImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.sv_background;
      ShapeView svBackground = ViewBindings.findChildViewById(rootView, id);
      if (svBackground == null) {
        break missingId;
      }

      id = R.id.sv_border;
      ShapeView svBorder = ViewBindings.findChildViewById(rootView, id);
      if (svBorder == null) {
        break missingId;
      }

      id = R.id.tv_login_type;
      ShapeText tvLoginType = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginType == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // Only built after all six views were found; the root cast requires the inflated root to be
      // a ConstraintLayout.
      return new ItemAccountSelectBinding((ConstraintLayout) rootView, ivAvatar, svBackground,
          svBorder, tvLoginType, tvNickname, tvUserId);
    }
    // The resource name is read from the root's Resources, so the id must belong to this app's
    // resource table for the lookup to succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
