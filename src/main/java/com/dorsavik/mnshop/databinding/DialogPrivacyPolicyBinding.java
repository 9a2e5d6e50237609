/*
 * Binds the six required children of dialog_privacy_policy, two Space views among them, to public
 * final fields. inflate produces the view tree and always delegates to bind. bind checks ids in a
 * fixed order and either constructs the binding from all six or throws naming the first it could
 * not find.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ShapeText;

public final class DialogPrivacyPolicyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as ViewBinding requires, while the children are
   * public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final ShapeText tvAgree;

  @NonNull
  public final ShapeText tvNotAgree;

  @NonNull
  public final TextView tvXieyi;

  /**
   * Typed only as View, so callers get no subclass methods without a cast.
   */
  @NonNull
  public final View vBg;

  private DialogPrivacyPolicyBinding(@NonNull ConstraintLayout rootView, @NonNull Space space1,
      @NonNull Space space2, @NonNull ShapeText tvAgree, @NonNull ShapeText tvNotAgree,
      @NonNull TextView tvXieyi, @NonNull View vBg) {
    this.rootView = rootView;
    this.space1 = space1;
    this.space2 = space2;
    this.tvAgree = tvAgree;
    this.tvNotAgree = tvNotAgree;
    this.tvXieyi = tvXieyi;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to compute layout params; attaching with true would make inflate
    // return parent, and bind would then look up ids under the wrong view.
    View root = inflater.inflate(R.layout.dialog_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The ids are tried in the same order as the constructor parameters; reordering changes which
    // id is reported when several are missing, not whether bind throws.
    missingId: {
      id = R.id.space1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      ShapeText tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_not_agree;
      ShapeText tvNotAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAgree == null) {
        break missingId;
      }

      id = R.id.tv_xieyi;
      TextView tvXieyi = ViewBindings.findChildViewById(rootView, id);
      if (tvXieyi == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // Constructed only after all six lookups succeeded.
      return new DialogPrivacyPolicyBinding((ConstraintLayout) rootView, space1, space2, tvAgree,
          tvNotAgree, tvXieyi, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
