/*
 * Drives ComposeManager.share on the WeChat and Weibo paths, then checks the request the platform
 * SDK received and the ShareRespond posted back. The platform SDKs are replaced by the WeChatApp
 * and WeiboApp shadows, whose static lists record what the app sent. This test class is itself an
 * EventBus subscriber, so every ShareRespond lands in back. setUp clears the shadows' lists and
 * registers with EventBus before any share starts, and each test reads list positions in call
 * order.
 */
package com.talrera.compose.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import androidx.fragment.app.FragmentActivity;
import com.dorsavik.mnshop.wxapi.WXEntryActivity;
import com.dorsavik.push.MessageClickAdapter;
import com.talrera.compose.bean.ShareParams;
import com.talrera.compose.bean.ShareRespond;
import com.talrera.compose.main.ComposeManager;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import de.greenrobot.event.EventBus;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.Host;

/** Share: ComposeManager.share to the WeChat / Weibo API with what was given, and the ShareRespond back to the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {WeChatApp.class, WeiboApp.class},
        instrumentedPackages = {"com.tencent.mm.opensdk", "com.sina.weibo.sdk.openapi.WBAPIFactory"})
public class ShareTest {
    // Filled by onEventMainThread. A copy-on-write list lets the handler add while a test reads,
    // and its indexes follow the order in which responds arrived.
    private final List<ShareRespond> back = new CopyOnWriteArrayList<>();
    private FragmentActivity caller;

    /** The caller's EventBus handler, as the share dialogs have it. */
    public void onEventMainThread(ShareRespond respond) {
        back.add(respond);
    }

    // Runs before every test. The shadow lists are static, so without the clears a second test
    // would read the first test's requests at index 0.
    @Before
    public void setUp() {
        ComposeManager.init(new MessageClickAdapter());
        WeChatApp.sent.clear();
        WeiboApp.registered.clear();
        WeiboApp.shared.clear();
        EventBus.getDefault().register(this);
        caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The default EventBus is process-wide, so a test object left registered here would go on
        // receiving later tests' responds.
        EventBus.getDefault().unregister(this);
    }

    // Fills every field the assertions read, and sets url to siteUrl so both carry the same link.
    // No bitmap is set, so the first WeChat share is expected as a webpage card.
    private static ShareParams params(String type) {
        ShareParams p = new ShareParams();
        p.shareType = type;
        p.setTitle("抓到啦");
        p.setText("来和我一起抓娃娃");
        p.setSiteUrl("https://share.example/room/7");
        p.url = p.siteUrl;
        p.setImageData(new byte[]{1, 2, 3});
        p.setFlag(SendMessageToWX.Req.WXSceneTimeline);
        return p;
    }

    @Test
    public void weChatCardAndImageThenTheRespond() {
        // One SendMessageToWX.Req is expected at index 0. Its title, description and thumbnail
        // come from the params, and its scene comes from the flag.
        ComposeManager.share(caller, params("wx"));
        Activity share = Host.follow(caller);
        // The WeChat screen is expected to finish itself once it has handed over the request.
        assertTrue(share.isFinishing());
        SendMessageToWX.Req card = (SendMessageToWX.Req) WeChatApp.sent.get(0);
        assertEquals("抓到啦", card.message.title);
        assertEquals("来和我一起抓娃娃", card.message.description);
        assertArrayEquals(new byte[]{1, 2, 3}, card.message.thumbData);
        assertEquals("https://share.example/room/7", ((WXWebpageObject) card.message.mediaObject).webpageUrl);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, card.scene);

        ShareParams image = params("wx");
        // The same params plus a 4x4 bitmap switch the media object to WXImageObject, and that
        // request is recorded second, at index 1.
        image.bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ComposeManager.share(caller, image);
        Host.follow(caller);
        SendMessageToWX.Req img = (SendMessageToWX.Req) WeChatApp.sent.get(1);
        assertTrue(img.message.mediaObject instanceof WXImageObject);

        // WXEntryActivity is where WeChat answers, so calling its onResp with errCode 0 plays
        // WeChat's reply.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        entry.onResp(resp);  // WeChat says shared
        // The respond is checked only after Host.run has let queued main-looper work run.
        Host.run(200);
        assertEquals(1, back.size());
        // Two shares give one respond, because only the single onResp produces one. Code 1 with
        // platform "wx" is the expected success result.
        assertEquals(1, back.get(0).code);
        assertEquals("wx", back.get(0).sharePlatform);
    }

    @Test
    public void weiboMessageThenTheRespond() {
        ComposeManager.share(caller, params("sina"));
        SinaShareActivity share = (SinaShareActivity) Host.follow(caller);
        Host.run(600);
        // Host.run(600) gives the Weibo screen time to register and share before the recorded
        // AuthInfo and message are read.
        assertEquals("1000000000", WeiboApp.registered.get(0).getAppKey());
        WeiboMultiMessage message = WeiboApp.shared.get(0);
        assertEquals("抓到啦", message.textObject.title);
        assertEquals("来和我一起抓娃娃", message.textObject.text);
        assertEquals("https://share.example/room/7", message.textObject.actionUrl);
        // imageData carries the params' image bytes, since no bitmap was set for this share.
        assertArrayEquals(new byte[]{1, 2, 3}, message.imageObject.imageData);

        // Calling onComplete on the Weibo screen plays Weibo's success callback, which is expected
        // to yield code 1 and close the screen.
        share.onComplete();  // Weibo says shared
        Host.run(200);
        assertEquals(1, back.size());
        assertEquals(1, back.get(0).code);
        assertTrue(share.isFinishing());
    }
}
