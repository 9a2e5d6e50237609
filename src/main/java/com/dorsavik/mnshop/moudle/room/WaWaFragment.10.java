package com.dorsavik.mnshop.moudle.room;
import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.adpter.RecyclerAdapter;
import com.dorsavik.mnshop.base.App;
import com.dorsavik.mnshop.base.AppConfig;
import com.dorsavik.mnshop.base.BaseFragment;
import com.dorsavik.mnshop.bean.Account;
import com.dorsavik.mnshop.bean.BajiResultInfo;
import com.dorsavik.mnshop.bean.EnterRoomInfo;
import com.dorsavik.mnshop.bean.FlipCardJCInfo;
import com.dorsavik.mnshop.bean.GameStatusIq;
import com.dorsavik.mnshop.bean.HoldMachineContent;
import com.dorsavik.mnshop.bean.LitterData;
import com.dorsavik.mnshop.bean.LotteryResultInfo;
import com.dorsavik.mnshop.bean.Message;
import com.dorsavik.mnshop.bean.MiniPaySuccess;
import com.dorsavik.mnshop.bean.NoviceHoldMachine;
import com.dorsavik.mnshop.bean.OnePutWawa;
import com.dorsavik.mnshop.bean.RefreshRoomInfoIq;
import com.dorsavik.mnshop.bean.WebShareParam;
import com.dorsavik.mnshop.moudle.fanshang.FanShangCardFragment;
import com.dorsavik.mnshop.moudle.flipCard.FlipCardResultV2Dialog;
import com.dorsavik.mnshop.moudle.guaka.SureCatchBaojiaDialog;
import com.dorsavik.mnshop.moudle.guaka.SureCatchDialog;
import com.dorsavik.mnshop.moudle.luckBag.LuckBagSuccessDialog;
import com.dorsavik.mnshop.moudle.main.DollService;
import com.dorsavik.mnshop.moudle.tencent.MyTRTCListener;
import com.dorsavik.mnshop.moudle.tencent.TencentLiveManager;
import com.dorsavik.mnshop.service.LogService;
import com.dorsavik.mnshop.util.ALMd5;
import com.dorsavik.mnshop.util.AppUtils;
import com.dorsavik.mnshop.util.EventTypes;
import com.dorsavik.mnshop.util.ImageUtil;
import com.dorsavik.mnshop.util.MyContext;
import com.dorsavik.mnshop.view.CircleClock;
import com.dorsavik.mnshop.view.MessageDialog;
import com.dorsavik.mnshop.view.ShapeText;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 游戏流程,初始化界面,调用相关api
 */

public class WaWaFragment extends BaseFragment implements ITwoBtnClickListener, MyTRTCListener {
    public EnterRoomInfo info;
    public EnterRoomInfo.RoomInfo room;

    @BindView(R.id.tv_buy_lebi)
    ShapeText tvBuyLebi;
    @BindView(R.id.tx_video_view)
    TXCloudVideoView txVideoView;
    @BindView(R.id.cl_clock)
    ConstraintLayout clClock;
    @BindView(R.id.rv_chat)
    @Nullable
    RecyclerView rvChat;

    @BindView(R.id.settle_clock)
    CircleClock settleClock;
    private RecyclerAdapter<Message> chatAdapter;

    private final int msgStartGame;
    private V2TXLivePlayer livePlayer;

    boolean isWaitingStart;
    private boolean gameStarted;
    private boolean isCatching;
    private int buttonEndTime;
    public boolean isResume;
    public boolean hasReciveBajiIq;
    private boolean isAutoRefresh = true;
    private boolean isForeground = false;
    private boolean imStarted = false, hasPendingGiftChoice;
    public Handler handler;
    private Handler timeoutHandler;
    public GameState mState;

    private NoviceHoldMachine noviceHoldMachine;
    private String catchId;
    private BajiQueryDialog bajiQueryDialog;
    private ExposedDialogFragment catchDialog;
    public FlipCardResultV2Dialog flipCardResultDialog;
    private FanShangCardFragment fanShangCardFragment;
    private SuccessDialog successDialog;
    private MessageDialog messageDialog;
    private MessageDialog finishDialog;
    private GiftListDialog giftListDialog;

    public BajiResultInfo bajiResultInfo = new BajiResultInfo();

    public String cacheLogFlow;
    private long enterTime = 0;

