// Stand-in for com.tencent.trtc.TRTCCloud (LiteAV TRTC, served but it needs native code, so it stays off the
// class path): a device and renderer that lets the code run. No network, audio or video: entering a room
// reports, on the main looper and in order, the entry, the room's anchor (the machine's camera: the user
// anchors names for the room, else the room's own id) coming in with video, and the first frame once a
// view shows it; a view that shows a remote user turns a solid colour. Exiting reports onExitRoom to the
// listeners set at that moment.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TRTCCloud {
    /** Who publishes in each room (room id to user id), as the machines' side sets it up. */
    public static final Map<String, String> anchors = new ConcurrentHashMap<>();

    private static TRTCCloud sharedInstance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<TRTCCloudListener> listeners = new ArrayList<>();
    private final TXAudioEffectManager audioEffectManager = new TXAudioEffectManager();
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    private final Map<String, Boolean> remoteAudioMuted = new HashMap<>();
    private TRTCCloudDef.TRTCParams roomParams;
    private TRTCCloudDef.TRTCTranscodingConfig mixConfig;
    private int role;
    private boolean localAudioStarted;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private int volumeEvaluationInterval;

    protected TRTCCloud(Context context) {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sharedInstance == null) sharedInstance = new TRTCCloud(context);
        return sharedInstance;
    }

    public static synchronized void destroySharedInstance() {
        if (sharedInstance != null) {
            sharedInstance.listeners.clear();
            sharedInstance = null;
        }
    }

    public TXAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }

    public synchronized void setListener(TRTCCloudListener listener) {
        listeners.clear();
        if (listener != null) listeners.add(listener);
    }

    public synchronized void addListener(TRTCCloudListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        final List<TRTCCloudListener> to = snapshot();
        if (params == null || TextUtils.isEmpty(params.strRoomId) || TextUtils.isEmpty(params.userSig)) {
            main.post(() -> {
                // TRTC reports a specific negative error code for each failure; this stub always
                // reports -1.
                for (TRTCCloudListener l : to) l.onEnterRoom(-1);
            });
            return;
        }
        roomParams = params;
        role = params.role;
        final String anchor = anchors.containsKey(params.strRoomId) ? anchors.get(params.strRoomId) : params.strRoomId;
        main.post(() -> {
            // In TRTC a positive result is the time the entry took in milliseconds. This stub
            // always reports 100, whatever the room.
            for (TRTCCloudListener l : to) l.onEnterRoom(100);
            for (TRTCCloudListener l : to) l.onRemoteUserEnterRoom(anchor);
            for (TRTCCloudListener l : to) l.onUserVideoAvailable(anchor, true);
            for (TRTCCloudListener l : to) l.onUserAudioAvailable(anchor, true);
        });
    }

    public void exitRoom() {
        final List<TRTCCloudListener> to = snapshot();
        for (TXCloudVideoView view : remoteViews.values()) {
            if (view != null) view.showStream(false);
        }
        remoteViews.clear();
        localAudioStarted = false;
        roomParams = null;
        main.post(() -> {
            for (TRTCCloudListener l : to) l.onExitRoom(0);
        });
    }

    public void startRemoteView(final String userId, final int streamType, TXCloudVideoView view) {
        if (roomParams == null || userId == null) return;
        remoteViews.put(userId, view);
        if (view != null) {
            view.showStream(true);
            final List<TRTCCloudListener> to = snapshot();
            main.post(() -> {
                // The frame size is fixed at 720 by 1280 here; TRTC reports the size of the stream
                // actually received.
                for (TRTCCloudListener l : to) l.onFirstVideoFrame(userId, streamType, 720, 1280);
            });
        }
    }

    public void stopRemoteView(String userId, int streamType) {
        TXCloudVideoView view = remoteViews.remove(userId);
        if (view != null) view.showStream(false);
    }

    public void startLocalAudio(int quality) {
        // This only sets a flag; TRTC starts capturing from the microphone at the given quality.
        localAudioStarted = true;
    }

    public void stopLocalAudio() {
        localAudioStarted = false;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public void muteLocalVideo(int streamType, boolean mute) {
        localVideoMuted = mute;
    }

    public void muteRemoteAudio(String userId, boolean mute) {
        remoteAudioMuted.put(userId, mute);
    }

    public void switchRole(int role) {
        this.role = role;
    }

    public void setMixTranscodingConfig(TRTCCloudDef.TRTCTranscodingConfig config) {
        // The config is only kept and no stream is mixed, whereas TRTC starts mixing the room's
        // streams in the cloud.
        mixConfig = config;
    }

    public void enableAudioVolumeEvaluation(int interval, boolean enableVad) {
        // Only the interval is kept, and onUserVoiceVolume is never called; TRTC calls it at that
        // interval.
        volumeEvaluationInterval = interval;
    }

    private synchronized List<TRTCCloudListener> snapshot() {
        return new ArrayList<>(listeners);
    }
}
