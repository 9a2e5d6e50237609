/*
 * Toolbar subclass that measures itself at a fixed height when the XML gives one in pixels, adds
 * the system status bar height unless its parent fits system windows, and places every child by
 * its own gravity instead of Toolbar's layout. onLayout sorts children into left, right and
 * centered groups through the reused customViews list: left ones are packed from the left padding,
 * right ones from the right inset, and the first centered one is placed mid-width. getChildTop
 * sets each child's vertical position and keeps the status bar strip clear. When attached under an
 * AppBarLayout it registers offsetListener, so scrolling fades in the title and background and
 * darkens ImageView icons from white toward black.
 */
package com.dorsavik.mnshop.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.graphics.drawable.TintAwareDrawable;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.dorsavik.mnshop.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 这个类处理了以下几个问题
 * <p>
 * 1:在AppBarLayout内部时会自动根据滚动离开顶部的距离来逐渐显示标题
 * 2:如果xml中给出了具体的layout_height,则按照这个高度来测量
 * 3:父布局不适配系统窗口时,高度会加上状态栏的高度
 */
public class AutoToolbar extends Toolbar {

    /**
     * data from layout_height in xml
     * 在xml中给出的布局高度数据(非wrapper_content)
     */
    private int fixedHeightSpec = 0;
    /**
     * default gravity,
     * its vertical part is used when a child has no vertical gravity
     */
    private int defaultGravity = Gravity.START | Gravity.CENTER_VERTICAL;
    /**
     * 布局时临时存放某个(绝对)布局方向的子view的集合
     */
    private final ArrayList<View> customViews = new ArrayList<>();
    /**
     * 离开顶部的距离改变时的回调，这里用来设置标题栏的透明度以及给自定义ImageView上颜色
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // Called with 0 when fully expanded and down to minus the total scroll range when
            // collapsed; all the visual work is done in updateTintForOffset.
            updateTintForOffset(appBarLayout, verticalOffset);
        }
    };

    public AutoToolbar(Context context) {
        super(context);
        // With null attrs, readLayoutHeight sees the WRAP_CONTENT fallback and fixedHeightSpec
        // stays 0, so the parent's height spec is used as given.
        readLayoutHeight(context, null);
    }

    /**
     * 将指定方向的viewgroup放入(清空)这个集合里,列表是绝对布局的list
     *
     * @param list   Everything matching gravity will add this list.
     * @param graity 方向值,绝对布局的
     */
    private void addCustomViewsWithGravity(List<View> list, int graity) {
        list.clear();
        final int childCnt = this.getChildCount();
        // The gravity passed in is already absolute (LEFT, RIGHT or CENTER_HORIZONTAL), so
        // resolving it against the layout direction leaves it unchanged before it is compared with
        // each child's resolved horizontal gravity.
        final int absGravity = GravityCompat.getAbsoluteGravity(graity, ViewCompat.getLayoutDirection(this));
        list.clear();
        for (int i = 0; i < childCnt; ++i) {
            final View view = getChildAt(i);
            final LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            // Only direct, non-GONE children are collected; INVISIBLE ones still take their space.
            if (this.shouldLayout(view)) {
                // A child with no horizontal gravity resolves to the start side, so it joins the
                // LEFT group in left-to-right layouts and the RIGHT group in right-to-left ones.
                if (this.getChildHorizontalGravity(layoutParams.gravity) == absGravity)
                    list.add(view);
            }
        }
    }

