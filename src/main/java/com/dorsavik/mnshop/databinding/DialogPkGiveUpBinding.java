/*
 * Wraps the dialog_pk_give_up layout, exposing its two TextViews and three ShapeText views as
 * typed final fields. inflate creates the layout and hands it to bind. bind resolves each id in
 * turn and either constructs the binding with every view non-null or throws for the first absent
 * id.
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

public final class DialogPkGiveUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  @NonNull
  public final TextView tvName;

  /**
   * tvSure is a ShapeText, so the layout's tv_sure view must be of that class for bind to succeed.
   */
  @NonNull
  public final ShapeText tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this private constructor, after all five lookups returned non-null views.
   */
  private DialogPkGiveUpBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeText negative,
      @NonNull ShapeText positive, @NonNull TextView tvName, @NonNull ShapeText tvSure,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.negative = negative;
    this.positive = positive;
    this.tvName = tvName;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkGiveUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkGiveUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching keeps the returned view this layout's own top view, which
    // bind expects; attaching is done by the next step.
    View root = inflater.inflate(R.layout.dialog_pk_give_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkGiveUpBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is assigned before each lookup so that, on a break, it still identifies the view that
      // was missing; negative is checked first of the five.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the top view given to bind to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new DialogPkGiveUpBinding((ConstraintLayout) rootView, negative, positive, tvName,
          tvSure, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view with a NullPointerException whose message ends in the view's
    // package:type/entry resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
