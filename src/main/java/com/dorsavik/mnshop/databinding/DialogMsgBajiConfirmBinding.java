/*
 * Binds the dialog_msg_baji_confirm layout, made of a title TextView and two ShapeText views named
 * negative and positive, to final fields. inflate produces the tree and calls bind. bind checks
 * the three IDs in that order and either returns a holder with every field set or throws a
 * NullPointerException naming the first missing one.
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

public final class DialogMsgBajiConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Held as plain references; no listeners or text are set on negative or positive in this class.
   */
  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after all three views have been found.
   */
  private DialogMsgBajiConfirmBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ShapeText negative, @NonNull ShapeText positive, @NonNull TextView title) {
    this.rootLayout = rootLayout;
    this.negative = negative;
    this.positive = positive;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Passes a null parent and no attachment, so the root's XML layout params are not applied here.
   */
  @NonNull
  public static DialogMsgBajiConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMsgBajiConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root rather than the parent, so bind receives the
    // right view.
    View root = inflater.inflate(R.layout.dialog_msg_baji_confirm, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMsgBajiConfirmBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // Checks stop at the first missing view. If negative and title are both absent, only negative
    // is reported.
    missingId: {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new DialogMsgBajiConfirmBinding((ConstraintLayout) rootView, negative, positive,
          title);
    }
    // A missing title, for example, produces a message ending in :id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
