/*
 * Process-wide manager for a Tencent TRTC voice room with background music. joinChannel asks for
 * the microphone permission and, when it is granted, joinRoom creates the shared TRTCCloud, sets
 * volumes and mixing, starts the microphone and enters the room as anchor, then attaches itself to
 * the activity's lifecycle. The trtcCloud and audioEffectManager fields set there are shared by
 * the mute and music methods: muteSelfMic needs a joined room, and the other audio methods do
 * nothing before the first join. exitRoom, also reached from the activity's ON_DESTROY, stops
 * music and capture, leaves the room and destroys the shared SDK instance. Background music plays
 * under id 0 and the press sound under id 1, so both can sound at once.
 */
package com.dorsavik.mnshop.moudle.agora;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.talrera.compose.util.LUtils;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;
import com.dorsavik.mnshop.base.App;
import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class TencentAgoraManager implements LifecycleObserver {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile TencentAgoraManager instance;
    /**
     * Taken from trtcCloud in joinRoom; every music method checks it for null, so music calls made
     * before the first join are ignored.
     */
    private TXAudioEffectManager audioEffectManager;
    /**
     * Set in joinRoom and cleared in exitRoom; muteSelfMic uses it without a null check, so it may
     * only be called while a room is joined.
     */
    private TRTCCloud trtcCloud;

    //坚持的音乐id
    private int musicId = 0;
    //坚持后音效id
    private int pressMusicId = 1;
    //坚持的音乐是否被播放
    private boolean musicPlaying = false;

    public static TencentAgoraManager getInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from creating two managers.
        if (instance == null) {
            synchronized (TencentAgoraManager.class) {
                if (instance == null) instance = new TencentAgoraManager();
            }
        }
        return instance;
    }

    public interface JoinListener {
        void joinSuccess();
        void joinFail();
    }

    /**
     * Stops the looping background music only if playMusic started it, then stops capture, leaves
     * the room and detaches the listener; destroySharedInstance runs even when no room was ever
     * joined.
     */
    public void exitRoom() {
        if (audioEffectManager != null) {
            if (musicPlaying)
                audioEffectManager.stopPlayMusic(musicId);
        }
        if (trtcCloud != null) {
            trtcCloud.stopLocalAudio();
            trtcCloud.exitRoom();
            trtcCloud.setListener(null);
        }
        trtcCloud = null;
        TRTCCloud.destroySharedInstance();
    }

    /**
     * JoinListener reports only the permission outcome: joinSuccess fires as soon as joinRoom has
     * sent the enter request, so whether the room was really entered arrives through the
     * TRTCCloudListener.
     */
    public void joinChannel(final FragmentActivity activity, final String roomId, final String streamName, final TRTCCloudListener listener, final String userSig, final JoinListener callback) {
        // 申请麦克风权限
        XXPermissions.with(activity).permission("android.permission.RECORD_AUDIO").request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // all is false when only part of the request was granted, and that case is handled
                // the same way as a denial.
                if (all) {
                    joinRoom(activity, listener, roomId, streamName, userSig);
                    callback.joinSuccess();
                } else {
                    ToastUtil.show("麦克风权限获取失败，无法使用连麦功能！");
                    callback.joinFail();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                ToastUtil.show("麦克风权限获取失败，无法使用连麦功能！");
                callback.joinFail();
            }
        });
    }

    /**
     * Muting switches to the audience role and stops capture, so the user stops publishing audio
     * altogether; unmuting returns to anchor and restarts capture with the same argument joinRoom
     * uses.
     */
    public void muteSelfMic(boolean mute) {
        if (mute) {  //静音，切换角色为观众
            trtcCloud.switchRole(TRTCCloudDef.TRTCRoleAudience);
            trtcCloud.stopLocalAudio();
        } else {
            trtcCloud.switchRole(TRTCCloudDef.TRTCRoleAnchor);
            trtcCloud.startLocalAudio(3);
        }
    }

    /**
     * 静音相关人员的麦克风
     *
     * @param userId 相关人员的id
     * @param mute   是否静音
     */
    public void muteUserMic(String userId, boolean mute) {
        // Affects only what this client hears from that user; the call is skipped when no room has
        // been joined.
        if (trtcCloud != null) trtcCloud.muteRemoteAudio(userId, mute);
    }


    /**
     * Plays a short asset sound on this device only; stopping pressMusicId first makes a quick
     * repeat restart the sound, and the background music keeps playing because it uses a different
     * id.
     */
    public void playPressMusic(Context context, String url) {
       if (audioEffectManager != null) {
            //停止正在播放音效id
            audioEffectManager.stopPlayMusic(pressMusicId);
           String filePath = getAssetsCacheFile(context, url);
           TXAudioEffectManager.AudioMusicParam musicParamZd = new TXAudioEffectManager.AudioMusicParam(musicId, filePath);
            //不推送到远端
            musicParamZd.publish = false;
            //设置音效id
            musicParamZd.id = pressMusicId;
            //开始播放本地的音效
            audioEffectManager.startPlayMusic(musicParamZd);
        }
    }

    /**
     * Copies the asset named fileName into the app cache directory under the same name,
     * overwriting any earlier copy, so that a file path can be handed to the audio effect manager.
     * On an IOException the stack trace is printed and the path is still returned, though the file
     * may then be absent or incomplete; the nested finally blocks close both streams in that case
     * as well.
     */
    public String getAssetsCacheFile(Context context, String fileName) {
        File cacheFile = new File(context.getCacheDir(), fileName);
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            try {
                FileOutputStream outputStream = new FileOutputStream(cacheFile);
                try {
                    byte[] buf = new byte[1024];
                    int len;
                    // read returns -1 at the end of the asset, which ends the loop after the last
                    // chunk of up to 1024 bytes.
                    while ((len = inputStream.read(buf)) > 0) {
                        outputStream.write(buf, 0, len);
                    }
                } finally {
                    outputStream.close();
                }
            } finally {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cacheFile.getAbsolutePath();
    }

    /**
     * Order matters: the listener is set before enterRoom so the enter result reaches it, and the
     * effect manager is fetched before any music call can use it. App.myAccount and its data must
     * already be set, because the user id is read from them.
     */
    private void joinRoom(FragmentActivity activity, final TRTCCloudListener listener, final String strRoomId, final String streamName, final String userSig) {
        TRTCCloudDef.TRTCParams trtcParams;
        trtcCloud = TRTCCloud.sharedInstance(App.mContext.getApplicationContext());
        trtcCloud.setListener(listener);
        audioEffectManager = trtcCloud.getAudioEffectManager();
        //设置背景音乐的音量
        audioEffectManager.setAllMusicVolume(100);
        //设置麦克风音量大小
        audioEffectManager.setVoiceCaptureVolume(120);

        trtcParams = new TRTCCloudDef.TRTCParams();
        // The app id comes from the activity's meta-data; when that value is empty the default is
        // kept, and Integer.parseInt throws NumberFormatException if it is not a whole number.
        if (!TextUtils.isEmpty(LUtils.getMetaValue(activity, "AGORA_APPID"))) {
            trtcParams.sdkAppId = Integer.parseInt(LUtils.getMetaValue(activity, "AGORA_APPID"));
        }
        trtcParams.userId = App.myAccount.data.userId;
        trtcParams.strRoomId = strRoomId;
        trtcParams.role = TRTCCloudDef.TRTCRoleAnchor;
        trtcParams.userSig = userSig;
            //设置流id
            trtcParams.streamId = streamName + "_audio";
            // With the stream id set above, streamName "room42" becomes "room42_audio"; the mixed
            // stream is configured for 48000 Hz, 64 kbps, two-channel audio.
            TRTCCloudDef.TRTCTranscodingConfig transcodingConfig = new TRTCCloudDef.TRTCTranscodingConfig();
            transcodingConfig.audioSampleRate = 48000;
            transcodingConfig.audioBitrate = 64;
            transcodingConfig.audioChannels = 2;
            transcodingConfig.mode = 2;
            trtcCloud.setMixTranscodingConfig(transcodingConfig);
        // Volume reports arrive every 1000 ms through the listener passed in.
        trtcCloud.enableAudioVolumeEvaluation(1000, true);
        trtcCloud.startLocalAudio(3);

        // Entering is asynchronous; its outcome goes to the listener set above.
        trtcCloud.enterRoom(trtcParams, 3);
        // Observing the activity's lifecycle makes onDestroy leave the room when that activity is
        // destroyed.
        activity.getLifecycle().addObserver(this);
    }

    /**
     * 播放音乐（背景音效）
     */
    public void playMusic(Context contextw) {
        // Restarts the looped track from the beginning, stopping the earlier playback first if it
        // is flagged as playing; publish is true, so remote users hear the track as well.
        if (audioEffectManager != null) {
            //停止正在播放的音乐
            if (musicPlaying) audioEffectManager.stopPlayMusic(musicId);
            //本地音乐地址(添加背景音乐必须是本地音频地址)
            String filePath = getAssetsCacheFile(contextw, "xcbjyy.mp3");
            TXAudioEffectManager.AudioMusicParam musicParam = new TXAudioEffectManager.AudioMusicParam(musicId, filePath);
            //推送到远端
            musicParam.publish = true;
            //数值为重复播放的次数
            musicParam.loopCount = Integer.MAX_VALUE;
            //设置音效id
            musicParam.id = musicId;
            //开始播放音效
            audioEffectManager.startPlayMusic(musicParam);
            // Lets pause, resume and exitRoom act only on music that has actually been started.
            musicPlaying = true;
        }
    }
    /**
     * Pause and resume are both no-ops until playMusic has run at least once.
     */
    public void pausePlayMusic() {
        if (audioEffectManager != null) {
            if (musicPlaying) audioEffectManager.pausePlayMusic(musicId);
        }
    }

    public void resumePlayMusic() {
        if (audioEffectManager != null) {
            if (musicPlaying) audioEffectManager.resumePlayMusic(musicId);
        }
    }

    /**
     * Runs when the activity registered in joinRoom reaches ON_DESTROY.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        exitRoom();
        LogUtil.d("TencentAgoraManager--onDestroy->离开频道");
    }
}
