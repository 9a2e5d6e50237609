/*
 * Queues the home screen's pop-up dialogs so that only one shows at a time. Callers push
 * DialogModel entries and call run; run shows the head entry, and each dialog's dismiss listener
 * calls runNext, which clears busy and reschedules run 200 ms later on the handler. Token entries
 * reserve a place in the queue before their data arrives: fillToken turns one into a real entry,
 * clearToken lets run drop it, and while a token still waits at the head, run retries every 300
 * ms. An app-update event received through EventBus queues an update dialog, which holds the queue
 * through updateShowing until it is dismissed.
 */
package com.dorsavik.mnshop.moudle.main;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;

import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.LogUtil;
import com.dorsavik.mnshop.base.App;
import com.dorsavik.mnshop.bean.ActInfo;
import com.dorsavik.mnshop.bean.AdServiceInnerInfo;
import com.dorsavik.mnshop.bean.DyGiftBaseInfo;
import com.dorsavik.mnshop.bean.GameRestoreMode;
import com.dorsavik.mnshop.bean.GiveUpKeepEntity;
import com.dorsavik.mnshop.bean.MainActBaseInfo;
import com.dorsavik.mnshop.bean.NewUserRegisterInfo;
import com.dorsavik.mnshop.bean.Version;
import com.dorsavik.mnshop.bean.WaWaListInfo;
import com.dorsavik.mnshop.moudle.agora.WawaPkRoomActivity;
import com.dorsavik.mnshop.moudle.agora.pk.PKPlayOrganizeActivity;
import com.dorsavik.mnshop.moudle.common.YouthModeDialog;
import com.dorsavik.mnshop.moudle.room.AddWxWelfareDialog;
import com.dorsavik.mnshop.net.NetCallback;
import com.dorsavik.mnshop.util.AppUtils;
import com.dorsavik.mnshop.util.MyConstants;
import com.dorsavik.mnshop.view.MessageDialog;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;
import java.util.Queue;

import retrofit2.Call;

/**
 * 主页dialog弹出队列管理器
 *
 * @see HomeActivity
 */
public class HomeDialogManager implements Runnable {
    /**
     * Window types stored in DialogModel.winType; run picks the dialog class by this value and,
     * except for the two restore types, uses it as the fragment tag.
     */
    public static final int Young = 1;
    public static final int XinrenRegisterGift = 2;
    public static final int LimitGift = 3;
    public static final int Charge = 4;
    public static final int Activity = 5;
    public static final int BackGift = 6;// 流失召回礼包
    public static final int Coupon = 7; // 优惠券
    public static final int WxWelfare = 8; // 领取微信福利
    public static final int GameRestore = 9; // 游戏异常退出还原
    public static final int PKGameRestore = 10; // PK游戏异常退出还原
    public static final int DouyinGift = 11; // 抖音礼包弹窗
    /**
     * First in, first out; run only ever looks at the head, so a waiting token at the head holds
     * back every entry behind it.
     */
    private Queue<DialogModel> dialogQueue = new LinkedList<>();
    /**
     * Set when run takes an entry and cleared by runNext; while it is set run returns at once,
     * which keeps two dialogs from opening together.
     */
    private boolean busy = false;// 是否正在展示dialog
    /**
     * While true, entries can still be pushed but run shows nothing.
     */
    private boolean stopped = false;// 是否停止dialog队列
    /**
     * True while the update dialog is visible; it blocks run separately from busy and is cleared
     * in onUpdateDismissed.
     */
    private boolean updateShowing = false;
    /**
     * Bound to the looper of the thread that constructs the manager; every retry of run is posted
     * there.
     */
    private Handler handler = new Handler();
    private HomeActivity homeActivity;


    public HomeDialogManager(HomeActivity av) {
        this.homeActivity = av;
        // Sticky registration also delivers an update event posted before this manager existed;
        // destroy must be called to unregister, or EventBus keeps holding this manager and its
        // activity.
        EventBus.getDefault().registerSticky(this);
    }

    /**
     * Finds the first token whose placeholder has exactly class clz and the given type; clearing
     * shouldWait makes run discard it when it reaches the head. For example, a token holding an
     * empty ActInfo of type Charge is skipped after clearToken(ActInfo.class, Charge). Tokens that
     * were already filled no longer match.
     */
    public void clearToken(Class clz, int type) {
        for (DialogModel model : dialogQueue) {
            if (model.isToken && model.obj.getClass().equals(clz) && model.winType == type) {
                model.shouldWait = false;
                break;
            }
        }
    }

    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Swaps obj into the first matching placeholder and makes it a normal entry at the same queue
     * position; the placeholder must be of exactly the same class, because subclasses do not
     * match. If no token matches, obj is dropped without notice.
     */
    public void fillToken(Object obj, int type) {
        for (DialogModel model : dialogQueue) {
            if (model.isToken && model.obj.getClass().equals(obj.getClass()) && model.winType == type) {
                model.obj = obj;
                model.isToken = false;
                break;
            }
        }
    }

