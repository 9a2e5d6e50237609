/*
 * Maps the dialog_douyin_gifg layout onto four typed views: the close, iv_bottom and iv_top images
 * and a RecyclerView. inflate creates the tree, and bind resolves the four ids, failing fast with
 * the first missing one.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;

public final class DialogDouyinGifgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Only bind calls this constructor, after confirming every argument is non-null.
   */
  private DialogDouyinGifgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ImageView ivBottom, @NonNull ImageView ivTop, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.close = close;
    this.ivBottom = ivBottom;
    this.ivTop = ivTop;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDouyinGifgBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDouyinGifgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that
    // container while still returning the root itself to bind.
    View root = inflater.inflate(R.layout.dialog_douyin_gifg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDouyinGifgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order close, iv_bottom, iv_top, rv_list; id always holds the one being
    // checked, so a missing iv_top stops the block with id equal to R.id.iv_top.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new DialogDouyinGifgBinding((ConstraintLayout) rootView, close, ivBottom, ivTop,
          rvList);
    }
    // The resource name, not the number, goes into the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
