/*
 * View binding for the ac_address_list layout: inflate builds the views, then bind finds the list,
 * toolbar and address text by id and keeps them with the root. Callers use getRoot as the content
 * view and the public fields for the children. bind casts the root to ConstraintLayout, so a
 * layout with another root type fails there.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.AutoToolbar;

public final class AcAddressListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  private AcAddressListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvList,
      @NonNull AutoToolbar toolbar, @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's layout params from the XML are not resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false; attaching by hand below keeps root as the inflated view,
    // since inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.ac_address_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcAddressListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first view not found;
    // for example, a missing toolbar leaves id as R.id.toolbar.
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires a ConstraintLayout root.
      return new AcAddressListBinding((ConstraintLayout) rootView, rvList, toolbar, tvAddress);
    }
    // Reached only through a break; turns the failing id into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
