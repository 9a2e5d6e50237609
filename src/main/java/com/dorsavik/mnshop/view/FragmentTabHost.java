/*
 * TabHost that shows one fragment per tab inside containerId: onTabChanged hides every other
 * fragment in that container, then shows the tab's fragment, or creates and adds it under the tab
 * tag on first visit. setup(context, manager, containerId) must run before any tab is added, and
 * tabs go through the three-argument addTab so their class and arguments are registered by tag.
 */
package com.dorsavik.mnshop.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页底部的 Tab 容器：每个 Tab 一个 Fragment，切换时 hide/show（Fragment 和它的 View 一直保留），
 * 当前 Tab 的 Fragment 在切到它时即添加；另外能取到当前 Tab 的 Fragment（currentFragment）
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
    private final Map<String, Class<?>> classes = new HashMap<>();
    private final Map<String, Bundle> args = new HashMap<>();
    private FragmentManager fragmentManager;
    private int containerId;
    private OnTabChangeListener onTabChangeListener;

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        setup();
        // The base listener stays bound to this class; the overridden setter below only stores the
        // caller's listener, which onTabChanged notifies after the transaction commits.
        super.setOnTabChangedListener(this);
        fragmentManager = manager;
        this.containerId = containerId;
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        onTabChangeListener = l;
    }

    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle bundle) {
        // Each tab gets an empty placeholder view, since the visible content is the fragment in
        // containerId.
        tabSpec.setContent(tag -> new View(getContext()));
        classes.put(tabSpec.getTag(), clss);
        args.put(tabSpec.getTag(), bundle);
        addTab(tabSpec);
    }

    @Override
    public void onTabChanged(String tabId) {
        Fragment current = fragmentManager.findFragmentByTag(tabId);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (Fragment f : fragmentManager.getFragments()) {
            // Fragments in other containers are left alone.
            if (f != current && f.getId() == containerId) ft.hide(f);
        }
        if (current == null) {
            // Built through the fragment factory from the class registered for this tag, with the
            // stored bundle as arguments; a tag added without a class fails here with a
            // NullPointerException.
            current = fragmentManager.getFragmentFactory().instantiate(getContext().getClassLoader(), classes.get(tabId).getName());
            current.setArguments(args.get(tabId));
            ft.add(containerId, current, tabId);
        } else {
            ft.show(current);
        }
        // Committing now makes the fragment findable by tag before the listener runs or
        // getCurrentFragment is called; state loss is allowed so a switch after state saving does
        // not throw.
        ft.commitNowAllowingStateLoss();
        if (onTabChangeListener != null) onTabChangeListener.onTabChanged(tabId);
    }

    /**
     * 当前 Tab 对应的 Fragment（以 Tab 的 tag 添加），尚未添加时为 null
     */
    public Fragment getCurrentFragment() {
        if (fragmentManager == null || getCurrentTabTag() == null) {
            return null;
        }
        return fragmentManager.findFragmentByTag(getCurrentTabTag());
    }
}
