/*
 * Shows a paged guide made of images. Each tap on the image moves to the next page, and a tap past
 * the last page ends the guide. The URLs come from the fragment arguments as comma-separated
 * lists: a small set for the SMALL screen type and a big set otherwise. Images are decoded on a
 * disk thread, and only those that load are kept. The first one is shown on the main thread.
 * Finishing posts a guide-finished event on EventBus and dismisses the dialog. Taps and the
 * dialog's display are logged as analytics events.
 */
package com.dorsavik.mnshop.moudle.room;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrera.compose.util.AppExecutors;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.base.CompatDialog;
import com.dorsavik.mnshop.bean.PlayTypeEntity;
import com.dorsavik.mnshop.util.AppUtils;
import com.dorsavik.mnshop.util.ImageUtil;
import com.dorsavik.mnshop.util.MyConstants;
import com.dorsavik.mnshop.util.MyContext;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 玩法介绍的弹窗
 */

public class PlayRoomGuideDialog extends CompatDialog {

    private PlayTypeEntity playType;
    @BindView(R.id.img)
    ImageView img;

    /**
     * Index into bitmaps of the page being shown.
     */
    private int pageIndex = 0;
    /**
     * Filled on the disk thread and then read on the main thread by the display callback and by
     * onClick.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();

    /**
     * playType is set on the instance and is null after the fragment is recreated by the system;
     * the guide image URLs are kept in the Bundle.
     */
    public static PlayRoomGuideDialog newInstance(PlayTypeEntity playType) {
        Bundle args = new Bundle();
        PlayRoomGuideDialog fragment = new PlayRoomGuideDialog();
        args.putString("smallGuideImg", playType.smallGuideImg);
        args.putString("bigGuideImg", playType.bigGuideImg);
        fragment.setArguments(args);
        fragment.playType = playType;
        return fragment;
    }

    @OnClick(R.id.img)
    public void onClick() {
        Map<String, Object> params = new HashMap<>();
        params.put("advertise_name", "引导弹框");
        params.put("advertise_type", "其他");
        params.put("advertise_id", "");
        params.put("target_url", "");
        AppUtils.eventPoint("PlanPopupClick", params);
        // Tapping before any bitmap has loaded leaves the list empty, so the first tap already
        // finishes. For example, with 2 loaded pages, the first tap shows page 2 and the second
        // tap finishes.
        pageIndex++;
        if(pageIndex >= bitmaps.size()) {
            EventBus.getDefault().post(MyConstants.EVENT_ZHIBOJIAN_GUIDE_FINISH);
            dismissAllowingStateLoss();
        } else if(pageIndex < bitmaps.size()) {
            img.setImageBitmap(bitmaps.get(pageIndex));
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_play_guide;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CompatDialog);
        Map<String, Object> params = new HashMap<>();
        params.put("sf_msg_title", "引导弹框");
        params.put("advertise_type", "引导弹框");
        AppUtils.eventPoint("PlanPopupDisplay", params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String[] imagUrl;
        if(MyContext.gameState.screenType == GameState.ScreenType.SMALL) {
            // The screen type is read from the shared GameState at view creation, not from the
            // arguments.
            imagUrl = getArguments().getString("smallGuideImg").split(",");
        } else {
            imagUrl = getArguments().getString("bigGuideImg").split(",");
        }

        // A blank URL setting splits into a single empty entry, so the dialog closes without
        // showing anything.
        if(imagUrl == null || TextUtils.isEmpty(imagUrl[0])) {
            dismissAllowingStateLoss();
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) img.getLayoutParams();
        if(MyContext.gameState.screenType == GameState.ScreenType.SMALL) {
            // Fixes the image's aspect ratio to match the chosen image set, so the view is sized
            // before the bitmap arrives.
            layoutParams.dimensionRatio = "750:1334";
        } else {
            layoutParams.dimensionRatio = "1125:2436";
        }


        // Decoding runs off the main thread because loadOnlySync blocks. The view is touched only
        // in the main-thread callback.
        AppExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {

                for(int i = 0; i < imagUrl.length; i++) {
                    Bitmap bitmap = ImageUtil.loadOnlySync(getContext(), imagUrl[i]);
                    // URLs that fail to load are skipped, so page numbers follow the successful
                    // loads rather than the URL list.
                    if(bitmap != null) {
                        bitmaps.add(bitmap);
                    }
                }
                AppExecutors.mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        if(!bitmaps.isEmpty()) {
                            img.setImageBitmap(bitmaps.get(0));
                        }
                    }
                });
            }
        });

    }
}
