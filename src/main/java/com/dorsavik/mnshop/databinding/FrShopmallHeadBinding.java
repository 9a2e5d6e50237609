/*
 * Binds the fr_shopmall_head layout to typed references. inflate builds the view tree from that
 * layout and hands its root to bind. bind looks up thirteen child views by id in a fixed order,
 * then passes them, with the root cast to ConstraintLayout, to the private constructor. The
 * resulting object holds only these final references and no other state. Callers may also call
 * bind directly on a tree they inflated themselves, as long as its root is a ConstraintLayout that
 * contains every one of the ids.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;

public final class FrShopmallHeadBinding implements ViewBinding {

  /**
   * The top of the inflated tree, kept private and handed out only through getRoot, as the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cdConvert;

  @NonNull
  public final CardView cdHead;

  @NonNull
  public final AdapterViewFlipper flipConvert;

  @NonNull
  public final ImageView ivAd1;

  @NonNull
  public final ImageView ivAd2;

  @NonNull
  public final ImageView ivAd3;

  @NonNull
  public final ImageView ivBase;

  @NonNull
  public final RecyclerView rvHead;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final Space spaceAd1;

  @NonNull
  public final TextView tvAd1Content;

  @NonNull
  public final TextView tvAd2Content;

  @NonNull
  public final TextView tvAd3Content;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found; the constructor stores them without further checks.
   */
  private FrShopmallHeadBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cdConvert,
      @NonNull CardView cdHead, @NonNull AdapterViewFlipper flipConvert, @NonNull ImageView ivAd1,
      @NonNull ImageView ivAd2, @NonNull ImageView ivAd3, @NonNull ImageView ivBase,
      @NonNull RecyclerView rvHead, @NonNull SeekBar seekBar, @NonNull Space spaceAd1,
      @NonNull TextView tvAd1Content, @NonNull TextView tvAd2Content,
      @NonNull TextView tvAd3Content) {
    this.rootView = rootView;
    this.cdConvert = cdConvert;
    this.cdHead = cdHead;
    this.flipConvert = flipConvert;
    this.ivAd1 = ivAd1;
    this.ivAd2 = ivAd2;
    this.ivAd3 = ivAd3;
    this.ivBase = ivBase;
    this.rvHead = rvHead;
    this.seekBar = seekBar;
    this.spaceAd1 = spaceAd1;
    this.tvAd1Content = tvAd1Content;
    this.tvAd2Content = tvAd2Content;
    this.tvAd3Content = tvAd3Content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrShopmallHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrShopmallHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from the
    // parent's type while leaving attachment to the next step; with attachToParent true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fr_shopmall_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrShopmallHeadBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.cd_convert;
      // ViewBindings.findChildViewById searches below rootView rather than at rootView itself and
      // returns null when nothing matches, which is what the null checks rely on; a view of
      // another type under this id throws ClassCastException on assignment instead.
      CardView cdConvert = ViewBindings.findChildViewById(rootView, id);
      if (cdConvert == null) {
        break missingId;
      }

      id = R.id.cd_head;
      CardView cdHead = ViewBindings.findChildViewById(rootView, id);
      if (cdHead == null) {
        break missingId;
      }

      id = R.id.flip_convert;
      AdapterViewFlipper flipConvert = ViewBindings.findChildViewById(rootView, id);
      if (flipConvert == null) {
        break missingId;
      }

      id = R.id.iv_ad_1;
      ImageView ivAd1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAd1 == null) {
        break missingId;
      }

      id = R.id.iv_ad_2;
      ImageView ivAd2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAd2 == null) {
        break missingId;
      }

      id = R.id.iv_ad_3;
      ImageView ivAd3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAd3 == null) {
        break missingId;
      }

      id = R.id.iv_base;
      ImageView ivBase = ViewBindings.findChildViewById(rootView, id);
      if (ivBase == null) {
        break missingId;
      }

      id = R.id.rv_head;
      RecyclerView rvHead = ViewBindings.findChildViewById(rootView, id);
      if (rvHead == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.space_ad_1;
      Space spaceAd1 = ViewBindings.findChildViewById(rootView, id);
      if (spaceAd1 == null) {
        break missingId;
      }

      id = R.id.tv_ad_1_content;
      TextView tvAd1Content = ViewBindings.findChildViewById(rootView, id);
      if (tvAd1Content == null) {
        break missingId;
      }

      id = R.id.tv_ad_2_content;
      TextView tvAd2Content = ViewBindings.findChildViewById(rootView, id);
      if (tvAd2Content == null) {
        break missingId;
      }

      id = R.id.tv_ad_3_content;
      TextView tvAd3Content = ViewBindings.findChildViewById(rootView, id);
      if (tvAd3Content == null) {
        break missingId;
      }

      // Every child is known non-null here, but the cast still throws ClassCastException if the
      // tree's root is not a ConstraintLayout.
      return new FrShopmallHeadBinding((ConstraintLayout) rootView, cdConvert, cdHead, flipConvert,
          ivAd1, ivAd2, ivAd3, ivBase, rvHead, seekBar, spaceAd1, tvAd1Content, tvAd2Content,
          tvAd3Content);
    }
    // Reached only through a break, since the block's normal path returns. id then holds the first
    // id whose lookup failed, in lookup order, so if iv_ad_2 and tv_ad_3_content were both absent
    // the message names iv_ad_2. getResourceName gives the full package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
