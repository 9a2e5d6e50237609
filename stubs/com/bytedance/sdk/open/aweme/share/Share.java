/*
 * Plain request fields, and a reply typed 4 whose checks compare errorCode only; subErrorCode is
 * never consulted.
 */
package com.bytedance.sdk.open.aweme.share;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

import java.util.ArrayList;

/**
 * Stand-in for the Douyin open SDK (not served): sharing images or videos to Douyin.
 */
public class Share {

    public static class Request extends BaseReq {
        public MediaContent mMediaContent;
        public ArrayList<String> mHashTagList;
        public boolean shareToPublish;
        public String mState;
    }

    /** errorCode 20000 = shared, 20013 = cancelled by the user. */
    public static class Response extends BaseResp {
        public static final int TYPE = 4;
        public static final int OK = 20000;
        public static final int CANCEL = 20013;

        public int subErrorCode;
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
