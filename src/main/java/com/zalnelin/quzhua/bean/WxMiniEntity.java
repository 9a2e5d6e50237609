/*
 * Holds an error message and an integer payment return status.
 */
package com.zalnelin.quzhua.bean;

public class WxMiniEntity {
    public String errmsg;
    public int payReturnStatus;

}
