/*
 * Binds the dialog_evidentiary_report layout to seventeen typed child views plus its root. inflate
 * produces the tree and optionally adds it to a parent. bind then resolves each id in a fixed
 * order and constructs the binding only when all are found. Several views come as numbered pairs
 * (cons, avatar, close, nick, suffixed 1 and 2), alongside a RecyclerView, button views, two title
 * views and a background ShapeView.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ShapeText;
import com.dorsavik.mnshop.view.ShapeView;

public final class DialogEvidentiaryReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cons1 and cons2 are child ConstraintLayouts found by id, distinct from the root even though
   * they share its type.
   */
  @NonNull
  public final ConstraintLayout cons1;

  @NonNull
  public final ConstraintLayout cons2;

  /**
   * ShapeableImageView comes from the Material Components library rather than the app's view
   * package.
   */
  @NonNull
  public final ShapeableImageView ivAvatar1;

  @NonNull
  public final ShapeableImageView ivAvatar2;

  @NonNull
  public final ImageView ivClose1;

  @NonNull
  public final ImageView ivClose2;

  @NonNull
  public final RecyclerView rvData;

  /**
   * Both title and tvTitle are bound; they are separate views with the ids title and tv_title.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final ShapeText tvButton;

  /**
   * Unlike the other tvButton fields, tvButtonJinyin is declared as a plain TextView, so
   * ShapeText-specific calls are not available through this field.
   */
  @NonNull
  public final TextView tvButtonJinyin;

  @NonNull
  public final ShapeText tvButtonJubao;

  @NonNull
  public final ShapeText tvButtonPingbiXiaoxi;

  @NonNull
  public final ShapeText tvButtonPingbiYuyin;

  @NonNull
  public final TextView tvNick1;

  @NonNull
  public final TextView tvNick2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ShapeView viewBg;

  /**
   * Private so instances come only from bind, which has already checked that every view was found.
   */
  private DialogEvidentiaryReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cons1, @NonNull ConstraintLayout cons2,
      @NonNull ShapeableImageView ivAvatar1, @NonNull ShapeableImageView ivAvatar2,
      @NonNull ImageView ivClose1, @NonNull ImageView ivClose2, @NonNull RecyclerView rvData,
      @NonNull TextView title, @NonNull ShapeText tvButton, @NonNull TextView tvButtonJinyin,
      @NonNull ShapeText tvButtonJubao, @NonNull ShapeText tvButtonPingbiXiaoxi,
      @NonNull ShapeText tvButtonPingbiYuyin, @NonNull TextView tvNick1, @NonNull TextView tvNick2,
      @NonNull TextView tvTitle, @NonNull ShapeView viewBg) {
    // Assignments only store references; the views remain part of the inflated tree rooted at
    // rootView.
    this.rootView = rootView;
    this.cons1 = cons1;
    this.cons2 = cons2;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivClose1 = ivClose1;
    this.ivClose2 = ivClose2;
    this.rvData = rvData;
    this.title = title;
    this.tvButton = tvButton;
    this.tvButtonJinyin = tvButtonJinyin;
    this.tvButtonJubao = tvButtonJubao;
    this.tvButtonPingbiXiaoxi = tvButtonPingbiXiaoxi;
    this.tvButtonPingbiYuyin = tvButtonPingbiYuyin;
    this.tvNick1 = tvNick1;
    this.tvNick2 = tvNick2;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEvidentiaryReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no attachment and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEvidentiaryReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout root, which bind then casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_evidentiary_report, parent, false);
    if (attachToParent) {
      // parent must be non-null here; addView on a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEvidentiaryReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Seventeen lookups share one exit: each sets id first, so a break reports exactly the first
    // missing view; with cons_1 through tv_button_jubao present but tv_button_pingbi_xiaoxi
    // absent, the error names tv_button_pingbi_xiaoxi.
    missingId: {
      id = R.id.cons_1;
      ConstraintLayout cons1 = ViewBindings.findChildViewById(rootView, id);
      if (cons1 == null) {
        break missingId;
      }

      id = R.id.cons_2;
      ConstraintLayout cons2 = ViewBindings.findChildViewById(rootView, id);
      if (cons2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar1;
      ShapeableImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar2;
      ShapeableImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.iv_close_1;
      ImageView ivClose1 = ViewBindings.findChildViewById(rootView, id);
      if (ivClose1 == null) {
        break missingId;
      }

      id = R.id.iv_close_2;
      ImageView ivClose2 = ViewBindings.findChildViewById(rootView, id);
      if (ivClose2 == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_button;
      ShapeText tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_button_jinyin;
      TextView tvButtonJinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonJinyin == null) {
        break missingId;
      }

      id = R.id.tv_button_jubao;
      ShapeText tvButtonJubao = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonJubao == null) {
        break missingId;
      }

      id = R.id.tv_button_pingbi_xiaoxi;
      ShapeText tvButtonPingbiXiaoxi = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonPingbiXiaoxi == null) {
        break missingId;
      }

      id = R.id.tv_button_pingbi_yuyin;
      ShapeText tvButtonPingbiYuyin = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonPingbiYuyin == null) {
        break missingId;
      }

      id = R.id.tv_nick1;
      TextView tvNick1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNick1 == null) {
        break missingId;
      }

      id = R.id.tv_nick2;
      TextView tvNick2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNick2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ShapeView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; many neighbouring parameters
      // share a type (cons1 and cons2, the avatars, the close images, the three ShapeText buttons,
      // the nick and title TextViews), so swapped arguments would compile but bind the wrong
      // views.
      return new DialogEvidentiaryReportBinding((ConstraintLayout) rootView, cons1, cons2,
          ivAvatar1, ivAvatar2, ivClose1, ivClose2, rvData, title, tvButton, tvButtonJinyin,
          tvButtonJubao, tvButtonPingbiXiaoxi, tvButtonPingbiYuyin, tvNick1, tvNick2, tvTitle,
          viewBg);
    }
    // Only the error path reaches here; the resource name makes the message identify the missing
    // layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
