/*
 * Base activity for native screens. onCreate installs the content view, wires up an optional
 * toolbar, registers with the default EventBus and only then calls initData(), so subclasses
 * already have their views and receive events there. MyContext is told about create, resume and
 * pause, and share results show a toast only on the activity it reports as current. The API
 * service, one loading dialog and at most one next-doll-change dialog are kept per activity, and
 * hosted BaseKtFragments reuse the same API service.
 */
package com.dorsavik.mnshop.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.bean.NextDollChangeIq;
import com.dorsavik.mnshop.moudle.main.DollService;
import com.dorsavik.mnshop.util.MyContext;
import com.dorsavik.mnshop.view.MessageDialog;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.bean.ShareRespond;
import com.talrera.compose.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 原生模块所有页面的基类：内容视图（getRoot() 或 setRootViewId()）、标题栏、initData()、
 * 接口服务 getApi()、加载框、EventBus 注册（onEventMainThread 可在子类中覆盖），
 * 以及房间里排队换娃娃的弹窗。
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * 当前显示的换娃娃/轮到你上机弹窗
     */
    public MessageDialog nextDollChangeDialog;

    /**
     * Built on the first getApi() call, then returned by every later call, including calls from
     * hosted BaseKtFragments.
     */
    private DollService mDollService;
    /**
     * Built once by showLoadingProgress and reused; onDestroy dismisses it before the activity
     * goes away.
     */
    private Dialog loadingDialog;

    /**
     * 以 ViewBinding 等方式提供的内容视图；为 null 时使用 setRootViewId()
     */
    protected View getRoot() {
        return null;
    }

    /**
     * 内容布局 id，0 表示没有
     */
    protected int setRootViewId() {
        // When getRoot() is null and this returns 0, onCreate sets no content view at all, and the
        // toolbar lookup then finds nothing.
        return 0;
    }

    /**
     * 内容视图设置完成后调用
     */
    protected void initData() {
    }

    public BaseActivity getActivity() {
        return this;
    }

    public DollService getApi() {
        if (mDollService == null) {
            mDollService = App.retrofit.create(DollService.class);
        }
        return mDollService;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyContext.init(this);
        View root = getRoot();
        if (root != null) {
            setContentView(root);
        } else if (setRootViewId() != 0) {
            setContentView(setRootViewId());
        }
        // Must follow setContentView, because the toolbar is looked up in the layout just
        // installed.
        initToolbar();
        // The isRegistered check avoids a second register call, which EventBus rejects with an
        // exception; onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs last, so initData sees the content view, the toolbar and a live event subscription.
        initData();
    }

    /**
     * 布局里有 R.id.toolbar 时作为 ActionBar，返回键结束页面
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar == null) {
            return;
        }
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MyContext gets the resume and pause calls; the share handler later asks
        // MyContext.isCurrentAct whether this screen should show a toast.
        MyContext.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyContext.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters and closes the spinner before super.onDestroy, so no event reaches a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        dismissLoadingProgress();
        super.onDestroy();
    }

    public void showLoadingProgress() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            FrameLayout content = new FrameLayout(this);
            ProgressBar progressBar = new ProgressBar(this);
            content.addView(progressBar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            loadingDialog.setContentView(content);
            // Touches outside do not close it; the back key still can, because setCancelable keeps
            // its default.
            loadingDialog.setCanceledOnTouchOutside(false);
            if (loadingDialog.getWindow() != null) {
                loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        // Repeated calls while it is up do nothing, so overlapping requests never stack spinners.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingProgress() {
        // Does nothing if the dialog was never built or is already hidden, so onDestroy can call
        // it unconditionally.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void showView(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void hideView(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 分享结果：关闭加载框；当前显示的页面提示结果
     */
    public void onEventMainThread(ShareRespond respond) {
        // Every registered activity closes its spinner, current or not; only the current one goes
        // on to show a toast.
        dismissLoadingProgress();
        if (respond == null || !MyContext.isCurrentAct(this)) {
            return;
        }
        // Codes map to toasts: 1 success, 2 cancelled, 3 failed, and 4 and 5 share the error text;
        // any other code, for example 0, shows nothing.
        switch (respond.code) {
            case 1:
                ToastUtil.show("分享成功");
                break;
            case 2:
                ToastUtil.show("分享取消");
                break;
            case 3:
                ToastUtil.show("分享失败");
                break;
            case 4:
            case 5:
                ToastUtil.show("分享出现错误");
                break;
            default:
                break;
        }
    }

    /**
     * 通用事件，子类按 what 处理
     */
    public void onEventMainThread(MsgEvent event) {
    }

    /**
     * 不能上机/需要排队时的提示弹窗。title 为空时用默认文字；anchor 为 true 表示在房间内，
     * 只关闭弹窗；否则"去看看"结束当前页。
     */
    public MessageDialog showReserveCannotPlayDialog(String title, boolean anchor, boolean cancelable) {
        // Only a null title falls back to the default text; an empty string is used as given.
        MessageDialog dialog = MessageDialog.newInstance()
                .setMsg(title == null ? "当前机器有人正在游戏，请稍后再试或预约排队" : title)
                .setButton("知道了", "");
        dialog.singleButton();
        dialog.setCancelable(cancelable);
        // Outside a room (anchor false) the button's click listener finishes this activity; inside
        // a room no listener is set, so the dialog is only closed.
        if (!anchor) {
            dialog.setOnClickListener(v -> finish());
        }
        dialog.showAllowingLoss(getSupportFragmentManager(), null);
        return dialog;
    }

    /**
     * 房间排队：轮到自己（req 0）或娃娃被换（其他 req）时的弹窗，结果由房间页的回调处理。
     *
     * @param isMyRoom 是否是自己当前所在的房间
     * @param isStar   自己房间且娃娃未切换
     */
    public void showOtherChange(NextDollChangeIq iq, boolean isMyRoom, boolean isStar) {
        // Any dialog still showing is dismissed first, so at most one of these is up at a time.
        if (nextDollChangeDialog != null) {
            nextDollChangeDialog.dismissAllowingStateLoss();
        }
        nextDollChangeDialog = MessageDialog.newNextDollChange(iq);
        // The dismiss listener nulls the field, so it refers only to a dialog still on screen and
        // the check above skips closed ones.
        nextDollChangeDialog.setOnDismissListening(dialog -> nextDollChangeDialog = null);
        nextDollChangeDialog.showAllowingLoss(getSupportFragmentManager(), null);
    }

    /**
     * 翻牌成功后的处理，弹窗页（MiniDialogActivity）覆盖
     */
    public void handleFlipSuccess() {
    }

    /**
     * 开赏成功后的处理，弹窗页（MiniDialogActivity）覆盖
     */
    public void handleOpenLotterySuccess() {
    }
}
