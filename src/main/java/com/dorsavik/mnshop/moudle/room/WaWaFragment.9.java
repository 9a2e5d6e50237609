package com.dorsavik.mnshop.moudle.room;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.base.App;
import com.dorsavik.mnshop.base.BaseFragment;
import com.dorsavik.mnshop.bean.Account;
import com.dorsavik.mnshop.bean.AdServiceInnerInfo;
import com.dorsavik.mnshop.bean.EnterRoomInfo;
import com.dorsavik.mnshop.bean.GiveUpKeepEntity;
import com.dorsavik.mnshop.bean.NewAppealInfo;
import com.dorsavik.mnshop.bean.PlayTypeEntity;
import com.dorsavik.mnshop.moudle.fanshang.FanShangDialog;
import com.dorsavik.mnshop.moudle.guaka.GuakaShangDialog;
import com.dorsavik.mnshop.moudle.luckBag.LuckBagDialog;
import com.dorsavik.mnshop.moudle.main.DollService;
import com.dorsavik.mnshop.moudle.tencent.MyTRTCListener;
import com.dorsavik.mnshop.moudle.tencent.TencentLiveManager;
import com.dorsavik.mnshop.service.LogService;
import com.dorsavik.mnshop.util.AppUtils;
import com.dorsavik.mnshop.util.MyConstants;
import com.dorsavik.mnshop.view.CircleClock;
import com.dorsavik.mnshop.view.GameControlView;
import com.dorsavik.mnshop.view.MessageDialog;
import com.tencent.mmkv.MMKV;

import retrofit2.Retrofit;

public class WaWaFragment extends BaseFragment implements ITwoBtnClickListener, MyTRTCListener {
    boolean isWaitingStart;
    private boolean gameStarted;
    private BajiSuccessDialog bajiSuccessDialog;
    private PlayTypeEntity playType;
    private boolean hasPendingGiftChoice;
    private GiftListDialog giftListDialog;
    public String cacheLogFlow;
    @BindView(R.id.cl_address)
    ConstraintLayout clAddress;
    @BindView(R.id.cl_game_layout)
    GameControlView clGameLayout;
    @BindView(R.id.cl_more_layout)
    ConstraintLayout clMoreLayout;
    @BindView(R.id.cl_other_layout)
    ConstraintLayout clOtherLayout;
    @BindView(R.id.cl_welfare)
    ConstraintLayout clWelfare;
    private int bgmState;
    private AdServiceInnerInfo adServiceInfo;
    private WaWaLiveRoomActivity liveRoomActivity;
    public boolean hasReciveBajiIq;
    private MessageDialog messageDialog;
    public EnterRoomInfo info;
    @BindView(R.id.iv_address_button)
    ImageView ivAddressButton;
    @BindView(R.id.iv_baojia_tips)
    TextView ivBaojiaTips;
    @BindView(R.id.iv_jiantou)
    @Nullable
    ImageView ivJiantou;
    @BindView(R.id.iv_lock)
    ImageView ivLock;
    @BindView(R.id.iv_music2)
    ImageView ivMusic2;
    @BindView(R.id.iv_yg_change)
    ImageView ivYgChange;
    private boolean canCatchDoll;
    private AppealDialog appealDialog;
    private QueuePeopleDialog queueDialog;
    public GameState mState;
    private BajiBeginDialog bajiBeginDialog;
    public EnterRoomInfo.RoomInfo room;
    @BindView(R.id.rv_chat)
    @Nullable
    RecyclerView rvChat;
    private SuccessDialog successDialog;
    private boolean guaranteedMode;
    @BindView(R.id.settle_clock)
    CircleClock settleClock;
    FailDialog failDialog;
    @BindView(R.id.tv_fpj_count)
    AppCompatTextView tvFpjCount;
    @BindView(R.id.tv_machine_down_tip)
    TextView tvMachineDownTip;
    @BindView(R.id.tv_music2)
    TextView tvMusic2;
    @BindView(R.id.v_baojia_tips)
    View vBaojiaTips;
    private MessageDialog countdownDialog;
    private boolean isGuaCardShown;
    private int catchWaitType;
    private boolean isAutoControl;
    private int retryCount;
    private RoomType roomType;
    public Handler handler;

