/*
 * Binds the dialog_idle_recommend layout by keeping its root and four child views (circleClock,
 * ivBg, stBackRoom, stOtherDoll) in final fields. The inflate overloads build the view tree and
 * delegate to bind. bind looks up each id in field order and either constructs the binding or
 * throws, naming the first id it could not find.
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
import com.dorsavik.mnshop.view.CircleClock;
import com.dorsavik.mnshop.view.ShapeText;

public final class DialogIdleRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleClock circleClock;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ShapeText stBackRoom;

  @NonNull
  public final ShapeText stOtherDoll;

  private DialogIdleRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleClock circleClock, @NonNull ImageView ivBg, @NonNull ShapeText stBackRoom,
      @NonNull ShapeText stOtherDoll) {
    this.rootView = rootView;
    this.circleClock = circleClock;
    this.ivBg = ivBg;
    this.stBackRoom = stBackRoom;
    this.stOtherDoll = stOtherDoll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIdleRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root unattached and without parent layout params; the caller decides
    // where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIdleRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so a true value with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.dialog_idle_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIdleRecommendBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.circle_clock;
      CircleClock circleClock = ViewBindings.findChildViewById(rootView, id);
      if (circleClock == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.st_back_room;
      ShapeText stBackRoom = ViewBindings.findChildViewById(rootView, id);
      if (stBackRoom == null) {
        break missingId;
      }

      id = R.id.st_other_doll;
      ShapeText stOtherDoll = ViewBindings.findChildViewById(rootView, id);
      if (stOtherDoll == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type fails this cast even when
      // every child was found.
      return new DialogIdleRecommendBinding((ConstraintLayout) rootView, circleClock, ivBg,
          stBackRoom, stOtherDoll);
    }
    // Because lookups run in order, a root missing both iv_bg and st_other_doll reports only
    // iv_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
