/*
 * Follows one push click to both places that use its url. A WebViewActivity shell is opened on the
 * server's app.html, and its page-finished callback is fired by hand. MixPushManager's click
 * adapter is then given a page url. The test checks the javascript the shell ran and that the url
 * was kept in MyConstants.Push_Jump_Url, then that AppUtils.jumpUrl turns the kept url into a
 * start of this package's WebViewActivity.
 */
package com.dorsavik.mnshop.moudle.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.dorsavik.mnshop.base.App;
import com.dorsavik.mnshop.util.MyConstants;
import com.dorsavik.push.MixPushManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.GameServer;
import standin.Host;

/** A push click: the shell's H5 page gets nativeJumpUrl, the native module keeps the url for its router. */
@RunWith(RobolectricTestRunner.class)
public class PushJumpTest {
    private GameServer server;

    @Before
    public void setUp() throws Exception {
        server = new GameServer().start();
        Host.pointAt(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void clickOpensThePageItNames() {
        App app = (App) RuntimeEnvironment.getApplication();
        app.delayRun();
        String page = server.url() + "h5/view?name=activity.html";

        // The shell: its H5 page, once loaded, is told to open the page.
        android.content.Intent intent = new android.content.Intent(app, com.zalnelin.quzhua.moudle.login.WebViewActivity.class)
                .putExtra(com.zalnelin.quzhua.moudle.login.WebViewActivity.EXTRA_URL, server.url() + "h5/view?name=app.html");
        Activity shell = Robolectric.buildActivity(com.zalnelin.quzhua.moudle.login.WebViewActivity.class, intent).setup().get();
        WebView web = find(shell.getWindow().getDecorView());
        // The WebViewClient's onPageFinished is called directly with the view's url, so the shell
        // counts as loaded before the click.
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
        Host.run(300);

        // The false given here comes back as the second argument of the javascript call.
        MixPushManager.getInstance().getMessageClickAdapter().onNotificationMessageClicked(app, page, false);
        Host.run(300);
        // JSONObject.quote wraps the url in double quotes with escapes, so the expected call
        // passes it as a JS string literal.
        assertEquals("window.app.nativeJumpUrl(" + org.json.JSONObject.quote(page) + ", false)", shadowOf(web).getLastEvaluatedJavascript());

        // The native module: after login the kept url goes to its router, which opens the web page.
        assertEquals(page, MyConstants.Push_Jump_Url);
        // With the shell as context, the started intent is recorded on the shell's shadow.
        com.dorsavik.mnshop.util.AppUtils.jumpUrl(shell, MyConstants.Push_Jump_Url);
        android.content.Intent opened = shadowOf(shell).getNextStartedActivity();
        // This is this package's WebViewActivity, not the com.zalnelin.quzhua login one used as
        // the shell.
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(page, opened.getStringExtra("url"));
    }

    private static WebView find(View v) {
        // Depth-first: returns the first WebView found, or null if the tree holds none.
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = find(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
