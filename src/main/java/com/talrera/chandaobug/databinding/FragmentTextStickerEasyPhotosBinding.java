/*
 * Binds the fragment_text_sticker_easy_photos layout, holding typed references to eighteen views
 * under a ConstraintLayout root. These are an EditText, two Guidelines, eleven ImageViews, a
 * LinearLayout, a SeekBar and two TextViews. Callers get an instance from inflate, which builds
 * the layout and passes its root to bind, or they call bind on a root they inflated themselves.
 * bind resolves the views in a fixed order and stops at the first missing one with a
 * NullPointerException naming its ID, so every field of a returned binding is non-null. getRoot
 * returns the ConstraintLayout to attach where needed.
 */
package com.talrera.chandaobug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.talrera.chandaobug.R;

public final class FragmentTextStickerEasyPhotosBinding implements ViewBinding {
  /**
   * Top-level view, kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText et;

  /**
   * Guidelines are ConstraintLayout helpers that position other views. bind still requires them
   * like any other view, so a layout without this ID fails to bind.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView ivBlack;

  @NonNull
  public final ImageView ivBlue;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivCyan;

  @NonNull
  public final ImageView ivGray;

  @NonNull
  public final ImageView ivGreen;

  @NonNull
  public final ImageView ivOrange;

  @NonNull
  public final ImageView ivPurple;

  @NonNull
  public final ImageView ivRed;

  @NonNull
  public final ImageView ivWhite;

  @NonNull
  public final ImageView ivYellow;

  @NonNull
  public final LinearLayout llColor;

  @NonNull
  public final SeekBar mSeekBar;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvSample;

  /**
   * Private, so instances come only from bind after all eighteen lookups succeed. It only stores
   * the references.
   */
  private FragmentTextStickerEasyPhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText et, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull ImageView ivBlack, @NonNull ImageView ivBlue, @NonNull ImageView ivClear,
      @NonNull ImageView ivCyan, @NonNull ImageView ivGray, @NonNull ImageView ivGreen,
      @NonNull ImageView ivOrange, @NonNull ImageView ivPurple, @NonNull ImageView ivRed,
      @NonNull ImageView ivWhite, @NonNull ImageView ivYellow, @NonNull LinearLayout llColor,
      @NonNull SeekBar mSeekBar, @NonNull TextView tvDone, @NonNull TextView tvSample) {
    this.rootView = rootView;
    this.et = et;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.ivBlack = ivBlack;
    this.ivBlue = ivBlue;
    this.ivClear = ivClear;
    this.ivCyan = ivCyan;
    this.ivGray = ivGray;
    this.ivGreen = ivGreen;
    this.ivOrange = ivOrange;
    this.ivPurple = ivPurple;
    this.ivRed = ivRed;
    this.ivWhite = ivWhite;
    this.ivYellow = ivYellow;
    this.llColor = llColor;
    this.mSeekBar = mSeekBar;
    this.tvDone = tvDone;
    this.tvSample = tvSample;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextStickerEasyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root unattached and without a parent's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextStickerEasyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is passed only so layout params are
    // built for it.
    View root = inflater.inflate(R.layout.fragment_text_sticker_easy_photos, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextStickerEasyPhotosBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that after a break it names the missing view.
    int id;
    // Labeled block. Any failed lookup breaks to the error path below, and reaching the return
    // inside means every view was found.
    missingId: {
      id = R.id.et;
      // findViewById searches the root and its descendants. A view with this ID but of another
      // type throws ClassCastException here instead of taking the missing-ID path.
      EditText et = (EditText) rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = (Guideline) rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.iv_black;
      ImageView ivBlack = (ImageView) rootView.findViewById(id);
      if (ivBlack == null) {
        break missingId;
      }

      id = R.id.iv_blue;
      ImageView ivBlue = (ImageView) rootView.findViewById(id);
      if (ivBlue == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = (ImageView) rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_cyan;
      ImageView ivCyan = (ImageView) rootView.findViewById(id);
      if (ivCyan == null) {
        break missingId;
      }

      id = R.id.iv_gray;
      ImageView ivGray = (ImageView) rootView.findViewById(id);
      if (ivGray == null) {
        break missingId;
      }

      id = R.id.iv_green;
      ImageView ivGreen = (ImageView) rootView.findViewById(id);
      if (ivGreen == null) {
        break missingId;
      }

      id = R.id.iv_orange;
      ImageView ivOrange = (ImageView) rootView.findViewById(id);
      if (ivOrange == null) {
        break missingId;
      }

      id = R.id.iv_purple;
      ImageView ivPurple = (ImageView) rootView.findViewById(id);
      if (ivPurple == null) {
        break missingId;
      }

      id = R.id.iv_red;
      ImageView ivRed = (ImageView) rootView.findViewById(id);
      if (ivRed == null) {
        break missingId;
      }

      id = R.id.iv_white;
      ImageView ivWhite = (ImageView) rootView.findViewById(id);
      if (ivWhite == null) {
        break missingId;
      }

      id = R.id.iv_yellow;
      ImageView ivYellow = (ImageView) rootView.findViewById(id);
      if (ivYellow == null) {
        break missingId;
      }

      id = R.id.ll_color;
      LinearLayout llColor = (LinearLayout) rootView.findViewById(id);
      if (llColor == null) {
        break missingId;
      }

      id = R.id.m_seek_bar;
      SeekBar mSeekBar = (SeekBar) rootView.findViewById(id);
      if (mSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = (TextView) rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_sample;
      TextView tvSample = (TextView) rootView.findViewById(id);
      if (tvSample == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different top view throws
      // ClassCastException here even when all children exist.
      return new FragmentTextStickerEasyPhotosBinding((ConstraintLayout) rootView, et, guideline2,
          guideline3, ivBlack, ivBlue, ivClear, ivCyan, ivGray, ivGreen, ivOrange, ivPurple, ivRed,
          ivWhite, ivYellow, llColor, mSeekBar, tvDone, tvSample);
    }
    // For example, if every view up to iv_white exists but iv_yellow does not, id holds
    // R.id.iv_yellow and its resource name goes into the message. Later missing views are not
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
