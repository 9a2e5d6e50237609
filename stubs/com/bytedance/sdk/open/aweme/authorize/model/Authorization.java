/*
 * Plain data holders: nothing checks scope or state, and the reply's type is fixed at 2.
 */
package com.bytedance.sdk.open.aweme.authorize.model;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

/**
 * Stand-in for the Douyin open SDK (not served): the sign-in (authorization) request and reply.
 */
public class Authorization {

    public static class Request extends BaseReq {
        public String scope;
        public String state;
    }

    /** errorCode 0 = granted (authCode set), -2 = cancelled by the user. */
    public static class Response extends BaseResp {
        public static final int TYPE = 2;
        public static final int OK = 0;
        public static final int CANCEL = -2;

        public String authCode;
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public boolean isSuccess() {
            return errorCode == OK;
        }

        @Override
        public boolean isCancel() {
            return errorCode == CANCEL;
        }
    }
}
