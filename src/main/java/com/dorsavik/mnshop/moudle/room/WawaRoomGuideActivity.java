/*
 * Full-screen guide that shows two drawable images in turn, advancing on each tap of the image.
 * initData stores false in MMKV under the user id plus "is_show_guide", then shows the first
 * image. Each image is decoded into guideBitmap after recycling the previous one, so one guide
 * bitmap is held at a time; onDestroy releases the last. A tap on the final image finishes the
 * activity and posts EVENT_ZHIBOJIAN_GUIDE_FINISH on EventBus.
 */
package com.dorsavik.mnshop.moudle.room;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.base.App;
import com.dorsavik.mnshop.base.BaseActivity;
import com.dorsavik.mnshop.util.ImageUtil;
import com.dorsavik.mnshop.util.MyConstants;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

/**
 * 娃娃机引导
 */
public class WawaRoomGuideActivity extends BaseActivity {


    @BindView(R.id.iv_guide)
    ImageView ivGuide;

    //新手指导
    private int[] guideImages = new int[]{R.drawable.cy_zyt_1, R.drawable.cy_zyt_2};
    /**
     * Index of the image on screen, pre-incremented by showNextGuide. With two images, a tap at 0
     * shows index 1 and a tap at 1 finishes.
     */
    int guideIndex = 0;

    private Bitmap guideBitmap;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WawaRoomGuideActivity.class));
    }

    private void showNextGuide(View view) {
        if (guideIndex >= guideImages.length - 1) {
            finish();
            EventBus.getDefault().post(MyConstants.EVENT_ZHIBOJIAN_GUIDE_FINISH);
        } else {
            showGuideImage(guideImages[++guideIndex]);
        }
    }


    private void showGuideImage(@DrawableRes final int resId) {
        // The isRecycled check keeps a bitmap already freed by an earlier call or onDestroy from
        // being recycled twice.
        if (guideBitmap != null && !guideBitmap.isRecycled()) {
            guideBitmap.recycle();
        }

        guideBitmap = ImageUtil.readBitMap(this, resId);

        ivGuide.setImageBitmap(guideBitmap);
    }

    @Override
    protected int setRootViewId() {
        return R.layout.activity_wawaroom_guide;
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode(App.myAccount.data.userId + "is_show_guide", false);

        showGuideImage(guideImages[0]);
        ivGuide.setOnClickListener(this::showNextGuide);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (guideBitmap != null && !guideBitmap.isRecycled()) {
            guideBitmap.recycle();
            guideBitmap = null;
        }
    }
}
