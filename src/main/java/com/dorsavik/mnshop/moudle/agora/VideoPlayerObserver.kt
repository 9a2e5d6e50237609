/*
 * Receives Tencent live player callbacks for an audience stream. Only the audio-playing event is
 * overridden: it calls the base method, then logs that the audio stream was pulled.
 */
package com.dorsavik.mnshop.moudle.agora

import android.os.Bundle
import com.talrera.compose.util.LogUtil
import com.tencent.live2.V2TXLivePlayer
import com.tencent.live2.V2TXLivePlayerObserver

/**
 * describe :腾讯SDK 观众直播回调
 */
internal class VideoPlayerObserver : V2TXLivePlayerObserver() {
    override fun onAudioPlaying(player: V2TXLivePlayer, firstPlay: Boolean, extraInfo: Bundle) {
        super.onAudioPlaying(player, firstPlay, extraInfo)
        LogUtil.dx("腾讯直播：观众拉取音频流成功")
    }
}
