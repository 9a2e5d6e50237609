/*
 * Gives typed access to the ConstraintLayout root of the ac_edit_addr layout and eleven views
 * inside it. inflate builds the tree and passes its root to bind, and bind can also be called on a
 * tree inflated elsewhere. Views are looked up by id one after another, and the private
 * constructor runs only once all eleven are found. Otherwise the first id not found is named in a
 * NullPointerException.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.AutoToolbar;
import com.dorsavik.mnshop.view.ShapeText;

public final class AcEditAddrBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView bnArrow;

    @NonNull
    public final ShapeText bnSave;

    @NonNull
    public final TableLayout editFrame;

    @NonNull
    public final SwitchCompat switchDefault;

    @NonNull
    public final AutoToolbar toolbar;

    @NonNull
    public final TextView tv1f;

    /**
     * Despite the shared tv prefix, tvAddress1 and tvSd are declared as TextView, while
     * tvAddress2, tvName and tvPhone are EditText; bind's casts require the layout to declare
     * matching types.
     */
    @NonNull
    public final TextView tvAddress1;

    @NonNull
    public final EditText tvAddress2;

    @NonNull
    public final EditText tvName;

    @NonNull
    public final EditText tvPhone;

    @NonNull
    public final TextView tvSd;

    /**
     * Only bind calls this constructor, and only with non-null views, so every public field is set
     * for the whole life of the binding.
     */
    private AcEditAddrBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView bnArrow,
            @NonNull ShapeText bnSave, @NonNull TableLayout editFrame,
            @NonNull SwitchCompat switchDefault, @NonNull AutoToolbar toolbar,
            @NonNull TextView tv1f, @NonNull TextView tvAddress1, @NonNull EditText tvAddress2,
            @NonNull EditText tvName, @NonNull EditText tvPhone, @NonNull TextView tvSd) {
        this.rootLayout = rootLayout;
        this.bnArrow = bnArrow;
        this.bnSave = bnSave;
        this.editFrame = editFrame;
        this.switchDefault = switchDefault;
        this.toolbar = toolbar;
        this.tv1f = tv1f;
        this.tvAddress1 = tvAddress1;
        this.tvAddress2 = tvAddress2;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvSd = tvSd;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AcEditAddrBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_ attributes cannot be resolved and are ignored by
        // the inflater.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcEditAddrBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent only supplies layout params, then attaches by hand
        // below; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.ac_edit_addr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcEditAddrBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id, which is reported below.
        int id;
        // All failed lookups leave through this one label; id holds the last id searched, so if
        // bn_arrow and bn_save exist but edit_frame does not, the block ends with id equal to
        // R.id.edit_frame.
        missingId: {
            id = R.id.bn_arrow;
            ImageView bnArrow = ViewBindings.findChildViewById(rootView, id);
            if (bnArrow == null) {
                break missingId;
            }

            id = R.id.bn_save;
            ShapeText bnSave = ViewBindings.findChildViewById(rootView, id);
            if (bnSave == null) {
                break missingId;
            }

            id = R.id.edit_frame;
            TableLayout editFrame = ViewBindings.findChildViewById(rootView, id);
            if (editFrame == null) {
                break missingId;
            }

            id = R.id.switch_default;
            SwitchCompat switchDefault = ViewBindings.findChildViewById(rootView, id);
            if (switchDefault == null) {
                break missingId;
            }

            // R.id constants are app-wide, so this is the same toolbar id used by the commit-order
            // binding; each bind only searches its own rootView, so the shared id is never matched
            // across layouts.
            id = R.id.toolbar;
            AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_1f;
            TextView tv1f = ViewBindings.findChildViewById(rootView, id);
            if (tv1f == null) {
                break missingId;
            }

            id = R.id.tv_address1;
            TextView tvAddress1 = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress1 == null) {
                break missingId;
            }

            id = R.id.tv_address2;
            EditText tvAddress2 = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress2 == null) {
                break missingId;
            }

            id = R.id.tv_name;
            EditText tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            EditText tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_sd;
            TextView tvSd = ViewBindings.findChildViewById(rootView, id);
            if (tvSd == null) {
                break missingId;
            }

            // The cast of rootView happens only after all eleven views are found; a root of
            // another type throws ClassCastException here.
            return new AcEditAddrBinding((ConstraintLayout) rootView, bnArrow, bnSave, editFrame,
                    switchDefault, toolbar, tv1f, tvAddress1, tvAddress2, tvName, tvPhone, tvSd);
        }
        // Converts the int id to its package:type/entry name so the message shows something like
        // <package>:id/edit_frame.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
