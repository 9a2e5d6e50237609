/*
 * Binds the item_buy_purchase_three layout and gives typed access to its eight child views, two of
 * which are Space views. A caller can obtain a binding by inflating the layout through either
 * inflate overload, which forwards to bind, or by passing an existing root view to bind. bind
 * resolves every required ID before constructing the object, so a binding either has every field
 * set or is never created. A missing view ends the process with an exception naming that view's
 * resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.CoinTextView;
import com.dorsavik.mnshop.view.ComposeTextView;

public final class ItemBuyPurchaseThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoinTextView ctvCoinAmount;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivJiao;

  @NonNull
  public final Space spHead;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView tvOriginalPrice;

  @NonNull
  public final ComposeTextView tvPrice;

  private ItemBuyPurchaseThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoinTextView ctvCoinAmount, @NonNull ImageView ivBg,
      @NonNull ImageView ivCoin, @NonNull ImageView ivJiao, @NonNull Space spHead,
      @NonNull Space space, @NonNull AppCompatTextView tvOriginalPrice,
      @NonNull ComposeTextView tvPrice) {
    this.rootView = rootView;
    this.ctvCoinAmount = ctvCoinAmount;
    this.ivBg = ivBg;
    this.ivCoin = ivCoin;
    this.ivJiao = ivJiao;
    this.spHead = spHead;
    this.space = space;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyPurchaseThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyPurchaseThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent but always false for attaching. The root can then take layout
    // parameters from parent without being added to it, and the add is done explicitly below only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_buy_purchase_three, parent, false);
    // If attachToParent is true while parent is null, this call fails, so callers that want
    // attaching must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyPurchaseThreeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in a fixed order starting with ctv_coin_amount. When several views are
      // absent, only the first one in this sequence appears in the exception.
      id = R.id.ctv_coin_amount;
      CoinTextView ctvCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (ctvCoinAmount == null) {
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

      id = R.id.iv_jiao;
      ImageView ivJiao = ViewBindings.findChildViewById(rootView, id);
      if (ivJiao == null) {
        break missingId;
      }

      id = R.id.sp_head;
      Space spHead = ViewBindings.findChildViewById(rootView, id);
      if (spHead == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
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

      // The root is cast to ConstraintLayout. A root of any other type fails here with a
      // ClassCastException even when all eight child IDs resolve.
      return new ItemBuyPurchaseThreeBinding((ConstraintLayout) rootView, ctvCoinAmount, ivBg,
          ivCoin, ivJiao, spHead, space, tvOriginalPrice, tvPrice);
    }
    // id still holds the last ID assigned before the break. For example, if everything up to
    // sp_head resolves but space does not, the message names the space resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
