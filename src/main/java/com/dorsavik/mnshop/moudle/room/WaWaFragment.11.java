package com.dorsavik.mnshop.moudle.room;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.adpter.BaseViewHolder;
import com.dorsavik.mnshop.adpter.RecyclerAdapter;
import com.dorsavik.mnshop.base.App;
import com.dorsavik.mnshop.base.BaseActivity;
import com.dorsavik.mnshop.base.BaseFragment;
import com.dorsavik.mnshop.bean.Account;
import com.dorsavik.mnshop.bean.AudienceBaseInfo;
import com.dorsavik.mnshop.bean.ControlIq;
import com.dorsavik.mnshop.bean.EnterRoomInfo;
import com.dorsavik.mnshop.bean.GameResultIq;
import com.dorsavik.mnshop.bean.GameStartError;
import com.dorsavik.mnshop.bean.GameStartQuery;
import com.dorsavik.mnshop.bean.GameStartSendIq;
import com.dorsavik.mnshop.bean.MachineErrorIq;
import com.dorsavik.mnshop.bean.Message;
import com.dorsavik.mnshop.bean.NextDollChangeIq;
import com.dorsavik.mnshop.bean.Query;
import com.dorsavik.mnshop.bean.RoomReserveIq;
import com.dorsavik.mnshop.bean.StartNoticeIq;
import com.dorsavik.mnshop.bean.agroa.MuteChangeIq;
import com.dorsavik.mnshop.moudle.tencent.MyTRTCListener;
import com.dorsavik.mnshop.service.LogService;
import com.dorsavik.mnshop.util.ImageUtil;
import com.dorsavik.mnshop.util.MyContext;
import com.dorsavik.mnshop.view.CusImageView;
import com.dorsavik.mnshop.view.MessageDialog;
import com.dorsavik.mnshop.view.ShapeText;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

/**
 * 抓娃娃TRTC直播间
 */
public class WaWaFragment extends BaseFragment implements ITwoBtnClickListener, MyTRTCListener {
    private final int roomKind;
    public EnterRoomInfo info;
    public GameState mState;
    public Handler handler;
    public PlayTimer timer;
    public EnterRoomInfo.RoomInfo room;
    @BindView(R.id.tv_revive)
    TextView tvRevive;

    boolean isWaitingStart;

    /** 是否已开局 */
    private boolean gameStarted;

