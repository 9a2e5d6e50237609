/*
 * Binds R.layout.item_queue_people and holds its required children civImg and tvNick as final
 * fields. Each inflate overload creates the tree and passes it to bind, which looks up both ids in
 * order and throws a NullPointerException naming the first one that is missing.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.CusImageView;

public final class ItemQueuePeopleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView civImg;

  @NonNull
  public final TextView tvNick;

  /**
   * Private: bind calls it only after both lookups succeed.
   */
  private ItemQueuePeopleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CusImageView civImg, @NonNull TextView tvNick) {
    this.rootView = rootView;
    this.civImg = civImg;
    this.tvNick = tvNick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQueuePeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQueuePeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the item root, not the parent, reaches bind; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.item_queue_people, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQueuePeopleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // civ_img is searched first, so if both views are absent the message names civ_img.
    missingId: {
      id = R.id.civ_img;
      CusImageView civImg = ViewBindings.findChildViewById(rootView, id);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      // Reached only when both children were found; the cast to ConstraintLayout comes last.
      return new ItemQueuePeopleBinding((ConstraintLayout) rootView, civImg, tvNick);
    }
    // Looks up the failed id's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
