/*
 * Answers every request in-process. authorize, share and shareToContacts each build a reply Bundle
 * tagged with the response type and an errorCode taken from userAgrees. deliver then starts the
 * caller's entry activity with that Bundle. handleIntent later turns those extras back into the
 * matching response for onResp.
 */
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

/**
 * Stand-in for the Douyin open SDK (not served): the entry point of the SDK. Douyin is a separate
 * app and sign-in a service, so this stand-in plays the Douyin side: it counts Douyin as installed
 * only when the package manager knows "com.ss.android.ugc.aweme", and then answers every request
 * at once, as Douyin would, by starting the caller's entry activity with the reply in the intent
 * (read back by {@link DouYinOpenApi#handleIntent}). By default the user cancels; a test sets
 * {@link #userAgrees} (and optionally {@link #authCode}) to have the user agree.
 */
public class DouYinOpenApiFactory {

    /** Whether the simulated Douyin user agrees to sign-in/share requests; false = the user cancels. */
    public static volatile boolean userAgrees = false;

    /** The authorization code handed back when the user agrees to sign in. */
    public static volatile String authCode = "standin_auth_code";

    static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";
    static final String EXTRA_TYPE = "standin.douyin.type";
    static final String EXTRA_ERROR_CODE = "standin.douyin.errorCode";
    static final String EXTRA_ERROR_MSG = "standin.douyin.errorMsg";
    static final String EXTRA_AUTH_CODE = "standin.douyin.authCode";
    static final String EXTRA_STATE = "standin.douyin.state";

    public static DouYinOpenApi create(Activity activity) {
        return new StandInApi(activity);
    }

    private static final class StandInApi implements DouYinOpenApi {
        private final Activity activity;

        StandInApi(Activity activity) {
            this.activity = activity;
        }

        /**
         * Reads only the extras this stub writes, so an intent sent by the real Douyin app goes to
         * onErrorIntent, as do types other than 2, 4 and 11.
         */
        @Override
        public boolean handleIntent(Intent intent, IApiEventHandler handler) {
            if (handler == null) {
                return false;
            }
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null || !extras.containsKey(EXTRA_TYPE)) {
                handler.onErrorIntent(intent);
                return false;
            }
            int type = extras.getInt(EXTRA_TYPE);
            BaseResp resp;
            if (type == Authorization.Response.TYPE) {
                Authorization.Response auth = new Authorization.Response();
                auth.authCode = extras.getString(EXTRA_AUTH_CODE);
                auth.state = extras.getString(EXTRA_STATE);
                resp = auth;
            } else if (type == Share.Response.TYPE) {
                Share.Response share = new Share.Response();
                share.state = extras.getString(EXTRA_STATE);
                resp = share;
            } else if (type == ShareToContact.Response.TYPE) {
                ShareToContact.Response contact = new ShareToContact.Response();
                contact.state = extras.getString(EXTRA_STATE);
                resp = contact;
            } else {
                handler.onErrorIntent(intent);
                return false;
            }
            resp.errorCode = extras.getInt(EXTRA_ERROR_CODE);
            resp.errorMsg = extras.getString(EXTRA_ERROR_MSG);
            handler.onResp(resp);
            return true;
        }

        @Override
        public boolean authorize(Authorization.Request request) {
            if (request == null || !isAppInstalled()) {
                return false;
            }
            Bundle reply = new Bundle();
            reply.putInt(EXTRA_TYPE, Authorization.Response.TYPE);
            if (userAgrees) {
                reply.putInt(EXTRA_ERROR_CODE, Authorization.Response.OK);
                reply.putString(EXTRA_AUTH_CODE, authCode);
            } else {
                reply.putInt(EXTRA_ERROR_CODE, Authorization.Response.CANCEL);
                reply.putString(EXTRA_ERROR_MSG, "user cancelled");
            }
            reply.putString(EXTRA_STATE, request.state);
            return deliver(request.callerLocalEntry, reply);
        }

        @Override
        public boolean share(Share.Request request) {
            if (request == null || !isAppInstalled()) {
                return false;
            }
            Bundle reply = new Bundle();
            reply.putInt(EXTRA_TYPE, Share.Response.TYPE);
            reply.putInt(EXTRA_ERROR_CODE, userAgrees ? Share.Response.OK : Share.Response.CANCEL);
            reply.putString(EXTRA_STATE, request.mState);
            return deliver(request.callerLocalEntry, reply);
        }

        @Override
        public boolean shareToContacts(ShareToContact.Request request) {
            if (request == null || !isAppInstalled()) {
                return false;
            }
            Bundle reply = new Bundle();
            reply.putInt(EXTRA_TYPE, ShareToContact.Response.TYPE);
            reply.putInt(EXTRA_ERROR_CODE, userAgrees ? ShareToContact.Response.OK : ShareToContact.Response.CANCEL);
            reply.putString(EXTRA_STATE, request.mState);
            return deliver(request.callerLocalEntry, reply);
        }

        @Override
        public boolean isAppSupportShareToPublish() {
            return isAppInstalled();
        }

        @Override
        public boolean isAppInstalled() {
            if (activity == null) {
                return false;
            }
            try {
                activity.getPackageManager().getPackageInfo(DOUYIN_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        /**
         * Ignores platform and api and only checks that Douyin is installed, whereas the public
         * SDK also checks that the installed version supports the API.
         */
        @Override
        public boolean isSupportApi(int platform, int api) {
            return isAppInstalled();
        }

        /** Opens the caller's entry activity (default: <package>.douyinapi.DouYinEntryActivity) with the reply. */
        private boolean deliver(String callerLocalEntry, Bundle reply) {
            String entry = callerLocalEntry != null && !callerLocalEntry.isEmpty()
                    ? callerLocalEntry
                    : activity.getPackageName() + ".douyinapi.DouYinEntryActivity";
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(activity.getPackageName(), entry));
            intent.putExtras(reply);
            try {
                activity.startActivity(intent);
                return true;
            } catch (RuntimeException e) {
                return false;
            }
        }
    }
}
