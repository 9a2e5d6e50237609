// Stand-in for EasyHttp's config.IRequestApi (com.github.getActivity:EasyHttp, not served): the path of a request; its fields are the parameters.
package com.hjq.http.config;

import androidx.annotation.NonNull;

public interface IRequestApi {
    @NonNull
    String getApi();
}
