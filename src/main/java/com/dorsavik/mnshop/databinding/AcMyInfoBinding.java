/*
 * Binds the ac_my_info layout to twelve required child views: a CusImageView, an ImageView, two
 * plain Views, an AutoToolbar and seven TextViews, under a ConstraintLayout root. inflate produces
 * the tree and hands it to bind. bind resolves the IDs one at a time in declaration order and
 * builds the instance only when all twelve are found; the first missing one ends the attempt with
 * a NullPointerException naming that ID. The binding holds nothing but these references, so
 * repeated bind calls on the same root yield equivalent objects.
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
import com.dorsavik.mnshop.view.AutoToolbar;
import com.dorsavik.mnshop.view.CusImageView;

public final class AcMyInfoBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView civAvatar;

  @NonNull
  public final ImageView ivJiantou;

  /**
   * Typed as plain View because bind needs nothing more specific than View for this ID, and the
   * same goes for line2.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvBindPhone;

  @NonNull
  public final TextView tvBindPhoneTip;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvIdTip;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvNickTip;

  /**
   * Only bind calls this, and it passes views that have each been checked for null.
   */
  private AcMyInfoBinding(@NonNull ConstraintLayout rootView, @NonNull CusImageView civAvatar,
      @NonNull ImageView ivJiantou, @NonNull View line1, @NonNull View line2,
      @NonNull AutoToolbar toolbar, @NonNull TextView tvAvatar, @NonNull TextView tvBindPhone,
      @NonNull TextView tvBindPhoneTip, @NonNull TextView tvId, @NonNull TextView tvIdTip,
      @NonNull TextView tvNick, @NonNull TextView tvNickTip) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.ivJiantou = ivJiantou;
    this.line1 = line1;
    this.line2 = line2;
    this.toolbar = toolbar;
    this.tvAvatar = tvAvatar;
    this.tvBindPhone = tvBindPhone;
    this.tvBindPhoneTip = tvBindPhoneTip;
    this.tvId = tvId;
    this.tvIdTip = tvIdTip;
    this.tvNick = tvNick;
    this.tvNickTip = tvNickTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcMyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with no attachment, so the root's layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent so it can build matching layout params but does not attach; the
    // optional addView below does that and requires a non-null parent.
    View root = inflater.inflate(R.layout.ac_my_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcMyInfoBinding bind(@NonNull View rootView) {
    // Updated before each of the twelve lookups, so when one fails it holds exactly that ID for
    // the error message after the block.
    int id;
    // Any null lookup exits this labeled block and skips the return. Because checks run from
    // civ_avatar through tv_nick_tip, if line2 and tv_id are both absent, only line2 is reported.
    missingId: {
      id = R.id.civ_avatar;
      CusImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.iv_jiantou;
      ImageView ivJiantou = ViewBindings.findChildViewById(rootView, id);
      if (ivJiantou == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // The same toolbar ID is looked up by other bindings, but findChildViewById searches only
      // under this rootView, so the result belongs to this layout.
      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_avatar;
      TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_bind_phone;
      TextView tvBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhone == null) {
        break missingId;
      }

      id = R.id.tv_bind_phone_tip;
      TextView tvBindPhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhoneTip == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_id_tip;
      TextView tvIdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvIdTip == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_nick_tip;
      TextView tvNickTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNickTip == null) {
        break missingId;
      }

      // The root is cast rather than looked up by ID, and a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new AcMyInfoBinding((ConstraintLayout) rootView, civAvatar, ivJiantou, line1, line2,
          toolbar, tvAvatar, tvBindPhone, tvBindPhoneTip, tvId, tvIdTip, tvNick, tvNickTip);
    }
    // For example, if tv_bind_phone_tip is absent, getResourceName yields a name ending in
    // "id/tv_bind_phone_tip", which is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
