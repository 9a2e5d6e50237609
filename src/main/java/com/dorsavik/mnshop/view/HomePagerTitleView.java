/*
 * Pager title that lays an optional image to the left of a single-line text, and animates both as
 * the indicator moves. onEnter and onLeave receive fractions that blend the text colour between
 * normalColor and selectedColor and scale the whole view. onSelected and onDeselected only swap
 * the typeface, and only when bold is on. The four getContent methods report the text's box so the
 * indicator can size itself to the text rather than to the view. Colours default to 0, scale to 1
 * and bold to off until the setters change them.
 */
package com.dorsavik.mnshop.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class HomePagerTitleView extends LinearLayout implements IMeasurablePagerTitleView {

    /**
     * Text colour at leave fraction 0 and enter fraction 1; it stays 0 until set.
     */
    protected int normalColor;
    protected int selectedColor;
    private TextView textView;
    private ImageView imageView;

    private float manScale = 1f;// 缩放的最大比例
    private boolean useBold = false;// 激活是否使用粗体


    public HomePagerTitleView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // 标题文字
        textView = new TextView(context);
        textView.setSingleLine();                       // 让textview只能显示一行
        textView.setEllipsize(TextUtils.TruncateAt.END);// textview的text长度超过自身长度时的截取策略

        // 标题图片
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The image is hidden with GONE, so the text alone is centred until a caller shows the
        // image through getImageView().
        imageView.setVisibility(GONE);

        // 添加
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The text is added after the image, so in this horizontal row the image sits to its left.
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Lower edge of a box one font-height tall, centred vertically in this view, measured from
     * font metrics rather than the actual glyphs. For example, height 100, top -30 and bottom 8
     * give 50 + 19 = 69. getHeight() / 2 is integer division, so an odd height rounds down.
     */
    @Override
    public int getContentBottom() {
        Paint.FontMetrics fm = textView.getPaint().getFontMetrics();
        float textHeight = fm.bottom - fm.top;
        int baseline = (int) ((getHeight() / 2) + (textHeight / 2));
        return baseline;
    }

    /**
     * Left edge of the measured glyphs, centred on the text view, in this view's parent
     * coordinates. For example, getLeft() 200, text view left 10, width 80 and text bounds 60 give
     * 200 + 10 + 40 - 30 = 220.
     */
    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        textView.getPaint().getTextBounds(textView.getText().toString(), 0, textView.getText().length(), bound);
        int left = getLeft() + textView.getLeft() + (textView.getWidth()/2) - (bound.width() / 2);
        return left;
    }

    /**
     * Mirror of getContentLeft; the same numbers give 200 + 10 + 40 + 30 = 280.
     */
    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        textView.getPaint().getTextBounds(textView.getText().toString(), 0, textView.getText().length(), bound);
        int right = getLeft() + textView.getLeft() + (textView.getWidth()/2)+ (bound.width() / 2);
        return right;
    }

    /**
     * Upper edge of the same centred box as getContentBottom; the example there gives 50 - 19 =
     * 31.
     */
    @Override
    public int getContentTop() {
        Paint.FontMetrics fm = textView.getPaint().getFontMetrics();
        float textHeight = fm.bottom - fm.top;
        int baseline = (int) ((getHeight() / 2) - (textHeight / 2));
        return baseline;
    }

    /**
     * Only the typeface changes here; colour and scale are left to onEnter and onLeave.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        // 激活状态
        if (isUseBold()){
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        //正常状态
        if (isUseBold()){
            textView.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Blends from selectedColor at 0 to normalColor at 1 and scales from 1 towards manScale. With
     * manScale 1.2 and leavePercent 0.5, the scale is 1 + 0.2 * 0.5 = 1.1.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        //离开状态
        int color = ArgbEvaluatorHolder.eval(leavePercent, selectedColor, normalColor);
        textView.setTextColor(color);
        // Scaling applies to this whole layout, so a visible image grows along with the text.
        setScaleX((1.0f + (manScale - 1.0f) * (leavePercent)));
        setScaleY((1.0f + (manScale - 1.0f) * (leavePercent)));
    }

    /**
     * Reverse direction: colour goes from normalColor to selectedColor, and scale goes from
     * manScale at 0 down to 1 at full entry. A fully entered tab therefore ends at scale 1.
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        //进入状态
        int color = ArgbEvaluatorHolder.eval(enterPercent, normalColor, selectedColor);
        textView.setTextColor(color);
        setScaleX((manScale + (1.0f - manScale) * (enterPercent)));
        setScaleY((manScale + (1.0f - manScale) * (enterPercent)));
    }

    public TextView getTextView() {
        return textView;
    }
    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }
    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }
    public void setManScale(float manScale) {
        this.manScale = manScale;
    }
    public ImageView getImageView() {
        return imageView;
    }
    public boolean isUseBold() {
        return useBold;
    }
    public void setUseBold(boolean useBold) {
        this.useBold = useBold;
    }
}