    private enum RoomType {
        TRTC, Self;
    }

    /**
     * Ends a round by sending "Catch", then arms a delayed result request. The delay goes to
     * message 1000 when the room type or light-eye type is 0, and to message 1060 otherwise, 10000
     * ms (10 s) in both cases. Reading info.roomInfo below means info must be non-null here even
     * though the first block checks it.
     */
    public void finishCatch(boolean isAuto) {
        if (info != null) {
            // Status moves to CATCHING only when a flow key exists for the current game. With an
            // empty key the state is left as it was.
            String ss = mState.getFlowKey(mState.gameInfo);
            LogUtil.dx("下抓读取本局局号：" + ss);
            if (!TextUtils.isEmpty(ss)) {
                mState.setStatus(GameState.GameStatus.CATCHING);
            }
        }

        playBg(1);
        // isAutoControl is true only for the span of the control call, so control() can tell an
        // automatic catch from a manual one. It is reset straight after.
        isAutoControl = isAuto;
        control("Catch");
        isAutoControl = false;

        showPlayingText(true);

        // The timer and joystick are reset before the delayed request is scheduled, so no further
        // move can be sent once the catch has gone out.
        cancelTimer();
        clGameLayout.resetJoystick();

        if (info.roomInfo.roomType == 0 || info.roomInfo.lightEyeType == 0) {
            catchWaitType = 0;
            // hasMessages guards against a second catch stacking a duplicate request. If message
            // 1000 is already pending, the first 10 s window stands.
            if (!fragmentActivity.isFinishing() && !handler.hasMessages(1000)) {
                handler.sendEmptyMessageDelayed(1000, 10000);
                LogUtil.dx("下抓等待10s后请求结果");
            }
        } else {
            if (!fragmentActivity.isFinishing() && !handler.hasMessages(1060)) {
                handler.sendEmptyMessageDelayed(1060, 10000);
                LogUtil.dx("下抓等待10s后请求 人工选赏");
            }
        }
    }

    public void flushFlipCount(int activeNum, int total) {
        // Shows remaining over total, e.g. activeNum 3 and total 10 give "奖品数量：3/10".
        tvFpjCount.setText(String.format("奖品数量：%d/%d", activeNum, total));
    }

    /**
     * Sends the give-up request for room.machineId and ignores the reply. Null data is accepted
     * and no toast is shown, so a failure stays silent.
     */
    public void giveUpForNull() {
        Retrofit retrofit = App.retrofit;
        DollService service = retrofit.create(DollService.class);
        service.giveUp(room.machineId).enqueue(new Tcallback<BaseEntity<GiveUpKeepEntity>>() {
            @Override
            public void onCallback(BaseEntity<GiveUpKeepEntity> item, int code) {
            }
        }.acceptNullData(true).showToast(false));
    }

    /**
     * Resets the per-round flags before the playing check, so they are cleared even when the
     * method returns early because a round is still in progress.
     */
    public void handleComeAgain(GiveUpKeepEntity data) {
        hasReciveBajiIq = false;
        gameStarted = false;
        isWaitingStart = false;
        cancelGuaCardTimer();
        if (mState.isPlaying()) return;
        // A null data skips the status change and keeps the current status. subscribeNum > 0 means
        // others are queued, so the user goes to WATCH instead of IDLE.
        if (data != null) {
            if (data.subscribeNum > 0) {
                updateCatchDollImage(false);
                mState.setStatus(GameState.GameStatus.WATCH);
            } else {
                updateCatchDollImage(true);
                mState.setStatus(GameState.GameStatus.IDLE);
            }
        }
        // Passing -1 as the first argument restarts the guarantee progress against
        // room.totalTradingValue.
        updateBaojiProgress(-1, room.totalTradingValue);
        showStartKeyboard(true);
        setSomeonePlaying(false, "");
        updateAddressNotice(true);
        // A cached log flow marks a finished round whose doll was not put away, so isPutDoll is
        // cleared and the settle view redrawn.
        if (!TextUtils.isEmpty(cacheLogFlow)) {
            room.isPutDoll = 0;
            refreshSettleView();
        }
        // The scratch-card flag is set from onClickLeftBtn when which == -1. It is consumed once
        // here to request the fail ad.
        if (isGuaCardShown) {
            isGuaCardShown = false;
            requestCatchFailAd();
        }
    }

