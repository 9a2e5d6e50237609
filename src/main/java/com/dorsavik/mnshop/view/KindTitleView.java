/*
 * Configurable pager title inflated from a layout that supplies a text view and, found by id, a
 * select-mark image and a second image. Selection and deselection apply discrete changes: text
 * size in pixels, bold, shadow, image visibility, mark level and, when gradient is off, a fixed
 * colour. onEnter and onLeave blend colour and scale only when gradient is on. Most selection
 * changes run for any index the callback receives; only the activated state and the mark reset
 * compare it with the position given at construction. Every setting is a plain field read at the
 * next callback.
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
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.dorsavik.mnshop.R;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class KindTitleView extends FrameLayout implements IMeasurablePagerTitleView {

    /**
     * Called from onSelected with the callback's index, after the size, bold, image and shadow
     * changes but before the fixed colour is applied.
     */
    private SelectedListener selectedListener;

    public interface SelectedListener {
        void doThing(int tab);
    }

    private TextView textView;
    /**
     * Null when the inflated layout lacks the id; onSelected, resetSelectMark and setUseImg check
     * for that.
     */
    private final ImageView selectMarkView;
    private final ImageView imgView;
    /**
     * When true, colour and scale follow the enter and leave fractions. When false, onSelected and
     * onDeselected set selectedColor and normalColor outright, and scale is left alone.
     */
    protected boolean useGradient = true;
    protected boolean useBold = false;
    private float manScale = 1f;
    private final int position;

    /**
     * Text sizes in pixels, applied on deselect and select; 0 leaves the size as it is.
     */
    protected float normalSize;
    protected float selectedSize;
    protected int selectedColor;
    protected int normalColor;

    protected boolean useImg = false;
    /**
     * Any value other than -1 makes onDeselected reset the mark for this view's own index; the
     * value itself is not otherwise read.
     */
    protected int multiImgPos = -1;     // 默认单个图片

    /**
     * Shadow parameters are applied on selection and cleared on deselection only while this is
     * true.
     */
    private boolean useShadow;
    protected float shadowDx, shadowDy, shadowRadius;
    protected int shadowColor;


    public KindTitleView(Context context, int index) {
        super(context);
        this.position = index;
        // 自定义的view
        final View view = LayoutInflater.from(context).inflate(R.layout.fr_custome_indicator, this);
        textView = (TextView)view.findViewById(R.id.text);
        selectMarkView = (ImageView)view.findViewById(R.id.iv_select_mark);
        imgView = (ImageView)view.findViewById(R.id.iv_img);
    }

    /**
     * Same ids are looked up in the given layout, so any id it lacks yields a null view.
     */
    public KindTitleView(Context context,@LayoutRes int layout, int index) {
        super(context);
        this.position = index;
        final View view = LayoutInflater.from(context).inflate(layout, this);
        textView = (TextView)view.findViewById(R.id.text);
        selectMarkView = (ImageView)view.findViewById(R.id.iv_select_mark);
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

    public void setManScale(float manScale) {
        this.manScale = manScale;
    }

    public boolean isUseBold() {
        return useBold;
    }

    public void setUseBold(boolean useBold) {
        this.useBold = useBold;
    }


    /**
     * Box one font-height tall, centred vertically in this view. Height 80 with top -28 and bottom
     * 8 gives 40 + 18 = 58, and getContentTop gives 40 - 18 = 22.
     */
    @Override
    public int getContentBottom() {
        Paint.FontMetrics fm = textView.getPaint().getFontMetrics();
        float textHeight = fm.bottom - fm.top;
        int baseline = (int) ((getHeight() / 2) + (textHeight / 2));
        return baseline;
    }

    /**
     * Example: text view left 0, right 100, padding 10 on each side and glyph width 50 give
     * getLeft() + (100 - 10 + 10 + 0 - 50) / 2 = getLeft() + 25. getContentRight gives getLeft() +
     * 75.
     */
    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        textView.getPaint().getTextBounds(textView.getText().toString(), 0, textView.getText().length(), bound);
        // Midpoint of the text's content area (right minus right padding, left plus left padding)
        // shifted by half the glyph width, offset by this view's own left.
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
                // The mark is toggled rather than set, so repeated selection without a reset
                // alternates: the first call leaves it selected at level 2, the next unselected at
                // level 1.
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

        // Fires for every index passed in, before the fixed colour below.
        if (selectedListener != null){
            selectedListener.doThing(index);
        }

        // A colour of 0 is treated as unset, so fully transparent cannot be applied this way.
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

        // The mark is reset to level 0 only for this view's own index, and only when a multi-image
        // position was set. With the default of -1, the mark keeps its toggled state.
        if (multiImgPos != -1 && (this.position == index)){
            resetSelectMark();
        }

        // INVISIBLE keeps the image's space, so the text does not shift when the image hides.
        if (useImg){
            imgView.setVisibility(INVISIBLE);
        }

        if (useShadow){
            // Radius 0 with a transparent colour removes the shadow set on selection.
            textView.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
        }

        if (!useGradient){
            if (normalColor != 0)
                textView.setTextColor(normalColor);
        }
    }

    /**
     * Does nothing unless images are in use and the mark view exists.
     */
    private void resetSelectMark(){
        if (useImg && selectMarkView != null){
            selectMarkView.setSelected(false);
            selectMarkView.setImageLevel(0);
        }
    }

    /**
     * Same colour and scale blend as onEnter, in reverse. With manScale 1.3 and leavePercent 0.4,
     * the scale is 1 + 0.3 * 0.4 = 1.12.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (useGradient){
            int color = ArgbEvaluatorHolder.eval(leavePercent, selectedColor, normalColor);
            textView.setTextColor(color);
            setScaleX((1.0f + (manScale - 1.0f) * (leavePercent)));
            setScaleY((1.0f + (manScale - 1.0f) * (leavePercent)));
        }
    }

    /**
     * Scale goes from manScale at 0 to 1 at full entry, and colour from normalColor to
     * selectedColor.
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (useGradient){
            int color = ArgbEvaluatorHolder.eval(enterPercent, normalColor, selectedColor);
            textView.setTextColor(color);
            setScaleX((manScale + (1.0f - manScale) * (enterPercent)));
            setScaleY((manScale + (1.0f - manScale) * (enterPercent)));
        }
    }

    public boolean isUseImg() {
        return useImg;
    }

    /**
     * Both image views are made visible whatever the argument; the flag only decides how later
     * selection callbacks treat them.
     */
    public void setUseImg(boolean useImg) {
        if (selectMarkView != null) this.selectMarkView.setVisibility(VISIBLE);
        if (imgView != null) imgView.setVisibility(VISIBLE);
        this.useImg = useImg;
    }

    /**
     * Only whether this is -1 matters; see onDeselected.
     */
    public void setMulitImgPos(int position) {
        multiImgPos = position;
    }

    public void setUseShadow(boolean useShadow){
        this.useShadow = useShadow;
    }

    public void setShadowFactor(float shadowDx, float shadowDy, float shadowRadius, int shadowColor){
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;
        this.shadowRadius = shadowRadius;
        this.shadowColor = shadowColor;
    }

    public void setSelectedListener(SelectedListener selectedListener){
        this.selectedListener = selectedListener;
    }
}
