package com.dorsavik.mnshop.moudle.room;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.LogUtil;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.adpter.BaseViewHolder;
import com.dorsavik.mnshop.adpter.LinearDivider;
import com.dorsavik.mnshop.adpter.RecyclerAdapter;
import com.dorsavik.mnshop.base.App;
import com.dorsavik.mnshop.base.BaseFragment;
import com.dorsavik.mnshop.bean.Account;
import com.dorsavik.mnshop.bean.AdServiceInnerInfo;
import com.dorsavik.mnshop.bean.AudienceBaseInfo;
import com.dorsavik.mnshop.bean.EnterRoomInfo;
import com.dorsavik.mnshop.bean.FlipCardJCInfo;
import com.dorsavik.mnshop.bean.GameResultIq;
import com.dorsavik.mnshop.bean.HoldMachine;
import com.dorsavik.mnshop.bean.LotteryResultInfo;
import com.dorsavik.mnshop.bean.Message;
import com.dorsavik.mnshop.bean.PlayTypeEntity;
import com.dorsavik.mnshop.bean.PurchaseEntity;
import com.dorsavik.mnshop.bean.QuickPayInfo;
import com.dorsavik.mnshop.bean.other.AdLiteral;
import com.dorsavik.mnshop.bean.other.AdServiceInfo;
import com.dorsavik.mnshop.moudle.guaka.ReportDialog;
import com.dorsavik.mnshop.moudle.main.DollService;
import com.dorsavik.mnshop.moudle.repository.AppDatabase;
import com.dorsavik.mnshop.moudle.repository.PlayGuide;
import com.dorsavik.mnshop.moudle.tencent.MyTRTCListener;
import com.dorsavik.mnshop.util.AppUtils;
import com.dorsavik.mnshop.util.MyConstants;
import com.dorsavik.mnshop.util.MyLinearLayoutManager;
import com.dorsavik.mnshop.view.CircleClock;
import com.dorsavik.mnshop.view.GameControlView;
import com.dorsavik.mnshop.view.MessageDialog;
import com.dorsavik.mnshop.view.ShapeText;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.mmkv.MMKV;
import com.tencent.rtmp.ui.TXCloudVideoView;
import java.util.List;

/**
 * 房间页面
 */
public class WaWaFragment extends BaseFragment implements ITwoBtnClickListener, MyTRTCListener {

    private boolean guaranteedMode;
    public Handler handler;
    public GameState mState;
    @BindView(R.id.st_people_num)
    ShapeText stPeopleNum;
    @BindView(R.id.settle_clock)
    CircleClock settleClock;

    @BindView(R.id.rv_chat)
    @Nullable
    RecyclerView rvChat;
    @BindView(R.id.cl_address)
    ConstraintLayout clAddress;
    @BindView(R.id.tv_doll_name)
    TextView tvDollName;
    @BindView(R.id.tv_doll_name_toggle)
    TextView tvDollNameToggle;

    //游戏控制
    @BindView(R.id.tv_machine_down_tip)
    TextView tvMachineDownTip;
    @BindView(R.id.cl_game_layout)
    GameControlView clGameLayout;
    @BindView(R.id.tx_video_view)
    TXCloudVideoView txVideoView;

    @BindView(R.id.tv_sure_tips)
    @Nullable
    TextView tvSureTips;
    @BindView(R.id.tv_sure_second)
    @Nullable
    TextView tvSureSecond;
    @BindView(R.id.iv_run)
    ImageView ivRun;
    @BindView(R.id.iv_end_game)
    @Nullable
    ImageView ivEndGame;

    @BindView(R.id.iv_yg_change)
    ImageView ivYgChange;

    private RecyclerAdapter<Message> chatAdapter;
    private AudienceAdapter audienceAdapter;
    private SuccessDialog successDialog;
    private SmallBajiDialog smallBajiDialog;

    private V2TXLivePlayer livePlayer;
    private MediaPlayer mediaPlayer;
    private boolean statusFlag;