    public boolean isShowUpdate() {
        return updateShowing;
    }

    /**
     * EventBus delivers this method on the main thread. For an update, a version with no
     * newestVersion is ignored; the dialog is queued when the app is older and the user has not
     * skipped that version; and each newly seen version is recorded for the settings red dot.
     */
    public void onEventMainThread(MsgEvent event) {
        switch (event.what) {
            case MyConstants.EVENT_APP_UPDATE://更新提示
                EventBus.getDefault().removeStickyEvent(MsgEvent.obtain(MyConstants.EVENT_APP_UPDATE));
                Version version = (Version) event.obj;
                if (TextUtils.isEmpty(version.newestVersion)) {
                    return;
                }
                String latestVer = MMKV.defaultMMKV().decodeString("latest_ver", "");
                String passVer = MMKV.defaultMMKV().decodeString("pass_update", "");// 获取跳过的版本号
                // Example: with "2.3.0" skipped and newest "2.3.0" this is false, so no dialog is
                // queued; a newest of "2.4.0" makes it true.
                boolean isPassVer = !TextUtils.equals(version.newestVersion, passVer);// 是否未跳过


                if (AppUtils.needUpdate(version.newestVersion) && isPassVer) {// 当前app版本小于下发的新版本

                    push(new HomeDialogManager.DialogModel(version));
                    // If another dialog or the update dialog is already up, run returns without
                    // showing anything and this entry waits its turn.
                    run();

                }

                // 新增一个版本，设置界面上红点提示
                if (latestVer != null && !latestVer.equals(version.newestVersion)) {
                    // Written only when this version differs from the last one recorded, so the
                    // flag is raised once per new version, whether or not the dialog was shown.
                    MMKV.defaultMMKV().encode("latest_ver", version.newestVersion);
                    MMKV.defaultMMKV().encode("apk_url", version.downloadAddr);
                    MMKV.defaultMMKV().encode("alwefjinfo", version.verIntro);
                    MMKV.defaultMMKV().encode("versionDot", true);
                }
                break;

            case 2017:
                // Closes an open Charge dialog, found by its tag "4".
                dismissDialogByTag(Charge);

                break;
        }
    }

    public void push(DialogModel model) {
        dialogQueue.add(model);
    }

    /**
     * Both result handlers notify listeners only on a positive response code; other replies are
     * not reported.
     */
    private void onDismissTeamResult(BaseEntity<Object> result, int rspCode) {
        if (rspCode > 0) {
            // 发消息更新队伍列表
            EventBus.getDefault().post(MsgEvent.obtain(2042));
        }
    }

    private void onOrganizeResult(BaseEntity<Object> result, int rspCode) {
        if (rspCode > 0) {
            // 发消息更新队伍列表
            EventBus.getDefault().post(MsgEvent.obtain(2042));
        }
    }

    /**
     * 构建PK游戏异常退出还原弹窗
     */
    private ExposedDialogFragment buildRestoreDialog(final GameRestoreMode handlePkRestoreGame) {
        // Status 9 gives a plain dialog that either resumes the team screen or leaves or disbands
        // the team. Any other status gives a dialog that counts down leftTime, has no close
        // button, and either gives up the machine or reopens the doll room. Example: status 3 with
        // leftTime 30 shows the countdown title, while leftTime 0 keeps the generic title.
        int status = handlePkRestoreGame.status;
        String title = "系统检测到您异常退出，需要返回房间继续游戏请点击继续游戏";
        long leftTime = handlePkRestoreGame.leftTime;
        if (status == 9) {
            LogUtil.dx("----handlePkRestoreGame----11---");
            return MessageDialog.newClean()
                    .setTitle("系统检测到您异常退出，需要返回房间继续游戏请点击继续游戏")
                    .setButton("放弃游戏", "继续游戏")
                    .setNegativeListener(v -> onRestoreCancel(handlePkRestoreGame, v))
                    .setOnClickListener(v -> onRestoreResume(handlePkRestoreGame, v));
        }
        if (leftTime > 0) {
            title = "系统检测到您异常退出，请您倒计时结束内回到房间继续游戏";
        }
        return MessageDialog.newClean()
                .setTitle(title)
                .setButton("放弃游戏", "继续游戏")
                .setTime(leftTime)
                .setShowCloseButton(false)
                .setNegativeListener(v -> onRestoreGiveUp(handlePkRestoreGame, v))
                .setOnClickListener(v -> onRestoreWawaRoom(handlePkRestoreGame, v));
    }

