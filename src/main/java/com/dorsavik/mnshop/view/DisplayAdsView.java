/*
 * Shows a floating ad banner that pages through ads and can slide partly out of view. On each load
 * it copies the ad list, creates one page view per ad, and adds a copy of the last ad at the front
 * and a copy of the first ad at the end so the pager can loop. While the view is attached, a
 * Runnable posts a "next page" message to a Handler every 3 seconds. A page-change listener jumps
 * from those end copies to the matching real page without animation and keeps the indicator dots
 * in step. Tapping a page logs an event and opens its link; when the banner is slid aside, a tap
 * slides it back instead.
 */
package com.dorsavik.mnshop.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.base.App;
import com.dorsavik.mnshop.base.BaseActivity;
import com.dorsavik.mnshop.bean.FloatIconBean;
import com.dorsavik.mnshop.moudle.main.RoomListDialog;
import com.dorsavik.mnshop.moudle.main.WebViewActivity;
import com.dorsavik.mnshop.util.AppUtils;
import com.dorsavik.mnshop.util.ImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DisplayAdsView extends FrameLayout {

    /**
     * After load this holds the padded list, so with two or more ads its size is pageCount + 2.
     */
    List<FloatIconBean.Dollpage> ads = new ArrayList<>();
    @BindView(R.id.banner_viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_guide_group)
    LinearLayout llGuideGroup;
    private boolean flipped;
    /**
     * The number of real ads, counted before padding; it also sets how many indicator dots there
     * are.
     */
    private int pageCount;
    private GuidePageAdapter adapter;
    private List<View> pageViews = new ArrayList<>();
    private final int startIndex = 0;
    /**
     * Message 0 carries the target page index in arg1, and the page change is animated.
     */
    private Handler autoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                viewPager.setCurrentItem(msg.arg1);
            }
        }
    };
    /**
     * The task asks for the current index + 1 and then schedules itself again. Example: 3 ads
     * padded to 5 pages; moving from page 3 to page 4 lands on the copy of the first ad, and
     * onPageSelected then jumps to page 1.
     */
    private Runnable autoScrollTask = new Runnable() {
        public void run() {
            if (viewPager == null) return;
            Message message = Message.obtain();
            message.what = 0;
            message.arg1 = viewPager.getCurrentItem() + 1;
            autoScrollHandler.sendMessage(message);
            autoScrollHandler.postDelayed(this, 3000);
        }
    };

    public DisplayAdsView(Context context) {
        this(context, null);
    }

    public DisplayAdsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisplayAdsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @OnClick(R.id.close)
    public void onViewClick(View view) {
        toggleSlide();
    }

    private void toggleSlide() {
        // The slide distance is half the view's width plus 5dp; a 600px-wide view moves 300px plus
        // dip2px(5).
        int width = getWidth() / 2 + App.dip2px(5.0F);
        ViewPropertyAnimator animate = animate();
        // translationXBy is relative, so each toggle either adds or removes the same offset;
        // flipped records which of the two was applied last.
        if (!flipped) animate.translationXBy(width).setDuration(200).start();
        else animate.translationXBy(-width).setDuration(200).start();
        flipped = !flipped;
    }

    /**
     * Builds one dot per real ad and highlights the first. It does nothing before binding or with
     * no ads, and it clears the old dots so a reload doesn't duplicate them.
     */
    private void buildGuideGroup() {

        if (viewPager == null) return;
        // -2 is WRAP_CONTENT for both width and height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.rightMargin = 10;
        int childCount = pageCount;
        if (childCount <= 0) return;
        llGuideGroup.removeAllViews();
        for (int i = 0; i < childCount; i++) {
            ImageView imageView = new ImageView(llGuideGroup.getContext());
            imageView.setLayoutParams(params);
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.shape_banner_tab1);
            } else {
                imageView.setBackgroundResource(R.drawable.shape_banner_tab2);
            }
            llGuideGroup.addView(imageView);
        }
    }

    private void startAutoScroll() {
        // With fewer than two ads there is no padding and nothing to cycle through.
        if (ads == null || ads.size() < 2) return;
        // Removing the callback first means repeated calls still leave only one repeating chain.
        autoScrollHandler.removeCallbacks(autoScrollTask);
        autoScrollHandler.post(autoScrollTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Both the repeating task and any queued move message are dropped, so nothing touches the
        // pager after detach.
        autoScrollHandler.removeCallbacks(autoScrollTask);
        autoScrollHandler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    public void load(List<FloatIconBean.Dollpage> dollpageList) {
        if (dollpageList == null || dollpageList.size() == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
        // The old list is cleared and then replaced. pageViews is cleared too, so calling load
        // again rebuilds the page views.
        if (ads != null) ads.clear();
        pageViews.clear();

        ads = dollpageList == null ? new ArrayList<FloatIconBean.Dollpage>() : new ArrayList<>(dollpageList);
        // This runs on the first call only, and binding has to happen after the inflate so viewPager and
        // llGuideGroup exist. startAutoScroll below reads ads, which must already be padded.
        boolean firstLoad = viewPager == null;
        if (firstLoad) {
            inflate(getContext(), R.layout.ac_ads_baner, this);
            ButterKnife.bind(this);
        }
        // Built after binding so that it captures the bound dot container.
        HeadViewPagerListener pagerListener = new HeadViewPagerListener(llGuideGroup);
        pageCount = ads.size();
        // Padding example: [A,B,C] becomes [C,A,B,C] after the insert, then ads.get(1)=A is
        // appended to give [C,A,B,C,A].
        if (ads.size() >= 2) {
            FloatIconBean.Dollpage iconBean = ads.get(ads.size() - 1);
            ads.add(0, iconBean);
            ads.add(ads.get(1));
        }
        // Views are inflated without a parent; instantiateItem attaches them to the pager.
        for (int i = 0; i < ads.size(); i++) {
            View view = inflate(getContext(), R.layout.ac_main_item_iv_ads, null);
            pageViews.add(view);
        }

        buildGuideGroup();
        // The task is posted, not run here, so when load runs on the Handler's thread its first
        // step comes after the adapter below is set.
        startAutoScroll();
        adapter = new GuidePageAdapter();
        viewPager.setAdapter(adapter);
        // On later loads the same listener stays in place and reads the refreshed ads and
        // pageCount fields.
        if (firstLoad) viewPager.addOnPageChangeListener(pagerListener);

        Map<String, Object> map = new HashMap<>();
        map.put("sf_msg_title", "广告浮层");
        map.put("advertise_type", "广告浮层");
        AppUtils.eventPoint("PlanPopupDisplay", map);
    }

    /**
     * Pages are the prebuilt views in pageViews, and each one shares its index with its ad in ads.
     */
    class GuidePageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return ads.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's key object is its own view.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // The image is reloaded every time a page is instantiated; a failed load is printed
            // and the page is still added.
            View view = pageViews.get(position);
            final ImageView img = view.findViewById(R.id.iv);
            try {
                ImageUtil.loadImg(getContext(), img, ads.get(position).pic);
            } catch (Exception e) {
                e.printStackTrace();
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While slid aside, a tap only brings the banner back and opens nothing.
                    if (flipped) {
                        toggleSlide();
                        return;
                    }
                    // position is fixed when the listener is made, so this check guards against a
                    // shorter list after a reload.
                    if (position < ads.size()) {
                        String url = ads.get(position).url;
                        Map<String, Object> map = new HashMap<>();
                        map.put("advertise_name", "广告浮层");
                        map.put("advertise_type", "广告浮层");
                        map.put("advertise_id", ads.get(position).id);
                        map.put("source", "首页");
                        map.put("url", url);
                        AppUtils.eventPoint("PlanPopupClick", map);
                        // app:// 链接跳转应用内页面，http(s) 链接在网页中打开
                        if (!TextUtils.isEmpty(url)) {
                            if (url.startsWith("app://")) {
                                if (url.contains("myWallet")) {
                                    if (url.contains("dollRoomPage")) {
                                        // Takes the dollId value up to the next '&'; for
                                        // "...dollId=42&x=1" it gets "42". With no match nothing
                                        // opens. The context must be a BaseActivity to show the
                                        // dialog.
                                        Matcher matcher = Pattern.compile("dollId=([^&]*)").matcher(url);
                                        if (matcher.find()) {
                                            RoomListDialog.newInstance(matcher.group(1))
                                                    .showAllowingLoss(((BaseActivity) DisplayAdsView.this.getContext())
                                                            .getSupportFragmentManager(), null);
                                        }
                                    } else {
                                        AppUtils.jumpUrl(getContext(), url);
                                    }
                                } else {
                                    AppUtils.jumpUrl(getContext(), url);
                                }

                            } else if ((url.contains("http://") || url.contains("https://")) && url.length() > 8) {
                                getContext().startActivity(new Intent(App.mContext, WebViewActivity.class).putExtra("url", ads.get(position).url));
                            }

                        }

                    }
                }
            });
            // A reused page view may still belong to an earlier parent, and a view with a parent
            // cannot be added again.
            ViewGroup vp = (ViewGroup) view.getParent();
            if (vp != null) {
                vp.removeAllViews();
            }
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            return view;
        }
    }

    private class HeadViewPagerListener implements ViewPager.OnPageChangeListener {
        LinearLayout guideGroup;

        public HeadViewPagerListener(LinearLayout guideGroup) {
            this.guideGroup = guideGroup;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Lists shorter than two have no padded ends and no cycling.
            if (ads == null || ads.size() < 2) return;
            // With 3 ads (5 pages), landing on page 0 jumps to page 3 (the real last ad) and
            // landing on page 4 jumps to page 1. The jump changes the page, which calls this
            // method again with the real index, and that call updates the dots.
            if (position == 0) {

                position = ads.size() - 2;
                viewPager.setCurrentItem(position, false);
            } else if (position == ads.size() - 1) {

                viewPager.setCurrentItem(1, false);
            } else {

                // Dot index is position - 1 because of the leading copy; page 2 highlights dot 1.
                for (int i = 0; i < pageCount; i++) {
                    if (i == position - 1) {
                        guideGroup.getChildAt(i).setBackgroundResource(R.drawable.shape_banner_tab1);
                    } else {
                        guideGroup.getChildAt(i).setBackgroundResource(R.drawable.shape_banner_tab2);
                    }
                }
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

}
