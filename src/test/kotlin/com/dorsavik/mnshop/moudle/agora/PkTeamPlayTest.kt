/*
 * Drives the PK team flow through real screens against a local game server and IM server. setUp
 * wires both servers in and gives the account a session id. It starts IM and polls until the
 * client connects, and tearDown undoes this in reverse. The first test tries to create a room
 * first with 30 coins, then with 500. A second member joins, and the team is started through the
 * shared startPlaying helper and plays one catch. The second test reorders the members so the
 * other member plays first, then ends that turn to get the next-user notice. The third recreates
 * an activity hosting two dialogs.
 */
package com.dorsavik.mnshop.moudle.agora

import android.Manifest
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseActivity
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.moudle.agora.pk.PKPlayCreateRoomActivity
import com.dorsavik.mnshop.moudle.agora.pk.PKPlayOrganizeActivity
import com.dorsavik.mnshop.moudle.main.MyIMReceiverHandler
import com.talrera.compose.im.IMClient
import com.talrera.compose.main.ComposeManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.GameServer
import standin.HomeRoutes
import standin.Host
import standin.ImServer
import standin.PkRoutes

/**
 * A PK room is created (first with too few coins), a second member joins, the team starts and plays; a member
 * whose turn comes after another's is told so.
 */
@RunWith(RobolectricTestRunner::class)
class PkTeamPlayTest {
    private lateinit var server: GameServer
    private lateinit var im: ImServer

