/*
 * Drives the floating bug reporter through a whole report against ZentaoServer. ChandaoBugManager
 * is set up with an AppInfo and the resumed screen, and the float service is built from the intent
 * startService sends. Its ball is then tapped with raw touch events. Each tap makes the app start
 * an activity or send a service command, which the helpers next and services replay into
 * Robolectric by hand. The tracker session id reaches both the AppInfo and the disk cache before
 * the first tap, and the server's sessions, images, bugs and calls are the record checked.
 */
package com.talrera.chandaobug.floats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.talrera.chandaobug.R;
import com.talrera.chandaobug.dialog.AlertActivity;
import com.talrera.chandaobug.screenshot.MyConst;
import com.talrera.chandaobug.screenshot.ScreenShotActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.Host;
import standin.ZentaoServer;

/**
 * The floating bug reporter from its own start (ChandaoBugManager with the app's info, onResume, the float
 * service): the ball shows, a tap logs in to the tracker, the next tap shoots the screen, the shot is marked,
 * a tap on the marked shot uploads it and the bug is filed with its title; once more after the tracker's
 * session has ended, where the upload is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChandaoBugReporterTest {
    private ZentaoServer zentao;
    private Application app;
    /**
     * Built inside the test from the started intent, so tearDown only destroys it when the test
     * got that far.
     */
    private ServiceController<ChandaoFloatService> service;

    @Before
    public void setUp() throws Exception {
        zentao = new ZentaoServer();
        app = RuntimeEnvironment.getApplication();
        Host.pointAt(zentao);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        if (service != null) service.destroy();
        zentao.stop();
    }

    @Test
    public void theBallShootsAndFilesTheMarkedScreenToTheTracker() {
        // The second argument comes back as the filed bug's module, 12.
        ChandaoBugManager.AppInfo info = new ChandaoBugManager.AppInfo(3, "12", "8", "mnshop", "抓娃娃调试");
        ChandaoBugManager.init(app, info);
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).create();
        TextView room = new TextView(screen.get());
        room.setText("1号机 抓娃娃");
        // A screen with visible text gives the shot something to capture.
        screen.get().setContentView(room);
        screen.start().resume().visible();
        // The reporter is handed the activity now on top.
        ChandaoBugManager.onResume(screen.get());

        ChandaoBugManager.startService();
        service = Robolectric.buildService(ChandaoFloatService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        View ball = ball();
        assertEquals(View.VISIBLE, ball.getVisibility());
        // The tracker session is obtained after start without a tap; the wait ends once it is set.
        until(() -> info.getZentaosid() != null);
        assertEquals(info.getZentaosid(), CacheDiskUtils.getInstance().getString("zentaosid", ""));
        assertTrue(zentao.sessions.containsKey(info.getZentaosid()));

        // first tap: no tracker account yet, the login form
        tap(ball);
        ActivityController<Activity> login = next();
        assertTrue(login.get() instanceof AlertActivity);
        ((EditText) login.get().findViewById(R.id.edit_user)).setText("tester");
        ((EditText) login.get().findViewById(R.id.edit_pwd)).setText("123456");
        login.get().findViewById(R.id.chandao_lgoin).performClick();
        until(() -> login.get().isFinishing());
        // The server's session now belongs to the account typed into the form.
        assertEquals("tester", zentao.sessions.get(info.getZentaosid()));
        login.pause().stop().destroy();

        // second tap: the shot; the system's capture consent answers yes
        ActivityController<Activity> edit = shoot(ball, true);
        // A drag from (5,5) to (60,40) on the image marks the shot.
        edit.get().findViewById(R.id.image).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
        edit.get().findViewById(R.id.image).dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 60, 40));

        // a tap on the marked shot uploads it and opens the bug form with its address
        tap(ball);
        until(() -> edit.get().isFinishing());
        edit.pause().stop().destroy();
        // Exactly one image is stored, and its path comes back both in the toast and as the form's
        // url extra.
        assertEquals(1, zentao.images.size());
        assertEquals("图片上传成功，path:/zentao/file-read-1.png", toast());
        ActivityController<Activity> form = next();
        assertEquals("/zentao/file-read-1.png", form.get().getIntent().getStringExtra("url"));
        ((EditText) form.get().findViewById(R.id.edit_bug_title)).setText("抓中后没有弹结果框");
        ((EditText) form.get().findViewById(R.id.edit_bug_des)).setText("下抓后一直转圈");
        form.get().findViewById(R.id.tv_reply).performClick();
        until(() -> zentao.bugs.size() == 1);
        ZentaoServer.Bug bug = zentao.bugs.get(0);
        assertEquals("抓中后没有弹结果框", bug.title());
        assertEquals("tester", bug.account);
        assertEquals("12", bug.fields.get("module"));
        assertTrue(bug.fields.get("steps").contains("下抓后一直转圈"));
        assertNotNull(bug.image);
        // Bytes 1 to 3 of a PNG file spell PNG after its first signature byte, so the upload
        // carried a real PNG.
        assertEquals("PNG", new String(bug.image.bytes, 1, 3));
        until(() -> form.get().isFinishing());
        assertEquals("bug提交成功，ID：1", toast());
        form.pause().stop().destroy();

        // the tracker's session ends: the next shot (the consent is kept) is refused at upload
        zentao.sessions.clear();
        ActivityController<Activity> again = shoot(ball, false);
        tap(ball);
        // Two uploads in all: the earlier accepted one and this refused one.
        until(() -> zentao.calls.stream().filter(c -> c.startsWith("zentao/file-ajaxUpload")).count() == 2);
        Host.run(300);
        // A refused upload keeps the marking page open and files no image or bug.
        assertFalse(again.get().isFinishing());
        assertEquals("登录已超时，请重新登入。", toast());
        assertEquals(1, zentao.images.size());
        assertEquals(1, zentao.bugs.size());
        again.pause().stop().destroy();
    }

    /** A tap on the ball up to the marking page: the capture page, the consent if asked, the shot. */
    private ActivityController<Activity> shoot(View ball, boolean consent) {
        // The tap starts ScreenShotActivity and sends the hide command, which services passes on
        // so the ball hides.
        tap(ball);
        ActivityController<Activity> shot = next();
        assertTrue(shot.get() instanceof ScreenShotActivity);
        services();
        // Only the first shot asks; the capture request was started for a result, and answering it
        // with RESULT_OK lets the page shoot.
        if (consent) {
            assertEquals(View.GONE, ball.getVisibility());
            Intent asked = shadowOf(shot.get()).getNextStartedActivityForResult().intent;
            shadowOf(shot.get()).receiveResult(asked, Activity.RESULT_OK, new Intent());
        }
        assertTrue(shot.get().isFinishing());
        shot.pause().stop().destroy();
        Host.run(200);
        // The show command sent after the shot is replayed, so the ball is visible again.
        services();
        assertEquals(View.VISIBLE, ball.getVisibility());
        assertNotNull(MyConst.srcBitmap);
        ActivityController<Activity> edit = next();
        assertTrue(edit.get() instanceof EditBitmapActivity);
        return edit;
    }

    /** The text of the toast shown last. */
    private static String toast() {
        // A toast with a custom view is read from that view or its first TextView child; otherwise
        // the shadow's recorded text is returned.
        Toast t = ShadowToast.getLatestToast();
        View v = t == null ? null : t.getView();
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (g.getChildAt(i) instanceof TextView) return ((TextView) g.getChildAt(i)).getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The ball is the window whose tree holds rlRoot; the window root itself is returned and
     * tapped.
     */
    private View ball() {
        for (View root : Host.windows()) {
            if (root.findViewById(R.id.rlRoot) != null) return root;
        }
        throw new AssertionError("no float ball on screen");
    }

    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, with no meta state.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    private static void tap(View ball) {
        // Down and up land at one point with no move between them.
        ball.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        ball.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, 10));
        Host.run(100);
    }

    /** Hands the service commands the app sent (show / hide the ball) to the float service. */
    private void services() {
        // Drains every pending service intent and delivers each as a start command with start id
        // 2.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            service.withIntent(i).startCommand(0, 2);
        }
    }

    /** Builds the app's activity started last (skipping the system's own pages). */
    @SuppressWarnings("unchecked")
    private ActivityController<Activity> next() {
        // Takes the started intents oldest first and builds the first whose class loads, skipping
        // those not on the class path; setup runs it up to visible, followed by a short wait.
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            try {
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
                ActivityController<Activity> c = (ActivityController<Activity>) Robolectric.buildActivity(cls, i);
                c.setup();
                Host.run(100);
                return c;
            } catch (ClassNotFoundException ignore) {
            }
        }
        throw new AssertionError("no activity started");
    }

    /**
     * Polls every 20 ms, letting queued work run, and fails after about 5 seconds.
     */
    private static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Host.run(20);
        }
    }
}