    private void onRestoreCancel(GameRestoreMode handlePkRestoreGame, View v) {
        // Role 2 disbands the whole team; any other role only leaves it, passing 0 as the first
        // argument of addOrExitOrganize.
        if (handlePkRestoreGame.role == 2) {
            requestDismissTeamRoom(handlePkRestoreGame.interactId);
        } else {
            requestAddOrExitOrganize(handlePkRestoreGame.interactId);
        }
    }

    /**
     * Finds only dialogs shown with their winType as tag; restore dialogs use "GameRestore" and
     * the update dialog uses "update", so those cannot be found by number.
     */
    private void dismissDialogByTag(int tag) {
        DialogFragment mAlertDialog = (DialogFragment) homeActivity.getSupportFragmentManager().findFragmentByTag("" + tag);
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    /**
     * 解散整个队伍
     */
    private void requestDismissTeamRoom(String interactId) {
        Call<BaseEntity<Object>> call = (Call) App.retrofit.create(DollService.class).dismissTeamRoom(interactId);
        call.enqueue(new NetCallback<>(this::onDismissTeamResult));
    }

    /**
     * 退出队伍
     */
    private void requestAddOrExitOrganize(String interactId) {
        Call<BaseEntity<Object>> call = (Call) App.retrofit.create(DollService.class).addOrExitOrganize(0, interactId);
        call.enqueue(new NetCallback<>(this::onOrganizeResult));
    }

    private void giveUpGame(String machineId) {
        // With no machine id no request is sent; in both cases the reply is ignored.
        if (TextUtils.isEmpty(machineId)) {
            return;
        }
        Call<BaseEntity<GiveUpKeepEntity>> call = App.retrofit.create(DollService.class).giveUp(machineId);
        call.enqueue(new Tcallback<BaseEntity<GiveUpKeepEntity>>() {
            @Override
            public void onCallback(BaseEntity<GiveUpKeepEntity> result, int rspCode) {

            }
        }.acceptNullData(true));
    }

    private void onRestoreResume(GameRestoreMode handlePkRestoreGame, View v) {
        PKPlayOrganizeActivity.PKTeamParameter prepareGame = new PKPlayOrganizeActivity.PKTeamParameter("prepare", handlePkRestoreGame.interactId);
        PKPlayOrganizeActivity.start(homeActivity.getActivity(), prepareGame);
    }

    private void onRestoreGiveUp(GameRestoreMode handlePkRestoreGame, View v) {
        giveUpGame(handlePkRestoreGame.machineId);
    }

    private void onRestoreWawaRoom(GameRestoreMode handlePkRestoreGame, View v) {
        // Only the doll id and room id are filled in before the room screen is opened with the
        // interact id.
        WaWaListInfo mData = new WaWaListInfo();
        mData.setDollId(handlePkRestoreGame.dollId);
        mData.setRoomId(handlePkRestoreGame.roomId);
        WawaPkRoomActivity.start(homeActivity, mData, handlePkRestoreGame.interactId);
    }


    /**
     * runNext only posts run 200 ms later, so updateShowing is false by the time that run
     * executes.
     */
    private void onUpdateDismissed(DialogInterface d) {
        runNext();
        updateShowing = false;
    }

    /**
     * 显示下一个弹窗
     */
    @Override
    public void run() {
        // Each guard returns without rescheduling, so when the queue is empty or stopped, a later
        // push needs its own call to run.
        if (stopped || busy || dialogQueue.isEmpty() || updateShowing) return;
        DialogModel peek = dialogQueue.peek();
        busy = true;
        // A token at the head either waits, releasing busy and retrying every 300 ms, or, once
        // clearToken has cleared shouldWait, is discarded and the next entry is scheduled.
        if (peek.isToken) {
            if (peek.shouldWait) {
                busy = false;
                handler.postDelayed(this, 300);
            } else {
                dialogQueue.poll();
                runNext();
            }
            return;
        }
        DialogModel model = dialogQueue.poll();
        Object obj = model.obj;
        LogUtil.i(String.format("弹窗队列管理： 获取到一条数据显示弹窗,数据%s", model.toString()));
        ExposedDialogFragment dlg;

        // The update dialog is chosen by payload type rather than winType, so an entry built with
        // winType 0 still shows it; its dismissal goes through onUpdateDismissed.
        if (obj instanceof Version) {
            if (homeActivity == null) {
                return;
            }
            updateShowing = true;
            UpdateDialog.newInstance((Version) obj)
                    .setOnDismissListening(this::onUpdateDismissed)
                    .showAllowingLoss(homeActivity.getSupportFragmentManager(), "update");
        } else {
            dlg = null;
            // Each payload must be of the class its winType expects, or the casts below throw
            // ClassCastException; winTypes with no case here leave dlg null.
            switch (model.winType) {
                case XinrenRegisterGift:
                    NewUserRegisterInfo mUserRegister = (NewUserRegisterInfo) obj;
                    // An awardType of 2 together with a purchase offer shows the purchase variant;
                    // the second argument is 0 here and 1 in the BackGift case.
                    if (mUserRegister.awardType == 2 && mUserRegister.purchaseFavor != null) {
                        dlg = RegisterPurchaseDialog.newInstance(mUserRegister, 0);
                        break;
                    }
                    dlg = NewUserRegisterDialog.newInstance(mUserRegister);
                    break;
                case Activity:
                    ActivitiesDialog instance = ActivitiesDialog.newInstance(((MainActBaseInfo) obj).getActivity());
                    dlg = instance;
                    break;
                case Charge:
                    dlg = BuyPurchaseDialog.newInstance((ActInfo) obj);
                    break;
                case BackGift:
                    NewUserRegisterInfo mUserGift = (NewUserRegisterInfo) obj;
                    if (mUserGift.awardType == 2 && mUserGift.purchaseFavor != null) {
                        dlg = RegisterPurchaseDialog.newInstance(mUserGift, 1);
                        break;
                    }
                    dlg = BackGiftDialog.newInstance(mUserGift);
                    break;
                case Young:
                    dlg = YouthModeDialog.newInstance();
                    break;
                case 8:
                    dlg = AddWxWelfareDialog.newInstance((AdServiceInnerInfo) obj);
                    break;
                case GameRestore:
                    GameRestoreMode item = (GameRestoreMode) obj;
                    dlg = GameRestoreDialog.newInstance(item);
                    break;
                case PKGameRestore:
                    item = (GameRestoreMode) obj;
                    dlg = buildRestoreDialog(item);
                    break;
                case DouyinGift:
                    dlg = DouyinGifgDialog.newInstance((DyGiftBaseInfo) obj);
                default:
                    break;
            }
            // Nothing is shown if no dialog was built or the activity is finishing.
            if (dlg != null && !homeActivity.isFinishing()) {
                dlg.setOnDismissListening(this::onDialogDismissed);
                // Both restore types share the "GameRestore" tag, so at most one fragment of
                // either can be found under that tag.
                if (model.winType == GameRestore || model.winType == PKGameRestore) {
                    dlg.showAllowingLoss(homeActivity.getSupportFragmentManager(), "GameRestore");
                } else {
                    dlg.showAllowingLoss(homeActivity.getSupportFragmentManager(), "" + model.winType);
                }
            }
        }
    }

    private void onDialogDismissed(DialogInterface d) {
        runNext();
    }

    /**
     * Clears busy and posts run again after 200 ms; the queue contents are logged on each call.
     */
    public void runNext() {
        busy = false;
        handler.postDelayed(this, 200);
        LogUtil.i(String.format("弹窗队列管理： 弹窗队列数据：%s", dialogQueue.toString()));
    }

    /**
     * Only flips the flag; clearing it does not restart the queue, which continues on the next run
     * call, possibly one already posted as a retry.
     */
    public void setIsStop(boolean isStop) {
        this.stopped = isStop;
    }


    /**
     * Unlike setIsStop, this also drops every queued entry, tokens included, and resets busy.
     */
    public void stop() {
        this.stopped = true;
        dialogQueue.clear();
        this.busy = false;
    }

    /**
     * A queue entry: a payload plus queue state. A token holds a placeholder of the expected class
     * until fillToken replaces it, and shouldWait keeps run from discarding that token; winType
     * selects the dialog.
     */
    public static class DialogModel {
        public Object obj;
        public boolean shouldWait;
        public boolean isToken;
        public int winType;

        /**
         * winType defaults to 0, which suits the update version, since that dialog is chosen by
         * payload type.
         */
        public DialogModel(Object obj) {
            this(obj, false, false, 0);
        }

        public DialogModel(Object obj, int type) {
            this(obj, false, false, type);
        }

        public DialogModel(Object obj, boolean shouldWait, boolean isToken, int winType) {
            this.obj = obj;
            this.shouldWait = shouldWait;
            this.isToken = isToken;
            this.winType = winType;
        }

        @Override
        public String toString() {
            return "DialogModel{" +
                    "obj=" + obj +
                    ", shouldWait=" + shouldWait +
                    ", isToken=" + isToken +
                    ", winType=" + winType +
                    '}';
        }
    }

}
