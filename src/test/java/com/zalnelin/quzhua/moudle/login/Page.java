/*
 * Opens WebViewActivity on a page served by a GameServer shared across tests. It exposes what
 * tests drive: the JavaScript interface registered as client, and the scripts the app evaluates
 * back in the WebView. Tests call client methods as the page would, then read results with said or
 * reply, both of which read the last evaluated script. Each test builds one Page and must close it
 * so the activity goes through its full teardown.
 */
package com.zalnelin.quzhua.moudle.login;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import com.zalnelin.quzhua.App;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import standin.CommonRoutes;
import standin.GameServer;
import standin.Host;

/**
 * The H5 page's side of the bridge, for the tests: the shell open on a page of the game server's stand-in, the
 * JavaScript object `client` the page calls, and the last script the app ran in the page (window.app.*).
 * The bridge tests share one sandbox (their @Config) and one server: RetrofitClient builds its Retrofit once.
 */
final class Page {
    /**
     * Created once by server() and never stopped here, so later Pages reuse the same port and
     * routes.
     */
    private static GameServer server;

    final ActivityController<WebViewActivity> controller;
    final WebViewActivity activity;
    final WebView web;
    final WebViewActivity.AndroidJavaScript client;

    static GameServer server() throws IOException {
        if (server == null) server = new GameServer().start();
        return server;
    }

    /** Opens the shell on the server's page at the given path, after consent (App.delayRun), as the launcher does. */
    Page(String path) throws IOException {
        // server() runs here first, so the static field is already set when server.url() is read
        // below.
        Host.pointAt(server());
        App.context.delayRun();
        // These statics outlive an activity, so each Page resets them before building a new one.
        WebViewActivity.appInfoSent = false;
        WebViewActivity.playing = false;
        App.Companion.setPendingPushInfo(null);
        Intent intent = new Intent(App.context, WebViewActivity.class).putExtra(WebViewActivity.EXTRA_URL, server.url() + path);
        controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        activity = controller.get();
        web = activity.getViewBinding().webView;
        client = (WebViewActivity.AndroidJavaScript) shadowOf(web).getJavascriptInterface("client");
    }

    /** The last script the app ran in the page, once the main looper has run. */
    String said() {
        Host.run(300);
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    /** The JSON the last script handed to the page's callback (an object, or a string holding one). */
    JSONObject reply(String callback) throws JSONException {
        String js = said();
        // Finds the last call to the callback. For window.cb({"ok":true}), at is 0 and the
        // argument text is {"ok":true}, taken from after the parenthesis to one character before
        // the end. The script must therefore end with the closing parenthesis.
        int at = js == null ? -1 : js.lastIndexOf(callback + "(");
        if (at < 0) throw new AssertionError("page got: " + js);
        Object arg = new JSONTokener(js.substring(at + callback.length() + 1, js.length() - 1)).nextValue();
        // A quoted argument decodes to a String holding JSON, so it is parsed a second time.
        return arg instanceof String ? new JSONObject((String) arg) : (JSONObject) arg;
    }

    /** The activity the shell started last (null if none), taken off the list. */
    Intent started() {
        Host.run(300);
        // Each call consumes one intent, so a second call returns the next intent or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    void close() {
        // Drives the lifecycle in order, so destroy-time cleanup runs as it does in a real close.
        controller.pause().stop().destroy();
    }

    /**
     * A picture on the server: a 2x2 BMP whose bytes are all below 0x80, so the stand-in's text answer carries it
     * unchanged. Returns its URL.
     */
    static String picture() throws IOException {
        char[] bmp = {'B', 'M', 70, 0, 0, 0, 0, 0, 0, 0, 54, 0, 0, 0, 40, 0, 0, 0, 2, 0, 0, 0, 2, 0, 0, 0, 1, 0, 24, 0,
                0, 0, 0, 0, 16, 0, 0, 0, 19, 11, 0, 0, 19, 11, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                32, 64, 127, 32, 64, 127, 0, 0, 127, 64, 32, 127, 64, 32, 0, 0};
        // Served as text, with each char becoming one character of the body.
        return CommonRoutes.file(server(), "pic.bmp", new String(bmp));
    }

    /** A main-frame request for the url, as the WebView hands it to shouldOverrideUrlLoading. */
    static WebResourceRequest request(String url) {
        // Reports a main-frame GET with a user gesture, no redirect and no headers.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
