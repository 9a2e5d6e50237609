/*
 * Gives typed access to the views of the fr_myinfo layout. The inflate overloads build the tree
 * and pass it to bind, which finds each of 27 required child ids beneath the root in field order
 * and only then calls the private constructor; bind also works on a tree inflated elsewhere. The
 * root view is cast to ConstraintLayout and stored twice, as rootView for getRoot() and as the
 * public root field. A tree lacking any listed id never yields a binding: bind throws a
 * NullPointerException naming the first absent id.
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
import com.dorsavik.mnshop.view.CusImageView;
import com.dorsavik.mnshop.view.LoopViewPager;
import com.dorsavik.mnshop.view.ShapeView;

/**
 * Holds one reference per required view; all are final and set once by the constructor, so a
 * binding belongs to a single inflated tree.
 */
public final class FrMyinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView civAvatar;

  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ConstraintLayout clKefu;

  @NonNull
  public final ConstraintLayout clSettings;

  @NonNull
  public final ConstraintLayout clWawaCenter;

  @NonNull
  public final ConstraintLayout clWxQun;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivKefu;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivShopOrder;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivWawaCenter;

  @NonNull
  public final ImageView ivWxQun;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Space spHead;

  @NonNull
  public final ShapeView svBottom;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvDfh;

  @NonNull
  public final TextView tvDsh;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWawaName;

  @NonNull
  public final TextView tvWawaNameTip;

  @NonNull
  public final TextView tvWxQun;

  @NonNull
  public final TextView tvWxQunTip;

  @NonNull
  public final TextView tvYwc;

  /**
   * Typed LoopViewPager here, whereas FrMainBinding binds an id of the same name as a plain
   * ViewPager; each lookup stays within its own layout's tree.
   */
  @NonNull
  public final LoopViewPager viewpager;

  /**
   * Takes the 27 looked-up views plus the root twice, in the same order as the fields; only bind
   * calls it.
   */
  private FrMyinfoBinding(@NonNull ConstraintLayout rootView, @NonNull CusImageView civAvatar,
      @NonNull ConstraintLayout clAddress, @NonNull ConstraintLayout clKefu,
      @NonNull ConstraintLayout clSettings, @NonNull ConstraintLayout clWawaCenter,
      @NonNull ConstraintLayout clWxQun, @NonNull ImageView ivAddress, @NonNull ImageView ivHead,
      @NonNull ImageView ivKefu, @NonNull ImageView ivSettings, @NonNull ImageView ivShopOrder,
      @NonNull ImageView ivTopBg, @NonNull ImageView ivWawaCenter, @NonNull ImageView ivWxQun,
      @NonNull ConstraintLayout root, @NonNull Space spHead, @NonNull ShapeView svBottom,
      @NonNull TextView tvAll, @NonNull TextView tvDfh, @NonNull TextView tvDsh,
      @NonNull TextView tvId, @NonNull TextView tvName, @NonNull TextView tvWawaName,
      @NonNull TextView tvWawaNameTip, @NonNull TextView tvWxQun, @NonNull TextView tvWxQunTip,
      @NonNull TextView tvYwc, @NonNull LoopViewPager viewpager) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.clAddress = clAddress;
    this.clKefu = clKefu;
    this.clSettings = clSettings;
    this.clWawaCenter = clWawaCenter;
    this.clWxQun = clWxQun;
    this.ivAddress = ivAddress;
    this.ivHead = ivHead;
    this.ivKefu = ivKefu;
    this.ivSettings = ivSettings;
    this.ivShopOrder = ivShopOrder;
    this.ivTopBg = ivTopBg;
    this.ivWawaCenter = ivWawaCenter;
    this.ivWxQun = ivWxQun;
    this.root = root;
    this.spHead = spHead;
    this.svBottom = svBottom;
    this.tvAll = tvAll;
    this.tvDfh = tvDfh;
    this.tvDsh = tvDsh;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvWawaName = tvWawaName;
    this.tvWawaNameTip = tvWawaNameTip;
    this.tvWxQun = tvWxQun;
    this.tvWxQunTip = tvWxQunTip;
    this.tvYwc = tvYwc;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrMyinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root are not applied until a caller adds it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrMyinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for parent; the add
    // below happens only when attachToParent is true, and bind runs either way.
    View root = inflater.inflate(R.layout.fr_myinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findChildViewById call searches the views under rootView, not rootView itself; if
   * rootView is not a ViewGroup it finds nothing, so the first lookup already fails.
   */
  @NonNull
  public static FrMyinfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; its id is reported below.
    int id;
    missingId: {
      // Order matters only for the report: with both cl_kefu and tv_name missing, the block is
      // left at cl_kefu, so id holds R.id.cl_kefu and that name goes into the message.
      id = R.id.civ_avatar;
      CusImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.cl_address;
      ConstraintLayout clAddress = ViewBindings.findChildViewById(rootView, id);
      if (clAddress == null) {
        break missingId;
      }

      id = R.id.cl_kefu;
      ConstraintLayout clKefu = ViewBindings.findChildViewById(rootView, id);
      if (clKefu == null) {
        break missingId;
      }

      id = R.id.cl_settings;
      ConstraintLayout clSettings = ViewBindings.findChildViewById(rootView, id);
      if (clSettings == null) {
        break missingId;
      }

      id = R.id.cl_wawa_center;
      ConstraintLayout clWawaCenter = ViewBindings.findChildViewById(rootView, id);
      if (clWawaCenter == null) {
        break missingId;
      }

      id = R.id.cl_wx_qun;
      ConstraintLayout clWxQun = ViewBindings.findChildViewById(rootView, id);
      if (clWxQun == null) {
        break missingId;
      }

      id = R.id.iv_address;
      ImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_kefu;
      ImageView ivKefu = ViewBindings.findChildViewById(rootView, id);
      if (ivKefu == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_shop_order;
      ImageView ivShopOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivShopOrder == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.iv_wawa_center;
      ImageView ivWawaCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivWawaCenter == null) {
        break missingId;
      }

      id = R.id.iv_wx_qun;
      ImageView ivWxQun = ViewBindings.findChildViewById(rootView, id);
      if (ivWxQun == null) {
        break missingId;
      }

      // The root cast sits between the iv_wx_qun and sp_head lookups, so a root that is not a
      // ConstraintLayout raises ClassCastException only once the first 14 views are found.
      ConstraintLayout root = (ConstraintLayout) rootView;
      id = R.id.sp_head;
      Space spHead = ViewBindings.findChildViewById(rootView, id);
      if (spHead == null) {
        break missingId;
      }

      id = R.id.sv_bottom;
      ShapeView svBottom = ViewBindings.findChildViewById(rootView, id);
      if (svBottom == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_dfh;
      TextView tvDfh = ViewBindings.findChildViewById(rootView, id);
      if (tvDfh == null) {
        break missingId;
      }

      id = R.id.tv_dsh;
      TextView tvDsh = ViewBindings.findChildViewById(rootView, id);
      if (tvDsh == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_wawa_name;
      TextView tvWawaName = ViewBindings.findChildViewById(rootView, id);
      if (tvWawaName == null) {
        break missingId;
      }

      id = R.id.tv_wawa_name_tip;
      TextView tvWawaNameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWawaNameTip == null) {
        break missingId;
      }

      id = R.id.tv_wx_qun;
      TextView tvWxQun = ViewBindings.findChildViewById(rootView, id);
      if (tvWxQun == null) {
        break missingId;
      }

      id = R.id.tv_wx_qun_tip;
      TextView tvWxQunTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWxQunTip == null) {
        break missingId;
      }

      id = R.id.tv_ywc;
      TextView tvYwc = ViewBindings.findChildViewById(rootView, id);
      if (tvYwc == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // Last lookup; reaching the return below means all 27 ids resolved.
      LoopViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new FrMyinfoBinding((ConstraintLayout) rootView, civAvatar, clAddress, clKefu,
          clSettings, clWawaCenter, clWxQun, ivAddress, ivHead, ivKefu, ivSettings, ivShopOrder,
          ivTopBg, ivWawaCenter, ivWxQun, root, spHead, svBottom, tvAll, tvDfh, tvDsh, tvId, tvName,
          tvWawaName, tvWawaNameTip, tvWxQun, tvWxQunTip, tvYwc, viewpager);
    }
    // getResourceName turns the int id into its package-qualified name, for example one ending in
    // id/tv_id when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a view this binding expects fails here, at bind time, instead of at a
    // later use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
