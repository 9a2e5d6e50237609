/*
 * A ViewPager that loops its pages, can auto-advance on a timer and forwards page events to a
 * bound MagicIndicator. The adapter must implement LoopAdapter, and positions 0 and getCount() - 1
 * are treated as edge pages. When scrolling comes to rest on 0, the pager jumps without animation
 * to getCount() - 2. When it rests on the last page, it jumps to 1. Before pager positions reach
 * the indicator, getShowingPos maps them to indicator positions. play() schedules autoScrollTask,
 * which advances one page and schedules itself again; a drag stops it and lifting the finger
 * restarts it.
 */
package com.dorsavik.mnshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LoopViewPager extends ViewPager {
    /**
     * Delay in milliseconds between automatic advances; only play(long) with a positive value
     * replaces it.
     */
    private long interval = 3500;
    private boolean playing;
    /**
     * Set only when a drag stopped autoplay, so that ACTION_UP or ACTION_CANCEL resumes playback
     * only in that case.
     */
    private boolean pausedByTouch;
    /**
     * Assigned in setAdapter; the page listener and notifyIndicator call it without a null check,
     * so an adapter must be set before page events arrive.
     */
    private LoopAdapter adapter;
    /**
     * Held weakly so the pager does not keep the indicator alive; every use goes through
     * isIndicatorAttached first.
     */
    private WeakReference<MagicIndicator> indicatorRef;

    private ViewPager.OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Offsets are forwarded only with at least two pages, and not while the left-hand page
            // is position 0 or position getShowingCount().
            if (adapter.getCount() >= 2 && position != 0 && position != adapter.getShowingCount() && isIndicatorAttached()) {
                indicatorRef.get().onPageScrolled(adapter.getShowingPos(position), positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (isIndicatorAttached()) {
                indicatorRef.get().onPageSelected(adapter.getShowingPos(position));
            }
            // Landing on the last page schedules settleTask after 100 ms, so the wrap to page 1
            // happens even if no idle state change follows.
            if (position == adapter.getCount() - 1) {
                postDelayed(settleTask, 100);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            int position = getCurrentItem();
            // Any real state change cancels the pending settleTask, so the wrap runs once from
            // whichever path arrives first.
            removeCallbacks(settleTask);
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (position == 0) {
                    // Jumping without animation makes the wrap from an edge page to the matching
                    // inner page invisible to the user.
                    setCurrentItem(adapter.getCount() - 2, false);
                } else if (position == adapter.getCount() - 1) {
                    setCurrentItem(1, false);
                }
            }
            if (isIndicatorAttached()) {
                indicatorRef.get().onPageScrollStateChanged(state);
            }
        }
    };

    {
        // The instance initializer registers the listener for every constructor path, because both
        // constructors chain to the two-argument one.
        addOnPageChangeListener(pageChangeListener);
    }

    private boolean onlyOneShow = true;

    public LoopViewPager(Context context) {
        this(context, null);
    }

    private boolean isIndicatorAttached() {
        return indicatorRef != null && indicatorRef.get() != null;
    }

    public void bindIndicator(MagicIndicator indicator) {
        indicatorRef = new WeakReference<>(indicator);
    }

    public MagicIndicator getIndicator() {
        if (isIndicatorAttached())
            return indicatorRef.get();
        return null;
    }

    /**
     * Rebuilds the indicator's navigator and hides the indicator when there is at most one showing
     * page; an adapter must already be set.
     */
    public void notifyIndicator() {
        if (isIndicatorAttached()) {
            getIndicator().getNavigator().notifyDataSetChanged();
            if (adapter.getShowingCount() <= 1) {
                getIndicator().setVisibility(GONE);
            } else {
                getIndicator().setVisibility(VISIBLE);
            }
        }
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // The first ACTION_MOVE during autoplay stops the timer. A later up or cancel calls
        // play(), which keeps the current interval.
        if (playing && action == MotionEvent.ACTION_MOVE) {
            //暂停自动轮播
            stop();
            pausedByTouch = true;
        } else if (pausedByTouch && (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP)) {
            play();
        }
        // The event always reaches the superclass, so manual paging works whether or not autoplay
        // was interrupted.
        return super.onTouchEvent(ev);
    }

    /**
     * With false, the indicator is shown only when the adapter count exceeds 2; this needs both an
     * indicator and an adapter already set.
     */
    public void openOnlyOneShow(boolean onlyOneShow) {
        this.onlyOneShow = onlyOneShow;
        if (!onlyOneShow)
            indicatorRef.get().setVisibility(adapter.getCount() > 2 ? VISIBLE : GONE);
    }

    public void play() {
        play(0);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Only LoopAdapter instances are accepted; any other adapter throws
        // IllegalArgumentException.
        if (adapter instanceof LoopAdapter) {
            this.adapter = (LoopAdapter) adapter;
            if (adapter.getCount() > 1) {
                // With more than one page, the pager starts at 1, the first page after the leading
                // edge page.
                setCurrentItem(1);
            }
        } else {
            throw new IllegalArgumentException("adapter should be a loop adapter");
        }
    }

    public void stop() {
        removeCallbacks(autoScrollTask);
        playing = false;
    }

    /**
     * A value of zero or less keeps the previous interval. Removing the pending task first ensures
     * that repeated play calls never leave two timers running.
     */
    public void play(long interval) {
        removeCallbacks(autoScrollTask);
        if (interval > 0) {
            this.interval = interval;
        }
        postDelayed(autoScrollTask, this.interval);
        playing = true;
        pausedByTouch = false;
    }

    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // Advances one page with animation; reaching the last page triggers the wrap back to 1
            // in the listener.
            setCurrentItem(getCurrentItem() + 1);
            postDelayed(this, interval);
        }
    };

    private Runnable settleTask = new Runnable() {
        @Override
        public void run() {
            // State 0 is ViewPager.SCROLL_STATE_IDLE, so this runs the same wrap logic as a real
            // idle event.
            pageChangeListener.onPageScrollStateChanged(0);
        }
    };

    /**
     * getCount includes the edge pages; getShowingPos converts a pager position into the index
     * shown on the indicator.
     */
    public interface LoopAdapter<T> {
        void fillData(List<T> fillData, List<T> showingData);

        int getShowingCount();

        int getShowingPos(int realPos);

        int getCount();
    }
}
