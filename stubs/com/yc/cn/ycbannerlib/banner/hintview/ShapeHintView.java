// Stand-in for YCBanner (not served): the row of page dots under a banner; each dot shows the
// focus drawable for the current page and the normal drawable for the others.
package com.yc.cn.ycbannerlib.banner.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class ShapeHintView extends LinearLayout {
    private ImageView[] dots = new ImageView[0];
    private Drawable focus;
    private Drawable normal;
    private int current = -1;

    public ShapeHintView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public abstract Drawable makeFocusDrawable();

    public abstract Drawable makeNormalDrawable();

    /** Builds one dot per page; gravity 0 left, 1 centre, 2 right. */
    public void initView(int length, int gravity) {
        removeAllViews();
        setGravity(gravity == 0 ? Gravity.START | Gravity.CENTER_VERTICAL
                : gravity == 1 ? Gravity.CENTER : Gravity.END | Gravity.CENTER_VERTICAL);
        focus = makeFocusDrawable();
        normal = makeNormalDrawable();
        dots = new ImageView[length];
        for (int i = 0; i < length; i++) {
            dots[i] = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(4, 0, 4, 0);
            dots[i].setImageDrawable(normal);
            addView(dots[i], lp);
        }
        current = -1;
        setCurrent(0);
    }

    public void setCurrent(int position) {
        if (position < 0 || position >= dots.length) {
            return;
        }
        if (current >= 0 && current < dots.length) {
            dots[current].setImageDrawable(normal);
        }
        dots[position].setImageDrawable(focus);
        current = position;
    }
}