    public EnterRoomInfo.RoomInfo room;
    public EnterRoomInfo info;
    public String cacheLogFlow;//记录上一波流

    private List<PurchaseEntity> purchaseList;

    private MessageDialog messageDialog;
    private PlayTypeEntity playType;

    private int pendingCount = 0;

    private boolean isAutoRefresh = true;

    private int retryCount;

    /**
     * Picks the win dialog variant: a mixed-catch room without auto-select is 3 and takes
     * precedence; otherwise a room's first catch is 2, and reaching the guarantee (tradingCatch at
     * least 1) is 1. Any other win shows variant 0.
     */
    private void showGameResult(boolean isWin, GameResultIq iq) {
        if (isWin) {
            int type = 0;
            if (room.isMix == 1 && room.roomAutoSelect == 0) {
                 type = 3;//混抓
            } else {
                if (TextUtils.equals(iq.hit.roomFirstCaught, "1")) {
                    type = 2;//房间初次中奖
                } else if (iq.guaranteeCatch.tradingCatch >= 1) {
                    type = 1; // 达到保底
                }
            }

            // The dialog is created once and reused, so the type chosen on the first win is kept
            // for later wins. If fragmentActivity is null and no dialog exists yet, the setters
            // below run on null.
            if (successDialog == null && fragmentActivity != null) {
                successDialog = SuccessDialog.newInstance(type, this);
            }
            successDialog.setDollName(iq.hit.dollname);
            successDialog.setTradingCatch(iq.guaranteeCatch.tradingCatch);

            successDialog.setDollImage(room.icon);
            successDialog.setCatchType(iq.hit.catchType);
            successDialog.setLeftTime(iq.hit.leftTime);
            successDialog.setShareAwardNumber(iq.shareAwardNumber);
            // Plays sound 4 only after the dialog has been asked to show.
            successDialog.showAllowingLossFixed(successDialog, getChildFragmentManager(), "success");

            playBg(4);
        } else {
            boolean isDown;
            int resultCode;
            // When the machine-down tip is visible, the plain fail dialog is always shown and
            // resultCode is not consulted.
            isDown = tvMachineDownTip.getVisibility() == View.VISIBLE;
            if (isDown) {
                showFailDialog(iq);
            } else {
                resultCode=iq.hit.resultCode;
                // Result code 546 opens the small dialog with 60 seconds; 536 opens the begin
                // dialog; any other code falls back to the fail dialog.
                if (resultCode == 546) {
                    showSmallBaji(60L);
                } else if (resultCode == 536) {
                    showBajiBeginDialog();
                } else {
                    showFailDialog(iq);
                }
            }
        }

    }

    private enum RoomType {
        TRTC, Self
    }

    private RoomType roomType;

    /**
     * 空闲检测：非游戏状态下启动3分钟倒计时
     */
    private void startIdleTimer() {
        // Only TRTC rooms below the PLAY state arm the timer. An already pending 1080 message is
        // left alone, so repeated calls never push the deadline back.
        if (roomType == RoomType.TRTC && !mState.isAtLeast(GameState.GameStatus.PLAY)) {
            if (handler.hasMessages(1080)) {
                return;
            }
            LogUtil.dx("空闲检测：启动3分钟倒计时，当前状态=" + mState.status);
            // 3 * 60_000 ms = 180 000 ms, three minutes.
            handler.sendEmptyMessageDelayed(1080, 3 * 60_000L);

        }
    }


    /**
     * True only when both flows parse as positive integers and the user's flow is smaller than the
     * cached one, e.g. user "5" and cache "7". An empty value, a non-numeric value or a zero
     * returns false.
     */
    private boolean isFlowWrong() {
        try {
            if (TextUtils.isEmpty(info.user.flow) || TextUtils.isEmpty(cacheLogFlow)) {
                return false;
            }
            int oldFlow = Integer.parseInt(info.user.flow);
            int newFlow = Integer.parseInt(cacheLogFlow);
            return oldFlow > 0 && newFlow > 0 && oldFlow < newFlow;
        } catch (Exception e) {
            LogUtil.dx("hasWrongState: flow解析失败 - infos.user.flow=" + info.user.flow + ", cacheLogFlow=" + cacheLogFlow);
            return false;
        }
    }


