/*
 * Binds R.layout.dialog_catch_fail, a ConstraintLayout-rooted layout with six required children:
 * an ImageView, two ShapeText views (negative, positive), a Space, and two TextViews
 * (tvBaojiaTips, tvContent). The inflate overloads expand the layout and call bind on its root.
 * bind resolves the ids in field order, returns the binding only if all six are present, and
 * otherwise throws a NullPointerException naming the first missing id. The resulting fields are
 * final and are not changed after construction.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ShapeText;

public final class DialogCatchFailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView base;

    @NonNull
    public final ShapeText negative;

    @NonNull
    public final ShapeText positive;

    @NonNull
    public final Space space;

    /**
     * Bound from the id tv_baojia_tips; it is looked up after space and before tv_content.
     */
    @NonNull
    public final TextView tvBaojiaTips;

    @NonNull
    public final TextView tvContent;

    /**
     * Private; bind constructs it only after all six lookups have returned non-null views.
     */
    private DialogCatchFailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
            @NonNull ShapeText negative, @NonNull ShapeText positive, @NonNull Space space,
            @NonNull TextView tvBaojiaTips, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.base = base;
        this.negative = negative;
        this.positive = positive;
        this.space = space;
        this.tvBaojiaTips = tvBaojiaTips;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCatchFailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the root is returned standalone.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCatchFailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root itself, which bind needs.
        // parent only shapes the root's layout params, and attaching is done below.
        View root = inflater.inflate(R.layout.dialog_catch_fail, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCatchFailBinding bind(@NonNull View rootView) {
        // Jumps to the missing-view error below as soon as a lookup returns null.
        int id;
        missingId: {
            id = R.id.base;
            ImageView base = ViewBindings.findChildViewById(rootView, id);
            if (base == null) {
                break missingId;
            }

            id = R.id.negative;
            ShapeText negative = ViewBindings.findChildViewById(rootView, id);
            if (negative == null) {
                break missingId;
            }

            id = R.id.positive;
            ShapeText positive = ViewBindings.findChildViewById(rootView, id);
            if (positive == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.tv_baojia_tips;
            TextView tvBaojiaTips = ViewBindings.findChildViewById(rootView, id);
            if (tvBaojiaTips == null) {
                break missingId;
            }

            id = R.id.tv_content;
            // If both text views are missing, the error names tv_baojia_tips, since it is checked
            // before tv_content.
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // Reached only when all six children exist; the cast throws if rootView is not a
            // ConstraintLayout.
            return new DialogCatchFailBinding((ConstraintLayout) rootView, base, negative, positive,
                    space, tvBaojiaTips, tvContent);
        }
        // id is the id that failed its lookup, converted to the full package:type/entry resource
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
