package com.dorsavik.mnshop.moudle.room;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.talrera.bean.other.FlipCardInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.LUtils;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.base.App;
import com.dorsavik.mnshop.base.BaseActivity;
import com.dorsavik.mnshop.base.BaseFragment;
import com.dorsavik.mnshop.bean.Account;
import com.dorsavik.mnshop.bean.BajiResultInfo;
import com.dorsavik.mnshop.bean.ControlIq;
import com.dorsavik.mnshop.bean.EnterRoomInfo;
import com.dorsavik.mnshop.bean.GameStartQuery;
import com.dorsavik.mnshop.bean.GameStartSendIq;
import com.dorsavik.mnshop.bean.GiveUpKeepEntity;
import com.dorsavik.mnshop.bean.NoviceHoldMachine;
import com.dorsavik.mnshop.bean.QuickPayInfo;
import com.dorsavik.mnshop.bean.WaWaListInfo;
import com.dorsavik.mnshop.moudle.guaka.InputCardAgainDialog;
import com.dorsavik.mnshop.moudle.guaka.InputCardDialog;
import com.dorsavik.mnshop.moudle.main.DollService;
import com.dorsavik.mnshop.moudle.tencent.MyTRTCListener;
import com.dorsavik.mnshop.util.AppUtils;
import com.dorsavik.mnshop.util.LimitTimer;
import com.dorsavik.mnshop.util.MyConstants;
import com.dorsavik.mnshop.util.MyContext;
import com.dorsavik.mnshop.view.ExpandTextView;
import com.dorsavik.mnshop.view.MessageDialog;
import com.dorsavik.mnshop.view.ShapeView;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.mmkv.MMKV;

import kotlin.Unit;

public class WaWaFragment extends BaseFragment implements ITwoBtnClickListener, MyTRTCListener {

    @BindView(R.id.cl_baojia)
    ConstraintLayout clBaojia;
    @BindView(R.id.tv_baojia)
    TextView tvBaojia;
    @BindView(R.id.pb_baojia)
    ProgressBar pbBaojia;
    @BindView(R.id.cl_bottom1)
    ConstraintLayout clBottom1;
    @BindView(R.id.cl_bottom2)
    ConstraintLayout clBottom2;
    @BindView(R.id.tv_catch_count)
    TextView tvCatchCount;
    @BindView(R.id.rl_catch_doll)
    ImageView rlCatchDoll;
    @BindView(R.id.iv_send_msg)
    ImageView ivSendMsg;
    @BindView(R.id.iv_charge)
    ImageView ivCharge;
    @BindView(R.id.iv_charge_tip)
    ImageView ivChargeTip;
    @BindView(R.id.iv_address_button)
    ImageView ivAddressButton;
    @BindView(R.id.tv_announce)
    ExpandTextView tvAnnounce;
    @BindView(R.id.tv_music)
    TextView tvMusic;
    @BindView(R.id.tv_appeal)
    TextView tvAppeal;
    @BindView(R.id.tv_yg_switch)
    TextView tvYgSwitch;
    @BindView(R.id.iv_yg_change)
    ImageView ivYgChange;
    @BindView(R.id.sv_menu)
    ShapeView svMenu;
    @BindView(R.id.tv_begin_text)
    TextView tvBeginText;
    @BindView(R.id.tv_fpj)
    TextView tvFpj;
    @BindView(R.id.tv_catch_end)
    TextView tvCatchEnd;
    @BindView(R.id.iv_begin_time)
    ImageView ivBeginTime;
    @BindView(R.id.iv_room_fpj)
    ImageView ivRoomFpj;
    @BindView(R.id.tv_gaming)
    TextView tvGaming;
    @BindView(R.id.tv_doll_name)
    TextView tvDollName;
    @BindView(R.id.tv_doll_name_toggle)
    TextView tvDollNameToggle;
    @BindView(R.id.cl_chat_bottom)
    @Nullable
    ConstraintLayout clChatBottom;
    @BindView(R.id.iv_jiantou)
    @Nullable
    ImageView ivJiantou;
    @BindView(R.id.view_front)
    @Nullable
    View viewFront;
    @BindView(R.id.tv_fpj_count)
    AppCompatTextView tvFpjCount;

    private enum RoomType {
        TRTC, Self
    }

    private RoomType roomType;

    private int idleDrawableRes;
    private V2TXLivePlayer livePlayer;

    private LimitTimer limitTimer;

