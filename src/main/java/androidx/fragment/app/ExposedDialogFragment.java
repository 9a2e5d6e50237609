/*
 * A DialogFragment base that shows dialogs without failing on saved state, styles the dialog
 * window and turns taps on its views into dismissal. Showing goes through showAllowingLoss, which
 * sets DialogFragment's private shown flags by reflection and commits with
 * commitAllowingStateLoss. setupDialog then reads the outside-touch flag and the "dim" argument,
 * so setDim, setMyCancelable and setCanceledOnTouchOutside must be called before it runs.
 * onViewCreated wires the root, close and v_other views to dismissAllowingStateLoss. On dismissal
 * the OnDismissListener runs first, then DialogClickListener, then the superclass.
 */
package androidx.fragment.app;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.talrera.compose.util.LUtils;
import com.talrera.compose.util.LogUtil;
import com.dorsavik.mnshop.base.BaseActivity;
import com.dorsavik.mnshop.util.AppUtils;
import com.dorsavik.mnshop.util.StatusBarUtil;
import com.taobao.weex.R;

import java.lang.reflect.Field;

public class ExposedDialogFragment extends DialogFragment {
    /**
     * Read both by setupDialog and by handleOutsideClick; while false, taps on the root view do
     * nothing.
     */
    private boolean mCanceledOnTouchOutside = false;
    protected boolean mCancel = false;
    /**
     * Notified from onDismiss, after the OnDismissListener and before the superclass dismissal.
     */
    protected DialogClickListener dialogClickListener;
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Does nothing when the host activity is not a BaseActivity or is null.
     */
    public void dismissLoadingProgress() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoadingProgress();
        }
    }

    public void hideView(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    public void invisiableView(View... views) {
        for (View view : views) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // The host is matched by fully qualified class-name strings, so renaming or moving either
        // activity class stops the navigation bar from being hidden, with no compile error.
        if (getActivity() != null && (getActivity().getClass().getName().equals("com.dorsavik.mnshop.moudle.room.WaWaLiveRoomActivity") || getActivity().getClass().getName().equals("com.dorsavik.mnshop.moudle.agora.WawaPkRoomActivity"))) {
            Window window = getActivity().getWindow();
            LUtils.hideNavigationBar(window);
        }
        LogUtil.dx(String.format("当前销毁:%s-onDestroy", getClass().getSimpleName()));
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                // The Dialog's private mListenersHandler is read by reflection.
                // removeCallbacksAndMessages(null) clears every queued callback and message, so
                // queued dialog listener messages do not run after the view is gone. Any
                // reflection failure is caught and printed, and super.onDestroyView still runs.
                Field mListenersHandler = dialog.getClass().getDeclaredField("mListenersHandler");
                mListenersHandler.setAccessible(true);
                Handler mHandler = (Handler) mListenersHandler.get(dialog);
                mHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroyView();
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // Copied into a local so the callback uses the listener set at the moment dismissal
        // starts.
        final DialogInterface.OnDismissListener l = dismissListener;
        if (l != null) {
            l.onDismiss(dialog);
        }
        if (dialogClickListener != null) {
            dialogClickListener.onClickCloseBefore();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A click on the root view counts as an outside tap and dismisses only when isCancelable()
        // and mCanceledOnTouchOutside are both true.
        view.setOnClickListener(v -> handleOutsideClick(v));
        // close comes from the library R and v_other from the app R; either may be missing from a
        // subclass layout, hence the null checks.
        View close = view.findViewById(R.id.close);
        if (close != null) {
            close.setOnClickListener(v -> handleCloseClick(v));
        }
        View v_other = view.findViewById(com.dorsavik.mnshop.R.id.v_other);
        if (v_other != null) {
            v_other.setOnClickListener(v -> handleOtherClick(v));
        }
        LogUtil.dx(String.format("当前显示:%s-onViewCreated", getClass().getSimpleName()));
    }

    private void handleOutsideClick(View v) {
        if (isCancelable() && mCanceledOnTouchOutside) {
            onBackPressed();
        }
    }

    private void handleCloseClick(View v) {
        onBackPressed();
    }

    private void handleOtherClick(View v) {
        onBackPressed();
    }

    /**
     * Every dismissal path here uses dismissAllowingStateLoss, so dismissing after the host has
     * saved its state does not throw.
     */
    private void onBackPressed() {
        dismissAllowingStateLoss();
    }

    /**
     * For a FrameLayout with exactly one child this returns that child; with zero or two children,
     * or for a non-ViewGroup, it returns v itself.
     */
    private View getAnimTarget(View v) {
        View target = v;
        if (v instanceof ViewGroup) {
            ViewGroup contentContainer = (ViewGroup) v;
            // 只有一个子view时取该子view
            if (contentContainer.getChildCount() == 1) {
                target = contentContainer.getChildAt(0);
            }
        }
        return target;
    }

    public ExposedDialogFragment setCanceledOnTouchOutside(boolean val) {
        mCanceledOnTouchOutside = val;
        return this;
    }

    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    /**
     * @param dim 设置遮罩，默认是true，需要在setupDialog之前调用
     */
    public void setDim(boolean dim) {
        // Only takes effect before the fragment is added; later calls are ignored because
        // setupDialog has already read the argument.
        if (!isAdded()) {
            //存入arguments，在setupDialog中读取
            if (getArguments() == null) setArguments(new Bundle());
            getArguments().putBoolean("dim", dim);
        }
    }

    /**
     * @param cancelable 可点击区域外cancel
     */
    public ExposedDialogFragment setMyCancelable(boolean cancelable) {
        // Sets both fields together, so one call both enables and disables dismissal on outside
        // taps.
        this.mCancel = cancelable;
        this.mCanceledOnTouchOutside = cancelable;
        return this;
    }

    public ExposedDialogFragment setOnDismissListening(DialogInterface.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
        return this;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Applies the outside-touch flag that setMyCancelable or setCanceledOnTouchOutside stored
        // earlier.
        dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        Window window = getDialog().getWindow();
        if (AppUtils.sdk(Build.VERSION_CODES.M)) { //6.0及以上设置状态栏
            // On API level M and above the current system UI flags are written back unchanged;
            // only when AppUtils.isXiaoMi() returns true are hide-navigation, immersive-sticky and
            // translucent-navigation added.
            int uiFlags = window.getDecorView().getSystemUiVisibility();
            window.getDecorView().setSystemUiVisibility(uiFlags);
            if (AppUtils.isXiaoMi()) {
                window.getDecorView().setSystemUiVisibility(uiFlags | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        } else {//其他android版本设置状态栏透明
            StatusBarUtil.setStatusBarTranslucent(window, true, true);
        }
        // Dim stays at 0.5 when the arguments are null or "dim" is true. setDim(false) makes the
        // else branch clear FLAG_DIM_BEHIND, which removes the dim entirely.
        window.setDimAmount(0.5f);
        if (getArguments() == null || getArguments().getBoolean("dim", true)) {
            //不为null的时候，会根据dim来设置，为null默认dim=true
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Returning true for KEYCODE_BACK consumes the back key, so back never cancels the dialog;
        // other keys return false and keep their default handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 拦截返回键
                return keyCode == KeyEvent.KEYCODE_BACK;
            }

        });


    }

    //反射设置显示状态，允许状态丢失地显示弹窗
    public void showAllowingLoss(FragmentManager fm, String tag) {
        try {
            // Sets mDismissed to false and mShownByMe to true, the state DialogFragment.show would
            // set, and then commits with state loss allowed. An already added fragment is shown
            // rather than added again. If reflection throws, the exception is printed and nothing
            // is committed.
            Class<?> dialogClass = Class.forName("androidx.fragment.app.DialogFragment");

            Field mDismissed = dialogClass.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(this, false);
            Field mShownByMe = dialogClass.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(this, true);

            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            if (this.isAdded()) {
                fragmentTransaction.show(this).commitAllowingStateLoss();
            } else {
                fragmentTransaction.add(this, tag);
                fragmentTransaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //反射设置显示状态，允许状态丢失地显示指定弹窗
    public void showAllowingLossFixed(Fragment fragment, FragmentManager fm, String tag) {
        // The reflected flags are written on this instance. If the given fragment is not added
        // yet, the same transaction removes this and adds fragment under tag.
        try {
            Class<?> dialogClass = Class.forName("androidx.fragment.app.DialogFragment");

            Field mDismissed = dialogClass.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(this, false);
            Field mShownByMe = dialogClass.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(this, true);

            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            if (fragment.isAdded()) {
                fragmentTransaction.show(fragment).commitAllowingStateLoss();
            } else {
                fragmentTransaction.remove(this);
                fragmentTransaction.add(fragment, tag);
                fragmentTransaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like dismissLoadingProgress, does nothing unless the host is a BaseActivity.
     */
    public void showLoadingProgress() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingProgress();
        }
    }

    public void showView(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callback fired from onDismiss before the DialogFragment superclass finishes dismissal.
     */
    public interface DialogClickListener {
        void onClickCloseBefore();
    }

}
