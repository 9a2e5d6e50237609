/*
 * Subclasses decide type, success and cancel.
 */
package com.bytedance.sdk.open.aweme.common.model;

/**
 * Stand-in for the Douyin open SDK (not served): base of Douyin's replies.
 */
public abstract class BaseResp {
    public int errorCode;
    public String errorMsg;

    public abstract int getType();

    public abstract boolean isSuccess();

    public abstract boolean isCancel();
}
