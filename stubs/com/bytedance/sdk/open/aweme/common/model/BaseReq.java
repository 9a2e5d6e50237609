/*
 * One public field, no validation.
 */
package com.bytedance.sdk.open.aweme.common.model;

/**
 * Stand-in for the Douyin open SDK (not served): base of the requests; callerLocalEntry names the
 * activity that gets Douyin's reply.
 */
public abstract class BaseReq {
    public String callerLocalEntry;
}
