/*
 * Contract that ComposeManager.injectIM calls to register the IM client with its server, handler
 * class and user class.
 */
package com.talrera.compose.im;

import android.content.Context;

import com.google.protobuf.MessageLite;

/**
 * IM 服务
 */
public interface IIMService {
    void registerIM(Context context, String imServer, int imPort, String imMsgHandlerClass, String imUserClass, MessageLite message);
}
