package com.dorsavik.mnshop.moudle.room;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.Nullable;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.base.App;
import com.dorsavik.mnshop.base.BaseActivity;
import com.dorsavik.mnshop.base.BaseFragment;
import com.dorsavik.mnshop.bean.BajiResultInfo;
import com.dorsavik.mnshop.bean.ControlIq;
import com.dorsavik.mnshop.bean.Data;
import com.dorsavik.mnshop.bean.EnterRoomInfo;
import com.dorsavik.mnshop.bean.GameStartQuery;
import com.dorsavik.mnshop.bean.GameStartSendIq;
import com.dorsavik.mnshop.bean.NoviceHoldMachine;
import com.dorsavik.mnshop.bean.QuickPayInfo;
import com.dorsavik.mnshop.bean.ReserveBaseInfo;
import com.dorsavik.mnshop.bean.WaWaListInfo;
import com.dorsavik.mnshop.moudle.fanshang.FanShangCardFragment;
import com.dorsavik.mnshop.moudle.fanshang.FanShangCatchDialog;
import com.dorsavik.mnshop.moudle.flipCard.FlipCardDialog;
import com.dorsavik.mnshop.moudle.flipCard.FlipCardResultV2Dialog;
import com.dorsavik.mnshop.moudle.luckBag.LuckBagSuccessDialog;
import com.dorsavik.mnshop.moudle.main.DollService;
import com.dorsavik.mnshop.moudle.tencent.MyTRTCListener;
import com.dorsavik.mnshop.moudle.tencent.TencentLiveManager;
import com.dorsavik.mnshop.util.AppUtils;
import com.dorsavik.mnshop.util.MyContext;
import com.dorsavik.mnshop.util.SensitiveWordsUtils;
import com.dorsavik.mnshop.view.ExpandTextView;
import com.dorsavik.mnshop.view.GameControlView;
import com.dorsavik.mnshop.view.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaWaFragment extends BaseFragment implements ITwoBtnClickListener, MyTRTCListener {

    @BindView(R.id.cl_game_layout)
    GameControlView clGameLayout;

    @BindView(R.id.rl_catch_doll)
    ImageView rlCatchDoll;

    private LuckBagSuccessDialog luckBagSuccessDialog;

    private GiftListDialog giftListDialog;//选择赠送列表
    private ShowBoxBuyDialog boxBuyDialog;


    private String catchId;

    private QuickPayInfo.QuickInnerInfo quickPayInfo;
    private NoviceHoldMachine noviceHoldMachine;

    private int bgmState;
    private BajiQueryDialog bajiQueryDialog;

    private BajiSuccessDialog bajiSuccessDialog;

    private BajiBeginDialog bajiBeginDialog;

    public FlipCardResultV2Dialog flipCardResultDialog;

    private FanShangCatchDialog fanShangCatchDialog;

    private FanShangCardFragment fanShangCardFragment;

    private QueuePeopleDialog queueDialog;
    private IdleRecommendDialog idleRecommendDialog;

    private FlipCardDialog flipCardDialog;//翻牌弹窗

    public BajiResultInfo bajiResultInfo = new BajiResultInfo();

    private MutableLiveData<Boolean> bajiShowing = new MutableLiveData<>();

    private final int MSG_START_GAME;
    private MessageDialog messageDialog;
    public EnterRoomInfo info;

    @BindView(R.id.tv_announce)
    ExpandTextView tvAnnounce;
    @BindView(R.id.iv_address_button)
    ImageView ivAddressButton;
    @BindView(R.id.iv_address_press)
    View ivAddressPress;

    @BindView(R.id.edit_message)
    @Nullable
    EditText editMessage;

    public EnterRoomInfo.RoomInfo room;

    private boolean chatBanned;
    /** 房间游戏状态 */
    public GameState mState;

    public MessageDialog nextUserDialog;

    FailDialog failDialog;
    private SuccessDialog successDialog;

    public PlayTimer timer;

    public Handler handler;

    private long lastPingTime;//上次发送聊天消息的时间

    public String cacheLogFlow;

    private Runnable restartRunnable;//重新开始游戏的任务

    private int restartCount;

    private enum RoomType {
        TRTC, Self
    }

    private RoomType roomType;

    private boolean channelJoined;

    /** 是否有结算相关弹窗正在显示 */
    private boolean isResultDialogShowing() {
        // A result dialog counts as showing while any of these four references is non-null, or
        // while the flip-card dialog still has time left. A flip-card dialog whose time has run
        // out does not block.
        if (successDialog == null && failDialog == null && fanShangCatchDialog == null && fanShangCardFragment == null) {
            if (flipCardDialog == null || flipCardDialog.getLeftTime() <= 0) {
                return false;
            }
        }
        return true;
    }

    private void scheduleStatusCheck() {
        // Only one status-check message 2000 is queued at a time, so repeated calls do not stack
        // checks.
        if (!handler.hasMessages(2000)) {
            handler.sendEmptyMessage(2000);
        }
    }

    private void joinTencentRoom() {
        if (!channelJoined) {
            LogUtil.dx("腾讯直播：加入频道中,密钥是否为空：" + info.roomInfo.tencentSign.isEmpty());
            TencentLiveManager.INSTANCE.joinRoom(info.roomInfo.machineId, info.roomInfo.tencentSign, info.roomInfo.tencentAppId);
        }
    }

    /** 是否已预约 */
    boolean isWaitingStart;

    /** 预约或取消预约：成功后刷新按钮，失败时按返回码处理 */
    private void requestReservation() {
        List<Integer> ignore = new ArrayList<>();
        ignore.add(1317);
        ignore.add(2101);
        ignore.add(506);
        // Flips the current reservation state: 1 asks to reserve when not yet waiting, 0 asks to
        // cancel when already waiting. The flag is captured as final so the callback judges the
        // result against the request actually sent, not a later value of isWaitingStart.
        final int reserveFlag = 1 - (isWaitingStart ? 1 : 0);

        App.retrofit.create(DollService.class).reqReserveData(room.machineId, reserveFlag, room.dollId).enqueue(new Tcallback<BaseEntity<ReserveBaseInfo>>() {
            @Override
            public void onCallback(BaseEntity<ReserveBaseInfo> entity, int code) {
                ((BaseActivity) fragmentActivity).dismissLoadingProgress();
                if (code > 0) {
                    // isWaitingStart only changes after the server accepts the request, so a
                    // failed call leaves the button and state as they were.
                    isWaitingStart = reserveFlag == 1;
                    ReserveBaseInfo baseInfo = entity.data;
                    if (isWaitingStart) {
                        MyContext.gameState.liveInfo = buildWaWaListInfo();
                        rlCatchDoll.setImageResource(R.drawable.selector_ww_anniu_canlcel_kaishi);
                        // 预约成功，显示预约排位
                        setCatchDollReady(baseInfo.subscribeRank);
                    } else {
                        MyContext.gameState.clearLiveInfo();
                        // 预约取消，恢复开始按钮
                        resetCatchButton(baseInfo.subscribeNum);
                    }

                    // The event report is wrapped so a failure in it cannot break the reservation
                    // handling above.
                    try {//统计
                        Map<String, Object> map = new HashMap<>();
                        map.put("event_id", info.roomInfo.dollId);
                        map.put("event_name", info.roomInfo.name);
                        map.put("event_type", "娃娃");
                        map.put("is_success", isWaitingStart);
                        AppUtils.eventPoint("Reservation", map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // entity can be null on failure, and then no error handling runs.
                    if (entity != null) {
                        if (entity.code == 2101) {
                            mState.setStatus(GameState.GameStatus.IDLE);
                            resetCatchDoll();
                            MyContext.gameState.clearLiveInfo();
                        } else if (entity.code == 1317) {
                            /** 换娃弹窗*/
                            showChangeDollDialog();
                        } else if (entity.code == 506) {
                            /** 余额不足*/
                            showNotEnoughCoinDialog();
                            // A balance failure ends any pending reservation, and the button is
                            // reset from the user's subscribe count in the room info.
                            if (isWaitingStart) {
                                isWaitingStart = false;
                            }
                            resetCatchButton(info.user.subscribeNum);
                        }
                    }
                }
            }
        });
    }

    /**
     * 按公告行数显示或隐藏展开按钮
     */
    private void updateAnnounceLayout() {
        int nowLines = tvAnnounce.getTextView().getLineCount();
        // One or two lines fit without an expand button, so the button shows only from three lines
        // up.
        if (nowLines <= 1) {
            hide(ivAddressButton, ivAddressPress);
        } else if (nowLines == 2) {
            hide(ivAddressButton, ivAddressPress);
        } else {
            show(ivAddressButton, ivAddressPress);
        }
        // The address notice is shown only when no game is playing.
        updateAddressNotice(!mState.isPlaying());
    }

    /** 拉取新手霸机信息 */
    private void requestSmallBaji() {
        App.retrofit.create(DollService.class).reqSmallBaji().enqueue(new Tcallback<BaseEntity<NoviceHoldMachine>>() {
            @Override
            public void onCallback(BaseEntity<NoviceHoldMachine> entity, int code) {
                if (code > 0) {
                    noviceHoldMachine = entity.data;
                }
            }
        });
    }

    /** 召唤弹窗：点击召唤小哥哥 */
    private void onCallDollConfirm(int originCallDollId, String eventType, View src) {
        settleDoll(originCallDollId);
        LogUtil.dx("召唤" + eventType + "弹窗：点击召唤小哥哥");
    }

    /** 召唤弹窗：点击取消召唤 */
    private static void onCancelCallClick(String eventType, View src) {
        LogUtil.dx("召唤" + eventType + "弹窗：点击取消召唤");
    }

    private void requestQuickPayInfo() {
        App.retrofit.create(DollService.class).requestQuickPay(0).enqueue(new Tcallback<BaseEntity<QuickPayInfo>>() {
            @Override
            public void onCallback(BaseEntity<QuickPayInfo> entity, int code) {
                if (code > 0) {
                    // A fresh object replaces the old one on every success. When fastAmountPriceVo
                    // is null, amountPrice keeps its default.
                    quickPayInfo = new QuickPayInfo.QuickInnerInfo();
                    if (entity.data.fastAmountPriceVo != null) {
                        quickPayInfo.amountPrice = entity.data.fastAmountPriceVo.amountPrice;
                    }
                }
            }
        });
    }

    /** 关闭霸机开始弹窗与购买弹窗 */
    private void dismissBeginDialogs() {
        if (bajiBeginDialog != null) {
            bajiBeginDialog.close();
            bajiBeginDialog = null;
        }
        if (boxBuyDialog != null) {
            boxBuyDialog.dismissAllowingStateLoss();
            boxBuyDialog = null;
        }
    }

    /**
     * Runs only for a true value. Observers are removed first so this first-query handling happens
     * once, then the query dialog opens with -1 as its time.
     */
    private void onFirstQueryResult(Boolean isFirstQuery) {
        if (isFirstQuery) {
            LogUtil.d("Query0");
            bajiShowing.removeObservers(this);
            bajiResultInfo.shouldWait = false;
            showBajiQueryDialog(-1L);
        }
    }

    private void resetBajiResult() {
        bajiResultInfo.bajiOrderId = null;
        bajiResultInfo.shouldWait = false;
        bajiResultInfo.needRectify = false;
        bajiQueryDialog = null;
    }

    private void onQueueDialogDismiss(DialogInterface dialog) {
        queueDialog = null;
    }

    private void onIdleDialogDismiss() {
        idleRecommendDialog = null;
        handler.removeMessages(1080);
        // The idle timer restarts only in a TRTC room that has not reached PLAY. Pending message
        // 1080 is removed first so the timer is not doubled.
        if (roomType == RoomType.TRTC && !mState.isAtLeast(GameState.GameStatus.PLAY)) {
            startIdleTimer();
        }
    }

    /** 下机：游戏中不处理 */
    private void onLeaveClick(View view) {
        // Leaving is ignored while a game is playing.
        if (mState.isPlaying()) return;
        LogUtil.dx("是否下机，结束游戏？  下机");
        onClickLeftBtn(0, null);
    }

    private void startBajiGame(long leftTime) {
        if (bajiBeginDialog == null) {
            // The record restarts with the single entry 1 for each new baji round. The
            // bajiBeginDialog == null check keeps a second call from resetting an active round.
            MyContext.bajiRecord.clear();
            MyContext.bajiRecord.add(1);
            mState.setStatus(GameState.GameStatus.BAJI);
            showShowBoxDialog(leftTime);
        }
    }

    private static void showSelectSuccessToast(View view) {
        ToastUtil.show("选款成功，可前往我的娃娃列表查看");
    }

    /** 上报霸机记录：以逗号拼接后发送并清空 */
    private void sendBajiRecordLog() {
        // Nothing is sent for a null or empty record. Any of -2, -4, -5 or -6 in the record shows
        // a failed baji result before the record is reported.
        if (MyContext.bajiRecord == null || MyContext.bajiRecord.isEmpty()) return;
        if (MyContext.bajiRecord.contains(-2) || MyContext.bajiRecord.contains(-4)
                || MyContext.bajiRecord.contains(-5) || MyContext.bajiRecord.contains(-6)) {
            showBajiResult(false, 0);
        }
        // The record is joined in list order with commas, e.g. [1, -2] becomes "1,-2".
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < MyContext.bajiRecord.size(); i++) {
            buffer.append("" + MyContext.bajiRecord.get(i));
            if (i != MyContext.bajiRecord.size() - 1) {
                buffer.append(",");
            }
        }

        String state = buffer.toString();
        // Without a cached flow the log is not sent, but the record is still cleared below, so
        // those entries are dropped.
        if (!TextUtils.isEmpty(cacheLogFlow)) {
            App.retrofit.create(DollService.class).sendHoldMachineLog(cacheLogFlow, state).enqueue(new Tcallback<BaseEntity<Data>>() {
                @Override
                public void onCallback(BaseEntity<Data> entity, int code) {
                }
            }.acceptNullData(true));
        }

        // Clearing after sending means each record is reported at most once.
        MyContext.bajiRecord.clear();
    }

    private void addRestartTask(long delayTime) {
        App.restartGameRunner.addTask(restartRunnable, delayTime);
    }

    private void autoStartGame() {
        EnterRoomInfo.RoomUser user = info.user;
        // The flow is cached before startGame so the game log sent after it can use it.
        cacheLogFlow = user.flow;
        startGame(user.leftTime);
        sendGameLog(24, "");
    }

    private void onGiftListClick(View view) {
        GiftListDialog.newInstance(false, catchId, info.roomInfo).showAllowingLoss(getChildFragmentManager(), null);
    }

    /** 通过 IM 发送结束指令 */
    private void sendScrapeEndIq() {
        // A random 8-character id tags this request. The flow key ties the end command to the
        // current game.
        String randomCharAndNumr = AppUtils.getRandomCharAndNumr(8);
        ControlIq iq = new ControlIq();
        iq.id = randomCharAndNumr;
        iq.type = "set";
        iq.from = App.myAccount.data.userId + "@mk";
        iq.to = info.roomInfo.machineId + "@doll";
        iq.roomid = info.roomInfo.roomId;
        ControlIq.Query query = new ControlIq.Query();
        query.xmlns = "jabber:iq:doll:operatDoll";
        query.req = "scrapeEnd";
        query.flow = mState.getFlowKey(mState.gameInfo);
        iq.query = query;
        IMClient.getIns().sendMessageV2(iq);
    }

    /**
     * 缓存本次游戏的流水号，并写入当前 {@link GameState} 的 gameInfo。
     */
    private void cachePlayInfo(String flow) {
        // This writes into mState.gameInfo directly rather than a copy, so the cached flow and
        // room ids become the live game info. startTime uses elapsedRealtime, which is unaffected
        // by wall-clock changes.
        WaWaListInfo cache = mState.gameInfo;
        cache.flow = flow;
        cacheLogFlow = flow;
        cache.roomId = room.roomId;
        cache.dollId = room.dollId;
        cache.machineId = room.machineId;
        cache.roomFirstCatchShareAwardNumber = room.roomFirstCatchShareAwardNumber;
        cache.startTime = SystemClock.elapsedRealtime();
        // The flow key is stored last, after all other fields of the cache are filled.
        mState.setFlowKey(cache, flow);
    }

    /** 取消倒计时，防止继续回调 */
    private void cancelTimer() {
        // The timer is nulled after cancel so later checks see no running timer and cancel is not
        // repeated.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** 移除重新开始的所有任务，并关闭对应弹窗 */
    private void clearRestartTask() {
        App.restartGameRunner.clear();
        dealGameReadyDialog(false, 0);
    }

    /** 关闭所有与结算相关的弹窗，不触发其关闭回调 */
    private void closeDialogWithoutAction() {
        // Each dismiss listener is cleared before dismissing so closing here does not run the
        // follow-up logic those dialogs start on close. Each field is then nulled so
        // isResultDialogShowing sees them as gone.
        if (successDialog != null) {
            successDialog.setOnDismissListening(null);
            successDialog.dismissAllowingStateLoss();
            successDialog = null;
            LogUtil.dx("successDialog关掉并置空");
        }
        if (failDialog != null) {
            failDialog.setOnDismissListening(null);
            failDialog.dismissAllowingStateLoss();
            failDialog = null;
            LogUtil.dx("failDialog关掉并置空");
        }
        if (bajiSuccessDialog != null) {
            bajiSuccessDialog.setOnDismissListening(null);
            bajiSuccessDialog.dismissAllowingStateLoss();
            bajiSuccessDialog = null;
        }
        if (luckBagSuccessDialog != null) {
            luckBagSuccessDialog.setOnDismissListening(null);
            luckBagSuccessDialog.dismissAllowingStateLoss();
            luckBagSuccessDialog = null;
        }
        if (nextUserDialog != null) {
            nextUserDialog.setOnDismissListening(null);
            nextUserDialog.dismissAllowingStateLoss();
            nextUserDialog = null;
        }
        // These two are dismissed but their fields are not nulled, so isResultDialogShowing can
        // still report a dialog while fanShangCardFragment stays set.
        if (fanShangCardFragment != null) {
            fanShangCardFragment.dismissAllowingStateLoss();
        }
        if (flipCardResultDialog != null) {
            flipCardResultDialog.dismissAllowingStateLoss();
        }
    }

    /** 放弃游戏并退出房间 */
    private void onClickGiveUp(View view) {
        giveUpForNull();
        // giveUpForNull runs before finish, while the activity is still alive.
        fragmentActivity.finish();
    }

    private void enableGameControl(boolean controlEnable) {
        clGameLayout.setControlEnabled(controlEnable);
    }

    /**
     * The restart task is added or removed before the isAdded check, so the timed restart is kept
     * in step even when the fragment is detached and no dialog can be shown.
     */
    private void dealGameReadyDialog(boolean show, long delayTime) {
        if (show) {
            addRestartTask(delayTime);
        } else {
            removeRestartTask();
        }
        if (!isAdded()) return;
        // The "ready" tag means at most one ready dialog exists. A second show call finds it and
        // does nothing, and a hide call with none present does nothing.
        GameReadyDialog dialog = (GameReadyDialog) getChildFragmentManager().findFragmentByTag("ready");
        if (dialog == null) {
            if (show) {
                ExposedDialogFragment readyDialog = GameReadyDialog.newInstance();
                readyDialog.showAllowingLossFixed(readyDialog, getChildFragmentManager(), "ready");
            }
            LogUtil.dx("GameReadyDialog:显示 “不要走开，正在进入游戏...”");
        } else {
            if (!show) {
                dialog.dismissAllowingStateLoss();
                LogUtil.dx("GameReadyDialog:关闭 “不要走开，正在进入游戏...”");
            }
        }
    }

    private void deleteGameInfo() {
        mState.clearLocalGameInfo();
    }

    private void onStartLiveClick(GameStartSendIq iq, GameStartQuery body, View view) {
        WaWaListInfo info = new WaWaListInfo();
        info.roomId = iq.roomid;
        info.dollId = body.changeDollId;
        info.autoStart = true;
        WaWaLiveRoomActivity.start(fragmentActivity, info);
    }

    private void onGiftDialogDismiss(DialogInterface dialog) {
        giftListDialog = null;
    }

    private void sendChatMessage() {
        String content = editMessage.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请输入内容再发送哦");
        } else {
            // The ban and sensitive-word checks run before the interval check, so a blocked
            // message does not use up the send window.
            if (chatBanned) {
                ToastUtil.show("由于您发布违规言论，已被禁言 ");
                return;
            }
            if (SensitiveWordsUtils.contains(content)) {
                ToastUtil.show("不能输入非法词语");
                return;
            }
            // Messages need more than 2000 ms between sends. lastPingTime only advances on a
            // successful send, so rejected attempts do not restart the wait.
            long intervalTime = SystemClock.elapsedRealtime() - lastPingTime;
            if (intervalTime > 2 * 1000) {
                lastPingTime = SystemClock.elapsedRealtime();
                sendMessage("text", content);
                editMessage.setText("");
                handChatLayout(false);
            } else {
                ToastUtil.show("消息发送间隔不能小于2秒");
            }
        }
    }

}
