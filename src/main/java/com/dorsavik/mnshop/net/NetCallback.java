/*
 * Bridges a Retrofit Callback to a BaseCallBack, turning each outcome into one onResult call with
 * a body and a code.
 */
package com.dorsavik.mnshop.net;

import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetCallback<T> implements Callback<T> {

    private BaseCallBack<T> callback;

    public NetCallback(BaseCallBack<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        try {
            // Transport failures report a null body with CLIENT_ERROR_CODE, so callers can tell
            // them apart from HTTP codes; an exception thrown by the callback is caught, so the
            // log and toast below still run.
            callback.onResult(null, NetRequest.CLIENT_ERROR_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.e("请求异常：" + t.getMessage());
        ToastUtil.show("网络不给力");
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            // HTTP errors also land here: Retrofit gives a null body for non-2xx responses, and
            // code carries the HTTP status, so callers must check both.
            callback.onResult(response.body(), response.code());
        } catch (Exception e) {
            LogUtil.e(String.format("onResult url=%s 异常：%s", call.request().url().url().toString(), e.getMessage()));
            e.printStackTrace();
        }
    }
}
