/*
 * Pager title that inflates a caller-supplied layout, finds a text and one image by id, and never
 * scales itself. On select and deselect it changes text size, weight, shadow, image visibility
 * and, when gradient is off, a fixed colour. onEnter and onLeave blend only the text colour, and
 * only while gradient is on. Only the activated state and the mark reset compare the callback
 * index with the position given at construction; everything else reacts to any index. A selection
 * listener, if set, receives each selected index.
 */
package com.dorsavik.mnshop.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import com.dorsavik.mnshop.R;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class KindTitleView2 extends FrameLayout implements IMeasurablePagerTitleView {

    private LinearLayout llayout;
    private TextView textView;
    private final ImageView selectMarkView;
    /**
     * Looked up by id, and null if the layout lacks it; setIndicatorImgRes, onSelected and
     * setUseImg check for that.
     */
    private final ImageView imgView;
    private SelectedListener selectedListener;
    /**
     * True: colour follows the enter and leave fractions. False: onSelected and onDeselected set
     * selectedColor and normalColor outright, skipping 0.
     */
    protected boolean useGradient = true;
    protected boolean useBold = false;
    private final int position;
    /**
     * Pixel sizes; 0 leaves the size unchanged.
     */
    protected float normalSize;
    protected float selectedSize;
    protected int selectedColor;
    protected int normalColor;

    protected boolean useImg = false;
    /**
     * Only compared with -1 in onDeselected.
     */
    protected int multiImgPos = -1;     // 默认单个图片

    private boolean useShadow;
    protected float shadowDx, shadowDy, shadowRadius;
    protected int shadowColor;


    public KindTitleView2(Context context,@LayoutRes int layout, int index) {
        super(context);
        this.position = index;
        // The layout must supply the text id, because every content and callback method reads the
        // text view without a null check.
        final View view = LayoutInflater.from(context).inflate(layout, this);
        textView = (TextView)view.findViewById(R.id.text);
        selectMarkView = null;
        imgView = (ImageView)view.findViewById(R.id.iv_img);
    }

    public void setNormalSize(float normalSize) {
        this.normalSize = normalSize;
    }

    public void setSelectedSize(float selectedSize) {
        this.selectedSize = selectedSize;
    }

    public void setUseGrandient(boolean useGradient) {
        this.useGradient = useGradient;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public TextView getTextView() {
        return textView;
    }


    public boolean isUseBold() {
        return useBold;
    }

    public void setUseBold(boolean useBold) {
        this.useBold = useBold;
    }

    public LinearLayout getLLayout() {
        return llayout;
    }

    /**
     * Sets the image shown on selection; it is ignored when the layout has no image view.
     */
    public void setIndicatorImgRes(@DrawableRes int resId){
        if (imgView != null)
            imgView.setImageResource(resId);
    }

    /**
     * Box one font-height tall, centred vertically in this view. Height 90 with top -32 and bottom
     * 8 gives 45 + 20 = 65, and getContentTop gives 45 - 20 = 25.
     */
    @Override
    public int getContentBottom() {
        Paint.FontMetrics fm = textView.getPaint().getFontMetrics();
        float textHeight = fm.bottom - fm.top;
        int baseline = (int) ((getHeight() / 2) + (textHeight / 2));
        return baseline;
    }

    /**
     * Example: text view left 20, right 140, no padding and glyph width 60 give getLeft() + (140 +
     * 20 - 60) / 2 = getLeft() + 50. getContentRight gives getLeft() + 110.
     */
    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        textView.getPaint().getTextBounds(textView.getText().toString(), 0, textView.getText().length(), bound);
        // Centres the text bounds within the text view's padded content area; textView.getLeft()
        // appears only inside the halved sum.
        int left = getLeft() + (textView.getRight() - textView.getPaddingRight() + textView.getPaddingLeft() + textView.getLeft() - bound.width()) / 2;
        return left;
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        textView.getPaint().getTextBounds(textView.getText().toString(), 0, textView.getText().length(), bound);
        int right = getLeft() + (textView.getRight() - textView.getPaddingRight() + textView.getPaddingLeft() + textView.getLeft() + bound.width()) / 2;

        return right;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics fm = textView.getPaint().getFontMetrics();
        float textHeight = fm.bottom - fm.top;
        int baseline = (int) ((getHeight() / 2) - (textHeight / 2));
        return baseline;
    }

    /**
     * Size, bold, image, shadow, listener and fixed colour apply for any index passed in; only the
     * activated state is limited to this view's position.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        if (this.position == index){
            textView.setActivated(true);
        }
        if (selectedSize != 0)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedSize);

        if (isUseBold()){
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }

        // 单图片时
        if (useImg){
            if (selectMarkView != null){
                selectMarkView.setSelected(!selectMarkView.isSelected());
                selectMarkView.setImageLevel(selectMarkView.isSelected() ? 2 : 1);
            }

            if (imgView != null){
                imgView.setVisibility(VISIBLE);
            }
        }

        if (useShadow){
            textView.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        }

        // Fires before the fixed colour below.
        if (selectedListener != null){
            selectedListener.doThing(index);
        }

        // 0 is taken as unset, so a selectedColor of 0 changes nothing here.
        if (!useGradient){
            if (selectedColor != 0)
                textView.setTextColor(selectedColor);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (this.position == index){
            textView.setActivated(false);
        }

        if (normalSize != 0)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize);

        if (isUseBold()){
            textView.setTypeface(Typeface.DEFAULT);
        }

        if (multiImgPos != -1 && (this.position == index)){
            resetSelectMark();
        }

        if (useImg){
            // Unlike INVISIBLE, GONE removes the image from layout, so neighbouring views can move
            // when it hides.
            imgView.setVisibility(GONE);
        }

        if (useShadow){
            textView.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
        }

        if (!useGradient){
            if (normalColor != 0)
                textView.setTextColor(normalColor);
        }
    }

    private void resetSelectMark(){
        if (useImg && selectMarkView != null){
            selectMarkView.setSelected(false);
            selectMarkView.setImageLevel(0);
        }
    }

    /**
     * Colour only, no scaling: blends selectedColor at 0 to normalColor at 1, reaching the halfway
     * mix at leavePercent 0.5.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (useGradient){
            int color = ArgbEvaluatorHolder.eval(leavePercent, selectedColor, normalColor);
            textView.setTextColor(color);
        }
    }

    /**
     * Reverse blend, from normalColor to selectedColor; it does nothing while gradient is off.
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (useGradient){
            int color = ArgbEvaluatorHolder.eval(enterPercent, normalColor, selectedColor);
            textView.setTextColor(color);
        }
    }

    public boolean isUseImg() {
        return useImg;
    }

    /**
     * Shows the image whatever the argument; the flag then decides whether selection shows it and
     * deselection hides it.
     */
    public void setUseImg(boolean useImg) {
        if (selectMarkView != null) this.selectMarkView.setVisibility(VISIBLE);
        if (imgView != null) imgView.setVisibility(VISIBLE);
        this.useImg = useImg;
    }

    public void setMulitImgPos(int position) {
        multiImgPos = position;
    }

    /**
     * The shadow uses the values from setShadowFactor, read at the next select or deselect.
     */
    public void setUseShadow(boolean useShadow){
        this.useShadow = useShadow;
    }

    public void setShadowFactor(float shadowDx, float shadowDy, float shadowRadius, int shadowColor){
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;
        this.shadowRadius = shadowRadius;
        this.shadowColor = shadowColor;
    }

    /**
     * The listener is called from onSelected with the callback's index.
     */
    public void setSelectedListener(SelectedListener selectedListener){
        this.selectedListener = selectedListener;
    }

    public interface SelectedListener {
        void doThing(int tab);
    }
}
