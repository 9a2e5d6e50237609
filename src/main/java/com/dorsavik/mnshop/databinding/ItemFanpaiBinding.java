/*
 * Binds the item_fanpai layout, turning two CusImageView children, two ImageViews, a Space and two
 * AppCompatTextViews into public final fields. Either inflate overload builds the view tree and
 * passes its root to bind. bind resolves each id under that root in a fixed order before calling
 * the private constructor. Any missing child aborts with an exception, so no instance ever carries
 * a null field.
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
import com.dorsavik.mnshop.view.CusImageView;

public final class ItemFanpaiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView civDoll;

  @NonNull
  public final CusImageView ivBk;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivCj;

  /**
   * The Space is bound like any other child, so removing it from the layout makes bind throw even
   * if no code reads this field.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView tvIndex;

  @NonNull
  public final AppCompatTextView tvShowIndex;

  private ItemFanpaiBinding(@NonNull ConstraintLayout rootView, @NonNull CusImageView civDoll,
      @NonNull CusImageView ivBk, @NonNull ImageView ivCard, @NonNull ImageView ivCj,
      @NonNull Space space, @NonNull AppCompatTextView tvIndex,
      @NonNull AppCompatTextView tvShowIndex) {
    this.rootView = rootView;
    this.civDoll = civDoll;
    this.ivBk = ivBk;
    this.ivCard = ivCard;
    this.ivCj = ivCj;
    this.space = space;
    this.tvIndex = tvIndex;
    this.tvShowIndex = tvShowIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFanpaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanpaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching is always left to the check
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_fanpai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanpaiBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // civ_doll and iv_bk are both read as CusImageView, while iv_card and iv_cj are plain
      // ImageViews. A found view of a mismatched type throws ClassCastException on assignment
      // instead of breaking out.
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

      id = R.id.iv_card;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.iv_cj;
      ImageView ivCj = ViewBindings.findChildViewById(rootView, id);
      if (ivCj == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // tv_index and tv_show_index are separate ids and both must exist. When only tv_show_index
      // is absent, the block reaches it last and reports it.
      id = R.id.tv_index;
      AppCompatTextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_show_index;
      AppCompatTextView tvShowIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvShowIndex == null) {
        break missingId;
      }

      return new ItemFanpaiBinding((ConstraintLayout) rootView, civDoll, ivBk, ivCard, ivCj, space,
          tvIndex, tvShowIndex);
    }
    // Reached only through a break, so id is the missing view's id, and the NullPointerException
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
