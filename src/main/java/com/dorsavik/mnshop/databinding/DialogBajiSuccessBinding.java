/*
 * Binds R.layout.dialog_baji_success and exposes its five required children: an ImageView base,
 * ShapeText views negative and positive, and two Space views, space and space2. Both inflate
 * overloads expand the layout and route its root through bind. bind resolves the ids in the order
 * base, negative, positive, space, space2. It builds the binding only when all five are found and
 * otherwise throws a NullPointerException naming the first absent id.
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

public final class DialogBajiSuccessBinding implements ViewBinding {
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
     * Bound from its own id, space2, distinct from space; both must be present in the layout.
     */
    @NonNull
    public final Space space2;

    /**
     * Private; reached only from bind after all five children are found, so every field is
     * non-null.
     */
    private DialogBajiSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
            @NonNull ShapeText negative, @NonNull ShapeText positive, @NonNull Space space,
            @NonNull Space space2) {
        this.rootView = rootView;
        this.base = base;
        this.negative = negative;
        this.positive = positive;
        this.space = space;
        this.space2 = space2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBajiSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBajiSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes inflate return the layout root, not parent, so bind receives the
        // right view. parent is used only for the root's layout params.
        View root = inflater.inflate(R.layout.dialog_baji_success, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, as addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBajiSuccessBinding bind(@NonNull View rootView) {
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

            id = R.id.space2;
            // space2 is checked last, so it is reported only when the other four views were all
            // found.
            Space space2 = ViewBindings.findChildViewById(rootView, id);
            if (space2 == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout for this cast to succeed.
            return new DialogBajiSuccessBinding((ConstraintLayout) rootView, base, negative,
                    positive, space, space2);
        }
        // id keeps the first id whose lookup failed; getResourceName expands it into the full
        // resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
