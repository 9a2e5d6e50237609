/*
 * Drives ComposeManager.payV2 through each PayChannel against a local GameServer, with PayRoutes
 * holding orders, prices, paid ids and the WeChat type it serves. The WeChatApp shadow captures
 * what is sent to the WeChat SDK and can answer as paid. Every reply reaches Recorder, which
 * writes one line per callback; tests search that log by order id. Host.fast advances time between
 * steps. The engine takes at most one order a second, so successive payments are separated by
 * enough simulated time.
 */
package com.talrera.compose.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import com.dorsavik.mnshop.wxapi.WXEntryActivity;
import com.dorsavik.push.MessageClickAdapter;
import com.talrera.compose.bean.AliPayH5Resp;
import com.talrera.compose.bean.PayConfigInfo;
import com.talrera.compose.bean.PayReq;
import com.talrera.compose.bean.PayReqV2;
import com.talrera.compose.bean.QueryOrderResp;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.share.WeChatApp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.valbedor.mobilepayment.activity.MainActivity;
import com.zalnelin.quzhua.bean.Account;
import de.greenrobot.event.EventBus;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import standin.GameServer;
import standin.Host;
import standin.PayRoutes;

/** The pay engine: ComposeManager.payV2 through each channel to its SDK or stand-in, and the replies the caller sees. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WeChatApp.class,
        instrumentedPackages = "com.tencent.mm.opensdk")
public class PayEngineTest {
    private GameServer server;
    /**
     * A FragmentActivity set up per test as the activity payV2 works from; destroyed in tearDown.
     */
    private ActivityController<FragmentActivity> host;
    private final Recorder rec = new Recorder();

    /** The caller's adapter (also the config adapter, as the app injects one): records every reply. */
    static class Recorder extends PayAdapter {
        /**
         * One line per reply, such as "create P1001" or "done false P1001".
         */
        final List<String> log = new CopyOnWriteArrayList<>();

        /**
         * Sets isOpenPost on every request before it is sent, as the app's adapter does.
         */
        @Override public void onPayBeforeV2Params(PayReqV2 v) { v.isOpenPost = true; }  // as the app's adapter does
        /**
         * Each override logs the order id or value it gets; a null config logs "wxConfig null".
         */
        @Override public void onCreateOrder(PayReq r, String orderId, boolean isWxApp) { log.add("create " + orderId); }
        @Override public void onPayDone(boolean ok, String orderId, QueryOrderResp resp) { log.add("done " + ok + " " + orderId); }
        @Override public void onPayWxConfigDone(PayConfigInfo c) { log.add("wxConfig " + (c == null ? null : c.wechatType)); }
        @Override public void onCheckOrderMaxDone(FragmentActivity a, String orderId) { log.add("max " + orderId); }
        @Override public void onPayH5(FragmentActivity a, String url, boolean isWxApp) { log.add("h5 " + url); }
        @Override public void onPayWeChatAppDone(FragmentActivity a, String data) { log.add("wxH5 " + data); }
    }

    @Before
    public void setUp() throws Exception {
        server = new GameServer().start();
        // Points the shared host at this test's server before anything reads it.
        Host.pointAt(server);
        ComposeManager.init(new MessageClickAdapter());
        Host.fresh(ComposeManager.class, "payService");  // a fresh engine per test
        // Retrofit callbacks are posted to the main looper, so they run only when a test advances
        // it.
        Handler main = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder().baseUrl(server.url()).callbackExecutor(main::post)
                .addConverterFactory(GsonConverterFactory.create()).build();
        // The Recorder is the config adapter too, and Account is named by class for the engine to
        // read.
        ComposeManager.injectPay(rec, retrofit, Account.class.getName());
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));  // the engine takes one order a second from boot
        // WeChatApp's captured requests and paid switch are static; cleared after setup so each
        // test starts with none.
        WeChatApp.sent.clear();
        WeChatApp.pays = false;
    }

    @After
    public void tearDown() {
        host.pause().stop().destroy();
        server.stop();
    }

    /** Pays with the given type; returns the id of the order the server created for it. */
    private String pay(int payType, String productId) {
        // Counts orders before paying; exactly one must be added.
        int before = PayRoutes.orders.size();
        ComposeManager.payV2(host.get(), new PayReqV2(productId, "0", payType), rec);
        Host.fast(800);
        assertEquals(before + 1, PayRoutes.orders.size());
        // Order ids are "P" plus 1000 plus the order count, so the first order of a test is
        // "P1001" and the third "P1003".
        String id = "P" + (1000 + PayRoutes.orders.size());
        // The whole log is the failure message, so a failed check shows every reply so far.
        assertTrue(rec.log.toString(), rec.log.contains("create " + id));
        return id;
    }

    @Test
    public void alipayAppAndH5() {
        // the served Alipay SDK, with no Alipay app here, answers not-paid: the caller hears unpaid
        String id = pay(PayChannel.Ali, "g1");
        // The SDK's not-paid answer needs time before the unpaid reply reaches the log.
        Host.fast(1500);
        assertTrue(rec.log.toString(), rec.log.contains("done false " + id));

        id = pay(PayChannel.AliH5, "g1");
        // The H5 reply is a form posting to pay/alipayH5 with the new order id.
        assertTrue(rec.log.toString(), rec.log.toString().contains("h5 <form action=\"" + server.url() + "pay/alipayH5?orderId=" + id + "\""));
        EventBus.getDefault().post(new AliPayH5Resp());  // the cashier page came back, unpaid
        Host.fast(3000);
        assertTrue(rec.log.toString(), rec.log.contains("done false " + id));

        id = pay(PayChannel.AliH5, "g1");
        // Marks the order paid on the server before the page returns; the query after it decides
        // the reply.
        PayRoutes.paid.add(id);
        EventBus.getDefault().post(new AliPayH5Resp());  // paid this time
        Host.fast(1500);
        assertTrue(rec.log.toString(), rec.log.contains("done true " + id));
    }

    @Test
    public void wechatAppPayReachesTheSdkAndTheQueryDecides() {
        WeChatApp.pays = true;  // the user pays in WeChat, which answers through WXPayEntryActivity
        String id = pay(PayChannel.Wexin, "g1");
        // The server's WeChat type 0 picks the app payment, so the config reply logs 0.
        assertTrue(rec.log.contains("wxConfig 0"));
        com.tencent.mm.opensdk.modelpay.PayReq req = (com.tencent.mm.opensdk.modelpay.PayReq) WeChatApp.sent.get(0);
        // The prepay id the server built from the order reaches the SDK request, with its app id.
        assertEquals("wx_prepay_" + id, req.prepayId);
        assertEquals("wx0000000000000000", req.appId);

        Host.fast(3000);  // WeChat reports paid, the server has not seen it: unpaid after the retries
        // Both the max reply and the unpaid reply are logged after the retries.
        assertTrue(rec.log.toString(), rec.log.contains("max " + id));
        assertTrue(rec.log.contains("done false " + id));
    }

    @Test
    public void wechatH5AndMiniProgramsByTheServersWechatType() {
        // WeChat type 1 sends the caller a form that posts to pay/wxH5.
        PayRoutes.wechatType = 1;
        String id = pay(PayChannel.Wexin, "g1");
        assertTrue(rec.log.toString(), rec.log.toString().contains("wxH5 <form action=\"" + server.url() + "pay/wxH5?orderId=" + id + "\""));

        // Type 2 launches the mini program whose path carries the lowercase orderid.
        PayRoutes.wechatType = 2;
        id = pay(PayChannel.WxMini, "g1");
        WXLaunchMiniProgram.Req mini = (WXLaunchMiniProgram.Req) WeChatApp.sent.get(0);
        assertEquals("gh_standin_mini", mini.userName);
        assertTrue(mini.path, mini.path.startsWith("pages/h5PayPassageway/main?") && mini.path.contains("orderid=" + id));
        PayRoutes.paid.add(id);
        // Status 1 with the order marked paid gives done true.
        miniProgramReturns("{\"payReturnStatus\":1}");
        assertTrue(rec.log.toString(), rec.log.contains("done true " + id));

        PayRoutes.wechatType = 4;
        id = pay(PayChannel.WxHFMini, "g1");
        // Index 1: the second launch request of this test, since sent is cleared only in setUp.
        mini = (WXLaunchMiniProgram.Req) WeChatApp.sent.get(1);
        assertEquals("gh_standin_hf", mini.userName);
        assertTrue(mini.path.contains("orderId=" + id));
        // Status 500 and no paid mark give done false.
        miniProgramReturns("{\"payReturnStatus\":500}");
        assertTrue(rec.log.contains("done false " + id));
    }

    /** The WeChat mini program's result, as WeChat hands it to WXEntryActivity. */
    private void miniProgramReturns(String extMsg) {
        // Builds the activity WeChat would start and hands it the response; it must finish itself,
        // then time advances so the engine can query.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = extMsg;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        Host.fast(1500);
    }

    @Test
    public void unionPayPluginUnpaidThenPaid() {
        // Runs the same flow twice, unpaid and then paid, so only the server's paid mark differs.
        for (boolean paid : new boolean[]{false, true}) {
            String id = pay(PayChannel.ValbeDor, "g1");
            // Paused as it would be while the plugin covers it; Host.follow returns the activity
            // it started.
            host.pause();
            Activity plugin = Host.follow(host.get());
            assertTrue(plugin instanceof MainActivity);
            Host.fast(1000);  // the plugin checks itself and places the order at its pay server
            ShadowActivity.IntentForResult web = shadowOf(plugin).getNextStartedActivityForResult();
            assertNotNull(web);
            // The web page gets the transaction number "TN" plus the order id.
            assertEquals("TN" + id, web.intent.getStringExtra("tn"));
            if (paid) PayRoutes.paid.add(id);
            // RESULT_OK either way; the order's paid state on the server decides the reply.
            shadowOf(plugin).receiveResult(web.intent, Activity.RESULT_OK, new Intent());  // the cashier page closed
            Host.fast(1000);
            assertTrue(plugin.isFinishing());
            host.resume();
            Host.fast(1000);
            // The reply is checked after the host resumes and time advances.
            assertTrue(rec.log.toString(), rec.log.contains("done " + paid + " " + id));
        }
    }

    @Test
    public void inAppPurchaseChannelsTakeTheServersQuery() {
        // Huawei with no paid mark ends unpaid; Honor with the mark ends paid, so the server's
        // query decides both.
        String id = pay(PayChannel.Huawei, "g1");
        Host.fast(3000);
        assertTrue(rec.log.toString(), rec.log.contains("done false " + id));
        id = pay(PayChannel.HonorPay, "g1");
        PayRoutes.paid.add(id);
        Host.fast(1500);
        assertTrue(rec.log.contains("done true " + id));
    }

    @Test
    public void channelRules() {
        // a free order is done at once, without the SDK
        PayRoutes.prices.put("free", "0");
        String id = pay(PayChannel.Ali, "free");
        assertTrue(rec.log.contains("done true " + id));
        // a second order within a second is dropped
        ComposeManager.payV2(host.get(), new PayReqV2("g1", "0", PayChannel.Ali), rec);
        ComposeManager.payV2(host.get(), new PayReqV2("g1", "0", PayChannel.Ali), rec);
        Host.fast(800);
        // Two orders in all: the free one and the first of the pair; the second of the pair fell
        // inside the one-second window.
        assertEquals(2, PayRoutes.orders.size());
        // mall orders (productType 5) use the old order endpoint, Alipay as type 7
        Host.fast(1200);
        ComposeManager.payV2(host.get(), new PayReqV2("g1", PayChannel.Mall, PayChannel.Ali), rec);
        Host.fast(800);
        GameServer.Call last = server.calls.stream().filter(c -> c.path.startsWith("pay/create")).reduce((a, b) -> b).get();
        assertEquals("pay/createPayOrder", last.path);
        // The last pay/create call is the mall order, sent to pay/createPayOrder with payType 7.
        assertEquals("7", last.params.get("payType"));
        // Google Pay is only for the listed overseas packages: nothing is ordered as type 98 here
        Host.fast(1200);
        int orders = PayRoutes.orders.size();
        ComposeManager.payV2(host.get(), new PayReqV2("g1", "0", PayChannel.GooglePay), rec);
        Host.fast(800);
        assertTrue(PayRoutes.orders.values().stream().noneMatch(p -> "98".equals(p.get("payType"))));
        assertEquals(orders, PayRoutes.orders.size());  // nor the last order again
    }

}
