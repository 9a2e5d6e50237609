/*
 * Holds typed references to the ConstraintLayout root of the ac_commit_order layout and twenty-one
 * views inside it. Callers get an instance from inflate, which builds the view tree from the
 * layout resource and passes its root to bind, or from bind directly on a tree they inflated
 * elsewhere. bind looks up each child by id in a fixed order and calls the private constructor
 * only after every lookup succeeds, so no field of a built binding is ever null. The fields point
 * at the views in the tree, not at copies, so changes made through them show on screen.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.AutoToolbar;
import com.dorsavik.mnshop.view.MaxHeightRecyclerView;
import com.dorsavik.mnshop.view.ShapeText;
import com.dorsavik.mnshop.view.ShapeView;

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the layout root
 * through getRoot.
 */
public final class AcCommitOrderBinding implements ViewBinding {
    /**
     * This is the same object that was passed to bind, only cast; it stays private and is exposed
     * through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout bnAli;

    @NonNull
    public final LinearLayout bnWx;

    @NonNull
    public final ConstraintLayout clGoods;

    @NonNull
    public final LinearLayout frame;

    /**
     * Held as a plain View, so the layout may use any view type under iv_address; callers must
     * cast it themselves to reach type-specific methods.
     */
    @NonNull
    public final View ivAddress;

    @NonNull
    public final ImageView ivJiantou;

    @NonNull
    public final View line;

    /**
     * The declared type is checked when bind assigns the lookup result, so the layout must use
     * this class or a subclass under rv_list or bind throws ClassCastException.
     */
    @NonNull
    public final MaxHeightRecyclerView rvList;

    @NonNull
    public final Space space;

    @NonNull
    public final Space space2;

    @NonNull
    public final ShapeText stPay;

    @NonNull
    public final ShapeView svControl;

    @NonNull
    public final AutoToolbar toolbar;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvAddressTip;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPriceSum;

    @NonNull
    public final TextView tvSum;

    @NonNull
    public final View viewBottom;

    private AcCommitOrderBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout bnAli, @NonNull LinearLayout bnWx,
            @NonNull ConstraintLayout clGoods, @NonNull LinearLayout frame,
            @NonNull View ivAddress, @NonNull ImageView ivJiantou, @NonNull View line,
            @NonNull MaxHeightRecyclerView rvList, @NonNull Space space, @NonNull Space space2,
            @NonNull ShapeText stPay, @NonNull ShapeView svControl, @NonNull AutoToolbar toolbar,
            @NonNull TextView tvAddress, @NonNull TextView tvAddressTip, @NonNull TextView tvName,
            @NonNull TextView tvPhone, @NonNull TextView tvPrice, @NonNull TextView tvPriceSum,
            @NonNull TextView tvSum, @NonNull View viewBottom) {
        this.rootLayout = rootLayout;
        this.bnAli = bnAli;
        this.bnWx = bnWx;
        this.clGoods = clGoods;
        this.frame = frame;
        this.ivAddress = ivAddress;
        this.ivJiantou = ivJiantou;
        this.line = line;
        this.rvList = rvList;
        this.space = space;
        this.space2 = space2;
        this.stPay = stPay;
        this.svControl = svControl;
        this.toolbar = toolbar;
        this.tvAddress = tvAddress;
        this.tvAddressTip = tvAddressTip;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvPrice = tvPrice;
        this.tvPriceSum = tvPriceSum;
        this.tvSum = tvSum;
        this.viewBottom = viewBottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * With no parent, the inflater has nothing to build layout params from, so the root's layout_
     * attributes from the XML are dropped; use the three-argument form with a parent when they
     * matter.
     */
    @NonNull
    public static AcCommitOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcCommitOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the returned view is the layout
        // root rather than the parent, and the parent only supplies the layout params type.
        View root = inflater.inflate(R.layout.ac_commit_order, parent, false);
        // Attaching is done here by hand after inflation; parent must be non-null when
        // attachToParent is true, or addView is called on null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so if a required view is missing the exception comes after
        // the root has already been added to the parent.
        return bind(root);
    }

    /**
     * Expects rootView to be the ConstraintLayout root of ac_commit_order, or of any tree with the
     * same ids and view types.
     */
    @NonNull
    public static AcCommitOrderBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id, which is reported below.
        int id;
        // id is reassigned before each search, so when a lookup returns null and breaks out, id
        // names the first missing view in this order; with bn_ali present and bn_wx absent, the
        // block ends with id equal to R.id.bn_wx, even if later views are missing too.
        missingId: {
            id = R.id.bn_ali;
            // findChildViewById returns null when no view under rootView has the id; its generic
            // result is cast at this assignment, so a view of another type under bn_ali throws
            // ClassCastException instead of breaking out.
            LinearLayout bnAli = ViewBindings.findChildViewById(rootView, id);
            if (bnAli == null) {
                break missingId;
            }

            id = R.id.bn_wx;
            LinearLayout bnWx = ViewBindings.findChildViewById(rootView, id);
            if (bnWx == null) {
                break missingId;
            }

            id = R.id.cl_goods;
            ConstraintLayout clGoods = ViewBindings.findChildViewById(rootView, id);
            if (clGoods == null) {
                break missingId;
            }

            id = R.id.frame;
            LinearLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.iv_address;
            View ivAddress = ViewBindings.findChildViewById(rootView, id);
            if (ivAddress == null) {
                break missingId;
            }

            id = R.id.iv_jiantou;
            ImageView ivJiantou = ViewBindings.findChildViewById(rootView, id);
            if (ivJiantou == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.rv_list;
            MaxHeightRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.space2;
            Space space2 = ViewBindings.findChildViewById(rootView, id);
            if (space2 == null) {
                break missingId;
            }

            id = R.id.st_pay;
            ShapeText stPay = ViewBindings.findChildViewById(rootView, id);
            if (stPay == null) {
                break missingId;
            }

            id = R.id.sv_control;
            ShapeView svControl = ViewBindings.findChildViewById(rootView, id);
            if (svControl == null) {
                break missingId;
            }

            id = R.id.toolbar;
            AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_address_tip;
            TextView tvAddressTip = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressTip == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_price_sum;
            TextView tvPriceSum = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceSum == null) {
                break missingId;
            }

            id = R.id.tv_sum;
            TextView tvSum = ViewBindings.findChildViewById(rootView, id);
            if (tvSum == null) {
                break missingId;
            }

            id = R.id.view_bottom;
            View viewBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewBottom == null) {
                break missingId;
            }

            // The root is cast only after all twenty-one lookups pass; a root that is not a
            // ConstraintLayout throws ClassCastException here rather than the missing-view error.
            return new AcCommitOrderBinding((ConstraintLayout) rootView, bnAli, bnWx, clGoods,
                    frame, ivAddress, ivJiantou, line, rvList, space, space2, stPay, svControl,
                    toolbar, tvAddress, tvAddressTip, tvName, tvPhone, tvPrice, tvPriceSum, tvSum,
                    viewBottom);
        }
        // getResourceName turns the numeric id into its package:type/entry form, for example
        // <package>:id/bn_wx, so the message names the view rather than showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception comes at bind time, so a layout without a required id fails at once rather
        // than later, when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