    @Override
    protected void initData() {
        liveRoomActivity = (WaWaLiveRoomActivity) this.fragmentActivity;
        // The music state is stored per user under the uid plus "wwj_music". A missing key decodes
        // as 0.
        bgmState = MMKV.defaultMMKV().decodeInt(Account.curUid() + "wwj_music");
        // This local room shadows the field room, so reads in this method use info.roomInfo. info
        // must be set before the fragment initialises.
        EnterRoomInfo.RoomInfo room = info.roomInfo;
        // Guaranteed mode needs roomType 1 and any positive videoType. For example, roomType 1
        // with videoType 5 is both guaranteed mode and TRTC.
        guaranteedMode = room.roomType == 1 && room.videoType > 0;
        roomType = room.videoType == 5 ? RoomType.TRTC : RoomType.Self;
        // The TRTC manager must be initialised before initLivePlayer, which follows and depends on
        // the chosen room type.
        if (roomType == RoomType.TRTC) {
            TencentLiveManager.INSTANCE.init(this, room.machineId, room.tencentSign, room.tencentAppId);
        }
        initLivePlayer();
        initUIStyle();
        handleMusicType();
        initOthers();
        restoreControlSettings();
        showEnterRoom();
        requestOther();
        scheduleStatusCheck();
    }

