// Stand-in for com.tencent.live2.impl.V2TXLivePlayerImpl (LiteAV, served but it needs native code, so it
// stays off the class path): a player that fetches nothing. startLivePlay marks it playing and reports, on
// the main looper and in order, connected, video loading, video playing and audio playing; its render
// view shows a solid colour until stopPlay or pauseVideo.
package com.tencent.live2.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

public class V2TXLivePlayerImpl extends V2TXLivePlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Object> properties = new HashMap<>();
    private V2TXLivePlayerObserver observer;
    private TXCloudVideoView renderView;
    private String url;
    private boolean playing;
    private boolean videoPaused;
    private boolean audioPaused;
    /** Counts plays, so callbacks of a stopped play are dropped. */
    private int session;

    public V2TXLivePlayerImpl(Context context) {
    }

    @Override
    public void setObserver(V2TXLivePlayerObserver observer) {
        this.observer = observer;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        if (renderView != null && renderView != view) renderView.showStream(false);
        renderView = view;
        if (renderView != null && playing && !videoPaused) renderView.showStream(true);
        return 0;
    }

    @Override
    public int setProperty(String key, Object value) {
        // The value is kept in the map and never applied, unlike LiteAV's player, which acts on
        // the property.
        properties.put(key, value);
        return 0;
    }

    @Override
    public int startLivePlay(String url) {
        if (TextUtils.isEmpty(url)) return -2;
        this.url = url;
        playing = true;
        videoPaused = false;
        audioPaused = false;
        final int mine = ++session;
        if (renderView != null) renderView.showStream(true);
        main.post(() -> {
            V2TXLivePlayerObserver o = observer;
            if (o == null || mine != session) return;
            o.onConnected(this, new Bundle());
            o.onVideoLoading(this, new Bundle());
            o.onVideoPlaying(this, true, new Bundle());
            o.onAudioPlaying(this, true, new Bundle());
        });
        return 0;
    }

    @Override
    public int stopPlay() {
        session++;
        playing = false;
        url = null;
        if (renderView != null) renderView.showStream(false);
        return 0;
    }

    @Override
    public int isPlaying() {
        return playing ? 1 : 0;
    }

    @Override
    public int pauseVideo() {
        videoPaused = true;
        if (renderView != null) renderView.showStream(false);
        return 0;
    }

    @Override
    public int resumeVideo() {
        videoPaused = false;
        if (renderView != null && playing) renderView.showStream(true);
        return 0;
    }

    @Override
    public int pauseAudio() {
        audioPaused = true;
        return 0;
    }

    @Override
    public int resumeAudio() {
        audioPaused = false;
        return 0;
    }
}
