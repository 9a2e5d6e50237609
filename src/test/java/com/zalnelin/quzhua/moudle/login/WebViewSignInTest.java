package com.zalnelin.quzhua.moudle.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import com.dorsavik.mnshop.wxapi.WXEntryActivity;
import com.hjq.http.EasyConfig;
import com.talrera.compose.net.RequestHandler;
import com.talrera.compose.net.RequestServer;
import com.talrera.compose.share.WeChatApp;
import com.talrera.compose.share.WxShareActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zalnelin.quzhua.App;
import com.zalnelin.quzhua.douyinapi.DouYinEntryActivity;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.kwai.auth.KwaiAuthAPI;
import com.tencent.tauth.Tencent;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import standin.GameServer;
import standin.Host;
import standin.KuaishouRoutes;

/** Sign-in from the page: thirdLogin, thirdBind, authAvatar through WeChat, QQ, Douyin, Kuaishou, Huawei/Honor. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeChatApp.class, instrumentedPackages = {"com.tencent.mm.opensdk", "com.zalnelin.quzhua.moudle.login"})
public class WebViewSignInTest {
    private Page page;

    @Before
    public void setUp() throws Exception {
        page = new Page("h5/view?name=app.html");
        // WeChat's OAuth server (api.weixin.qq.com), answered on the stand-in
        GameServer server = Page.server();
        // Only code C1 is exchanged for a token, openid and unionid; any other code gets WeChat's
        // error 40029.
        server.on("sns/oauth2/access_token", (p, b) -> "C1".equals(p.get("code"))
                ? "{\"access_token\":\"AT1\",\"openid\":\"OID1\",\"unionid\":\"UID1\"}" : "{\"errcode\":40029}");
        server.on("sns/userinfo", (p, b) -> "{\"openid\":\"OID1\",\"nickname\":\"小抓\",\"headimgurl\":\"https://img.example/a.png\",\"unionid\":\"UID1\"}");
        HttpUrl local = HttpUrl.get(server.url());
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().scheme("http").host(local.host()).port(local.port()).build()).build())).build();
        // The app's request setup is rebuilt around that client, so the shell's sign-in requests
        // go through it.
        EasyConfig.with(client).setServer(new RequestServer()).setHandler(new RequestHandler(RuntimeEnvironment.getApplication())).into();
        WeChatApp.sent.clear();
    }

    @After
    public void tearDown() {
        page.close();
        // These SDK switches are static and outlive the test, so each is reset to the value the
        // other tests expect.
        DouYinOpenApiFactory.userAgrees = false;
        Tencent.userAgrees = false;
        KwaiAuthAPI.userAgrees = false;
        KwaiAuthAPI.authCode = "standin_ks_code";
    }

    /** WeChat answers the sign-in the shell asked for: agreed (code C1) or the given error. */
    private void weChatAnswers(int errCode) {
        // The login screen is built from the intent the shell started, and on setup it sends the
        // SendAuth request checked below.
        ActivityController<WxShareActivity> login = Robolectric.buildActivity(WxShareActivity.class, page.started()).setup();
        assertEquals("snsapi_userinfo", ((SendAuth.Req) WeChatApp.sent.get(WeChatApp.sent.size() - 1)).scope);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "C1";
        resp.errCode = errCode;
        // The answer goes to the app's WXEntryActivity, as WeChat would deliver it.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        // The token exchange and the user info request run in the background, so real time passes
        // before the page's reply is read.
        Host.run(1500);
        // The login screen is torn down so it does not linger into the next round.
        login.pause().stop().destroy();
    }

    @Test
    public void signIn() throws Exception {
        // WeChat: login, bind and avatar each get the WeChat user
        page.client.thirdLogin("weixin");
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        // reply() parses the JSON the shell passed to the named page callback.
        JSONObject login = page.reply("thirdLoginCallback");
        assertEquals("weixin", login.getString("loginType"));
        // loginToken is the unionid (UID1), not the openid, which comes separately as openId.
        assertEquals("UID1", login.getString("loginToken"));
        assertEquals("OID1", login.getString("openId"));
        assertEquals("小抓", login.getString("nickName"));
        // "WeChat" in mixed case is taken as WeChat, and the reply names it "weixin".
        page.client.thirdBind("WeChat");
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        JSONObject bind = page.reply("thirdBindCallback");
        assertEquals("UID1", bind.getString("thirdId"));
        assertEquals("weixin", bind.getString("thirdType"));
        // Yet another spelling, "wechat", for the same platform.
        page.client.authAvatar("wechat");
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        JSONObject avatar = page.reply("authAvatarCallback");
        assertEquals("小抓", avatar.getString("nick"));
        assertEquals("https://img.example/a.png", avatar.getString("avatar"));

        // a bind the user cancels, or by QQ (not installed), tells the page -1; other platforms are not bound
        page.client.thirdBind("weixin");
        // The cancelled answer still goes through WXEntryActivity, and the shell turns it into a
        // toast and -1.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("绑定失败！", ShadowToast.getTextOfLatestToast());
        assertEquals("window.app.thirdBindCallback('-1')", page.said());
        page.client.thirdBind("qq");
        // QQ's package is not installed here, so the bind stops before any SDK call.
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
        assertEquals("window.app.thirdBindCallback('-1')", page.said());
        page.client.thirdBind("alipay");
        // Only a toast: for alipay the test checks no callback.
        assertEquals("暂不支持绑定账号", ShadowToast.getTextOfLatestToast());

        // Douyin and Kuaishou need their apps; their users cancel
        page.client.authAvatar("douyin");
        assertEquals("需安装抖音后才能授权", ShadowToast.getTextOfLatestToast());
        page.client.thirdLogin("douyin");
        assertEquals("需安装抖音后才能登录", ShadowToast.getTextOfLatestToast());
        page.client.thirdLogin("kuaishou");
        assertEquals("需安装快手后才能登录", ShadowToast.getTextOfLatestToast());
        // Registering the packages makes the shell's installed-app checks pass.
        install("com.ss.android.ugc.aweme");
        install("com.smile.gifmaker");
        page.client.thirdLogin("douyin");
        Activity douyin = Robolectric.buildActivity(DouYinEntryActivity.class, page.started()).setup().get();
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        assertTrue(douyin.isFinishing());
        // With Kuaishou's user not agreeing, the sign-in fails with a general toast after the work
        // posted by the call has run.
        page.client.thirdLogin("kuaishou");
        Host.run(300);
        assertEquals("操作失败！", ShadowToast.getTextOfLatestToast());

        // Huawei/Honor: the HMS sign-in answers through ThirdLoginListener
        page.client.thirdLogin("huawei");
        // The listener is driven directly, standing in for the HMS answer; its third argument
        // becomes huaweiUnionId.
        new ThirdLoginListener("huawei", page.activity).onLoginSuccess("HAT", "HUID", "hw-union", "华", "https://img.example/h.png");
        JSONObject huawei = page.reply("thirdLoginCallback");
        assertEquals("huawei", huawei.getString("loginType"));
        assertEquals("HUID", huawei.getString("loginToken"));
        assertEquals("hw-union", huawei.getString("huaweiUnionId"));
        // "honour" is spelled as the shell expects, and fail code 6003 gives the HMS toast.
        new ThirdLoginListener("honour", page.activity).onLoginFail(6003);
        assertEquals("登录失败，请检查是否安装HMS服务", ShadowToast.getTextOfLatestToast());

        // loginSuccess: the page's session becomes the app's account (missing fields count as empty)
        page.client.loginSuccess("{\"userId\":\"u7\",\"sessionId\":\"s7\"}");
        assertEquals("u7", App.context.getAccount().userId);
        assertEquals("s7", App.context.getAccount().sessionId);
        // An empty object leaves userId as "" rather than null.
        page.client.loginSuccess("{}");
        assertEquals("", App.context.getAccount().userId);
    }

    /** QQ answers the sign-in and the bind with the device's account; a bind the user cancels tells the page -1. */
    @Test
    public void qqSignInAndBind() throws Exception {
        install("com.tencent.mobileqq");
        Tencent.userAgrees = true;
        page.client.thirdLogin("qq");
        JSONObject login = page.reply("thirdLoginCallback");
        assertEquals("qq", login.getString("loginType"));
        assertEquals(Tencent.openId, login.getString("openId"));
        assertEquals(Tencent.accessToken, login.getString("accessToken"));
        // "QQ" in upper case is accepted, and thirdType comes back as "qq".
        page.client.thirdBind("QQ");
        JSONObject bind = page.reply("thirdBindCallback");
        assertEquals(Tencent.openId, bind.getString("thirdId"));
        assertEquals("qq", bind.getString("thirdType"));
        // Turning agreement off makes the next bind a cancel.
        Tencent.userAgrees = false;
        page.client.thirdBind("qq");
        assertEquals("window.app.thirdBindCallback('-1')", page.said());
        assertEquals("绑定失败！", ShadowToast.getTextOfLatestToast());
    }

    /** Kuaishou's code is exchanged at its open API for the user's token, then the user's info goes to the page. */
    @Test
    public void kuaishouSignIn() throws Exception {
        install("com.smile.gifmaker");
        KwaiAuthAPI.userAgrees = true;
        KuaishouRoutes.User user = KuaishouRoutes.grant(KwaiAuthAPI.authCode, "快手小抓");
        page.client.thirdLogin("kuaishou");
        // Time for the code exchange and the user info request to finish.
        Host.run(1500);
        JSONObject login = page.reply("thirdLoginCallback");
        assertEquals("kuaishou", login.getString("loginType"));
        assertEquals(user.openId, login.getString("openId"));
        assertEquals("快手小抓", login.getString("nickName"));
        assertEquals(user.head, login.getString("avatar"));
    }

    /** A code the open API refuses (never granted) fails the sign-in: a toast, and nothing for the page. */
    @Test
    public void kuaishouExchangeRefused() throws Exception {
        install("com.smile.gifmaker");
        KwaiAuthAPI.userAgrees = true;
        // A code that grant never registered, which the exchange refuses.
        KwaiAuthAPI.authCode = "KC_NOT_GRANTED";
        page.client.thirdLogin("kuaishou");
        Host.run(1500);
        // The server's call log shows the exchange really ran with that code, so the failure came
        // from the refusal and not from an earlier check.
        assertTrue(Page.server().calls.stream().anyMatch(c -> c.path.equals("oauth2/access_token")
                && "KC_NOT_GRANTED".equals(c.params.get("code"))));
        assertEquals("操作失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(page.said().contains("thirdLoginCallback"));
    }

    private static void install(String packageName) {
        // Only the package name is set: enough for the shadow package manager to report the app as
        // installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
