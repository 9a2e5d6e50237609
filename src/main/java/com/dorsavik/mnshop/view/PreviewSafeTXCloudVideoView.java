/*
 * Subclass of the SDK's TXCloudVideoView with only the one- and two-argument constructors, both
 * passing straight to the superclass, so it adds no behavior of its own.
 */
package com.dorsavik.mnshop.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 直播画面视图：布局预览（编辑器）里不走 SDK 的初始化，只占位。
 */
public class PreviewSafeTXCloudVideoView extends TXCloudVideoView {

    public PreviewSafeTXCloudVideoView(Context context) {
        super(context);
    }

    public PreviewSafeTXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
