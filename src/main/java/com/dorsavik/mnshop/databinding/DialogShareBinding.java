/*
 * Gives typed, final references to the views of the dialog_share layout. Callers obtain an
 * instance either from inflate, which builds the layout and hands its root to bind, or from bind
 * on a root inflated elsewhere. bind looks up each required child by id in a fixed order and
 * either passes all of them to the private constructor or throws, so a returned instance never
 * holds a null view.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ShapeView;

public final class DialogShareBinding implements ViewBinding {
  /**
   * Same object that getRoot returns and that clRoot also refers to, because bind casts the root
   * itself instead of searching for a clRoot child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView llWxHaoyou;

  @NonNull
  public final TextView llWxPengyouquan;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvTitle;

  private DialogShareBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView close, @NonNull TextView llWxHaoyou,
      @NonNull TextView llWxPengyouquan, @NonNull Space space, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.base = base;
    this.clRoot = clRoot;
    this.close = close;
    this.llWxHaoyou = llWxHaoyou;
    this.llWxPengyouquan = llWxPengyouquan;
    this.space = space;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, since with attachment it would return the parent instead
    // of the layout root that bind needs; a given parent still supplies layout params. Passing
    // attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw.
    int id;
    missingId: {
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      // A cast, not a lookup, so no break is possible here; a root that is not a ConstraintLayout
      // throws ClassCastException before close is looked up.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ll_wx_haoyou;
      TextView llWxHaoyou = ViewBindings.findChildViewById(rootView, id);
      if (llWxHaoyou == null) {
        break missingId;
      }

      id = R.id.ll_wx_pengyouquan;
      TextView llWxPengyouquan = ViewBindings.findChildViewById(rootView, id);
      if (llWxPengyouquan == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogShareBinding((ConstraintLayout) rootView, base, clRoot, close, llWxHaoyou,
          llWxPengyouquan, space, tvTitle);
    }
    // Reached only by a break; e.g. if ll_wx_haoyou is absent, id still holds R.id.ll_wx_haoyou
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
