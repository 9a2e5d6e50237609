/*
 * View binding for the ac_ads_baner layout: inflate builds the views, then bind finds the pager,
 * close image, frame and guide group by id and keeps them with the root. Callers use getRoot as
 * the content view and the public fields for the children. bind casts the root to RelativeLayout,
 * so a layout with another root type fails there.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorsavik.mnshop.R;

public final class AcAdsBanerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager bannerViewPager;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout frame;

  @NonNull
  public final LinearLayout llGuideGroup;

  private AcAdsBanerBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager bannerViewPager,
      @NonNull ImageView close, @NonNull LinearLayout frame, @NonNull LinearLayout llGuideGroup) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.close = close;
    this.frame = frame;
    this.llGuideGroup = llGuideGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcAdsBanerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's layout params from the XML are not resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcAdsBanerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false; attaching by hand below keeps root as the inflated view,
    // since inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.ac_ads_baner, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcAdsBanerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first view not found;
    // with both frame and close missing, id is R.id.close because close is checked first.
    missingId: {
      id = R.id.banner_viewPager;
      ViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.frame;
      LinearLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.ll_guide_group;
      LinearLayout llGuideGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGuideGroup == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires a RelativeLayout root.
      return new AcAdsBanerBinding((RelativeLayout) rootView, bannerViewPager, close, frame,
          llGuideGroup);
    }
    // Reached only through a break; turns the failing id into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
