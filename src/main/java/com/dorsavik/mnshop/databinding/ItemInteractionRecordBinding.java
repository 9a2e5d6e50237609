/*
 * Binds the item_interaction_record layout into a holder with six child views under a
 * ConstraintLayout root: two ImageViews, one of them a Material ShapeableImageView, and four
 * TextViews. inflate always delegates to bind. bind resolves the six ids in field order and passes
 * them to the private constructor only when all are found. Callers that already hold an inflated
 * root can call bind directly. The required views are resolved the same way on either path.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.dorsavik.mnshop.R;

public final class ItemInteractionRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final TextView tvCatchStatus;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFieldType;

  @NonNull
  public final TextView tvName;

  private ItemInteractionRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ShapeableImageView ivImage, @NonNull TextView tvCatchStatus,
      @NonNull TextView tvDate, @NonNull TextView tvFieldType, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.ivImage = ivImage;
    this.tvCatchStatus = tvCatchStatus;
    this.tvDate = tvDate;
    this.tvFieldType = tvFieldType;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout attributes from the XML produce no
    // LayoutParams until a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item root for bind. When attachToParent is true,
    // the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_interaction_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractionRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.iv_image;
      // The generic lookup is cast to ShapeableImageView at this assignment, so a plain ImageView
      // carrying this id throws ClassCastException rather than being treated as missing.
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_catch_status;
      TextView tvCatchStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCatchStatus == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_field_type;
      TextView tvFieldType = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldType == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root cast still throws if the
      // root is not a ConstraintLayout.
      return new ItemInteractionRecordBinding((ConstraintLayout) rootView, arrow, ivImage,
          tvCatchStatus, tvDate, tvFieldType, tvName);
    }
    // The message uses the full resource name, for example package:id/tv_date when arrow, ivImage
    // and tvCatchStatus were found but tvDate was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
