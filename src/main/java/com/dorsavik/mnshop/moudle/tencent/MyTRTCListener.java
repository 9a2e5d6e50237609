/*
 * Callback contract that carries room and video events from the TRTC real-time communication SDK
 * to app code, as a subset of the SDK's listener methods.
 */
package com.dorsavik.mnshop.moudle.tencent;

public interface MyTRTCListener {

    void onEnterRoom(long result);

    void onExitRoom(int reason);

    void onRemoteUserEnterRoom(String userId);

    void onRemoteUserLeaveRoom(String userId, int reason);

    void onUserVideoAvailable(String userId, boolean available);

    void onFirstVideoFrame(String userId, int streamType, int width, int height);
}
