/*
 * Gives typed access to the views of the ac_phone_login layout. Each inflate overload builds the
 * view tree and passes its root to bind, which looks up thirteen required children by id and
 * builds the object only when every one is found; otherwise it throws, naming the first missing
 * id. bind can also be used on a tree inflated elsewhere, and since all fields are final, an
 * instance stays tied to the one tree it was bound to.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.AutoToolbar;
import com.dorsavik.mnshop.view.ShapeText;

public final class AcPhoneLoginBinding implements ViewBinding {
  /**
   * Kept as the layout's own root and cast in bind, so a root that is not a RelativeLayout fails
   * there with ClassCastException instead of a missing-id error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clXy;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final ShapeText tvLogin;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvXieyi1;

  @NonNull
  public final TextView tvXieyi2;

  @NonNull
  public final TextView tvXieyi3;

  @NonNull
  public final TextView tvXieyi4;

  /**
   * Private, so instances come only from bind, which passes a found view for every argument.
   */
  private AcPhoneLoginBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout clXy,
      @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull ImageView ivCheck,
      @NonNull LinearLayout llInput, @NonNull AutoToolbar toolbar, @NonNull TextView tvCode,
      @NonNull ShapeText tvLogin, @NonNull TextView tvTitle, @NonNull TextView tvXieyi1,
      @NonNull TextView tvXieyi2, @NonNull TextView tvXieyi3, @NonNull TextView tvXieyi4) {
    this.rootView = rootView;
    this.clXy = clXy;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivCheck = ivCheck;
    this.llInput = llInput;
    this.toolbar = toolbar;
    this.tvCode = tvCode;
    this.tvLogin = tvLogin;
    this.tvTitle = tvTitle;
    this.tvXieyi1 = tvXieyi1;
    this.tvXieyi2 = tvXieyi2;
    this.tvXieyi3 = tvXieyi3;
    this.tvXieyi4 = tvXieyi4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and the caller
   * must add it to one.
   */
  @NonNull
  public static AcPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes be resolved against it, while attachToRoot
    // stays false so inflate returns the layout root and not the parent; attaching, when asked,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.ac_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters only for the error: if cl_xy is found but et_code is not, the block exits with
   * id still holding R.id.et_code and none of the later views are looked up.
   */
  @NonNull
  public static AcPhoneLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_xy;
      ConstraintLayout clXy = ViewBindings.findChildViewById(rootView, id);
      if (clXy == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_login;
      ShapeText tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_xieyi_1;
      TextView tvXieyi1 = ViewBindings.findChildViewById(rootView, id);
      if (tvXieyi1 == null) {
        break missingId;
      }

      id = R.id.tv_xieyi_2;
      TextView tvXieyi2 = ViewBindings.findChildViewById(rootView, id);
      if (tvXieyi2 == null) {
        break missingId;
      }

      id = R.id.tv_xieyi_3;
      TextView tvXieyi3 = ViewBindings.findChildViewById(rootView, id);
      if (tvXieyi3 == null) {
        break missingId;
      }

      id = R.id.tv_xieyi_4;
      TextView tvXieyi4 = ViewBindings.findChildViewById(rootView, id);
      if (tvXieyi4 == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeeded.
      return new AcPhoneLoginBinding((RelativeLayout) rootView, clXy, etCode, etPhone, ivCheck,
          llInput, toolbar, tvCode, tvLogin, tvTitle, tvXieyi1, tvXieyi2, tvXieyi3, tvXieyi4);
    }
    // getResourceName turns the int into the package:type/entry form, so the message reads like
    // <package>:id/et_code rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
