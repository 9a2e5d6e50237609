/*
 * Calls the page bridge's downloadMedia and getImageBase64 as the H5 page would, and checks the
 * JSON each one hands back to its window callback. Saved files are caught through Robolectric's
 * ShadowContentResolver, which logs inserts and routes writes to chosen MediaStore rows into byte
 * streams. Page.reply reads only the last evaluated script, so each request is checked before the
 * next one is sent.
 */
package com.zalnelin.quzhua.moudle.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;
import com.talrera.compose.share.WeChatApp;
import com.zalnelin.quzhua.bean.DownloadMediaRequest;
import java.io.ByteArrayOutputStream;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import standin.CommonRoutes;
import standin.Host;

/** Media from the page: downloadMedia saves to the gallery and reports; getImageBase64 answers with the picture. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeChatApp.class, instrumentedPackages = {"com.tencent.mm.opensdk", "com.zalnelin.quzhua.moudle.login"})
public class WebViewMediaTest {
    private Page page;

    @Before
    public void setUp() throws Exception {
        page = new Page("h5/view?name=app.html");
    }

    @After
    public void tearDown() {
        page.close();
    }

    @Test
    public void downloadMediaAndImageBase64() throws Exception {
        // Serves a short text body as clip.mp4 and returns its URL, and the saved video is later
        // compared with this body.
        String clip = CommonRoutes.file(Page.server(), "clip.mp4", "MP4-STANDIN");
        // the gallery: MediaStore's rows 1 (a video) and 2 (a picture) take what the app writes
        ShadowContentResolver media = shadowOf(page.activity.getContentResolver());
        // Insert ids start after this value, so the first row inserted gets id 1 and the second
        // gets id 2. The picture reaches row 2 only if none of the failing requests in between
        // inserts a row.
        media.setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream video = new ByteArrayOutputStream(), picture = new ByteArrayOutputStream();
        // Only these two rows are captured, so writes to any other row are not seen.
        media.registerOutputStream(Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/1"), video);
        media.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/2"), picture);
        // a video: downloaded, put in MediaStore's Movies/<source>, and reported to the page
        page.client.downloadMedia("{\"requestId\":\"d1\",\"type\":\"video\",\"url\":\"" + clip + "\",\"source\":\"趣抓\"}");
        // The download runs after the page call returns, so 1500 ms of looper time lets it finish
        // before the result is read.
        Host.run(1500);
        JSONObject result = page.reply("window.onClientDownloadMediaResult");
        assertEquals("d1", result.getString("requestId"));
        assertTrue(result.getBoolean("success"));
        assertEquals("MP4-STANDIN", video.toString());
        List<ShadowContentResolver.InsertStatement> inserts = media.getInsertStatements();
        // The last insert belongs to the video: the video collection URI, the file name from the
        // URL, and Movies/ plus the source as its relative path.
        ContentValues saved = inserts.get(inserts.size() - 1).getContentValues();
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, inserts.get(inserts.size() - 1).getUri());
        assertEquals("clip.mp4", saved.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals("Movies/趣抓", saved.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));

        // a type it can't save, or a file the server doesn't have: reported as failed
        page.client.downloadMedia("{\"requestId\":\"d2\",\"type\":\"audio\",\"url\":\"" + clip + "\"}");
        // The bad type is rejected immediately, before any download, so the toast is checked
        // without a looper run.
        assertEquals("下载参数异常", ShadowToast.getTextOfLatestToast());
        result = page.reply("window.onClientDownloadMediaResult");
        assertEquals("d2", result.getString("requestId"));
        assertFalse(result.getBoolean("success"));
        // files/none.jpg is not registered on the server, so the download itself fails and is
        // reported after the run.
        page.client.downloadMedia("{\"requestId\":\"d3\",\"type\":\"image\",\"url\":\"" + Page.server().url() + "files/none.jpg\"}");
        Host.run(1500);
        result = page.reply("window.onClientDownloadMediaResult");
        assertEquals("d3", result.getString("requestId"));
        assertFalse(result.getBoolean("success"));

        // below Android 10 the storage permission comes first: refused, then granted
        DownloadMediaRequest old = new DownloadMediaRequest("d4", "image", Page.picture(), "", "pic.bmp");
        // Built directly and handed to downloadWithStoragePermission, skipping the page's JSON.
        page.activity.downloadWithStoragePermission(old);
        // Without WRITE_EXTERNAL_STORAGE the request is answered with this message and nothing is
        // written.
        assertEquals("获取不到存储权限,无法保存", page.reply("window.onClientDownloadMediaResult").getString("message"));
        // Granting the permission on the shadow application lets the same request go through.
        shadowOf(page.activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.activity.downloadWithStoragePermission(old);
        Host.run(1500);
        assertTrue(page.reply("window.onClientDownloadMediaResult").getBoolean("success"));
        // 70 is the length of Page.picture's char array, so the gallery received the file
        // unchanged.
        assertEquals(70, picture.size());

        // getImageBase64: the picture as a PNG data URL; a url that isn't http(s) or a bad JSON are answered as failed
        page.client.getImageBase64("{\"requestId\":\"i1\",\"url\":\"" + Page.picture() + "\",\"width\":2,\"height\":2}");
        // The request's width and height of 2 match the picture. The fetch and encoding need
        // looper time before the answer is read.
        Host.run(1500);
        JSONObject image = page.reply("imageBase64Callback");
        assertEquals("i1", image.getString("requestId"));
        assertTrue(image.getBoolean("success"));
        // Only the data URL prefix is checked, not the encoded pixels.
        assertTrue(image.getString("dataUrl").startsWith("data:image/png;base64,"));
        // An ftp url is refused because of its scheme.
        page.client.getImageBase64("{\"requestId\":\"i2\",\"url\":\"ftp://h5.example/a.png\"}");
        assertEquals("图片地址无效", page.reply("imageBase64Callback").getString("message"));
        // Unparsable JSON gets its own message, separate from the bad-url case.
        page.client.getImageBase64("{oops");
        assertEquals("图片参数异常", page.reply("imageBase64Callback").getString("message"));
    }
}
