package com.dorsavik.mnshop.moudle.room;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.TRTCStatistics;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.adpter.RecyclerAdapter;
import com.dorsavik.mnshop.base.App;
import com.dorsavik.mnshop.base.BaseActivity;
import com.dorsavik.mnshop.base.BaseFragment;
import com.dorsavik.mnshop.base.CompatDialogK;
import com.dorsavik.mnshop.bean.Account;
import com.dorsavik.mnshop.bean.BajiResultInfo;
import com.dorsavik.mnshop.bean.EnterRoomInfo;
import com.dorsavik.mnshop.bean.Message;
import com.dorsavik.mnshop.bean.NoviceHoldMachine;
import com.dorsavik.mnshop.bean.WaWaListInfo;
import com.dorsavik.mnshop.moudle.guaka.SureCatchBaojiaDialog;
import com.dorsavik.mnshop.moudle.guaka.SureCatchDialog;
import com.dorsavik.mnshop.moudle.main.DollService;
import com.dorsavik.mnshop.moudle.tencent.MyTRTCListener;
import com.dorsavik.mnshop.moudle.tencent.TencentLiveManager;
import com.dorsavik.mnshop.util.AppUtils;
import com.dorsavik.mnshop.util.MyContext;
import com.dorsavik.mnshop.util.TransitionTime;
import com.dorsavik.mnshop.view.CircleClock;
import com.dorsavik.mnshop.view.ExpandTextView;
import com.dorsavik.mnshop.view.MessageDialog;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

/**
 * 娃娃机游戏界面
 */
public class WaWaFragment extends BaseFragment implements ITwoBtnClickListener, MyTRTCListener {
    private boolean isAutoRefresh = true;
    @BindView(R.id.cl_clock)
    ConstraintLayout clClock;
    @BindView(R.id.settle_clock)
    CircleClock settleClock;
    @BindView(R.id.tv_settle)
    TextView tvSettle;
    @BindView(R.id.iv_lock)
    ImageView ivLock;
    @BindView(R.id.tv_lock)
    TextView tvLock;
    @BindView(R.id.tv_announce)
    ExpandTextView tvAnnounce;
    @BindView(R.id.cl_address)
    ConstraintLayout clAddress;
    @BindView(R.id.cl_catch_doll)
    ConstraintLayout clCatchDoll;
    @BindView(R.id.iv_charge)
    ImageView ivCharge;
    @BindView(R.id.iv_charge_tip)
    ImageView ivChargeTip;
    @BindView(R.id.iv_end_game)
    @Nullable
    ImageView ivEndGame;
    @BindView(R.id.iv_music)
    ImageView ivMusic;
    @BindView(R.id.iv_run)
    ImageView ivRun;
    @BindView(R.id.ll_settle)
    LinearLayout llSettle;
    @BindView(R.id.rl_catch_doll)
    ImageView rlCatchDoll;
    @BindView(R.id.tv_sure_second)
    @Nullable
    TextView tvSureSecond;
    @BindView(R.id.tv_sure_tips)
    @Nullable
    TextView tvSureTips;
    private int roundCount;
    private boolean channelJoined;
    private boolean isBaojiMode;
    public CountDownTimer guaCardTimer;
    private SmallBajiDialog smallBajiDialog;
    public BajiResultInfo bajiResultInfo = new BajiResultInfo();
    private MutableLiveData<Boolean> bajiShowing = new MutableLiveData<>();
    private NoviceHoldMachine noviceHoldMachine;

    private ExposedDialogFragment catchDialog;

    private MessageDialog finishDialog;
    private MessageDialog messageDialog;
    private MessageDialog countdownDialog;
    private AnimatorSet animatorSet;
    private MediaPlayer bgmPlayer;
    private MediaPlayer effectPlayer;
    public String cacheLogFlow;
    public EnterRoomInfo info;
    public EnterRoomInfo.RoomInfo room;
    public GameState mState;
    private BajiQueryDialog bajiQueryDialog;
    private RecyclerAdapter<Message> chatAdapter;
    private SuccessDialog successDialog;

