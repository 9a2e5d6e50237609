/*
 * Holds the views of the dialog_youth_mode layout: an ImageView and three TextViews under a
 * ConstraintLayout root. The inflate overloads produce the tree and defer to bind. bind accepts
 * the tree only if all four children exist, and otherwise throws a NullPointerException naming the
 * first missing one.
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

public final class DialogYouthModeBinding implements ViewBinding {
  /**
   * Set once from the view given to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvSure;

  private DialogYouthModeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull TextView tvContent, @NonNull TextView tvMode, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.base = base;
    this.tvContent = tvContent;
    this.tvMode = tvMode;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYouthModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYouthModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the flag check below does it instead, and
    // needs a non-null parent when true.
    View root = inflater.inflate(R.layout.dialog_youth_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYouthModeBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for reporting: the checks run base, tv_content, tv_mode, tv_sure. With tv_mode
    // and tv_sure both absent, the message names R.id.tv_mode.
    missingId: {
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      return new DialogYouthModeBinding((ConstraintLayout) rootView, base, tvContent, tvMode,
          tvSure);
    }
    // getResourceName gives the package-qualified name of the failed id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