    private boolean isAutoControl;

    private int gameMode;

    /**
     * 记录游戏控制指令（自动/手动）
     */
    private void logGameCommand(String action) {
        // Only the listed actions are logged; an unknown action leaves desc empty and nothing is
        // written.
        String prefix = isAutoControl ? "自动" : "";
        String desc = "";

        switch (action) {
            case "MoveUp": desc = "上移"; break;
            case "MoveDown": desc = "下移"; break;
            case "MoveLeft": desc = "左移"; break;
            case "MoveRight": desc = "右移"; break;
            case "TopRight": desc = "右上移"; break;
            case "TopLeft": desc = "左上移"; break;
            case "BottomRight": desc = "右下移"; break;
            case "BottomLeft": desc = "左下移"; break;
            case "Catch": desc = "下爪"; break;
            case "ButtonRelease": desc = "松手"; break;
        }

        if (!TextUtils.isEmpty(desc)) {
            LogUtil.dx("游戏指令:" + prefix + desc);
        }
    }

    private void startSettleClock() {
        // The clock runs from room.callLeftTime against a maximum of room.callLimitTime, and calls
        // resetCallLeftTime when it finishes.
        settleClock.setMax(room.callLimitTime);
        settleClock.setLeftSecs(room.callLeftTime);
        settleClock.setTimeFinishListener(WaWaFragment.this::resetCallLeftTime);
        settleClock.start();
    }

    private void clearSureTips() {
        // Only tvSureTips is null-checked; tvSureSecond and ivEndGame are assumed to be bound
        // whenever it is.
        if (tvSureTips == null) return;
        tvSureSecond.setText("");
        tvSureTips.setText("");
        hide(ivRun, ivEndGame);
    }

    private void requestCatchFailAd() {
        App.retrofit.create(DollService.class).reqAdService2(AdLiteral.app, AdLiteral.Position.Room.ordinal(), AdLiteral.Scene.CatchFail.ordinal(), room.roomId, room.dollId).enqueue(new Tcallback<BaseEntity<AdServiceInfo>>() {
            @Override
            public void onCallback(BaseEntity<AdServiceInfo> response, int rcode) {
                // Only the first popup of the list is shown; an empty or null list shows nothing.
                if (rcode > 0) {
                    AdServiceInfo data = response.data;
                    List<AdServiceInnerInfo> adList = data.popUpList;
                    if (adList != null && !adList.isEmpty()) {
                        AddWxWelfareDialog.newInstance(adList.get(0))
                                .showAllowingLoss(getChildFragmentManager(), "roomAd");
                    }
                }
            }
        });
    }

    private boolean isNameExpanded;

    /**
     * 展开/收起 娃娃名字
     */
    private void toggleDollNameExpand() {
        // With no name there is nothing to expand, so the flag is not toggled either.
        if (TextUtils.isEmpty(room.name)) {
            return;
        }
        isNameExpanded = !isNameExpanded;
        if (isNameExpanded) {
            tvDollName.setMaxLines(2);
            tvDollNameToggle.setText("收起");
        } else {
            tvDollName.setMaxLines(1);
            tvDollNameToggle.setText("展开");
        }
    }

