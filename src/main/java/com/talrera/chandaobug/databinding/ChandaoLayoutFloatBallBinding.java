/*
 * Binds the chandao_layout_float_ball layout, exposing its LinearLayout root plus a FrameLayout, a
 * ProgressBar and a RelativeLayout found by ID. inflate builds the layout and passes its root to
 * bind. bind looks up the three views in order and throws a NullPointerException naming the first
 * ID it cannot find, so a returned binding has no null fields.
 */
package com.talrera.chandaobug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrera.chandaobug.R;

public final class ChandaoLayoutFloatBallBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout lLRoot;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlRoot;

  private ChandaoLayoutFloatBallBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout lLRoot, @NonNull ProgressBar progress, @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.lLRoot = lLRoot;
    this.progress = progress;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChandaoLayoutFloatBallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChandaoLayoutFloatBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. With attachToParent true the parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.chandao_layout_float_ball, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChandaoLayoutFloatBallBinding bind(@NonNull View rootView) {
    // Each ID is stored before its lookup so the error path can name whichever view failed. For
    // example, if lLRoot exists but progress does not, id holds R.id.progress when the break
    // happens.
    int id;
    missingId: {
      id = R.id.lLRoot;
      FrameLayout lLRoot = (FrameLayout) rootView.findViewById(id);
      if (lLRoot == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rlRoot;
      RelativeLayout rlRoot = (RelativeLayout) rootView.findViewById(id);
      if (rlRoot == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top view is
      // another type, even after all three children were found.
      return new ChandaoLayoutFloatBallBinding((LinearLayout) rootView, lLRoot, progress, rlRoot);
    }
    // Only reached through a break; the resource name of the missing ID becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
