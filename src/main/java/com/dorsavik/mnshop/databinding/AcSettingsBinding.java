/*
 * Gives typed access to fourteen required views of the ac_settings layout. A caller either
 * inflates the layout through one of the inflate methods, which pass the new root to bind, or
 * calls bind on a root it already has. bind searches the tree for each id in a fixed order and
 * returns a fully populated object, or throws at the first id it cannot find, so a partly bound
 * instance never exists.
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
import com.dorsavik.mnshop.view.AutoToolbar;

public final class AcSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView filings;

  @NonNull
  public final ImageView ivVersionNew;

  /**
   * Declared as plain View, so any view class carrying the line1 id satisfies the lookup; the same
   * holds for line2 and line3.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvAccountTip;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvPersonalList;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvThirdList;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionTip;

  private AcSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView filings,
      @NonNull ImageView ivVersionNew, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull AutoToolbar toolbar, @NonNull TextView tvAccountTip,
      @NonNull TextView tvLogout, @NonNull TextView tvPersonalList, @NonNull TextView tvPrivacy,
      @NonNull TextView tvThirdList, @NonNull TextView tvUse, @NonNull TextView tvVersion,
      @NonNull TextView tvVersionTip) {
    this.rootView = rootView;
    this.filings = filings;
    this.ivVersionNew = ivVersionNew;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.toolbar = toolbar;
    this.tvAccountTip = tvAccountTip;
    this.tvLogout = tvLogout;
    this.tvPersonalList = tvPersonalList;
    this.tvPrivacy = tvPrivacy;
    this.tvThirdList = tvThirdList;
    this.tvUse = tvUse;
    this.tvVersion = tvVersion;
    this.tvVersionTip = tvVersionTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the returned root is detached.
   */
  @NonNull
  public static AcSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; with true it would return parent,
    // and bind would receive the parent instead of the layout root.
    View root = inflater.inflate(R.layout.ac_settings, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the tree under rootView; a found view whose class differs from the
   * local's type throws ClassCastException on assignment rather than the missing-id error below.
   */
  @NonNull
  public static AcSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.filings;
      TextView filings = ViewBindings.findChildViewById(rootView, id);
      if (filings == null) {
        break missingId;
      }

      id = R.id.iv_version_new;
      ImageView ivVersionNew = ViewBindings.findChildViewById(rootView, id);
      if (ivVersionNew == null) {
        break missingId;
      }

      // For example, if filings and iv_version_new exist but line1 does not, id holds R.id.line1
      // when the block is left, so the message names line1 even if later ids are also absent.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_account_tip;
      TextView tvAccountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTip == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_personal_list;
      TextView tvPersonalList = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalList == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_third_list;
      TextView tvThirdList = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdList == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_tip;
      TextView tvVersionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionTip == null) {
        break missingId;
      }

      // The root itself is never looked up; this cast is the only check on its type.
      return new AcSettingsBinding((ConstraintLayout) rootView, filings, ivVersionNew, line1, line2,
          line3, toolbar, tvAccountTip, tvLogout, tvPersonalList, tvPrivacy, tvThirdList, tvUse,
          tvVersion, tvVersionTip);
    }
    // getResourceName maps the int id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