    private void setupChatList() {

        // Guaranteed mode uses single-bubble rows with a colored nick prefix; the other mode uses
        // avatar rows.
        if (guaranteedMode) {
            chatAdapter = new RecyclerAdapter<Message>(fragmentActivity, R.layout.item_room_msg) {
                @Override
                protected void convert(BaseViewHolder holder, Message item) {
                    // Converts the body to half-width and writes it back into the item, so later
                    // binds see the converted text.
                    item.body = AppUtils.toDBC(item.body);

                    ShapeText tvMsg = holder.getView(R.id.tv_msg);
                    String content = AppUtils.handUserNick(item.from, item.nick) + "：" + item.body;

                    tvMsg.setTextColor(App.mContext.getResources().getColor(R.color.white));

                    // For chat and hit messages only the nick plus the "：" separator is colored;
                    // len covers exactly those characters. Other message types are drawn whole in
                    // a single color.
                    if (TextUtils.equals(item.newstype, "text") || TextUtils.equals(item.newstype, "oneHit") || TextUtils.equals(item.newstype, "pumpHit") || TextUtils.equals(item.newstype, "commonHit")) {
                        int len = AppUtils.handUserNick(item.from, item.nick).length() + 1;
                        SpannableString ss = new SpannableString(content);
                        ss.setSpan(new ForegroundColorSpan(-4504), 0, len, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        tvMsg.setText(ss);
                    } else {
                        String s = item.body;
                        tvMsg.setTextColor(-11010057);
                        tvMsg.setText(s);
                    }

                    // Line count is only known after layout, so the corner radius is picked in a
                    // posted runnable: s15 for one line, s8 for more.
                    tvMsg.post(() -> {
                        int lineCount = tvMsg.getLineCount();
                        tvMsg.setRadius(App.mContext.getResources().getDimension(lineCount == 1 ? R.dimen.s15 : R.dimen.s8));
                    });

                    holder.setOnItemLongClickListener(v -> {
                        // Reports are offered only while not playing, for other users' non-system
                        // text messages. Returning false leaves the long click unconsumed.
                        if (!mState.isPlaying() && !TextUtils.equals(AppUtils.getUserIdFrom(item.from), App.myAccount.data.userId) && !TextUtils.equals(item.type, "system")) {
                            if (TextUtils.equals(item.newstype, "text")) {
                                ReportDialog tipsDialog = ReportDialog.newInstance(info.user.mutePermission > 0, item);
                                tipsDialog.showAllowingLoss(getChildFragmentManager(), null);
                            }
                        }
                        return false;
                    });
                }
            };
        } else {
            // For rooms with videoType above 0, the list is capped at s98 high and anchored above
            // clAddress.
            if (info.roomInfo.videoType > 0) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rvChat.getLayoutParams();
                layoutParams.matchConstraintMaxHeight = App.mContext.getResources().getDimensionPixelSize(R.dimen.s98);
                layoutParams.bottomToTop = clAddress.getId();
                layoutParams.bottomMargin = App.mContext.getResources().getDimensionPixelSize(R.dimen.s8);
            }
            chatAdapter = new RecyclerAdapter<Message>(fragmentActivity, R.layout.item_room_other_msg) {
                @Override
                protected void convert(BaseViewHolder holder, Message item) {
                    holder.setImageUrl(R.id.civ_avatar, item.avatar);
                    item.body = AppUtils.toDBC(item.body);

                    holder.setText(R.id.tv_nick, item.nick);

                    holder.setText(R.id.tv_msg, item.body);
                    // Color by type: oneHit, then commonHit, then every other type.
                    holder.setTextColor(R.id.tv_msg, TextUtils.equals(item.newstype, "oneHit") ? -4312 : (TextUtils.equals(item.newstype, "commonHit") ? -32538 : -44719));
                }
            };
        }

        rvChat.setLayoutManager(new MyLinearLayoutManager(fragmentActivity));
        rvChat.setAdapter(chatAdapter);
        int s2 = App.mContext.getResources().getDimensionPixelSize(R.dimen.s2);
        if (guaranteedMode) {
            rvChat.addItemDecoration(new LinearDivider(0, s2, s2));
        } else {
            int s6 = App.mContext.getResources().getDimensionPixelSize(R.dimen.s6);
            rvChat.addItemDecoration(new LinearDivider(0, s6, 0));
        }
    }