    @OnClick({R.id.iv_back, R.id.tv_music, R.id.iv_appeal, R.id.iv_music, R.id.iv_music2, R.id.tv_appeal,
            R.id.iv_charge, R.id.cl_clock, R.id.cl_gold, R.id.civ_doll, R.id.rl_catch_doll, R.id.cl_baojia,
            R.id.iv_jiantou, R.id.v_baojia_tips, R.id.iv_more, R.id.more_close, R.id.iv_play, R.id.cl_pd,
            R.id.iv_address_close, R.id.iv_address_press, R.id.iv_welfrare_close, R.id.cl_welfare,
            R.id.iv_send_msg, R.id.tv_message_send, R.id.iv_end_game, R.id.cl_doll_name, R.id.tv_yg_switch,
            R.id.iv_yg_change})
    public void onClick(View view) {
        // In rooms with roomType > 0, once play has started, leaving, charging, sharing, the play
        // guide and the more menu are blocked so the round result is not disturbed. iv_share is
        // checked but not bound in @OnClick.
        if (info.roomInfo.roomType > 0 && mState.isAtLeast(GameState.GameStatus.PLAY)) {
            if (view.getId() == R.id.iv_back || view.getId() == R.id.iv_charge || view.getId() == R.id.iv_share || view.getId() == R.id.iv_play || view.getId() == R.id.iv_more) {
                ToastUtil.show("为了不影响结果判定，抓取和等待过程不能点击");
                return;
            }
        }
        switch (view.getId()) {
            case R.id.cl_baojia:
                show(vBaojiaTips, ivBaojiaTips);
                playBg(0);
                break;
            case R.id.v_baojia_tips:
                hide(vBaojiaTips, ivBaojiaTips);
                break;
            case R.id.tv_message_send:
                //发送消息
                sendChatMessage();
                break;
            default:
                break;
            case R.id.iv_more:
                show(clMoreLayout);
                if (guaranteedMode) {
                    show(ivMusic2, tvMusic2);
                }
                hide(clOtherLayout);
                playBg(0);
                break;
            case R.id.more_close:
                hide(clMoreLayout);
                show(clOtherLayout);
                break;
            case R.id.tv_appeal:
            case R.id.iv_appeal:
                GameState gameState = mState;
                // The flow key identifies the current round. "0" means there is no round to
                // appeal, and a flow equal to appealedFlow is not sent again.
                String flow = gameState.getFlowKey(gameState.gameInfo);
                if (!mState.isPlaying()) {
                    // Outside a round the generic appeal page opens instead of a per-round appeal.
                    AppUtils.jumpUrl(fragmentActivity, "app://appeal");
                } else if (!TextUtils.equals(flow, "0")) {
                    if (TextUtils.equals(mState.appealedFlow, flow)) {
                        ToastUtil.show("已提交申诉");
                    } else {
                        Retrofit retrofit = App.retrofit;
                        DollService service = retrofit.create(DollService.class);
                        service.reqAppeal(flow).enqueue(new Tcallback<BaseEntity<NewAppealInfo>>() {
                            @Override
                            public void onCallback(BaseEntity<NewAppealInfo> item, int code) {
                                // The appeal dialog is shown only when code > 0. Other codes are
                                // left to the callback's default handling.
                                if (code > 0) {
                                    appealDialog = AppealDialog.newInstance(flow, item.data);
                                    appealDialog.showAllowingLoss(getChildFragmentManager(), null);
                                }
                            }
                        });
                    }
                }
                playBg(0);
                //申诉
                break;
            case R.id.iv_back:
                playBg(0);
                fragmentActivity.onBackPressed();
                break;
            case R.id.civ_doll:
                // Prize detail dialogs are blocked during play. The order of checks decides
                // priority: guaranteed mode, then catchType 6, 8, 9, then mixed without
                // auto-select, then doll exchange, then the default detail.
                if (mState.isPlaying()) return;
                if (guaranteedMode) {
                    GuakaShangDialog.newInstance(room, 0).showAllowingLoss(getChildFragmentManager(), "");
                } else if (info.roomInfo.catchType == 6) {
                    FanShangDialog.newInstance(info.roomInfo, 0).showAllowingLoss(getChildFragmentManager(), null);
                } else if (room.catchType == 8) {
                    showFlipCardDialog(-1, 0, 0);
                } else if (info.roomInfo.catchType == 9) {
                    LuckBagDialog.newInstance(info.roomInfo, 0).showAllowingLoss(getChildFragmentManager(), null);
                } else if (info.roomInfo.isMix == 1 && (info.roomInfo.roomAutoSelect == 0)) {
                    GiftListDialog.newInstance(true, null, info.roomInfo).showAllowingLoss(getChildFragmentManager(), null);
                } else if (room.dollToDoll > 0) {
                    ExchangeSmallForBigDialog.newInstance(room).showAllowingLoss(getChildFragmentManager(), null);
                } else {
                    DollDetailDialog.newInstance(info.roomInfo).showAllowingLoss(getChildFragmentManager(), null);
                }
                playBg(0);
                break;
            case R.id.iv_jiantou:
                // The arrow's selected state means the chat is collapsed, so the list is hidden
                // when it becomes selected.
                ivJiantou.setSelected(!ivJiantou.isSelected());
                if (ivJiantou.isSelected()) {
                    hide(rvChat);
                } else {
                    show(rvChat);
                }
                break;
            case R.id.iv_welfrare_close:
                // The false tag records that the user closed the banner, so later visibility
                // updates can keep it hidden.
                clWelfare.setTag(false);
                updateWelfareVisibility(false);
                break;
            case R.id.iv_address_press:
                ivAddressButton.setSelected(!ivAddressButton.isSelected());
                updateAnnounceExpand();
                break;
            case R.id.rl_catch_doll:
                if (canCatchDoll) {
                    playBg(0);
                    showComplianceDialog();
                }
                break;
            case R.id.iv_music:
            case R.id.iv_music2:
            case R.id.tv_music:
                // Music cycles through 0 → 1 → 2 → 0. Any value other than 0 or 1 wraps back to 0.
                if (bgmState == 0) bgmState = 1;
                else if (bgmState == 1) bgmState = 2;
                else bgmState = 0;
                handleMusic();
                playBg(0);
                break;
            case R.id.cl_doll_name:
                toggleDollNameExpand();
                break;
            case R.id.iv_play:
                if (playType != null && !TextUtils.isEmpty(playType.describe)) {
                    LivePlayShowDialog.newInstance(playType.describe).showAllowingLoss(getChildFragmentManager(), null);
                } else {
                    ToastUtil.show("该台娃娃机尚未配置玩法说明!");
                }
                playBg(0);
                break;
            case R.id.iv_charge:
            case R.id.cl_gold:
                AppUtils.jumpUrl(fragmentActivity, "app://myWallet");
                playBg(0);
                break;
            case R.id.cl_clock:
                // Settling is allowed only while the clock is not counting and the lock icon is
                // not visible.
                if (!settleClock.isCounting() && ivLock.getVisibility() != View.VISIBLE) {
                    showSettleDollDialog();
                    playBg(0);
                }
                break;
            case R.id.iv_send_msg:
                checkSpeakCondition();
                break;
            case R.id.iv_end_game:
                countdownDialog = MessageDialog.newClean();
                countdownDialog.setTitle("是否下机，结束游戏？").setButton("取消", "下机").setOnClickListener(this::onLeaveClick).showAllowingLoss(getChildFragmentManager(), null);
                break;
            case R.id.cl_welfare:
                if (adServiceInfo == null) return;
                AppUtils.jumpUrl(fragmentActivity, adServiceInfo.link);
                break;
            case R.id.iv_address_close:
                clAddress.setTag(false);
                updateAddressNotice(false);
                break;
            case R.id.iv_yg_change:
                ivYgChange.setSelected(!ivYgChange.isSelected());
                //如果选中了，那么就使用摇杆控制，否则就使用方向键
                if (ivYgChange.isSelected()){
                    clGameLayout.setControlMode(GameControlView.ControlMode.JOYSTICK);
                } else {
                    clGameLayout.setControlMode(GameControlView.ControlMode.BUTTON);
                }
                // The joystick choice is stored per user so restoreControlSettings can apply it on
                // the next entry.
                MMKV.defaultMMKV().encode(MyConstants.PLAY_JOYSTICK+Account.curUid(),ivYgChange.isSelected());
                break;
            case R.id.cl_pd:
                WaWaFragment target = this;
                queueDialog = QueuePeopleDialog.newInstance(info.roomInfo.roomId);
                queueDialog.setOnDismissListening(dialog -> target.onQueueDialogDismiss(dialog));
                queueDialog.showAllowingLoss(getChildFragmentManager(), null);
                break;
            case R.id.tv_yg_switch:
                clGameLayout.switchPositionMode();
                // Stores true when the controls are on the right side, keyed per user.
                MMKV.defaultMMKV().encode("play_direction" + Account.curUid(), clGameLayout.getPositionMode() == GameControlView.PositionMode.RIGHT);
                break;
        }
    }

