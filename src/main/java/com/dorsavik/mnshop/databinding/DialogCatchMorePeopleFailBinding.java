/*
 * Binds the views of the dialog_catch_more_people_fail layout to typed fields, so callers do not
 * have to look them up. Both inflate methods end in bind, and callers can also pass an already
 * inflated root straight to bind. bind looks up all sixteen child views by ID. It calls the
 * private constructor only when every one is found, so a built instance never holds a null field.
 * The root must be a ConstraintLayout, because bind casts it.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.CusImageView;
import com.dorsavik.mnshop.view.ShapeText;
import com.dorsavik.mnshop.view.ShapeView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The fields are final
 * and set once, so they keep pointing at the views found at bind time.
 */
public final class DialogCatchMorePeopleFailBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final CusImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDollBg;

  @NonNull
  public final ImageView ivHengtiao;

  @NonNull
  public final LinearLayout llNextLayout;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final ShapeView svTop;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final ShapeText tvStart;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so a caller that needs a subclass must cast it.
   */
  @NonNull
  public final View viewS;

  /**
   * Private so that bind is the only way to create an instance, and bind passes each view only
   * after checking it is non-null.
   */
  private DialogCatchMorePeopleFailBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull CusImageView ivAvatar, @NonNull ImageView ivClose, @NonNull ImageView ivDollBg,
      @NonNull ImageView ivHengtiao, @NonNull LinearLayout llNextLayout, @NonNull Space spaceTop,
      @NonNull ShapeView svTop, @NonNull TextView tvName, @NonNull TextView tvNick,
      @NonNull ShapeText tvStart, @NonNull TextView tvTime, @NonNull TextView tvTip1,
      @NonNull TextView tvTip2, @NonNull TextView tvTitle, @NonNull View viewS) {
    this.rootView = rootView;
    this.base = base;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivDollBg = ivDollBg;
    this.ivHengtiao = ivHengtiao;
    this.llNextLayout = llNextLayout;
    this.spaceTop = spaceTop;
    this.svTop = svTop;
    this.tvName = tvName;
    this.tvNick = tvNick;
    this.tvStart = tvStart;
    this.tvTime = tvTime;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTitle = tvTitle;
    this.viewS = viewS;
  }

  /**
   * Returns the root that bind received; this is the view to add to a window or parent so the
   * bound views are shown.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot turn the root's layout_* XML attributes into LayoutParams;
   * use the three-argument form when a parent exists.
   */
  @NonNull
  public static DialogCatchMorePeopleFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCatchMorePeopleFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when attachToParent is true. The parent is then used only to
    // build the root's LayoutParams, and addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_catch_more_people_fail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach step, so if a view is missing the exception is thrown while the
    // root may already sit in parent.
    return bind(root);
  }

  /**
   * Looks up children in a fixed order, and if several are absent the exception names the earliest
   * one. For example, with both iv_close and tv_time missing, it reports iv_close.
   */
  @NonNull
  public static DialogCatchMorePeopleFailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // A labelled block: break missingId skips the return and lands on the throw below, with id
    // still holding the ID that failed.
    missingId: {
      // Each ID is assigned before its lookup so that id is current when the break happens.
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CusImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_doll_bg;
      ImageView ivDollBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDollBg == null) {
        break missingId;
      }

      id = R.id.iv_hengtiao;
      ImageView ivHengtiao = ViewBindings.findChildViewById(rootView, id);
      if (ivHengtiao == null) {
        break missingId;
      }

      id = R.id.ll_next_layout;
      LinearLayout llNextLayout = ViewBindings.findChildViewById(rootView, id);
      if (llNextLayout == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.sv_top;
      ShapeView svTop = ViewBindings.findChildViewById(rootView, id);
      if (svTop == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_start;
      ShapeText tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_s;
      View viewS = ViewBindings.findChildViewById(rootView, id);
      if (viewS == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // sixteen children were found.
      return new DialogCatchMorePeopleFailBinding((ConstraintLayout) rootView, base, ivAvatar,
          ivClose, ivDollBg, ivHengtiao, llNextLayout, spaceTop, svTop, tvName, tvNick, tvStart,
          tvTime, tvTip1, tvTip2, tvTitle, viewS);
    }
    // getResourceName turns the numeric ID into a package:type/entry name, such as one ending in
    // id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    // The readable name is appended to the message, so the crash text names the view that is
    // absent from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
