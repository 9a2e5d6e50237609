// Stand-in for EasyHttp's config.IRequestBodyStrategy (com.github.getActivity:EasyHttp, not served): how parameters go into a request body.
package com.hjq.http.config;

/**
 * This interface is empty in this stub, while EasyHttp's declares the methods that build the body.
 */
public interface IRequestBodyStrategy {
}
