/*
 * Typed holder for the fr_sc_record layout. Inflate creates the tree, and bind resolves the
 * RecyclerView and then the TextView under the ConstraintLayout root. Both must exist; the first
 * absent one aborts construction with an exception that names its id.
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

public final class FrScRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvRecord;

  private FrScRecordBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvList,
      @NonNull TextView tvRecord) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvRecord = tvRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrScRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant: null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrScRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only. Attaching is done explicitly below, and a
    // null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fr_sc_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrScRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // rv_list is checked before tv_record. When both are absent, the exception names rv_list and
      // tv_record is never searched.
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; otherwise ClassCastException is thrown after both
      // lookups succeed.
      return new FrScRecordBinding((ConstraintLayout) rootView, rvList, tvRecord);
    }
    // For example, with rv_list present but tv_record absent, id is R.id.tv_record and the message
    // gives that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
