/*
 * Interface only; its behaviour is StandInApi in DouYinOpenApiFactory.
 */
package com.bytedance.sdk.open.douyin.api;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.ShareToContact;

/**
 * Stand-in for the Douyin open SDK (not served): the calls the app makes to Douyin. Each request
 * returns false when Douyin cannot take it (not installed).
 */
public interface DouYinOpenApi {
    boolean handleIntent(Intent intent, IApiEventHandler handler);

    boolean authorize(Authorization.Request request);

    boolean share(Share.Request request);

    boolean shareToContacts(ShareToContact.Request request);

    boolean isAppSupportShareToPublish();

    boolean isAppInstalled();

    boolean isSupportApi(int platform, int api);
}
