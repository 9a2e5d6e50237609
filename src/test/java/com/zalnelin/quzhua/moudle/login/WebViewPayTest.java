package com.zalnelin.quzhua.moudle.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.share.WeChatApp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.valbedor.mobilepayment.activity.MainActivity;
import java.lang.reflect.Field;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import standin.Host;
import standin.PayRoutes;

/** Pay from the page: nativePay by its payType, and the result the page gets back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeChatApp.class, instrumentedPackages = {"com.tencent.mm.opensdk", "com.zalnelin.quzhua.moudle.login"})
public class WebViewPayTest {
    private Page page;

    @Before
    public void setUp() throws Exception {
        page = new Page("h5/view?name=app.html");
        WeChatApp.sent.clear();
        // the pay engine the app set up takes one order a second by the clock, which starts again in each test
        Field engine = ComposeManager.class.getDeclaredField("payService");
        engine.setAccessible(true);
        // Host.fresh sets lastPayTime back to its zero value, as if no order had been placed in
        // this process.
        Host.fresh(engine.get(null), "lastPayTime");
    }

    @After
    public void tearDown() {
        page.close();
    }

    /** The page pays; returns the id of the order the server created (one order a second at most). */
    private String pay(String json) {
        // Counting orders before the call lets the assertion below show that exactly one new order
        // was created.
        int before = PayRoutes.orders.size();
        // About 1.1 s of real time advances the looper by about 5.5 s, well past the
        // one-order-a-second limit left by a previous pay.
        Host.fast(1100);
        page.client.nativePay(json);
        Host.fast(800);
        assertEquals(before + 1, PayRoutes.orders.size());
        return PayRoutes.orders.keySet().stream().max(String::compareTo).get();
    }

    @Test
    public void nativePay() {
        // 41: the WeChat mini program the page names (both id and path are needed)
        page.client.nativePay("{\"payType\":\"41\",\"wxMiniId\":\"gh_pay\",\"wxMiniPath\":\"pages/pay?o=1\"}");
        Host.fast(300);
        WXLaunchMiniProgram.Req mini = (WXLaunchMiniProgram.Req) WeChatApp.sent.get(0);
        assertEquals("gh_pay", mini.userName);
        assertEquals("pages/pay?o=1", mini.path);
        // Without wxMiniPath nothing is sent, so the count stays at one.
        page.client.nativePay("{\"payType\":\"41\",\"wxMiniId\":\"gh_pay\"}");
        Host.fast(300);
        assertEquals(1, WeChatApp.sent.size());

        // 28: Alipay's form in a hidden WebView, which hands alipays:// to Alipay; back in the app the page hears "success"
        String form = "<form action=\"https://openapi.alipay.com/gateway.do\"></form>";
        // The form's quotes are escaped so it fits inside the JSON string value zfbPath.
        page.client.nativePay("{\"payType\":\"28\",\"zfbPath\":\"" + form.replace("\"", "\\\"") + "\"}");
        Host.fast(300);
        ViewGroup root = (ViewGroup) page.activity.getViewBinding().getRoot();
        // The hidden WebView is the last child the shell added to its root view.
        WebView hidden = (WebView) root.getChildAt(root.getChildCount() - 1);
        assertEquals(View.GONE, hidden.getVisibility());
        assertEquals(form, shadowOf(hidden).getLastLoadDataWithBaseURL().data);
        assertTrue(shadowOf(hidden).getWebViewClient().shouldOverrideUrlLoading(hidden, Page.request("alipays://platformapi/startapp?x=1")));
        assertEquals("alipays://platformapi/startapp?x=1", page.started().getDataString());
        // Pausing and then resuming stands for leaving for Alipay and coming back, which is when
        // the page is told "success".
        page.controller.pause().resume();
        assertEquals("window.app.nativePayCallback('success')", page.said());
        // The hidden WebView is taken off the root once the result is reported.
        assertNull(hidden.getParent());

        // others: payV2 at the game server; Huawei (4) tells the page the order once paid, '' while unpaid
        String id = pay("{\"payType\":\"4\",\"productId\":\"g1\",\"productType\":\"0\",\"price\":\"6\"}");
        Map<String, String> order = PayRoutes.orders.get(id);
        assertEquals("g1", order.get("productId"));
        // Three real seconds move the looper about fifteen seconds, enough for the order to be
        // polled while it is still unpaid.
        Host.fast(3000);
        assertEquals("window.app.nativePayCallback('')", page.said());
        id = pay("{\"payType\":\"4\",\"productId\":\"g2\",\"productType\":\"0\"}");
        PayRoutes.paid.add(id);
        Host.fast(1500);
        assertEquals("window.app.nativePayCallback('" + id + "')", page.said());

        // the UnionPay plugin (22 and any other type); its cashier closed unpaid: unionPayCallback('')
        id = pay("{\"payType\":\"22\",\"productId\":\"g1\",\"productType\":\"0\"}");
        // The shell is paused as the plugin screen takes over, as on a device.
        page.controller.pause();
        // follow builds the activity the shell started, which must be the plugin's MainActivity.
        Activity plugin = Host.follow(page.activity);
        assertTrue(plugin instanceof MainActivity);
        Host.fast(1000);
        ShadowActivity.IntentForResult cashier = shadowOf(plugin).getNextStartedActivityForResult();
        assertNotNull(cashier);
        assertEquals("TN" + id, cashier.intent.getStringExtra("tn"));
        // RESULT_OK with an empty intent carries no pay result, so the cashier counts as closed
        // unpaid.
        shadowOf(plugin).receiveResult(cashier.intent, Activity.RESULT_OK, new Intent());
        Host.fast(1000);
        // The page is told only once the shell comes back to the front.
        page.controller.resume();
        Host.fast(1000);
        assertEquals("window.app.unionPayCallback('')", page.said());

        // a bad JSON: the toast the code shows
        page.client.nativePay("{oops");
        Host.fast(300);
        assertEquals("支付异常！APP内存告警，可重启APP后再试！", ShadowToast.getTextOfLatestToast());
    }
}
