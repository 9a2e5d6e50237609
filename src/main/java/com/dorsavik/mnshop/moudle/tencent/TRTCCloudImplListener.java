/*
 * Adapts the TRTC SDK listener to the app. Room entry and exit, remote user arrivals and
 * departures, video availability and first-frame events are passed on to a MyTRTCListener, while
 * errors and network quality are only logged. The activity is held weakly, so this listener does
 * not keep it alive after it is gone. The forwarding target is held strongly until removeListener
 * clears it, after which the forwarding methods only run their super calls.
 */
package com.dorsavik.mnshop.moudle.tencent;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.talrera.compose.util.LogUtil;
import com.dorsavik.mnshop.bean.Account;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class TRTCCloudImplListener extends TRTCCloudListener {

    /**
     * Weak, so the SDK holding this listener does not pin the activity; onError reads it only to
     * skip logging once the activity has been collected.
     */
    private WeakReference<FragmentActivity> activityRef;
    /**
     * Nullable; every forwarding method checks it, so events that arrive after removeListener are
     * dropped.
     */
    private MyTRTCListener listener;

    public TRTCCloudImplListener(FragmentActivity activity, MyTRTCListener listener) {
        activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    @Override
    public void onEnterRoom(long result) {
        super.onEnterRoom(result);
        if (listener != null) {
            listener.onEnterRoom(result);
        }
    }

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        super.onError(errCode, errMsg, extraInfo);
        FragmentActivity activity = activityRef.get();
        if (activity != null) {
            // Logs the SDK's error message followed by its numeric code in brackets.
            LogUtil.dx("腾讯直播加载onError: " + errMsg + "[" + errCode + "]");
        }
    }

    @Override
    public void onExitRoom(int reason) {
        super.onExitRoom(reason);
        if (listener != null) {
            listener.onExitRoom(reason);
        }
    }

    @Override
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
        super.onFirstVideoFrame(userId, streamType, width, height);
        if (listener != null) {
            listener.onFirstVideoFrame(userId, streamType, width, height);
        }
    }

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
        super.onNetworkQuality(localQuality, remoteQuality);
        // Finds the remote quality entry whose userId equals the current account id, logs its
        // quality and stops at the first match; a null or empty list, or no match, logs nothing.
        if (remoteQuality != null && !remoteQuality.isEmpty()) {
            for (TRTCCloudDef.TRTCQuality trtcQuality : remoteQuality) {
                // TextUtils.equals treats two nulls as equal, so a null entry userId would match a
                // null current uid.
                if (TextUtils.equals(trtcQuality.userId, Account.curUid())) {
                    LogUtil.d("腾讯直播下行网络质量：" + trtcQuality.quality);
                    return;
                }
            }
        }
    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        super.onRemoteUserEnterRoom(userId);
        if (listener != null) {
            listener.onRemoteUserEnterRoom(userId);
        }
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        super.onRemoteUserLeaveRoom(userId, reason);
        if (listener != null) {
            listener.onRemoteUserLeaveRoom(userId, reason);
        }
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        super.onUserVideoAvailable(userId, available);
        if (listener != null) {
            listener.onUserVideoAvailable(userId, available);
        }
    }

    /**
     * Detaches the forwarding target; later SDK callbacks still run the super calls and logging
     * but reach no app code.
     */
    public void removeListener() {
        listener = null;
    }
}
