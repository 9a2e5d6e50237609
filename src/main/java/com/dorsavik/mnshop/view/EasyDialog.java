/*
 * Wraps a platform Dialog built from a layout resource, with a transparent background, full width,
 * and a height that either fills the screen or wraps its content. Views inside it are looked up
 * through a per-id cache. Showing and dismissing first check that the context is an Activity that
 * isn't finishing. When the dialog is dismissed inside one of two room activities, the navigation
 * bar is hidden again.
 */
package com.dorsavik.mnshop.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talrera.compose.util.LUtils;
import com.dorsavik.mnshop.moudle.agora.WawaPkRoomActivity;
import com.dorsavik.mnshop.moudle.room.WaWaLiveRoomActivity;
import com.dorsavik.mnshop.util.AppUtils;
import com.dorsavik.mnshop.util.StatusBarUtil;

public class EasyDialog {

    public int type;
    protected Context context;
    protected Dialog dialog;
    protected int layoutResId;
    /**
     * Read in initDialog at construction, when it still holds CENTER; setGravity changes both this
     * field and the window later.
     */
    protected int gravity = Gravity.CENTER;//默认居中样式显示
    private boolean fullScreen = false;
    /**
     * If a lookup finds no view, null is stored, so the next call for that id looks it up again.
     */
    private SparseArray<View> viewCache;
    private DialogShowListener showListener;

    /**
     * @param context       上下文Activity
     * @param isCancel      点击外部是否可以取消
     * @param layoutResId   Dialog布局文件
     * @param isFullScreen  是否全屏
     */
    public EasyDialog(Context context, int layoutResId, boolean isCancel, boolean isFullScreen) {
        this.context = context;
        viewCache = new SparseArray<>();
        this.layoutResId = layoutResId;
        this.fullScreen = isFullScreen;
        initDialog(isCancel);
    }

    /**
     * Leaves fullScreen false, so the dialog's height wraps its content.
     */
    public EasyDialog(Context context, int layoutResId, boolean isCancel) {
        this.context = context;
        viewCache = new SparseArray<>();
        this.layoutResId = layoutResId;
        initDialog(isCancel);
    }

    private void hideTitleDivider() {
        // Finds the platform title divider by resource name; if there is none, nothing changes.
        int dividerId = context.getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @SuppressLint("NewApi")
    private void initDialog(boolean isCancel) {
        // With a null context the dialog stays null; showDialog, dismissDialog and toggleDialog
        // check for that.
        if (context == null) return;
        dialog = new Dialog(context);
        Window window = dialog.getWindow();
        dialog.setContentView(layoutResId);
        // The back key always cancels; isCancel only decides whether touching outside does.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(isCancel);

        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // One branch sets the status bar color directly and the other uses the StatusBarUtil
            // helper; either way the status bar is made transparent or translucent.
            if (AppUtils.sdk(23)) {
                window.setStatusBarColor(Color.TRANSPARENT);

            } else {
                StatusBarUtil.setStatusBarTranslucent(window, true, false);
            }
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = fullScreen ? WindowManager.LayoutParams.MATCH_PARENT
                    : WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(gravity);
            window.setAttributes(params);
        }
        hideTitleDivider();
        // The dismiss listener runs however the dialog closes, whether by dismissDialog, the back
        // key or an outside touch.
        dialog.setOnDismissListener(this::onDialogDismiss);

    }

    private void onDialogDismiss(DialogInterface dialog) {
        if (context instanceof WaWaLiveRoomActivity || context instanceof WawaPkRoomActivity)
            LUtils.hideNavigationBar(((Activity) context).getWindow());
    }

    public void dismissDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                // A context that isn't an Activity throws a ClassCastException here, which is
                // swallowed, so nothing is dismissed.
                Activity activity = (Activity) context;
                if (activity == null || activity.isFinishing()) return;
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View v = viewCache.get(id);
        if (null == v) {
            v = dialog.findViewById(id);
            viewCache.put(id, v);
        }
        return (T) v;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setAnimations(int id) {
        dialog.getWindow().setWindowAnimations(id);
    }

    public void setDialogShowListener(DialogShowListener listener) {
        this.showListener = listener;
    }

    /**
     * 设置Dialog的位置
     *
     * @param gravity 对齐方式
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        dialog.getWindow().setGravity(gravity);
    }

    public void setOnKeyDown(DialogInterface.OnKeyListener keyDown) {
        dialog.setOnKeyListener(keyDown);
    }

    public EasyDialog setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public void showDialog() {
        try {

            // As in dismissDialog, a non-Activity context fails the cast; here the exception is
            // printed and the dialog is not shown.
            Activity activity = (Activity) context;
            if (dialog != null && activity != null && !activity.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void toggleDialog() {
        if (dialog == null) return;
        // On the dismiss path the listener is called after dismissDialog whether or not that call
        // closed anything. The show path calls show directly, without the finishing check that
        // showDialog makes.
        if (dialog.isShowing()) {
            dismissDialog();
            if (showListener != null) {
                showListener.onDismiss();
            }
        } else {
            dialog.show();
        }
    }

    /**
     * Same as the String overload, but the text comes from a string resource id.
     */
    public EasyDialog setText(int viewId, int textId) {
        TextView tv = getView(viewId);
        tv.setText(textId);
        return this;
    }

    public interface DialogShowListener {
        void onDismiss();
    }
}
