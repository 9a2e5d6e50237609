// Stand-in for EasyHttp's listener.OnUpdateListener (com.github.getActivity:EasyHttp, not served): the callbacks of an upload.
package com.hjq.http.listener;

import okhttp3.Call;

public interface OnUpdateListener<T> {
    void onUpdateStart(Call call);

    void onUpdateSuccess(T result);

    void onUpdateFail(Throwable throwable);

    void onUpdateEnd(Call call);
}
