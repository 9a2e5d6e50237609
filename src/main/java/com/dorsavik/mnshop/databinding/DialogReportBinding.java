/*
 * Binds the dialog_report layout to typed fields under its ConstraintLayout root: a nested
 * ConstraintLayout, a LinearLayout, two ShapeText views and three TextViews. inflate creates the
 * tree and hands it to bind. bind resolves each required id in turn, then either constructs the
 * holder or throws with the name of the first absent id. Fields are final and set once.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ShapeText;

public final class DialogReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout base;

  @NonNull
  public final LinearLayout llSilence;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPermanent;

  @NonNull
  public final TextView tvSix;

  /**
   * Private; bind is the only caller and supplies views it has already checked for null.
   */
  private DialogReportBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout base,
      @NonNull LinearLayout llSilence, @NonNull ShapeText negative, @NonNull ShapeText positive,
      @NonNull TextView tvContent, @NonNull TextView tvPermanent, @NonNull TextView tvSix) {
    this.rootView = rootView;
    this.base = base;
    this.llSilence = llSilence;
    this.negative = negative;
    this.positive = positive;
    this.tvContent = tvContent;
    this.tvPermanent = tvPermanent;
    this.tvSix = tvSix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), so the root comes back unattached and without layout
   * params from a container.
   */
  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which bind requires; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.dialog_report, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because parent is dereferenced
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookup order decides which id is reported. If negative and tv_six are both absent, the
    // message names negative.
    missingId: {
      id = R.id.base;
      ConstraintLayout base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.ll_silence;
      LinearLayout llSilence = ViewBindings.findChildViewById(rootView, id);
      if (llSilence == null) {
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

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_permanent;
      TextView tvPermanent = ViewBindings.findChildViewById(rootView, id);
      if (tvPermanent == null) {
        break missingId;
      }

      id = R.id.tv_six;
      TextView tvSix = ViewBindings.findChildViewById(rootView, id);
      if (tvSix == null) {
        break missingId;
      }

      // The cast comes after every lookup succeeds. A root of another type that contains all seven
      // ids therefore fails here with ClassCastException.
      return new DialogReportBinding((ConstraintLayout) rootView, base, llSilence, negative,
          positive, tvContent, tvPermanent, tvSix);
    }
    // Builds the message from the full resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