    private MutableLiveData<Boolean> bajiShowing = new MutableLiveData<>();
    @BindView(R.id.civ_playing_avatar)
    CusImageView civPlayingAvatar;
    @BindView(R.id.iv_qipao)
    ImageView ivQipao;
    @BindView(R.id.tv_begin_text)
    TextView tvBeginText;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.cl_clock)
    ConstraintLayout clClock;
    @BindView(R.id.tv_buy_lebi)
    ShapeText tvBuyLebi;
    @BindView(R.id.iv_ready_go)
    ImageView ivReadyGo;
    @BindView(R.id.tv_machine_down_tip)
    TextView tvMachineDownTip;

    /** 是否禁言中 */
    private boolean chatBanned;
    private MessageDialog messageDialog;
    private String catchId;
    private boolean isCatching;
    private RecyclerAdapter<Message> chatAdapter;
    @BindView(R.id.rv_chat)
    @Nullable
    RecyclerView rvChat;
    private QueuePeopleDialog queueDialog;
    /** 是否保底模式 */
    private boolean guaranteedMode;
    private long playDurationMillis = 30 * 1000; // 游戏倒计时毫秒数
    private int startBtnRes;
    private boolean isBaojiMode;
    private boolean canCatchDoll;
    private int scrapeDelay;
    private AppealDialog appealDialog;

    private void initUIStyle() {
    }

    /**
     * Handles a game result pushed over EventBus. It acts only when the result's room and doll
     * match this room, the fragment is attached, and the flow equals the cached flow key. Anything
     * else is dropped after the loading UI and dialog are closed.
     */
    public void onEventMainThread(GameResultIq iq) {// 游戏结果返回, 通过 flow 校验是否是当前这一局
        if (iq == null) {
            return;
        }
        if (!TextUtils.equals(iq.hit.roomid, info.roomInfo.roomId)) {
            return;
        }
        if (!TextUtils.equals(iq.hit.dollId, info.roomInfo.dollId)) {
            return;
        }

        if (!isAdded()) {
            return;
        }
        dismissLoadingProgress();
        if (messageDialog != null) {
            messageDialog.dismissAllowingStateLoss();
        }
        // Dialogs are dismissed before this check, so a result for another flow still clears the
        // loading state and any open message dialog.
        if (!TextUtils.equals(iq.flow, mState.getFlowKey(mState.gameInfo))) {
            return;
        }

        String uid = iq.hit.userid;
        final boolean ret = iq.hit.ret;
        catchId = iq.hit.catchId;
        Fragment f = getChildFragmentManager().findFragmentByTag("PUT"); // 有 PUT 弹窗, 则关闭
        if (f instanceof MessageDialog) {
            ((MessageDialog) f).dismissAllowingStateLoss();
        }
        // Only the user who played gets the result handling. Spectators stop at the dialog cleanup
        // above.
        if (TextUtils.equals(App.myAccount.data.userId, uid)) {
            try {

                String key = mState.getFlowKey(mState.gameInfo);

                // 没有缓存局号, 或局号与结果一致时才处理
                boolean ifSelfFlow = TextUtils.isEmpty(key) || TextUtils.equals(iq.flow, key);

                if (ifSelfFlow) {
                    LogService.writeLogx("进入结果弹框: 缓存局号为 :" + key);

                    // A result that arrives when the state is not catching is ignored. This keeps
                    // a duplicate result from showing the result flow twice.
                    if (!mState.isCatching()) {
                        return;
                    }

                    // The status moves to RESULT before the handler messages and timer are
                    // cancelled. This stops a late tick or delayed message from acting on a round
                    // that has already finished.
                    mState.setStatus(GameState.GameStatus.RESULT);
                    handler.removeMessages(1000);
                    handler.removeMessages(1060);
                    gameStarted = false;

                    cancelTimer();
                    if (appealDialog != null) {
                        appealDialog.dismissAllowingStateLoss();
                    }
                    if (queueDialog != null) {
                        queueDialog.dismissAllowingStateLoss();
                    }

                    // Passing -1 as the current value resets the guarantee progress against the
                    // room's total.
                    updateBaojiProgress(-1, room.totalTradingValue);
                    showPlayingText(false);

                    handleGameResult(ret, iq);

                    // Cached game info is deleted last, after handleGameResult has had a chance to
                    // read it.
                    deleteGameInfo();
                }
            } catch (Exception e) {
            }
        }

    }

    public void onEventMainThread(Query query) {
        handler.removeMessages(1020);
    }


    /**
     * Handles the start-game reply. Type "result" means the machine has started for this user. Any
     * other type takes the error path, which restores the start keyboard and branches on
     * error.code.
     */
    public void onEventMainThread(GameStartSendIq iq) {
        if (!TextUtils.equals(iq.roomid, info.roomInfo.roomId)) {
            return;
        }
        if (!TextUtils.equals(iq.dollId, info.roomInfo.dollId)) {
            return;
        }

        // Waiting and catching flags, the pending 1020 message and any restart task are cleared
        // before the duplicate check. An ignored duplicate still cancels them.
        isWaitingStart = false;
        isCatching = false;
        handler.removeMessages(1020);
        clearRestartTask();
        // 同一局重复收到时忽略
        if (!TextUtils.isEmpty(iq.query.flow) && TextUtils.equals(mState.getFlowKey(mState.gameInfo), iq.query.flow)) {
            return;
        }
        LogService.writeLog(App.mContext, "游戏开始前,上一个状态为" + mState.status.toString());
        // A round already in full play is never restarted by a late start reply.
        if (mState.isWholePlaying()) {
            return;
        }

        final String type = iq.type;
        WaWaLiveRoomActivity activity = (WaWaLiveRoomActivity) fragmentActivity;
        if (TextUtils.equals(type, "result")) {
            mState.setStatus(GameState.GameStatus.PLAY);
            enableGameControl(true);


            if (!TextUtils.isEmpty(iq.query.reverseMsg)) {
                ToastUtil.show(iq.query.reverseMsg);
            }

            // 新手提示
            if (Account.isNewUser()) {
                startBtnRes = R.drawable.selector_ww_anniu_kaishi;
                toggleClawAnimation(false);

                MMKV.defaultMMKV().encode("user_qipao_tips" + Account.curUid(), false);
                hide(ivQipao);
            }
            // The MMKV key is "user_qipao_tips-<uid>-<catchType>", with a default of true. For
            // catchType 8 the flag is written back as true and the bubble is hidden.
            boolean b = MMKV.defaultMMKV().decodeBool(String.format("%s-%s-%s", "user_qipao_tips", Account.curUid(), info.roomInfo.catchType), true);
            if (info.roomInfo.catchType == 8 && b) {
                MMKV.defaultMMKV().encode(String.format("%s-%s-%s", "user_qipao_tips", Account.curUid(), info.roomInfo.catchType), true);
                hide(ivQipao);
            }
            clearSureTips();
            cancelGuaCardTimer();
            if (queueDialog != null) {
                queueDialog.dismissAllowingStateLoss();  // 游戏开始, 关闭可能存在的排队弹窗
            }



            // Guarantee mode is on whenever tradingCatch is 1 or more.
            isBaojiMode = iq.query.guaranteeCatch.tradingCatch >= 1;
            handler.removeMessages(1040);
            ensureJiantouSelected();
            switchPlayStream(true);
            // The flow key is cached here, so later replies for the same flow hit the duplicate
            // check above and results can match on it.
            cachePlayInfo(iq.query.flow);
            updateAddressNotice(false);
            tvBuyLebi.setText(String.format("余额:%s", iq.query.amount));
            if (!TextUtils.isEmpty(iq.query.amount)) {
                App.myAccount.data.amount = iq.query.amount;
            }

            if (iq.query.revive_amount > 0) { // 畅玩卡数量
                show(tvRevive);
                tvRevive.setText(String.format("畅玩卡：%d", iq.query.revive_amount));
            } else {
                hide(tvRevive);
            }

            room.callLeftTime = iq.query.callMachineLeftTime;

            room.putTargetNum = iq.query.putTargetNum;
            room.putCurrentNum = iq.query.putCurrentNum;
            room.showFwIcon = iq.query.showFwIcon;
            room.isPutDoll = iq.query.isPutDoll;
            refreshSettleView();
            showStartKeyboard(false);
            showPlayingText(false);
            updateWelfareVisibility(false);
            cancelTimer();
            show(ivReadyGo);
            ViewPropertyAnimator animator = ivReadyGo.animate();
            animator.scaleX(3).scaleY(3).setDuration(1500).withEndAction(new Runnable() {
                @Override
                public void run() {
                    hide(ivReadyGo);
                    animator.scaleX(1).scaleY(1);
                }
            }).start();

            // The countdown runs 200 ms longer than the play time. With the default that is 30 000
            // + 200 = 30 200 ms, so the first tick shows 30s rather than 29s. When
            // playDurationMillis is 0 or less, no timer starts.
            if (playDurationMillis > 0) {
                timer = new PlayTimer(playDurationMillis + 200);
                timer.start();
                playBg(2);
            }
            // The duration goes back to 30 s after every start, so any custom duration lasts for
            // one round only.
            playDurationMillis = 30 * 1000;

            GameStartSendIq.GuaranteeCatch guaranteeCatch = iq.query.guaranteeCatch;
            // The guarantee progress is updated only when there is progress to show. A value of 0
            // leaves the bar as it was.
            if (guaranteeCatch.currentTradingValue > 0) {
                updateBaojiProgress(guaranteeCatch.currentTradingValue, guaranteeCatch.totalTradingValue); // 更新保底
            }

            EventBus.getDefault().post(App.myAccount);
            return;
        }
        switchPlayStream(false);
        updateAddressNotice(true);

        GameStartError error = iq.error;

        showStartKeyboard(true);
        clearSureTips();
        updateWelfareVisibility(true);

        // Only a state that was just clicking start drops back to IDLE. Other states stay as they
        // are after an error.
        if (mState.isJustClickStarting()) {
            mState.setStatus(GameState.GameStatus.IDLE);
        }

        if (error != null) {
            final String errorCode = error.code;

            // Codes 506 and 526 show the not-enough-coins dialog and give up the game. 536 and 546
            // show the baji dialogs without giving up.
            if (TextUtils.equals(errorCode, "506") || TextUtils.equals(errorCode, "526")) {
                showNotEnoughCoinDialog();
                giveUpGame();
            } else if (TextUtils.equals(errorCode, "536")) {
                showBajiBeginDialog();
            } else if (TextUtils.equals(errorCode, "546")) {
                showSmallBaji(60L);
            } else if (TextUtils.equals(errorCode, "1317")) {
                showChangeDollDialog();
                giveUpGame();
            } else if (TextUtils.equals(errorCode, "1304")) {
                GameStartQuery query = iq.query;
                handleReserveResult(query.changeRoomId, query.changeDollId);
            } else if (TextUtils.equals(errorCode, "1324")) {
                GameStartQuery query = iq.query;
                if (query == null) {
                    return;
                }
                MyContext.gameState.hasReceiveChangeDollIq = true;
                String content = String.format("娃娃都被带走了～\n不妨抓这个%s币%s", query.dollPrice, query.dollName);
                MessageDialog.newClean().setTitle(content)
                        .setButton("退出房间", "继续游戏").setTime(query.leftTime)
                        .setNegativeListener(v -> onClickGiveUp(v))
                        .setOnClickListener(v -> onStartLiveClick(iq, query, v))
                        .showAllowingLoss(getChildFragmentManager(), null);
            } else {
                if (TextUtils.equals(errorCode, "1305")) {
                    requestEnterRoom();
                } else if (!TextUtils.equals(errorCode, "1302") && !TextUtils.equals(errorCode, "1306")) {
                    giveUpForNull();
                }
                if (isAdded()) {
                    ToastUtil.show(error.msg);
                    sendGameLog(30, error.msg);
                }
            }
        }
    }

    /**
     * The doll-change notice is ignored while playing or while the machine-down tip is visible.
     */
    public void onEventMainThread(NextDollChangeIq iq) {
        if (iq == null || mState.isPlaying() || tvMachineDownTip.getVisibility() == View.VISIBLE) {
            return;
        }
        BaseActivity activity = (BaseActivity) fragmentActivity;
        if (activity.nextDollChangeDialog != null) {
            activity.nextDollChangeDialog.dismissAllowingStateLoss();
        }

        boolean isReq = iq.query.req != 0;
        if (isReq) {
            MyContext.gameState.hasReceiveChangeDollIq = true;
        }

        boolean isMyRoom = false; // 是否是自己当前的房间和娃娃
        boolean isChangeDoll = false; // 自己房间的娃娃切换了
        if (TextUtils.equals(iq.query.roomId, info.roomInfo.roomId)) {
            isMyRoom = true;
            // The room counts as "my room" only when both the room id and the doll id match. When
            // changeDollId names a different doll, the local dollId is updated and the room is
            // entered again.
            if (!TextUtils.equals(iq.dollId, info.roomInfo.dollId)) {
                isMyRoom = false;
            } else if (TextUtils.isEmpty(iq.query.changeDollId) || TextUtils.equals(info.roomInfo.dollId, iq.query.changeDollId)) { // 切换的娃娃与当前娃娃为同一娃娃
            } else {
                info.roomInfo.dollId = iq.query.changeDollId;
                isChangeDoll = true;
            }
        }

        if (isChangeDoll) {
            canCatchDoll = false;
            requestEnterRoom(); // 娃娃已切换, 重新进入房间
        }

        boolean isStar = isMyRoom && !isChangeDoll; // 自己房间且娃娃未切换
        // The change dialog appears only for req values other than 0 and 1. Any non-zero req still
        // sets hasReceiveChangeDollIq.
        if (iq.query.req != 0 && iq.query.req != 1) {
            activity.showOtherChange(iq, isMyRoom, isStar);
        }
        LogService.writeLog(App.mContext, "弹出排队上机弹框");
    }

    public void onEventMainThread(RoomReserveIq iq) {
        TextUtils.equals(iq.roomid, info.roomInfo.roomId);
    }

    public void onEventMainThread(StartNoticeIq iq) {
        if (!TextUtils.equals(iq.roomid, info.roomInfo.roomId)) {
            return;
        }
        if (room.isPutDoll == 2 && !mState.isPlaying()) {
            hide(clClock);
        }

        gameStarted = false;
        // The userid is read here before the null check below, so a null gamingUser throws at this
        // line.
        setSomeonePlaying(true, iq.query.gamingUser.userid);
        // Switching to WATCH and refreshing the doll image happen only when someone else is
        // playing. updateCatchDollImage runs on entering WATCH, not on every notice.
        if (iq.query.gamingUser != null) {
            if (!TextUtils.equals(iq.query.gamingUser.userid, App.myAccount.data.userId)) {
                if (!mState.isWatching()) {
                    updateCatchDollImage(false);
                }
                mState.setStatus(GameState.GameStatus.WATCH);
            }
            if (TextUtils.isEmpty(iq.query.gamingUser.avatar)) {
                civPlayingAvatar.setImageResource(R.drawable.moren);
            } else {
                ImageUtil.loadImg(this, civPlayingAvatar, iq.query.gamingUser.avatar);
            }
            tvName.setText(iq.query.gamingUser.nick);
        }
    }

    public void onEventMainThread(MachineErrorIq iq) {
        if (!TextUtils.equals(iq.roomid, info.roomInfo.roomId)) {
            return;
        }
        // An empty reverseMsg means the machine has recovered, so the tip is hidden. A non-empty
        // one shows it and marks the activity as needing a refresh.
        if (TextUtils.isEmpty(iq.query.reverseMsg)) {
            hide(tvMachineDownTip);
            ((WaWaLiveRoomActivity) fragmentActivity).setNeedFlush(false);
        } else {
            ((WaWaLiveRoomActivity) fragmentActivity).setNeedFlush(true);
            show(tvMachineDownTip);
            tvMachineDownTip.setText(iq.query.reverseMsg);
        }

        // The offline dialog is not shown while this user's round is in full play.
        if (tvMachineDownTip.getVisibility() == View.VISIBLE && !mState.isWholePlaying()) {
            showOfflineDialog();
        }
    }

    public void onEventMainThread(MuteChangeIq iq) {
        if (TextUtils.equals(iq.query.userid, Account.curUid())) { // 被禁言
            // Muted is any isMuted value above 0. The flag changes only for the current user.
            chatBanned = iq.query.isMuted > 0;
        }
    }

    public void onEventMainThread(Message message) {
        if (!TextUtils.equals(message.roomid, room.roomId)) {
            return;
        }
        // A "msgReplace" message swaps the body of the existing message with the same message_id.
        // It is never added as a new line, even when no match is found.
        if (TextUtils.equals(message.newstype, "msgReplace")) {
            if (chatAdapter != null) {
                for (int i = 0; i < chatAdapter.getDataSize(); i++) {
                    Message message2 = chatAdapter.getData().get(i);
                    if (TextUtils.equals(message2.message_id, message.message_id)) {
                        message2.body = message.body;
                        chatAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
            return;
        }

        // 保底聊天
        if (guaranteedMode) {
            if (TextUtils.equals(message.newstype, "scrape") || TextUtils.equals(message.newstype, "text") || TextUtils.equals(message.newstype, "system")) {
                chatAdapter.add(message);
                rvChat.smoothScrollToPosition(chatAdapter.getDataSize() - 1);
            }

            return;
        }

        // 其余情况只显示 oneHit、commonHit、pumpHit 消息
        if (TextUtils.equals(message.newstype, "oneHit") || TextUtils.equals(message.newstype, "commonHit") || TextUtils.equals(message.newstype, "pumpHit")) {
            chatAdapter.addNotifyAll(message);
            rvChat.smoothScrollToPosition(chatAdapter.getDataSize() - 1);
        }
    }

    public void onEventMainThread(ControlIq iq) {
        if (!TextUtils.equals(iq.roomid, info.roomInfo.roomId)) {
            return;
        }
        // When the scratch card ends, the game info is deleted and handler message 1070 is posted
        // after 500 ms. arg1 carries the delay: 10 by default, or a pending scrapeDelay, which is
        // used once and then reset to 0.
        if (iq.query != null && TextUtils.equals(iq.query.req, "scrapeEnd")) { // 刮刮卡结束
            deleteGameInfo();
            int delay = 10;
            if (scrapeDelay > 0) {
                delay = scrapeDelay;
                scrapeDelay = 0;
            }
            android.os.Message message = android.os.Message.obtain();
            message.what = 1070;
            message.arg1 = delay;
            handler.sendMessageDelayed(message, 500);
        }
    }

    /**
     * A one-second countdown for the round. Each tick shows whole seconds, for example 12 750 ms
     * shows as "12s". When it finishes, finishCatch(true) is called.
     */
    public class PlayTimer extends CountDownTimer {

        public PlayTimer(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public void onFinish() { // 倒计时结束后结束抓取
            finishCatch(true);
        }

        @Override
        public void onTick(long l) {
            long second = l / 1000;
            tvBeginText.setText(second + "s");
            LogUtil.dx("游戏中,倒计时:" + second);
        }
    }

    private class AudienceAdapter extends RecyclerAdapter<AudienceBaseInfo.AudienceUser> {

        public AudienceAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        protected void convert(BaseViewHolder holder, AudienceBaseInfo.AudienceUser audienceUser) {
            holder.setImageUrlQuick(R.id.cv_avatar, audienceUser.avatar);
        }
    }

    private enum RoomType {TRTC, Self}

    @Override
    protected int setContentView() {
        return R.layout.fr_wawa_room;
    }
}
