/*
 * Holds typed references to six required views of the dialog_luckbag layout, among them a
 * CornerConstraintLayout, a MagicIndicator and a Space. inflate creates the tree without letting
 * the inflater attach it, adds it to a parent only on request, and delegates to bind. bind
 * resolves each child in a fixed order and constructs the holder only when none is missing.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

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

public final class DialogLuckbagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CornerConstraintLayout base;

  @NonNull
  public final ImageView close;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ShapeView ivHead;

  /**
   * The Space is as required as the other views: if the layout drops it, bind throws even though a
   * Space draws nothing.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final ViewPager vp;

  /**
   * Private and unchecked; bind guarantees that each argument was found before calling it.
   */
  private DialogLuckbagBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CornerConstraintLayout base, @NonNull ImageView close,
      @NonNull MagicIndicator indicator, @NonNull ShapeView ivHead, @NonNull Space space,
      @NonNull ViewPager vp) {
    this.rootLayout = rootLayout;
    this.base = base;
    this.close = close;
    this.indicator = indicator;
    this.ivHead = ivHead;
    this.space = space;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Convenience form with a null parent. The root's XML layout params are not applied, and nothing
   * is attached.
   */
  @NonNull
  public static DialogLuckbagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLuckbagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.dialog_luckbag, parent, false);
    // A true flag with a null parent fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLuckbagBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // A break from any check leaves id at the failing resource. Only the final return inside the
    // block skips the throw after it.
    missingId: {
      id = R.id.base;
      CornerConstraintLayout base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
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

      id = R.id.iv_head;
      ShapeView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout, or this line throws
      // ClassCastException.
      return new DialogLuckbagBinding((ConstraintLayout) rootView, base, close, indicator, ivHead,
          space, vp);
    }
    // The message carries the full resource name of the first missing view, for example one ending
    // in :id/indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