    public EnterRoomInfo info;
    public GameState mState;

    private WaWaLiveRoomActivity liveRoomActivity;
    public BajiResultInfo bajiResultInfo = new BajiResultInfo();

    public boolean hasReciveBajiIq;//本次游戏是否已经收到过保吉指令

    private boolean guaranteedMode;

    public MessageDialog nextUserDialog;
    private boolean gameStarted;

    private InputCardAgainDialog inputCardAgainDialog;
    private InputCardDialog inputCardDialog;

    private MessageDialog messageDialog;
    private QuickPayInfo.QuickInnerInfo quickPayInfo;
    private FastChargeDialog fastChargeDialog;
    private NoviceHoldMachine noviceHoldMachine;
    private FlipCardInfo flipCardInfo;

    private SmallBajiDialog smallBajiDialog;
    private SuccessDialog successDialog;
    private MessageDialog finishDialog;


    public String cacheLogFlow;

    /**
     * When roomType is 0 the catch-end label is shown with empty text and keeps its background.
     */
    private void showPlayingText(boolean isPlaying) {
        if (tvBeginText == null) return;
        if (isPlaying) {
            show(tvCatchEnd);
            String text = "";
            if (info.roomInfo.roomType > 0) {
                tvCatchEnd.setBackgroundResource(0);
                text = "下爪中...";
            }
            tvCatchEnd.setText(text);
            hide(ivBeginTime, tvBeginText);
        } else {
            hide(tvCatchEnd);
            show(ivBeginTime, tvBeginText);
            tvBeginText.setText("30s");
        }
    }

    /**
     * true shows the start/reserve keyboard, false shows the in-game controls; the flip-card views
     * appear only for catchType 8 with more than one set.
     */
    private void showStartKeyboard(boolean showStartKey) {
        if (showStartKey) {
            show(clBottom1);
            hide(clBottom2, svMenu, tvMusic, tvAppeal, tvYgSwitch, ivYgChange);
            if (info.roomInfo.catchType == 8) {
                show(tvFpjCount);
                if (flipCardInfo != null && flipCardInfo.getTotalSet() > 1) {
                    show(ivRoomFpj, tvFpj);
                } else hide(ivRoomFpj, tvFpj);
            }
        } else {
            show(clBottom2, svMenu, tvMusic, tvAppeal, tvYgSwitch, ivYgChange);
            hide(clBottom1, ivRoomFpj, tvFpj);
        }
        LogUtil.dx("监测键盘状态:" + (showStartKey ? "开始/预约键盘" : "游戏操作键盘"));
    }

    /**
     * Sends a StartNew request to the machine and arms a timeout; if no reply arrives before the
     * runner finishes, a state still in the just-clicked phase falls back to IDLE so the start
     * button works again.
     */
    private void startGame(long waitTime) {
        cancelGuaCardTimer();
        resetGameState();

        // A wait of 0 is treated as 10, so the ready dialog and timeout never run with a zero
        // duration.
        if (waitTime == 0) {
            waitTime = 10;
        }
        GameStartSendIq sendIq = new GameStartSendIq();
        GameStartQuery startQuery = new GameStartQuery();
        startQuery.xmlns = "jabber:iq:doll:gameStart";
        startQuery.req = "StartNew";
        sendIq.id = AppUtils.getRandomCharAndNumr(8);
        sendIq.from = App.myAccount.data.userId + "@mk";
        sendIq.to = info.roomInfo.machineId + "@doll";
        sendIq.type = "set";
        sendIq.roomid = info.roomInfo.roomId;
        sendIq.dollId = info.roomInfo.dollId;
        sendIq.query = startQuery;

        // Status moves to START before the message goes out, so a fast reply from the machine
        // finds the game already in the starting phase.
        mState.setStatus(GameState.GameStatus.START);

        // Open dialogs are closed before sending, so none of them stays over the ready dialog.
        closeDialogWithoutAction();

        IMClient.getIns().sendMessageV2(sendIq);

        //启动定时器，超时无响应时恢复状态
        dealGameReadyDialog(true, waitTime);
        App.restartGameRunner.setTaskListener(new RestartGameRunner.TaskListener() {
            @Override
            public void taskFinished() {
                // Only a state still in the just-clicked phase is reset; if a reply has already
                // moved the game on, that state is kept.
                if (mState.isJustClickStarting())
                    mState.status = GameState.GameStatus.IDLE;
                dealGameReadyDialog(false, 0);
            }
        });
        App.restartGameRunner.execute();
        // Cleared on every new start so a baoji message from the previous round is not counted for
        // this one.
        hasReciveBajiIq = false;
    }

