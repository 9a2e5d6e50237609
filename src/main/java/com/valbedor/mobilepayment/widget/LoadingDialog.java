/*
 * Builds, in code, a loading dialog that shows a spinner above a text line. It is returned without
 * being shown; callers show and close it themselves, for example through Utils.showDialogSafety
 * and closeDialogSafety.
 */
package com.valbedor.mobilepayment.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中弹窗：转圈加提示文字，不可取消
 */
public class LoadingDialog {

    public static Dialog createLoadingDialog(Context context, String msg) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 20 dp converted to pixels: at density 2.0 the padding is 40 px on each side.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView tipTextView = new TextView(context);
        tipTextView.setText(msg);
        layout.addView(tipTextView);

        Dialog loadingDialog = new Dialog(context);
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been set.
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside taps do not close it, so code must dismiss it explicitly.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(layout);
        return loadingDialog;
    }
}
