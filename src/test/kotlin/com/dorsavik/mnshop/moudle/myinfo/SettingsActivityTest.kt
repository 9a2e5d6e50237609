/*
 * Follows an app update from discovery to install. The dispatcher route names the newest version,
 * and AppConfig.getDispatchAddress posts it as a sticky MsgEvent that carries a Version. The test
 * copies its fields into MMKV, where the settings screen reads them. With storage and install
 * permissions granted, the settings screen shows the new-version mark and the update dialog,
 * writes the download under the name of the version, and starts the installer.
 */
package com.dorsavik.mnshop.moudle.myinfo

import android.Manifest
import android.content.Intent
import android.view.View
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.AppConfig
import com.dorsavik.mnshop.bean.Version
import com.talrera.compose.bean.MsgEvent
import com.tencent.mmkv.MMKV
import de.greenrobot.event.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.GameServer
import standin.Host
import standin.OrderRoutes
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private lateinit var server: GameServer

    @Before
    fun setUp() {
        server = GameServer().start()
        Host.pointAt(server)
        // a home an earlier test left open would take the update notice off the default bus
        Host.fresh(EventBus::class.java, "defaultInstance")
    }

    @After
    fun tearDown() {
        // Sticky events stay on the default bus unless removed, so they would still be there in
        // later tests.
        EventBus.getDefault().removeAllStickyEvents()
        server.stop()
    }

    @Test
    fun anUpdateFoundByTheServerIsDownloadedAndHandedToTheInstaller() {
        OrderRoutes.newestVersion = "9.9.9"
        OrderRoutes.verIntro = "修复了一些问题"
        OrderRoutes.apk = "PK-the-new-package"
        // the dispatcher names the newest version (its versionInfo)
        AppConfig.getDispatchAddress()
        Host.run(800)
        // what the home screen keeps of it for the settings screen (HomeDialogManager, event 1008)
        val version = EventBus.getDefault().getStickyEvent(MsgEvent::class.java).obj as Version
        // These three keys are the ones the settings screen reads for the version, the download
        // address and the notes.
        MMKV.defaultMMKV().encode("latest_ver", version.newestVersion)
        MMKV.defaultMMKV().encode("apk_url", version.downloadAddr)
        MMKV.defaultMMKV().encode("alwefjinfo", version.verIntro)

        shadowOf(App.mContext).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.REQUEST_INSTALL_PACKAGES)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        Host.run(300)
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.iv_version_new)!!.visibility)
        assertTrue(Host.click("检查更新"))
        Host.run(500)
        assertTrue(Host.texts().containsAll(listOf("9.9.9", "修复了一些问题")))
        // The positive button of the update dialog, found in the newest window.
        Host.windows().last().findViewById<View>(R.id.positive)!!.performClick()
        Host.run(1500)

        val apk = File(settings.getExternalFilesDir("compose"), "9.9.9")
        assertEquals("PK-the-new-package", apk.readText())
        val install = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The installer gets a URI through the app's FileProvider authority rather than a plain
        // file path.
        assertEquals("com.dorsavik.mnshop.fileprovider", install.data!!.authority)
    }
}