    /**
     * Only self-hosted rooms switch streams: gameSid while playing, sid1 while watching. The
     * player is stopped first so only one stream plays.
     */
    private void switchPlayStream(boolean isOrSelfPlay) {
        if (roomType == RoomType.Self) {
            LogUtil.dx("游戏中，是否切换游戏流：" + isOrSelfPlay + "--->" + info.roomInfo.gameSid);
            livePlayer.stopPlay();
            livePlayer.startLivePlay(isOrSelfPlay ? info.roomInfo.gameSid : info.roomInfo.sid1);
        }
    }

    /**
     * Resets the count badge to 0 on every idle/playing switch.
     */
    private void updateCatchDollImage(boolean gameIdle) {
        int drawableRes;
        if (gameIdle) {
            drawableRes = idleDrawableRes;
        } else {
            drawableRes = R.drawable.selector_ww_anniu_youxizhong;
        }
        rlCatchDoll.setImageResource(drawableRes);
        updateCatchCount(0);
    }

    private void animateChatBottom(boolean isText, int height) {
        if (isText) {
            // A duration of 0 moves the chat bar up at once to sit above the keyboard.
            clChatBottom.animate().translationY(-height).setDuration(0).start();
            show(viewFront);
        } else {
            clChatBottom.animate().translationY(0).start();
            hide(viewFront, clChatBottom);
            // The navigation bar is hidden again after the keyboard closes.
            LUtils.hideNavigationBar(liveRoomActivity.getWindow());
        }
    }

    /**
     * Only one card-entry dialog exists at a time; the retry dialog takes precedence, and a time
     * of 0 or less becomes 60.
     */
    private void showInputCardDialog(long nextTime, boolean isGuaranteedMode) {
        if (inputCardAgainDialog != null) return;
        if (inputCardDialog == null) {
            if (nextTime <= 0) nextTime = 60;
            // The arrow panel is expanded first so the dialog opens with it selected.
            ensureJiantouSelected();
            inputCardDialog = InputCardDialog.newInstance(info.roomInfo.machineId, nextTime, cacheLogFlow);
            inputCardDialog.setBaojia(isGuaranteedMode);
            inputCardDialog.setOnDismissListening(di -> {
                handleSuccessDismiss(isGuaranteedMode, di);
            }).showAllowingLoss(getChildFragmentManager(), null);
        }
    }

    //用户上钩，准备游戏键盘
    private void prepareGameKeyboard() {
        hide(tvCatchCount);
        showStartKeyboard(true);
        showPlayingText(false);//隐藏下抓中..
    }

    private Unit onJoyGuideFinished() {
        MMKV.defaultMMKV().encode(MyConstants.PLAY_JOY_GUIDE + Account.curUid(), true);
        reqPlayType();
        // The Kotlin callback expects Unit; returning null is what is returned here.
        return null;
    }

    //教程
    private void checkJoyGuide() {
        boolean decodeBool = MMKV.defaultMMKV().decodeBool(MyConstants.PLAY_JOY_GUIDE + Account.curUid());
        if (!decodeBool) {
            JoystickGuideFragment guideFragment = JoystickGuideFragment.newInstance(() -> onJoyGuideFinished());
            getChildFragmentManager().beginTransaction().add(R.id.root, guideFragment).commitAllowingStateLoss();
        } else {
            reqPlayType();
        }
    }

    private void updateDollNameToggle() {
        // The layout is null before the first measure, so the toggle is only decided once the text
        // has been laid out.
        Layout layout = tvDollName.getLayout();
        if (layout == null) return;
        int lineCount = layout.getLineCount();
        if (lineCount > 0) {
            // The toggle shows only when the last line is ellipsized, that is, when the name is
            // cut off.
            if (layout.getEllipsisCount(lineCount - 1) > 0) {
                show(tvDollNameToggle);
            } else {
                hide(tvDollNameToggle);
            }
        } else {
            hide(tvDollNameToggle);
        }
    }

    private void finishOnOffline(View v) {
        fragmentActivity.finish();
    }

    private void showOfflineDialog() {
        MessageDialog.newClean().setTitle("当前机器已下线，请选择其它娃娃机抓吧～")
                .singleButton().setTime(5).setButton("", "我知道了").setNegativeListener(view -> {
            finishOnOffline(view);
        }).setOnClickListener(view -> {
            finishOnOfflineConfirm(view);
        }).showAllowingLoss(getChildFragmentManager(), null);
    }

