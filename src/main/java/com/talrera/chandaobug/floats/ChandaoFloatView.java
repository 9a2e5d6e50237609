/*
 * Builds the floating ball overlay, anchored at the right edge and centred vertically, with a
 * progress bar that starts hidden. On construction it takes the zentaosid from the disk cache into
 * ChandaoBugManager.mAppInfo, or asks the network for it when no cached value exists. A touch
 * listener drags the ball by updating the window layout params. A short tap takes a screenshot
 * through ChandaoBugManager and opens AlertActivity with the resulting url. MessageEvents arriving
 * over EventBus toggle the busy flag and the progress bar.
 */
package com.talrera.chandaobug.floats;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talrera.chandaobug.R;
import com.talrera.chandaobug.dialog.AlertActivity;
import com.talrera.chandaobug.dialog.MessageEvent;
import com.talrera.chandaobug.net.BaseCallback;
import com.talrera.chandaobug.net.BaseOkhttp;
import com.talrera.chandaobug.utils.Const;
import com.talrera.chandaobug.utils.LogUtitls;

import de.greenrobot.event.EventBus;

import okhttp3.Call;
import okhttp3.Response;

// 禅道悬浮球视图
public class ChandaoFloatView extends AbsFloatBase {
    private Context context;
    private ProgressBar progressBar;

    public ChandaoFloatView(Context context) {
        super(context);
        EventBus.getDefault().register(this);
        this.context = context;
        viewMode = 3;
        gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        inflate(R.layout.chandao_layout_float_ball);
        progressBar = (ProgressBar) findView(R.id.progress);
        progressBar.setVisibility(View.GONE);
        String zentaosid = CacheDiskUtils.getInstance().getString("zentaosid", "");
        // A missing cache entry comes back as the "" default, which triggers the network request.
        if (TextUtils.isEmpty(zentaosid)) {
            // 本地无缓存时请求zentaosid
            BaseOkhttp.getInstance().getZentaosid("zentao/user-login.html", new BaseCallback() {
                @Override
                public void onFailure(Call call, Exception e) {
                    ToastUtils.showShort("获取zentaosid异常：" + e.getMessage());
                }
                @Override
                public void onSuccess(int viewType, String data, boolean breaks) {
                    if (TextUtils.isEmpty(data)) {
                        LogUtitls.i("获取成功zentaosid：" + data);
                    }
                }

                @Override
                public void onSuccessResponse(int viewType, Response e) {
                }
            });
        } else {
            // Requires ChandaoBugManager.mAppInfo to be non-null at construction time.
            ChandaoBugManager.mAppInfo.setZentaosid(zentaosid);
            LogUtitls.i("本地缓存获取到zentaosid ==>" + zentaosid);
        }

        contentView.setOnTouchListener(new View.OnTouchListener() {
            // These hold the finger and window positions at ACTION_DOWN, so each move applies the
            // offset from the press instead of adding up small steps.
            int startX = 0;
            int startY = 0;
            int viewX = 0;
            int viewY = 0;

            private void showAlert(String url) {
                if (!TextUtils.isEmpty(url)) {
                    AlertActivity.start(context, url);
                }
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When touch is disabled, the event passes on with no drag or tap handling.
                if (!touchEnabled) return false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://手指落下屏幕的时候发生
                        lastTouchDownTime = System.currentTimeMillis();
                        startX = (int) event.getRawX();
                        startY = (int) event.getRawY();
                        viewX = layoutParams.x;
                        viewY = layoutParams.y;
                        break;
                    case MotionEvent.ACTION_MOVE://手指在屏幕上移动的时候发生
                        int endY = (int) event.getRawY();
                        // The x delta is start minus current because, with Gravity.END,
                        // layoutParams.x is measured from the right edge. A finger moving 40 px
                        // right gives width -40, so x drops by 40 and the ball moves right.
                        int width = (int) (startX - event.getRawX());
                        int height = endY - startY;

                        layoutParams.x = viewX + width;
                        layoutParams.y = viewY + height;
                        windowManager.updateViewLayout(contentView, layoutParams); // 刷新
                        break;
                    case MotionEvent.ACTION_UP:
                         //手指离开的时候发生。
                        final long dragThreshold = 150;
                        long time = System.currentTimeMillis() - lastTouchDownTime;
                        // A tap is told apart from a drag by press duration only, not distance. A
                        // 120 ms press triggers a screenshot, while a 200 ms press does nothing on
                        // release. While busy is true, taps are ignored.
                        if (time <= dragThreshold && !busy) {
                            ChandaoBugManager.screenshot(url -> {
                                showAlert(url);
                            });
                        }
                        break;
                }

                return false;// 不消费触摸事件
            }
        });
    }

    @Override
    protected void showError(Exception e) {
        Toast.makeText(context, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }

    public void onEventMainThread(MessageEvent msg) {
        int what = msg.getWhat();
        switch (what) {
            case Const.CODE_ACTIVITY_NOTI:
                // busy becomes true only for data "show"; any other value clears it.
                this.busy = TextUtils.equals(msg.getData().toString(), "show");
                break;
            case Const.CODE_LOADING: // 进度条显示/隐藏
                String type = msg.getData().toString();
                if (progressBar != null) {
                    // "show" makes the bar visible; any other value hides it.
                    progressBar.setVisibility(TextUtils.equals(type, "show") ? View.VISIBLE : View.GONE);
                }
                break;
        }
    }

    private boolean busy = false;

    private boolean touchEnabled = true;

    private long lastTouchDownTime = 0;

    /**
     * Turns the touch listener's handling on or off.
     */
    public void setThouch(boolean enabled) {
        this.touchEnabled = enabled;
    }
}
