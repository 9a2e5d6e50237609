/*
 * Binds the layout R.layout.dialog_back_gift and exposes its two required children: the ImageView
 * base and the TextView vGo. The inflate overloads expand the layout and hand its root to bind.
 * bind checks base first and then vGo, and returns an instance only if both are present; otherwise
 * it throws a NullPointerException that carries the missing id's resource name.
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

public final class DialogBackGiftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView base;

    @NonNull
    public final TextView vGo;

    /**
     * Called only from bind, after both children have been found.
     */
    private DialogBackGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
            @NonNull TextView vGo) {
        this.rootView = rootView;
        this.base = base;
        this.vGo = vGo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBackGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBackGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout root itself and not
        // parent. parent only contributes layout params here.
        View root = inflater.inflate(R.layout.dialog_back_gift, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBackGiftBinding bind(@NonNull View rootView) {
        // Jumps to the missing-view error below as soon as a lookup returns null.
        int id;
        missingId: {
            id = R.id.base;
            ImageView base = ViewBindings.findChildViewById(rootView, id);
            if (base == null) {
                break missingId;
            }

            id = R.id.v_go;
            TextView vGo = ViewBindings.findChildViewById(rootView, id);
            if (vGo == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ConstraintLayout.
            return new DialogBackGiftBinding((ConstraintLayout) rootView, base, vGo);
        }
        // id holds whichever of the two ids failed, base or v_go, so the message names the first
        // one that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
