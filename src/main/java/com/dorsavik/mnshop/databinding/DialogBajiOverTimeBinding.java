/*
 * Binds R.layout.dialog_baji_over_time and exposes its six required children: two ImageViews
 * (base, close), two ShapeText views (negative, positive), a Space, and a TextView title. Both
 * inflate overloads lead to bind. bind resolves the ids in declaration order and creates the
 * binding only when all six exist. A missing child stops the search and throws a
 * NullPointerException with that child's resource name, so later children are never checked.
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

public final class DialogBajiOverTimeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView base;

    /**
     * Separate from base even though it is also an ImageView; each field maps to its own id, base
     * and close.
     */
    @NonNull
    public final ImageView close;

    @NonNull
    public final ShapeText negative;

    @NonNull
    public final ShapeText positive;

    @NonNull
    public final Space space;

    @NonNull
    public final TextView title;

    /**
     * Only bind constructs this class, and only after all six lookups have returned a view.
     */
    private DialogBajiOverTimeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
            @NonNull ImageView close, @NonNull ShapeText negative, @NonNull ShapeText positive,
            @NonNull Space space, @NonNull TextView title) {
        this.rootView = rootView;
        this.base = base;
        this.close = close;
        this.negative = negative;
        this.positive = positive;
        this.space = space;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBajiOverTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root unattached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBajiOverTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false, so the call returns the layout root, and attaching is
        // done separately. If true were passed here, the parent would be returned and bind would
        // look for children under it.
        View root = inflater.inflate(R.layout.dialog_baji_over_time, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBajiOverTimeBinding bind(@NonNull View rootView) {
        // Jumps to the missing-view error below as soon as a lookup returns null.
        int id;
        missingId: {
            id = R.id.base;
            ImageView base = ViewBindings.findChildViewById(rootView, id);
            if (base == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.negative;
            // negative is checked before positive, so that is the order in which a failure is
            // reported.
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

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all six children are present. rootView must also be a
            // ConstraintLayout, or this cast throws.
            return new DialogBajiOverTimeBinding((ConstraintLayout) rootView, base, close,
                    negative, positive, space, title);
        }
        // id names the view whose lookup returned null. getResourceName gives its full
        // package:type/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
