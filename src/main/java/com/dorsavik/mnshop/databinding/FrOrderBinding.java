/*
 * Holds typed references into the fr_order layout. Inflate builds the tree, and bind resolves the
 * indicator, toolbar and view pager beneath the root, failing fast on the first one that is
 * absent. The root itself doubles as contentFrame, so the binding exposes the same
 * ConstraintLayout through both getRoot and that field.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.AutoToolbar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FrOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns it from the root instead of searching by id.
   */
  @NonNull
  public final ConstraintLayout contentFrame;

  @NonNull
  public final MagicIndicator indyState;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final ViewPager viewpager;

  private FrOrderBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentFrame,
      @NonNull MagicIndicator indyState, @NonNull AutoToolbar toolbar,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.indyState = indyState;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches by itself here. When attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fr_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // before children are searched.
      ConstraintLayout contentFrame = (ConstraintLayout) rootView;

      // Lookups run in this order. If indy_state and toolbar are both missing, id is still
      // R.id.indy_state at the break, and only that name is reported.
      id = R.id.indy_state;
      MagicIndicator indyState = ViewBindings.findChildViewById(rootView, id);
      if (indyState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new FrOrderBinding((ConstraintLayout) rootView, contentFrame, indyState, toolbar,
          viewpager);
    }
    // For example, if only the view pager is absent, id was last set to R.id.viewpager, and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
