// Stand-in for YCBanner (not served): a banner of pages from an adapter that turns to the next page
// every few seconds (pause/resume stop and restart that), with an optional row of page dots.
package com.yc.cn.ycbannerlib.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yc.cn.ycbannerlib.banner.hintview.ShapeHintView;

public class BannerView extends LinearLayout {
    private static final long INTERVAL = 3000;

    private final FrameLayout frame;
    private final ViewPager viewPager;
    private ShapeHintView hintView;
    private PagerAdapter adapter;
    private int hintGravity = 1;
    private int hintMode;
    private int hintColor;
    private int padLeft, padTop, padRight, padBottom;
    private boolean playing;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(this, INTERVAL);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        frame = new FrameLayout(context);
        viewPager = new ViewPager(context);
        viewPager.setId(generateViewId());
        frame.addView(viewPager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null) {
                    hintView.setCurrent(position);
                }
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        layoutHint();
        if (playing) {
            resume();
        }
    }

    public void setHintView(ShapeHintView hintView) {
        if (this.hintView != null) {
            removeView(this.hintView);
            frame.removeView(this.hintView);
        }
        this.hintView = hintView;
        layoutHint();
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        padLeft = left;
        padTop = top;
        padRight = right;
        padBottom = bottom;
        layoutHint();
    }

    /** 0 left, 1 centre, 2 right. */
    public void setHintGravity(int gravity) {
        hintGravity = gravity;
        layoutHint();
    }

    /** 0 over the pages, 1 under them. */
    public void setHintMode(int mode) {
        hintMode = mode;
        layoutHint();
    }

    public void setHintColor(int color) {
        hintColor = color;
        if (hintView != null) {
            hintView.setBackgroundColor(color);
        }
    }

    public void pause() {
        playing = false;
        removeCallbacks(turn);
    }

    public void resume() {
        playing = true;
        removeCallbacks(turn);
        postDelayed(turn, INTERVAL);
    }

    private void layoutHint() {
        if (hintView == null) {
            return;
        }
        if (hintView.getParent() != null) {
            ((android.view.ViewGroup) hintView.getParent()).removeView(hintView);
        }
        hintView.setPadding(padLeft, padTop, padRight, padBottom);
        hintView.setBackgroundColor(hintColor);
        hintView.initView(adapter == null ? 0 : adapter.getCount(), hintGravity);
        hintView.setCurrent(viewPager.getCurrentItem());
        if (hintMode == 0) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            frame.addView(hintView, lp);
        } else {
            addView(hintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
