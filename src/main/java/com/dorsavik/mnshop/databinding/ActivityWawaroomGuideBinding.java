/*
 * Binds the activity_wawaroom_guide layout, whose ConstraintLayout root holds one required
 * ImageView, iv_guide. The inflate overloads inflate the layout and pass the root to bind. bind
 * looks up iv_guide and throws a NullPointerException naming the id if it is absent; otherwise it
 * wraps root and image in a new instance whose getRoot returns that root.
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

public final class ActivityWawaroomGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuide;

  private ActivityWawaroomGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGuide) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWawaroomGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWawaroomGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the returned view is the layout root, which is added
    // to parent only when requested; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_wawaroom_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWawaroomGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that is not found.
    int id;
    missingId: {
      id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      return new ActivityWawaroomGuideBinding((ConstraintLayout) rootView, ivGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
