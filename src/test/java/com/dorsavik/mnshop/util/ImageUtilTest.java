/*
 * Checks that rebinding a row's image view to a null source, while a GIF load started for it is
 * still pending, leaves the view showing what the rebind set. The drawable captured right after
 * the rebind must still be the same object after the wait.
 */
package com.dorsavik.mnshop.util;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.CommonRoutes;
import standin.GameServer;
import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilTest {

    /** A list row rebound while its earlier animated icon still loads keeps its new icon; the old load can't land on it. */
    @Test
    public void aReboundRowKeepsItsNewIcon() throws Exception {
        GameServer server = new GameServer().start();
        try {
            Host.pointAt(server);
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            ImageView row = new ImageView(activity);
            ImageUtil.loadImgForRV(activity, row, CommonRoutes.file(server, "old.gif", "GIF89a"));
            // Binding again before the first load can finish is what turns that first request
            // stale.
            ImageUtil.loadImgForRV(activity, row, null);
            Drawable shown = row.getDrawable();
            Host.run(1500);
            // If the old load had landed after the rebind, the view would hold a different
            // drawable and this identity check would fail.
            assertSame(shown, row.getDrawable());
        } finally {
            server.stop();
        }
    }
}
