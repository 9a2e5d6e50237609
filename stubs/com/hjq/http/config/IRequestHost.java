// Stand-in for EasyHttp's config.IRequestHost (com.github.getActivity:EasyHttp, not served): the host a request or server goes to.
package com.hjq.http.config;

import androidx.annotation.NonNull;

public interface IRequestHost {
    @NonNull
    String getHost();
}
