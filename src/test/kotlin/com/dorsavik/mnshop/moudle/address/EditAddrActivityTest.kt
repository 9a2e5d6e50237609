package com.dorsavik.mnshop.moudle.address

import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.moudle.order.AddressListActivity
import com.dorsavik.mnshop.moudle.order.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.GameServer
import standin.Host
import standin.OrderRoutes

@RunWith(RobolectricTestRunner::class)
class EditAddrActivityTest {
    private lateinit var server: GameServer

    @Before
    fun setUp() {
        server = GameServer().start()
        Host.pointAt(server)
    }

    @After
    fun tearDown() = server.stop()

    /** Starts the activity the given one started last; closed() ends it as the system would. */
    private fun <T : android.app.Activity> next(from: android.app.Activity, cls: Class<T>): ActivityController<T> =
        Robolectric.buildActivity(cls, shadowOf(from).nextStartedActivity).setup()

    private fun closed(c: ActivityController<*>) {
        assertTrue(c.get().isFinishing)
        // This is the lifecycle the system would run after finish(); the 300 ms run lets the list
        // handle the screen's return.
        c.pause().stop().destroy()
        Host.run(300)
    }

    /** Fills the form, picks the region level by level in the picker and saves. */
    private fun add(list: AddressListActivity, name: String, phone: String, region: List<String>, detail: String) {
        assertTrue(Host.click("新增收货地址"))
        val c = next(list, EditAddrActivity::class.java)
        val edit = c.get()
        Host.run(300)
        edit.getViewBinding().tvName.setText(name)
        edit.getViewBinding().tvPhone.setText(phone)
        edit.getViewBinding().tvAddress2.setText(detail)
        // The region field opens the picker instead of taking text, so each level is tapped by
        // name below.
        edit.getViewBinding().tvAddress1.performClick()
        Host.run(500)
        for (level in region) {
            // The message carries the current screen texts, so a failure shows what the picker
            // offered.
            assertTrue(level + " " + Host.texts(), tap(level))
            Host.run(500)
        }
        assertTrue(Host.click("保存"))
        Host.run(800)
        // The toast is checked before closed, which requires the screen to have finished after the
        // save.
        assertEquals("添加地址成功", ShadowToast.getTextOfLatestToast())
        closed(c)
    }

    @Test
    fun addsTwoRefusesAnIncompleteOneEditsOneAndListsThem() {
        val list = Robolectric.buildActivity(AddressListActivity::class.java).setup().get()
        Host.run(500)
        // the picker's regions come from the stand-in, as the home screen loads them
        val regions = list.api.region().execute().body()!!
        AddressContext.setProvinces(regions.data.address)
        Host.run(300)

        // an address without its region is refused before anything is sent
        assertTrue(Host.click("新增收货地址"))
        val refused = next(list, EditAddrActivity::class.java)
        val edit = refused.get()
        // Name and phone are filled, but region and detail are left empty.
        edit.getViewBinding().tvName.setText("张三")
        edit.getViewBinding().tvPhone.setText("13800000001")
        assertTrue(Host.click("保存"))
        Host.run(300)
        assertEquals(edit.getString(R.string.tip_select_addr), ShadowToast.getTextOfLatestToast())
        assertFalse(edit.isFinishing)
        assertTrue(server.calls.none { it.path == "user/address/addressAdd" })
        // A refused screen stays open, so it is finished here before closed asserts isFinishing.
        edit.finish()
        closed(refused)

        add(list, "张三", "13800000001", listOf("广东省", "广州市", "天河区", "石牌街道"), "华南路1号")
        // This region stops at the district level, and the save still succeeds, so a town is not
        // required.
        add(list, "李四", "13900000002", listOf("浙江省", "杭州市", "西湖区"), "文三路2号")
        assertEquals(2, OrderRoutes.addresses.size)
        // The stored fields join back to the levels tapped: province, city, area, then town.
        assertEquals("广东省广州市天河区石牌街道", OrderRoutes.addresses[0].let { it.province + it.city + it.area + it.town })
        assertTrue(Host.texts().containsAll(listOf("张三", "李四", "13900000002")))

        // edit the second one: a new phone
        assertTrue(tap("李四"))
        val ca = next(list, EditAddrActivity::class.java)
        val alter = ca.get()
        Host.run(300)
        alter.getViewBinding().tvPhone.setText("13900000003")
        assertTrue(Host.click("保存"))
        Host.run(800)
        assertEquals("修改地址成功", ShadowToast.getTextOfLatestToast())
        closed(ca)
        // Index 1 is the second address added.
        assertEquals("13900000003", OrderRoutes.addresses[1].phone)
        assertTrue(Host.texts().contains("13900000003"))
    }

    @Test
    fun anAddressSwitchedToDefaultWhileEditedBecomesTheDefault() {
        for ((i, name) in listOf("张三", "李四").withIndex()) OrderRoutes.addresses.add(OrderRoutes.Addr().apply {
            addressId = "$i"; toname = name; phone = "13900000002"; province = "浙江省"; city = "杭州市"
            area = "西湖区"; addr = "文三路2号"; defaultSelection = i == 0
        })
        val list = Robolectric.buildActivity(AddressListActivity::class.java).setup().get()
        Host.run(500)
        assertTrue(tap("李四"))
        val c = next(list, EditAddrActivity::class.java)
        Host.run(300)
        // Sets the switch in code rather than by a click; the save must read its state.
        c.get().getViewBinding().switchDefault.isChecked = true
        assertTrue(Host.click("保存"))
        Host.run(800)
        assertEquals("修改地址成功", ShadowToast.getTextOfLatestToast())
        assertTrue(OrderRoutes.addresses[1].defaultSelection)
    }

    @Test
    fun aDefaultTheServerRefusesTakesTheLoadingOffTheList() {
        OrderRoutes.addresses.add(OrderRoutes.Addr().apply {
            addressId = "1"; toname = "张三"; phone = "13800000001"
            province = "广东省"; city = "广州市"; area = "天河区"; town = ""; addr = "华南路1号"
        })
        Robolectric.buildActivity(AddressListActivity::class.java).setup()
        Host.run(500)
        // deleted meanwhile on another device: the server refuses to make it the default
        OrderRoutes.addresses.clear()
        assertTrue(tap("设为默认"))
        Host.run(800)
        // The list shows a loading dialog for the request; it must be gone after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
