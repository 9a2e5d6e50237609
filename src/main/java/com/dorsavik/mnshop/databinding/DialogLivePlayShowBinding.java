/*
 * Binds the dialog_live_play_show layout by storing its root and five child views in final fields:
 * a close image, a NestedScrollView, a spacer, a title image and a content label. The inflate
 * overloads inflate the layout and delegate to bind. bind resolves the ids in order and constructs
 * the binding, or throws naming the first missing id.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;

public final class DialogLivePlayShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * Typed only as View, so any widget carrying the space id satisfies the lookup.
   */
  @NonNull
  public final View space;

  /**
   * title is an ImageView, not a text label; callers set an image on it, not text.
   */
  @NonNull
  public final ImageView title;

  @NonNull
  public final TextView tvContent;

  private DialogLivePlayShowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull NestedScrollView scroll, @NonNull View space, @NonNull ImageView title,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.close = close;
    this.scroll = scroll;
    this.space = space;
    this.title = title;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLivePlayShowBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is a detached root; the caller must add getRoot to a parent or dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLivePlayShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the binding always wraps the layout root; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_live_play_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLivePlayShowBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title;
      ImageView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when all five views exist; a root other than a ConstraintLayout fails this
      // cast.
      return new DialogLivePlayShowBinding((ConstraintLayout) rootView, close, scroll, space, title,
          tvContent);
    }
    // If scroll is the first missing view, the message names it, e.g. package:id/scroll, and the
    // close view already found is discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
