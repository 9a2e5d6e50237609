/*
 * Runs the shop's order and pay flow with the local GameServer and PayRoutes. checkout confirms an
 * order over App.chargeRetrofit, sets a signed-in user for pay, opens CommitOrderActivity with
 * that order and posts a chosen address. Each test then picks a way to pay and taps '立即支付'.
 * WeChatApp is installed as a shadow, with the WeChat open SDK instrumented, and its pays flag
 * decides whether WeChat reports success. PayRoutes holds the orders made and the ids counted as
 * paid.
 */
package com.dorsavik.mnshop.moudle.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.base.App;
import com.dorsavik.mnshop.base.BaseActivity;
import com.dorsavik.mnshop.bean.ConfirmOrderVo;
import com.dorsavik.mnshop.bean.address.Address;
import com.dorsavik.mnshop.moudle.order.CommitOrderActivity;
import com.dorsavik.mnshop.moudle.order.OrderSuccessActivity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.share.WeChatApp;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Response;
import standin.GameServer;
import standin.Host;
import standin.PayRoutes;

/**
 * The shop: products listed from the server, one ordered and taken to the pay step, which stays unpaid;
 * paid through WeChat, it opens the success screen; WeChat pay as H5 opens its pay page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeChatApp.class, instrumentedPackages = "com.tencent.mm.opensdk")
public class ShopMallFragmentTest {
    private GameServer server;

    @Before
    public void setUp() throws Exception {
        server = new GameServer().start();
        Host.pointAt(server);
        // the pay engine takes one order a second by the clock, which starts again in each test
        Host.fresh(ComposeManager.class, "payService");
        // Reset together with payService, so each test gets both ComposeManager fields built
        // again.
        Host.fresh(ComposeManager.class, "shareManager");
    }

    @After
    public void tearDown() {
        // pays is static, so it is set back to false or the next test would pay too.
        WeChatApp.pays = false;
        server.stop();
    }

    @Test
    public void listsTheProductsAndTakesAnOrderToThePayStepUnpaid() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ShopMallFragment(), "shop").commitNow();
        Host.run(2000);
        List<String> shown = MainFragmentTest.onScreen();
        assertTrue(shown.toString(), shown.contains("蓝牙耳机") && shown.contains("保温杯") && shown.contains("数码好物"));

        checkout(host);
        assertTrue(MainFragmentTest.tap("立即支付"));
        Host.run(3000);
        // One order exists once the pay tap has reached the server.
        assertEquals(1, PayRoutes.orders.size());
        // the Alipay SDK gives up on its pay page when its server can't be reached, sooner or later
        String unpaid = "刚才选择的商品没有支付成功，已生成订单，请尽快完成支付避免宝贝被抢完";
        // Waits at most 24 slices of 500 ms, 12 seconds, and stops as soon as the unpaid notice
        // shows.
        for (int i = 0; i < 24 && !Host.texts().contains(unpaid); i++) Host.run(500);
        // The only order's params as the server got them: sku 501 from the confirm call, and
        // address A1 from checkout.
        java.util.Map<String, String> paid = PayRoutes.orders.values().iterator().next();
        assertEquals("501", paid.get("skuId"));
        assertEquals("A1", paid.get("addressId"));
        assertTrue(Host.texts().toString(), Host.texts().contains(unpaid));
    }

    /** The order as the shop confirms it (goodsOrder/confirmOrder), at its checkout with an address picked. */
    private static CommitOrderActivity checkout(FragmentActivity host) throws Exception {
        // Runs synchronously with execute; the 501 is the sku later found on the order, and '99'
        // is the price the success screen shows as '¥ 99'.
        Response<BaseEntity<ConfirmOrderVo>> confirmed = App.chargeRetrofit.create(DollService.class)
                .commitOrder(1, 501, 1, "99", "990", 0, 0).execute();
        ConfirmOrderVo order = confirmed.body().data;
        App.myAccount.data.userId = "10001";  // signed in, as HomeActivity injects pay after login
        App.mContext.initPay();
        CommitOrderActivity.start(host, order, 1, "99");
        // start only records the intent on the host, so the activity is built from that intent
        // here and the test holds it.
        Intent next = shadowOf(host).getNextStartedActivity();
        CommitOrderActivity checkout = Robolectric.buildActivity(CommitOrderActivity.class, next).setup().get();
        Host.run(1500);
        assertTrue(MainFragmentTest.onScreen().contains("规格：默认"));
        // an address picked from the list (AddressListActivity posts it)
        Address address = new Address();
        address.addressId = "A1";
        address.toname = "张三";
        address.phone = "13800000000";
        // Event 2044 carries the address, whose addressId A1 is later found on the order.
        EventBus.getDefault().post(MsgEvent.obtain(2044, address));
        // Lets the checkout take the address before it is returned.
        Host.run(300);
        return checkout;
    }

    @Test
    public void aPaidOrderOpensTheSuccessScreenWithItsAmount() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        CommitOrderActivity checkout = checkout(host);
        WeChatApp.pays = true;  // the user pays in WeChat
        // Picks WeChat pay before the pay tap.
        checkout.findViewById(R.id.bn_wx).performClick();
        assertTrue(MainFragmentTest.tap("立即支付"));
        Host.run(1000);
        // Marks every order made as paid, so the server's next check reports payment.
        PayRoutes.paid.addAll(PayRoutes.orders.keySet());  // and the server has the payment
        Host.fast(3000);
        // The activity that checkout started, expected to be the success screen.
        Activity done = Host.follow(checkout);
        assertTrue(String.valueOf(done), done instanceof OrderSuccessActivity);
        Host.run(300);
        assertTrue(Host.texts().toString(), Host.texts().contains("¥ 99"));
    }

    @Test
    public void aWechatH5PayOpensItsPayPageAndTheServerDecides() throws Exception {
        PayRoutes.wechatType = 1;  // the server takes WeChat pay as H5
        FragmentActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        CommitOrderActivity checkout = checkout(host);
        checkout.findViewById(R.id.bn_wx).performClick();
        assertTrue(MainFragmentTest.tap("立即支付"));
        Host.run(1500);
        Activity payPage = Host.follow(checkout);
        assertTrue(String.valueOf(payPage), payPage instanceof WebViewActivity);
        Host.run(500);
        // Looks inside the page's webView container for the WebView itself.
        WebView web = WebViewBridgeTest.find(payPage.findViewById(R.id.webView));
        String id = PayRoutes.orders.keySet().iterator().next();
        // The pay page is loaded as data with a base URL, and its html names this order's id under
        // pay/wxH5.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("pay/wxH5?orderId=" + id));
        // the page hands the pay to WeChat, and the user comes back to it
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=wx" + id));
        // Overriding the weixin url started an activity for result, with that url as its data.
        Intent wechat = shadowOf(payPage).getNextStartedActivityForResult().intent;
        assertEquals("weixin://wap/pay?prepayid=wx" + id, wechat.getDataString());
        // WeChat returns RESULT_CANCELED, and the page finishes anyway, leaving the outcome to the
        // server.
        shadowOf(payPage).receiveResult(wechat, Activity.RESULT_CANCELED, null);
        assertTrue(payPage.isFinishing());
        Host.fast(8000);  // the server is asked, and says unpaid
        assertTrue(Host.texts().toString(), Host.texts().contains("刚才选择的商品没有支付成功，已生成订单，请尽快完成支付避免宝贝被抢完"));
    }
}
