/*
 * Binds the ac_home layout: its ConstraintLayout root plus a FrameLayout, a RelativeLayout and a
 * FragmentTabHost from the app's own view package. inflate creates the tree and hands its root to
 * bind. bind finds the three views by id in turn and builds the binding only if all of them exist;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.FragmentTabHost;

public final class AcHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout contentPanel;

    @NonNull
    public final RelativeLayout rlBottomTab;

    /**
     * The import resolves to the class in this app's view package, so the layout must declare that
     * class or a subclass under tabhost, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final FragmentTabHost tabhost;

    private AcHomeBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout contentPanel,
            @NonNull RelativeLayout rlBottomTab, @NonNull FragmentTabHost tabhost) {
        this.rootLayout = rootLayout;
        this.contentPanel = contentPanel;
        this.rlBottomTab = rlBottomTab;
        this.tabhost = tabhost;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AcHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the layout root, not the parent, is returned; a true
        // attachToParent needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.ac_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcHomeBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id, which is reported below.
        int id;
        // The order here decides which id is reported when several are missing: contentPanel is
        // checked first and tabhost last.
        missingId: {
            id = R.id.contentPanel;
            FrameLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
            if (contentPanel == null) {
                break missingId;
            }

            id = R.id.rl_bottom_tab;
            RelativeLayout rlBottomTab = ViewBindings.findChildViewById(rootView, id);
            if (rlBottomTab == null) {
                break missingId;
            }

            id = R.id.tabhost;
            FragmentTabHost tabhost = ViewBindings.findChildViewById(rootView, id);
            if (tabhost == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed.
            return new AcHomeBinding((ConstraintLayout) rootView, contentPanel, rlBottomTab,
                    tabhost);
        }
        // getResourceName turns the id into its package:type/entry name for the message, for
        // example <package>:id/tabhost.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
