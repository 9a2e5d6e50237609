/*
 * Wraps the ac_logistics layout so callers reach its eleven required child views through public
 * final fields instead of repeated lookups. Callers either inflate the layout, which then hands
 * the new root to bind, or pass an already inflated root straight to bind. bind resolves every ID
 * in a fixed order and builds an instance only when all of them are found, so a returned binding
 * never holds a null view. The root itself must be a ConstraintLayout, and the object keeps no
 * state beyond these view references.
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
import com.dorsavik.mnshop.view.AutoToolbar;
import com.dorsavik.mnshop.view.ShapeText;

public final class AcLogisticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeText bnCopy;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final RecyclerView rvExpress;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvExpress;

  @NonNull
  public final TextView tvExpressNum;

  @NonNull
  public final View viewLine;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private AcLogisticsBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeText bnCopy,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clTop,
      @NonNull RecyclerView rvExpress, @NonNull AutoToolbar toolbar, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvExpress,
      @NonNull TextView tvExpressNum, @NonNull View viewLine) {
    this.rootView = rootView;
    this.bnCopy = bnCopy;
    this.clContent = clContent;
    this.clTop = clTop;
    this.rvExpress = rvExpress;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvExpress = tvExpress;
    this.tvExpressNum = tvExpressNum;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcLogisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcLogisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to
    // parent while leaving the view detached; attaching happens in the next step instead. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.ac_logistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcLogisticsBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a failed lookup it still holds the ID that was not
    // found, and the code after the block reports exactly that ID.
    int id;
    // Any null lookup breaks out of this labeled block to the throw below, and only the path where
    // every view is found returns. Lookups run in the order written, so if both bn_copy and tv_2
    // are absent, the error names bn_copy.
    missingId: {
      id = R.id.bn_copy;
      ShapeText bnCopy = ViewBindings.findChildViewById(rootView, id);
      if (bnCopy == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.rv_express;
      RecyclerView rvExpress = ViewBindings.findChildViewById(rootView, id);
      if (rvExpress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_express;
      TextView tvExpress = ViewBindings.findChildViewById(rootView, id);
      if (tvExpress == null) {
        break missingId;
      }

      id = R.id.tv_express_num;
      TextView tvExpressNum = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressNum == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; the root is
      // never looked up by ID itself.
      return new AcLogisticsBinding((ConstraintLayout) rootView, bnCopy, clContent, clTop,
          rvExpress, toolbar, tv1, tv2, tv3, tvExpress, tvExpressNum, viewLine);
    }
    // For example, a missing R.id.tv_3 gives a resource name ending in "id/tv_3", which is
    // appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
