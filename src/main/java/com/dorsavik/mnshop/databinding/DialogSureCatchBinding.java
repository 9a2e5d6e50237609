/*
 * Binds the dialog_sure_catch layout to eight typed view fields plus its ConstraintLayout root.
 * Callers either inflate, which creates the tree and then delegates to bind, or call bind directly
 * on a tree they already have. bind resolves each child in a fixed order and stops with a
 * NullPointerException naming the first missing id, so a constructed binding never holds a null
 * view.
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

public final class DialogSureCatchBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final ShapeView bottom;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  @NonNull
  public final ShapeText stSure;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private DialogSureCatchBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull ShapeView bottom, @NonNull ShapeText negative, @NonNull ShapeText positive,
      @NonNull ShapeText stSure, @NonNull TextView tvMsg, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.base = base;
    this.bottom = bottom;
    this.negative = negative;
    this.positive = positive;
    this.stSure = stSure;
    this.tvMsg = tvMsg;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSureCatchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the inflater has no parent to build layout params from, so
    // the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSureCatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the root's layout_*
    // attributes for that parent without adding the view. addView below does the attaching only
    // when asked.
    View root = inflater.inflate(R.layout.dialog_sure_catch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSureCatchBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for nested ifs: every failed check breaks to the same error
    // path, and id still holds the id being tried, for example R.id.st_sure if the first four
    // views were found.
    missingId: {
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.bottom;
      ShapeView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.negative;
      ShapeText negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      ShapeText positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.st_sure;
      ShapeText stSure = ViewBindings.findChildViewById(rootView, id);
      if (stSure == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSureCatchBinding((ConstraintLayout) rootView, base, bottom, negative,
          positive, stSure, tvMsg, tvTips, tvTitle);
    }
    // getResourceName turns the numeric id into a readable name for the message. The exception is
    // thrown instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
