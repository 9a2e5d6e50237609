/*
 * Inflates fr_fanshang_animation and binds twelve of its views to public final fields. They are a
 * Space, four ImageViews, two TextViews, two ShapeTexts, and one each of the app's
 * FrameAnimiImage, CusImageView and ShapeView. Both inflate overloads inflate the layout detached,
 * attach it only on request, and pass the root to bind. bind looks up each view in a fixed order
 * and either returns a fully populated binding or throws naming the first absent view.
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
import com.dorsavik.mnshop.view.FrameAnimiImage;
import com.dorsavik.mnshop.view.ShapeText;
import com.dorsavik.mnshop.view.ShapeView;

public final class FrFanshangAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Space draws nothing, but it must still exist in the layout, because bind treats a missing
   * base like any other missing view.
   */
  @NonNull
  public final Space base;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView ctvShang;

  /**
   * Typed as the app's FrameAnimiImage. The lookup result is cast unchecked, so a view of another
   * class with this id fails at assignment.
   */
  @NonNull
  public final FrameAnimiImage ivAnimGuang;

  @NonNull
  public final ImageView ivDecoration;

  /**
   * Likewise typed as the app's CusImageView, so the layout view with R.id.iv_img must be that
   * class.
   */
  @NonNull
  public final CusImageView ivImg;

  @NonNull
  public final ImageView ivShang;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ShapeView svBase;

  @NonNull
  public final TextView title;

  @NonNull
  public final ShapeText tvGiveup;

  @NonNull
  public final ShapeText tvOk;

  /**
   * Private, so bind is the only entry point, and all twelve arguments are non-null by the time it
   * runs.
   */
  private FrFanshangAnimationBinding(@NonNull ConstraintLayout rootView, @NonNull Space base,
      @NonNull ImageView close, @NonNull TextView ctvShang,
      @NonNull FrameAnimiImage ivAnimGuang, @NonNull ImageView ivDecoration,
      @NonNull CusImageView ivImg, @NonNull ImageView ivShang, @NonNull ImageView ivTitle,
      @NonNull ShapeView svBase, @NonNull TextView title, @NonNull ShapeText tvGiveup,
      @NonNull ShapeText tvOk) {
    this.rootView = rootView;
    this.base = base;
    this.close = close;
    this.ctvShang = ctvShang;
    this.ivAnimGuang = ivAnimGuang;
    this.ivDecoration = ivDecoration;
    this.ivImg = ivImg;
    this.ivShang = ivShang;
    this.ivTitle = ivTitle;
    this.svBase = svBase;
    this.title = title;
    this.tvGiveup = tvGiveup;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrFanshangAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrFanshangAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself. A true attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fr_fanshang_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrFanshangAnimationBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is reassigned before every lookup, so when a break leaves this block, id names the view
    // that was not found.
    missingId: {
      id = R.id.base;
      Space base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ctv_shang;
      TextView ctvShang = ViewBindings.findChildViewById(rootView, id);
      if (ctvShang == null) {
        break missingId;
      }

      // Example: if base, close and ctv_shang resolve but iv_anim_guang does not, id equals
      // R.id.iv_anim_guang and the remaining eight views are skipped.
      id = R.id.iv_anim_guang;
      FrameAnimiImage ivAnimGuang = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimGuang == null) {
        break missingId;
      }

      id = R.id.iv_decoration;
      ImageView ivDecoration = ViewBindings.findChildViewById(rootView, id);
      if (ivDecoration == null) {
        break missingId;
      }

      id = R.id.iv_img;
      CusImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_shang;
      ImageView ivShang = ViewBindings.findChildViewById(rootView, id);
      if (ivShang == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.sv_base;
      ShapeView svBase = ViewBindings.findChildViewById(rootView, id);
      if (svBase == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_giveup;
      ShapeText tvGiveup = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveup == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      ShapeText tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast assumes the layout root is a
      // ConstraintLayout.
      return new FrFanshangAnimationBinding((ConstraintLayout) rootView, base, close, ctvShang,
          ivAnimGuang, ivDecoration, ivImg, ivShang, ivTitle, svBase, title, tvGiveup, tvOk);
    }
    // getResourceName yields a name such as package:id/tv_ok, so the message identifies the view
    // by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
