/*
 * Switches among a fixed set of fragments in one container when tabs are clicked. It listens on
 * every tab view, and a click marks that tab activated, adds or shows the matching fragment, and
 * hides all the others in one transaction. Fragments are created lazily on first selection and
 * tagged by tab view id, so instances the FragmentManager already holds are found again by tag.
 * The host may be a FragmentActivity or a Fragment, which uses its child manager.
 */
package com.dorsavik.mnshop.base;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * use tab click to show specified fragment and hide others
 */
public class FragmentHost implements View.OnClickListener {

    /**
     * Parallel arrays indexed by tab position: fragments[i], tabs[i], fragmentClasses[i] and
     * tags[i] belong together.
     */
    Fragment[] fragments;
    View[] tabs;
    private FragmentManager fragmentManager;
    private Context context;
    private Class<?>[] fragmentClasses;
    private View selectedView;
    private String[] tags;
    private final int containerId;
    private onTabClickListener tabClickListener;

    public FragmentHost(Object target, int containerId, Class<?>[] classes, View[] tabs) {
        this.containerId = containerId;
        // Tabs and classes must pair one to one, or construction throws.
        if (tabs.length != classes.length) {
            throw new RuntimeException("FragmentHost");
        }
        if (target instanceof FragmentActivity) {
            context = (Context) target;
            fragmentManager = ((FragmentActivity) target).getSupportFragmentManager();
        } else if (target instanceof Fragment) {
            Fragment fragment = (Fragment) target;
            context = fragment.getContext();
            fragmentManager = fragment.getChildFragmentManager();
        } else {
            throw new RuntimeException("FragmentHost");
        }

        tags = new String[tabs.length];
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setOnClickListener(this);
            // The tag is an underscore plus the tab id, so id 42 gives "_42". Two tabs sharing an
            // id would both resolve to the first one in onClick.
            tags[i] = "_" + tabs[i].getId();
        }

        this.fragments = new Fragment[tabs.length];
        this.tabs = tabs;
        this.fragmentClasses = classes;
    }

    /**
     * Returns the first fragment that is added and not hidden, or null before any tab has been
     * shown.
     */
    public Fragment getCurrentFragment() {
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isAdded() && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    public int getSize() {
        return tabs.length;
    }

    @Override
    public void onClick(View v) {
        // The previous tab is deactivated before the lookup, even when v matches no tab.
        if (selectedView != null) {
            selectedView.setActivated(false);
        }
        for (int i = 0; i < tabs.length; i++) {
            if (v.getId() != tabs[i].getId()) continue;
            if (tabClickListener != null) {
                tabClickListener.onTabClick(i);
            }
            selectedView = v;
            v.setActivated(true);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int j = 0; j < fragments.length; j++) {
                // Fills empty slots with fragments the manager already holds under the same tag,
                // such as restored ones, before deciding whether to create a new one.
                if (fragments[j] == null) {
                    fragments[j] = fragmentManager.findFragmentByTag(tags[j]);
                }
            }
            Fragment fragment = fragments[i];
            if (fragment == null) {
                // On first selection the fragment is created by class name with no arguments and
                // added under its tag.
                fragments[i] = Fragment.instantiate(context, fragmentClasses[i].getName(), null);
                transaction.add(containerId, fragments[i], tags[i]);
            } else {
                transaction.show(fragment);
            }
            // Other fragments are hidden, not removed, so their state survives switching.
            for (Fragment frag : fragments) {
                if (frag == null || frag == fragments[i]) {
                    continue;
                }
                transaction.hide(frag);
            }
            transaction.commit();
            break;
        }
    }

    /**
     * Out-of-range indexes are ignored. A valid index behaves exactly like a click on that tab,
     * listener callback included.
     */
    public void selectTab(int i) {
        if (i < 0 || i >= tabs.length) {
            return;
        }
        onClick(tabs[i]);
    }

    public void setClicker(onTabClickListener clicker) {
        this.tabClickListener = clicker;
    }

    interface onTabClickListener {

        void onTabClick(int pos);
    }
}
