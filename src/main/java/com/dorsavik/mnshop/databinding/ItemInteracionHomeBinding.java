/*
 * Gives typed access to the ten child views of the item_interacion_home layout, among them two
 * ConstraintLayouts, three ImageViews, a CusImageView, two ComposeTextViews and two TextViews. The
 * inflate overloads create the view tree and always pass its root to bind. bind resolves each id
 * below that root in field order and builds the holder through the private constructor only when
 * all ten are present. The root and the ten references are final, so one holder always points at
 * the same view instances. A missing view stops binding with an exception that names it.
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
import com.dorsavik.mnshop.view.ComposeTextView;
import com.dorsavik.mnshop.view.CusImageView;

public final class ItemInteracionHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBmf;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final ImageView ivPk;

  @NonNull
  public final CusImageView ivPkImage;

  @NonNull
  public final ConstraintLayout llBasic;

  @NonNull
  public final ComposeTextView tvBasic;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final ComposeTextView tvRegister;

  private ItemInteracionHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBmf, @NonNull ImageView ivBg, @NonNull ImageView ivMark,
      @NonNull ImageView ivPk, @NonNull CusImageView ivPkImage, @NonNull ConstraintLayout llBasic,
      @NonNull ComposeTextView tvBasic, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull ComposeTextView tvRegister) {
    this.rootView = rootView;
    this.clBmf = clBmf;
    this.ivBg = ivBg;
    this.ivMark = ivMark;
    this.ivPk = ivPk;
    this.ivPkImage = ivPkImage;
    this.llBasic = llBasic;
    this.tvBasic = tvBasic;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteracionHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout attributes unapplied until a container adds the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteracionHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attachToRoot false so it returns the item root, not the parent. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_interacion_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteracionHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_bmf;
      // findChildViewById searches the root's children and their descendants but never the root
      // itself, so a bound view may sit at any depth below the root.
      ConstraintLayout clBmf = ViewBindings.findChildViewById(rootView, id);
      if (clBmf == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.iv_pk;
      ImageView ivPk = ViewBindings.findChildViewById(rootView, id);
      if (ivPk == null) {
        break missingId;
      }

      id = R.id.iv_pk_image;
      CusImageView ivPkImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPkImage == null) {
        break missingId;
      }

      id = R.id.ll_basic;
      // The lookup is typed by the assignment, so if the view with this id is not a
      // ConstraintLayout, the assignment throws ClassCastException instead of returning null.
      ConstraintLayout llBasic = ViewBindings.findChildViewById(rootView, id);
      if (llBasic == null) {
        break missingId;
      }

      id = R.id.tv_basic;
      ComposeTextView tvBasic = ViewBindings.findChildViewById(rootView, id);
      if (tvBasic == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_register;
      ComposeTextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check; a different root class throws
      // ClassCastException here.
      return new ItemInteracionHomeBinding((ConstraintLayout) rootView, clBmf, ivBg, ivMark, ivPk,
          ivPkImage, llBasic, tvBasic, tvName, tvNum, tvRegister);
    }
    // Builds a message such as Missing required view with ID: package:id/tv_register when only the
    // last lookup failed. Earlier gaps are reported first because the checks run in field order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
