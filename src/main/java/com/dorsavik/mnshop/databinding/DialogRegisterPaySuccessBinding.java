/*
 * Binds the six required children of the dialog_register_pay_success layout, a Guideline among
 * them, to public fields on an immutable object. inflate creates the tree and passes its root to
 * bind. bind looks up each id in turn, builds the binding only when all are found, and otherwise
 * throws with the resource name of the first missing id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ShapeText;

public final class DialogRegisterPaySuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final Guideline gl;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ShapeText stCoin;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, passing views it has already checked, so no parameter is null here.
   */
  private DialogRegisterPaySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView base, @NonNull Guideline gl, @NonNull ImageView ivGo,
      @NonNull ShapeText stCoin, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.base = base;
    this.gl = gl;
    this.ivGo = ivGo;
    this.stCoin = stCoin;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegisterPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false turns the root's layout attributes into params of the
    // parent's type while keeping the returned view as the root; the attach happens below only on
    // request.
    View root = inflater.inflate(R.layout.dialog_register_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterPaySuccessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.gl;
      Guideline gl = ViewBindings.findChildViewById(rootView, id);
      if (gl == null) {
        break missingId;
      }

      id = R.id.iv_go;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      // Example: if every view through iv_go exists but st_coin does not, id holds R.id.st_coin
      // when the block exits, and the exception text names st_coin.
      id = R.id.st_coin;
      ShapeText stCoin = ViewBindings.findChildViewById(rootView, id);
      if (stCoin == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new DialogRegisterPaySuccessBinding((ConstraintLayout) rootView, base, gl, ivGo,
          stCoin, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
