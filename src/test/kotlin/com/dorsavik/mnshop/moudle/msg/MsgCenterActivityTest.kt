package com.dorsavik.mnshop.moudle.msg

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
import org.robolectric.Shadows.shadowOf
import standin.Host

@RunWith(RobolectricTestRunner::class)
class MsgCenterActivityTest {

    @Test
    fun aSystemMessageShowsWithItsUnreadCountAndIsReadInItsList() {
        App.myAccount.data.userId = "10001"
        val center = Robolectric.buildActivity(MsgCenterActivity::class.java).setup().get()
        Host.run(300)
        assertTrue(Host.texts().containsAll(listOf("通知消息", "活动消息", "订单消息")))
        assertFalse(Host.texts().contains("1"))

        // the IM server hands over an order notice, as the IM client passes it on
        MyIMReceiverHandler().handleMsgReceived(
            "<message id=\"m-1\" type=\"system\" from=\"system@mk\" to=\"10001@mk\" at=\"1714550400\"" +
                " systemMessageType=\"logisticsOrder\"><subject>订单已发货</subject>" +
                "<body>您的兔子抱枕已发货</body></message>")
        Host.run(800)
        assertTrue(Host.texts().containsAll(listOf("订单消息", "订单已发货", "1")))

        assertTrue(tap("订单消息"))
        Host.run(500)
        assertEquals(0, AppDatabase.getInstance(center).unreadDao().get("10001", "logisticsOrder").unread)
        val inform = Robolectric.buildActivity(InformActivity::class.java, shadowOf(center).nextStartedActivity).setup().get()
        Host.run(800)
        assertTrue(Host.texts().containsAll(listOf("订单消息", "订单已发货", "您的兔子抱枕已发货")))
        assertFalse(inform.isFinishing)
    }

    @Test
    fun aBurstOfSystemMessagesCountsEachOne() {
        App.myAccount.data.userId = "10002"
        Robolectric.buildActivity(MsgCenterActivity::class.java).setup()
        // the IM server hands over eight activity notices at once: each is stored and counted on the disk thread
        for (i in 1..8) {
            MyIMReceiverHandler().handleMsgReceived(
                "<message id=\"b-$i\" type=\"system\" from=\"system@mk\" to=\"10002@mk\" at=\"171455040$i\"" +
                    " systemMessageType=\"activity\"><subject>活动$i</subject><body>活动开始了</body></message>")
        }
        Host.run(1500)
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("活动消息", "活动8", "8")))
    }
}
