/*
 * Callback contract for BaseOkhttp requests. On success, onSuccessResponse gets the raw Response
 * first, then onSuccess gets the body text.
 */
package com.talrera.chandaobug.net;

import okhttp3.Call;
import okhttp3.Response;

/**
 * BaseOkhttp 的请求回调，都在主线程回调
 */
public interface BaseCallback {

    void onFailure(Call call, Exception e);

    /**
     * @param viewType HTTP 状态码
     * @param data     返回的内容（getZentaosid 时为 zentaosid）
     * @param breaks   是否中断后续处理
     */
    void onSuccess(int viewType, String data, boolean breaks);

    void onSuccessResponse(int viewType, Response e);
}
