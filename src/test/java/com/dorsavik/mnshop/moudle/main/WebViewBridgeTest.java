/*
 * Drives WebViewActivity against the local GameServer and checks the page bridge. The fragment
 * tagged "web" loads the given url with the account's session and a signed header set. The object
 * registered as "client" on its WebView answers the page's calls by loading script, posting
 * EventBus messages, starting activities, showing the share dialog or finishing. setUp points Host
 * at a fresh server and registers this test on the default EventBus, and tearDown undoes both in
 * reverse order. Each test finds the WebView by searching the fragment's view tree, reads the
 * interface from its shadow, and lets posted work run with Host.run before asserting.
 */
package com.dorsavik.mnshop.moudle.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import com.dorsavik.mnshop.base.App;
import com.talrera.compose.bean.MsgEvent;
import de.greenrobot.event.EventBus;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import standin.GameServer;
import standin.Host;

/** The native web page: WebViewActivity loads the page signed for the user, and the page's calls on `client` act. */
@RunWith(RobolectricTestRunner.class)
public class WebViewBridgeTest {
    /**
     * The key mixed into both signatures checked below; the assertions recompute them with it, so
     * it must match the one the app signs with.
     */
    private static final String KEY = "SIGN_KEY_PLACEHOLDER";
    /**
     * Collects the what code of each MsgEvent delivered; a CopyOnWriteArrayList lets the assertion
     * iterate it while delivery adds.
     */
    private final List<Integer> events = new CopyOnWriteArrayList<>();
    private GameServer server;

    /**
     * EventBus finds this method by its name and MsgEvent parameter once register(this) has run,
     * and calls it on the main thread.
     */
    public void onEventMainThread(MsgEvent event) {
        events.add(event.what);
    }

    @Before
    public void setUp() throws Exception {
        server = new GameServer().start();
        Host.pointAt(server);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering before the server stops keeps the default EventBus, which outlives the
        // test, from delivering to this instance in later tests.
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Test
    public void pageCallsOnClient() {
        // The account fields are set before the activity is built, because the headers and the
        // getUserInfo payload are read from them.
        App.myAccount.data.userId = "10086";
        App.myAccount.data.sessionId = "sid-1";
        App.myAccount.data.switchData.wechatPay = 1;
        String page = server.url() + "h5/view?name=mall.html";
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", page)).setup().get();
        Host.run(300);
        WebViewFragment fragment = (WebViewFragment) activity.getSupportFragmentManager().findFragmentByTag("web");
        ShadowWebView web = shadowOf(find(fragment.getView()));

        // Loaded with the user's headers, signed md5(md5(timestamp + userId + key) + nonce).
        assertEquals(page, web.getLastLoadedUrl());
        java.util.Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        assertEquals("sid-1", headers.get("sessionId"));
        assertEquals(GameServer.md5(GameServer.md5(headers.get("timestamp") + "10086" + KEY) + headers.get("key")), headers.get("sign"));

        WebViewFragment.AndroidJavaScript client = (WebViewFragment.AndroidJavaScript) web.getJavascriptInterface("client");
        // getSign appends "&key=" and KEY to the page's parameters and hashes once, so "goodsId=7"
        // is signed as md5("goodsId=7&key=" + KEY), a single round unlike the header sign.
        assertEquals(GameServer.md5("goodsId=7&key=" + KEY), client.getSign("goodsId=7"));

        client.enterUrl();
        Host.run(100);
        String info = web.getLastLoadedUrl();
        // wechatType in the payload follows switchData.wechatPay, set to 1 above; userId and
        // sessionId come from the same account.
        assertTrue(info, info.startsWith("javascript:app.getUserInfo({") && info.contains("\"userId\":\"10086\"")
                && info.contains("\"sessionId\":\"sid-1\"") && info.contains("\"wechatType\":1"));

        client.flushShopCar();
        client.refreshDollList();
        Host.run(100);
        // flushShopCar and refreshDollList each post a MsgEvent; both codes must arrive, in any
        // order.
        assertTrue(events.toString(), events.contains(2043) && events.contains(1015));

        String other = server.url() + "h5/view?name=detail.html";
        client.goToWebView(other);
        // goToWebView starts a second WebViewActivity from this one, so the intent is read from
        // the activity's shadow, carrying the new page as its url extra.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(other, opened.getStringExtra("url"));

        // share: the page's parameters go to the share dialog, shown over the page.
        client.share("{\"title\":\"抓到了\",\"linkurl\":\"" + other + "\",\"sharelist\":[\"wx\"]}");
        Host.run(300);
        assertTrue(fragment.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.dorsavik.mnshop.moudle.room.ShareDialog));

        // needLogin without a session (the page has no user): the login screen opens in a new task.
        App.myAccount.data.sessionId = "";
        client.needLogin();
        // The login intent is recorded on the application's shadow, not the activity's, because it
        // is not started from the activity.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.dorsavik.mnshop.moudle.login.LoginActivity.class.getName(), login.getComponent().getClassName());

        client.pageBack();
        Host.run(100);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aShareWithoutParametersSharesTheDefaultLinkToWeChat() {
        String page = server.url() + "h5/view?name=mall.html";
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", page)).setup().get();
        Host.run(300);
        WebViewFragment fragment = (WebViewFragment) activity.getSupportFragmentManager().findFragmentByTag("web");
        WebViewFragment.AndroidJavaScript client = (WebViewFragment.AndroidJavaScript) shadowOf(find(fragment.getView())).getJavascriptInterface("client");
        // An empty string carries no parameters, so the dialog falls back to its default link.
        client.share("");
        Host.run(300);
        // The share dialog is the newest window; its ll_wx_haoyou row picks the target, and the
        // confirm labelled "打开" completes the share, after which the app reports
        // activity/share/shareSuccess.
        Host.windows().get(Host.windows().size() - 1).findViewById(com.dorsavik.mnshop.R.id.ll_wx_haoyou).performClick();
        Host.run(300);
        assertTrue(Host.texts().toString(), Host.click("打开"));
        Host.run(1000);
        assertTrue(server.calls.stream().anyMatch(c -> c.path.equals("activity/share/shareSuccess")));
    }

    /**
     * Depth-first search of the view tree; it returns the first WebView met, or null when there is
     * none.
     */
    static android.webkit.WebView find(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = find(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
