/*
 * Binds the dialog_fanpai layout to one object holding its root ConstraintLayout and ten child
 * views. The children include a CornerConstraintLayout, a MagicIndicator from the magicindicator
 * library and a ViewPager. inflate creates the tree unattached and optionally adds it to a parent,
 * and bind then finds every child by id and builds the instance. A missing id stops binding with a
 * NullPointerException carrying that id's resource name.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.CornerConstraintLayout;
import com.dorsavik.mnshop.view.ShapeView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogFanpaiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A child view found by id, separate from the private root; both are ConstraintLayout types, but
   * base is a descendant of root.
   */
  @NonNull
  public final CornerConstraintLayout base;

  @NonNull
  public final ShapeView base1;

  /**
   * Field names drop underscores and camel-case the id, so this field maps to R.id.base_2, while
   * base1 maps to R.id.base1. Renaming either id in the layout requires changing the matching
   * lookup.
   */
  @NonNull
  public final ShapeView base2;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView ivBj;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final Space space;

  @NonNull
  public final Space space2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vp;

  private DialogFanpaiBinding(@NonNull ConstraintLayout root,
      @NonNull CornerConstraintLayout base, @NonNull ShapeView base1, @NonNull ShapeView base2,
      @NonNull MagicIndicator indicator, @NonNull ImageView ivBj, @NonNull ImageView ivClose,
      @NonNull Space space, @NonNull Space space2, @NonNull TextView tvTitle,
      @NonNull ViewPager vp) {
    this.root = root;
    this.base = base;
    this.base1 = base1;
    this.base2 = base2;
    this.indicator = indicator;
    this.ivBj = ivBj;
    this.ivClose = ivClose;
    this.space = space;
    this.space2 = space2;
    this.tvTitle = tvTitle;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFanpaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFanpaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_fanpai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFanpaiBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last attempted lookup, so the exception after the block names the first missing
    // view in this order.
    missingId: {
      id = R.id.base;
      CornerConstraintLayout base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.base1;
      ShapeView base1 = ViewBindings.findChildViewById(rootView, id);
      if (base1 == null) {
        break missingId;
      }

      // Note the underscore: this id differs in form from base1 above, though both become
      // similarly named fields.
      id = R.id.base_2;
      ShapeView base2 = ViewBindings.findChildViewById(rootView, id);
      if (base2 == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The view must be a MagicIndicator, or a subclass of it, in the layout; any other class
      // under this id fails the generic cast at this assignment.
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_bj;
      ImageView ivBj = ViewBindings.findChildViewById(rootView, id);
      if (ivBj == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp;
      // Declared as the support-library ViewPager, so the layout must use that class under this
      // id.
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // All ten children are non-null here. The root must be a ConstraintLayout for the cast to
      // succeed.
      return new DialogFanpaiBinding((ConstraintLayout) rootView, base, base1, base2, indicator,
          ivBj, ivClose, space, space2, tvTitle, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
