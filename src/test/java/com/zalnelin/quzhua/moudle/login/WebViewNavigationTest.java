/*
 * Robolectric tests that drive the shell page through its `client` bridge and through the
 * WebView's own clients, then check the intents it starts, the WeChat requests it sends, its
 * dialogs, toasts and the scripts it runs in the page. Each test gets a new `Page` on the app
 * page, and `tearDown` closes it. `WeChatApp.sent` is a static list shared with the WeChat shadow,
 * so it is emptied first. `Host.run` lets the looper and background work catch up before any
 * assertion that depends on posted or server-bound work.
 */
package com.zalnelin.quzhua.moudle.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;
import android.webkit.WebView;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.share.WeChatApp;
import com.talrera.wawaji.card.CardClickGuard;
import com.talrera.wawaji.card.CollectCardActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.zalnelin.quzhua.App;
import de.greenrobot.event.EventBus;
import kotlin.Pair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import standin.GameServer;
import standin.Host;

/** The page's navigation calls on `client`, its links, and the push click that reaches it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeChatApp.class, instrumentedPackages = {"com.tencent.mm.opensdk", "com.zalnelin.quzhua.moudle.login"})
public class WebViewNavigationTest {
    // A new shell for each test, opened on the h5 app page and closed in tearDown, so no screen
    // outlives its test.
    private Page page;

    @Before
    public void setUp() throws Exception {
        // The list is static and survives between tests, so it is emptied here; indexes such as
        // sent.get(0) below then count only this test's requests.
        WeChatApp.sent.clear();
        page = new Page("h5/view?name=app.html");
    }

    @After
    public void tearDown() {
        // Closing here keeps this activity from staying open and subscribed while later tests run.
        page.close();
    }

    @Test
    public void navigation() throws Exception {
        GameServer server = Page.server();
        // goToSubpage: a url, or JSON with title and dark bar (a blank title counts as none)
        page.client.goToSubpage("{\"url\":\"https://h5.example/rule\",\"title\":\"规则\",\"darkNavigationBar\":true}");
        // started() hands back the intent the shell launched for the JSON form of goToSubpage.
        Intent sub = page.started();
        assertEquals(WebViewActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("https://h5.example/rule", sub.getStringExtra(WebViewActivity.EXTRA_URL));
        assertEquals("规则", sub.getStringExtra(WebViewActivity.EXTRA_TITLE));
        assertEquals(1, sub.getIntExtra(WebViewActivity.EXTRA_TYPE, 0));
        assertTrue(sub.getBooleanExtra(WebViewActivity.EXTRA_DARK_TOOLBAR, false));
        // A title of a single space counts as blank, so the next intent carries no EXTRA_TITLE at
        // all: null, not " ".
        page.client.goToSubpage("{\"url\":\"https://h5.example/a\",\"title\":\" \"}");
        sub = page.started();
        assertEquals("https://h5.example/a", sub.getStringExtra(WebViewActivity.EXTRA_URL));
        assertNull(sub.getStringExtra(WebViewActivity.EXTRA_TITLE));

        // goToWebView: app://cardCollect opens the card collection (once the server gave its series)
        CardClickGuard.lastClickTime = 0;
        // lastClickTime was zeroed on the line above because it is a static field that would
        // otherwise carry over from earlier clicks in the run.
        page.client.goToWebView("app://cardCollect");
        // The collection screen opens only after a server round trip, so 800 ms of real time pass
        // with the looper following.
        Host.run(800);
        assertEquals(CollectCardActivity.class.getName(), page.started().getComponent().getClassName());
        page.client.goToWebView("app://unknownPage");
        assertNull(page.started());

        // app:// links of the page: a mini program opens in WeChat; one without miniId does not
        page.web.getWebViewClient().shouldOverrideUrlLoading(page.web, Page.request("app://miniProgram?path=pages/a?x=1&miniId=gh_mini1"));
        WXLaunchMiniProgram.Req mini = (WXLaunchMiniProgram.Req) WeChatApp.sent.get(0);
        assertEquals("gh_mini1", mini.userName);
        assertEquals("pages/a?x=1", mini.path);
        page.web.getWebViewClient().shouldOverrideUrlLoading(page.web, Page.request("app://miniProgram?path=pages/a"));
        // Still one request: the link without miniId sent nothing to WeChat.
        assertEquals(1, WeChatApp.sent.size());
        // gotoMini: confirmed opens at once; otherwise after "继续" in the leave-app dialog, never after "取消"
        page.client.gotoMini("{\"url\":\"app://miniProgram?path=p1&miniId=gh_2\",\"confirmed\":true}");
        // The launch is posted rather than sent inline, so the looper must run before sent.get(1)
        // exists.
        Host.run(300);
        assertEquals("gh_2", ((WXLaunchMiniProgram.Req) WeChatApp.sent.get(1)).userName);
        page.client.gotoMini("app://miniProgram?path=p2&miniId=gh_3");
        Host.run(300);
        // The dialog's message is one text with a line break, so it is matched whole.
        assertTrue(Host.texts().contains("即将离开趣抓\n打开第三方应用"));
        assertTrue(Host.click("继续"));
        Host.run(300);
        assertEquals("gh_3", ((WXLaunchMiniProgram.Req) WeChatApp.sent.get(2)).userName);
        page.client.gotoMini("app://miniProgram?path=p3&miniId=gh_4");
        Host.run(300);
        assertTrue(Host.click("取消"));
        Host.run(300);
        // Three requests (gh_mini1, gh_2, gh_3) and no more: cancelling the dialog added none.
        assertEquals(3, WeChatApp.sent.size());

        // links: a protocol page's links open as the privacy page; ordinary links load in place
        assertFalse(page.web.getWebViewClient().shouldOverrideUrlLoading(page.web, Page.request("https://h5.example/shop")));
        assertEquals("https://h5.example/shop", shadowOf(page.web).getLastLoadedUrl());
        // Loading a protocol page first makes it the WebView's current url, which is what routes
        // the next link to the privacy page.
        page.web.loadUrl(server.url() + "protocol/thirdSdk?id=1");
        assertTrue(page.web.getWebViewClient().shouldOverrideUrlLoading(page.web, Page.request("https://sdk.example/privacy")));
        sub = page.started();
        assertEquals("https://sdk.example/privacy", sub.getStringExtra(WebViewActivity.EXTRA_URL));
        // The title is fixed to "隐私政策" whatever link was followed.
        assertEquals("隐私政策", sub.getStringExtra(WebViewActivity.EXTRA_TITLE));
        // window.open from the protocol page: the new window's link opens as the privacy page too
        WebView.WebViewTransport transport = page.web.new WebViewTransport();
        assertTrue(shadowOf(page.web).getWebChromeClient().onCreateWindow(page.web, false, true,
                Message.obtain(new Handler(Looper.getMainLooper()), 0, transport)));
        WebView popup = transport.getWebView();
        assertTrue(shadowOf(popup).getWebViewClient().shouldOverrideUrlLoading(popup, Page.request("https://sdk.example/terms")));
        assertEquals("https://sdk.example/terms", page.started().getStringExtra(WebViewActivity.EXTRA_URL));
        // Once the popup's link has been handed to a new screen, the activity no longer holds a
        // popup view.
        assertNull(page.activity.getPopupWebView());

        // enterUrl: the app's info to the page, with the user loginSuccess gave
        page.client.loginSuccess("{\"userId\":\"u1\",\"sessionId\":\"s1\"}");
        page.client.enterUrl();
        // said() is the last script the shell ran in the page.
        String said = page.said();
        assertTrue(said, said.startsWith("window.app.getUserInfo({") && said.contains("\"platform\":\"Android\"")
                && said.contains("\"userId\":\"u1\"") && said.contains("\"sessionId\":\"s1\""));

        // openAppStore: the store's page of this app, or a toast when no store is there
        page.client.openAppStore();
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), page.started().getDataString());
        // With checkActivities(true), an intent that no installed activity resolves fails, so the
        // second call takes the toast path; it is switched back off afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        page.client.openAppStore();
        assertEquals("未找到可用的应用市场", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // setFitStatusBar: the status bar's inset as top padding, or none
        View root = page.activity.getViewBinding().getRoot();
        page.client.setFitStatusBar(true);
        // Insets with a top of 40 reach the root view, and the fitting flag turns them into 40 px
        // of top padding.
        root.dispatchApplyWindowInsets(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 40, 0, 0)).build());
        assertEquals(40, root.getPaddingTop());
        page.client.setFitStatusBar(false);
        // Turning the flag off drops the padding at once, with no new insets dispatched.
        assertEquals(0, root.getPaddingTop());

        // pageBack while a game plays keeps the page; otherwise back in the page, then out of the shell
        shadowOf(page.web).setCanGoBack(true);
        page.client.setPlaying(true);
        page.client.pageBack();
        // While a game is playing, pageBack does not call goBack even though history exists.
        assertEquals(0, shadowOf(page.web).getGoBackInvocations());
        page.client.setPlaying(false);
        page.client.pageBack();
        assertEquals(1, shadowOf(page.web).getGoBackInvocations());
        shadowOf(page.web).setCanGoBack(false);
        page.client.pageBack();
        // With no history left, pageBack finishes the activity instead.
        assertTrue(page.activity.isFinishing());
    }

    @Test
    public void pushClickReachesThePage() {
        // a push clicked before the page loaded waits for it; then nativeJumpUrl; an empty url is dropped
        EventBus.getDefault().post(MsgEvent.obtain(2043, new Pair<>("https://h5.example/act?id=7", true)));
        assertEquals("https://h5.example/act?id=7", App.Companion.getPendingPushInfo().getFirst());
        // Runs the WebViewClient's page-load callbacks so the shell sees the page as loaded.
        shadowOf(page.web).performSuccessfulPageLoadClientCallbacks();
        page.web.loadUrl(page.web.getUrl());  // the page loads
        // The url is JSON-quoted, and the flag true comes from the Pair's second value.
        assertEquals("window.app.nativeJumpUrl(" + JSONObject.quote("https://h5.example/act?id=7") + ", true)", page.said());
        // The pending push is cleared once delivered, so a later page load cannot replay it.
        assertNull(App.Companion.getPendingPushInfo());
        // A plain String payload without a Pair is delivered with the flag false.
        EventBus.getDefault().post(MsgEvent.obtain(2043, "https://h5.example/b"));
        assertEquals("window.app.nativeJumpUrl(" + JSONObject.quote("https://h5.example/b") + ", false)", page.said());
        EventBus.getDefault().post(MsgEvent.obtain(2043, ""));
        // An empty url is dropped: the last script is still the one for /b.
        assertEquals("window.app.nativeJumpUrl(" + JSONObject.quote("https://h5.example/b") + ", false)", page.said());
    }
}
