/*
 * Shows text collapsed to a fixed height that can animate open to the height of up to maxLine
 * lines, and back. Two TextViews hold the same text: the first gives the collapsed height, and the
 * second, inside a scroll view, gives the expanded height. After setText, the next onMeasure posts
 * the height computation so it runs once line counts exist. expand and retract then animate this
 * view's layout height between the two stored values, and scrolling is on only while expanded.
 */
package com.dorsavik.mnshop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsavik.mnshop.R;

/**
 * 可展开的文本
 */

public class ExpandTextView extends RelativeLayout {

    @BindView(R.id.tv_original)
    TextView mText;
    @BindView(R.id.tv_expand)
    TextView mExpandText;
    @BindView(R.id.scroll_view)
    CustomNestedScrollView scrollView;

    private String text;
    private int textColor;
    private int maxLine = 8;

    private int collapsedHeight;
    private int expandedHeight;
    private int extraHeight;
    private boolean needsMeasure = true;
    private boolean expanded = false;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read by index within the styleable: size in pixels defaulting to 11,
        // colour defaulting to white, and max lines defaulting to 8.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandTextView);
        float textSize = a.getDimension(0, 11f);
        textColor = a.getColor(1, Color.WHITE);
        maxLine = a.getInt(2, 8);

        // Inflating into this view and binding fills the three annotated fields, which the lines
        // below need to be non-null.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.v_expand_text_view, this));

        mText.setTextColor(textColor);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mExpandText.setTextColor(textColor);
        mExpandText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        scrollView.setScrollingEnabled(false);

        a.recycle();
    }

    private void computeExpandedHeight() {
        // Caps the second view's line count at maxLine; e.g. 12 lines, maxLine 8, line height 30
        // and extraHeight 10 give 8*30+10 = 250.
        int linesCount = Math.min(mExpandText.getLineCount(), maxLine);
        expandedHeight = linesCount * mExpandText.getLineHeight() + extraHeight;
    }

    private void applyCollapsedHeight(ViewGroup.LayoutParams layoutParams) {
        // A single line keeps the current height, which is used as both collapsed and expanded
        // height.
        if (mText.getLineCount() == 1) {
            collapsedHeight = getHeight();
            expandedHeight = collapsedHeight;
            return;
        }
        // Extra height is what the text layout adds beyond whole lines; e.g. a layout height of
        // 130 with 4 lines of 30 gives 10. A negative result becomes 0, and anything over 20 is
        // also dropped to 0.
        extraHeight = mText.getLayout().getHeight() - mText.getLineHeight() * mText.getLineCount();
        extraHeight = Math.max(extraHeight, 0);
        if (extraHeight > 20) {
            extraHeight = 0;
        }
        // Collapsed height is the minimum line count times line height plus that extra, written
        // straight into the layout params.
        collapsedHeight = mText.getMinLines() * mText.getLineHeight() + extraHeight;
        layoutParams.height = collapsedHeight;
        setLayoutParams(layoutParams);

        // Posted so that the second view's line count is read after it has laid out its text.
        mExpandText.post(this::computeExpandedHeight);
    }

    public void expand() {
        // The flag makes a second call while expanded do nothing.
        if (!expanded) {
            expanded = true;
            scrollView.setScrollingEnabled(true);

            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    // Grows the height linearly from collapsed to expanded over 200 ms; e.g. going
                    // from 100 to 250, the halfway point gives 175.
                    layoutParams.height = collapsedHeight + (int) ((expandedHeight - collapsedHeight) * interpolatedTime);
                    setLayoutParams(layoutParams);
                }
            };
            a.setDuration(200);
            a.setFillAfter(true);
            startAnimation(a);
        }
    }

    public TextView expandText() {
        return mExpandText;
    }

    public TextView getTextView() {
        return mText;
    }

    public boolean isExpand() {
        return expanded;
    }

    public int line() {
        return maxLine;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        // The flag limits the height work to the first measure after construction or setText. The
        // posted call runs after this layout pass, when line counts are known.
        if (needsMeasure) {
            needsMeasure = false;
            mText.post(() -> applyCollapsedHeight(layoutParams));
        }
    }

    public void retract() {
        if (expanded) {
            expanded = false;
            // Scrolls back to the top before shrinking, so the collapsed view shows the first
            // lines.
            scrollView.scrollTo(0, 0);
            scrollView.setScrollingEnabled(false);

            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    layoutParams.height = collapsedHeight + (int) ((expandedHeight - collapsedHeight) * (1 - interpolatedTime));
                    setLayoutParams(layoutParams);
                }
            };
            a.setDuration(200);
            a.setFillAfter(true);
            startAnimation(a);
        }
    }

    public void setEllipsize(TextUtils.TruncateAt where) {
        mText.setEllipsize(where);
    }

    @Override
    public void setGravity(int gravity) {
        // Passes gravity to both text views only; RelativeLayout's own gravity is not changed
        // because super is not called.
        mText.setGravity(gravity);
        mExpandText.setGravity(gravity);
    }

    public void setText(String text) {
        // Re-arms the height computation and requests layout so that onMeasure runs it for the new
        // text.
        needsMeasure = true;
        this.text = text;
        mText.setText(text);
        mExpandText.setText(text);

        requestLayout();
    }

    public void setTextLineSpacingExtra(float spacingExtra) {
        // The argument goes in as the extra spacing, while the current multiplier stays as it is.
        mText.setLineSpacing(spacingExtra, mText.getLineSpacingMultiplier());
        mExpandText.setLineSpacing(spacingExtra, mExpandText.getLineSpacingMultiplier());
    }

    public void setTextMaxLine(int maxLine) {
        this.maxLine = maxLine;
        // Only the first view gets the new max lines, while the stored value also caps the
        // expanded height computed later.
        mText.setMaxLines(maxLine);
    }

}
