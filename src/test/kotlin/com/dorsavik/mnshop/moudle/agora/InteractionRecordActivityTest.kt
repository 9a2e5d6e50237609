package com.dorsavik.mnshop.moudle.agora

import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.moudle.agora.record.InteractionAppealActivity
import com.dorsavik.mnshop.moudle.agora.record.InteractionRecordActivity
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.moudle.room.AppealDialog
import com.talrera.compose.bean.MsgEvent
import de.greenrobot.event.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.GameServer
import standin.Host
import standin.PkRoutes

/** A played PK game shows in the records; an appeal filed on it shows there and in the appeal list. */
@RunWith(RobolectricTestRunner::class)
class InteractionRecordActivityTest {
    private lateinit var server: GameServer

    @Before
    fun setUp() {
        server = GameServer().start()
        Host.pointAt(server)
        App.myAccount.data.userId = PkRoutes.me
        App.myAccount.data.sessionId = "sid-pk"
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aLostGameIsListedAndAnAppealOnItIsFiled() {
        PkRoutes.records.add(PkRoutes.Record().apply {
            gameId = "F801"; interactId = "801"; userId = PkRoutes.me; roomId = "9301801"; dollId = "301"
            // startTime is in seconds; result 0 shows as "未抓中" and userNum 2 as the two-person
            // label, as the assert below checks.
            dollName = "巨型熊猫"; machineId = "PK301-801"; startTime = System.currentTimeMillis() / 1000; result = 0; userNum = 2
        })
        val records = Robolectric.buildActivity(InteractionRecordActivity::class.java).setup().get()
        Host.run(800)
        assertTrue(Host.texts().containsAll(listOf("巨型熊猫", "PK抓娃娃- 2人场", "未抓中")))

        // the appeal dialog with the reasons the server gives for this game
        val info = App.retrofit.create(DollService::class.java).reqAppeal("F801").execute().body()!!.data
        // The tag "appeal" lets the dialog be found again in the fragment manager.
        AppealDialog.newInstance("F801", info).showAllowingLoss(records.supportFragmentManager, "appeal")
        Host.run(500)
        val appeal = records.supportFragmentManager.findFragmentByTag("appeal") as AppealDialog
        // A commit with no reason chosen files nothing: status stays 0 and the reasons remain on
        // screen.
        appeal.getViewBinding()!!.tvCommit.performClick()
        Host.run(300)
        assertEquals(0, PkRoutes.records.single().status)
        assertTrue(Host.texts().containsAll(listOf("抓中未掉落", "画面卡顿", "机器故障")))
        appeal.getViewBinding()!!.rvList.getChildAt(0).performClick()
        appeal.getViewBinding()!!.etText.setText("爪子抓起来又松开了")
        appeal.getViewBinding()!!.tvCommit.performClick()
        Host.run(800)
        // The filed reason is the chosen reason and the typed text, joined by a full-width colon.
        assertEquals("抓中未掉落：爪子抓起来又松开了", PkRoutes.records.single().appealReason)

        // Event 2050 makes the record list reload, and the record now shows its appeal status.
        EventBus.getDefault().post(MsgEvent.obtain(2050))
        Host.run(800)
        assertTrue(Host.texts().containsAll(listOf("巨型熊猫", "申诉中")))

        records.getViewBinding().titleRight.performClick()
        // follow opens the activity the records screen started; the cast checks that it is the
        // appeal list.
        Host.follow(records) as InteractionAppealActivity
        Host.run(800)
        assertTrue(Host.texts().containsAll(listOf("巨型熊猫", "PK抓娃娃- 2人场", "申诉中")))
    }
}