    /**
     * limitSpot throttles taps; a start is only allowed when no one else is on the machine.
     */
    private void onStartGameClick() {
        if (gameStarted) {
            ToastUtil.show("您已处于游戏中");
            return;
        }
        if (limitTimer.limitSpot()) {
            if (mState.isIdle()) {
                LogUtil.dx("点击了开始游戏按钮,准备开始游戏....");
                startGame(10L);
            } else {
                ToastUtil.show("游戏者下机后才可以上机哦~");
            }
        }
    }

    private void finishOnOfflineConfirm(View v) {
        fragmentActivity.finish();
    }

    private void showMachineErrorDialog(String newRoomId, String newDollId) {
        MessageDialog.newClean().setTitle("当前机器故障下线，已更换新机器，可继续抓娃娃～").setTime(10)
                .setButton("放弃并退出房间", "继续游戏")
                .setNegativeListener(this::finishOnFaultCancel).setOnClickListener(view -> {
            enterNewRoom(newRoomId, newDollId, view);
        }).showAllowingLoss(getChildFragmentManager(), null);
    }

    private void ensureJiantouSelected() {
        if (ivJiantou != null && !ivJiantou.isSelected()) {
            ivJiantou.performClick();
        }
    }

    private void finishOnFaultCancel(View view) {
        fragmentActivity.finish();
    }

    /**
     * Flags the doll change and clears live info before the dialogs are swapped, so anything that
     * checks the flag sees the new state.
     */
    private void showChangeDollDialog() {
        sendGameLog(29, "");
        MyContext.gameState.clearLiveInfo();
        MyContext.gameState.hasReceiveChangeDollIq = true;
        if (finishDialog != null) {
            finishDialog.dismissAllowingStateLoss();
        }
        // Any pending next-doll dialog on the activity is closed first so two reservation dialogs
        // are not shown together.
        if (((BaseActivity) fragmentActivity).nextDollChangeDialog != null) {
            ((BaseActivity) fragmentActivity).nextDollChangeDialog.dismissAllowingStateLoss();
        }
        nextUserDialog = ((BaseActivity) fragmentActivity).showReserveCannotPlayDialog(null, true, true);
        nextUserDialog.setOnDismissListening(dialog -> {
            clearNextUserDialog(dialog);
        });
    }

    //放弃游戏并通知服务器
    private void giveUpGame() {
        // Goes back to IDLE and drops the temporary order ids before the request is made, so the
        // UI does not wait on the network to be usable again.
        mState.setStatus(GameState.GameStatus.IDLE);
        bajiResultInfo.tempOrderId.clear();
        App.retrofit.create(DollService.class).giveUp(info.roomInfo.machineId).
                enqueue(new Tcallback<BaseEntity<GiveUpKeepEntity>>() {
                    @Override
                    public void onCallback(BaseEntity<GiveUpKeepEntity> response, int code) {
                        // A positive code carries data about playing again; the guaranteed-mode
                        // cleanup below runs whatever the code is.
                        if (code > 0) {
                            handleComeAgain(response.data);
                        }
                        // In guaranteed mode the charge, message and count views were hidden and
                        // the catch button was disabled, so they are restored here.
                        if (guaranteedMode) {
                            if (ivJiantou.isSelected()) {
                                ivJiantou.performClick();//收起箭头
                            }
                            clearSureTips();
                            show(ivCharge, ivChargeTip, ivSendMsg, tvCatchCount);
                            rlCatchDoll.setEnabled(true);
                        }
                    }
                });
    }

    private void enterNewRoom(String newRoomId, String newDollId, View view) {
        WaWaListInfo waWaInfo = new WaWaListInfo();
        waWaInfo.setRoomId(newRoomId);
        waWaInfo.setDollId(newDollId);
        // autoStart makes the new room begin a game on entry, keeping play going after the machine
        // swap.
        waWaInfo.autoStart = true;
        WaWaLiveRoomActivity.start(fragmentActivity, waWaInfo);
    }