    @Override
    public void onClickRightBtn(int type, DialogFragment fragment) {
        switch (type) {
            case 996:
                showLoadingProgress();
                // Message 1000 fires after 3000 ms while the loading indicator is shown.
                handler.sendEmptyMessageDelayed(1000, 3000);
                break;
            case 998:
                // Waiting for a player is started only for rooms with roomType above 0.
                if(info.roomInfo.roomType>0)
                    startWaitingForGuy(true);
                break;
            case 997:
                LogUtil.dx("刮卡机房间：发送结束指令");

                dealGameReadyDialog(true, 0);
                if (catchDialog != null) {
                    if (catchDialog instanceof SureCatchBaojiaDialog) {
                        SureCatchBaojiaDialog catchBaojiaDialog = (SureCatchBaojiaDialog) this.catchDialog;
                        // buttonEndTime is taken from whichever catch dialog is open before the
                        // end command is sent. Any catch dialog that is not a
                        // SureCatchBaojiaDialog is cast to SureCatchDialog.
                        buttonEndTime = (int) catchBaojiaDialog.getButtonEndTime();
                    } else {
                        SureCatchDialog catchDialog = (SureCatchDialog) WaWaFragment.this.catchDialog;
                        buttonEndTime = (int) catchDialog.getButtonEndTime();
                    }
                }
                //刮卡机结束指令
                sendScrapeEndIq();
                break;
            case 99:
            case 98:
                WebShareParam webShareShareParam = new WebShareParam();

                String title;

                String shareUrl;
                String icon = room.icon;
                List<String> channels = new ArrayList<>();

                String summary;
                channels.add("weixin");
                channels.add("weixin_friend");

                shareUrl = String.format(AppConfig.H5_SHARE_DOWNLOAD, Account.curUid(), Account.curRegisterFrom());
                // A result dialog's own prize image replaces the room icon for both share types.
                // Other fragments keep room.icon.
                if (fragment instanceof FanShangCardFragment) {
                    icon = ((FanShangCardFragment) fragment).getLotteryResultInfo().dollImg;
                } else if (fragment instanceof LuckBagSuccessDialog) {
                    icon = ((LuckBagSuccessDialog) fragment).getGameResultIq().hit.dollicon;
                }

                if (type == 99) {
                    if (fragment instanceof FanShangCardFragment) {
                        shareUrl = String.format(AppConfig.H5_SHARE_BOX, Account.curUid(), ((FanShangCardFragment) fragment).getLotteryResultInfo().dollId, ((FanShangCardFragment) fragment).getLotteryResultInfo().gameRecordId,
                                (System.currentTimeMillis() / 1000), "Android", Account.curRegisterFrom());
                    } else {
                        shareUrl = String.format(AppConfig.H5_SHARE_BOX, Account.curUid(), info.roomInfo.dollId, cacheLogFlow,
                                (System.currentTimeMillis() / 1000), "Android", Account.curRegisterFrom());
                    }
                    String key = "YOUR_SHARE_SIGN_KEY";
                    // The sign is the MD5 of everything after the share_box path in the formatted
                    // URL, with the key appended. split takes a regex, and the URL must contain a
                    // match or the [1] index throws. The sign is added after formatting, so it
                    // never covers itself.
                    shareUrl += "&sign=" + ALMd5.encode(shareUrl.split("client/share_box/index?")[1] + key);
                    title = "我在星潮联盟抓到娃娃啦~";
                    summary = "快来免费开宝箱，手慢无";
                } else {
                    title = "@你一起来星潮联盟抓娃娃啦";
                    summary = "超星潮，超有趣，娃娃公仔带回家";
                }

                webShareShareParam.setTitle(title);
                webShareShareParam.setContent(summary);
                webShareShareParam.setLinkurl(shareUrl);
                webShareShareParam.setSharelist(channels);
                webShareShareParam.setShareClose(false);
                // The share dialog opens whether or not the icon downloads. Only a successful
                // download sets a custom icon.
                ImageUtil.loadOnly(this, icon, new ImageUtil.DownOnlyListener() {
                    @Override
                    public void failed() {
                        ShareDialog.newInstance(fragmentActivity, webShareShareParam).
                                showAllowingLoss(getChildFragmentManager(), null);
                    }

                    @Override
                    public void success(Bitmap bitmap) {
                        ShareDialog.newInstance(fragmentActivity, webShareShareParam).setCustomIcon(bitmap).
                                showAllowingLoss(getChildFragmentManager(), null);
                    }
                });


                break;
            case 5:
                showShowBoxDialog(0);
                break;
            case 3:
                // hasPendingGiftChoice is set by event 2045 only while a success dialog exists.
                // Once set, it blocks reopening the gift list.
                if (hasPendingGiftChoice) {
                    ToastUtil.show("您已选款成功，无需再次选款");
                } else {
                    giftListDialog = GiftListDialog.newInstance(false, catchId, room);
                    giftListDialog.setOnDismissListening(this::onGiftDialogDismiss);
                    giftListDialog.showAllowingLoss(getChildFragmentManager(), null);
                }
                break;
            default:
                LogUtil.dx("弹窗按钮-开始游戏");
                // Starting a new game clears the gift-choice flag that event 2045 set.
                hasPendingGiftChoice = false;
                // The game restarts with the countdown left on the result dialog's button. Any
                // other dialog falls back to 10.
                if (fragment instanceof SuccessDialog) {
                    startGame(((SuccessDialog) fragment).getButtonLeftTime());
                } else if (fragment instanceof FailDialog) {
                    startGame(((FailDialog) fragment).getButtonLeftTime());
                } else {
                    startGame(10);
                }
                break;
        }


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.dx("channel 直播间被创建" + (savedInstanceState != null));
        EventBus.getDefault().register(this);
        // mState is the shared MyContext.gameState, so this fragment resets that global status to
        // IDLE on creation.
        mState = MyContext.gameState;
        mState.setStatus(GameState.GameStatus.IDLE);

    }


