/*
 * Shared status codes: HTTP 200 for success, and -1 for a request that got no HTTP response at
 * all.
 */
package com.dorsavik.mnshop.net;

public class NetRequest {

    public static final int SUCCESS_CODE = 200;
    public static final int CLIENT_ERROR_CODE = -1;

}
