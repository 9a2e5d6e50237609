/*
 * Holds typed references to the scroll view and two text views of the v_expand_text_view layout.
 * inflate builds the layout without attaching it, optionally adds it to the parent, then passes
 * the root to bind, which resolves each child by ID in a fixed order and throws on the first one
 * that is absent.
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
import com.dorsavik.mnshop.view.CustomNestedScrollView;

public final class VExpandTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomNestedScrollView scrollView;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvOriginal;

  private VExpandTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomNestedScrollView scrollView, @NonNull TextView tvExpand,
      @NonNull TextView tvOriginal) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.tvExpand = tvExpand;
    this.tvOriginal = tvOriginal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VExpandTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VExpandTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflate returning the layout root rather than the parent, so bind
    // receives the ConstraintLayout it casts.
    View root = inflater.inflate(R.layout.v_expand_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VExpandTextViewBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the first missing view can be reported.
    int id;
    // Labeled block: any lookup that returns null breaks out with id still holding the missing ID,
    // which skips the return.
    missingId: {
      id = R.id.scroll_view;
      CustomNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_original;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      return new VExpandTextViewBinding((ConstraintLayout) rootView, scrollView, tvExpand,
          tvOriginal);
    }
    // Turns the integer ID into its full resource name, for example
    // com.dorsavik.mnshop:id/tv_expand, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
