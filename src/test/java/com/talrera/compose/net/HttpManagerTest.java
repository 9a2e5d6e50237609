/*
 * Drives ComposeManager.get and ComposeManager.download through HttpManager against a local
 * GameServer. Each request is tied to a LifecycleOwner held at RESUMED. Listener callbacks land on
 * the main looper, so until advances that looper while polling the collected results. CommonRoutes
 * holds the server side: the tokens it issued, the tokenFails switch, and the route that serves a
 * file.
 */
package com.talrera.compose.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.dorsavik.push.MessageClickAdapter;
import com.hjq.http.exception.HttpException;
import com.hjq.http.listener.OnHttpListener;
import com.talrera.compose.bean.QiniuInfo;
import com.talrera.compose.bean.UploadApi;
import com.talrera.compose.bean.UploadType;
import com.talrera.compose.main.ComposeManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.CommonRoutes;
import standin.GameServer;

/** ComposeManager.get and download through HttpManager (EasyHttp on OkHttp) against the game server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpManagerTest {

    private GameServer server;
    private LifecycleOwner owner;

    @Before
    public void setUp() throws Exception {
        server = new GameServer().start();
        ComposeManager.init(new MessageClickAdapter());
        // The registry is moved to RESUMED in an instance initializer, because an anonymous class
        // has no constructor.
        owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            {
                registry.setCurrentState(Lifecycle.State.RESUMED);
            }

            @NonNull
            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void getParsesTheBeanAndAServerErrorReachesOnHttpFail() {
        // The UploadType URL points at the server's upload/token route; "avatar" comes back there
        // as the type parameter.
        UploadApi api = new UploadApi().setUploadType(
                new UploadType(server.url() + "upload/token", "avatar", "jpg", "head", "/sdcard/a.jpg"));
        // Results and failures share one list, in arrival order, so index 0 is the first call and
        // index 1 the second.
        List<Object> got = new ArrayList<>();
        OnHttpListener<QiniuInfo> listener = new OnHttpListener<QiniuInfo>() {
            @Override
            public void onHttpSuccess(QiniuInfo result) {
                got.add(result);
            }

            @Override
            public void onHttpFail(Throwable throwable) {
                got.add(throwable);
            }
        };
        ComposeManager.get(owner, api, listener);
        until(() -> !got.isEmpty());
        // The parsed bean carries the first token the route issued, and that token begins with
        // "head:".
        assertEquals(CommonRoutes.tokens.get(0), ((QiniuInfo) got.get(0)).token);
        assertTrue(CommonRoutes.tokens.get(0).startsWith("head:"));
        assertEquals("avatar", server.calls.get(0).params.get("type"));

        // Turns the token route to a failure, so the second get ends in onHttpFail with an
        // HttpException whose message carries 500.
        CommonRoutes.tokenFails = true;
        ComposeManager.get(owner, api, listener);
        until(() -> got.size() == 2);
        assertTrue(got.get(1) instanceof HttpException);
        assertTrue(((Throwable) got.get(1)).getMessage().contains("500"));
    }

    @Test
    public void downloadWritesTheFileAndReportsProgressAndEnd() throws Exception {
        StringBuilder content = new StringBuilder();
        // 4000 numbered lines, enough for the download to report progress more than once.
        for (int i = 0; i < 4000; i++) content.append("line ").append(i).append('\n');
        // Registers the content under the name and returns its URL on the server.
        String url = CommonRoutes.file(server, "update.apk", content.toString());
        List<Integer> progress = new ArrayList<>();
        List<String> steps = new ArrayList<>();
        ComposeManager.download(owner, url, "update.apk", new HttpDownloadAdapter() {
            @Override
            public void onDownloadProgressChange(File file, int p) {
                progress.add(p);
            }

            @Override
            public void onDownloadSuccess(File file) {
                steps.add("success " + file.getName());
            }

            @Override
            public void onDownloadEnd(File file) {
                // super.onDownloadEnd still runs before "end" is recorded, so the adapter's own
                // handling is kept.
                super.onDownloadEnd(file);
                steps.add("end");
            }
        });
        until(() -> steps.contains("end"));
        // Success comes before end, and exactly once each.
        assertEquals(List.of("success update.apk", "end"), steps);
        assertEquals(100, (int) progress.get(progress.size() - 1));
        assertTrue(progress.size() > 1);
        // The file is saved under the app's external "compose" directory with the given name, and
        // its bytes match the served content.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("compose"), "update.apk");
        assertEquals(content.toString(), new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /**
     * Same polling as the other tests: up to 10 seconds, advancing the main looper 50 ms per
     * round.
     */
    private static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
