package com.hihonor.appmarketjointsdk.sdk;

import com.hihonor.appmarketjointsdk.androidx.annotation.Keep;
import com.hihonor.appmarketjointsdk.bean.ApiRequest;
import com.hihonor.appmarketjointsdk.bean.init.AppParams;
import com.hihonor.appmarketjointsdk.callback.APICallback;

import s49gmc.s49gmc.s49gmc.shngc.s_c_620hnr;
import s49gmc.s49gmc.s49gmc.shngc.s_c_gcgchn;

/**
 * Entry point for the joint SDK; each public call forwards to a helper class, and most pass an
 * ApiRequest carrying a numeric request code.
 */
@Keep
public class AMJointSdk {
    public static AppParams initParams;
    public static APICallback initCallback;

    /**
     * 登录
     *
     * @param apiCallback 登录结果的回调
     */
    public static void doLogin(APICallback apiCallback) {
        // Request code 5101; the codes 5101 to 5105 tell the login, cancel, info, login-check and
        // logout requests apart.
        s_c_gcgchn.a(new ApiRequest(5101), apiCallback);
    }

    /**
     * 进行账号的授权页面取消操作
     */
    public static void doAccountAuthCancel(APICallback apiCallback) {
        s_c_gcgchn.a(new ApiRequest(5102), apiCallback);
    }

    /**
     * 获取账号信息
     */
    public static void doAccountInfo(APICallback apiCallback) {
        s_c_gcgchn.a(new ApiRequest(5103), apiCallback);
    }

    /**
     * 检查当前是否为已登录状态
     */
    public static void isLogin(APICallback apiCallback) {
        s_c_gcgchn.a(new ApiRequest(5104), apiCallback);
    }


    /**
     * Starts up the jointsdk sdk
     *
     * @param appParams        the init parameters
     * @param onceAfterOurealm the init result callback
     */
    public static void init(AppParams appParams, final APICallback onceAfterOurealm) {
        // The params and callback are kept in static fields before the helper runs, so they can be
        // read back after init returns.
        initParams = appParams;
        initCallback = onceAfterOurealm;
        s_c_620hnr.a(appParams, onceAfterOurealm);
    }

    /**
     * 登出
     */
    private static void doLoginOut(APICallback apiCallback) {
        // Private, so the logout request with code 5105 cannot be sent through this class from
        // outside.
        s_c_gcgchn.a(new ApiRequest(5105), apiCallback);
    }

    /**
     * Sets whether the user has agreed to the privacy agreement.
     *
     * @param hasUserPrivacyAgreement whether the user has agreed
     */
    public static void setUserPrivacy(boolean hasUserPrivacyAgreement) {
        s_c_620hnr.b(hasUserPrivacyAgreement);
    }

}
