/*
 * Binds the dialog_room_list layout to typed references under its ConstraintLayout root, including
 * a RecyclerView inside a SwipeRefreshLayout, custom CusImageView and ShapeText views, text fields
 * and two plain Views. inflate creates the tree and forwards it to bind. bind resolves each
 * required id in declaration order and builds the holder only if all are present; otherwise it
 * throws, naming the first missing id. All references are final, so one holder belongs to exactly
 * one inflated tree.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.CusImageView;
import com.dorsavik.mnshop.view.ShapeText;

public final class DialogRoomListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CusImageView ivIcon;

  @NonNull
  public final ImageView ivPrice;

  @NonNull
  public final ImageView ivYfs;

  @NonNull
  public final RecyclerView rvRoom;

  @NonNull
  public final ShapeText svNum;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTip;

  /**
   * Typed only as View, so the lookups for view_1 and view_2 accept any kind of view under those
   * ids.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private; only bind calls it, after each of the thirteen child lookups has returned a non-null
   * view.
   */
  private DialogRoomListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView close, @NonNull CusImageView ivIcon,
      @NonNull ImageView ivPrice, @NonNull ImageView ivYfs, @NonNull RecyclerView rvRoom,
      @NonNull ShapeText svNum, @NonNull SwipeRefreshLayout swipeLayout, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceTip, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.close = close;
    this.ivIcon = ivIcon;
    this.ivPrice = ivPrice;
    this.ivYfs = ivYfs;
    this.rvRoom = rvRoom;
    this.svNum = svNum;
    this.swipeLayout = swipeLayout;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvPriceTip = tvPriceTip;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached, and its layout_
    // attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce layout params; attachToRoot false keeps the return value
    // as the layout root for bind.
    View root = inflater.inflate(R.layout.dialog_room_list, parent, false);
    // parent must be non-null when this flag is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups follow field order. If cl_content and rv_room are both missing, the break at
    // cl_content leaves its id, so that is the one reported.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // A view under iv_icon that is not a CusImageView fails the implicit cast on assignment with
      // ClassCastException, not with the missing-view error.
      CusImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_price;
      ImageView ivPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivPrice == null) {
        break missingId;
      }

      id = R.id.iv_yfs;
      ImageView ivYfs = ViewBindings.findChildViewById(rootView, id);
      if (ivYfs == null) {
        break missingId;
      }

      id = R.id.rv_room;
      RecyclerView rvRoom = ViewBindings.findChildViewById(rootView, id);
      if (rvRoom == null) {
        break missingId;
      }

      id = R.id.sv_num;
      ShapeText svNum = ViewBindings.findChildViewById(rootView, id);
      if (svNum == null) {
        break missingId;
      }

      // The id is referenced as R.id.swipeLayout, exactly as declared in resources; renaming it in
      // the layout requires changing this reference.
      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_tip;
      TextView tvPriceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTip == null) {
        break missingId;
      }

      id = R.id.view_1;
      // findChildViewById only searches below rootView, so the root itself cannot satisfy this
      // lookup even though any view type is accepted.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups. A non-ConstraintLayout root that holds
      // every id throws ClassCastException at this point.
      return new DialogRoomListBinding((ConstraintLayout) rootView, clContent, close, ivIcon,
          ivPrice, ivYfs, rvRoom, svNum, swipeLayout, tvName, tvPrice, tvPriceTip, view1, view2);
    }
    // Converts the id left by the break into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
