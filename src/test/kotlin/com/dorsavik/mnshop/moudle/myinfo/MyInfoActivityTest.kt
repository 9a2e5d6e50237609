package com.dorsavik.mnshop.moudle.myinfo

import androidx.recyclerview.widget.RecyclerView
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.moudle.order.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
class MyInfoActivityTest {
    private lateinit var server: GameServer

    @Before
    fun setUp() {
        server = GameServer().start()
        Host.pointAt(server)
        App.myAccount.data.apply {
            userId = "10001"; nick = "抓抓"; phone = "13800000001"; sessionId = "s-1"; avatar = ""
        }
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun showsMyInfoChangesTheAvatarThenLogsOutInSettings() {
        OrderRoutes.avatars.addAll(listOf(server.url() + "files/a1.png", server.url() + "files/a2.png"))
        Robolectric.buildActivity(MyInfoActivity::class.java).setup()
        Host.run(300)
        assertTrue(Host.texts().containsAll(listOf("抓抓", "10001", "13800000001")))

        // the avatar: pick the second one offered
        assertTrue(tap("头像"))
        Host.run(800)
        assertTrue(Host.texts().contains("更换头像"))
        // The dialog's list is found in the last window Host lists, the open avatar dialog.
        val list = Host.windows().last().findViewById<RecyclerView>(R.id.rv_list)!!
        // Child 1 is the second URL offered, a2.png.
        list.getChildAt(1).performClick()
        assertTrue(Host.click("确定"))
        Host.run(800)
        assertEquals("更换头像成功", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(server.url() + "files/a2.png"), OrderRoutes.avatarsChosen)
        assertEquals(server.url() + "files/a2.png", App.myAccount.data.avatar)

        // settings: log out
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        Host.run(300)
        // The first click opens the confirmation; its confirm button has the same label, so the
        // next click confirms.
        assertTrue(Host.click("退出登录"))
        Host.run(300)
        assertTrue(Host.texts().contains("是否确定要退出登录？"))
        assertTrue(Host.click("退出登录"))
        Host.run(800)
        assertTrue(server.calls.any { it.path == "user/login/outLogin" })
        assertEquals("com.dorsavik.mnshop.moudle.login.LoginActivity", shadowOf(settings).nextStartedActivity.component!!.className)
        // Logging out clears the account's session id.
        assertNull(App.myAccount.data.sessionId)
        assertTrue(settings.isFinishing)
    }
}
