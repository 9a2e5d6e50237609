/*
 * Binds the view_pk_catch layout: two CusImageViews, a ShapeView, a Space and a TextView under a
 * ConstraintLayout root. inflate builds the tree unattached, optionally adds it to a parent, and
 * passes it to bind. bind resolves the five children by ID in order and throws on the first
 * missing one.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.CusImageView;
import com.dorsavik.mnshop.view.ShapeView;

public final class ViewPkCatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView civDoll;

  @NonNull
  public final CusImageView cvAvatar;

  @NonNull
  public final ShapeView shapeView;

  /**
   * The Space is required too, so removing it from the layout makes bind throw even though it
   * draws nothing.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvName;

  private ViewPkCatchBinding(@NonNull ConstraintLayout rootView, @NonNull CusImageView civDoll,
      @NonNull CusImageView cvAvatar, @NonNull ShapeView shapeView, @NonNull Space space,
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
  public static ViewPkCatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPkCatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root bind expects; addView
    // then attaches it when asked.
    View root = inflater.inflate(R.layout.view_pk_catch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but the root is cast to ConstraintLayout only after all five children are
   * found.
   */
  @NonNull
  public static ViewPkCatchBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the first missing view can be reported.
    int id;
    // A null result from any lookup breaks here with id naming that child, skipping the
    // constructor call.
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

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ViewPkCatchBinding((ConstraintLayout) rootView, civDoll, cvAvatar, shapeView,
          space, tvName);
    }
    // For example, a layout lacking tv_name passes the first four lookups and throws with
    // tv_name's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
