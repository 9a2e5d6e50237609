/*
 * Binds the tree from R.layout.dialog_account_select, exposing five views: base, btnConfirm,
 * rvList, tvTitle and vOther. Callers inflate through either overload, which ends in bind, or call
 * bind on an existing tree. bind looks up the IDs in declaration order. It returns an immutable
 * binding only when every lookup succeeds and otherwise throws NullPointerException naming the
 * first missing ID.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;

public final class DialogAccountSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by ID among the descendants, separate from the root returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout base;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class carrying v_other is accepted without a cast failure.
   */
  @NonNull
  public final View vOther;

  private DialogAccountSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout base, @NonNull TextView btnConfirm, @NonNull RecyclerView rvList,
      @NonNull TextView tvTitle, @NonNull View vOther) {
    this.rootView = rootView;
    this.base = base;
    this.btnConfirm = btnConfirm;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
    this.vOther = vOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached here so the returned view is the layout root; any attaching happens only in
    // the step below.
    View root = inflater.inflate(R.layout.dialog_account_select, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup jumps past the constructor call to the error path, with id left on the
    // failing ID.
    missingId: {
      id = R.id.base;
      ConstraintLayout base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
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

      id = R.id.v_other;
      // Unlike the typed lookups above, this one can only fail by returning null, never by a wrong
      // class.
      View vOther = ViewBindings.findChildViewById(rootView, id);
      if (vOther == null) {
        break missingId;
      }

      // Reached only after all five lookups; the root cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new DialogAccountSelectBinding((ConstraintLayout) rootView, base, btnConfirm, rvList,
          tvTitle, vOther);
    }
    // Example: with base and btn_confirm present but rv_list absent, id equals R.id.rv_list and
    // its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
