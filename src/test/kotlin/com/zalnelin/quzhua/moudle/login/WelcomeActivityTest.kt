/*
 * Tests WelcomeActivity's start flow with MMKV cleared and a local game server. launch() starts
 * the screen and taps each given text in order, granting any permission it asks for, then waits.
 * The MMKV flags key_privacy_agreed and key_user_activated carry state between launches, so a
 * second launch shows no consent and sends no second activation. A clipboard text starting with
 * h5@ becomes the channel, while any other clip leaves the manifest's channel. With the server's
 * signSecret changed, activation is called once, but the activated flag stays unset and the shell
 * still opens.
 */
package com.zalnelin.quzhua.moudle.login

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.talrera.compose.main.ComposeManager
import com.zalnelin.quzhua.App
import com.zalnelin.quzhua.util.MMKVUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.GameServer
import standin.Host

/** The H5 build's start: consent, device id, clipboard channel, activation, then the shell. */
@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {
    private lateinit var server: GameServer

    @Before
    fun setUp() {
        // Clearing MMKV first means no consent or activation flag from an earlier test can skip
        // the dialogs.
        MMKVUtils.clear()
        server = GameServer().start()
        Host.pointAt(server)
    }

    @After
    fun tearDown() = server.stop()

    /** Launches the welcome screen; answers the notification request as a user who allows it. */
    private fun launch(vararg clicks: String): WelcomeActivity {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        Host.run(300)
        for (text in clicks) {
            assertTrue("\"$text\" on screen", Host.click(text))
            Host.run(300)
            Host.grantAsked(activity)
        }
        Host.run(1500)
        return activity
    }

    /**
     * Only activation calls are counted; other requests made during the start are ignored.
     */
    private fun activations() = server.calls.filter { it.path == "client/activateuser/index" }

    @Test
    fun agreeTakesTheH5ClipAsChannelActivatesAndOpensTheShellThenASecondLaunchAsksNothing() {
        val clipboard = App.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("c", "h5@promo42"))
        val first = launch("同意", "允许")

        assertTrue(MMKVUtils.getBoolean("key_privacy_agreed"))
        assertEquals("h5@promo42", App.context.channel)
        assertEquals("h5@promo42", activations().single().params["downfrom"])
        assertTrue(MMKVUtils.getBoolean("key_user_activated"))
        val shell = shadowOf(first).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, shell.component!!.className)
        // The shell URL is built on server.url(), so it follows whichever server the test started.
        assertEquals(server.url() + "h5/view?name=app.html", shell.getStringExtra(WebViewActivity.EXTRA_URL))
        assertTrue(first.isFinishing)

        val second = launch()
        assertFalse(Host.texts().contains("同意"))
        // Still one activation: the stored flag keeps the second launch from activating again.
        assertEquals(1, activations().size)
        assertEquals(WebViewActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
    }

    /** The system recreates the screen (a rotation) while it asks: one question stays, and 同意 is acted on. */
    @Test
    fun aRecreatedScreenAsksOnceAndActsOnTheConsent() {
        val controller = Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        Host.run(300)
        // Recreated before any answer, so the consent dialog must not be stacked twice. The check
        // for 不同意 after agreeing shows that no second copy is left.
        controller.recreate()
        Host.run(300)
        assertTrue(Host.click("同意"))
        Host.run(300)
        assertTrue(MMKVUtils.getBoolean("key_privacy_agreed"))
        assertFalse(Host.texts().toString(), Host.texts().contains("不同意"))
    }

    @Test
    fun disagreeClosesWithoutIdsOrNetwork() {
        val activity = launch("不同意")
        assertTrue(activity.isFinishing)
        assertFalse(MMKVUtils.getBoolean("key_privacy_agreed"))
        // No server call at all: refusing closes the screen before any device id or network
        // request is made.
        assertTrue(server.calls.isEmpty())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aClipThatIsNoH5LinkKeepsTheChannelAndARefusedActivationLeavesTheFlagUnset() {
        val clipboard = App.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("c", "hello"))
        server.signSecret = "another secret"
        val activity = launch("同意", "允许")

        assertEquals(ComposeManager.getChannel(), App.context.channel)  // the manifest's channel
        assertEquals(1, activations().size)
        // Activation was called but refused, so key_user_activated stays false.
        assertFalse(MMKVUtils.getBoolean("key_user_activated"))
        assertEquals(WebViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
