/*
 * Robolectric tests for sharing from the page: `client.share` takes JSON and starts
 * `WxShareActivity` with a `ShareParams` extra, and that screen sends a `SendMessageToWX.Req` that
 * the WeChat shadow records in `WeChatApp.sent`. The `shared` helper runs the started screen and
 * returns the last request sent. A share with a title becomes a web page card, and one without a
 * title sends the picture itself.
 */
package com.zalnelin.quzhua.moudle.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.talrera.compose.bean.ShareParams;
import com.talrera.compose.share.WeChatApp;
import com.talrera.compose.share.WxShareActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.Host;

/** Share from the page: share → shareWithImage → WxShareActivity → WeChat. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeChatApp.class, instrumentedPackages = {"com.tencent.mm.opensdk", "com.zalnelin.quzhua.moudle.login"})
public class WebViewShareTest {
    private Page page;

    @Before
    public void setUp() throws Exception {
        page = new Page("h5/view?name=app.html");
        WeChatApp.sent.clear();
    }

    @After
    public void tearDown() {
        page.close();
    }

    /** Runs the WeChat share screen the shell started; returns what it sent to WeChat. */
    private SendMessageToWX.Req shared(Intent started) {
        // setup() takes the share screen through create, start and resume with the intent the
        // shell started.
        Robolectric.buildActivity(WxShareActivity.class, started).setup();
        // The screen works in the background before it sends, so 1.5 s of real time pass.
        Host.run(1500);
        // The last entry is the request this share screen sent.
        return (SendMessageToWX.Req) WeChatApp.sent.get(WeChatApp.sent.size() - 1);
    }

    @Test
    public void share() throws Exception {
        String picture = Page.picture();
        // with a title: a web page card to Moments, the picture as its thumbnail
        page.client.share("{\"title\":\"抓到啦\",\"shareType\":\"wx_moments\",\"href\":\"https://h5.example/s?id=1\","
                + "\"imageUrl\":\"" + picture + "\",\"content\":\"快来抓\"}");
        // The shell starts the share screen only after work it does in the background, so time
        // passes before started() is read.
        Host.run(1500);
        Intent started = page.started();
        assertEquals("https://h5.example/s?id=1", ((ShareParams) started.getSerializableExtra("params")).url);
        SendMessageToWX.Req card = shared(started);
        // shareType "wx_moments" maps to the Moments scene, WXSceneTimeline.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, card.scene);
        assertEquals("https://h5.example/s?id=1", ((WXWebpageObject) card.message.mediaObject).webpageUrl);
        assertEquals("抓到啦", card.message.title);
        assertEquals("快来抓", card.message.description);
        // The thumbnail bytes come from imageUrl, so they are present when the picture was loaded.
        assertNotNull(card.message.thumbData);

        // without a title: the picture itself, to a chat
        page.client.share("{\"shareType\":\"wx\",\"imageUrl\":\"" + picture + "\"}");
        SendMessageToWX.Req image = shared(page.started());
        // shareType "wx" maps to a chat, WXSceneSession.
        assertEquals(SendMessageToWX.Req.WXSceneSession, image.scene);
        assertTrue(image.message.mediaObject instanceof WXImageObject);

        // a bad JSON or nothing: no share
        page.client.share("{oops");
        page.client.share("");
        // Neither call starts a screen, so nothing is waiting to be read.
        assertNull(page.started());
    }
}
