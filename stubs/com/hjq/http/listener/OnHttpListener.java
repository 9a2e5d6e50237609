// Stand-in for EasyHttp's listener.OnHttpListener (com.github.getActivity:EasyHttp, not served): the result callbacks of a request, run on the main thread.
package com.hjq.http.listener;

import okhttp3.Call;

public interface OnHttpListener<T> {
    default void onHttpStart(Call call) {
    }

    void onHttpSuccess(T result);

    default void onHttpSuccess(T result, boolean cache) {
        onHttpSuccess(result);
    }

    void onHttpFail(Throwable throwable);

    default void onHttpEnd(Call call) {
    }
}
