/*
 * Tests the card collection screen against a game server whose CardRoutes hold the series data.
 * open() starts the collection from a plain FragmentActivity and returns the activity it started.
 * Both open() and tap() reset CardClickGuard.lastClickTime to 0 before clicking, so no earlier
 * click's time carries over. The one test walks through the empty case, then the balance: 150,
 * minus 10 for identifying ten, giving 140, plus 50 for a claimed task, giving 190. It then checks
 * the catalog and a recreated collection.
 */
package com.talrera.wawaji.card

import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import standin.CardRoutes
import standin.GameServer
import standin.Host

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollectCardActivityTest {
    private lateinit var server: GameServer
    private lateinit var cards: CardRoutes

    @Before
    fun setUp() {
        server = GameServer().start()
        cards = CardRoutes.of(server)
        Host.pointAt(server)
    }

    @After
    fun tearDown() = server.stop()

    /** As the shell opens it for app://cardCollect: CollectCardActivity.start(activity). */
    private fun open(): CollectCardActivity? {
        val shell = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CardClickGuard.lastClickTime = 0
        CollectCardActivity.start(shell)
        Host.run(800)
        return Host.follow(shell) as CollectCardActivity?
    }

    private fun tap(run: () -> Unit) {
        CardClickGuard.lastClickTime = 0
        run()
        Host.run(1000)
    }

    /**
     * One test, one server: RetrofitClient builds its Retrofit once, on the first server's address.
     */
    @Test
    fun showsTheCollectionIdentifyAndTaskClaimChangeItAndTheEmptyState() {
        val held = cards.series.toList()
        // The series are set aside and cleared, so the first open finds none; the screen finishes
        // with the failure toast, and the series are restored afterwards.
        cards.series.clear()
        val empty = open()!!
        assertTrue(empty.isFinishing)
        assertEquals("请求集卡数据失败，请重新进入", ShadowToast.getTextOfLatestToast())
        cards.series.addAll(held)

        val activity = open()!!
        Host.run(300)
        assertEquals(150L, activity.sumAmount)
        val page = activity.supportFragmentManager.fragments.filterIsInstance<CollectCardFragment>().first()
        assertEquals(listOf("c101", "c102", "c103", "c104"), page.cardAdapter.data.map { it.cardId })
        // c102 has enough fragments to upgrade; c103 is not collected yet (0 of 2 fragments)
        assertTrue(Host.texts().containsAll(listOf("3/10", "升级啦！", "0/2")))

        tap { activity.viewBinding!!.ivIdentify.performClick() }
        val identify = activity.supportFragmentManager.fragments.filterIsInstance<CollectCardIdentifyDialog>().single()
        tap { identify.binding!!.tvIdentify10.performClick() }
        // Identifying ten costs 10, so 150 becomes 140. c103 goes from 0 to 2 of its 2 fragments,
        // so it shows as unlocked.
        assertEquals(140L, activity.sumAmount)
        assertTrue(Host.texts().contains("熊猫碎片"))
        assertEquals(2L, page.cardAdapter.data[2].chipAmount)
        assertTrue(Host.texts().contains("解锁啦！"))
        identify.dismiss()

        tap { activity.viewBinding!!.ivChip.performClick() }
        assertTrue(Host.texts().containsAll(listOf("已领取", "可领取", "去完成")))
        tap { assertTrue(Host.click("可领取")) }
        assertEquals("领取成功！", ShadowToast.getTextOfLatestToast())
        assertFalse(Host.texts().contains("可领取"))
        // Claiming the task adds 50, so 140 becomes 190, and no claimable entry is left.
        assertEquals(190L, activity.sumAmount)

        tap { activity.viewBinding!!.ivCatalog.performClick() }
        Host.follow(activity) as CardAlbumActivity
        Host.run(300)
        assertTrue(Host.texts().containsAll(listOf("萌宠系列", "招财猫")))

        // the system recreates the collection (a rotation): the series page comes back with its series' cards
        val shown = Robolectric.buildActivity(CollectCardActivity::class.java, activity.intent).setup()
        Host.run(800)
        shown.recreate()
        Host.run(800)
        val again = shown.get().supportFragmentManager.fragments.filterIsInstance<CollectCardFragment>().first()
        assertEquals(listOf("c101", "c102", "c103", "c104"), again.cardAdapter.data.map { it.cardId })
    }
}
