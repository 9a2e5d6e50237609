/*
 * Gives typed, non-null access to the seven child views of the item_buy_purchase_two layout, one
 * of which is a Guideline. The inflate overloads create the view hierarchy and pass it to bind.
 * bind finds each child by ID, in order, inside the given root and stores the results in final
 * fields through the private constructor. If any required ID is absent, no binding is returned and
 * an exception reports which one is missing.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ComposeTextView;

public final class ItemBuyPurchaseTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glLine;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final Space space;

  @NonNull
  public final ComposeTextView tvCoinAmount;

  @NonNull
  public final AppCompatTextView tvOriginalPrice;

  @NonNull
  public final ComposeTextView tvPrice;

  private ItemBuyPurchaseTwoBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glLine,
      @NonNull ImageView ivBg, @NonNull ImageView ivCoin, @NonNull Space space,
      @NonNull ComposeTextView tvCoinAmount, @NonNull AppCompatTextView tvOriginalPrice,
      @NonNull ComposeTextView tvPrice) {
    this.rootView = rootView;
    this.glLine = glLine;
    this.ivBg = ivBg;
    this.ivCoin = ivCoin;
    this.space = space;
    this.tvCoinAmount = tvCoinAmount;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyPurchaseTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyPurchaseTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout parameters. Attaching is
    // always left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_buy_purchase_two, parent, false);
    // With attachToParent true, parent must be non-null, because addView is invoked on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyPurchaseTwoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // gl_line is checked first. A layout that lacks it reports gl_line even if other IDs such as
      // tv_price are also absent.
      id = R.id.gl_line;
      Guideline glLine = ViewBindings.findChildViewById(rootView, id);
      if (glLine == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_coin_amount;
      ComposeTextView tvCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinAmount == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      AppCompatTextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      ComposeTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The argument order here matches the constructor signature. The root must be a
      // ConstraintLayout, or the cast throws a ClassCastException.
      return new ItemBuyPurchaseTwoBinding((ConstraintLayout) rootView, glLine, ivBg,
          ivCoin, space, tvCoinAmount, tvOriginalPrice, tvPrice);
    }
    // The resource name comes from the ID left in id. For example, a missing tv_coin_amount after
    // the first four views resolve produces a message with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
