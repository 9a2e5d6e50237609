/*
 * Holds typed references to the views of the dialog_catch_success layout, so callers can reach
 * them without doing their own lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind can also be given a tree that was inflated elsewhere. It finds each required
 * child by id in a fixed order, then passes them all to the private constructor, and throws rather
 * than return a partly filled object. After that the instance only holds these references and
 * never reassigns them.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.CusImageView;
import com.dorsavik.mnshop.view.FrameAnimiImage;
import com.dorsavik.mnshop.view.ShapeText;

public final class DialogCatchSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView base;

  @NonNull
  public final CusImageView civDoll;

  @NonNull
  public final FrameAnimiImage ivAnimGuang;

  @NonNull
  public final ShapeText ivClose;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so bind is the only path to an instance, and every argument has already passed its
   * null check there.
   */
  private DialogCatchSuccessBinding(@NonNull ConstraintLayout root, @NonNull ImageView base,
      @NonNull CusImageView civDoll, @NonNull FrameAnimiImage ivAnimGuang,
      @NonNull ShapeText ivClose, @NonNull ShapeText negative, @NonNull ShapeText positive,
      @NonNull Space space, @NonNull TextView tvName) {
    this.root = root;
    this.base = base;
    this.civDoll = civDoll;
    this.ivAnimGuang = ivAnimGuang;
    this.ivClose = ivClose;
    this.negative = negative;
    this.positive = positive;
    this.space = space;
    this.tvName = tvName;
  }

  /**
   * Narrows the View return of ViewBinding to ConstraintLayout, which holds because bind casts the
   * root to that type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCatchSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML layout_ attributes of the root are not turned into layout params, so
    // the caller must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCatchSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's own root, which bind needs,
    // rather than parent; parent, when given, still supplies layout params. Passing attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_catch_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCatchSuccessBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.base;
      // Each lookup searches the root's descendants. The result is cast to the declared type, so a
      // view with the right id but an unrelated class throws ClassCastException instead of
      // breaking out.
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.civ_doll;
      CusImageView civDoll = ViewBindings.findChildViewById(rootView, id);
      if (civDoll == null) {
        break missingId;
      }

      id = R.id.iv_anim_guang;
      FrameAnimiImage ivAnimGuang = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimGuang == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ShapeText ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.negative;
      ShapeText negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      ShapeText positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Assumes the layout's top element is a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new DialogCatchSuccessBinding((ConstraintLayout) rootView, base, civDoll, ivAnimGuang,
          ivClose, negative, positive, space, tvName);
    }
    // Lookups run in order, so id holds the first missing one: with only tv_name absent, id is
    // R.id.tv_name and the message ends in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
