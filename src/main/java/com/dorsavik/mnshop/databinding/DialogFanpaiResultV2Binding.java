/*
 * Binds the dialog_fanpai_result_v2 layout to an object holding its root ConstraintLayout, a
 * FrameLayout, a Lottie animation view and a plain View. inflate creates the tree without
 * attaching, adds it to a parent only on request, and hands it to bind. bind returns an instance
 * only when all three children are found by id.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorsavik.mnshop.R;

public final class DialogFanpaiResultV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout frContent;

  @NonNull
  public final LottieAnimationView lottie;

  /**
   * Typed only as View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View stub;

  private DialogFanpaiResultV2Binding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout frContent, @NonNull LottieAnimationView lottie, @NonNull View stub) {
    this.root = root;
    this.frContent = frContent;
    this.lottie = lottie;
    this.stub = stub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFanpaiResultV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFanpaiResultV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so that the value returned is the layout root, not the parent.
    View root = inflater.inflate(R.layout.dialog_fanpai_result_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFanpaiResultV2Binding bind(@NonNull View rootView) {
    int id;
    // Three lookups in fixed order; the first null breaks out, leaving id set to that view's id.
    missingId: {
      id = R.id.fr_content;
      FrameLayout frContent = ViewBindings.findChildViewById(rootView, id);
      if (frContent == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.stub;
      View stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      // Built only after all three lookups succeed, and the root must be a ConstraintLayout.
      return new DialogFanpaiResultV2Binding((ConstraintLayout) rootView, frContent, lottie, stub);
    }
    // Turns the numeric id into its resource name, so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
