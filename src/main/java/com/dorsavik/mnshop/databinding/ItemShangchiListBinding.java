/*
 * Inflates the item_shangchi_list layout and binds its six required child views, which include one
 * ComposeTextView, to final fields. inflate creates the tree and always ends in bind, which
 * resolves each id in declaration order and either returns a complete binding or throws for the
 * first view it cannot find. getRoot returns the top view that bind was given, so adapters can use
 * it as the item view.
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
import com.dorsavik.mnshop.view.ComposeTextView;
import com.dorsavik.mnshop.view.CusImageView;
import com.dorsavik.mnshop.view.ShapeText;

public final class ItemShangchiListBinding implements ViewBinding {
  /**
   * Holds the view passed to bind after the cast; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeTextView ctShangType;

  @NonNull
  public final CusImageView ivImage;

  @NonNull
  public final ImageView ivShangIcon;

  @NonNull
  public final ShapeText stCount;

  @NonNull
  public final ShapeText stScore;

  @NonNull
  public final TextView tvName;

  private ItemShangchiListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeTextView ctShangType, @NonNull CusImageView ivImage,
      @NonNull ImageView ivShangIcon, @NonNull ShapeText stCount, @NonNull ShapeText stScore,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ctShangType = ctShangType;
    this.ivImage = ivImage;
    this.ivShangIcon = ivShangIcon;
    this.stCount = stCount;
    this.stScore = stScore;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShangchiListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root has no parent layout params
    // until someone adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShangchiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false at this call so the returned view is the layout root; passing
    // parent still lets the inflater size the root with that parent's layout params.
    View root = inflater.inflate(R.layout.item_shangchi_list, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, leaves root pointing at the inflated layout rather than
      // at the container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShangchiListBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookup runs first for ct_shang_type; for example, a layout missing only st_score
      // passes three checks and breaks at the fourth with id set to st_score.
      id = R.id.ct_shang_type;
      ComposeTextView ctShangType = ViewBindings.findChildViewById(rootView, id);
      if (ctShangType == null) {
        break missingId;
      }

      id = R.id.iv_image;
      CusImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_shang_icon;
      ImageView ivShangIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShangIcon == null) {
        break missingId;
      }

      id = R.id.st_count;
      ShapeText stCount = ViewBindings.findChildViewById(rootView, id);
      if (stCount == null) {
        break missingId;
      }

      id = R.id.st_score;
      ShapeText stScore = ViewBindings.findChildViewById(rootView, id);
      if (stScore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast fails with ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new ItemShangchiListBinding((ConstraintLayout) rootView, ctShangType, ivImage,
          ivShangIcon, stCount, stScore, tvName);
    }
    // After a break id holds the failed lookup, which getResourceName turns into the readable name
    // used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
