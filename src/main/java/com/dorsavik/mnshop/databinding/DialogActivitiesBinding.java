/*
 * Binds the tree from R.layout.dialog_activities, holding close, indy and vp as non-null fields
 * under a ConstraintLayout root. The inflate overloads build the tree, optionally attach it, and
 * pass it to bind. bind resolves close, then indy, then vp. If any lookup is null, bind throws
 * with that view's resource name instead of returning a binding.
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

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.LoopViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogActivitiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * A MagicIndicator from the hackware magicindicator library, found by ID like the other views.
   */
  @NonNull
  public final MagicIndicator indy;

  /**
   * Declared as the project's LoopViewPager, so the layout's vp view must be of that class or bind
   * throws ClassCastException.
   */
  @NonNull
  public final LoopViewPager vp;

  private DialogActivitiesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull MagicIndicator indy, @NonNull LoopViewPager vp) {
    this.rootView = rootView;
    this.close = close;
    this.indy = indy;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false returns the layout root itself, so bind gets the view it casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_activities, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivitiesBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id holding the ID that was not found.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.indy;
      MagicIndicator indy = ViewBindings.findChildViewById(rootView, id);
      if (indy == null) {
        break missingId;
      }

      id = R.id.vp;
      LoopViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Runs only when all three lookups succeeded.
      return new DialogActivitiesBinding((ConstraintLayout) rootView, close, indy, vp);
    }
    // Example: if close and indy exist but vp does not, id equals R.id.vp, and that resource name
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
