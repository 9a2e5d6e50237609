/*
 * Measures how fast data is being received and logs it with a quality label and the network type.
 * startShowNetSpeed takes a baseline on a pool thread and schedules timerTask to run every second
 * after a one-second delay. Each tick runs updateNetSpeed, which compares the current received
 * total with the previous tick and writes one line through LogUtil.dx. stopCheckNetSpeed ends the
 * ticks.
 */
package com.dorsavik.mnshop.util;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;

import com.talrera.compose.util.LogUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Logs receive speed once per second. Both constructors create the thread pool used by
 * startShowNetSpeed.
 */
public class NetWorkSpeedUtils {
    private Context context;
    private Handler handler;
    private ExecutorService threadPool;
    private long lastRxKb = 0;
    private long lastTimeMillis = 0l;

    private Timer timer;
    TimerTask timerTask = new TimerTask() {

        @Override
        public void run() {
            updateNetSpeed();
        }

    };

    public NetWorkSpeedUtils(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        threadPool = Executors.newCachedThreadPool();
    }

    // 获取网络下载总流量
    private long getTotalRxKb() {
        // Returns 0 when the counter for this app's uid is UNSUPPORTED; otherwise it returns the
        // whole device's received bytes, not only this app's, in whole kilobytes.
        return TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0
                : (TrafficStats.getTotalRxBytes() / 1024);
    }

    private void updateNetSpeed() {
        long nowTatolKB = getTotalRxKb();

        long nowTimeMillis = System.currentTimeMillis();

        // speed and speed1 are the quotient and remainder of KB times 1000 over the elapsed ms,
        // and the remainder is appended as decimal digits. For example, 150 KB in 1000 ms gives
        // 150.0, and 3 KB in 1001 ms gives 2 and 998, read as 2.998.
        long speed = ((nowTatolKB - lastRxKb) * 1000 / (nowTimeMillis - lastTimeMillis));

        long speed1 = ((nowTatolKB - lastRxKb) * 1000 % (nowTimeMillis - lastTimeMillis));

        lastTimeMillis = nowTimeMillis;
        lastRxKb = nowTatolKB;
        float realSp = Float.parseFloat(speed + "." + speed1);
        String describe;
        String speedS = ">>>实时网速为" + realSp + "kb/s";
        // Labels read poor up to 20, fair up to 50, good up to 100, and excellent above 100.
        if (realSp <= 20) {
            describe = "差" + speedS;
        } else if (realSp <= 50) {
            describe = "一般" + speedS;
        } else if (realSp <= 100) {
            describe = "良好" + speedS;
        } else if (realSp > 100) {
            describe = "优" + speedS;
        } else {
            describe = "差" + speedS;
        }
        String netType;
        int networkType = AppUtils.getNetWorkType(context);
        // Codes from AppUtils.getNetWorkType: 1 is 4G, 2 is 3G, 3 is 2G, 4 is no network and -1 is
        // an error; every other value is reported as wifi.
        switch (networkType) {
            case 1:
                netType = "当前网络为4G网络,网络状态为：";
                break;
            case 2:
                netType = "当前网络为3G网络,网络状态为：";
                break;
            case 3:
                netType = "当前网络为2G网络,网络状态为：";
                break;
            case 4:
                netType = "当前没有网络,网络状态为：";
                break;
            case -1:
                netType = "当前网络错误,网络状态为：";
                break;
            default:
                netType = "当前网络为wifi,网络状态为：";
                break;
        }
        LogUtil.dx(netType + describe);
    }

    public static NetWorkSpeedUtils newInstance(Context context) {
        return new NetWorkSpeedUtils(context);
    }

    public NetWorkSpeedUtils(Context context) {
        this.context = context;
        if (null == threadPool) {
            threadPool = Executors.newCachedThreadPool();
        }
    }

    public void startShowNetSpeed() {
        threadPool.submit(new Runnable() {

            @Override
            public void run() {
                lastRxKb = getTotalRxKb();
                lastTimeMillis = System.currentTimeMillis();
                timer = new Timer();
                // timerTask is one shared instance, and Timer rejects a task that was already
                // scheduled or cancelled, so start can succeed only once per instance.
                timer.schedule(timerTask, 1000, 1000);

            }
        });
    }

    public void stopCheckNetSpeed() {
        if (null != timer) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

}