    private void loadAudienceList() {
            App.retrofit.create(DollService.class)
                    .reqAudienceList(info.roomInfo.roomId)
                    .enqueue(new Tcallback<BaseEntity<AudienceBaseInfo>>() {
                        @Override
                        public void onCallback(BaseEntity<AudienceBaseInfo> response, int rcode) {
                            // A non-positive rcode leaves the count and avatars as they were.
                            if (rcode <= 0) return;

                            AudienceBaseInfo data = response.data;
                            int total = data.audience;

                            // 更新人数显示
                            stPeopleNum.setText(String.format("%d人", total));

                            // 只显示前3个观众
                            List<AudienceBaseInfo.AudienceUser> audienceList = data.list;
                            // Trims to the first three entries; shorter lists are passed through
                            // unchanged. The isEmpty check is already implied by size > 3.
                            if (audienceList != null && !audienceList.isEmpty() && audienceList.size() > 3) {
                                audienceList = audienceList.subList(0, 3);
                            }
                            audienceAdapter.setNewData(audienceList);
                        }
                    });
    }



    /**
     * 延时3秒发送刷新消息，最多20次
     */
    private void scheduleRefresh() {
            // The post-increment counts every call, so at most 20 refreshes are scheduled, 3 s
            // apart, about 60 s in all. retryCount is never reset here.
            if (retryCount++ < 20) {
                handler.sendEmptyMessageDelayed(1000, 3000);
            }
    }

    /**
     * 恢复控制设置（方向和摇杆状态）
     */
    private void restoreControlSettings() {
        // 恢复左右移动方向
        if (MMKV.defaultMMKV().decodeBool("play_direction" + Account.curUid())) {
            clGameLayout.setPositionMode(GameControlView.PositionMode.RIGHT);
        }
        // 恢复摇杆模式
        if (MMKV.defaultMMKV().decodeBool(MyConstants.PLAY_JOYSTICK + Account.curUid())) {
            ivYgChange.setSelected(true);
            clGameLayout.setControlMode(GameControlView.ControlMode.JOYSTICK);
        }
    }





    private void loadHoldMachineItems() {

        App.retrofit.create(DollService.class).reqHoldMachineItem().enqueue(new Tcallback<BaseEntity<HoldMachine>>() {
            @Override
            public void onCallback(BaseEntity<HoldMachine> response, int rcode) {
                if (rcode > 0) {
                    // A failed request keeps the previous purchaseList.
                    purchaseList = response.data.list;
                }
            }
        });
    }


