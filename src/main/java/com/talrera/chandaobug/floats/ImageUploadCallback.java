/*
 * Turns the reply of a screenshot upload into a short toast. The network layer calls onFailure
 * with the exception, or onSuccess with the raw body. onSuccess parses the body as a JSON map and
 * picks a message by its "error" and "result" keys. onSuccessResponse does nothing.
 */
package com.talrera.chandaobug.floats;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.talrera.chandaobug.net.BaseCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

class ImageUploadCallback implements BaseCallback {
    ImageUploadCallback() {
    }

    @Override
    public void onFailure(Call call, Exception e) {
        // Only the exception text is shown; the Call is not used.
        ToastUtils.showShort(e.getMessage());
    }

    @Override
    public void onSuccess(int viewType, String data, boolean breaks) {
        try {
            // Any parse error, or a missing "url" or "message" key, throws and is reported by the
            // catch block below.
            Map result = JSON.parseObject(data, Map.class);
            Object _error = result.get("error");
            Object _success = result.get("result");
            // An "error" value of "0" means success and is checked before "result". A body holding
            // both keys is reported as an upload success.
            if (_error != null && TextUtils.equals(_error.toString(), "0")) {
                ToastUtils.showShort("图片上传成功，path:" + result.get("url").toString());
            } else if (_success != null && TextUtils.equals(_success.toString(), "fail")) {
                ToastUtils.showShort(result.get("message").toString());
            } else if (_success != null && TextUtils.equals(_success.toString(), "false")) {
                ToastUtils.showShort(result.get("message").toString());
            } else {
                // Any other shape is shown whole, for longer, so it can be read. An example is an
                // "error" other than "0" with no "result".
                ToastUtils.showLong("其他类型，data:" + data);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("异常，msg:" + e.getMessage());
        }
    }

    /**
     * Left empty because this callback needs only the body string.
     */
    @Override
    public void onSuccessResponse(int viewType, Response e) {
    }
}
