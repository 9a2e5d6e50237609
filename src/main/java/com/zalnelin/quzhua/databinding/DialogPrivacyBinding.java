/*
 * Maps the dialog_privacy layout to fields: a ShapeView named base, two ShapeText views btnAgree
 * and btnDisagree, and the tvContent and tvTitle TextViews. Both inflate overloads go through
 * bind, which checks that all five ids are found under the root before any instance is built, so a
 * binding returned from bind never has a null field.
 */
package com.zalnelin.quzhua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnelin.quzhua.R;
import com.zalnelin.quzhua.view.ShapeText;
import com.zalnelin.quzhua.view.ShapeView;

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final ShapeText btnAgree;

  @NonNull
  public final ShapeText btnDisagree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the given references without checks. bind is the path that guarantees they are
   * non-null.
   */
  public DialogPrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull ShapeText btnAgree, @NonNull ShapeText btnDisagree, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.base = base;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true the root is added with
    // addView, so parent must be non-null then.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Order is base, btnAgree, btnDisagree, tvContent, tvTitle. id is written before every lookup,
    // so after a break it still holds the one that failed, such as btnDisagree when only that view
    // is absent.
    missingId: {
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.btnAgree;
      ShapeText btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnDisagree;
      ShapeText btnDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting requires the bound root to be a ConstraintLayout.
      return new DialogPrivacyBinding((ConstraintLayout) rootView, base, btnAgree, btnDisagree,
          tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
