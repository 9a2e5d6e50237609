/*
 * Binds DisplayAdsView's pager and dot container by id from a source view and sends clicks on the
 * close button to onViewClick. Calling unbind clears the fields and the click listener, and a
 * second call throws.
 */
package com.dorsavik.mnshop.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsavik.mnshop.R;

public class DisplayAdsView_ViewBinding implements Unbinder {
    private DisplayAdsView target;

    private View closeView;

    @UiThread
    public DisplayAdsView_ViewBinding(DisplayAdsView target) {
        // The view itself is used as the source to search for its child ids.
        this(target, target);
    }

    @UiThread
    public DisplayAdsView_ViewBinding(final DisplayAdsView target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type throws, and the error names the field or method given
        // here.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.banner_viewPager, "field 'viewPager'", ViewPager.class);
        target.llGuideGroup = Utils.findRequiredViewAsType(source, R.id.ll_guide_group, "field 'llGuideGroup'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.close, "method 'onViewClick'");
        closeView = view;
        // The debouncing listener ignores clicks that follow too closely, so rapid taps don't
        // toggle the slide twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DisplayAdsView target = this.target;
        // Calling unbind twice throws, because the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.llGuideGroup = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
