// Stand-in for MagicIndicator (not served): a row of titles from a CommonNavigatorAdapter with its
// indicator drawn over them. In adjust mode the titles share the width; otherwise the row scrolls
// and keeps the current title in view. Titles are told how far they are selected while paging.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub has no scroll-pivot, smooth-scroll, follow-touch, skim-over, indicator-on-top or left
 * and right padding settings, unlike MagicIndicator's CommonNavigator; here the scrolling row
 * always follows the pager and keeps the current title centred.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private boolean reselectWhenLayout = true;
    private boolean attached;

    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private final List<PositionData> positions = new ArrayList<>();
    private float[] weights = new float[0];

    private int currentIndex;
    private int lastSelected = -1;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        if (attached) {
            build();
        }
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public boolean isReselectWhenLayout() {
        return reselectWhenLayout;
    }

    public void setReselectWhenLayout(boolean reselectWhenLayout) {
        this.reselectWhenLayout = reselectWhenLayout;
    }

    public IPagerTitleView getPagerTitleView(int index) {
        return index >= 0 && index < titles.size() ? titles.get(index) : null;
    }

    public IPagerIndicator getPagerIndicator() {
        return indicator;
    }

    @Override
    public void onAttachToMagicIndicator() {
        attached = true;
        build();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        attached = false;
    }

    @Override
    public void notifyDataSetChanged() {
        build();
    }

    /** (Re)creates the title row and the indicator from the adapter. */
    private void build() {
        removeAllViews();
        titles.clear();
        positions.clear();
        indicator = null;
        lastSelected = -1;
        FrameLayout content = new FrameLayout(getContext());
        if (adjustMode) {
            scrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int count = adapter == null ? 0 : adapter.getCount();
        weights = new float[count];
        for (int i = 0; i < count; i++) {
            weights[i] = -1;
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            titles.add(title);
            if (title instanceof View) {
                // In adjust mode every title gets weight 1 in this stub, unlike MagicIndicator,
                // whose CommonNavigator takes each title's weight from the adapter's
                // getTitleWeight, which returns 1 unless overridden.
                LinearLayout.LayoutParams lp = adjustMode
                        ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                titleContainer.addView((View) title, lp);
            }
        }
        if (adapter != null) {
            indicator = adapter.getIndicator(getContext());
            if (indicator instanceof View) {
                content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        if (currentIndex >= count) {
            currentIndex = Math.max(count - 1, 0);
        }
        if (count > 0) {
            select(currentIndex);
            applyWeights(currentIndex, 0f);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null || titles.isEmpty()) {
            return;
        }
        positions.clear();
        for (IPagerTitleView title : titles) {
            PositionData data = new PositionData();
            if (title instanceof View) {
                View v = (View) title;
                data.mLeft = v.getLeft();
                data.mTop = v.getTop();
                data.mRight = v.getRight();
                data.mBottom = v.getBottom();
                if (title instanceof IMeasurablePagerTitleView) {
                    IMeasurablePagerTitleView m = (IMeasurablePagerTitleView) title;
                    data.mContentLeft = m.getContentLeft();
                    data.mContentTop = m.getContentTop();
                    data.mContentRight = m.getContentRight();
                    data.mContentBottom = m.getContentBottom();
                } else {
                    data.mContentLeft = data.mLeft;
                    data.mContentTop = data.mTop;
                    data.mContentRight = data.mRight;
                    data.mContentBottom = data.mBottom;
                }
            }
            positions.add(data);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
        }
        if (reselectWhenLayout && scrollState == ViewPager.SCROLL_STATE_IDLE) {
            onPageSelected(currentIndex);
            onPageScrolled(currentIndex, 0f, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (adapter == null || titles.isEmpty()) {
            return;
        }
        applyWeights(position, positionOffset);
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        if (scrollView != null && position >= 0 && position < positions.size()) {
            int next = Math.min(position + 1, positions.size() - 1);
            float center = positions.get(position).horizontalCenter()
                    + (positions.get(next).horizontalCenter() - positions.get(position).horizontalCenter()) * positionOffset;
            scrollView.scrollTo((int) (center - getWidth() / 2f), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        if (adapter == null || titles.isEmpty()) {
            return;
        }
        select(position);
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            applyWeights(position, 0f);
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    private void select(int index) {
        int total = titles.size();
        if (lastSelected == index || index < 0 || index >= total) {
            return;
        }
        if (lastSelected >= 0 && lastSelected < total && titles.get(lastSelected) != null) {
            titles.get(lastSelected).onDeselected(lastSelected, total);
        }
        lastSelected = index;
        if (titles.get(index) != null) {
            titles.get(index).onSelected(index, total);
        }
    }

    /** Title position is 1 - offset selected, the next one offset selected, the rest not at all. */
    private void applyWeights(int position, float offset) {
        int total = titles.size();
        for (int i = 0; i < total; i++) {
            float weight = i == position ? 1f - offset : (i == position + 1 ? offset : 0f);
            if (weight == weights[i]) {
                continue;
            }
            weights[i] = weight;
            IPagerTitleView title = titles.get(i);
            if (title == null) {
                continue;
            }
            boolean leftToRight = i > position;
            if (weight > 0f) {
                title.onEnter(i, total, weight, leftToRight);
            } else {
                title.onLeave(i, total, 1f, leftToRight);
            }
        }
    }
}
