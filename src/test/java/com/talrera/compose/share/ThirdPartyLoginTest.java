/*
 * Runs a WeChat login from ComposeManager.login through to a ThirdPartyRespond carrying the user,
 * with WeChat's OAuth HTTP calls answered by a local GameServer. The WeChatApp shadow records the
 * SendAuth.Req, and a direct onResp call plays the user's consent with code C1. The app then
 * trades that code for a token and reads the user info through EasyConfig's client. setUp must
 * install the rewriting OkHttp client before the test starts the login.
 */
package com.talrera.compose.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import com.dorsavik.mnshop.wxapi.WXEntryActivity;
import com.dorsavik.push.MessageClickAdapter;
import com.hjq.http.EasyConfig;
import com.talrera.compose.bean.ThirdPartyRespond;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.RequestHandler;
import com.talrera.compose.net.RequestServer;
import com.talrera.compose.util.LUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import de.greenrobot.event.EventBus;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import standin.GameServer;
import standin.Host;

/** Third-party login: ComposeManager.login("wx") through WeChat's auth and its OAuth server (a stand-in here), "qq" not installed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WeChatApp.class, instrumentedPackages = "com.tencent.mm.opensdk")
public class ThirdPartyLoginTest {
    /**
     * Responds arrive in delivery order: index 0 holds the WeChat result and index 1 the QQ
     * result.
     */
    private final List<ThirdPartyRespond> back = new CopyOnWriteArrayList<>();
    private FragmentActivity caller;
    private GameServer weChatOAuth;

    public void onEventMainThread(ThirdPartyRespond respond) {
        back.add(respond);
    }

    @Before
    public void setUp() throws Exception {
        ComposeManager.init(new MessageClickAdapter());
        // WeChat's OAuth server, answered by a stand-in on 127.0.0.1
        weChatOAuth = new GameServer().start();
        // The token route answers success only when the code is C1 and the secret equals the
        // manifest's WX_APPSECRET meta value. Any other pair gets an errcode body, so a wrong
        // secret shows up as a failed login.
        weChatOAuth.on("sns/oauth2/access_token", (p, b) -> "C1".equals(p.get("code")) && LUtils.getMetaValue(RuntimeEnvironment.getApplication(), "WX_APPSECRET").equals(p.get("secret"))
                ? "{\"access_token\":\"AT1\",\"openid\":\"OID1\",\"unionid\":\"UID1\"}" : "{\"errcode\":40029}");
        // Echoes the openid from the query, so the returned user ties back to the openid from the
        // token step (OID1).
        weChatOAuth.on("sns/userinfo", (p, b) -> "{\"openid\":\"" + p.get("openid") + "\",\"nickname\":\"小抓\",\"sex\":1,"
                + "\"headimgurl\":\"https://img.example/a.png\",\"city\":\"Hangzhou\",\"unionid\":\"UID1\"}");
        HttpUrl local = HttpUrl.get(weChatOAuth.url());
        // Rewrites requests for api.weixin.qq.com to plain http on the local server's host and
        // port, keeping the path and query. Every other host passes through unchanged.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url();
            if (url.host().equals("api.weixin.qq.com")) {
                url = url.newBuilder().scheme("http").host(local.host()).port(local.port()).build();
            }
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build();
        // Installs this client as the global http config, so the app's own OAuth requests pass
        // through the rewriting interceptor.
        EasyConfig.with(client).setServer(new RequestServer()).setHandler(new RequestHandler(RuntimeEnvironment.getApplication())).into();
        WeChatApp.sent.clear();
        EventBus.getDefault().register(this);
        caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Stops the server so its port is released between tests.
        weChatOAuth.stop();
    }

    @Test
    public void weChatLoginGetsTheUserAndQqIsNotInstalled() {
        ComposeManager.login(caller, "wx");
        // Takes the intent the login started off the shadow's list. Building WxShareActivity from
        // it is what sends the auth request, so sent is read only after setup.
        Intent started = shadowOf(caller).getNextStartedActivity();
        ActivityController<WxShareActivity> login = Robolectric.buildActivity(WxShareActivity.class, started).setup();
        SendAuth.Req auth = (SendAuth.Req) WeChatApp.sent.get(0);
        assertEquals("snsapi_userinfo", auth.scope);

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "C1";
        resp.errCode = 0;
        entry.onResp(resp);  // the user agreed in WeChat
        // The token and userinfo calls run over HTTP, and Host.run(1500) gives both time to finish
        // before the activity is destroyed and the respond read.
        Host.run(1500);
        login.destroy();
        assertEquals(1, back.size());
        ThirdPartyRespond wx = back.get(0);
        assertEquals(1, wx.code);
        assertEquals("wx", wx.platform);
        // The nick and union id come from the userinfo body, and the access token comes from the
        // token body.
        assertEquals("小抓", wx.user.getNick());
        assertEquals("UID1", wx.user.getUnionId());
        assertEquals("AT1", wx.user.getAccessToken());

        ComposeManager.login(caller, "qq");
        // No looper run happens here, so the QQ result, code 3, is expected immediately at index
        // 1.
        assertEquals(3, back.get(1).code);
        assertEquals("qq", back.get(1).platform);
    }
}
