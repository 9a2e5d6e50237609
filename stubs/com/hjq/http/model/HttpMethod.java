// Stand-in for EasyHttp's model.HttpMethod (com.github.getActivity:EasyHttp, not served): request methods.
package com.hjq.http.model;

/**
 * This stub has only GET and POST, while EasyHttp also lists PUT, DELETE and other methods.
 */
public enum HttpMethod {
    GET,
    POST
}
