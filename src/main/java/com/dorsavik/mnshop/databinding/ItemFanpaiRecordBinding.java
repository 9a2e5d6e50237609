/*
 * Binds the item_fanpai_record layout, whose nine required children are a Space, a Guideline, two
 * CusImageView fields, an ImageView and four TextViews. All construction goes through bind: both
 * inflate overloads create the tree and then call it. bind resolves the nine ids one by one before
 * the private constructor stores them with the ConstraintLayout root. Because every lookup must
 * succeed, the fields are never null once a binding exists.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.CusImageView;

public final class ItemFanpaiRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space base;

  @NonNull
  public final CusImageView civAvatar;

  @NonNull
  public final CusImageView civDoll;

  /**
   * gl is a Guideline, a ConstraintLayout helper view. It is stored like the visible children and
   * must be present in the layout for bind to succeed.
   */
  @NonNull
  public final Guideline gl;

  /**
   * Here ivBk is a plain ImageView, unlike the CusImageView iv_bk fields in the item_fanpai and
   * item_fanpai_head bindings, so this layout's iv_bk only needs to be an ImageView.
   */
  @NonNull
  public final ImageView ivBk;

  @NonNull
  public final TextView tvDollName;

  @NonNull
  public final TextView tvDollTime;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvSelect;

  private ItemFanpaiRecordBinding(@NonNull ConstraintLayout rootView, @NonNull Space base,
      @NonNull CusImageView civAvatar, @NonNull CusImageView civDoll, @NonNull Guideline gl,
      @NonNull ImageView ivBk, @NonNull TextView tvDollName, @NonNull TextView tvDollTime,
      @NonNull TextView tvNick, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.base = base;
    this.civAvatar = civAvatar;
    this.civDoll = civDoll;
    this.gl = gl;
    this.ivBk = ivBk;
    this.tvDollName = tvDollName;
    this.tvDollTime = tvDollTime;
    this.tvNick = tvNick;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFanpaiRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanpaiRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root by itself. The explicit addView below needs a non-null
    // parent whenever attachToParent is true, and the binding is built from the same root either
    // way.
    View root = inflater.inflate(R.layout.item_fanpai_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanpaiRecordBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The nine lookups run in field order, and the first absent id is the one the exception
      // names; for example, gl is reported when both gl and tv_nick are missing.
      id = R.id.base;
      Space base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.civ_avatar;
      CusImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.civ_doll;
      CusImageView civDoll = ViewBindings.findChildViewById(rootView, id);
      if (civDoll == null) {
        break missingId;
      }

      id = R.id.gl;
      Guideline gl = ViewBindings.findChildViewById(rootView, id);
      if (gl == null) {
        break missingId;
      }

      id = R.id.iv_bk;
      ImageView ivBk = ViewBindings.findChildViewById(rootView, id);
      if (ivBk == null) {
        break missingId;
      }

      id = R.id.tv_doll_name;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      id = R.id.tv_doll_time;
      TextView tvDollTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDollTime == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // There are two failure modes: a missing child raises NullPointerException below, while a
      // root that is not a ConstraintLayout raises ClassCastException at this cast.
      return new ItemFanpaiRecordBinding((ConstraintLayout) rootView, base, civAvatar, civDoll, gl,
          ivBk, tvDollName, tvDollTime, tvNick, tvSelect);
    }
    // The resource name is in package:type/entry form, so a missing tv_select is reported with a
    // name ending in id/tv_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
