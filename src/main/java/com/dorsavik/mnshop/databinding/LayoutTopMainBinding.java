/*
 * Binds the views of the layout_top_main layout into one object. inflate builds the view tree from
 * that resource and hands its root to bind, which looks up 44 child views by id and passes them,
 * with the root, to the private constructor. Callers then reach each view through a public final
 * field and reach the top ConstraintLayout through getRoot. bind stops at the first id it cannot
 * find and throws a NullPointerException naming that resource, so a returned binding has every
 * field filled. Instances share no state, and nothing is reassigned after construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ComposeTextView;
import com.dorsavik.mnshop.view.CusImageView;
import com.dorsavik.mnshop.view.LoopViewPager;
import com.dorsavik.mnshop.view.ShapeText;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Implements ViewBinding so that code handling any binding can call getRoot. Because the
 * constructor is private, instances come only from bind.
 */
public final class LayoutTopMainBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout. It is the same object bind received, cast rather
   * than copied, so getRoot returns the caller's view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator bannerIndicator;

  @NonNull
  public final CusImageView civAvatar;

  @NonNull
  public final ConstraintLayout clCharge;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clWelfare;

  @NonNull
  public final ConstraintLayout consConversion;

  @NonNull
  public final ConstraintLayout consFive;

  @NonNull
  public final ConstraintLayout consFour;

  @NonNull
  public final ConstraintLayout consThree;

  /**
   * Typed as LoopViewPager, so the view with id icon_viewpager must be that class or a subclass.
   * Otherwise the assignment in bind throws ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  public final LoopViewPager iconViewpager;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivChargeBg;

  @NonNull
  public final ImageView ivFive1;

  @NonNull
  public final ImageView ivFive2;

  @NonNull
  public final ImageView ivFive3;

  @NonNull
  public final ImageView ivFive4;

  @NonNull
  public final ImageView ivFive5;

  @NonNull
  public final ImageView ivFour1;

  @NonNull
  public final ImageView ivFour2;

  @NonNull
  public final ImageView ivFour3;

  @NonNull
  public final ImageView ivFour4;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIcon3;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivThree1;

  @NonNull
  public final ImageView ivThree2;

  @NonNull
  public final ImageView ivThree3;

  @NonNull
  public final ImageView ivWelfare;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ShapeText stChargeBi;

  @NonNull
  public final ComposeTextView stChargeNow;

  @NonNull
  public final ShapeText stHour;

  @NonNull
  public final ShapeText stMessageCount;

  @NonNull
  public final ShapeText stMin;

  @NonNull
  public final ShapeText stSecond;

  @NonNull
  public final TextView tvChargeDesc;

  @NonNull
  public final TextView tvConversionDesc;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvZhe;

  /**
   * vTime and viewMoreCharge are typed as plain View, so bind accepts any view class under their
   * ids. Callers must cast if they need a subtype's methods.
   */
  @NonNull
  public final View vTime;

  @NonNull
  public final View viewMoreCharge;

  /**
   * Private, so only bind can create instances, and only after every lookup has succeeded. Twenty
   * parameters are ImageView, so a reordered argument list in bind would still compile and would
   * silently put views in the wrong fields.
   */
  private LayoutTopMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator bannerIndicator, @NonNull CusImageView civAvatar,
      @NonNull ConstraintLayout clCharge, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clWelfare, @NonNull ConstraintLayout consConversion,
      @NonNull ConstraintLayout consFive, @NonNull ConstraintLayout consFour,
      @NonNull ConstraintLayout consThree, @NonNull LoopViewPager iconViewpager,
      @NonNull ImageView ivAd, @NonNull ImageView ivBg, @NonNull ImageView ivChargeBg,
      @NonNull ImageView ivFive1, @NonNull ImageView ivFive2, @NonNull ImageView ivFive3,
      @NonNull ImageView ivFive4, @NonNull ImageView ivFive5, @NonNull ImageView ivFour1,
      @NonNull ImageView ivFour2, @NonNull ImageView ivFour3, @NonNull ImageView ivFour4,
      @NonNull ImageView ivIcon1, @NonNull ImageView ivIcon2, @NonNull ImageView ivIcon3,
      @NonNull ImageView ivOne, @NonNull ImageView ivThree1, @NonNull ImageView ivThree2,
      @NonNull ImageView ivThree3, @NonNull ImageView ivWelfare, @NonNull RecyclerView rvList,
      @NonNull ShapeText stChargeBi, @NonNull ComposeTextView stChargeNow,
      @NonNull ShapeText stHour, @NonNull ShapeText stMessageCount, @NonNull ShapeText stMin,
      @NonNull ShapeText stSecond, @NonNull TextView tvChargeDesc,
      @NonNull TextView tvConversionDesc, @NonNull TextView tvDesc, @NonNull TextView tvEnd,
      @NonNull TextView tvZhe, @NonNull View vTime, @NonNull View viewMoreCharge) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.civAvatar = civAvatar;
    this.clCharge = clCharge;
    this.clContent = clContent;
    this.clWelfare = clWelfare;
    this.consConversion = consConversion;
    this.consFive = consFive;
    this.consFour = consFour;
    this.consThree = consThree;
    this.iconViewpager = iconViewpager;
    this.ivAd = ivAd;
    this.ivBg = ivBg;
    this.ivChargeBg = ivChargeBg;
    this.ivFive1 = ivFive1;
    this.ivFive2 = ivFive2;
    this.ivFive3 = ivFive3;
    this.ivFive4 = ivFive4;
    this.ivFive5 = ivFive5;
    this.ivFour1 = ivFour1;
    this.ivFour2 = ivFour2;
    this.ivFour3 = ivFour3;
    this.ivFour4 = ivFour4;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.ivOne = ivOne;
    this.ivThree1 = ivThree1;
    this.ivThree2 = ivThree2;
    this.ivThree3 = ivThree3;
    this.ivWelfare = ivWelfare;
    this.rvList = rvList;
    this.stChargeBi = stChargeBi;
    this.stChargeNow = stChargeNow;
    this.stHour = stHour;
    this.stMessageCount = stMessageCount;
    this.stMin = stMin;
    this.stSecond = stSecond;
    this.tvChargeDesc = tvChargeDesc;
    this.tvConversionDesc = tvConversionDesc;
    this.tvDesc = tvDesc;
    this.tvEnd = tvEnd;
    this.tvZhe = tvZhe;
    this.vTime = vTime;
    this.viewMoreCharge = viewMoreCharge;
  }

  /**
   * Overrides the View-returning method of ViewBinding with the narrower ConstraintLayout type, so
   * callers get the layout root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Without a parent the inflater builds no layout parameters for the
   * root, so the root's XML layout_* attributes are not turned into layout parameters.
   */
  @NonNull
  public static LayoutTopMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater create layout parameters suited to that parent's type, even
   * when attachToParent is false and the root is left unattached.
   */
  @NonNull
  public static LayoutTopMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. With true, LayoutInflater returns the parent
    // instead of the new root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.layout_top_main, parent, false);
    // When attachToParent is true, parent must be non-null. The root is added as the parent's last
    // child, keeping the layout parameters the inflater gave it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation alone does not check that the expected ids exist. bind does, and throws if the
    // resource lacks any of them.
    return bind(root);
  }

  /**
   * Accepts a view already inflated from layout_top_main and checks 44 ids in a fixed order.
   * rootView must be a ConstraintLayout, or the cast at the end throws ClassCastException even
   * after every lookup has passed.
   */
  @NonNull
  public static LayoutTopMainBinding bind(@NonNull View rootView) {
    // On the first missing view, jump out to report its id.
    int id;
    // id is overwritten before each lookup, so at any break it holds exactly the id that failed.
    // The only way out of the block without breaking is the return, so the code after the block
    // runs only on failure.
    missingId: {
      id = R.id.banner_indicator;
      // findChildViewById searches beneath rootView, not the root itself. Its generic result is
      // cast to the declared variable type, so a view of a different class under this id throws
      // ClassCastException at this point.
      MagicIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.civ_avatar;
      CusImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.cl_charge;
      ConstraintLayout clCharge = ViewBindings.findChildViewById(rootView, id);
      if (clCharge == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_welfare;
      ConstraintLayout clWelfare = ViewBindings.findChildViewById(rootView, id);
      if (clWelfare == null) {
        break missingId;
      }

      id = R.id.cons_conversion;
      ConstraintLayout consConversion = ViewBindings.findChildViewById(rootView, id);
      if (consConversion == null) {
        break missingId;
      }

      id = R.id.cons_five;
      ConstraintLayout consFive = ViewBindings.findChildViewById(rootView, id);
      if (consFive == null) {
        break missingId;
      }

      id = R.id.cons_four;
      ConstraintLayout consFour = ViewBindings.findChildViewById(rootView, id);
      if (consFour == null) {
        break missingId;
      }

      id = R.id.cons_three;
      ConstraintLayout consThree = ViewBindings.findChildViewById(rootView, id);
      if (consThree == null) {
        break missingId;
      }

      id = R.id.icon_viewpager;
      LoopViewPager iconViewpager = ViewBindings.findChildViewById(rootView, id);
      if (iconViewpager == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_charge_bg;
      ImageView ivChargeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivChargeBg == null) {
        break missingId;
      }

      // The order decides which id is reported. If iv_five_2 and iv_welfare are both absent,
      // checking stops at iv_five_2 and iv_welfare is never looked up, so adding one missing view
      // can reveal the next.
      id = R.id.iv_five_1;
      ImageView ivFive1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFive1 == null) {
        break missingId;
      }

      id = R.id.iv_five_2;
      ImageView ivFive2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFive2 == null) {
        break missingId;
      }

      id = R.id.iv_five_3;
      ImageView ivFive3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFive3 == null) {
        break missingId;
      }

      id = R.id.iv_five_4;
      ImageView ivFive4 = ViewBindings.findChildViewById(rootView, id);
      if (ivFive4 == null) {
        break missingId;
      }

      id = R.id.iv_five_5;
      ImageView ivFive5 = ViewBindings.findChildViewById(rootView, id);
      if (ivFive5 == null) {
        break missingId;
      }

      id = R.id.iv_four_1;
      ImageView ivFour1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFour1 == null) {
        break missingId;
      }

      id = R.id.iv_four_2;
      ImageView ivFour2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFour2 == null) {
        break missingId;
      }

      id = R.id.iv_four_3;
      ImageView ivFour3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFour3 == null) {
        break missingId;
      }

      id = R.id.iv_four_4;
      ImageView ivFour4 = ViewBindings.findChildViewById(rootView, id);
      if (ivFour4 == null) {
        break missingId;
      }

      id = R.id.iv_icon_1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_icon_2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_icon_3;
      ImageView ivIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon3 == null) {
        break missingId;
      }

      id = R.id.iv_one;
      ImageView ivOne = ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.iv_three_1;
      ImageView ivThree1 = ViewBindings.findChildViewById(rootView, id);
      if (ivThree1 == null) {
        break missingId;
      }

      id = R.id.iv_three_2;
      ImageView ivThree2 = ViewBindings.findChildViewById(rootView, id);
      if (ivThree2 == null) {
        break missingId;
      }

      id = R.id.iv_three_3;
      ImageView ivThree3 = ViewBindings.findChildViewById(rootView, id);
      if (ivThree3 == null) {
        break missingId;
      }

      id = R.id.iv_welfare;
      ImageView ivWelfare = ViewBindings.findChildViewById(rootView, id);
      if (ivWelfare == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.st_charge_bi;
      ShapeText stChargeBi = ViewBindings.findChildViewById(rootView, id);
      if (stChargeBi == null) {
        break missingId;
      }

      id = R.id.st_charge_now;
      ComposeTextView stChargeNow = ViewBindings.findChildViewById(rootView, id);
      if (stChargeNow == null) {
        break missingId;
      }

      id = R.id.st_hour;
      ShapeText stHour = ViewBindings.findChildViewById(rootView, id);
      if (stHour == null) {
        break missingId;
      }

      id = R.id.st_message_count;
      ShapeText stMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (stMessageCount == null) {
        break missingId;
      }

      id = R.id.st_min;
      ShapeText stMin = ViewBindings.findChildViewById(rootView, id);
      if (stMin == null) {
        break missingId;
      }

      id = R.id.st_second;
      ShapeText stSecond = ViewBindings.findChildViewById(rootView, id);
      if (stSecond == null) {
        break missingId;
      }

      id = R.id.tv_charge_desc;
      TextView tvChargeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeDesc == null) {
        break missingId;
      }

      id = R.id.tv_conversion_desc;
      TextView tvConversionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvConversionDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_zhe;
      TextView tvZhe = ViewBindings.findChildViewById(rootView, id);
      if (tvZhe == null) {
        break missingId;
      }

      id = R.id.v_time;
      View vTime = ViewBindings.findChildViewById(rootView, id);
      if (vTime == null) {
        break missingId;
      }

      id = R.id.view_more_charge;
      View viewMoreCharge = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreCharge == null) {
        break missingId;
      }

      // Reached only when all 44 lookups returned non-null. The cast to ConstraintLayout is the
      // only check made on the root's own type.
      return new LayoutTopMainBinding((ConstraintLayout) rootView, bannerIndicator, civAvatar,
          clCharge, clContent, clWelfare, consConversion, consFive, consFour, consThree,
          iconViewpager, ivAd, ivBg, ivChargeBg, ivFive1, ivFive2, ivFive3, ivFive4, ivFive5,
          ivFour1, ivFour2, ivFour3, ivFour4, ivIcon1, ivIcon2, ivIcon3, ivOne, ivThree1,
          ivThree2, ivThree3, ivWelfare, rvList, stChargeBi, stChargeNow, stHour, stMessageCount,
          stMin, stSecond, tvChargeDesc, tvConversionDesc, tvDesc, tvEnd, tvZhe, vTime,
          viewMoreCharge);
    }
    // getResourceName turns the integer id into its full name, of the form package:id/iv_bg, so
    // the message names the view rather than a bare number. It throws Resources.NotFoundException
    // if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, before any constructor call, means callers never receive a partly bound
    // object whose @NonNull fields hold null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
