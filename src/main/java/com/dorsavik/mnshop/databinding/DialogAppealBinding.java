/*
 * Holds typed references to the eight child views of the layout R.layout.dialog_appeal, whose root
 * is a ConstraintLayout. Both inflate overloads expand that layout and pass its root to bind. bind
 * looks up each child by id in a fixed order and builds an instance only when all of them are
 * found; otherwise it throws a NullPointerException naming the first id that was missing. An
 * instance holds no state beyond these final references, so callers read the public fields
 * directly and use getRoot for the layout root.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.ShapeText;

public final class DialogAppealBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, stored as a ConstraintLayout so getRoot can return
     * it without a cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBase;

    @NonNull
    public final ImageView close;

    @NonNull
    public final EditText etText;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final ShapeText stNum;

    @NonNull
    public final TextView tvCommit;

    @NonNull
    public final View vOther;

    private DialogAppealBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBase, @NonNull ImageView close, @NonNull EditText etText,
            @NonNull ImageView ivTitle, @NonNull RecyclerView rvList, @NonNull ShapeText stNum,
            @NonNull TextView tvCommit, @NonNull View vOther) {
        this.rootView = rootView;
        this.clBase = clBase;
        this.close = close;
        this.etText = etText;
        this.ivTitle = ivTitle;
        this.rvList = rvList;
        this.stNum = stNum;
        this.tvCommit = tvCommit;
        this.vOther = vOther;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAppealBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent and is not attached to
        // anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAppealBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent set to false even when attaching, so parent only supplies
        // layout params for the root. Inflating with true would return the parent instead of the
        // layout root, and bind would then search the wrong view.
        View root = inflater.inflate(R.layout.dialog_appeal, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, because addView is called on it
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAppealBinding bind(@NonNull View rootView) {
        // Jumps to the missing-view error below as soon as a lookup returns null.
        int id;
        missingId: {
            id = R.id.cl_base;
            // The lookups run in this order, so if several views are missing, the error names the
            // earliest one; cl_base is reported before close.
            ConstraintLayout clBase = ViewBindings.findChildViewById(rootView, id);
            if (clBase == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.et_text;
            EditText etText = ViewBindings.findChildViewById(rootView, id);
            if (etText == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.st_num;
            ShapeText stNum = ViewBindings.findChildViewById(rootView, id);
            if (stNum == null) {
                break missingId;
            }

            id = R.id.tv_commit;
            TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
            if (tvCommit == null) {
                break missingId;
            }

            id = R.id.v_other;
            View vOther = ViewBindings.findChildViewById(rootView, id);
            if (vOther == null) {
                break missingId;
            }

            // This is reached only after all eight lookups succeed. The cast throws
            // ClassCastException if the given root is not a ConstraintLayout.
            return new DialogAppealBinding((ConstraintLayout) rootView, clBase, close, etText,
                    ivTitle, rvList, stNum, tvCommit, vOther);
        }
        // id still holds the id whose lookup failed. getResourceName expands it to the full
        // package:type/entry form, such as one ending in id/et_text, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
