/*
 * Carries an API result inside an HttpException, so a failure holds both its message and the
 * HttpData it was built with, which getHttpData returns.
 */
package com.talrera.compose.net;

import com.hjq.http.exception.HttpException;
import com.talrera.compose.bean.HttpData;

public final class ResultException extends HttpException {

    private final HttpData<?> mData;

    public ResultException(String message, HttpData<?> data) {
        super(message);
        mData = data;
    }

    public ResultException(String message, Throwable throwable, HttpData<?> data) {
        super(message, throwable);
        mData = data;
    }

    /**
     * API 结果
     */
    public HttpData<?> getHttpData() {
        return mData;
    }
}
