/*
 * Holds typed references to the three required children of the fr_collect_card layout: a
 * background ImageView, a RecyclerViewForVP2 list and an AutoToolbar. The inflate overloads create
 * the tree and delegate to bind. bind resolves the children in the order ivBg, rvList, toolbar2
 * and throws NullPointerException naming the first one missing. No separate root field exists; the
 * ConstraintLayout root is reached only through rootLayout and getRoot.
 */
package com.zalnelin.quzhua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnelin.quzhua.R;
import com.zalnelin.quzhua.view.AutoToolbar;
import com.zalnelin.quzhua.view.RecyclerViewForVP2;

public final class FrCollectCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RecyclerViewForVP2 rvList;

  @NonNull
  public final AutoToolbar toolbar2;

  public FrCollectCardBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView ivBg,
      @NonNull RecyclerViewForVP2 rvList, @NonNull AutoToolbar toolbar2) {
    this.rootLayout = rootLayout;
    this.ivBg = ivBg;
    this.rvList = rvList;
    this.toolbar2 = toolbar2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FrCollectCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrCollectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is always this layout's root; when
    // attachToParent is true, a null parent makes the addView call below throw.
    View root = inflater.inflate(R.layout.fr_collect_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrCollectCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a failed lookup can be reported.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerViewForVP2 rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.toolbar2;
      AutoToolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      // Runs only after all three lookups return non-null; a root that is not a ConstraintLayout
      // then fails this cast with ClassCastException rather than the missing-view error.
      return new FrCollectCardBinding((ConstraintLayout) rootView, ivBg, rvList, toolbar2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