    @Override
    public void onDestroy() {
        LogUtil.dx("channel  直播间开始销毁");
        // The player stops before its view is destroyed, and events are unregistered before
        // dialogs close. This keeps callbacks from reaching a fragment that is being torn down.
        settleClock.cancel();
        if (animatorSet != null) animatorSet.cancel();
        livePlayer.stopPlay();
        txVideoView.onDestroy();
        EventBus.getDefault().unregister(this);
        dismissBeginDialogs();
        try {
            cancelTimer();
            cancelGuaCardTimer();
            releaseMediaPlayers();
            cleanupOnDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Pending handler messages are removed before super.onDestroy, so none run against a
        // destroyed fragment.
        handler.removeCallbacksAndMessages(null);
        timeoutHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // The leave event is best effort. Its duration is in whole seconds since enterTime, for
        // example 95400 ms gives 95.
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("goods_id", info.roomInfo.dollId);
            map.put("goods_name", info.roomInfo.name);
            map.put("machine_id", info.roomInfo.machineId);
            map.put("unit_price", info.roomInfo.price);
            map.put("event_unit", "金币");
            // Dividing by 1000 truncates, so 999 ms reports 0.
            map.put("event_duration", (System.currentTimeMillis() - enterTime) / 1000);
            AppUtils.eventPoint("gaming_leave", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private MediaPlayer bgmPlayer;
    private int bgmState;

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        showBajiQueryDialog(-1);
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    public void requestOther() {
        reqAdService();
    }

    public void sendGameLog(int type, String machineId) {
        AppUtils.sendGameLog(cacheLogFlow, info.roomInfo.machineId, type, machineId);
    }

    public void sendMessage(String type, String body) {
        Message message = new Message();
        message.from = App.myAccount.data.userId + "@mk";
        message.to = "live_route.mk";
        message.message_id = AppUtils.getRandomCharAndNumr(8);
        message.body = body;
        message.nick = App.myAccount.data.nick;
        message.newstype = type;
        message.machineId = info.roomInfo.machineId;
        message.dollRename = info.roomInfo.rename;
        message.type = "groupchat";
        message.roomid = room.roomId;
        message.exceptUser = App.myAccount.data.userId;
        IMClient.getIns().sendMessageV2(message);
        // The sent message is added to the local list right away and the chat scrolls to its last
        // item. rvChat is marked @Nullable but is used here unchecked.
        chatAdapter.add(message);
        rvChat.smoothScrollToPosition(chatAdapter.getDataSize() - 1);
    }

    private AnimatorSet animatorSet;

    /**
     * A pending shouldWait skips exactly one call and is then consumed. onResume passes -1 as
     * reqId, so a resume right after setting shouldWait shows nothing.
     */
    public void showBajiQueryDialog(long reqId) {
        if (bajiResultInfo.shouldWait) {
            bajiResultInfo.shouldWait = false;
            return;
        }
        if (!TextUtils.isEmpty(bajiResultInfo.bajiOrderId)) {
            // If the hold result already arrived while a baji order was pending, the order is
            // reset instead of opening the query overlay.
            if (hasReciveBajiIq) {
                resetBajiResult();
                return;
            }
            // Only one query overlay exists at a time. A later call with no order id dismisses it.
            if (bajiQueryDialog == null) {
                LogUtil.dx("出现：霸机查询蒙层");
                bajiQueryDialog = BajiQueryDialog.newInstance(String.join(",", bajiResultInfo.tempOrderId), reqId, bajiResultInfo.needRectify);
                bajiQueryDialog.setOnDismissListening(this::onDialogDismissed);
                bajiQueryDialog.showAllowingLoss(getChildFragmentManager(), null);
            }
        } else if (bajiQueryDialog != null) {
            bajiQueryDialog.dismissAllowingStateLoss();
        }
    }

    public void showFsResultDialog(LotteryResultInfo resultInfo, int leftTime, int tradingCatch, int shareNumber) {

        // Only one result card is shown at a time. Calls made while it is non-null are dropped
        // until its dismiss listener runs.
        if (fanShangCardFragment == null) {
            fanShangCardFragment = FanShangCardFragment.newInstance(resultInfo, this);
            fanShangCardFragment.setLeftTime(leftTime);
            fanShangCardFragment.setTradingCatch(tradingCatch);
            fanShangCardFragment.setShareNumber(shareNumber);
            fanShangCardFragment.setOnDismissListening(this::onFanShangCardDismissed);
            fanShangCardFragment.showAllowingLoss(getChildFragmentManager(), null);
        }
    }


    public void showFlipCardResultDialog(FlipCardJCInfo jcInfo, int leftTime, int tradingCatch, int shareNumber) {


            // The flip-card dialog is built once and reshown on later calls. Later calls keep the
            // first jcInfo and times until clearFlipCardResult runs.
            if (flipCardResultDialog == null) {
                flipCardResultDialog = FlipCardResultV2Dialog.newInstance(jcInfo, this);
                flipCardResultDialog.setLeftTime(leftTime);
                flipCardResultDialog.setTradingCatch(tradingCatch);
                flipCardResultDialog.setShareNumber(shareNumber);
                flipCardResultDialog.setOnDismissListening(this::clearFlipCardResult);
            }
            flipCardResultDialog.showAllowingLoss(getChildFragmentManager(), null);

    }

    public void onEventMainThread(EventTypes.SendGameLog gameLog) {
        sendGameLog(gameLog.logType, "");
    }

    public void onEventMainThread(EventTypes.SendBajiLog bajiLog) {
        sendBajiRecordLog();
    }

    public void onEventMainThread(EventTypes.GiveUpKeep holdMachineLog) {
        // Give-up codes are recorded as follows. If 3 is already recorded, -3 is added unless -4
        // is present; otherwise -2 is added. The log is sent after giving up.
        if (MyContext.bajiRecord.contains(3)) {
            if (!MyContext.bajiRecord.contains(-4)) {
                MyContext.bajiRecord.add(-3);
            }
        } else {
            MyContext.bajiRecord.add(-2);
        }
        dismissBeginDialogs();
        giveUpGame();
        sendBajiRecordLog();
    }

    /**
     * The first hold-machine message of a pair is handled and the second is swallowed.
     * hasReciveBajiIq flips each time, so a duplicate delivery only clears the flag and returns
     * without touching the balance or the dialogs.
     */
    public void onEventMainThread(HoldMachineContent holdContent) {
        if (hasReciveBajiIq) {
            hasReciveBajiIq = false;
            return;
        }
        hasReciveBajiIq = true;
        App.myAccount.data.amount = holdContent.holdMachine.amount;
        onEventMainThread(App.myAccount);
        AppUtils.reqWxConfig();

        // The result is shown only once the shared state has reached BAJI. Earlier states still
        // get the balance update above.
        if (mState.isAtLeast(GameState.GameStatus.BAJI)) {
            // 如果false 直接走 停止霸机
            if (holdContent.holdMachine.effect.equals("false") || holdContent.holdMachine.leftTime <= 0) {
                showBajiResult(false, 0);
                return;
            }
            showBajiResult(true, holdContent.holdMachine.leftTime);
        }
    }

    public void onEventMainThread(MsgEvent event) {
        switch (event.what) {
            case 2057:
                noviceHoldMachine = null;
                break;
            case 2026:
                onEventMainThread(App.myAccount);
                requestQuickPayInfo();
                break;
            case 2045:
                if (successDialog != null) {
                    hasPendingGiftChoice = true;
                }
                break;
            case 1004:

                requestEnterRoom();
                break;

            case 1018:
                Boolean shouldReload = (Boolean) event.obj;
                // The video reloads only when a previous 1018 said not to reload and this one says
                // to. The flag then records the opposite of the current request, so two reload
                // requests in a row reload once.
                if (imStarted && shouldReload) {
                    reloadVideo(false);
                }
                imStarted = !shouldReload;
                break;
        }
    }

    public void onEventMainThread(OnePutWawa putWawa) {
        // The clock is hidden only when no game is playing.
        if (!mState.isPlaying()) {
            hide(clClock);
        }
    }

    public void onEventMainThread(MiniPaySuccess success) {
        App.retrofit.create(DollService.class).updateCoin().enqueue(new Tcallback<BaseEntity<LitterData>>() {
            @Override
            public void onCallback(BaseEntity<LitterData> entity, int code) {
                // The balance is updated only when the coin refresh returns a positive code.
                if (code > 0) {
                    App.myAccount.data.amount = entity.data.coin;
                    onEventMainThread(App.myAccount);
                }
            }
        });
    }

    public void onEventMainThread(Account account) {
        // Whatever Account is posted, the balance text always reads the global account.
        tvBuyLebi.setText(String.format("余额:%s", App.myAccount.data.amount));
    }

    public void onEventMainThread(GameStatusIq gameIq) {
        // Status messages for other rooms are ignored.
        if (!TextUtils.equals(gameIq.roomid, info.roomInfo.roomId)) return;
        if (finishDialog != null) finishDialog.dismissAllowingStateLoss();
        // finishDialog is dismissed even when the controller is visible. In that case the play
        // flags are left unchanged.
        if (isControllerVisible()) {
            return;
        }
        isWaitingStart = false;
        gameStarted = false;
        isCatching = false;
        // The shared live info is cleared only when it belongs to this room, so another room's
        // live info survives.
        if (MyContext.gameState.liveInfo != null && TextUtils.equals(MyContext.gameState.liveInfo.roomId, gameIq.roomid)) {
            MyContext.gameState.clearLiveInfo(); // 仅仅清理自己操作的liveInfo
        }

        resetCanPlayStatus();
        refreshSettleView();

        LogService.writeLog(App.mContext, gameIq);
    }


    public void onEventMainThread(RefreshRoomInfoIq roomInfoIq) {
        if (TextUtils.equals(roomInfoIq.roomid, info.roomInfo.roomId)) {
            requestEnterRoom();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        isForeground = true;
        if (bgmState == 0) playSong();
        // isAutoRefresh starts true, so the first onStart skips the reload that creation already
        // covers. Every later start reloads, pairing with reloadVideo(true) in onStop.
        if (!isAutoRefresh) {
            reloadVideo(false);
        }
        isAutoRefresh = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isForeground = false;
        reloadVideo(true);
        // Background music is paused and resumed only while bgmState is 0. Other states leave the
        // player alone.
        if (bgmState == 0) {
            if (bgmPlayer != null && bgmPlayer.isPlaying()) {
                bgmPlayer.pause();
            }
        }
    }

    private boolean channelJoined;

    @Override
    public void onEnterRoom(long shouldPlay) {
        // The channel counts as joined only when shouldPlay is above 0. The anchor video waits for
        // this flag.
        channelJoined = shouldPlay > 0;
        if (channelJoined) {
            LogUtil.dx("腾讯直播：自己加入频道成功");
        }
    }

    @Override
    public void onExitRoom(int reason) {
        // Only a positive exit reason triggers leaving the channel.
        if (reason > 0) {
            LogUtil.dx("腾讯直播：退出房间，原因id =" + reason);
            leaveTencentChannel();
        }
    }


    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        LogUtil.dx("腾讯直播：游戏中视频开始： " + userId);
        // The room id doubles as the anchor's user id. Video from other users is ignored.
        if (TextUtils.equals(info.roomInfo.roomId, userId) && channelJoined) {
            LogUtil.dx("腾讯直播：可以加载主播端视频");
            TencentLiveManager.INSTANCE.addAnchorVideo(userId, txVideoView);
        }
    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        if (TextUtils.equals(info.roomInfo.roomId, userId)) {
            LogUtil.dx("腾讯直播：主播加入房间");
        }
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        if (TextUtils.equals(info.roomInfo.roomId, userId)) {
            LogUtil.dx("腾讯直播：主播离线");
        }
    }

    @Override
    public void onFirstVideoFrame(String userId, int width, int height, int elapsedMs) {
        if (TextUtils.equals(info.roomInfo.roomId, userId)) {
            LogUtil.dx("腾讯直播：主播端视频第一帧解析成功");
        }
    }
}
