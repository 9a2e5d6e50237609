/*
 * Gives typed access to the eleven required views of the ac_search layout. The inflate overloads
 * create the tree and hand its root to bind, and bind can also take a root inflated elsewhere.
 * bind either returns an object whose every field is a found view or throws a NullPointerException
 * naming the first id it could not find, so code holding an instance needs no null checks on these
 * fields.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.zhy.view.flowlayout.TagFlowLayout;

public final class AcSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot as ConstraintLayout; the cast in bind means the layout root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHistory;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClearContent;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSTip;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNotSearch;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private AcSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clHistory,
      @NonNull EditText etSearch, @NonNull ImageView ivClearContent, @NonNull ImageView ivDelete,
      @NonNull ImageView ivSTip, @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout swipe,
      @NonNull TagFlowLayout tagFlow, @NonNull AutoToolbar toolbar, @NonNull TextView tvCancel,
      @NonNull TextView tvNotSearch) {
    this.rootView = rootView;
    this.clHistory = clHistory;
    this.etSearch = etSearch;
    this.ivClearContent = ivClearContent;
    this.ivDelete = ivDelete;
    this.ivSTip = ivSTip;
    this.rvList = rvList;
    this.swipe = swipe;
    this.tagFlow = tagFlow;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
    this.tvNotSearch = tvNotSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static AcSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout's own root, which bind
    // needs; when attachToParent is true the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.ac_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides a missing id, a view of the wrong class also fails: findChildViewById is generic, so
   * assigning a found view to, say, the RecyclerView local casts it and throws ClassCastException
   * if the view under rv_list is another type.
   */
  @NonNull
  public static AcSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_history;
      ConstraintLayout clHistory = ViewBindings.findChildViewById(rootView, id);
      if (clHistory == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear_content;
      ImageView ivClearContent = ViewBindings.findChildViewById(rootView, id);
      if (ivClearContent == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_s_tip;
      ImageView ivSTip = ViewBindings.findChildViewById(rootView, id);
      if (ivSTip == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // For example, if swipe is missing, the six lookups from cl_history to rv_list have already
      // run, id is left at R.id.swipe, and tag_flow and the rest are never tried.
      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.tag_flow;
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_not_search;
      TextView tvNotSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSearch == null) {
        break missingId;
      }

      // The cast applies to the root view itself, which no lookup checked.
      return new AcSearchBinding((ConstraintLayout) rootView, clHistory, etSearch, ivClearContent,
          ivDelete, ivSTip, rvList, swipe, tagFlow, toolbar, tvCancel, tvNotSearch);
    }
    // Turns the failed int id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
