/*
 * Exposes typed references to the game control layout: two ConstraintLayout containers, eight
 * ImageViews and one plain View, all required. inflate creates the layout unattached, optionally
 * adds it to the given parent, and hands the root to bind. bind looks each child up by ID in
 * declaration order and either builds the binding with all eleven or throws, naming the first ID
 * not found.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;

public final class ViewGameControlBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot, separate from the two nested containers below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clButtons;

  @NonNull
  public final ConstraintLayout clJoystick;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivUp;

  @NonNull
  public final ImageView ivYg;

  @NonNull
  public final ImageView ivYgIndictor;

  @NonNull
  public final ImageView ivYgQiu;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vYgTouch;

  private ViewGameControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clButtons, @NonNull ConstraintLayout clJoystick,
      @NonNull ImageView ivBottom, @NonNull ImageView ivGo, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull ImageView ivUp, @NonNull ImageView ivYg,
      @NonNull ImageView ivYgIndictor, @NonNull ImageView ivYgQiu, @NonNull View vYgTouch) {
    this.rootView = rootView;
    this.clButtons = clButtons;
    this.clJoystick = clJoystick;
    this.ivBottom = ivBottom;
    this.ivGo = ivGo;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivUp = ivUp;
    this.ivYg = ivYg;
    this.ivYgIndictor = ivYgIndictor;
    this.ivYgQiu = ivYgQiu;
    this.vYgTouch = vYgTouch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout params declared on the XML root are not applied, and the caller
    // must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView rather than by the inflater, so root is always the
    // layout root; a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_game_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameControlBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the first missing view can be reported.
    int id;
    // Each step assigns id before searching, so when a break leaves the block, id holds the first
    // missing view's ID and later views are not checked.
    missingId: {
      id = R.id.cl_buttons;
      ConstraintLayout clButtons = ViewBindings.findChildViewById(rootView, id);
      if (clButtons == null) {
        break missingId;
      }

      id = R.id.cl_joystick;
      ConstraintLayout clJoystick = ViewBindings.findChildViewById(rootView, id);
      if (clJoystick == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_go;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_up;
      ImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.iv_yg;
      ImageView ivYg = ViewBindings.findChildViewById(rootView, id);
      if (ivYg == null) {
        break missingId;
      }

      id = R.id.iv_yg_indictor;
      ImageView ivYgIndictor = ViewBindings.findChildViewById(rootView, id);
      if (ivYgIndictor == null) {
        break missingId;
      }

      id = R.id.iv_yg_qiu;
      ImageView ivYgQiu = ViewBindings.findChildViewById(rootView, id);
      if (ivYgQiu == null) {
        break missingId;
      }

      id = R.id.v_yg_touch;
      View vYgTouch = ViewBindings.findChildViewById(rootView, id);
      if (vYgTouch == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast assumes the layout root is a
      // ConstraintLayout.
      return new ViewGameControlBinding((ConstraintLayout) rootView, clButtons, clJoystick, ivBottom,
          ivGo, ivLeft, ivRight, ivUp, ivYg, ivYgIndictor, ivYgQiu, vYgTouch);
    }
    // Example: if iv_go is absent, lookups stop after cl_buttons, cl_joystick and iv_bottom
    // succeed, and the message ends with iv_go's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
