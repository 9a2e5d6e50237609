// Stand-in for EasyHttp's EasyHttp (com.github.getActivity:EasyHttp, not served): the entry points, a GET request and a download, both on the served OkHttp.
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.DownloadRequest;
import com.hjq.http.request.GetRequest;

/**
 * Only get and download exist in this stub; EasyHttp also offers post, put, delete and more.
 */
public final class EasyHttp {
    private EasyHttp() {
    }

    public static GetRequest get(LifecycleOwner lifecycleOwner) {
        return new GetRequest(lifecycleOwner);
    }

    public static DownloadRequest download(LifecycleOwner lifecycleOwner) {
        return new DownloadRequest(lifecycleOwner);
    }
}
