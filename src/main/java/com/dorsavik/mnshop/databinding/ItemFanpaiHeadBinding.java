/*
 * Holds typed references into the item_fanpai_head layout: two CusImageView fields, an ImageView,
 * a ShapeText and two TextViews. Every binding is made in bind, which checks each child id under
 * the root in order and throws at the first absent one. Otherwise it wraps the root and children
 * through the private constructor. The inflate overloads only create the view tree and, when
 * asked, add its root to a parent before calling bind.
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

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.CusImageView;
import com.dorsavik.mnshop.view.ShapeText;

public final class ItemFanpaiHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView civDoll;

  @NonNull
  public final CusImageView ivBk;

  @NonNull
  public final ImageView ivLack;

  /**
   * ShapeText is the app's own view type; the layout must declare st_probability as that type or a
   * subclass, or the assignment in bind fails.
   */
  @NonNull
  public final ShapeText stProbability;

  @NonNull
  public final TextView tvDollCount;

  @NonNull
  public final TextView tvDollName;

  private ItemFanpaiHeadBinding(@NonNull ConstraintLayout rootView, @NonNull CusImageView civDoll,
      @NonNull CusImageView ivBk, @NonNull ImageView ivLack, @NonNull ShapeText stProbability,
      @NonNull TextView tvDollCount, @NonNull TextView tvDollName) {
    this.rootView = rootView;
    this.civDoll = civDoll;
    this.ivBk = ivBk;
    this.ivLack = ivLack;
    this.stProbability = stProbability;
    this.tvDollCount = tvDollCount;
    this.tvDollName = tvDollName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFanpaiHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated with no container layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanpaiHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fanpai_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanpaiHeadBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.civ_doll;
      CusImageView civDoll = ViewBindings.findChildViewById(rootView, id);
      if (civDoll == null) {
        break missingId;
      }

      id = R.id.iv_bk;
      CusImageView ivBk = ViewBindings.findChildViewById(rootView, id);
      if (ivBk == null) {
        break missingId;
      }

      id = R.id.iv_lack;
      ImageView ivLack = ViewBindings.findChildViewById(rootView, id);
      if (ivLack == null) {
        break missingId;
      }

      // Order matters only for error reporting: if iv_lack and st_probability are both gone, id is
      // R.id.iv_lack when the block breaks, and that name appears in the message.
      id = R.id.st_probability;
      ShapeText stProbability = ViewBindings.findChildViewById(rootView, id);
      if (stProbability == null) {
        break missingId;
      }

      id = R.id.tv_doll_count;
      TextView tvDollCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDollCount == null) {
        break missingId;
      }

      id = R.id.tv_doll_name;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; otherwise the cast throws ClassCastException
      // after all six children were found.
      return new ItemFanpaiHeadBinding((ConstraintLayout) rootView, civDoll, ivBk, ivLack,
          stProbability, tvDollCount, tvDollName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
