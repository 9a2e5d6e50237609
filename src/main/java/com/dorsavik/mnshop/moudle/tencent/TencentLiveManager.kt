/*
 * Holds one shared TRTC client for the app and ties its lifetime to a fragment's lifecycle. init
 * creates the client and registers this object as an observer of the fragment. When a signature is
 * given, init also builds a listener and joins the room. If a client still exists, init retries
 * every second through the fragment's handler. leaveChannel exits the room but keeps the client,
 * so the retry keeps waiting. The fragment's destroy event releases everything and clears the
 * reference, which lets a pending init proceed.
 */
package com.dorsavik.mnshop.moudle.tencent

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.talrera.compose.util.LogUtil
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.moudle.room.WaWaFragment
import com.tencent.liteav.audio.TXAudioEffectManager
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object TencentLiveManager : LifecycleObserver {
    private var joinSuccess = false
    private var trtcCloud: TRTCCloud? = null
    private var audioEffectManager: TXAudioEffectManager? = null
    private var cloudImplListener: TRTCCloudImplListener? = null
    /**
     * Copies the named asset into the cache directory under the same name and returns its absolute
     * path. On an IOException the trace is printed and the path is still returned, though the file
     * may be missing or partial.
     */
    private fun getAssetsCacheFile(fileName: String): String {
        val cacheFile = File(App.mContext.cacheDir, fileName)
        try {
            App.mContext.assets.open(fileName).use { inputStream ->
                FileOutputStream(cacheFile).use { outputStream ->
                    val buf = ByteArray(1024)
                    var len: Int
                    // read returns -1 at end of stream, which ends the loop; each chunk of up to
                    // 1024 bytes is written with its actual length.
                    while (inputStream.read(buf).also { len = it } > 0) {
                        outputStream.write(buf, 0, len)
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return cacheFile.absolutePath
    }

    fun init(
        fragment: Fragment,
        roomId: String,
        user_sig: String?,
        appId: String
    ) {
        LogUtil.d("腾讯 TencentLiveManager init")
        // The cast to WaWaFragment throws for any other fragment type.
        if (trtcCloud != null) {
            (fragment as WaWaFragment).handler.postDelayed(
                { init(fragment, roomId, user_sig, appId) },
                1000
            )
            return
        }
        trtcCloud = TRTCCloud.sharedInstance(App.mContext.applicationContext)
        audioEffectManager = trtcCloud?.audioEffectManager
        fragment.lifecycle.addObserver(this)
        // Without a signature the client and observer are set up, but no listener is created and
        // no room is joined.
        if (!user_sig.isNullOrEmpty()) {
            // The fragment must also implement MyTRTCListener or this cast throws.
            cloudImplListener = TRTCCloudImplListener(fragment.activity, fragment as MyTRTCListener)
            joinRoom(roomId, user_sig, appId)
        }
    }

    /**
     * True only while a client exists and between joinRoom and a leave.
     */
    val isJoinSuccess: Boolean
        get() = trtcCloud != null && joinSuccess

    fun joinRoom(roomId: String, sign: String, appId: String) {
        trtcCloud?.addListener(cloudImplListener)
        val param = TRTCCloudDef.TRTCParams()
        // The app id must be numeric, or toInt throws NumberFormatException.
        param.sdkAppId = appId.toInt()
        param.userId = Account.curUid()
        param.strRoomId = roomId
        param.userSig = sign
        param.role = 20
        // Local audio and big-stream video are muted before entering, so this client sends
        // neither.
        trtcCloud?.muteLocalAudio(true)
        trtcCloud?.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG,true)
        trtcCloud?.enterRoom(param, 1)
        // Set right after enterRoom is called, not when a callback confirms the entry.
        joinSuccess = true
    }

    private fun leaveRoom() {
        stopMusic()
        // The exit steps run only when init created a listener.
        if (cloudImplListener != null) {
            joinSuccess = false
            trtcCloud?.stopLocalAudio()
            trtcCloud?.exitRoom()
            cloudImplListener?.removeListener()
        }
        trtcCloud?.setListener(null)
        // Clearing the reference is what lets a retrying init go ahead.
        trtcCloud = null
        TRTCCloud.destroySharedInstance()
    }

    fun leaveChannel(uid: String) {
        joinSuccess = false
        LogUtil.dx("腾讯直播：离开频道")
        removeLiveVideoWhenOffline(uid)
        trtcCloud?.stopLocalAudio()
        trtcCloud?.exitRoom()
        trtcCloud?.setListener(null)
    }

    fun addAnchorVideo(uid: String?, view: TXCloudVideoView?) {
        LogUtil.dx("腾讯直播：加载主播视图")
        trtcCloud?.startRemoteView(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, view)
    }

    private fun removeLiveVideoWhenOffline(uid: String) {
        trtcCloud?.stopRemoteView(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG)
    }

    //播放assets中的音乐
    fun playMusic(fileName: String?) {
        // Every track uses id 0, so any track already playing stops before the new one starts.
        audioEffectManager?.stopPlayMusic(0)
        // A null file name throws here.
        val musicPath = getAssetsCacheFile(fileName!!)
        val music = TXAudioEffectManager.AudioMusicParam(0, musicPath)
        //如果需要在本地和云端混流中播放，则必须设置为true；否则，只有本地可以听到，云端旁路直播不会有声音
        music.publish = false
        // Sets the local playout volume of track 0 to 80.
        audioEffectManager?.setMusicPlayoutVolume(0, 80)
        audioEffectManager?.startPlayMusic(music)
    }

    private fun stopMusic() {
        audioEffectManager?.stopPlayMusic(0)
    }

    /**
     * Runs when the observed fragment reaches ON_DESTROY.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        leaveRoom()
        LogUtil.dx("腾讯直播：退出房间，离开频道")
    }
}
