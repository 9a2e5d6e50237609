/*
 * Countdown view that draws a filled pie shrinking toward 12 o'clock, with the remaining whole
 * seconds as centered text. start() runs a linear ValueAnimator from leftSecs down to 0 over
 * leftSecs seconds. Each update stores the float remainder, rebuilds the text layout when its
 * whole-second part changes, and redraws. Call setMax before start, since the sweep is remaining
 * over max of a full circle. The listener fires only when the count reaches 0 without being
 * cancelled.
 */
package com.dorsavik.mnshop.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.dorsavik.mnshop.R;

public class CircleClock extends View {

    private Paint arcPaint;
    private TextPaint textPaint;
    private AbsoluteSizeSpan sizeSpan;
    private int displayedSecs = 0;
    private DynamicLayout timeLayout;

    private RectF arcRect;

    private ValueAnimator countAnimator;
    private boolean counting = false;
    private boolean cancelled = false;
    private int max;
    private int leftSecs;
    private float remainingSecs;
    private TimeFinishListener timeFinishListener;


    public CircleClock(Context context) {
        this(context, null, 0);
    }

    public CircleClock(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleClock(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        arcPaint = new Paint();
        arcRect = new RectF();
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);

        // Attributes are read by index from the CircleClock styleable: 2 is the arc colour, 0 the
        // text size, 1 the text colour and 3 the span size.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleClock);
        arcPaint.setColor(typedArray.getColor(2, 0XB8000000));
        textPaint.setTextSize(typedArray.getDimension(0, 10));
        textPaint.setColor(typedArray.getColor(1, 0XFF000000));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        sizeSpan = new AbsoluteSizeSpan(typedArray.getDimensionPixelSize(3, 10));
        typedArray.recycle();


    }

    private void updateTimeLayout() {
        // Before the first layout the width is 0 and no text layout can be built; onDraw retries
        // while timeLayout is null.
        if (getWidth() == 0)
            return;
        // The shown value is rounded up: with 4.3 s left, displayedSecs is 4 and "5s" is shown,
        // capped at max.
        int showValue = Math.min(displayedSecs + 1, max);
        SpannableString spannableString = new SpannableString(showValue + "s");
        // The text layout is as wide as the view and centre-aligned, so the text is centered
        // horizontally.
        timeLayout = new DynamicLayout(spannableString, textPaint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1, 0, false);
    }

    public void cancel() {
        if (countAnimator != null) {
            // Cancelling sets the cancelled flag, so timeFinished is not called.
            countAnimator.cancel();
        }
    }

    public int getMax() {
        return max;
    }

    public boolean isCounting() {
        return counting;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (countAnimator != null) {
            // Stopping the animator on detach ends its updates and invalidations on a view that is
            // off screen; the listener is not called.
            countAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // In the layout editor, fixed sample values give the preview a pie and text.
        if (isInEditMode()) {
            max = 100;
            leftSecs = 20;
            remainingSecs = leftSecs;
            displayedSecs = 10;
        }

        // Sweep in degrees, for example 15 of 60 seconds gives 90. Android angles run clockwise
        // from 3 o'clock, so starting at 270 minus the sweep makes the pie end at 12 o'clock; 90
        // degrees covers 9 to 12.
        float percent = remainingSecs * 360 / max;
        //draw arc
        canvas.drawArc(arcRect, 360 * 0.75f - percent, percent, true, arcPaint);
        if (timeLayout == null)
            updateTimeLayout();

        // The text is hidden once the count reaches 0.
        if (remainingSecs != 0) {
            int save = canvas.save();
            // Shifts the canvas down by half the spare height so the text is centered vertically.
            canvas.translate(0, (getHeight() - timeLayout.getHeight()) / 2);
            //向canvas写入文字
            timeLayout.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The arc is drawn in a centered square: w 200 and h 100 give margin 50 and the rect 50,0
        // to 150,100.
        int margin = Math.abs(w - h) / 2;
        if (w >= h)
            arcRect.set(margin, 0, w - margin, h);
        else
            arcRect.set(0, margin, w, h - margin);
    }

    public void setLeftSecs(int leftSecs) {
        // Takes effect only at the next start().
        this.leftSecs = leftSecs;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setTimeFinishListener(TimeFinishListener timeFinishListener) {
        this.timeFinishListener = timeFinishListener;
    }

    public void start() {
        if (countAnimator != null) {
            countAnimator.cancel();
        }
        // A count of 0 or less clears the pie at once, starts no animator and does not call the
        // listener.
        if (leftSecs <= 0) {
            remainingSecs = 0;
            invalidate();
            return;
        } else {
            remainingSecs = leftSecs;
        }
        countAnimator = ValueAnimator.ofFloat(leftSecs, 0);
        countAnimator.setInterpolator(new LinearInterpolator());
        // 1000L makes the product a long, so large counts do not overflow int.
        countAnimator.setDuration(leftSecs * 1000L);
        countAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                remainingSecs = (float) animation.getAnimatedValue();
                // The text is rebuilt only when the whole second changes, not on every frame.
                if ((int) remainingSecs != displayedSecs) {
                    displayedSecs = (int) remainingSecs;
                    updateTimeLayout();
                }
                invalidate();
            }
        });
        countAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // On cancel, onAnimationCancel runs before onAnimationEnd; this flag makes
                // onAnimationEnd skip the listener and then reset the flag for the next run.
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                counting = false;
                if (!cancelled) {
                    if (timeFinishListener != null)
                        timeFinishListener.timeFinished();
                } else cancelled = false;
            }
        });
        // Reset to 0 so the first update, at value leftSecs, differs from it and builds the text.
        displayedSecs = 0;
        countAnimator.start();
        // Set after starting; cancelling the previous animator above has already run its end
        // callback, so that callback cannot clear this flag.
        counting = true;
    }

    public interface TimeFinishListener {
        void timeFinished();
    }

}
