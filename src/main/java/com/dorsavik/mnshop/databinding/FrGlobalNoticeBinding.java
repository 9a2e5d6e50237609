/*
 * Gives typed access to the fr_global_notice layout: two CusImageView fields, a ShapeView, a plain
 * View named space and the TextView tvName, all kept with the ConstraintLayout root. bind checks
 * the five ids in declaration order and builds the holder only when all five are found. The
 * inflate overloads create the tree first and then take the same path. The shared id variable
 * tracks progress through bind, so its failure message can name the view that broke the chain.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.CusImageView;
import com.dorsavik.mnshop.view.ShapeView;

public final class FrGlobalNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView civDoll;

  @NonNull
  public final CusImageView cvAvatar;

  @NonNull
  public final ShapeView shapeView;

  /**
   * Typed as View, so any view class under the space id passes the lookup.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView tvName;

  private FrGlobalNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull CusImageView civDoll,
      @NonNull CusImageView cvAvatar, @NonNull ShapeView shapeView, @NonNull View space,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.civDoll = civDoll;
    this.cvAvatar = cvAvatar;
    this.shapeView = shapeView;
    this.space = space;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrGlobalNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrGlobalNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.fr_global_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrGlobalNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.civ_doll;
      CusImageView civDoll = ViewBindings.findChildViewById(rootView, id);
      if (civDoll == null) {
        break missingId;
      }

      id = R.id.cv_avatar;
      CusImageView cvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvAvatar == null) {
        break missingId;
      }

      id = R.id.shape_view;
      ShapeView shapeView = ViewBindings.findChildViewById(rootView, id);
      if (shapeView == null) {
        break missingId;
      }

      // Only the first missing id is reported: if both shape_view and space are absent, the
      // exception names shape_view and this lookup is never reached.
      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new FrGlobalNoticeBinding((ConstraintLayout) rootView, civDoll, cvAvatar, shapeView,
          space, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
