/*
 * Gives typed access to the five required child views of the dialog_pk_next_user layout. Either
 * inflate overload builds the layout and passes its root to bind, which looks up each child by id
 * and constructs the binding only once all are found; otherwise it throws naming the first absent
 * id. The root is cast to ConstraintLayout, so the layout must have one at its top.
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
import com.dorsavik.mnshop.view.ComposeTextView;
import com.dorsavik.mnshop.view.ShapeText;

public final class DialogPkNextUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View base;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapeText tvSure;

  @NonNull
  public final ComposeTextView tvTime;

  /**
   * Private, so bind is the only way to get an instance, and every non-null field has already been
   * checked there.
   */
  private DialogPkNextUserBinding(@NonNull ConstraintLayout rootView, @NonNull View base,
      @NonNull Space space, @NonNull TextView tvName, @NonNull ShapeText tvSure,
      @NonNull ComposeTextView tvTime) {
    this.rootView = rootView;
    this.base = base;
    this.space = space;
    this.tvName = tvName;
    this.tvSure = tvSure;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkNextUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkNextUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself rather than parent, which is
    // what bind needs; parent is still passed so the root's layout attributes become params of the
    // parent's type.
    View root = inflater.inflate(R.layout.dialog_pk_next_user, parent, false);
    if (attachToParent) {
      // Attaching is done here instead; a true flag with a null parent throws a
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkNextUserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.base;
      View base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      ShapeText tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_time;
      ComposeTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new DialogPkNextUserBinding((ConstraintLayout) rootView, base, space, tvName, tvSure,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
