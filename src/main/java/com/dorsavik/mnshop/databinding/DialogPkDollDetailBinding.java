/*
 * Wraps the dialog_pk_doll_detail layout so its five child views are reached as typed final
 * fields. The inflate overloads create the layout and delegate to bind. bind checks each id in
 * order and either builds the binding with all views present or throws for the first missing one.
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

public final class DialogPkDollDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ImageView, so whatever the layout puts under base must be an ImageView, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView base;

  @NonNull
  public final ImageView civDoll;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  private DialogPkDollDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull ImageView civDoll, @NonNull ImageView close, @NonNull RecyclerView rvList,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.base = base;
    this.civDoll = civDoll;
    this.close = close;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, the same as inflate(inflater, null, false).
   */
  @NonNull
  public static DialogPkDollDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkDollDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pk_doll_detail, parent, false);
    // parent must be non-null here because addView is called on it. Any failure in bind after this
    // leaves root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkDollDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // A null result from any lookup breaks out with id still set to that view's id, so ordering
    // decides which missing view is reported.
    missingId: {
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.civ_doll;
      ImageView civDoll = ViewBindings.findChildViewById(rootView, id);
      if (civDoll == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogPkDollDetailBinding((ConstraintLayout) rootView, base, civDoll, close,
          rvList, tvTitle);
    }
    // Turns the failing id into its full resource name for the exception message. For example, an
    // absent rv_list ends the message with the name of rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
