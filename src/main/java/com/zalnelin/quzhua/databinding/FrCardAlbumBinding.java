/*
 * Binds the fr_card_album layout to eleven view references: two ImageViews, a RecyclerViewForVP2,
 * three TextViews and five plain View fields. Both inflate overloads end in bind, which looks up
 * each id under the root in declaration order and builds the instance only when every lookup
 * succeeds. The first missing id stops the sequence and is reported by its resource name in a
 * NullPointerException. The object keeps no state besides these final references and the root.
 */
package com.zalnelin.quzhua.databinding;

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

import com.zalnelin.quzhua.R;
import com.zalnelin.quzhua.view.RecyclerViewForVP2;

public final class FrCardAlbumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconTop;

  /**
   * Declared as RecyclerViewForVP2, not RecyclerView, so the view under recyclerView in this
   * layout must be that class, or the typed lookup in bind throws a ClassCastException.
   */
  @NonNull
  public final RecyclerViewForVP2 recyclerView;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCardTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * view1 through view4 and viewBottom are plain View, so bind accepts any view class for those
   * ids.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View viewBottom;

  public FrCardAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivIconTop, @NonNull RecyclerViewForVP2 recyclerView,
      @NonNull TextView tvCardName, @NonNull TextView tvCardTime, @NonNull TextView tvTitle,
      @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view4,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivIconTop = ivIconTop;
    this.recyclerView = recyclerView;
    this.tvCardName = tvCardName;
    this.tvCardTime = tvCardTime;
    this.tvTitle = tvTitle;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrCardAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrCardAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attachment to the addView call below. That call runs only for a true
    // attachToParent and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fr_card_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrCardAlbumBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the eleven lookups, so a break leaves it on the first failure. With
    // view_3 missing, the checks for iv_icon through view_2 pass and the error names view_3.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon_top;
      ImageView ivIconTop = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTop == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerViewForVP2 recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_card_time;
      TextView tvCardTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view_4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; a different root type fails here with
      // a ClassCastException.
      return new FrCardAlbumBinding((ConstraintLayout) rootView, ivIcon, ivIconTop, recyclerView,
          tvCardName, tvCardTime, tvTitle, view1, view2, view3, view4, viewBottom);
    }
    // Only reachable through a break, so id is always one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
