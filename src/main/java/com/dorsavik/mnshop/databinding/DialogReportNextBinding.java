/*
 * Binds the dialog_report_next layout, whose ConstraintLayout root contains a ShapeView, two
 * ShapeText views, a RecyclerView and a title TextView. inflate builds the tree and passes it to
 * bind. bind checks each id in order and either constructs the immutable holder or throws, naming
 * the first id it could not find.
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
import com.dorsavik.mnshop.view.ShapeText;
import com.dorsavik.mnshop.view.ShapeView;

public final class DialogReportNextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind with all views already confirmed present.
   */
  private DialogReportNextBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull ShapeText negative, @NonNull ShapeText positive, @NonNull RecyclerView rvList,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.base = base;
    this.negative = negative;
    this.positive = positive;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned view is the layout root;
    // attaching, if requested, follows through addView.
    View root = inflater.inflate(R.layout.dialog_report_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportNextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The id is written before each lookup, so after a break it names the view that failed. With
    // both positive and rv_list absent, the message names positive.
    missingId: {
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.negative;
      ShapeText negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      ShapeText positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // A view found under rv_list that is not a RecyclerView makes the assignment's cast throw
      // ClassCastException rather than the missing-view error.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DialogReportNextBinding((ConstraintLayout) rootView, base, negative, positive,
          rvList, tvTitle);
    }
    // The failure message carries the full package:type/entry name for the failing id, as returned
    // by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
