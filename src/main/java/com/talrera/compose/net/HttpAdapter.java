/*
 * Gives OnHttpListener a base class whose callbacks can be overridden one at a time: start, end
 * and cached success go to HttpListenerHelper, and an untyped success is narrowed to a String.
 */
package com.talrera.compose.net;

import com.hjq.http.listener.OnHttpListener;

import listeners.HttpListenerHelper;

import okhttp3.Call;

import org.jetbrains.annotations.Nullable;

public class HttpAdapter implements OnHttpListener {

    @Override
    public void onHttpStart(Call call) {
        HttpListenerHelper.onHttpStart(this, call);
    }

    @Override
    public void onHttpSuccess(Object result) {
        // The cast throws ClassCastException for a non-String result; a null result passes through
        // as null.
        onHttpSuccess((String) result);
    }

    public void onHttpSuccess(@Nullable String data) {

    }

    @Override
    public void onHttpSuccess(Object result, boolean cache) {
        HttpListenerHelper.onHttpSuccess(this, result, cache);
    }

    @Override
    public void onHttpEnd(Call call) {
        HttpListenerHelper.onHttpEnd(this, call);
    }

    @Override
    public void onHttpFail(@Nullable Throwable throwable) {

    }
}