    @Override
    public void onClickLeftBtn(int which, DialogFragment fragment) {
        // When the machine-down tip is showing, the left button only reports a reserve result and
        // none of the round-ending steps run.
        if (tvMachineDownTip.getVisibility() == View.VISIBLE) {
            handleReserveResult(null, null);
            return ;
        }
        // Dialog references are dropped before giving up, so later results do not reuse dismissed
        // dialogs.
        failDialog = null;
        successDialog = null;
        bajiSuccessDialog = null;
        bajiBeginDialog = null;
        switchPlayStream(false);
        updateWelfareVisibility(true);
        LogService.writeLog(getContext(), "onClickLeftBtn giveUpKeep");
        giveUpGame();
        // A type 3 success dialog with no gift list open and no pending choice means the gift was
        // left unchosen. roomSupportSelect 0 offers a random gift or the list, otherwise the user
        // is told they can choose later.
        if (fragment instanceof SuccessDialog
                && ((SuccessDialog) fragment).getDialogType() == 3
                && giftListDialog == null
                && !hasPendingGiftChoice) {
            if (info.roomInfo.roomSupportSelect == 0) {
                MessageDialog.newClean().
                        setTitle("放弃选款将分配随机款").
                        setButton("立即选款", "要随机款").setOnClickListener(WaWaFragment::showSelectSuccessToast)
                        .setNegativeListener(this::showGiftList).showAllowingLoss(getChildFragmentManager(), null);
            } else {
                MessageDialog.newClean()
                        .setTitle("还没选好，在过期时间内可以在我的娃娃去继续选款")
                        .singleButton()
                        .setButton("", "我知道了")
                        .showAllowingLoss(getChildFragmentManager(), null);
            }
        }
        // The pending-choice flag is cleared after the check above has read it, so it applies to
        // one dismissal only.
        hasPendingGiftChoice = false;
        if (which == -1) {
            isGuaCardShown = true;
        }
    }

}
