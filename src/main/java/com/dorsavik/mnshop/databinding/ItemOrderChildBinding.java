/*
 * Binds R.layout.item_order_child and holds its image view and four text views as final fields.
 * inflate creates the tree and hands it to bind, which finds each child by id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. Only a fully resolved tree
 * reaches the private constructor.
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

public final class ItemOrderChildBinding implements ViewBinding {
  /**
   * Layout root, cast to ConstraintLayout in bind after all lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView ivWawa;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGoodName;

  @NonNull
  public final TextView tvMoney;

  /**
   * Reached only through bind, so every argument has already been checked non-null.
   */
  private ItemOrderChildBinding(@NonNull ConstraintLayout rootView, @NonNull CusImageView ivWawa,
      @NonNull TextView tvCount, @NonNull TextView tvDesc, @NonNull TextView tvGoodName,
      @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.ivWawa = ivWawa;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
    this.tvGoodName = tvGoodName;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item root itself, which bind requires; attaching, if
    // asked for, is done by hand with addView.
    View root = inflater.inflate(R.layout.item_order_child, parent, false);
    // With attachToParent true, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderChildBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The id assignment precedes each lookup, so a break leaves id naming the missing view. For
    // example, a tree lacking only tv_money passes the first four checks and reports tv_money.
    missingId: {
      id = R.id.iv_wawa;
      CusImageView ivWawa = ViewBindings.findChildViewById(rootView, id);
      if (ivWawa == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_good_name;
      TextView tvGoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodName == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      // Runs only when all five views were found.
      return new ItemOrderChildBinding((ConstraintLayout) rootView, ivWawa, tvCount, tvDesc,
          tvGoodName, tvMoney);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
