/*
 * Binds the dialog_fs_catch layout to a root ConstraintLayout plus ten required children. These
 * include a FrameLayout container, several ImageViews, a ShapeText, two TextViews, a Space and a
 * plain View. inflate builds the tree and then delegates to bind. bind searches for the children
 * in field order and fails at the first missing one. The object is built only when all ten exist,
 * so each public field is non-null from construction onward.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ShapeText;
import com.dorsavik.mnshop.view.ShapeView;

public final class DialogFsCatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  /**
   * Typed as plain View, so whatever view class sits at the bottom ID in the layout is accepted.
   */
  @NonNull
  public final View bottom;

  /**
   * A FrameLayout child; callers can add their own views into it at runtime through this field.
   */
  @NonNull
  public final FrameLayout frContent;

  @NonNull
  public final ImageView ivBaojia;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final Space space;

  /**
   * A ShapeText from the app's own view package, looked up by the st_button ID like any other
   * child.
   */
  @NonNull
  public final ShapeText stButton;

  @NonNull
  public final TextView tvAllNumTip;

  @NonNull
  public final TextView tvTime;

  private DialogFsCatchBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull View bottom, @NonNull FrameLayout frContent, @NonNull ImageView ivBaojia,
      @NonNull ImageView ivBg, @NonNull ImageView ivTitleBg, @NonNull Space space,
      @NonNull ShapeText stButton, @NonNull TextView tvAllNumTip, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.base = base;
    this.bottom = bottom;
    this.frContent = frContent;
    this.ivBaojia = ivBaojia;
    this.ivBg = ivBg;
    this.ivTitleBg = ivTitleBg;
    this.space = space;
    this.stButton = stButton;
    this.tvAllNumTip = tvAllNumTip;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFsCatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFsCatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because the root is added by hand after
    // inflation rather than by the inflater.
    View root = inflater.inflate(R.layout.dialog_fs_catch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFsCatchBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in field order, from base to tv_time. Each assigns id first, so a break
    // carries the first missing ID out of the block.
    missingId: {
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.fr_content;
      FrameLayout frContent = ViewBindings.findChildViewById(rootView, id);
      if (frContent == null) {
        break missingId;
      }

      id = R.id.iv_baojia;
      ImageView ivBaojia = ViewBindings.findChildViewById(rootView, id);
      if (ivBaojia == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_title_bg;
      ImageView ivTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBg == null) {
        break missingId;
      }

      // The Space at R.id.space must exist in the layout, or bind throws here.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.st_button;
      ShapeText stButton = ViewBindings.findChildViewById(rootView, id);
      if (stButton == null) {
        break missingId;
      }

      id = R.id.tv_all_num_tip;
      TextView tvAllNumTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAllNumTip == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ConstraintLayout.
      return new DialogFsCatchBinding((ConstraintLayout) rootView, base, bottom, frContent,
          ivBaojia, ivBg, ivTitleBg, space, stButton, tvAllNumTip, tvTime);
    }
    // A missing fr_content, for example, gives the message "Missing required view with ID: "
    // followed by the full resource name ending in id/fr_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
