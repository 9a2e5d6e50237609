/*
 * Holds direct references to the child views of the item_fast_charge layout so callers need no
 * repeated id lookups. Both inflate overloads end in bind. bind resolves the seven child views by
 * id below the root and passes them, with the root cast to ConstraintLayout, to the private
 * constructor. Instances are built only by these static methods, and every public field is
 * assigned once from a null-checked lookup, so a returned holder never has a null field. A layout
 * lacking any required id makes bind throw instead of returning a partly filled holder.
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

public final class ItemFastChargeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, while each child view is a public final field
   * set once in the constructor.
   */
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
  public final ShapeView svSelected;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvTop;

  private ItemFastChargeBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull ImageView ivCoin, @NonNull ImageView ivSelected, @NonNull ShapeText stCoin,
      @NonNull ShapeView svSelected, @NonNull TextView tvBottom, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.base = base;
    this.ivCoin = ivCoin;
    this.ivSelected = ivSelected;
    this.stCoin = stCoin;
    this.svSelected = svSelected;
    this.tvBottom = tvBottom;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFastChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout attributes from the XML are not applied until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFastChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the new root rather than the parent,
    // while a non-null parent still supplies LayoutParams. When attachToParent is true, parent
    // must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_fast_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFastChargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      // The cast throws ClassCastException if the view handed to bind is not a ConstraintLayout.
      return new ItemFastChargeBinding((ConstraintLayout) rootView, base, ivCoin, ivSelected,
          stCoin, svSelected, tvBottom, tvTop);
    }
    // Turns the numeric id into its full resource name, for example package:id/iv_coin when ivCoin
    // was the first lookup to fail, so the message names the view. Only the first missing view is
    // reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
