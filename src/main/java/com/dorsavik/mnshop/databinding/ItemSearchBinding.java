/*
 * Binds the item_search row layout, a ConstraintLayout root with one required ShapeText, stTag.
 * Callers inflate through either inflate overload or bind an existing root, and every path ends in
 * bind's check for the child.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ShapeText;

public final class ItemSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeText stTag;

  private ItemSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeText stTag) {
    this.rootView = rootView;
    this.stTag = stTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, not a copy or a parent.
    return rootView;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search, parent, false);
    // attachToParent with a null parent throws on addView; inflate(inflater) avoids this by
    // passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.st_tag;
      ShapeText stTag = ViewBindings.findChildViewById(rootView, id);
      if (stTag == null) {
        break missingId;
      }

      return new ItemSearchBinding((ConstraintLayout) rootView, stTag);
    }
    // Reached only after a break; getResourceName turns the int ID into text such as
    // com.dorsavik.mnshop:id/st_tag for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
