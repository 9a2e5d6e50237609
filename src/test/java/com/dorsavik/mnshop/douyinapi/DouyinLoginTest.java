package com.dorsavik.mnshop.douyinapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import androidx.fragment.app.FragmentActivity;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.talrera.compose.bean.ThirdPartyRespond;
import com.zalnelin.quzhua.douyinapi.DouYinEntryActivity;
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

/** Douyin sign-in: the login screen asks the Douyin stand-in, whose answer comes back through DouYinEntryActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DouyinLoginTest {
    private final List<ThirdPartyRespond> back = new CopyOnWriteArrayList<>();

    public void onEventMainThread(ThirdPartyRespond respond) {
        back.add(respond);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void cancelledSignInReturnsToLogin() {
        FragmentActivity login = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PackageInfo douyin = new PackageInfo();
        douyin.packageName = "com.ss.android.ugc.aweme";
        shadowOf(login.getPackageManager()).installPackage(douyin);
        DouYinOpenApiFactory.userAgrees = false;

        DouYinEntryActivity.loginIntoDouyin(login);
        Activity entry = Host.follow(login);
        assertNotNull(entry);
        assertEquals(DouYinEntryActivity.class, entry.getClass());
        Host.run(200);
        // The user cancelled: the entry page closes without a result and the login screen is back.
        assertTrue(entry.isFinishing());
        assertTrue(back.isEmpty());
        assertNull(Host.follow(entry));
    }
}
