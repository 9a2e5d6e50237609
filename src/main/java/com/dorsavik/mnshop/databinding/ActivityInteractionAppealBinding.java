/*
 * Holds typed references to the seven views of activity_interaction_appeal that code uses, plus
 * its ConstraintLayout root. Both inflate overloads lead to bind, which resolves each view by id
 * in a fixed order and hands them to the private constructor only when all seven are found. The
 * fields are final, so a binding refers to one inflated view tree for its whole life.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
 * A view binding for the layout <pre><code>activity_interaction_appeal.xml</code></pre>.
 */
public final class ActivityInteractionAppealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final ShapeView topView;

  @NonNull
  public final TextView tvText;

  private ActivityInteractionAppealBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlTop, @NonNull RecyclerView rvData,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull TextView title,
      @NonNull AutoToolbar toolbar, @NonNull ShapeView topView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.rlTop = rlTop;
    this.rvData = rvData;
    this.swipeLayout = swipeLayout;
    this.title = title;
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
  public static ActivityInteractionAppealBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's XML layout parameters get no container to apply to
    // until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInteractionAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with the parent giving only layout parameters. Attachment
    // happens in the next step, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_interaction_appeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInteractionAppealBinding bind(@NonNull View rootView) {
    // On a missing view, falls through and throws with that view's resource name.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id that failed.
    // For example, if rl_top and rv_data resolve but swipeLayout does not, the message names
    // swipeLayout, and title and the later views are never looked up.
    missingId: {
      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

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

      // This line is reached only after all seven lookups return non-null. The cast assumes the
      // root is a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityInteractionAppealBinding((ConstraintLayout) rootView, rlTop, rvData,
          swipeLayout, title, toolbar, topView, tvText);
    }
    // getResourceName turns the stored int id into its package:type/entry form, so the exception
    // names the view the layout lacks rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
