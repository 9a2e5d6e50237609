/*
 * Binds the order_simple_refresh layout, whose root is a SwipeRefreshLayout holding a
 * RecyclerView. inflate builds the tree and calls bind, which looks up only the recycle id and
 * throws a NullPointerException naming that id if it is absent.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;

public final class OrderSimpleRefreshBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final SwipeRefreshLayout swipe;

  private OrderSimpleRefreshBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recycle, @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.recycle = recycle;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSimpleRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSimpleRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the returned view is this layout's root, not parent, because
    // bind casts it to SwipeRefreshLayout.
    View root = inflater.inflate(R.layout.order_simple_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderSimpleRefreshBinding bind(@NonNull View rootView) {
    // On a missing view, jump out to report its id.
    int id;
    missingId: {
      id = R.id.recycle;
      RecyclerView recycle = ViewBindings.findChildViewById(rootView, id);
      if (recycle == null) {
        break missingId;
      }

      // swipe is the root itself, not a child. findChildViewById searches only beneath rootView,
      // so the root is cast rather than looked up by id. As a result, swipe and getRoot() return
      // the same object.
      SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView;

      return new OrderSimpleRefreshBinding((SwipeRefreshLayout) rootView, recycle, swipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
