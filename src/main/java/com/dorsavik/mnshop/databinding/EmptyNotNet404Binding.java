/*
 * Inflates the empty_not_net_404 layout and binds four of its children to public final fields
 * beside the root ConstraintLayout: an ImageView, two TextViews and a ShapeText. Both inflate
 * overloads delegate to bind. bind resolves all four children before constructing, so either every
 * field is set or bind throws.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ShapeText;

public final class EmptyNotNet404Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvNetContent;

  /**
   * Typed as the app's ShapeText rather than a plain TextView. The view with R.id.tv_net_refresh
   * must be of that class, or the unchecked result of the lookup fails with ClassCastException on
   * assignment.
   */
  @NonNull
  public final ShapeText tvNetRefresh;

  @NonNull
  public final TextView tvNetTitle;

  private EmptyNotNet404Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull TextView tvNetContent, @NonNull ShapeText tvNetRefresh,
      @NonNull TextView tvNetTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvNetContent = tvNetContent;
    this.tvNetRefresh = tvNetRefresh;
    this.tvNetTitle = tvNetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyNotNet404Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyNotNet404Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate detached, add to parent only when asked, then bind the returned layout root.
    // Inflating with attach true would return parent instead of the layout root.
    View root = inflater.inflate(R.layout.empty_not_net_404, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyNotNet404Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is set before each lookup, so after a break it names the view that was not found. For
    // example, if iv and tv_net_content resolve but tv_net_refresh does not, the message uses
    // R.id.tv_net_refresh and tv_net_title is never looked up.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_net_content;
      TextView tvNetContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNetContent == null) {
        break missingId;
      }

      id = R.id.tv_net_refresh;
      ShapeText tvNetRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvNetRefresh == null) {
        break missingId;
      }

      id = R.id.tv_net_title;
      TextView tvNetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNetTitle == null) {
        break missingId;
      }

      return new EmptyNotNet404Binding((ConstraintLayout) rootView, iv, tvNetContent,
          tvNetRefresh, tvNetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
