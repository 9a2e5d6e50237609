/*
 * Binds the ac_logoff layout to six required child views held in public final fields, with a
 * ConstraintLayout as the root. inflate builds the view tree and delegates to bind. bind looks up
 * each ID in turn and throws on the first one that is absent, so callers either get a fully
 * populated binding or an exception.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.AutoToolbar;
import com.dorsavik.mnshop.view.ShapeText;
import com.dorsavik.mnshop.view.ShapeView;

public final class AcLogoffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeText stLeft;

  @NonNull
  public final ShapeText stRight;

  @NonNull
  public final ShapeView svBase;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvRuleCheck;

  /**
   * Only bind calls this, after confirming that every view exists.
   */
  private AcLogoffBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeText stLeft,
      @NonNull ShapeText stRight, @NonNull ShapeView svBase, @NonNull AutoToolbar toolbar,
      @NonNull TextView tvRule, @NonNull TextView tvRuleCheck) {
    this.rootView = rootView;
    this.stLeft = stLeft;
    this.stRight = stRight;
    this.svBase = svBase;
    this.toolbar = toolbar;
    this.tvRule = tvRule;
    this.tvRuleCheck = tvRuleCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcLogoffBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root keeps only the layout params it can build
    // without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcLogoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is supplied only so layout params can be generated for it. The optional attachment
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.ac_logoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcLogoffBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the throw after the block can name whichever ID was not
    // found.
    int id;
    // A null result from any lookup leaves this block early; order matters because the first
    // missing ID, starting from st_left, is the one reported.
    missingId: {
      id = R.id.st_left;
      ShapeText stLeft = ViewBindings.findChildViewById(rootView, id);
      if (stLeft == null) {
        break missingId;
      }

      id = R.id.st_right;
      ShapeText stRight = ViewBindings.findChildViewById(rootView, id);
      if (stRight == null) {
        break missingId;
      }

      id = R.id.sv_base;
      ShapeView svBase = ViewBindings.findChildViewById(rootView, id);
      if (svBase == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_rule_check;
      TextView tvRuleCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleCheck == null) {
        break missingId;
      }

      // Casting throws ClassCastException unless the root is a ConstraintLayout.
      return new AcLogoffBinding((ConstraintLayout) rootView, stLeft, stRight, svBase, toolbar,
          tvRule, tvRuleCheck);
    }
    // The numeric ID is converted back to its resource name so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
