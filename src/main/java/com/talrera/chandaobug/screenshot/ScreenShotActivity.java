/*
 * Runs once per screenshot request and always finishes itself. onCreate either replays a stored
 * consent at once or opens the system consent screen. onActivityResult forwards an accepted result
 * to ChandaoBugManager.
 */
package com.talrera.chandaobug.screenshot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

import com.talrera.chandaobug.floats.ChandaoBugManager;

/**
 * 申请录屏授权的透明页：先藏起悬浮球，已有授权直接截屏，否则弹系统授权框，结果交给 ChandaoBugManager
 */
public class ScreenShotActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 截屏时不带上悬浮球
        ChandaoBugManager.hideSmallBallView();
        // A consent kept in MyConst is replayed with its stored result code, so the system dialog
        // appears only when none is saved.
        if (MyConst.shotIntent != null) {
            ChandaoBugManager.onActivityResultData(MyConst.REQUEST_MEDIA_PROJECTION, MyConst.shotResultCode, MyConst.shotIntent);
            finish();
            return;
        }
        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        startActivityForResult(manager.createScreenCaptureIntent(), MyConst.REQUEST_MEDIA_PROJECTION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored, but the screen still closes.
        if (requestCode == MyConst.REQUEST_MEDIA_PROJECTION) {
            if (resultCode == RESULT_OK && data != null) {
                ChandaoBugManager.onActivityResultData(requestCode, resultCode, data);
            } else {
                // 用户拒绝录屏，悬浮球恢复显示
                ChandaoBugManager.showSmallBallView();
            }
        }
        finish();
    }
}
