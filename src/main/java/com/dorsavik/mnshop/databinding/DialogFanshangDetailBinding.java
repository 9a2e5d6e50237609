/*
 * Binds the dialog_fanshang_detail layout: its root ConstraintLayout plus seven required children,
 * made up of two ShapeViews, a close ImageView, a RecyclerView and three TextViews. inflate
 * creates the tree and always finishes in bind. bind searches for the children one by one in a
 * fixed order and builds the object only if every one is found. The public final fields are set
 * once in the constructor, so callers read the same view instances for the whole life of the
 * binding.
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
import com.dorsavik.mnshop.view.ShapeView;

public final class DialogFanshangDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final ShapeView base2;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvPointName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private constructor: only bind creates instances, and it does so only after every child lookup
   * has returned non-null, which is what backs the NonNull annotations on the fields.
   */
  private DialogFanshangDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull ShapeView base2, @NonNull ImageView close, @NonNull RecyclerView rvList,
      @NonNull TextView tvPoint, @NonNull TextView tvPointName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.base = base;
    this.base2 = base2;
    this.close = close;
    this.rvList = rvList;
    this.tvPoint = tvPoint;
    this.tvPointName = tvPointName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFanshangDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFanshangDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent as true with a null parent reaches parent.addView and throws
    // NullPointerException. When it is false, the parent serves only to resolve layout params.
    View root = inflater.inflate(R.layout.dialog_fanshang_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFanshangDetailBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order: base, base2, close, rv_list, tv_point, tv_point_name, tv_title.
    // If both tv_point and tv_title are missing, the exception names tv_point, because it is
    // searched first.
    missingId: {
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      // This file reads the base2 field from R.id.base2.
      id = R.id.base2;
      ShapeView base2 = ViewBindings.findChildViewById(rootView, id);
      if (base2 == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_point_name;
      TextView tvPointName = ViewBindings.findChildViewById(rootView, id);
      if (tvPointName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogFanshangDetailBinding((ConstraintLayout) rootView, base, base2, close,
          rvList, tvPoint, tvPointName, tvTitle);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly one
    // missing view, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
