/*
 * Pager title inflated from a layout that holds a title text between two side texts inside a root
 * LinearLayout. Selection swaps the background resources of the three texts and toggles the
 * title's activated state. This happens only when the callback's index equals the position passed
 * at construction. The enter and leave callbacks blend the title colour on every call, whatever
 * the index. A resource id of 0 leaves that view's background untouched. The content bounds centre
 * the title's glyph width on the root layout.
 */
package com.dorsavik.mnshop.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsavik.mnshop.R;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class HomeTypeView extends FrameLayout implements IMeasurablePagerTitleView {

    /**
     * Tab index this view stands for; it is compared with the index given to onSelected and
     * onDeselected.
     */
    private final int position;
    private LinearLayout rootLayout;
    private TextView textView,textView1,textView2;
    protected int selectedColor;
    protected int normalColor;
    /**
     * Backgrounds restored on deselection, in the order side text 1, title, side text 2; 0 keeps
     * the current background.
     */
    protected int normalBgRes1,normalBgRes2,normalBgRes3;
    /**
     * Backgrounds applied on selection, in the same order as the normal set.
     */
    protected int clearBgRes1,clearBgRes2,clearBgRes3;

    public HomeTypeView(Context context, int index) {
        super(context);
        this.position = index;
        // 自定义的view
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_home_type, this);
        rootLayout = (LinearLayout)view.findViewById(R.id.ll_root);
        textView = (TextView)view.findViewById(R.id.tv_title);
        textView1 = (TextView)view.findViewById(R.id.tv_1);
        textView2 = (TextView)view.findViewById(R.id.tv_2);
    }

    /**
     * Lower edge of a box one font-height tall, centred in this view. Height 60 with font top -24
     * and bottom 6 gives 30 + 15 = 45, and getContentTop gives 30 - 15 = 15.
     */
    @Override
    public int getContentBottom() {
        Paint.FontMetrics fm = textView.getPaint().getFontMetrics();
        float textHeight = fm.bottom - fm.top;
        int baseline = (int) ((getHeight() / 2) + (textHeight / 2));
        return baseline;
    }

    /**
     * Centres the title's glyph width on the middle of the root layout, not of the title view. For
     * example, root left 0, width 120 and bounds 50 give getLeft() + 60 - 25.
     */
    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        textView.getPaint().getTextBounds(textView.getText().toString(), 0, textView.getText().length(), bound);
        int left = getLeft() + rootLayout.getLeft() + (rootLayout.getWidth()/2) - (bound.width() / 2);
        return left;
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        textView.getPaint().getTextBounds(textView.getText().toString(), 0, textView.getText().length(), bound);
        int right = getLeft() + rootLayout.getLeft() + (rootLayout.getWidth()/2)+ (bound.width() / 2);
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
     * Activated state is set so any activated-state selector on the title takes effect. The three
     * backgrounds follow, each skipped when its id is 0.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        // 激活状态
        if (this.position == index){
            //修改颜色
            textView.setActivated(true);
            //修改背景
            if (clearBgRes1!=0) textView1.setBackgroundResource(clearBgRes1);
            // The middle id of each set always goes to the title view, not to a side text.
            if (clearBgRes2!=0) textView.setBackgroundResource(clearBgRes2);
            if (clearBgRes3!=0) textView2.setBackgroundResource(clearBgRes3);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        //正常状态
        if (this.position == index){
            //修改颜色
            textView.setActivated(false);
            //恢复背景
            if (normalBgRes1!=0) textView1.setBackgroundResource(normalBgRes1);
            if (normalBgRes2!=0) textView.setBackgroundResource(normalBgRes2);
            if (normalBgRes3!=0) textView2.setBackgroundResource(normalBgRes3);
        }
    }

    /**
     * Runs on every call regardless of position, blending selectedColor at 0 to normalColor at 1.
     * setTextColor with an int replaces any colour state list the title had from its layout.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        //离开状态
        int color = ArgbEvaluatorHolder.eval(leavePercent, selectedColor, normalColor);
        textView.setTextColor(color);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        //进入状态
        int color = ArgbEvaluatorHolder.eval(enterPercent, normalColor, selectedColor);
        textView.setTextColor(color);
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
    public void setNormalBgRes(int bgRes1,int bgRes2,int bgRes3) {
        this.normalBgRes1 = bgRes1;
        this.normalBgRes2 = bgRes2;
        this.normalBgRes3 = bgRes3;
    }
    /**
     * Takes effect at the next matching onSelected; a view that is already selected keeps its
     * current backgrounds.
     */
    public void setClearBgRes(int bgRes1,int bgRes2,int bgRes3) {
        this.clearBgRes1 = bgRes1;
        this.clearBgRes2 = bgRes2;
        this.clearBgRes3 = bgRes3;
    }

}