    private void initLivePlayer() {
        livePlayer = new V2TXLivePlayerImpl(fragmentActivity);
        livePlayer.setObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                super.onError(player, code, msg, extraInfo);
                // A playback error while playing hands over to the other stream; outside play the
                // error is ignored.
                if (mState.isPlaying()) {
                    switchPlayStream(false);
                }
            }

        });
        // Allows up to 100 reconnection attempts before the player gives up.
        livePlayer.setProperty("maxNumberOfReconnection", 100);
        //此参数用于设置收到第一个视频帧时是否清除上一次的画面
        livePlayer.setProperty("clearLastImage", false);
        livePlayer.setRenderView(txVideoView);

        // Only self-hosted rooms with a sid1 start playback here. While a game is running the game
        // stream is preferred, falling back to sid1 when gameSid is empty.
        if (roomType == RoomType.Self && info != null && !TextUtils.isEmpty(info.roomInfo.sid1)) {
            String sid;
            if (info.isGaming()) {
                sid = info.roomInfo.gameSid;
            } else {
                sid = info.roomInfo.sid1;
            }
            if (TextUtils.isEmpty(sid)) {
                sid = info.roomInfo.sid1;
            }

            // Stops any running playback before starting the new stream.
            if (livePlayer.isPlaying() == 1) {
                livePlayer.stopPlay();
            }
            livePlayer.startLivePlay(sid);
        }
    }

    private FastChargeDialog fastChargeDialog;

    /**
     * 新人闪充框
     */
    private void showNewUserQuickPay(String id) {

        App.retrofit.create(DollService.class).requestQuickPay(1).enqueue(new Tcallback<BaseEntity<QuickPayInfo>>() {
            @Override
            public void onCallback(BaseEntity<QuickPayInfo> response, int rcode) {
                if (rcode > 0) {
                    QuickPayInfo data = response.data;
                    QuickPayInfo.QuickInnerInfo fastRechargeList = data.fastAmountPriceVo;
                    if (fastRechargeList == null) {
                        return;
                    }
                    List<PurchaseEntity> purchaseList = fastRechargeList.amountPrice;
                    if (purchaseList != null && purchaseList.size() > 0) {

                        // Checked after the response arrives, so a game that started during the
                        // request suppresses the dialog.
                        if (mState.isAtLeast(GameState.GameStatus.PLAY)) {
                            return;
                        }
                        // Shown only when none of the three dialogs is up; onDismiss clears the
                        // reference so it can show again.
                        if (fastChargeDialog == null && smallBajiDialog == null && newUserQuickDialog == null) {
                            newUserQuickDialog = NewUserQuickDialog.newInstance(fastRechargeList);
                            newUserQuickDialog.setOnDismissListening(this::onDismiss);
                            newUserQuickDialog.showAllowingLoss(getChildFragmentManager(), null);
                            // 记录新人闪充弹窗已显示
                            if (!TextUtils.isEmpty(id)) {
                                // The flag is stored per user and per id, and only when an id is
                                // given.
                                MMKV.defaultMMKV().encode("wawa_over_one_dialog" + Account.curUid() + id, false);
                            }
                        }
                    }
                }
            }

            private void onDismiss(DialogInterface dialog) {
                newUserQuickDialog = null;
            }
        });
    }

    private NewUserQuickDialog newUserQuickDialog;


    /**
     * Inserts a new row when no guide exists, otherwise updates; either way it marks this user and
     * play type as shown.
     */
    private void savePlayGuide(PlayGuide entity) {
        PlayGuide guide = new PlayGuide();
        guide.userId = Account.curUid();
        guide.playShow = 1;
        guide.playTypeId = playType.playTypeId;
        if (entity == null) {
            AppDatabase.getInstance(App.mContext).playGuideDao().insert(guide);
        } else {
            AppDatabase.getInstance(App.mContext).playGuideDao().update(guide);
        }
    }

    private void openFlipCard(String dollType, int overWay, int endTurnStatus) {
        // An empty dollType means play mode, type 1; any other value sends 0.
        boolean isPlay = TextUtils.isEmpty(dollType);
        int type = isPlay ? 1 : 0;
        App.retrofit.create(DollService.class).reqOpenFlipCard(info.roomInfo.dollId, dollType, type).enqueue(new Tcallback<BaseEntity<FlipCardJCInfo>>() {
            @Override
            public void onCallback(BaseEntity<FlipCardJCInfo> response, int rcode) {
                if (rcode > 0) {
                    showFlipCardResultDialog(response.data, 10, overWay, endTurnStatus);
                }
            }
        });
    }



    private boolean canPutDoll() {
        return room.isPutDoll > 0;
    }

    private void openLottery2(int overWay, int endTurnStatus) {

        App.retrofit.create(DollService.class).openLottery(info.roomInfo.dollId).enqueue(new Tcallback<BaseEntity<LotteryResultInfo>>() {
            @Override
            public void onCallback(BaseEntity<LotteryResultInfo> response, int rcode) {
                if (rcode > 0) {
                    LotteryResultInfo resultInfo = response.data;
                    // The response is stamped with the current dollId before it is shown.
                    resultInfo.dollId = info.roomInfo.dollId;
                    showFsResultDialog(resultInfo, 10, overWay, endTurnStatus);
                }
            }
        });
    }

}
