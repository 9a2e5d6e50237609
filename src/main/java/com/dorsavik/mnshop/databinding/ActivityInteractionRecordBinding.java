/*
 * Binds activity_interaction_record, keeping its ConstraintLayout root and seven child views as
 * final typed fields. The inflate overloads inflate the layout and delegate to bind, which
 * resolves the children one id at a time and calls the private constructor only when none is
 * missing; otherwise it throws naming the first absent id.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.AutoToolbar;
import com.dorsavik.mnshop.view.ShapeView;

/**
 * A view binding for the layout <pre><code>activity_interaction_record.xml</code></pre>.
 */
public final class ActivityInteractionRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView title;

  /**
   * Like topView this field is a ShapeView, so the two are told apart only by their ids,
   * title_right and top_view.
   */
  @NonNull
  public final ShapeView titleRight;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final ShapeView topView;

  @NonNull
  public final TextView tvText;

  private ActivityInteractionRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvData, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull TextView title, @NonNull ShapeView titleRight, @NonNull AutoToolbar toolbar,
      @NonNull ShapeView topView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.rvData = rvData;
    this.swipeLayout = swipeLayout;
    this.title = title;
    this.titleRight = titleRight;
    this.toolbar = toolbar;
    this.topView = topView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInteractionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInteractionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching it, and the parent serves only for layout parameters.
    // addView below does the attaching, which throws on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_interaction_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInteractionRecordBinding bind(@NonNull View rootView) {
    // On a missing view, falls through and throws with that view's resource name.
    int id;
    // Lookups run in the order written and stop at the first failure, with id left holding the
    // failing id. If rv_data is found but swipeLayout is missing, the exception names swipeLayout,
    // and title, title_right and the rest are skipped.
    missingId: {
      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_right;
      // The lookup is generic in its return type, so swapping the title_right and top_view ids
      // here would still compile but would bind each field to the other view.
      ShapeView titleRight = ViewBindings.findChildViewById(rootView, id);
      if (titleRight == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_view;
      ShapeView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // All seven views were found by this point. The cast still fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityInteractionRecordBinding((ConstraintLayout) rootView, rvData, swipeLayout,
          title, titleRight, toolbar, topView, tvText);
    }
    // The stored id is turned into its resource name so the thrown message identifies the missing
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
