/*
 * Inflates fr_fanpai_jc and binds fifteen of its views to public final fields: two ImageViews, a
 * ProgressBar, two RecyclerViews, a Space, a ShapeText and eight TextViews. Both inflate overloads
 * end in bind. bind looks up the fifteen views one at a time in a fixed order and builds the
 * binding only when all are found, so a returned instance has no null field. The root is the
 * ConstraintLayout that bind received, exposed through getRoot.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ShapeText;

public final class FrFanpaiJcBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, the method ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivButton;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView rvHead;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Space spaceQipao;

  /**
   * Declared as the app's ShapeText, so the view with R.id.st_bk must be that class for the lookup
   * to assign without ClassCastException.
   */
  @NonNull
  public final ShapeText stBk;

  @NonNull
  public final TextView tvBj;

  @NonNull
  public final TextView tvLeftNum;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvSelectContent;

  @NonNull
  public final TextView tvSelectCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked for null there.
   */
  private FrFanpaiJcBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBottom,
      @NonNull ImageView ivButton, @NonNull ProgressBar progressbar,
      @NonNull RecyclerView rvHead, @NonNull RecyclerView rvList, @NonNull Space spaceQipao,
      @NonNull ShapeText stBk, @NonNull TextView tvBj, @NonNull TextView tvLeftNum,
      @NonNull TextView tvSelect, @NonNull TextView tvSelectContent,
      @NonNull TextView tvSelectCount, @NonNull TextView tvTime, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBottom = ivBottom;
    this.ivButton = ivButton;
    this.progressbar = progressbar;
    this.rvHead = rvHead;
    this.rvList = rvList;
    this.spaceQipao = spaceQipao;
    this.stBk = stBk;
    this.tvBj = tvBj;
    this.tvLeftNum = tvLeftNum;
    this.tvSelect = tvSelect;
    this.tvSelectContent = tvSelectContent;
    this.tvSelectCount = tvSelectCount;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrFanpaiJcBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attach: the returned root is detached and gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrFanpaiJcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching happens separately below, so inflate
    // returns the layout root rather than parent.
    View root = inflater.inflate(R.layout.fr_fanpai_jc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrFanpaiJcBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The labeled block lets any failed lookup leave with a single break. Code after the block
    // runs only on failure, because success returns from inside it.
    missingId: {
      // The lookup order is fixed, and the first view that is missing is the one reported. Later
      // views are not looked up at all.
      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_button;
      ImageView ivButton = ViewBindings.findChildViewById(rootView, id);
      if (ivButton == null) {
        break missingId;
      }

      // Example: if only progressbar is missing, the two ImageView lookups succeed, id is
      // R.id.progressbar at the break, and the message names progressbar.
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rv_head;
      RecyclerView rvHead = ViewBindings.findChildViewById(rootView, id);
      if (rvHead == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.space_qipao;
      Space spaceQipao = ViewBindings.findChildViewById(rootView, id);
      if (spaceQipao == null) {
        break missingId;
      }

      id = R.id.st_bk;
      ShapeText stBk = ViewBindings.findChildViewById(rootView, id);
      if (stBk == null) {
        break missingId;
      }

      id = R.id.tv_bj;
      TextView tvBj = ViewBindings.findChildViewById(rootView, id);
      if (tvBj == null) {
        break missingId;
      }

      id = R.id.tv_left_num;
      TextView tvLeftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftNum == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_select_content;
      TextView tvSelectContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectContent == null) {
        break missingId;
      }

      id = R.id.tv_select_count;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All fifteen lookups succeeded. The cast assumes the layout root is a ConstraintLayout and
      // throws ClassCastException otherwise.
      return new FrFanpaiJcBinding((ConstraintLayout) rootView, ivBottom, ivButton, progressbar,
          rvHead, rvList, spaceQipao, stBk, tvBj, tvLeftNum, tvSelect, tvSelectContent,
          tvSelectCount, tvTime, tvTips, tvTitle);
    }
    // Converts the int id into its resource name, such as package:id/tv_title, so the message
    // names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
