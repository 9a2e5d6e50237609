/*
 * Binds the dialog_live_room_prompt layout to typed fields. inflate builds the view tree and hands
 * its root to bind, which looks up twelve required children before calling the private
 * constructor, so every instance holds non-null references. A caller that already has an inflated
 * root can skip inflate and call bind directly. getRoot returns that same root as a
 * ConstraintLayout.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.CusImageView;
import com.dorsavik.mnshop.view.ShapeView;

public final class DialogLiveRoomPromptBinding implements ViewBinding {
  /**
   * Root of the layout, the same view that was passed to bind; exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Each public field below is set once from bind's lookups. None can be null, because bind throws
   * before construction if any view is missing.
   */
  @NonNull
  public final ShapeView base;

  @NonNull
  public final ShapeView base2;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView ctvCoin;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final CusImageView ivImage;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final TextView stStart;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so bind is the only way to get an instance. The constructor stores references without
   * checking them and relies on bind having already verified each one.
   */
  private DialogLiveRoomPromptBinding(@NonNull ConstraintLayout rootLayout, @NonNull ShapeView base,
      @NonNull ShapeView base2, @NonNull ImageView close, @NonNull TextView ctvCoin,
      @NonNull ImageView ivCheck, @NonNull CusImageView ivImage, @NonNull ImageView ivLine,
      @NonNull TextView stStart, @NonNull TextView tvLink, @NonNull AppCompatTextView tvName,
      @NonNull TextView tvSure, @NonNull TextView tvTips) {
    this.rootLayout = rootLayout;
    this.base = base;
    this.base2 = base2;
    this.close = close;
    this.ctvCoin = ctvCoin;
    this.ivCheck = ivCheck;
    this.ivImage = ivImage;
    this.ivLine = ivLine;
    this.stStart = stStart;
    this.tvLink = tvLink;
    this.tvName = tvName;
    this.tvSure = tvSure;
    this.tvTips = tvTips;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent. With no parent to generate layout params, the root's XML layout_width
   * and layout_height are not applied at this point.
   */
  @NonNull
  public static DialogLiveRoomPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveRoomPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attaching. With true, the inflater would return the parent
    // instead of the layout root, and bind needs the root. The parent still supplies layout params
    // for the root.
    View root = inflater.inflate(R.layout.dialog_live_room_prompt, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveRoomPromptBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the resource being
    // searched for, and the code after the block turns that id into a name. The successful path
    // returns from inside the block and never reaches that code.
    missingId: {
      // Lookups run in this fixed order. If both close and tv_tips were absent, only close would
      // be reported.
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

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

      id = R.id.ctv_coin;
      TextView ctvCoin = ViewBindings.findChildViewById(rootView, id);
      if (ctvCoin == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_image;
      CusImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.st_start;
      TextView stStart = ViewBindings.findChildViewById(rootView, id);
      if (stStart == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout. Any other root type fails here
      // with a ClassCastException rather than the missing-view message.
      return new DialogLiveRoomPromptBinding((ConstraintLayout) rootView, base, base2, close,
          ctvCoin, ivCheck, ivImage, ivLine, stStart, tvLink, tvName, tvSure, tvTips);
    }
    // getResourceName gives the full package:type/entry form. For example, a missing iv_line
    // produces a message ending in :id/iv_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
