/*
 * Binds R.layout.dialog_baji_query, exposing a Lottie LottieAnimationView (aeUfo) and a ShapeText
 * (stButton) under a ConstraintLayout root. The inflate overloads expand the layout and pass its
 * root to bind. bind finds ae_ufo first and st_button second, and returns a binding only if both
 * exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ShapeText;

public final class DialogBajiQueryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as LottieAnimationView, so the view with id ae_ufo in the layout must be of that type
     * or a subclass.
     */
    @NonNull
    public final LottieAnimationView aeUfo;

    @NonNull
    public final ShapeText stButton;

    /**
     * Private; bind is the only caller, and it calls this only after both lookups have succeeded.
     */
    private DialogBajiQueryBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView aeUfo, @NonNull ShapeText stButton) {
        this.rootView = rootView;
        this.aeUfo = aeUfo;
        this.stButton = stButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBajiQueryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBajiQueryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the layout root comes back and parent only provides
        // layout params; attaching happens next, if requested.
        View root = inflater.inflate(R.layout.dialog_baji_query, parent, false);
        if (attachToParent) {
            // Needs parent to be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBajiQueryBinding bind(@NonNull View rootView) {
        // Jumps to the missing-view error below as soon as a lookup returns null.
        int id;
        missingId: {
            id = R.id.ae_ufo;
            LottieAnimationView aeUfo = ViewBindings.findChildViewById(rootView, id);
            if (aeUfo == null) {
                break missingId;
            }

            id = R.id.st_button;
            ShapeText stButton = ViewBindings.findChildViewById(rootView, id);
            if (stButton == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a ConstraintLayout.
            return new DialogBajiQueryBinding((ConstraintLayout) rootView, aeUfo, stButton);
        }
        // Because ae_ufo is checked first, a layout missing both views reports ae_ufo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
