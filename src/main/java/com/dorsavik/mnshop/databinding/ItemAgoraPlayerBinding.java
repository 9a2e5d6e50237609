/*
 * Binds the item_agora_player layout: the root itself plus ten required children of several view
 * types, held as final typed fields. The inflate overloads create the layout and call bind, which
 * takes the root as clItem and then resolves the children by id in a fixed order. It throws with
 * the name of the first child it cannot find, so a binding exists only when the whole set is
 * present. clItem and getRoot always return the same view object.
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
import com.dorsavik.mnshop.view.ShapeText;
import com.dorsavik.mnshop.view.ShapeView;

public final class ItemAgoraPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView, because bind assigns it from the root instead of looking
   * it up by id.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final CusImageView cvAvatar;

  @NonNull
  public final CusImageView cvForbid;

  @NonNull
  public final ImageView ivJiantou;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final Space space;

  @NonNull
  public final Space spaceHead;

  @NonNull
  public final ShapeText stCount;

  @NonNull
  public final ShapeText stRank;

  @NonNull
  public final TextView stTime;

  @NonNull
  public final ShapeView svSound;

  private ItemAgoraPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull CusImageView cvAvatar,
      @NonNull CusImageView cvForbid, @NonNull ImageView ivJiantou, @NonNull ImageView ivMic,
      @NonNull Space space, @NonNull Space spaceHead, @NonNull ShapeText stCount,
      @NonNull ShapeText stRank, @NonNull TextView stTime, @NonNull ShapeView svSound) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.cvAvatar = cvAvatar;
    this.cvForbid = cvForbid;
    this.ivJiantou = ivJiantou;
    this.ivMic = ivMic;
    this.space = space;
    this.spaceHead = spaceHead;
    this.stCount = stCount;
    this.stRank = stRank;
    this.stTime = stTime;
    this.svSound = svSound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgoraPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgoraPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params; attaching is done by addView afterwards and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_agora_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgoraPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException ahead of any missing-view error.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      // The lookups start here and run cv_avatar through sv_sound; id always holds the most recent
      // one, which names the failing view if control breaks out.
      id = R.id.cv_avatar;
      CusImageView cvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvAvatar == null) {
        break missingId;
      }

      id = R.id.cv_forbid;
      CusImageView cvForbid = ViewBindings.findChildViewById(rootView, id);
      if (cvForbid == null) {
        break missingId;
      }

      id = R.id.iv_jiantou;
      ImageView ivJiantou = ViewBindings.findChildViewById(rootView, id);
      if (ivJiantou == null) {
        break missingId;
      }

      id = R.id.iv_mic;
      ImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space_head;
      Space spaceHead = ViewBindings.findChildViewById(rootView, id);
      if (spaceHead == null) {
        break missingId;
      }

      id = R.id.st_count;
      ShapeText stCount = ViewBindings.findChildViewById(rootView, id);
      if (stCount == null) {
        break missingId;
      }

      id = R.id.st_rank;
      ShapeText stRank = ViewBindings.findChildViewById(rootView, id);
      if (stRank == null) {
        break missingId;
      }

      // Found and stored as a plain TextView, unlike stCount and stRank, which are looked up as
      // ShapeText.
      id = R.id.st_time;
      TextView stTime = ViewBindings.findChildViewById(rootView, id);
      if (stTime == null) {
        break missingId;
      }

      id = R.id.sv_sound;
      ShapeView svSound = ViewBindings.findChildViewById(rootView, id);
      if (svSound == null) {
        break missingId;
      }

      // The root is cast again for the root field, so the first two constructor arguments are the
      // same object.
      return new ItemAgoraPlayerBinding((ConstraintLayout) rootView, clItem, cvAvatar, cvForbid,
          ivJiantou, ivMic, space, spaceHead, stCount, stRank, stTime, svSound);
    }
    // getResourceName gives the readable name of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
