/*
 * Gives typed access to twelve required views of the ac_shop_second layout, among them a Group, a
 * Space and a NestedScrollView, which are looked up by id like the others. The inflate overloads
 * build the tree and call bind with its root; bind returns an instance only when every id
 * resolves, and otherwise throws naming the first id missing. Fields are final, so one instance
 * always refers to the views of a single tree.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.AutoToolbar;
import com.dorsavik.mnshop.view.ShapeView;

public final class AcShopSecondBinding implements ViewBinding {
  /**
   * The layout root; it is not found by id but cast in bind, so it must itself be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivLimit;

  @NonNull
  public final NestedScrollView nvBase;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Space space;

  @NonNull
  public final ShapeView svLimit;

  @NonNull
  public final TextView title;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Reached only from bind, with each argument already checked for null.
   */
  private AcShopSecondBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clEmpty,
      @NonNull Group group, @NonNull ImageView ivBanner, @NonNull ImageView ivEmpty,
      @NonNull ImageView ivLimit, @NonNull NestedScrollView nvBase, @NonNull RecyclerView rvList,
      @NonNull Space space, @NonNull ShapeView svLimit, @NonNull TextView title,
      @NonNull AutoToolbar toolbar, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.clEmpty = clEmpty;
    this.group = group;
    this.ivBanner = ivBanner;
    this.ivEmpty = ivEmpty;
    this.ivLimit = ivLimit;
    this.nvBase = nvBase;
    this.rvList = rvList;
    this.space = space;
    this.svLimit = svLimit;
    this.title = title;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false); the returned root is not attached anywhere.
   */
  @NonNull
  public static AcShopSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcShopSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root even when parent is
    // given; parent only supplies layout params, and any attaching is done just below.
    View root = inflater.inflate(R.layout.ac_shop_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is fixed and only affects which id the error names; a view found under an id but
   * of a different class throws ClassCastException at the assignment instead.
   */
  @NonNull
  public static AcShopSecondBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_empty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      // For example, with cl_empty present and group missing, the block is left with id equal to
      // R.id.group, and iv_banner onward are not searched.
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_limit;
      ImageView ivLimit = ViewBindings.findChildViewById(rootView, id);
      if (ivLimit == null) {
        break missingId;
      }

      id = R.id.nv_base;
      NestedScrollView nvBase = ViewBindings.findChildViewById(rootView, id);
      if (nvBase == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.sv_limit;
      ShapeView svLimit = ViewBindings.findChildViewById(rootView, id);
      if (svLimit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views.
      return new AcShopSecondBinding((ConstraintLayout) rootView, clEmpty, group, ivBanner, ivEmpty,
          ivLimit, nvBase, rvList, space, svLimit, title, toolbar, tvEmpty);
    }
    // Converts the failed id to its resource name, in package:type/entry form, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
