/*
 * Gathers the root and four child views of the dialog_input_card_again layout into final fields: a
 * ShapeView base, the etNumber input, stKj and tvTitle. inflate produces the view tree and bind
 * resolves each id in turn. Construction succeeds only when every id is present, so the fields are
 * never null afterward.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ShapeText;
import com.dorsavik.mnshop.view.ShapeView;

public final class DialogInputCardAgainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final ShapeText stKj;

  @NonNull
  public final TextView tvTitle;

  private DialogInputCardAgainBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull EditText etNumber, @NonNull ShapeText stKj, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.base = base;
    this.etNumber = etNumber;
    this.stKj = stKj;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputCardAgainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout's own root layout params are not applied until the view is
    // added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputCardAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is requested as false here and done manually below, so the binding always wraps the
    // layout root; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_input_card_again, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputCardAgainBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.et_number;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.st_kj;
      ShapeText stKj = ViewBindings.findChildViewById(rootView, id);
      if (stKj == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast ties bind to layouts whose root is a ConstraintLayout.
      return new DialogInputCardAgainBinding((ConstraintLayout) rootView, base, etNumber, stKj,
          tvTitle);
    }
    // Converts the numeric id of the first missing view into its resource name, e.g.
    // package:id/st_kj, before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
