/*
 * Binds the list_msg_type layout. inflate builds the tree from that resource and passes its root
 * to bind, which looks up seven child views by id in a fixed order and hands them to the private
 * constructor. A missing id stops the lookups and throws a NullPointerException naming that
 * resource. A returned binding therefore has every field set, and its root is the same
 * ConstraintLayout that bind received.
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
import com.dorsavik.mnshop.view.ShapeText;

public final class ListMsgTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View anchor;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ShapeText vDot;

  /**
   * Private, so only bind creates instances. Three parameters are TextView and two are plain View,
   * so a reordered argument list in bind would still compile and would silently swap fields.
   */
  private ListMsgTypeBinding(@NonNull ConstraintLayout rootView, @NonNull View anchor,
      @NonNull View divider, @NonNull ImageView ivIcon, @NonNull TextView tvContent,
      @NonNull TextView tvDate, @NonNull TextView tvTitle, @NonNull ShapeText vDot) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.divider = divider;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.vDot = vDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMsgTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMsgTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the returned view is the new root rather than
    // parent. When attachToParent is true, parent must be non-null for the addView call that
    // follows.
    View root = inflater.inflate(R.layout.list_msg_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMsgTypeBinding bind(@NonNull View rootView) {
    // On the first missing view, jump out to report its id.
    int id;
    // id holds the id currently being looked up, so after a break it names the one that failed.
    // For example, if tv_date is absent, tv_title and v_dot are never checked and the message
    // names tv_date.
    missingId: {
      id = R.id.anchor;
      View anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_dot;
      ShapeText vDot = ViewBindings.findChildViewById(rootView, id);
      if (vDot == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if rootView is some other type,
      // even though all seven children were found.
      return new ListMsgTypeBinding((ConstraintLayout) rootView, anchor, divider, ivIcon, tvContent,
          tvDate, tvTitle, vDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
