/*
 * Takes one screenshot from a screen-capture consent. startScreenShot turns the consent into a
 * MediaProjection, mirrors the display into an ImageReader and converts the first frame to a
 * Bitmap. If no projection can be had, it draws the current activity's window instead. Both paths
 * end in deliver, and release() tears the projection down after the first frame.
 */
package com.talrera.chandaobug.screenshot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.talrera.chandaobug.utils.LogUtitls;

import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

/**
 * 截屏：用录屏授权（resultCode + data）建 MediaProjection，把屏幕投到 ImageReader 取一帧；
 * 系统给不出 MediaProjection 时截当前 Activity 自己的界面
 */
public class Shooter {

    /**
     * onFinish(String) follows a saved file, onFinish(Bitmap) follows a shot with no path, and
     * onError covers every failure.
     */
    public interface OnShotListener {
        void onFinish(String path);

        void onFinish(Bitmap bitmap);

        void onError();
    }

    /**
     * Weak, so a pending shot does not keep a finished activity alive; if the activity is gone,
     * startScreenShot reports onError at once.
     */
    private final WeakReference<Activity> mRefActivity;
    private final int resultCode;
    private final Intent data;
    /**
     * Main-thread handler on which the projection callback, the virtual display and the frame
     * listener all run.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set up in startScreenShot and cleared by release() after the first frame.
     */
    private MediaProjection mediaProjection;
    private VirtualDisplay virtualDisplay;
    private ImageReader imageReader;

    public Shooter(Activity activity, int resultCode, Intent data) {
        this.mRefActivity = new WeakReference<>(activity);
        this.resultCode = resultCode;
        this.data = data;
    }

    /**
     * @param path 为空时回调 onFinish(Bitmap)，否则存成 png 后回调 onFinish(path)
     */
    public void startScreenShot(String path, OnShotListener listener) {
        Activity activity = mRefActivity.get();
        if (activity == null) {
            listener.onError();
            return;
        }
        MediaProjectionManager manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        try {
            // A consent that gives no projection, or throws, falls back to drawing the window.
            mediaProjection = manager == null ? null : manager.getMediaProjection(resultCode, data);
        } catch (Exception e) {
            LogUtitls.i("getMediaProjection: " + e);
            mediaProjection = null;
        }
        if (mediaProjection == null) {
            shotWindow(activity, path, listener);
            return;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        final int width = metrics.widthPixels;
        final int height = metrics.heightPixels;
        // Screen-sized, four bytes per pixel, holding at most two frames.
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
        // Registered before createVirtualDisplay, which recent Android versions require.
        mediaProjection.registerCallback(new MediaProjection.Callback() {
        }, handler);
        virtualDisplay = mediaProjection.createVirtualDisplay("chandao-screenshot", width, height, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, handler);
        imageReader.setOnImageAvailableListener(reader -> {
            // Drops older queued frames. A null result means no frame yet, so the listener waits
            // for its next call.
            Image image = reader.acquireLatestImage();
            if (image == null) {
                return;
            }
            Bitmap bitmap;
            try {
                Image.Plane plane = image.getPlanes()[0];
                ByteBuffer buffer = plane.getBuffer();
                // Rows may be wider than the image. For example, width 1080, pixel stride 4 and
                // row stride 4352 give 32 bytes of padding, so the padded bitmap is 1088 wide
                // before it is cropped to 1080.
                int rowPadding = plane.getRowStride() - plane.getPixelStride() * width;
                Bitmap padded = Bitmap.createBitmap(width + rowPadding / plane.getPixelStride(), height, Bitmap.Config.ARGB_8888);
                padded.copyPixelsFromBuffer(buffer);
                bitmap = Bitmap.createBitmap(padded, 0, 0, width, height);
            } catch (Exception e) {
                bitmap = null;
            } finally {
                // Runs even on failure, so only the first frame is used and the projection ends.
                image.close();
                release();
            }
            deliver(bitmap, path, listener);
        }, handler);
    }

    /**
     * 把 Activity 的窗口画到 Bitmap 上
     */
    private void shotWindow(Activity activity, String path, OnShotListener listener) {
        View decor = activity.getWindow().getDecorView();
        // Before the first layout the decor view has no size, so nothing can be drawn.
        if (decor.getWidth() <= 0 || decor.getHeight() <= 0) {
            listener.onError();
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Captures only this activity's own views.
        decor.draw(new Canvas(bitmap));
        deliver(bitmap, path, listener);
    }

    private void deliver(Bitmap bitmap, String path, OnShotListener listener) {
        if (bitmap == null) {
            listener.onError();
            return;
        }
        if (TextUtils.isEmpty(path)) {
            listener.onFinish(bitmap);
            return;
        }
        // onFinish(path) sits inside the try, so an exception it throws also leads to onError.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            listener.onFinish(path);
        } catch (Exception e) {
            LogUtitls.i("保存截图失败: " + e);
            listener.onError();
        }
    }

    /**
     * Releases the display first, then detaches the frame listener, then stops the projection.
     */
    private void release() {
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (imageReader != null) {
            imageReader.setOnImageAvailableListener(null, null);
            imageReader = null;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }
}
