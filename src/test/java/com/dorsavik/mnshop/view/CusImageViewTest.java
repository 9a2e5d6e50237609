package com.dorsavik.mnshop.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.FrameLayout;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.bean.BannerInfo;
import com.dorsavik.mnshop.moudle.common.CommonBannerAdapter;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The clipped image view: a fit type places the image for the size laid out, a given radius clips the corners. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class CusImageViewTest {

    /** Fit type Bottom, as in updateImageMatrix's example: 50x80 in a 100x120 view scales by 2 and moves up 40. */
    @Test
    public void aFitImageIsPlacedForTheSizeItIsLaidOutAt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CusImageView view = new CusImageView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.civFitType, "1").build());
        ShapeDrawable image = new ShapeDrawable();
        image.setIntrinsicWidth(50);
        image.setIntrinsicHeight(80);
        view.setImageDrawable(image);
        view.layout(0, 0, 100, 120);
        float[] m = new float[9];
        view.getImageMatrix().getValues(m);
        assertEquals(2f, m[Matrix.MSCALE_X], 0f);
        assertEquals(-40f, m[Matrix.MTRANS_Y], 0f);
    }

    /** A banner page is clipped with the s12 radius (12 dp) it is given, not the default 3 dp. */
    @Test
    public void aBannerPageIsClippedWithItsRadius() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerInfo banner = new BannerInfo();
        banner.picture = "default";
        View page = new CommonBannerAdapter(activity, Collections.singletonList(banner))
                .getView(new FrameLayout(activity), 0);
        Drawable clip = page.getBackground();
        clip.setBounds(0, 0, 600, 200);
        Outline outline = new Outline();
        clip.getOutline(outline);
        assertEquals(12 * activity.getResources().getDisplayMetrics().density, outline.getRadius(), 0.01f);
    }
}
