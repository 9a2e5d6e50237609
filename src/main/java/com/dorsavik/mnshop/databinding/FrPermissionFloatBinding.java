/*
 * Binds the fr_permission_float layout. Inflation creates a ConstraintLayout root, and bind
 * locates the ShapeText with id st_tips beneath it, so callers get a non-null tips view or an
 * exception naming the missing id.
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
import com.dorsavik.mnshop.view.ShapeText;

public final class FrPermissionFloatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeText stTips;

  private FrPermissionFloatBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeText stTips) {
    this.rootView = rootView;
    this.stTips = stTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrPermissionFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a parent, leaving it detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrPermissionFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The explicit addView runs only for attachToParent true,
    // which requires a non-null parent or it throws NullPointerException.
    View root = inflater.inflate(R.layout.fr_permission_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrPermissionFloatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.st_tips;
      ShapeText stTips = ViewBindings.findChildViewById(rootView, id);
      if (stTips == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other type throws ClassCastException.
      return new FrPermissionFloatBinding((ConstraintLayout) rootView, stTips);
    }
    // Only st_tips can be missing here, so id is R.id.st_tips and its resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
