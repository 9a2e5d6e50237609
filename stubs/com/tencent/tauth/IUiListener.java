package com.tencent.tauth;

/** Stand-in for the QQ open SDK's (not served) answer listener: the reply (a JSONObject), or the user cancelled. */
public interface IUiListener {
    /**
     * The QQ SDK's listener also has onError for a failed request; this stub has no way to report
     * one.
     */
    void onComplete(Object response);

    void onCancel();
}
