/*
 * Lets the user draw on a mutable copy of MyConst.srcBitmap. On a REQUEST_SAVE_IMAGE event from
 * the bus, it saves the copy, uploads it and opens AlertActivity with the returned url.
 * MyConst.onEditBitmapActivity is true while the activity lives, and uploading blocks a second
 * upload until the callback returns.
 */
package com.talrera.chandaobug.floats;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.talrera.chandaobug.databinding.ActivityEditBitmapBinding;
import com.talrera.chandaobug.dialog.AlertActivity;
import com.talrera.chandaobug.dialog.MessageEvent;
import com.talrera.chandaobug.net.BaseOkhttp;
import com.talrera.chandaobug.screenshot.MyConst;
import com.talrera.chandaobug.utils.ImageUtil;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

/**
 * 标注截图：在截图上用手指画红线圈出问题；再点悬浮球（8965）保存、上传截图，上传成功后去填 bug
 */
public class EditBitmapActivity extends AppCompatActivity {

    private ActivityEditBitmapBinding binding;
    private Bitmap bitmap;
    private Canvas canvas;
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean uploading = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditBitmapBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The flag and the bus registration come before the null check so that finishing early
        // still goes through onDestroy, which clears both.
        MyConst.onEditBitmapActivity = true;
        EventBus.getDefault().register(this);
        if (MyConst.srcBitmap == null) {
            finish();
            return;
        }
        // Copied as mutable ARGB_8888 because a Canvas needs a mutable bitmap; drawing never
        // touches srcBitmap.
        bitmap = MyConst.srcBitmap.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(bitmap);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        binding.image.setImageBitmap(bitmap);
        binding.image.setOnTouchListener((v, event) -> {
            // 触摸点换算到图片坐标
            float scaleX = v.getWidth() == 0 ? 1 : (float) bitmap.getWidth() / v.getWidth();
            float scaleY = v.getHeight() == 0 ? 1 : (float) bitmap.getHeight() / v.getHeight();
            // Example: a 1080-px-wide bitmap in a 540-px-wide view gives scaleX 2, so a touch at x
            // 100 draws at 200. The mapping spans the whole view bounds, and a zero view size
            // falls back to a scale of 1.
            float x = event.getX() * scaleX;
            float y = event.getY() * scaleY;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Each stroke starts a fresh path; earlier strokes remain only as pixels
                    // already drawn into the bitmap.
                    path.reset();
                    path.moveTo(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    path.lineTo(x, y);
                    // The whole path since the down point is drawn again on every move, over the
                    // same pixels in the same color.
                    canvas.drawPath(path, paint);
                    binding.image.invalidate();
                    break;
            }
            return true;
        });
    }

    @Override
    protected void onDestroy() {
        MyConst.onEditBitmapActivity = false;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(MessageEvent msg) {
        // Ignored when no bitmap was made or an upload is still running, so repeated taps upload
        // only once.
        if (msg.getWhat() == MyConst.REQUEST_SAVE_IMAGE && bitmap != null && !uploading) {
            saveAndUpload();
        }
    }

    private void saveAndUpload() {
        String path;
        try {
            // A save failure shows a toast and leaves uploading false, so a later request can try
            // again.
            path = ImageUtil.INSTANCE.savePictureToLocal(this, bitmap);
        } catch (Exception e) {
            ToastUtils.showShort("保存图片失败：" + e.getMessage());
            return;
        }
        uploading = true;
        ChandaoBugManager.showloadding();
        BaseOkhttp.getInstance().uploadImage(path, new ImageUploadCallback() {
            @Override
            public void onFailure(Call call, Exception e) {
                uploading = false;
                ChandaoBugManager.hideloadding();
                super.onFailure(call, e);
            }

            @Override
            public void onSuccess(int viewType, String data, boolean breaks) {
                uploading = false;
                ChandaoBugManager.hideloadding();
                // uploading is cleared before the response is parsed, so a failed or rejected
                // upload can be retried.
                super.onSuccess(viewType, data, breaks);
                JSONObject result;
                try {
                    result = JSON.parseObject(data);
                } catch (Exception e) {
                    return;
                }
                // 上传成功（error 为 0）后带着图片地址去填 bug
                if (result != null && TextUtils.equals(String.valueOf(result.get("error")), "0")) {
                    AlertActivity.start(EditBitmapActivity.this, result.getString("url"));
                    finish();
                }
            }
        });
    }
}
