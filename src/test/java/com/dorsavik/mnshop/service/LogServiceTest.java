/*
 * Checks the app's logging against the local GameServer. eventPoint appends a line to today's file
 * under files/logs, and eventTrack posts a dot to the server. uploadLog sends each earlier day's
 * file and then deletes it. setUp installs an account whose userId, 10086, is expected in every
 * record. The records arrive without blocking the test thread, so the test polls until both exist
 * and the old file is gone.
 */
package com.dorsavik.mnshop.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.base.App;
import com.dorsavik.mnshop.bean.Account;
import com.dorsavik.mnshop.bean.Data;
import com.dorsavik.mnshop.util.AppUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;
import standin.Host;
import standin.LogRoutes;

/**
 * Logs and events of the native app: event points go to the day's log file, a slot click goes to
 * client/dot, and uploadLog reports the earlier days' logs to log/index and drops them.
 */
@RunWith(RobolectricTestRunner.class)
public class LogServiceTest {
    private GameServer server;

    @Before
    public void setUp() throws Exception {
        server = new GameServer().start();
        Host.pointAt(server);
        Account account = new Account();
        account.data = new Data();
        account.data.userId = "10086";
        // Replacing App.myAccount makes every record below carry this userId.
        App.myAccount = account;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eventsAreLoggedAndEarlierLogsReported() throws Exception {
        File dir = new File(App.mContext.getFilesDir(), "logs");
        dir.mkdirs();
        // Named for an earlier day so uploadLog picks it up; its file name is sent as fileid.
        File yesterday = new File(dir, "2020-01-02.log");
        Files.write(yesterday.toPath(), "10:00:00.000 [10086] 游客登录\n".getBytes(StandardCharsets.UTF_8));

        Map<String, Object> props = new HashMap<>();
        props.put("room_id", 12);
        AppUtils.eventPoint("RoomEnter", props);
        AppUtils.eventTrack(1, 7);
        // Called after the event is logged, so today's file already exists when the upload runs
        // and must be left out.
        LogService.uploadLog(App.mContext);

        // All three must hold at once; checking only the records could pass before the file is
        // deleted.
        until(() -> LogRoutes.logs.size() == 1 && LogRoutes.dots.size() == 1 && !yesterday.exists());
        Map<String, String> log = LogRoutes.logs.get(0);
        assertEquals("10086", log.get("user_id"));
        assertEquals(App.mContext.getString(R.string.app_name), log.get("app"));
        assertEquals("android", log.get("os"));
        assertEquals("2020-01-02.log", log.get("fileid"));
        Map<String, String> dot = LogRoutes.dots.get(0);
        assertEquals("1", dot.get("type"));
        assertEquals("7", dot.get("id"));
        assertEquals("10086", dot.get("username"));

        // Today's name is built as yyyy-MM-dd under Locale.CHINA plus .log, the form the test
        // expects the writer to use.
        File today = new File(dir, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()) + ".log");
        assertTrue(today.exists());
        String text = new String(Files.readAllBytes(today.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("[10086] eventPoint RoomEnter") && text.contains("\"room_id\":12"));
        // Only earlier days are reported: no upload record carries today's file name.
        assertFalse(LogRoutes.logs.stream().anyMatch(l -> l.get("fileid").equals(today.getName())));
    }

    /**
     * Polls every 20 ms while Host.run lets queued work advance, and fails after about 5 seconds.
     */
    private static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Host.run(20);
        }
    }
}
