/*
 * Plays a sequence of bitmaps as a frame animation. The constructor decodes every frame listed in
 * a resource array named by an attribute. startAnimation sets the end time and posts a runnable
 * that shows one frame, then reposts itself at the interval until the duration, the last-frame
 * check or cancel stops it. A listener is called when the frame index equals keyFrame, and cancel
 * also clears the image.
 */
package com.dorsavik.mnshop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;

import com.dorsavik.mnshop.R;

/**
 * 帧动画实现类
 */
public class FrameAnimiImage extends AppCompatImageView {

    private boolean repeat;
    private Bitmap[] frames;
    private int[] delays;
    private int interval = 150;
    private int duration = 0;
    private int currentFrame = 0;
    private int keyFrame = 0;
    private long endTime;
    private keyFrameListener frameListener;
    private boolean keepLastFrame;

    public FrameAnimiImage(Context context) {
        this(context, null);
    }

    public FrameAnimiImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrameAnimiImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FrameAnimiImage);
        // Attributes by index: 0 is repeat, 1 the frame array, 2 the duration in ms with 0 meaning
        // no limit, and 3 the interval defaulting to 100, which replaces the field's 150.
        int frameArray = a.getResourceId(1, 0);
        duration = a.getInt(2, 0);
        interval = a.getInt(3, 100);
        repeat = a.getBoolean(0, false);
        a.recycle();

        TypedArray ta = getResources().obtainTypedArray(frameArray);
        delays = new int[ta.length()];

        frames = new Bitmap[ta.length()];
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel with no alpha, half of ARGB_8888.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inPurgeable = true;
        opts.inInputShareable = true;

        for (int i = 0; i < ta.length(); i++) {
            frames[i] = BitmapFactory.decodeStream(getResources().openRawResource(ta.getResourceId(i, 0)), null, opts);
        }

        ta.recycle();
    }

    private Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            if (currentFrame == keyFrame && frameListener != null) {
                frameListener.doFrame();
            }
            //最后一张图片播放结束
            if (currentFrame == frames.length - 1 && repeat) {
                if (keepLastFrame) {
                    removeCallbacks(frameRunnable);
                } else {
                    cancel();
                }
                return;
            }
            long startTime = SystemClock.elapsedRealtime();
            // Shows the current frame and then advances; the modulo wraps the index when the
            // last-frame stop does not apply.
            setImageBitmap(frames[(currentFrame++) % frames.length]);
            // This local holds the time spent setting the bitmap, not the field endTime.
            long endTime = SystemClock.elapsedRealtime() - startTime;
            if (duration != 0 && FrameAnimiImage.this.endTime - SystemClock.elapsedRealtime() <= 0) {
                cancel();
            } else {
                // The delay subtracts that time so frames stay near the interval; e.g. interval
                // 100 with 30 ms spent gives 70, and 120 ms spent gives 0.
                postDelayed(this, endTime <= interval ? interval - endTime : 0);
            }
        }
    };

    public void cancel() {
        removeCallbacks(frameRunnable);
        setImageDrawable(null);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onDetachedFromWindow() {
        // Stops the posted runnable so it does not keep running after the view leaves the window.
        cancel();
        super.onDetachedFromWindow();
    }

    public void reset() {
        cancel();
        currentFrame = 0;
    }

    public void setDuration(int duration) {
        if (duration > 0) {
            this.duration = duration;
        } else {
            this.duration = 0;
        }
        // Non-positive values mean no limit. The end time is counted from now, and startAnimation
        // counts it again.
        this.endTime = SystemClock.elapsedRealtime() + this.duration;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setKeepLastFrame(boolean keepLastFrame) {
        this.keepLastFrame = keepLastFrame;
    }

    public void setKeyFrame(int keyFrame) {
        this.keyFrame = keyFrame;
    }

    public void setKeyFrameListener(keyFrameListener listener) {
        this.frameListener = listener;
    }

    public void startAnimation() {
        endTime = SystemClock.elapsedRealtime() + duration;
        post(frameRunnable);
    }

    public interface keyFrameListener {
        void doFrame();
    }
}
