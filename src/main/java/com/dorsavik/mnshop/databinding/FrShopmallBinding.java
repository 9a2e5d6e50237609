/*
 * Binds the fr_shopmall layout, the widest of these holders. Inflate produces a ConstraintLayout
 * root, and bind resolves seven required children beneath it in a fixed order: a nested
 * ConstraintLayout, two ImageViews, a BetterRecyclerView, a ShapeText, a SwipeRefreshLayout and an
 * AutoToolbar. The constructor only stores them. Every lookup must succeed before an instance
 * exists, so each public field is non-null, while any miss ends in an exception naming the first
 * absent id.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.AutoToolbar;
import com.dorsavik.mnshop.view.BetterRecyclerView;
import com.dorsavik.mnshop.view.ShapeText;

public final class FrShopmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id among the root's descendants, so it is a separate view from rootView rather than
   * an alias of it.
   */
  @NonNull
  public final ConstraintLayout clPoint;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final BetterRecyclerView rvList;

  @NonNull
  public final ShapeText stPoint;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final AutoToolbar toolbar;

  private FrShopmallBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clPoint,
      @NonNull ImageView ivStart, @NonNull ImageView ivTitle, @NonNull BetterRecyclerView rvList,
      @NonNull ShapeText stPoint, @NonNull SwipeRefreshLayout swipe, @NonNull AutoToolbar toolbar) {
    this.rootView = rootView;
    this.clPoint = clPoint;
    this.ivStart = ivStart;
    this.ivTitle = ivTitle;
    this.rvList = rvList;
    this.stPoint = stPoint;
    this.swipe = swipe;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrShopmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent layout params, and the caller attaches getRoot itself if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrShopmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation. Attaching happens below and needs a
    // non-null parent when attachToParent is true, else NullPointerException.
    View root = inflater.inflate(R.layout.fr_shopmall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrShopmallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The search goes cl_point, iv_start, iv_title, rv_list, st_point, swipe, toolbar. Only the
      // first missing id is reported, and later ones are not searched.
      id = R.id.cl_point;
      ConstraintLayout clPoint = ViewBindings.findChildViewById(rootView, id);
      if (clPoint == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // findChildViewById is generic, so the declared BetterRecyclerView type drives the cast. A
      // view with this id of another class would throw ClassCastException here.
      BetterRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.st_point;
      ShapeText stPoint = ViewBindings.findChildViewById(rootView, id);
      if (stPoint == null) {
        break missingId;
      }

      id = R.id.swipe;
      // Each step first stores the id it is about to search, so after a break id identifies
      // exactly the view that failed.
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast comes last, so a non-ConstraintLayout root only throws ClassCastException
      // after all seven children were found.
      return new FrShopmallBinding((ConstraintLayout) rootView, clPoint, ivStart, ivTitle, rvList,
          stPoint, swipe, toolbar);
    }
    // Example: if swipe is absent but the five earlier views exist, id is R.id.swipe, toolbar was
    // never searched, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
