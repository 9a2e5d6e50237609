/*
 * Binds the fragment_together_play layout to ten typed fields. Nine of them are children looked up
 * by id: a banner, two ConstraintLayout sections, three images, a RecyclerView, a
 * SwipeRefreshLayout and an AutoToolbar. The tenth, root, is the root view itself. inflate creates
 * the tree from the layout and hands it to bind, which checks the ids one by one in a fixed order.
 * bind then either builds the object through the private constructor or throws
 * NullPointerException naming the first absent id. Instances hold only final references.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.AutoToolbar;
import com.yc.cn.ycbannerlib.banner.BannerView;

public final class FragmentTogetherPlayBinding implements ViewBinding {

  /**
   * Backs getRoot; it points to the same object as the public root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerView banner;

  @NonNull
  public final ConstraintLayout consBangdan;

  @NonNull
  public final ConstraintLayout consPk;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivPkAnimationBg;

  /**
   * Not found by id: bind fills it with the root view itself, so root and getRoot() return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvPkData;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final AutoToolbar toolbar;

  /**
   * Private, so every instance comes from bind with all arguments already checked for null.
   */
  private FragmentTogetherPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerView banner, @NonNull ConstraintLayout consBangdan,
      @NonNull ConstraintLayout consPk, @NonNull ShapeableImageView ivAvatar,
      @NonNull ImageView ivBg, @NonNull ImageView ivPkAnimationBg,
      @NonNull ConstraintLayout root, @NonNull RecyclerView rvPkData,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull AutoToolbar toolbar) {
    this.rootView = rootView;
    this.banner = banner;
    this.consBangdan = consBangdan;
    this.consPk = consPk;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivPkAnimationBg = ivPkAnimationBg;
    this.root = root;
    this.rvPkData = rvPkData;
    this.swipeLayout = swipeLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTogetherPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTogetherPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params, and attaching happens afterwards;
    // attachToParent true with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.fragment_together_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTogetherPlayBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.banner;
      // findChildViewById searches below rootView and returns null on no match; a view of another
      // type under this id throws ClassCastException on assignment instead.
      BannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cons_bangdan;
      ConstraintLayout consBangdan = ViewBindings.findChildViewById(rootView, id);
      if (consBangdan == null) {
        break missingId;
      }

      id = R.id.cons_pk;
      ConstraintLayout consPk = ViewBindings.findChildViewById(rootView, id);
      if (consPk == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_pk_animation_bg;
      ImageView ivPkAnimationBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPkAnimationBg == null) {
        break missingId;
      }

      // The root is cast here, before the last three lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException at this step even if rv_pk_data, swipeLayout or
      // toolbar are also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rv_pk_data;
      RecyclerView rvPkData = ViewBindings.findChildViewById(rootView, id);
      if (rvPkData == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The same rootView is passed twice, once as the private rootView and once as root, so both
      // fields hold one object.
      return new FragmentTogetherPlayBinding((ConstraintLayout) rootView, banner, consBangdan,
          consPk, ivAvatar, ivBg, ivPkAnimationBg, root, rvPkData, swipeLayout, toolbar);
    }
    // Reached only by a break. With several ids absent, the message names whichever comes first in
    // the order banner, cons_bangdan, cons_pk, iv_avatar, iv_bg, iv_pk_animation_bg, rv_pk_data,
    // swipeLayout, toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
