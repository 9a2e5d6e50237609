/*
 * Plain holder for an access token, an open id, a result code and an error message.
 */
package com.zalnelin.quzhua.bean;

public class KsOpenIdInfo {

    public String access_token;
    public int result;
    public String error_msg;
    public String open_id;
}