    @Before
    fun setUp() {
        server = GameServer().start()
        Host.pointAt(server)
        im = ImServer().start()
        PkRoutes.im = im
        App.myAccount.data.userId = PkRoutes.me
        App.myAccount.data.nick = PkRoutes.myNick
        // The same session id goes on the account and into im.sessions, so the IM login made with
        // it matches what the IM server holds.
        App.myAccount.data.sessionId = "sid-pk"
        im.sessions.add("sid-pk")
        ComposeManager.injectIM(im.host(), im.port(), MyIMReceiverHandler::class.java.name, Account::class.java.name)
        ComposeManager.startIM()
        // Polls in 100 ms steps at most 50 times, about 5 s in all, and stops waiting once the
        // client reports it is connected. The assert below fails the setup if it never did.
        for (i in 0 until 50) if (!IMClient.getIns().isIMConnected()) Host.run(100)
        assertTrue(IMClient.getIns().isIMConnected())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun tearDown() {
        // The client disconnects and unregisters before the IM server stops and PkRoutes.im is
        // cleared, so the next setUp starts with no open connection.
        IMClient.getIns().disconnect()
        IMClient.getIns().unregister()
        PkRoutes.im = null
        im.stop()
        server.stop()
    }

    @Test
    fun aTeamOfTwoIsFormedStartsAndPlaysForTheResultTheServerDecides() {
        // A two-person room costs 100 coins per member, as the fee label checked below reads, so
        // 30 coins is too few and creating must fail.
        HomeRoutes.coin = "30"
        val create = org.robolectric.Robolectric.buildActivity(PKPlayCreateRoomActivity::class.java).setup().get()
        Host.run(800)
        assertTrue(Host.texts().contains("巨型熊猫"))
        // Progress 2 selects the two-person room, which sets the per-person fee to 100.
        create.getViewBinding().seekPkPeople.setProgress(2)
        Host.run(200)
        assertTrue(Host.texts().contains("100金币/人"))

        // too few coins: the dialog asks for a top-up instead of creating the room
        create.getViewBinding().tvCreate.performClick()
        Host.run(800)
        assertTrue(Host.texts().contains("余额不足，请充值。充值成功扣除报名费并创建房间"))
        assertTrue(PkRoutes.teams.isEmpty())
        (create.supportFragmentManager.fragments.last { it is CreateRoomDialog } as CreateRoomDialog).dismissAllowingStateLoss()
        Host.run(2100)

        // With 500 coins, paying the 100 fee leaves 400, which the balance check confirms.
        HomeRoutes.coin = "500"
        create.getViewBinding().tvCreate.performClick()
        Host.run(800)
        assertTrue(Host.click("支付100金币，创建房间"))
        Host.run(800)
        assertEquals("400", HomeRoutes.coin)
        // single() also proves that only one team exists after both attempts, so the failed first
        // attempt created none.
        val interactId = PkRoutes.teams.keys.single()
        val organize = Host.follow(create) as PKPlayOrganizeActivity
        Host.run(800)
        assertTrue(Host.texts().containsAll(listOf("PK：2人场", "巨型熊猫", "还差 1 人即可开始游戏")))

        // a second member joins; the IM notice makes the room reload
        assertEquals(null, PkRoutes.join(interactId, "20002", "小红"))
        Host.run(1000)
        assertTrue(organize.getViewBinding().layoutPrepare.tvStart.isShown)
        // member 1 plays: the start goes out over IM and its result opens the controls
        val fragment = startPlaying(organize)
        // The start message is matched by its namespace and by the interactId of the team created
        // above, so a start for any other room would not count.
        assertTrue(im.received.any { it.contains("jabber:iq:doll:gameStart") && it.contains("interactId=\"$interactId\"") })
        assertTrue(fragment.getViewBinding()!!.clGameLayout.isShown)
        // With win set, the catch succeeds, so the success dialog, the minimum reward text and a
        // record with result 1 follow.
        PkRoutes.win = true
        fragment.getViewBinding()!!.ivGo.performClick()
        Host.run(1000)
        assertTrue(im.received.any { it.contains("<req>Catch</req>") })
        assertTrue(fragment.childFragmentManager.fragments.any { it is PKSuccessDialog })
        assertTrue(Host.texts().contains("保底奖励20"))
        assertEquals(1, PkRoutes.records.single().result)
    }

    @Test
    fun aQueuedMemberIsToldWhenTheirTurnComes() {
        HomeRoutes.coin = "500"
        val create = org.robolectric.Robolectric.buildActivity(PKPlayCreateRoomActivity::class.java).setup().get()
        Host.run(800)
        create.getViewBinding().seekPkPeople.setProgress(2)
        Host.run(200)
        create.getViewBinding().tvCreate.performClick()
        Host.run(800)
        assertTrue(Host.click("支付100金币，创建房间"))
        Host.run(800)
        val interactId = PkRoutes.teams.keys.single()
        val organize = Host.follow(create) as PKPlayOrganizeActivity
        Host.run(800)
        assertEquals(null, PkRoutes.join(interactId, "20002", "小红"))
        Host.run(1000)
        // this time 小红 plays first
        val members = PkRoutes.teams.getValue(interactId).members
        // Moves the second member to the front, so the joined member's turn comes before the
        // organizer's. No next-user dialog may be shown yet when the room opens.
        members.add(0, members.removeAt(1))
        val fragment = startPlaying(organize)
        assertTrue(fragment.childFragmentManager.findFragmentByTag("pknextuser") == null)

        // 小红's game ends: the server tells the next member over IM that it is their turn
        assertEquals(null, PkRoutes.playTurn(interactId))
        Host.run(1000)
        assertTrue(fragment.childFragmentManager.findFragmentByTag("pknextuser") is PKNextUserDialog)
    }

    /** The organizer starts the team's game and the PK room opens. */
    private fun startPlaying(organize: PKPlayOrganizeActivity): WawaPkFragment {
        organize.getViewBinding().layoutPrepare.tvStart.performClick()
        Host.run(1000)
        // The last matching dialog is taken, so the one the start click just added is used.
        val start = organize.supportFragmentManager.fragments.last { it is SuccessfulTeamStartDialog } as SuccessfulTeamStartDialog
        start.getViewBinding()!!.tvStartPlay.performClick()
        Host.run(800)
        // The room activity is the one organize started; after the wait its game fragment is found
        // by the wawapk tag.
        val room = Host.follow(organize) as WawaPkRoomActivity
        Host.run(1500)
        return room.supportFragmentManager.findFragmentByTag("wawapk") as WawaPkFragment
    }

    /** The system recreates the screen (a rotation): the create and report dialogs, whose parameters lived only in fields, close. */
    @Test
    fun aRecreatedScreenClosesTheCreateAndReportDialogs() {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup()
        CreateRoomDialog.newInstance(CreateRoomDialog.Parameter(CreateRoomDialog.PLAY_PK, "", 2, 100, true))
            .showAllowingLoss(host.get().supportFragmentManager, "create")
        EvidentiaryReportDialog.newInstance(EvidentiaryReportDialog.Paramater(EvidentiaryReportDialog.TYPE_TEAM_ROOM, 1, 1, "20002", "", "1", false))
            .showAllowingLoss(host.get().supportFragmentManager, "report")
        // Both dialogs are shown and given time to attach before recreate, so they are on screen
        // when the activity is rebuilt.
        Host.run(800)
        host.recreate()
        Host.run(800)
        assertNull(host.get().supportFragmentManager.findFragmentByTag("create"))
        assertNull(host.get().supportFragmentManager.findFragmentByTag("report"))
    }
}
