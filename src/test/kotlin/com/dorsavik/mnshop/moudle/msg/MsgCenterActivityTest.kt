package com.dorsavik.mnshop.moudle.msg

import com.dorsavik.minisdk.MiniManager
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.moudle.main.MyIMReceiverHandler
import com.dorsavik.mnshop.moudle.order.tap
import com.dorsavik.mnshop.moudle.repository.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.GameServer
import standin.Host
import standin.RoomRoutes

@RunWith(RobolectricTestRunner::class)
class MsgCenterActivityTest {

    @Test
    fun aSystemMessageShowsWithItsUnreadCountAndIsReadInItsList() {
        App.myAccount.data.userId = "10001"
        val center = Robolectric.buildActivity(MsgCenterActivity::class.java).setup().get()
        Host.run(300)
        assertTrue(Host.texts().containsAll(listOf("通知消息", "活动消息", "订单消息")))
        // No row has an unread count yet, so the text 1 must not appear.
        assertFalse(Host.texts().contains("1"))

        // the IM server hands over an order notice, as the IM client passes it on
        MyIMReceiverHandler().handleMsgReceived(
            "<message id=\"m-1\" type=\"system\" from=\"system@mk\" to=\"10001@mk\" at=\"1714550400\"" +
                " systemMessageType=\"logisticsOrder\"><subject>订单已发货</subject>" +
                "<body>您的兔子抱枕已发货</body></message>")
        Host.run(800)
        // The order row now shows the notice's subject and an unread count of 1.
        assertTrue(Host.texts().containsAll(listOf("订单消息", "订单已发货", "1")))

        assertTrue(tap("订单消息"))
        Host.run(500)
        // Opening the row stores 0 unread for this user and category.
        assertEquals(0, AppDatabase.getInstance(center).unreadDao().get("10001", "logisticsOrder").unread)
        // Robolectric records started activities without launching them, so the intent the center
        // started is built into an InformActivity here.
        val inform = Robolectric.buildActivity(InformActivity::class.java, shadowOf(center).nextStartedActivity).setup().get()
        Host.run(800)
        assertTrue(Host.texts().containsAll(listOf("订单消息", "订单已发货", "您的兔子抱枕已发货")))
        assertFalse(inform.isFinishing)

        // a notice, listed on the notice page that InformActivity.start opens
        MyIMReceiverHandler().handleMsgReceived(
            "<message id=\"m-3\" type=\"system\" from=\"system@mk\" to=\"10001@mk\" at=\"1714550500\"" +
                " systemMessageType=\"notification\"><subject>维护通知</subject><body>今晚两点停机维护</body></message>")
        Host.run(800)
        // The notice page is opened the same way, from the intent that InformActivity.start leaves
        // on the center.
        InformActivity.start(center)
        Robolectric.buildActivity(InformActivity::class.java, shadowOf(center).nextStartedActivity).setup()
        Host.run(800)
        assertTrue(Host.texts().toString(), Host.texts().contains("今晚两点停机维护"))
    }

    @Test
    fun anOrderNoticesConfirmAsksTheServerForItsDollAndOpensTheOrderStep() {
        val server = GameServer().start()
        try {
            Host.pointAt(server)
            App.myAccount.data.userId = "10001"
            // the doll the notice is about: caught in game F1001, not yet ordered
            RoomRoutes.catches.add(mapOf("id" to "F1001", "dollId" to "101", "dollName" to "小熊抱枕", "dollIcon" to ""))
            // the mini program, as the home sets it up: the package released
            Host.fresh(MiniManager::class.java, "instance")
            val mini = MiniManager.getInstance()
            mini.init(RuntimeEnvironment.getApplication(), "imei-1")
            // The release and the wait after it let the confirm button run the mini program later
            // in the test.
            mini.downloadRemoteUni(false)
            Host.run(1000)

            val center = Robolectric.buildActivity(MsgCenterActivity::class.java).setup().get()
            MyIMReceiverHandler().handleMsgReceived(
                "<message id=\"m-2\" type=\"system\" from=\"system@mk\" to=\"10001@mk\" at=\"1714550400\"" +
                    " systemMessageType=\"logisticsOrder\"><subject>请确认收货地址</subject><body>您抓中的小熊抱枕待发货</body>" +
                    "<button>去确认</button><url>app://editAddr</url><orderid>F1001</orderid></message>")
            Host.run(800)
            assertTrue(tap("订单消息"))
            Host.run(500)
            Robolectric.buildActivity(InformActivity::class.java, shadowOf(center).nextStartedActivity).setup()
            Host.run(800)
            assertTrue(Host.texts().toString(), tap("去确认"))
            Host.run(800)
            // The confirm must ask userCommodityRecord for the notice's orderid, F1001, which
            // matches the catch added above.
            assertTrue(server.calls.any { it.path == "order/order/userCommodityRecord" && it.params["orderId"] == "F1001" })
            // currentPath is private, so it is read by reflection; the expected value opens the
            // loading page with path=subOrder.
            val path = MiniManager::class.java.getDeclaredField("currentPath").apply { isAccessible = true }.get(mini)
            assertEquals("pages/loading/index?path=subOrder", path)
            assertTrue(mini.isRunning)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aBurstOfSystemMessagesCountsEachOne() {
        App.myAccount.data.userId = "10002"
        Robolectric.buildActivity(MsgCenterActivity::class.java).setup()
        // the IM server hands over eight activity notices at once: each is stored and counted on the disk thread
        for (i in 1..8) {
            // Each message gets its own id and time, 171455040 followed by i, so ids b-1 to b-8
            // and times 1714550401 to 1714550408 are distinct.
            MyIMReceiverHandler().handleMsgReceived(
                "<message id=\"b-$i\" type=\"system\" from=\"system@mk\" to=\"10002@mk\" at=\"171455040$i\"" +
                    " systemMessageType=\"activity\"><subject>活动$i</subject><body>活动开始了</body></message>")
        }
        Host.run(1500)
        // The activity row must show the last subject, 活动8, and a count of 8, one for each
        // message.
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("活动消息", "活动8", "8")))
    }
}
