// Stand-in for EasyHttp's config.IRequestLogStrategy (com.github.getActivity:EasyHttp, not served): where request logs go.
package com.hjq.http.config;

public interface IRequestLogStrategy {
    void printLog(String tag, String message);
}
