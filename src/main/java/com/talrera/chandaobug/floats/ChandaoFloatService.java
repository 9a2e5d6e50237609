/*
 * Runs as a foreground service that keeps a floating ball overlay on screen and turns
 * start-command actions into operations on it. onCreate registers the service with EventBus and
 * posts a notification built from ChandaoBugManager.mAppInfo. onStartCommand dispatches each
 * intent action: it shows or hides the ChandaoFloatView, starts a permission-polling loop on a
 * main-thread handler, or stops the service. The static showFloat flag mirrors the last show or
 * hide. onDestroy undoes onCreate's registration, cancels pending polls and releases the view.
 */
package com.talrera.chandaobug.floats;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;
import com.talrera.chandaobug.R;
import com.talrera.chandaobug.dialog.MessageEvent;
import com.talrera.chandaobug.screenshot.MyConst;
import com.talrera.chandaobug.utils.LogUtitls;

import de.greenrobot.event.EventBus;

/**
 * 前台悬浮显示服务
 */
public class ChandaoFloatService extends Service {
    public static final String TAG = "FloatWindowService";
    //悬浮按钮相关
    public static final String ACTION_FOLLOW_TOUCH = "action_follow_touch";     //触摸
    public static final String ACTION_FOLLOW_ANIM_TOUCH = "action_follow_anim_touch";     //显示悬浮球
    public static final String ACTION_CHECK_PERMISSION_AND_TRY_ADD = "action_check_permission_and_try_add";     //检查悬浮窗权限
    public static final String ACTION_FOLLOW_TOUCH_SHOW = "action_follow_touch_show";     //触摸显示
    public static final String ACTION_FOLLOW_TOUCH_HIDE = "action_follow_touch_hide";     //触摸隐藏
    public static final String ACTION_FOLLOW_TOUCH_UPDATE_POSITION = "action_follow_touch_update_position";     //更新位置
    public static final String ACTION_ANIM = "action_anim";
    public static final String ACTION_KILL = "action_kill";     //关闭悬浮服务
    public static final String ACTION_INPUT = "action_input";
    public static final int MANAGER_NOTIFICATION_ID = 4097;
    /**
     * Set true whenever the view is shown and false on hide or destroy, so other code can read the
     * overlay state without binding to the service.
     */
    public static boolean showFloat = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // greenrobot EventBus delivers posted MessageEvents to onEventMainThread on the main
        // thread; this registration must be matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // 启动前台服务并显示通知
        startForegroundNotification();
    }

    @Override
    public void onDestroy() {
        // Stops the permission loop, which would otherwise keep re-posting itself to the main
        // looper after the service is gone.
        handler.removeMessages(HANDLER_DETECT_PERMISSION);
        if (floatView != null) {
            floatView.hide();
            showFloat = false;
            // The view registers itself with EventBus in its constructor, so it is unregistered
            // here before the reference is dropped.
            EventBus.getDefault().unregister(floatView);
            floatView = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only through startService intents.
        return null;
    }

    public void onEventMainThread(MessageEvent messageEvent) {
        if (messageEvent.getWhat() == MyConst.REQUEST_MEDIA_PROJECTION) { // 去截屏
            startActivity(ChandaoBugManager.createIntent(this, "", 0));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky service restarted by the system after its process was killed receives a null
        // intent, which is ignored here.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        // A null action is mapped to "" because a switch on a null String throws
        // NullPointerException.
        final String action = intent.getAction() == null ? "" : intent.getAction();
        switch (action) {
            case ACTION_FOLLOW_TOUCH_HIDE:
                if (floatView != null) {
                    floatView.hide();
                    showFloat = false;
                }
                break;
            case ACTION_FOLLOW_ANIM_TOUCH: // 启动Ui
                showFloatView();
                break;
            case ACTION_FOLLOW_TOUCH_SHOW: // 启动显示
                // Has no effect until ACTION_FOLLOW_ANIM_TOUCH has created the view.
                if (floatView != null) {
                    floatView.show();
                    showFloat = true;
                }
                break;
            case ACTION_CHECK_PERMISSION_AND_TRY_ADD: {
                // On vivo the first check is delayed by 1000 ms; elsewhere it runs on the next
                // loop pass.
                if (RomUtils.isVivoRom()) {
                    handler.sendEmptyMessageDelayed(HANDLER_DETECT_PERMISSION, 1000);
                } else {
                    handler.sendEmptyMessage(HANDLER_DETECT_PERMISSION);
                }
            }
                break;
            case ACTION_KILL: // 退出服务
                stopSelf();
                break;
            default:
                break;
        }
        // START_STICKY asks the system to recreate the service after a kill, which is what
        // produces the null intent handled above.
        return Service.START_STICKY;
    }

    private void startForegroundNotification() {
        // Without app info no notification is posted and startForeground is never called.
        if (ChandaoBugManager.mAppInfo == null) return;
        // 创建通知渠道
        createNotificationChannel();
        String title = ChandaoBugManager.mAppInfo.getAppName();
        String content = ChandaoBugManager.mAppInfo.getDes();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), TAG)
                .setSmallIcon(R.drawable.zt_logo)
                .setLargeIcon(((BitmapDrawable) getResources().getDrawable(R.drawable.zt_logo)).getBitmap())
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        Intent intent = createIntent(getBaseContext());
        // SDK levels above R, that is Android 12 and later, require an explicit mutability flag on
        // a PendingIntent.
        int flag = Build.VERSION.SDK_INT > Build.VERSION_CODES.R ? PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_CANCEL_CURRENT;
        builder.setContentIntent(PendingIntent.getActivity(getBaseContext(), 0, intent, flag))
                .setAutoCancel(true);
        Notification notification = builder.build();
        //把服务设置为前台,传入的id不能为0
        startForeground(MANAGER_NOTIFICATION_ID, notification);
    }

    /**
     * 创建通知渠道
     */
    private void createNotificationChannel() {
        // 通知渠道的名字
        CharSequence name = "调试通知";
        // 通知渠道的描述
        String description = "调试通知";
        // 通知渠道的重要程度
        int importance = NotificationManager.IMPORTANCE_DEFAULT;

        // Notification channels exist only from API 26; on older versions the builder's channel id
        // is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is TAG, the same id passed to the notification builder, so the
            // notification lands in this channel.
            NotificationChannel channel = new NotificationChannel(TAG, name, importance);
            channel.setDescription(description);
            channel.setShowBadge(false);
            // 将通知渠道注册到系统中
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

    }

    private Intent createIntent(Context context) {
        return new Intent();
    }

    public static final int HANDLER_DETECT_PERMISSION = 0x2001;
    private ChandaoFloatView floatView;
    /**
     * Each HANDLER_DETECT_PERMISSION message re-posts itself every 500 ms until permission is
     * granted. For example, with permission denied on a non-vivo device, checks run at 0, 500 and
     * 1000 ms and continue until a check succeeds.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HANDLER_DETECT_PERMISSION) {
                if (ChandaoBugManager.checkPermission(getApplicationContext())) {
                    // On vivo a successful check while the app is in the foreground is not
                    // accepted, so polling continues until the app leaves the foreground.
                    if (RomUtils.isVivoRom() && AppUtils.isAppForeground()) {
                        // vivo 机型且 App 在前台时，继续循环检查
                        Log.e(TAG, "悬浮窗权限检查成功，但App处于前台状态，特殊机型会允许App获取权限，特殊机型就是指Vivo这个沙雕");
                        handler.sendEmptyMessageDelayed(HANDLER_DETECT_PERMISSION, 500);
                    } else {
                        // Also clears copies queued when ACTION_CHECK_PERMISSION_AND_TRY_ADD was
                        // sent several times.
                        handler.removeMessages(HANDLER_DETECT_PERMISSION);
                        Log.e(TAG, "悬浮窗权限检查成功");
                    }
                } else { // 如果无权限，则循环检查
                    Log.e(TAG, "悬浮窗权限检查失败");
                    handler.sendEmptyMessageDelayed(HANDLER_DETECT_PERMISSION, 500);
                }
            }
        }
    };

    private void showFloatView() {
        // One view is created lazily per service instance and reused by later show requests.
        if (floatView == null) {
            floatView = new ChandaoFloatView(this);
        }
        floatView.show();
        showFloat = true;
        LogUtitls.i("禅道小球开启");
    }

}