    /**
     * 读取xml中的layout_height,如果是具体的数值则作为固定的高度测量值
     *
     * @param context Yep
     * @param attrs   maybe have attrs
     */
    private void readLayoutHeight(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.layout_height,
        });
        // getLayoutDimension returns pixels for a concrete size and the negative MATCH_PARENT or
        // WRAP_CONTENT constants otherwise, with WRAP_CONTENT as the fallback when the attribute
        // is absent.
        int layout_h = typedArray.getLayoutDimension(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        typedArray.recycle();
        // Only a positive pixel height becomes an EXACTLY spec; for example 56dp at density 3
        // gives an EXACTLY spec of 168, while match_parent, wrap_content or 0 leave
        // fixedHeightSpec at 0.
        if (layout_h > 0)
            this.fixedHeightSpec = MeasureSpec.makeMeasureSpec(layout_h, MeasureSpec.EXACTLY);
    }

    /**
     * 从左到右
     *
     * @param view      需要layout的view
     * @param left      左位置
     * @param parentTop 计算y轴坐标时参考的高度
     * @return new left
     */
    private int layoutViewLeft(View view, int left, int parentTop) {
        final LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        // A negative left margin is clamped to 0, so a child cannot slide back over the previous
        // one; the right margin added afterwards is used as given.
        left += Math.max(0, layoutParams.leftMargin);
        final int top = getChildTop(view, parentTop);
        final int childWidth = view.getMeasuredWidth();
        // The child gets its measured size with no clipping to the space left, so a long row can
        // run past the right edge.
        view.layout(left, top, left + childWidth, top + view.getMeasuredHeight());
        // Returns the next free x; for example left 16, margins 8 and 8, and width 48 place the
        // child at 24..72 and return 80.
        left += childWidth + layoutParams.rightMargin;
        return left;
    }

    /**
     * 从右到左
     *
     * @param view      view
     * @param right     右边位置
     * @param parentTop 计算y轴坐标时参考的高度
     * @return new right
     */
    private int layoutViewRight(View view, int right, int parentTop) {
        final LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        // Mirror of layoutViewLeft: the right margin is clamped at 0, the child ends at right, and
        // the new right edge is found by subtracting its width and left margin.
        right -= Math.max(0, layoutParams.rightMargin);
        final int top = getChildTop(view, parentTop);
        final int childWidth = view.getMeasuredWidth();
        view.layout(right - childWidth, top, right, top + view.getMeasuredHeight());
        right -= childWidth + layoutParams.leftMargin;
        return right;
    }

    /**
     * 更新各个需要变色的view的颜色\透明度
     *
     * @param layout         allocated AppBarLayout
     * @param verticalOffset 需要改变的位置
     */
    private void updateTintForOffset(AppBarLayout layout, int verticalOffset) {
        // 最大范围
        int totalScrollRange = layout.getTotalScrollRange();
        // A zero scroll range means nothing can collapse, and skipping that case also avoids
        // dividing by zero below.
        if (totalScrollRange > 0) {
            // Convert the offset to a positive value
            // 需要改变的位置(绝对值,也就是取正数)
            verticalOffset = Math.abs(verticalOffset);
            // 百分比
            float offsetPercent = (float) verticalOffset / totalScrollRange;
            // Determine the reverse percentage value
            // 反向百分比,就是需要改变的数字落在最大范围的位置占整个范围的比例
            float offsetRevPercent = 1f - offsetPercent;
            //将要修改的颜色(这里是白色)
            int originColor = Color.WHITE;
            // Scale each color component around the reverse percentage
            int r = (int) (Color.red(originColor) * offsetRevPercent);
            // Each channel is white's 255 scaled by the reverse percentage, so icons go from white
            // when expanded to black when collapsed; with range 200 and offset -50 the percent is
            // 0.25, the factor 0.75, and every channel becomes 191.
            int g = (int) (Color.blue(originColor) * offsetRevPercent);
            int b = (int) (Color.green(originColor) * offsetRevPercent);
            int colorOffset = Color.rgb(r, g, b);

            int childCount = getChildCount();
            for (int i = 0; i < childCount; ++i) {
                View child = getChildAt(i);
                // Only direct ImageView children are tinted; the title is matched by id instead.
                if (child instanceof ImageView) {
                    ImageView imageView = (ImageView) child;
                    Drawable drawable = imageView.getDrawable();
                    if (drawable != null) {
                        // Drawables that already accept a tint are tinted in place and redrawn.
                        if (drawable instanceof TintAwareDrawable) {
                            DrawableCompat.setTint(drawable, colorOffset);
                            drawable.invalidateSelf();
                        } else {
                            // Other drawables are mutated so the tint does not reach other users
                            // of the same shared state, then wrapped so they accept a tint, and
                            // the wrapper replaces the original image.
                            Drawable newDrawable = DrawableCompat.wrap(drawable.mutate());
                            DrawableCompat.setTint(newDrawable, colorOffset);
                            imageView.setImageDrawable(newDrawable);
                        }
                    }
                } else if (child.getId() == R.id.title) {
                    // The title fades in with the scroll: alpha 0 at the top, 0.25 a quarter of
                    // the way, 1 when collapsed.
                    child.setAlpha(offsetPercent);
                }

            }

            Drawable background = getBackground();
            // The background is mutated before its alpha changes so shared drawable state is left
            // alone; 255 times the percent gives 63 at 0.25 and 255 fully collapsed.
            if (background != null) {
                // 背景透明度随偏移的百分比变化
                background.mutate().setAlpha((int) (255 * offsetPercent));
            }
        }
    }

    /**
     * 绝对水平位置
     *
     * @param gravity view's gravity
     * @return the gravity(1,3,5))
     */
    private int getChildHorizontalGravity(int gravity) {
        // START and END are resolved against the layout direction first, so only LEFT, RIGHT or
        // CENTER_HORIZONTAL come out.
        final int layoutDir = ViewCompat.getLayoutDirection(this);
        final int absGravity = GravityCompat.getAbsoluteGravity(gravity, layoutDir);
        final int ret = absGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        switch (ret) {
            case Gravity.LEFT:
            case Gravity.RIGHT:
                return ret;
            case Gravity.CENTER_HORIZONTAL:
                return Gravity.CENTER_HORIZONTAL;
            // No horizontal gravity falls through to the start side: LEFT for left-to-right, RIGHT
            // for right-to-left.
            default:
        }
        // Default to start
        return (layoutDir == ViewCompat.LAYOUT_DIRECTION_RTL) ? Gravity.RIGHT : Gravity.LEFT;
    }

    /**
     * 计算view的y轴坐标(这里如果Y坐标是负数则为将子节View往上移动,超出顶部的距离)
     *
     * @param child     view
     * @param parentTop 参考高度,大于0时用来调整置顶或置底时的偏移
     * @return child's top y
     */
    private int getChildTop(View child, int parentTop) {
        final LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
        final int childHeight = child.getMeasuredHeight();
        // Every call in this class passes parentTop 0, which makes this offset 0; a positive
        // parentTop would shift TOP and BOTTOM children by half of child height minus parentTop.
        final int parentVerticalOffset = (parentTop > 0) ? (childHeight - parentTop) / 2 : 0;
        final int gravity = getChildVerticalGravity(layoutParams.gravity);
        switch (gravity) {
            case Gravity.TOP:
                // Top-aligned children start below the status bar strip and the top padding; the
                // top margin is not added on this path.
                return statusBarHeight + getPaddingTop() - parentVerticalOffset;
            case Gravity.BOTTOM:
                return getHeight() - getPaddingBottom() - childHeight - layoutParams.bottomMargin - parentVerticalOffset;
            default: {
                // Centering happens below the status bar; height 240, status bar 72, no padding
                // and a 100-high child give space 168, spaceAbove 34 and top 106.
                final int paddingTop = getPaddingTop() + statusBarHeight;
                final int paddingBottom = getPaddingBottom();
                final int height = getHeight();
                final int space = height - paddingTop - paddingBottom;
                int spaceAbove = (space - childHeight) / 2;

                final int topMin = layoutParams.topMargin;
                // If centering leaves less room above than the top margin, the top margin wins,
                // even if the child then crosses the bottom.
                if (spaceAbove < topMin) {
                    spaceAbove = topMin;
                } else {
                    final int bottomMin = layoutParams.bottomMargin;
                    final int spaceBelow = height - paddingBottom - childHeight - spaceAbove - paddingTop;
                    // Otherwise a missing bottom margin pushes the child up by the shortfall, but
                    // never above the content top.
                    if (spaceBelow < bottomMin)
                        spaceAbove = Math.max(0, spaceAbove - (bottomMin - spaceBelow));
                }
                return spaceAbove + paddingTop;
            }
        }
    }

    /**
     * 内部的group都默认需要居中处理
     *
     * @param gravity group's gravity
     * @return 返回相同的gravity如果有包含垂直方向的gravity,否则使用默认gravity的垂直部分
     */
    private int getChildVerticalGravity(int gravity) {
        // Children without vertical gravity fall back to defaultGravity's vertical part, which is
        // CENTER_VERTICAL.
        final int ret = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        switch (ret) {
            case Gravity.CENTER_VERTICAL:
            case Gravity.TOP:
            case Gravity.BOTTOM:
                return ret;
            default:
                break;
        }
        return defaultGravity & Gravity.VERTICAL_GRAVITY_MASK;
    }

    /**
     * 如果该view当前显示，并且该view支持自定义布局的时候
     *
     * @param view 需要布局的view
     * @return 是否进行布局
     */
    private boolean shouldLayout(View view) {
        // Null children, children of another parent and GONE children are skipped; INVISIBLE
        // children still pass.
        return (view != null && (view.getParent() == this) && view.getVisibility() != GONE);
    }

    private int getInternalDimensionSize() {
        final String RES_STATUS_BAR_HEIGHT = "status_bar_height";
        final String RES_STATUS_BAR_HEIGHT_TYPE = "dimen";
        final String RES_STATUS_BAR_HEIGHT_PKG = "android";
        Resources resources = this.getResources();
        // Looks up the platform's status_bar_height dimension by name; if no such resource exists
        // the extra height is 0.
        int id = resources.getIdentifier(RES_STATUS_BAR_HEIGHT, RES_STATUS_BAR_HEIGHT_TYPE, RES_STATUS_BAR_HEIGHT_PKG);
        return (id > 0) ? resources.getDimensionPixelSize(id) : 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = this.getParent();
        // An AppBarLayout given through setAppLayout takes priority, then the direct parent, then
        // the grandparent; with none of these no listener is registered and the tint never
        // changes.
        if (appLayout != null && appLayout.get() != null) {
            appLayout.get().addOnOffsetChangedListener(this.offsetListener);
        } else if (parent instanceof AppBarLayout) {
            ((AppBarLayout) parent).addOnOffsetChangedListener(this.offsetListener);
        } else {
            if (parent != null && (parent.getParent() instanceof AppBarLayout)) {
                ((AppBarLayout) (parent.getParent())).addOnOffsetChangedListener(this.offsetListener);
            }
        }
    }

    /**
     * Held weakly so the toolbar does not keep the AppBarLayout alive; set it before attaching,
     * since registration happens only in onAttachedToWindow.
     */
    private WeakReference<AppBarLayout> appLayout;

    public void setAppLayout(AppBarLayout appLayout) {
        this.appLayout = new WeakReference<>(appLayout);
    }

    @Override
    protected void onDetachedFromWindow() {
        ViewParent parent = this.getParent();
        // Removal follows the same priority order as registration and runs before super detaches
        // the view.
        if (appLayout != null && appLayout.get() != null) {
            appLayout.get().removeOnOffsetChangedListener(this.offsetListener);
        } else {
            if (parent instanceof AppBarLayout) {
                ((AppBarLayout) parent).removeOnOffsetChangedListener(this.offsetListener);
            } else if (parent != null && parent.getParent() instanceof AppBarLayout) {
                ((AppBarLayout) (parent.getParent())).removeOnOffsetChangedListener(this.offsetListener);
            }
        }
        super.onDetachedFromWindow();
    }

    /**
     * Set in onMeasure only when the parent does not fit system windows, otherwise it keeps its
     * last value (0 if never set); getChildTop adds it to top and centered children.
     */
    private int statusBarHeight;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child is placed here without calling Toolbar's onLayout, so children are
        // positioned only by their gravity in the passes below.
        final int parentWidth = getWidth();
        int parentHeight = getHeight();

        int lf = this.getPaddingLeft();
        int rt = parentWidth - this.getPaddingRight();
        // rt ends at the right padding minus the current right content inset; for width 1080,
        // padding 0 and inset 48 it is 1032.
        final int contentWidth = rt - this.getCurrentContentInsetRight();
        rt = Math.min(rt, contentWidth);
        // 添加左边的自定义布局元素(noscroll)
        this.addCustomViewsWithGravity(customViews, Gravity.LEFT);
        //从左往右一个接着一个
        int count = customViews.size();
        // Left-gravity children are packed in child order, each one starting after the previous
        // one's right margin.
        for (int i = 0; i < count; ++i) {
            final View view = customViews.get(i);
            lf = this.layoutViewLeft(view, lf, 0);
        }
        // 添加右边的自定义布局元素(noscroll)
        this.addCustomViewsWithGravity(customViews, Gravity.RIGHT);
        // Right-gravity children are packed leftward from rt in child order, so the first of them
        // sits rightmost.
        count = customViews.size();
        //从右往左一个接着一个
        for (int i = 0; i < count; ++i) {
            final View view = customViews.get(i);
            rt = this.layoutViewRight(view, rt, 0);
        }
        // move the others between them
        this.addCustomViewsWithGravity(customViews, Gravity.CENTER_HORIZONTAL);
        if (customViews.isEmpty()) return;

        //center horizontal
        View view = customViews.get(0);
        // Only the first centered child is placed, centered on the full width regardless of
        // padding or the side groups; width 1080 and a 300-wide child give x 390.
        int h = view.getMeasuredWidth();
        int x = (parentWidth - h) / 2;
        int top = getChildTop(view, 0);
        view.layout(x, top, x + h, top + view.getMeasuredHeight());
        // Clearing drops the child references so the list holds none between layout passes.
        customViews.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive layout_height from XML overrides whatever height spec the parent passed.
        int desireHeightSpec = this.fixedHeightSpec > 0 ? this.fixedHeightSpec : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, desireHeightSpec);
        ViewParent parent = this.getParent();
        // A parent that fits system windows already pads for the status bar, so the measured size
        // is kept unchanged.
        if (parent instanceof View) {
            View parentView = (View) parent;
            if (parentView.getFitsSystemWindows())
                return;
        }
        statusBarHeight = this.getInternalDimensionSize();
        final int desireWidth = this.getMeasuredWidthAndState();
        // The status bar height is added on top of the measured height, for example 168 plus 72
        // gives 240; getChildTop then keeps that top strip clear.
        final int desireHeight = this.getMeasuredHeight() + (this.statusBarHeight);
        this.setMeasuredDimension(desireWidth, desireHeight);
    }

    public AutoToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // readLayoutHeight runs after super, so fixedHeightSpec is set before the first measure.
        readLayoutHeight(context, attrs);
    }

    public AutoToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readLayoutHeight(context, attrs);
    }
}
