/*
 * Wraps the dialog_fanshang layout as an object holding its root ConstraintLayout and five
 * required child views. Both inflate overloads build the view tree and then pass it to bind. bind
 * looks up each child by ID and hands the results to the private constructor. Whether a caller
 * inflates a new tree or binds one that already exists, the lookups are the same, so a layout that
 * lacks any of the five IDs fails in the same way.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ShapeView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogFanshangBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final ShapeView base2;

  @NonNull
  public final ImageView close;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager viewpager;

  private DialogFanshangBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull ShapeView base2, @NonNull ImageView close, @NonNull MagicIndicator indicator,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.base = base;
    this.base2 = base2;
    this.close = close;
    this.indicator = indicator;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFanshangBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout params on the XML root are not matched to any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFanshangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root by hand. Passing attachToParent
    // as true therefore needs a non-null parent, and the returned binding's root is the layout
    // root, not parent.
    View root = inflater.inflate(R.layout.dialog_fanshang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFanshangBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break out of this labelled block leaves id holding the
    // first child that was not found. Later lookups do not run.
    missingId: {
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      // The field is named base2, but the resource ID it reads is base_2.
      id = R.id.base_2;
      ShapeView base2 = ViewBindings.findChildViewById(rootView, id);
      if (base2 == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all five lookups have passed.
      return new DialogFanshangBinding((ConstraintLayout) rootView, base, base2, close, indicator,
          viewpager);
    }
    // Reached only through a break. getResourceName turns the int ID into its full resource name
    // for the message, so a missing close child gives a message ending in id/close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
