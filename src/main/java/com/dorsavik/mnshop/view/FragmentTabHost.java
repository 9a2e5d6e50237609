package com.dorsavik.mnshop.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * 首页底部的 Tab 容器：androidx 的 FragmentTabHost，另外能取到当前 Tab 的 Fragment（currentFragment）
 */
@SuppressWarnings("deprecation")
public class FragmentTabHost extends androidx.fragment.app.FragmentTabHost {
    private FragmentManager fragmentManager;

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup(context, manager, containerId);
        fragmentManager = manager;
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
