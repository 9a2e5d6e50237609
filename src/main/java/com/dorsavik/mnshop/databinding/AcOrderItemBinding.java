/*
 * Wraps the views of layout ac_order_item. inflate builds the view tree and passes it to bind.
 * bind looks up five required child views by id and hands them, with the root, to the private
 * constructor. The object only holds references: every field is final and set once, and bind is
 * the only path that creates an instance.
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

public final class AcOrderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CusImageView civImg;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvParameter;

  @NonNull
  public final TextView tvPrice;

  private AcOrderItemBinding(@NonNull ConstraintLayout root, @NonNull CusImageView civImg,
      @NonNull TextView tvCount, @NonNull TextView tvName, @NonNull TextView tvParameter,
      @NonNull TextView tvPrice) {
    this.root = root;
    this.civImg = civImg;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvParameter = tvParameter;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the inflater has no parent to build layout params from, and the root is not
   * attached.
   */
  @NonNull
  public static AcOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root, since
    // attaching happens separately below. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.ac_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcOrderItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the first missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this block and skips the return, so control reaches the
    // throw with id still holding the id that was not found. Example: if tv_count and tv_price
    // were both absent, the search stops at tv_count and the message names only that id.
    missingId: {
      id = R.id.civ_img;
      CusImageView civImg = ViewBindings.findChildViewById(rootView, id);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_parameter;
      TextView tvParameter = ViewBindings.findChildViewById(rootView, id);
      if (tvParameter == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The cast requires rootView itself to
      // be a ConstraintLayout, or a ClassCastException is thrown here.
      return new AcOrderItemBinding((ConstraintLayout) rootView, civImg, tvCount, tvName,
          tvParameter, tvPrice);
    }
    // getResourceName gives the full name, such as package:id/tv_count, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