    /**
     * Starts or stops the endless pulse on the catch button. Each start builds a new AnimatorSet
     * and replaces the field without cancelling the old one, so callers should stop before
     * starting again or the old set keeps running.
     */
    private void toggleClawAnimation(boolean start) {
        if (start) {
            animatorSet = new AnimatorSet();
            // Scale runs 1 → 1.1 → 1 → 0.9 → 1 over 800 ms per cycle, so the button grows 10%,
            // shrinks 10% and ends each cycle at its normal size.
            final ValueAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(clCatchDoll, View.SCALE_X, 1, 1.1f, 1, 0.9f, 1);
            final ValueAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(clCatchDoll, View.SCALE_Y, 1, 1.1f, 1, 0.9f, 1);
            objectAnimatorScaleX.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimatorScaleY.setRepeatCount(ValueAnimator.INFINITE);
            animatorSet.playTogether(objectAnimatorScaleX, objectAnimatorScaleY);
            animatorSet.setDuration(800);
            animatorSet.start();
        } else {
            if (animatorSet != null) {
                animatorSet.cancel();
                // Cancelling freezes the view at whatever scale it had reached, so scale is reset
                // to 1 by hand.
                clCatchDoll.setScaleX(1);
                clCatchDoll.setScaleY(1);
            }
        }
    }

    private void jumpToWallet(View view) {
        AppUtils.jumpUrl(getContext(), "app://myWallet");
    }

    /**
     * The tag records whether the address notice may still be shown. With no Boolean tag it shows
     * the notice and sets the tag to true; after that it shows only while the tag stays true, so
     * code that sets the tag to false keeps the notice hidden.
     */
    private void updateAddressNotice(boolean show) {
        if (show && !TextUtils.isEmpty(room.userAddrNotice)) {
            Object tag = clAddress.getTag();
            if (tag == null || !(tag instanceof Boolean)) {
                show(clAddress);
                clAddress.setTag(true);
            } else if ((boolean) tag) {
                show(clAddress);
            }
        } else {
            hide(clAddress);
        }
    }

    final void reserveDoll() {
        ((BaseActivity) fragmentActivity).showLoadingProgress();
        requestReservation();
        LogUtil.dx(String.format("点击预约按钮"));
    }

    /**
     * Drops the game state first, then picks the dialog. A missing title or description is treated
     * as the machine being offline, not as a machine error.
     */
    private void handleReserveResult(String messageTitle, String messageDesc) {
        giveUpForNull();
        if (TextUtils.isEmpty(messageTitle) || TextUtils.isEmpty(messageDesc)) {
            showOfflineDialog();
        } else {
            showMachineErrorDialog(messageTitle, messageDesc);
        }
    }

    /**
     * The lock progress shows only while a put target exists, it has not been reached, and
     * isPutDoll is not 1. Example: current 3 of target 5 shows "3/5"; 5 of 5 hides it.
     */
    private void updateLockProgress() {
        if (room.putTargetNum > 0 &&
                room.putCurrentNum != room.putTargetNum &&
                room.isPutDoll != 1) {
            show(tvLock, ivLock);
            tvLock.setText(App.mContext.getString(R.string.lock_progress, room.putCurrentNum, room.putTargetNum));
        } else {
            hide(tvLock, ivLock);
        }
    }

