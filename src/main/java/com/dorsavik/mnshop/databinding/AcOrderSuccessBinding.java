/*
 * Holds the views of layout ac_order_success, in the same pattern as the other bindings. inflate
 * creates the tree, and bind resolves twelve required children in a fixed order. bind throws on
 * the first absent id, naming it. The private constructor then stores the views with the root as
 * final fields. The lookup is generic, so each local's declared type decides the cast, and the
 * layout must hold views of matching classes at these ids. No text or listener is set here.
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
import com.dorsavik.mnshop.view.AutoToolbar;
import com.dorsavik.mnshop.view.ShapeText;
import com.dorsavik.mnshop.view.ShapeView;

public final class AcOrderSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed as ShapeView, so the view at id base must be of that class. Otherwise the assignment in
   * bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ShapeView base;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ShapeText stLeft;

  @NonNull
  public final ShapeText stRight;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvPayAmountTip;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvPayTips;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvPayTypeTip;

  @NonNull
  public final TextView tvSuccess;

  /**
   * Declared as plain View, so any view class at id view_line is accepted.
   */
  @NonNull
  public final View viewLine;

  /**
   * Arguments are positional, and seven share the type TextView. The order in bind's call must
   * match this list: swapping two of them still compiles but binds the wrong views.
   */
  private AcOrderSuccessBinding(@NonNull ConstraintLayout root, @NonNull ShapeView base,
      @NonNull ImageView iv1, @NonNull ShapeText stLeft, @NonNull ShapeText stRight,
      @NonNull AutoToolbar toolbar, @NonNull TextView tvPayAmountTip, @NonNull TextView tvPayPrice,
      @NonNull TextView tvPayTips, @NonNull TextView tvPayType, @NonNull TextView tvPayTypeTip,
      @NonNull TextView tvSuccess, @NonNull View viewLine) {
    this.root = root;
    this.base = base;
    this.iv1 = iv1;
    this.stLeft = stLeft;
    this.stRight = stRight;
    this.toolbar = toolbar;
    this.tvPayAmountTip = tvPayAmountTip;
    this.tvPayPrice = tvPayPrice;
    this.tvPayTips = tvPayTips;
    this.tvPayType = tvPayType;
    this.tvPayTypeTip = tvPayTypeTip;
    this.tvSuccess = tvSuccess;
    this.viewLine = viewLine;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers get the
   * root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AcOrderSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root. attachToParent true needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.ac_order_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcOrderSuccessBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the first missing view can be named in the error.
    int id;
    // Lookups run in the listed order, and the first null breaks to the code after this block with
    // id left at that view's id. Views found before the failure are simply dropped.
    missingId: {
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.st_left;
      ShapeText stLeft = ViewBindings.findChildViewById(rootView, id);
      if (stLeft == null) {
        break missingId;
      }

      id = R.id.st_right;
      ShapeText stRight = ViewBindings.findChildViewById(rootView, id);
      if (stRight == null) {
        break missingId;
      }

      // R.id.toolbar is also looked up by the order-detail binding. Each lookup is scoped to the
      // rootView it is given, so each binding finds the toolbar in its own tree.
      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_pay_amount_tip;
      TextView tvPayAmountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmountTip == null) {
        break missingId;
      }

      id = R.id.tv_pay_price;
      TextView tvPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_tips;
      TextView tvPayTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTips == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_pay_type_tip;
      TextView tvPayTypeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTypeTip == null) {
        break missingId;
      }

      id = R.id.tv_success;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded. rootView must itself be a
      // ConstraintLayout for this cast to pass.
      return new AcOrderSuccessBinding((ConstraintLayout) rootView, base, iv1, stLeft, stRight,
          toolbar, tvPayAmountTip, tvPayPrice, tvPayTips, tvPayType, tvPayTypeTip, tvSuccess,
          viewLine);
    }
    // The resource name of the failed id, such as package:id/tv_pay_price, makes the exception
    // identify the view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