    /**
     * Offers, in order: the novice hold-machine dialog (type 1), the quick-charge dialog if price
     * options exist, or else the plain coin-short dialog.
     */
    private void showNotEnoughCoinDialog() {
        sendGameLog(28, "");
        if (noviceHoldMachine != null && noviceHoldMachine.type == 1) {
            noviceHoldMachine.isEndTime = true;
            smallBajiDialog = SmallBajiDialog.newInstance(noviceHoldMachine);
            smallBajiDialog.setDoCloseListener(() -> dismissSmallBajiDialog());
            smallBajiDialog.showAllowingLoss(getChildFragmentManager(), null);
        } else if (quickPayInfo != null
                && quickPayInfo.amountPrice != null
                && !quickPayInfo.amountPrice.isEmpty()) {
            fastChargeDialog = FastChargeDialog.newInstance(quickPayInfo.amountPrice);
            fastChargeDialog.setOnDismissListening(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The reference is cleared on dismiss so an old dialog is not reused.
                    fastChargeDialog = null;
                }
            });
            fastChargeDialog.showAllowingLoss(getChildFragmentManager(), null);
        } else {
            MessageDialog.newInstance().setLayoutRes(R.layout.dialog_msg_coin_not_enough)
                    .setOnClickListener(this::jumpToWallet).showAllowingLoss(getChildFragmentManager(), null);
        }
    }

    private void updateAnnounceExpand() {
        if (ivAddressButton.isSelected()) {
            tvAnnounce.expand();
        } else {
            tvAnnounce.retract();
        }
    }

    private void clearNextUserDialog(DialogInterface dialog) {
        nextUserDialog = null;
    }

    /**
     * Fills the baoji bar only when guaranteedDisplayPosition contains "2"; otherwise the block is
     * made invisible, which keeps its layout space.
     */
    private void updateBaojiProgress(int num, int consecutiveCount) {
        if (consecutiveCount == 0) {
            invisiable(clBaojia);
        } else {
            if (info.roomInfo.guaranteedDisplayPosition.contains("2")) //上方显示次数
            {
                // num == -1 means the count is unknown: the text shows "?/N" and the bar sits at
                // the midpoint, e.g. N = 10 gives "?/10" with progress 5.
                if (num == -1) {
                    tvBaojia.setText(String.format("%s/%d", "?", consecutiveCount));
                    pbBaojia.setProgress(consecutiveCount / 2);
                } else {
                    tvBaojia.setText(String.format("%d/%d", num, consecutiveCount));
                    pbBaojia.setProgress(num);
                }
            } else {
                invisiable(clBaojia);
            }
            // Once the count reaches the room's threshold it is shown in the label, e.g. a
            // threshold of 5 and num 6 gives "游戏中(6)".
            if (info.roomInfo.consecutiveCount > 0 && num >= info.roomInfo.consecutiveCount) {
                tvGaming.setText(String.format("游戏中(%d)", num));
            } else {
                tvGaming.setText("游戏中");
            }
        }
    }

    /**
     * Sends one joystick or catch command for the current round, tagged with the round's flow key;
     * nothing is sent without a key or room info.
     */
    public void control(String operateDoll) {
        // A missing key or a key of "0" means no round is active, so the command is dropped
        // instead of being sent with an invalid flow.
        String keyCode = mState.getFlowKey(mState.gameInfo);
        if (TextUtils.isEmpty(keyCode) || TextUtils.equals(keyCode, "0") || TextUtils.isEmpty(keyCode)) {
            LogUtil.dx("游戏指令flowInfo 为空");
            return;
        }
        if (info == null) return;
        String randomCharAndNumr = AppUtils.getRandomCharAndNumr(8);
        ControlIq controlIq = new ControlIq();
        // Uses the monotonic clock, so the stamp is not affected by changes to the wall clock.
        controlIq.timeStamp = SystemClock.elapsedRealtime();
        controlIq.id = randomCharAndNumr;
        controlIq.type = "set";
        controlIq.from = App.myAccount.data.userId + "@mk";
        controlIq.to = info.roomInfo.machineId + "@doll";
        controlIq.roomid = info.roomInfo.roomId;
        ControlIq.Query query = new ControlIq.Query();
        query.xmlns = "jabber:iq:doll:operatDoll";
        query.req = operateDoll;
        query.flow = keyCode;
        controlIq.query = query;
        IMClient.getIns().sendMessageV2(controlIq);
        // After "Catch" the controls are disabled until the round ends, so repeated taps cannot
        // send another catch or a move.
        if ("Catch".equals(operateDoll)) {
            //点击了抓取后就不允许再做别的动作了，屏蔽多次点击
            enableGameControl(false);
        }
        logGameCommand(operateDoll);
    }
}
