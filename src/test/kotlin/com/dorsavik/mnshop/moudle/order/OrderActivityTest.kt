/*
 * Drives the order screens end to end against a GameServer that setUp starts for each test,
 * Host.pointAt directs the app to, and tearDown stops. The single test seeds OrderRoutes with two
 * addresses, two orders and one logistics trail. It then goes from OrderActivity's state tabs to
 * the address picker, the order detail and the logistics screen, checking shown texts, logged
 * server calls and the records kept in OrderRoutes.
 */
package com.dorsavik.mnshop.moudle.order

import android.app.Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.GameServer
import standin.Host
import standin.OrderRoutes

@RunWith(RobolectricTestRunner::class)
class OrderActivityTest {
    private lateinit var server: GameServer

    @Before
    fun setUp() {
        server = GameServer().start()
        Host.pointAt(server)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Robolectric only records the intent an activity starts. So this reads the last intent
     * started from `from`, checks that it names cls, and builds and sets up cls with that same
     * intent to get the next screen.
     */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get().also { Host.run(800) }
    }

    /**
     * Every address shares one phone and one Guangdong location. The test overrides the second
     * address's province, city and area, and the confirm dialog later quotes them.
     */
    private fun address(id: String, name: String) = OrderRoutes.Addr().apply {
        addressId = id; toname = name; phone = "13800000001"
        province = "广东省"; city = "广州市"; area = "天河区"; town = ""; addr = "华南路1号"
    }

    @Test
    fun listsByStateOpensAnOrderWithItsLogisticsAndPicksAnAddress() {
        OrderRoutes.addresses.add(address("1", "张三").apply { defaultSelection = true })
        OrderRoutes.addresses.add(address("2", "李四").apply { province = "浙江省"; city = "杭州市"; area = "西湖区" })
        val waiting = OrderRoutes.addOrder(2, "小熊玩偶", "39.9")
        val sent = OrderRoutes.addOrder(3, "兔子抱枕", "59")
        OrderRoutes.logistics[sent] = mutableListOf(
            OrderRoutes.Step("快件已到达广州天河营业部", "2024-05-02 09:00"),
            OrderRoutes.Step("商家已发货", "2024-05-01 18:00"))

        val orders = Robolectric.buildActivity(OrderActivity::class.java).setup().get()
        Host.run(1500)
        // the tab "全部" lists both
        assertTrue(Host.texts().containsAll(listOf("订单编号：$waiting", "订单编号：$sent", "待发货", "待收货")))
        assertTrue(Host.click("待收货"))
        Host.run(1000)
        assertTrue(server.calls.any { it.path == "order/list" && it.params["status"] == "3" })

        // an order waiting to be sent gets an address picked from the list (once)
        assertTrue(Host.click("待发货"))
        Host.run(1000)
        assertTrue(tap("确认地址"))
        val pick = next(orders, AddressListActivity::class.java)
        // Picking 李四 must finish the picker, after which OrderActivity asks whether to switch the
        // order to the new province, city and area.
        assertTrue(tap("李四"))
        assertTrue(pick.isFinishing)
        Host.run(500)
        assertTrue(Host.texts().any { it.startsWith("是否将地址修改为浙江省杭州市西湖区") })
        assertTrue(Host.click("确定"))
        Host.run(800)
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        assertEquals("李四", OrderRoutes.orders[waiting]!!.toName)

        // the sent one in detail, then its logistics
        assertTrue(tap("兔子抱枕"))
        val detail = next(orders, OrderDetailActivity::class.java)
        // Passing the texts as the message shows the screen's contents on failure. Name and phone
        // are joined by three spaces and matched exactly.
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("卖家已发货", sent, "张三   13800000001")))
        assertTrue(tap("查看物流"))
        next(detail, LogisticsActivity::class.java)
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("顺丰速运", "SF$sent", "快件已到达广州天河营业部", "商家已发货")))
    }
}
