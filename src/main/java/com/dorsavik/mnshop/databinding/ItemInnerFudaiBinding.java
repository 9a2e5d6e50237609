/*
 * Binds the item_inner_fudai layout: a CusImageView, a TextView and a ShapeText found below a
 * ConstraintLayout root. inflate creates the views and delegates to bind, which resolves the three
 * ids in order and then calls the private constructor. A missing id or a root that is not a
 * ConstraintLayout makes bind fail instead of returning a holder.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.CusImageView;
import com.dorsavik.mnshop.view.ShapeText;

public final class ItemInnerFudaiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView civImg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapeText tvPoint;

  private ItemInnerFudaiBinding(@NonNull ConstraintLayout rootView,
      @NonNull CusImageView civImg, @NonNull TextView tvName, @NonNull ShapeText tvPoint) {
    this.rootView = rootView;
    this.civImg = civImg;
    this.tvName = tvName;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInnerFudaiBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes from the XML get no LayoutParams until a
    // container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInnerFudaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the item root; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_inner_fudai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInnerFudaiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.civ_img;
      CusImageView civImg = ViewBindings.findChildViewById(rootView, id);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_point;
      ShapeText tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root that is not a
      // ConstraintLayout.
      return new ItemInnerFudaiBinding((ConstraintLayout) rootView, civImg, tvName, tvPoint);
    }
    // Reports the first missing id by its full name, for example package:id/tv_point when civImg
    // and tvName were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
