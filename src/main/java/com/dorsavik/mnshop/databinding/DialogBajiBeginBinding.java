/*
 * Binds R.layout.dialog_baji_begin, a ConstraintLayout-rooted layout with four required children:
 * an ImageView, a Space, and two ShapeText views, stLeft and stRight. inflate expands the layout
 * and then calls bind. bind resolves the children in the order base, space, st_left, st_right, and
 * fails on the first one it cannot find. The result is an immutable set of references plus the
 * root returned by getRoot.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ShapeText;

public final class DialogBajiBeginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView base;

    @NonNull
    public final Space space;

    @NonNull
    public final ShapeText stLeft;

    @NonNull
    public final ShapeText stRight;

    /**
     * Private; bind calls this once all four children are found, so no field is ever null.
     */
    private DialogBajiBeginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
            @NonNull Space space, @NonNull ShapeText stLeft, @NonNull ShapeText stRight) {
        this.rootView = rootView;
        this.base = base;
        this.space = space;
        this.stLeft = stLeft;
        this.stRight = stRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBajiBeginBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument inflate with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBajiBeginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach, so it returns the layout root; any attaching happens just
        // below. This keeps bind working on the root rather than on parent.
        View root = inflater.inflate(R.layout.dialog_baji_begin, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent; addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBajiBeginBinding bind(@NonNull View rootView) {
        // Jumps to the missing-view error below as soon as a lookup returns null.
        int id;
        missingId: {
            id = R.id.base;
            ImageView base = ViewBindings.findChildViewById(rootView, id);
            if (base == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.st_left;
            // If both st_left and st_right are missing, only st_left is reported, because the
            // block is left at the first null.
            ShapeText stLeft = ViewBindings.findChildViewById(rootView, id);
            if (stLeft == null) {
                break missingId;
            }

            id = R.id.st_right;
            ShapeText stRight = ViewBindings.findChildViewById(rootView, id);
            if (stRight == null) {
                break missingId;
            }

            // Requires rootView to be a ConstraintLayout; any other type fails this cast.
            return new DialogBajiBeginBinding((ConstraintLayout) rootView, base, space, stLeft,
                    stRight);
        }
        // id is the last one assigned before the break, so it is the first missing view's id,
        // expanded to its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
