/*
 * Binds the fr_ww_audience_item layout to a single CusImageView child with id cv_avatar under a
 * ConstraintLayout root. inflate turns the layout into a view tree and passes its root to bind.
 * bind either returns a binding that holds both references or throws NullPointerException naming
 * the missing id.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.CusImageView;

public final class FrWwAudienceItemBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView cvAvatar;

  private FrWwAudienceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CusImageView cvAvatar) {
    this.rootView = rootView;
    this.cvAvatar = cvAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrWwAudienceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrWwAudienceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; with attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fr_ww_audience_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrWwAudienceItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.cv_avatar;
      // The lookup searches below the root and is typed by assignment, so a view of another type
      // under cv_avatar throws ClassCastException here instead of yielding null.
      CusImageView cvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvAvatar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is a
      // ConstraintLayout.
      return new FrWwAudienceItemBinding((ConstraintLayout) rootView, cvAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
