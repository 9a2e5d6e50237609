/*
 * Holds one item_baji layout and exposes its seven child views as typed, non-null fields. Both
 * inflate overloads finish in bind, and bind can also be called on a view that is already
 * inflated. bind looks up each view by ID in a fixed order and then either builds the binding or
 * throws an exception naming the first ID it could not find. Every field is final and set once, so
 * a binding holds exactly the views found when bind ran.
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
import com.dorsavik.mnshop.view.ShapeText;
import com.dorsavik.mnshop.view.ShapeView;

public final class ItemBajiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ShapeText stCoin;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final ShapeView svSelected;

  /**
   * The parameter order differs from the field order, because svSelected comes before tvBottom and
   * tvTop. The constructor call in bind must follow this signature, not the order of the field
   * declarations.
   */
  private ItemBajiBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull ImageView ivCoin, @NonNull ImageView ivSelected,
      @NonNull ShapeText stCoin, @NonNull ShapeView svSelected,
      @NonNull TextView tvBottom, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.base = base;
    this.ivCoin = ivCoin;
    this.ivSelected = ivSelected;
    this.stCoin = stCoin;
    this.tvBottom = tvBottom;
    this.tvTop = tvTop;
    this.svSelected = svSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBajiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBajiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_baji, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    // The one-argument overload avoids this by passing null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBajiBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching for the view. When a break leaves this block, id
    // therefore still holds the ID of the first view not found, and the views later in the order
    // are never checked.
    missingId: {
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.st_coin;
      ShapeText stCoin = ViewBindings.findChildViewById(rootView, id);
      if (stCoin == null) {
        break missingId;
      }

      id = R.id.sv_selected;
      ShapeView svSelected = ViewBindings.findChildViewById(rootView, id);
      if (svSelected == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      return new ItemBajiBinding((ConstraintLayout) rootView, base, ivCoin,
          ivSelected, stCoin, svSelected, tvBottom, tvTop);
    }
    // For example, if base and iv_coin are found but iv_selected is not, id here equals
    // R.id.iv_selected, and the exception message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
