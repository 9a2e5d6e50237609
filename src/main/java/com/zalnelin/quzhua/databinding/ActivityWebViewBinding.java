/*
 * Binds the web view layout: a ConstraintLayout root plus a title TextView, a toolbar, a second
 * TextView, a WebView and a FrameLayout. Both inflate overloads end in bind. bind casts the root,
 * then resolves five children by id in a fixed order, and throws with the name of the first one
 * missing.
 */
package com.zalnelin.quzhua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnelin.quzhua.R;
import com.zalnelin.quzhua.view.AutoToolbar;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns both from a single cast.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvDeploy;

  @NonNull
  public final WebView webView;

  @NonNull
  public final FrameLayout webViewContainer;

  /**
   * Fields are stored as passed, and only bind checks that each one was found.
   */
  public ActivityWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull TextView title,
      @NonNull AutoToolbar toolbar, @NonNull TextView tvDeploy, @NonNull WebView webView,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.root = root;
    this.title = title;
    this.toolbar = toolbar;
    this.tvDeploy = tvDeploy;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the flag check below decides whether the view is added.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws when a required child is missing; the last id tried names that view.
   */
  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the bound root view, so it is taken by a cast instead of a lookup. A
      // root that is not a ConstraintLayout throws a ClassCastException here, before any lookup
      // runs.
      ConstraintLayout root = (ConstraintLayout) rootView;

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

      id = R.id.tv_deploy;
      TextView tvDeploy = ViewBindings.findChildViewById(rootView, id);
      if (tvDeploy == null) {
        break missingId;
      }

      // The WebView and webViewContainer are each searched for from the root, not from each other.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // rootView and root are passed as the same instance.
      return new ActivityWebViewBinding((ConstraintLayout) rootView, root, title, toolbar,
          tvDeploy, webView, webViewContainer);
    }
    // getResourceName gives the package:type/name of the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
