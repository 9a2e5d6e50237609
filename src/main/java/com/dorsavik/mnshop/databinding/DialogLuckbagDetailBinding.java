/*
 * Binds the dialog_luckbag_detail layout's seven required views, including a RecyclerView and a
 * ComposeTextView, to final fields. inflate builds the tree and calls bind. bind searches for each
 * ID in turn and builds the holder only after all are found, otherwise throwing with the first
 * missing ID's name. The result is a holder whose fields can be used without null checks.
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
import com.dorsavik.mnshop.view.ComposeTextView;
import com.dorsavik.mnshop.view.ShapeView;

public final class DialogLuckbagDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivIcon;

  /**
   * This class sets neither an adapter nor a layout manager on the RecyclerView. It shows no items
   * until both are supplied.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ShapeView svBlack;

  @NonNull
  public final TextView tvName;

  /**
   * Declared as ComposeTextView, so the tv_score view in this layout must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ComposeTextView tvScore;

  /**
   * Reached only from bind, once every lookup has returned a view.
   */
  private DialogLuckbagDetailBinding(@NonNull ConstraintLayout rootLayout, @NonNull ShapeView base,
      @NonNull ImageView close, @NonNull ImageView ivIcon, @NonNull RecyclerView rvList,
      @NonNull ShapeView svBlack, @NonNull TextView tvName, @NonNull ComposeTextView tvScore) {
    this.rootLayout = rootLayout;
    this.base = base;
    this.close = close;
    this.ivIcon = ivIcon;
    this.rvList = rvList;
    this.svBlack = svBlack;
    this.tvName = tvName;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates without a parent. The root's XML layout_width and layout_height therefore yield no
   * layout params yet.
   */
  @NonNull
  public static DialogLuckbagDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLuckbagDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated root, which bind requires. The parent,
    // when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.dialog_luckbag_detail, parent, false);
    // Requires a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLuckbagDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // Every null result breaks out of this block with id set to the ID just tried. That id is what
    // the exception below names.
    missingId: {
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.sv_black;
      ShapeView svBlack = ViewBindings.findChildViewById(rootView, id);
      if (svBlack == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_score;
      ComposeTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new DialogLuckbagDetailBinding((ConstraintLayout) rootView, base, close, ivIcon,
          rvList, svBlack, tvName, tvScore);
    }
    // For example, a missing rv_list gives a message ending in :id/rv_list. No views after it in
    // the order are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
