/*
 * Binds the dialog_fanshang_enter layout to a root ConstraintLayout plus five required children.
 * inflate builds the tree, and bind searches for each child by ID, stopping at the first one it
 * cannot find. The object is built only when all five exist, and it then exposes them as final
 * fields. A caller can use bind on its own with a tree that was inflated elsewhere, as long as
 * that tree has the same IDs.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;

public final class DialogFanshangEnterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the layout may use any view class for base and the lookup still
   * succeeds.
   */
  @NonNull
  public final View base;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTime;

  private DialogFanshangEnterBinding(@NonNull ConstraintLayout rootView, @NonNull View base,
      @NonNull ImageView close, @NonNull RecyclerView rvList, @NonNull TextView tvCount,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.base = base;
    this.close = close;
    this.rvList = rvList;
    this.tvCount = tvCount;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFanshangEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFanshangEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, which then requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.dialog_fanshang_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFanshangEnterBinding bind(@NonNull View rootView) {
    int id;
    // Runs five lookups in this order: base, close, rv_list, tv_count, tv_time. The first null
    // result breaks out with id naming that view.
    missingId: {
      id = R.id.base;
      View base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Cast fails with ClassCastException if the root passed in is not a ConstraintLayout.
      return new DialogFanshangEnterBinding((ConstraintLayout) rootView, base, close, rvList,
          tvCount, tvTime);
    }
    // Builds the message from the resource name, so a missing tv_time gives a message ending in
    // id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
