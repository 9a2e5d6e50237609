/*
 * Binds the item_sc_record row layout, a ConstraintLayout root with five required children: a
 * Space named base, a CusImageView, two TextViews and a ComposeTextView. A caller holding an
 * already inflated root can call bind directly, while the inflate methods create the view and then
 * call bind. bind resolves the children in declaration order and reports the first missing one.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ComposeTextView;
import com.dorsavik.mnshop.view.CusImageView;

public final class ItemScRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held like every other child; bind fails if it is absent, just as for the other children.
   */
  @NonNull
  public final Space base;

  @NonNull
  public final CusImageView ivHead;

  @NonNull
  public final TextView tvDollName;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final ComposeTextView tvShang;

  private ItemScRecordBinding(@NonNull ConstraintLayout rootView, @NonNull Space base,
      @NonNull CusImageView ivHead, @NonNull TextView tvDollName, @NonNull TextView tvNick,
      @NonNull ComposeTextView tvShang) {
    this.rootView = rootView;
    this.base = base;
    this.ivHead = ivHead;
    this.tvDollName = tvDollName;
    this.tvNick = tvNick;
    this.tvShang = tvShang;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sc_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScRecordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Five lookups in the order base, iv_head, tv_doll_name, tv_nick, tv_shang. id tracks the
    // current one, so a break leaves it pointing at the view that was not found.
    missingId: {
      id = R.id.base;
      Space base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CusImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_doll_name;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_shang;
      ComposeTextView tvShang = ViewBindings.findChildViewById(rootView, id);
      if (tvShang == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the layout's top element
      // to be a ConstraintLayout.
      return new ItemScRecordBinding((ConstraintLayout) rootView, base, ivHead, tvDollName, tvNick,
          tvShang);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
