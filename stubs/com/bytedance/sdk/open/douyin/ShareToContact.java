/*
 * Request fields, and a reply typed 11 whose success and cancel checks read errorCode only.
 */
package com.bytedance.sdk.open.douyin;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

/**
 * Stand-in for the Douyin open SDK (not served): sharing to a Douyin contact.
 */
public class ShareToContact {

    public static class Request extends BaseReq {
        public MediaContent mMediaContent;
        public String mState;
    }

    /** errorCode 20000 = sent, 20013 = cancelled by the user. */
    public static class Response extends BaseResp {
        public static final int TYPE = 11;
        public static final int OK = 20000;
        public static final int CANCEL = 20013;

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
