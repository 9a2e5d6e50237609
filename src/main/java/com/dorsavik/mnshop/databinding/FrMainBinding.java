/*
 * Gives typed access to the views of the fr_main layout. Either inflate overload builds the view
 * tree and passes it to bind, which looks up every required child id in a fixed order and only
 * then runs the private constructor; bind can also be called directly on a tree inflated
 * elsewhere. All references are final and set once, so one binding describes exactly one tree. The
 * root view is cast to ConstraintLayout and stored twice, as rootView for getRoot() and as the
 * public root field.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.DisplayAdsView;
import com.dorsavik.mnshop.view.MySwipeRefreshLayout;
import com.dorsavik.mnshop.view.ShapeText;
import com.dorsavik.mnshop.view.ShapeView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Every public field is required: bind throws instead of building a binding with a missing view,
 * so the constructor only ever receives non-null references.
 */
public final class FrMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ConstraintLayout clGold;

  @NonNull
  public final ConstraintLayout clIndicator;

  @NonNull
  public final DisplayAdsView dav;

  @NonNull
  public final EditText etRoom;

  @NonNull
  public final MagicIndicator homeCategory;

  @NonNull
  public final LottieAnimationView ivGoldIcon;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final ImageView ivWawaCenter;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by an id lookup, so it
   * cannot be reported missing.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View space1;

  @NonNull
  public final ShapeView svIndicator;

  @NonNull
  public final MySwipeRefreshLayout swipeLayout;

  @NonNull
  public final ShapeText tvGoldNum;

  @NonNull
  public final View viewTop;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Only bind calls this, after every lookup has succeeded; it stores the references and does no
   * checks of its own.
   */
  private FrMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
      @NonNull ConstraintLayout clGold, @NonNull ConstraintLayout clIndicator,
      @NonNull DisplayAdsView dav, @NonNull EditText etRoom, @NonNull MagicIndicator homeCategory,
      @NonNull LottieAnimationView ivGoldIcon, @NonNull ImageView ivSearch,
      @NonNull TextView ivTitle, @NonNull ImageView ivWawaCenter,
      @NonNull ConstraintLayout root, @NonNull View space1, @NonNull ShapeView svIndicator,
      @NonNull MySwipeRefreshLayout swipeLayout, @NonNull ShapeText tvGoldNum,
      @NonNull View viewTop, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.clGold = clGold;
    this.clIndicator = clIndicator;
    this.dav = dav;
    this.etRoom = etRoom;
    this.homeCategory = homeCategory;
    this.ivGoldIcon = ivGoldIcon;
    this.ivSearch = ivSearch;
    this.ivTitle = ivTitle;
    this.ivWawaCenter = ivWawaCenter;
    this.root = root;
    this.space1 = space1;
    this.svIndicator = svIndicator;
    this.swipeLayout = swipeLayout;
    this.tvGoldNum = tvGoldNum;
    this.viewTop = viewTop;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root are not applied until a caller adds it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout params for that parent
    // from the XML. The add is left to the next step, so bind runs on the tree whether or not it
    // is attached.
    View root = inflater.inflate(R.layout.fr_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findChildViewById call searches the views below rootView, not rootView itself, so ids
   * elsewhere in the window are not found.
   */
  @NonNull
  public static FrMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; its id is reported below.
    int id;
    missingId: {
      // Lookups run in field order, so with two views missing the earlier one is named. Example:
      // if btn_ok exists but cl_gold does not, the block is left with id still holding
      // R.id.cl_gold.
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cl_gold;
      ConstraintLayout clGold = ViewBindings.findChildViewById(rootView, id);
      if (clGold == null) {
        break missingId;
      }

      id = R.id.cl_indicator;
      ConstraintLayout clIndicator = ViewBindings.findChildViewById(rootView, id);
      if (clIndicator == null) {
        break missingId;
      }

      id = R.id.dav;
      DisplayAdsView dav = ViewBindings.findChildViewById(rootView, id);
      if (dav == null) {
        break missingId;
      }

      id = R.id.et_room;
      EditText etRoom = ViewBindings.findChildViewById(rootView, id);
      if (etRoom == null) {
        break missingId;
      }

      id = R.id.home_category;
      MagicIndicator homeCategory = ViewBindings.findChildViewById(rootView, id);
      if (homeCategory == null) {
        break missingId;
      }

      id = R.id.iv_gold_icon;
      LottieAnimationView ivGoldIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldIcon == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_title;
      TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_wawa_center;
      ImageView ivWawaCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivWawaCenter == null) {
        break missingId;
      }

      // The cast sits between the lookups, so a root that is not a ConstraintLayout raises
      // ClassCastException only after the ten views above are found; a missing earlier view gives
      // the NullPointerException instead.
      ConstraintLayout root = (ConstraintLayout) rootView;
      id = R.id.space1;
      View space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.sv_indicator;
      ShapeView svIndicator = ViewBindings.findChildViewById(rootView, id);
      if (svIndicator == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      MySwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_gold_num;
      ShapeText tvGoldNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldNum == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new FrMainBinding((ConstraintLayout) rootView, btnOk, clGold, clIndicator, dav, etRoom,
          homeCategory, ivGoldIcon, ivSearch, ivTitle, ivWawaCenter, root, space1, svIndicator,
          swipeLayout, tvGoldNum, viewTop, viewpager);
    }
    // getResourceName turns the int id into its package-qualified name ending in id/ and the
    // view's name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
