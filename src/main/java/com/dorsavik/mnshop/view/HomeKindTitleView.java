/*
 * A title tab for a MagicIndicator CommonNavigator: it inflates a given layout and drives the
 * TextView with id text1 inside it. Selection callbacks toggle that view's activated state and an
 * optional background when the index matches this tab. Enter and leave callbacks blend the text
 * colour between the two set colours. The content bounds report where the drawn text sits, so the
 * indicator can match the text width. Colours and background come from the setters and default to
 * 0.
 */
package com.dorsavik.mnshop.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class HomeKindTitleView extends FrameLayout implements IMeasurablePagerTitleView {

    private TextView textView;

    /**
     * 未选中的颜色
     */
    protected int normalColor;
    /**
     * 选中的颜色
     */
    protected int selectedColor;
    /**
     * 点击选中后的背景
     */
    protected int clearBgRes;

    /**
     * Position of this tab; the selection callbacks act only when their index equals it.
     */
    private final int index;

    public HomeKindTitleView(Context context, int layout, int index) {
        super(context);
        this.index = index;
        textView = LayoutInflater.from(context).inflate(layout, this).findViewById(android.R.id.text1);
    }

    public TextView getTextView() {
        return textView;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (this.index == index) {
            textView.setActivated(true);
            // A background id of 0 means none was set, so the background is left alone.
            if (clearBgRes != 0) {
                textView.setBackgroundResource(clearBgRes);
            }
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (this.index == index) {
            textView.setActivated(false);
            if (clearBgRes != 0) {
                textView.setBackgroundResource(0);
            }
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        //动画过度颜色
        int color = ArgbEvaluatorHolder.eval(leavePercent, selectedColor, normalColor);
        textView.setTextColor(color);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        //动画过度颜色
        int color = ArgbEvaluatorHolder.eval(enterPercent, normalColor, selectedColor);
        textView.setTextColor(color);
    }

    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        String content = textView.getText().toString();
        textView.getPaint().getTextBounds(content, 0, textView.getText().length(), bound);
        int contentWidth = bound.width();
        // Centres the measured text in the TextView and offsets it by both views' left edges; e.g.
        // left 200, TextView left 10, width 80 and text 40 wide give 200+10+40-20 = 230, and
        // getContentRight gives 270.
        return 0 + getLeft() + textView.getLeft() + textView.getWidth() / 2 - contentWidth / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = textView.getPaint().getFontMetrics();
        // Font metrics span the font's full top to bottom, so the height does not depend on which
        // characters are shown.
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        String content = textView.getText().toString();
        textView.getPaint().getTextBounds(content, 0, textView.getText().length(), bound);
        int contentWidth = bound.width();
        return 0 + getLeft() + textView.getLeft() + textView.getWidth() / 2 + contentWidth / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = textView.getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + contentHeight / 2);
    }

    public void setClearBgRes(int clearBgRes) {
        this.clearBgRes = clearBgRes;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }
}
