/*
 * Holds typed references to the five required children of dialog_privacy_policy2 and to its
 * ConstraintLayout root. Callers inflate through an inflate overload or pass an existing root to
 * bind. Both routes end in bind's checks, so once an instance exists none of its fields is null.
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
import com.dorsavik.mnshop.view.ShapeText;
import com.dorsavik.mnshop.view.ShapeView;

public final class DialogPrivacyPolicy2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeText tvAgree;

  @NonNull
  public final ShapeText tvNotAgree;

  @NonNull
  public final TextView tvXieyi3;

  @NonNull
  public final TextView tvXieyi4;

  @NonNull
  public final ShapeView vBg;

  private DialogPrivacyPolicy2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeText tvAgree, @NonNull ShapeText tvNotAgree, @NonNull TextView tvXieyi3,
      @NonNull TextView tvXieyi4, @NonNull ShapeView vBg) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvNotAgree = tvNotAgree;
    this.tvXieyi3 = tvXieyi3;
    this.tvXieyi4 = tvXieyi4;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicy2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller adds getRoot() to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicy2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_privacy_policy2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind also works on a view inflated elsewhere, as long as its root is a ConstraintLayout
   * holding all five ids; otherwise it throws NullPointerException for a missing id or
   * ClassCastException for the wrong root type.
   */
  @NonNull
  public static DialogPrivacyPolicy2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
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

      // Example: with tv_agree and tv_not_agree present and tv_xieyi3 absent, the break leaves id
      // at R.id.tv_xieyi3, so the exception names that view and tv_xieyi4 is never checked.
      id = R.id.tv_xieyi3;
      TextView tvXieyi3 = ViewBindings.findChildViewById(rootView, id);
      if (tvXieyi3 == null) {
        break missingId;
      }

      id = R.id.tv_xieyi4;
      TextView tvXieyi4 = ViewBindings.findChildViewById(rootView, id);
      if (tvXieyi4 == null) {
        break missingId;
      }

      id = R.id.v_bg;
      ShapeView vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      return new DialogPrivacyPolicy2Binding((ConstraintLayout) rootView, tvAgree, tvNotAgree,
          tvXieyi3, tvXieyi4, vBg);
    }
    // The id is turned into its resource name only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
