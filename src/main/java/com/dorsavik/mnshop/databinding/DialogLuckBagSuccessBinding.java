/*
 * Wraps the dialog_luck_bag_success layout in a holder of typed references. bind resolves twelve
 * required children, including two ConstraintLayout groups, two LottieAnimationViews and two
 * TextViews named negative and positive, and then calls the private constructor. The flow is
 * fixed: inflate, then bind, then the constructor, and callers that already own an inflated root
 * go straight to bind. A failed lookup aborts with a NullPointerException naming the first missing
 * ID, so the fields are never null.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.CusImageView;

public final class DialogLuckBagSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * findChildViewById searches the whole subtree below the root, not just its direct children, so
   * views nested inside groups such as this one are still found.
   */
  @NonNull
  public final ConstraintLayout consResult;

  @NonNull
  public final ConstraintLayout constName;

  @NonNull
  public final ImageView ivBj;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final CusImageView ivImage;

  /**
   * Both Lottie views are held as plain references; nothing in this class loads, starts or stops
   * an animation.
   */
  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final LottieAnimationView lottieXing;

  @NonNull
  public final TextView negative;

  @NonNull
  public final TextView positive;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScore;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so no argument reaching it
   * is null.
   */
  private DialogLuckBagSuccessBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout consResult, @NonNull ConstraintLayout constName,
      @NonNull ImageView ivBj, @NonNull ImageView ivClose, @NonNull ImageView ivIcon,
      @NonNull CusImageView ivImage, @NonNull LottieAnimationView lottie,
      @NonNull LottieAnimationView lottieXing, @NonNull TextView negative,
      @NonNull TextView positive, @NonNull TextView tvName, @NonNull TextView tvScore) {
    this.rootLayout = rootLayout;
    this.consResult = consResult;
    this.constName = constName;
    this.ivBj = ivBj;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.ivImage = ivImage;
    this.lottie = lottie;
    this.lottieXing = lottieXing;
    this.negative = negative;
    this.positive = positive;
    this.tvName = tvName;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Uses no parent and no attachment, so the root's XML layout_* attributes are not turned into
   * layout params until the view is added somewhere.
   */
  @NonNull
  public static DialogLuckBagSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLuckBagSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root. Passing true would return the parent, and
    // bind would then search the wrong view.
    View root = inflater.inflate(R.layout.dialog_luck_bag_success, parent, false);
    // A null parent combined with attachToParent true throws at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLuckBagSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // id is declared outside the block so that its last assigned value survives the break and
    // identifies which lookup failed.
    missingId: {
      id = R.id.cons_result;
      ConstraintLayout consResult = ViewBindings.findChildViewById(rootView, id);
      if (consResult == null) {
        break missingId;
      }

      id = R.id.const_name;
      ConstraintLayout constName = ViewBindings.findChildViewById(rootView, id);
      if (constName == null) {
        break missingId;
      }

      id = R.id.iv_bj;
      ImageView ivBj = ViewBindings.findChildViewById(rootView, id);
      if (ivBj == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_image;
      CusImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // findChildViewById returns a type inferred from this variable. A view with this ID but a
      // different class therefore fails with a ClassCastException at this assignment, not with the
      // missing-view message.
      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.lottie_xing;
      LottieAnimationView lottieXing = ViewBindings.findChildViewById(rootView, id);
      if (lottieXing == null) {
        break missingId;
      }

      id = R.id.negative;
      TextView negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      TextView positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws.
      return new DialogLuckBagSuccessBinding((ConstraintLayout) rootView, consResult, constName,
          ivBj, ivClose, ivIcon, ivImage, lottie, lottieXing, negative, positive, tvName, tvScore);
    }
    // For example, a missing tv_score yields "Missing required view with ID: " followed by the
    // package name and :id/tv_score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
