/*
 * Maps the item_exchange_product layout onto seven typed child fields: an ImageView, one view each
 * of the app's CusImageView and ShapeText types, and four TextViews. Instances come only from
 * bind, reached directly or through either inflate overload. bind resolves the seven ids in
 * declaration order and builds the binding only when all of them are present. The fields are
 * final, so a binding always refers to the one view tree it was bound to.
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

public final class ItemExchangeProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivImage and stStock use the app's own view classes; the generic lookup in bind is cast to
   * these types on assignment, so a layout that declares another type throws ClassCastException
   * inside bind.
   */
  @NonNull
  public final CusImageView ivImage;

  @NonNull
  public final ImageView ivTo;

  @NonNull
  public final ShapeText stStock;

  @NonNull
  public final TextView tvConsume;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScore;

  private ItemExchangeProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull CusImageView ivImage, @NonNull ImageView ivTo, @NonNull ShapeText stStock,
      @NonNull TextView tvConsume, @NonNull TextView tvExchange, @NonNull TextView tvName,
      @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivTo = ivTo;
    this.stStock = stStock;
    this.tvConsume = tvConsume;
    this.tvExchange = tvExchange;
    this.tvName = tvName;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchangeProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, which leaves the root without container
    // layout params until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangeProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_exchange_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExchangeProductBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The seven lookups run in field order. If tv_name and tv_score are both missing, the block
      // breaks at tv_name and the error names only that id.
      id = R.id.iv_image;
      CusImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_to;
      ImageView ivTo = ViewBindings.findChildViewById(rootView, id);
      if (ivTo == null) {
        break missingId;
      }

      id = R.id.st_stock;
      ShapeText stStock = ViewBindings.findChildViewById(rootView, id);
      if (stStock == null) {
        break missingId;
      }

      id = R.id.tv_consume;
      TextView tvConsume = ViewBindings.findChildViewById(rootView, id);
      if (tvConsume == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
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

      // By here all seven lookups have succeeded; the root cast fails with ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ItemExchangeProductBinding((ConstraintLayout) rootView, ivImage, ivTo, stStock,
          tvConsume, tvExchange, tvName, tvScore);
    }
    // id holds the last id tried, which is the missing one, and getResourceName turns it into
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
