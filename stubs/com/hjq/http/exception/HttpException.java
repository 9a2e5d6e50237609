// Stand-in for EasyHttp's exception.HttpException (com.github.getActivity:EasyHttp, not served): the failure reported to listeners.
package com.hjq.http.exception;

public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
