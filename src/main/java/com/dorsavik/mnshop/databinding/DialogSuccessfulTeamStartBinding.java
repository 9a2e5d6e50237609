/*
 * Binds the dialog_successful_team_start layout, holding its ConstraintLayout root plus eight
 * child views found by id. inflate builds the tree and passes its root to bind, which looks the
 * children up in a fixed order and throws at the first absent one. consRoot is a child looked up
 * by its own id, so it is not the root that getRoot returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ShapeText;

public final class DialogSuccessfulTeamStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the root by the id cons_root; it is the first lookup in bind, so it is the first
   * reported if absent.
   */
  @NonNull
  public final ConstraintLayout consRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountTip;

  /**
   * Typed as ShapeText, so the view with id tv_start_play must be that class or a subclass; a
   * plain TextView there fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ShapeText tvStartPlay;

  @NonNull
  public final TextView tvTip;

  private DialogSuccessfulTeamStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consRoot, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvData, @NonNull TextView title, @NonNull TextView tvCount,
      @NonNull TextView tvCountTip, @NonNull ShapeText tvStartPlay, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.consRoot = consRoot;
    this.ivClose = ivClose;
    this.rvData = rvData;
    this.title = title;
    this.tvCount = tvCount;
    this.tvCountTip = tvCountTip;
    this.tvStartPlay = tvStartPlay;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuccessfulTeamStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessfulTeamStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attachment by the inflater, so root is the layout root; attachToParent true then adds it
    // to parent, which must be non-null.
    View root = inflater.inflate(R.layout.dialog_successful_team_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessfulTeamStartBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw.
    int id;
    missingId: {
      id = R.id.cons_root;
      ConstraintLayout consRoot = ViewBindings.findChildViewById(rootView, id);
      if (consRoot == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_count_tip;
      TextView tvCountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTip == null) {
        break missingId;
      }

      id = R.id.tv_start_play;
      ShapeText tvStartPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPlay == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast here, after all eight lookups; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new DialogSuccessfulTeamStartBinding((ConstraintLayout) rootView, consRoot, ivClose,
          rvData, title, tvCount, tvCountTip, tvStartPlay, tvTip);
    }
    // id still holds the id whose lookup returned null; e.g. a layout without tv_count_tip passes
    // the first five checks and reports tv_count_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
