// Stand-in for com.tencent.rtmp.ui.TXCloudVideoView (LiteAV, served but it needs native code, so it stays
// off the class path): the render view of the TRTC / V2TXLive stand-ins. It draws no video; while a
// stream renders into it, it shows a solid colour.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    /** The colour shown while a stream renders into this view. */
    public static final int STREAM_COLOR = Color.rgb(0x30, 0x50, 0x70);

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Called by the stand-in players when a stream starts or stops rendering here. */
    public void showStream(boolean on) {
        if (on) {
            setBackgroundColor(STREAM_COLOR);
        } else {
            setBackground(null);
        }
    }

    /** Releases the view: it stops showing a stream. */
    public void onDestroy() {
        showStream(false);
    }
}