    final void showPreorderCancelDialog() {
        finishDialog = MessageDialog.newClean()
                .setTitle("预约新的娃娃会取消之前的预约哦~")
                .setButton("放弃预约", "确定预约")
                .setOnClickListener(v -> {
                    reserveDoll();
                });
        // Clearing the field on dismiss keeps it from pointing at a dismissed dialog.
        finishDialog.setOnDismissListening(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finishDialog = null;
            }
        });
        finishDialog.showAllowingLoss(getChildFragmentManager(), "");
    }

    private void onReserveConfirm(View v) {
        reserveDoll();
    }

    /**
     * Each player is stopped, released, then set to null, so calling this twice does nothing the
     * second time.
     */
    private void releaseMediaPlayers() {
        if (bgmPlayer != null) {
            bgmPlayer.stop();
            bgmPlayer.release();
            bgmPlayer = null;
        }

        if (effectPlayer != null) {
            effectPlayer.stop();
            effectPlayer.release();
            effectPlayer = null;
        }
    }

    /**
     * Runs in two passes. With no novice machine cached it fetches one, falls back to an empty
     * instance when the request fails or returns no data, then calls itself again. Because the
     * field is then non-null, the second pass never fetches again.
     */
    private void showSmallBaji(long time) {
        if (noviceHoldMachine == null) {
            App.retrofit.create(DollService.class).reqSmallBaji().enqueue(new Tcallback<BaseEntity<NoviceHoldMachine>>() {
                @Override
                public void onCallback(BaseEntity<NoviceHoldMachine> t, int code) {
                    if (code > 0) {
                        noviceHoldMachine = t.data;
                    }
                    if (noviceHoldMachine == null) {
                        noviceHoldMachine = new NoviceHoldMachine();
                    }
                    showSmallBaji(time);
                }
            });
        } else if (TextUtils.isEmpty(noviceHoldMachine.getProductId()) || TextUtils.isEmpty(noviceHoldMachine.image)) {
            startBajiGame(time);
        } else {
            // The null check keeps a second dialog from opening while one is showing. The close
            // listener clears the field so a later call can open it again.
            if (smallBajiDialog == null) {
                noviceHoldMachine.isEndTime = false;
                //刷新一下自动八机记录
                MyContext.bajiRecord.clear();
                MyContext.bajiRecord.add(1);
                mState.setStatus(GameState.GameStatus.BAJI);
                noviceHoldMachine.setMachineId(info.roomInfo.machineId);
                smallBajiDialog = SmallBajiDialog.newInstance(noviceHoldMachine);
                smallBajiDialog.setTime(time);
                smallBajiDialog.setOrderSuccess(!TextUtils.isEmpty(bajiResultInfo.bajiOrderId));
                smallBajiDialog.setDoCloseListener(() -> {
                    clearSmallBajiDialog();
                });
                smallBajiDialog.showAllowingLoss(getChildFragmentManager(), null);
                bajiShowing.setValue(true);
            }
        }
    }

    private void clearSmallBajiDialog() {
        smallBajiDialog = null;
    }

    private void resetCallLeftTime() {
        room.callLeftTime = 0;
        refreshSettleView();
    }

    private void updateAnnounce() {
        if (!TextUtils.isEmpty(room.userAddrNotice)) {
            tvAnnounce.setText(room.userAddrNotice);
            tvAnnounce.post(this::updateAnnounceLayout);
        } else {
            updateAddressNotice(false);
        }
    }

    /**
     * Settle is shown for spectators only when isPutDoll is 2. For a player in a whole game it is
     * always shown, labelled as welfare when isPutDoll is 3 and showFwIcon is 0.
     */
    private void refreshSettleView() {
        String settleText = "复位摆娃娃";
        boolean settleVisible = false;
        if (canPutDoll()) {
            if (!mState.isWholePlaying()) {
                hide(tvLock, ivLock);
                settleVisible = room.isPutDoll == 2;
            } else {
                if (room.isPutDoll == 3 && room.showFwIcon == 0) {
                    settleText = "福利摆娃娃";
                }
                settleVisible = true;
                updateLockProgress();
            }
        }
        if (settleVisible) {
            show(clClock);
            // A positive callLeftTime means a call countdown is running. The lock icon is hidden
            // so it does not overlap the clock, and the clock starts only if it is not already
            // counting.
            if (room.callLeftTime > 0) {
                if (ivLock.getVisibility() == View.VISIBLE) {
                    hide(ivLock);
                }
                if (!settleClock.isCounting()) {
                    startSettleClock();
                }
            }
        } else {
            hide(clClock);
        }
        tvSettle.setText(settleText);
        // Padding is s2 when the lock text is visible and s5 when it is hidden.
        int padding = App.mContext.getResources().getDimensionPixelSize(R.dimen.s2);
        if (tvLock.getVisibility() != View.VISIBLE) {
            padding = App.mContext.getResources().getDimensionPixelSize(R.dimen.s5);
        }
        llSettle.setPadding(padding, padding, padding, padding);
    }

    /**
     * Offers quick pay before play when the balance is below the room price. The stored flag key
     * includes the user id and the formatted current time, so the offer can appear again once the
     * formatted time changes. Both amount and price must parse as ints or parseInt throws.
     */
    private void checkOverOneDialog() {
        if (room != null && !mState.isAtLeast(GameState.GameStatus.PLAY)) {
            int amount = Integer.parseInt(App.myAccount.data.amount);
            int price = Integer.parseInt(room.price);
            if (amount < price) {
                String now = TransitionTime.formartTime(System.currentTimeMillis());
                if (MMKV.defaultMMKV().decodeBool("wawa_over_one_dialog" + Account.curUid() + now, true)) {
                    showNewUserQuickPay(now);
                }
            }
        }
    }

    private void clearSureCatchDialog() {
        catchDialog = null;
    }

    private void showSureCatchDialog() {
        if (catchDialog == null) {
            if (isBaojiMode) {
                catchDialog = SureCatchBaojiaDialog.newInstance(this, cacheLogFlow);
            } else {
                catchDialog = SureCatchDialog.newInstance(this);
            }
            catchDialog.setDialogClickListener(() -> clearSureCatchDialog());
            catchDialog.showAllowingLoss(getChildFragmentManager(), null);
        }
    }

    /**
     * Type codes sent to settleDoll: 2 means spectator, 5 welfare (isPutDoll 3), 1 whole game
     * (isPutDoll 2) and 3 reset. Once catching has begun it settles at once with no confirm
     * dialog.
     */
    private void showSettleDollDialog() {
        String title = room.resetTip;
        int type;
        String tips;
        if (!mState.isWholePlaying()) {
            type = 2;
            tips = "观众端一次性摆娃娃";
        } else if (room.isPutDoll == 3) {
            type = 5;
            if (room.showFwIcon == 0) {
                title = room.welfareTip;
            }
            tips = "福利摆娃娃";
        } else if (room.isPutDoll == 2) {
            type = 1;
            tips = "游戏中一次性摆娃娃";
        } else {
            type = 3;
            tips = "复位摆娃娃";
        }
        if (mState.isAtLeast(GameState.GameStatus.CATCHING)) {
            settleDoll(type);
        } else {
            messageDialog = MessageDialog.newInstance().setLayoutRes(R.layout.dialog_settle_doll).setTitle(title)
                    .setOnClickListener(v -> onCallDollConfirm(type, tips, v)).setNegativeListener(v -> {
                        onCancelCallClick(tips, v);
                    });
            messageDialog.showAllowingLoss(getChildFragmentManager(), "PUT");
            LogUtil.dx("弹出召唤" + tips + "弹窗");
        }
    }

    private void leaveTencentChannel() {
        LogUtil.dx("腾讯直播：准备离开频道");
        // The flag is cleared before leaving so a repeat call does not leave the same channel
        // twice.
        if (channelJoined) {
            channelJoined = false;
            TencentLiveManager.INSTANCE.leaveChannel(info.roomInfo.roomId);
        }
    }

    /**
     * 重置抓按钮
     */
    final void resetCatchButton(int times) {
        rlCatchDoll.setImageResource(R.drawable.selector_ww_anniu_yuyue);
        updateCatchCount(times);
    }

    private void addSystemMessage() {
        final Message systemMsg = new Message();
        systemMsg.message_id = AppUtils.getRandomCharAndNumr(8);
        systemMsg.body = getString(R.string.str_system_msg_tip);
        systemMsg.nick = "";
        systemMsg.newstype = "system";
        systemMsg.type = "system";
        chatAdapter.addDataOnly(systemMsg);
    }

    /**
     * 构建一个WawaListInfo使用
     */
    private WaWaListInfo buildWaWaListInfo() {
        final WaWaListInfo waWaListInfo = new WaWaListInfo();
        waWaListInfo.dollId = info.roomInfo.dollId;
        waWaListInfo.roomId = info.roomInfo.roomId;
        waWaListInfo.machineId = info.roomInfo.machineId;
        waWaListInfo.setStatus(2);
        return waWaListInfo;
    }

    //检测是否可以聊天
    private void checkSpeakCondition() {
        App.retrofit.create(DollService.class).speakCondition()
                .enqueue(new Tcallback<BaseEntity<JSONObject>>() {
                    @Override
                    public void onCallback(BaseEntity<JSONObject> t, int code) {
                        if (code > 0) {
                            handChatLayout(true);
                        }
                    }
                }.acceptNullData(true));
    }

    /**
     * 开始倒计时
     */
    private void startCountdown(long time) {
        hide(ivRun);
        // The tip text is anchored to the right of the seconds text here. The waiting state
        // instead anchors it to the run gif.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvSureTips.getLayoutParams();
        params.leftToRight = tvSureSecond.getId();
        tvSureTips.setLayoutParams(params);

        rlCatchDoll.setEnabled(true);
        tvSureSecond.setText(time + "");
        tvSureTips.setText("秒后不点击继续抓，将会下机");
        resetCatchState();
        show(ivEndGame);
        mState.setStatus(GameState.GameStatus.IDLE);
        cancelGuaCardTimer();
        ensureJiantouSelected();
        // Ticks every second from time*1000 ms. Example: time 10 shows 9, 8 and so on, since
        // onTick rounds down. When it finishes it closes any countdown dialog and gives up the
        // game.
        guaCardTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long second = millisUntilFinished / 1000;
                tvSureSecond.setText(second + "");
            }

            @Override
            public void onFinish() {
                if (countdownDialog != null) {
                    countdownDialog.dismissAllowingStateLoss();
                    countdownDialog = null;
                }
                giveUpGame();
            }
        };
        rlCatchDoll.setImageResource(R.drawable.xc_zbj_button_jxz);
        hide(ivCharge, ivChargeTip, ivMusic);
        guaCardTimer.start();
    }

    /**
     * 网络日志打印
     */
    private void logNetworkQuality(TRTCStatistics statistics) {
        int rtt = statistics.getRtt();
        String level;
        // RTT up to 100 ms is green, up to 300 ms is yellow, and anything else, including negative
        // values, is red.
        if (rtt >= 0 && rtt <= 100) {
            level = "绿色";
        } else if (rtt > 100 && rtt <= 300) {
            level = "黄色";
        } else {
            level = "红色";
        }
        LogUtil.dx(String.format("当前网络为%s，网络延迟为%dms，网络质量为%s", statistics.getNetType(), rtt, level));
    }

    /**
     * The start time is stored only when the user confirms, so a cancelled dialog will show again
     * next time.
     */
    private void onComplianceDialogClick(Object data, CompatDialogK.ChooseCode cancel) {
        if (cancel == CompatDialogK.ChooseCode.OK) {
            onStartGameClick();
            // 记录游戏开始时间
            MMKV.defaultMMKV().encode(App.myAccount.data.userId + "liveRoom" + info.roomInfo.catchType, System.currentTimeMillis() / 1000 + "");
        }
    }

    /**
     * A running continue-catch timer means the player is already on the machine, so the compliance
     * check is skipped. Any exception while checking still starts the game, so a compliance
     * failure never blocks play.
     */
    private void showComplianceDialog() {
        if (guaCardTimer != null) {
            onStartGameClick();
            return;
        }
        String key = App.myAccount.data.userId + "liveRoom" + info.roomInfo.catchType;
        boolean decodeBool;
        String timestamp = MMKV.defaultMMKV().decodeString(key, "");
        EnterRoomInfo.ComplianceInfo complianceInfo = info.roomInfo.complianceInfo;
        try {
            //判断是否需要展示合规弹窗
            if (complianceInfo != null && TransitionTime.needShowAct(timestamp, complianceInfo.frequency, 2)) {
                //首次
                decodeBool = MMKV.defaultMMKV().decodeBool(App.myAccount.data.userId + "_first_liveRoom_" + info.roomInfo.catchType, true);
                LogUtil.dx("合规弹窗提醒：首次 = " + decodeBool);
                final CompatDialogK newInstance;
                if (decodeBool) {
                    newInstance = LiveRoomPromptDialog.newInstance(info.roomInfo);
                } else {
                    //不是首次
                    newInstance = LiveRoomTipsDialog.newInstance(complianceInfo.popePic);
                }

                newInstance.setOnclickListener((data, code) -> onComplianceDialogClick(data, code));
                newInstance.showAllowingLoss(getChildFragmentManager(), null);
            } else {
                onStartGameClick();
            }
        } catch (Exception e) {
            onStartGameClick();
        }
    }

    /**
     * 是否需要等待中奖信息
     */
    private void startWaitingForGuy(boolean needGuy) {
        // The catch button is disabled while waiting. When needGuy is true the result is requested
        // only after the staff request succeeds; a failed request leaves the screen waiting.
        rlCatchDoll.setEnabled(false);
        tvSureSecond.setText("");
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvSureTips.getLayoutParams();
        params.leftToRight = ivRun.getId();
        tvSureTips.setLayoutParams(params);
        Glide.with(this).asGif().load(R.drawable.run).into(ivRun);
        show(ivRun);
        resetCatchState();
        rlCatchDoll.setImageResource(R.drawable.xc_zbj_button_ddqr);
        tvSureTips.setText("小哥正火速前来，请稍等…");
        if (needGuy) {
            App.retrofit.create(DollService.class).reqGuySure(info.roomInfo.machineId)
                    .enqueue(new Tcallback<BaseEntity<JSONObject>>() {
                        @Override
                        public void onCallback(BaseEntity<JSONObject> t, int code) {
                            if (code > 0) {
                                ToastUtil.show("稍等片刻，小哥正飞速赶来确认出奖结果请不要离开直播间");
                                reqGameResult(null);
                            }
                        }
                    }.acceptNullData(true));
        } else {
            reqGameResult(null);
        }
    }
}
