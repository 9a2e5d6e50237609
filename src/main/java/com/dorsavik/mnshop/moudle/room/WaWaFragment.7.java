package com.dorsavik.mnshop.moudle.room;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.im.IMUtils;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.ToastUtil;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.adpter.RecyclerAdapter;
import com.dorsavik.mnshop.base.App;
import com.dorsavik.mnshop.base.BaseActivity;
import com.dorsavik.mnshop.base.BaseFragment;
import com.dorsavik.mnshop.bean.EnterRoomInfo;
import com.dorsavik.mnshop.bean.GameStartQuery;
import com.dorsavik.mnshop.bean.GameStartSendIq;
import com.dorsavik.mnshop.bean.Message;
import com.dorsavik.mnshop.bean.PlayTypeEntity;
import com.dorsavik.mnshop.bean.PurchaseEntity;
import com.dorsavik.mnshop.moudle.fanshang.FanShangDialog;
import com.dorsavik.mnshop.moudle.guaka.GuakaShangDialog;
import com.dorsavik.mnshop.moudle.guaka.InputCardAgainDialog;
import com.dorsavik.mnshop.moudle.guaka.InputCardDialog;
import com.dorsavik.mnshop.moudle.luckBag.LuckBagDialog;
import com.dorsavik.mnshop.moudle.main.DollService;
import com.dorsavik.mnshop.moudle.tencent.MyTRTCListener;
import com.dorsavik.mnshop.util.AppUtils;
import com.dorsavik.mnshop.util.ImageUtil;
import com.dorsavik.mnshop.util.MyContext;
import com.dorsavik.mnshop.view.CusImageView;
import com.dorsavik.mnshop.view.MessageDialog;
import com.dorsavik.mnshop.view.ShapeText;
import com.dorsavik.mnshop.view.SoftInputHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WaWaFragment extends BaseFragment implements ITwoBtnClickListener, MyTRTCListener {
    public EnterRoomInfo info;
    public EnterRoomInfo.RoomInfo room;
    /**
     * 缓存房间type
     */
    private RoomType roomType;
    private PlayTypeEntity playType;
    @BindView(R.id.civ_doll)
    CusImageView civDoll;
    @BindView(R.id.tv_catch_count)
    TextView tvCatchCount;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_revive)
    TextView tvRevive;
    @BindView(R.id.st_summer_tips)
    ShapeText stSummerTips;
    @BindView(R.id.tv_anim_name)
    TextView tvAnimName;
    @BindView(R.id.iv_anim_title)
    ImageView ivAnimTitle;
    @BindView(R.id.iv_anim)
    ImageView ivAnim;
    @BindView(R.id.tv_doll_name)
    TextView tvDollName;
    @BindView(R.id.tv_doll_name_toggle)
    TextView tvDollNameToggle;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.iv_sz)
    ImageView ivSz;
    @BindView(R.id.civ_playing_avatar)
    CusImageView civPlayingAvatar;
    /**
     * 游戏状态
     */
    public GameState mState;
    public String cacheLogFlow;
    /**
     * 默认30秒
     */
    private long playDurationMillis = 30 * 1000;
    private final int MSG_START_GAME;
    private boolean isCatchStarted;
    private boolean isBaojiMode;
    // 爆机相关
    @BindView(R.id.cl_baojia)
    ConstraintLayout clBaojia;
    @BindView(R.id.pb_baojia)
    ProgressBar pbBaojia;
    @BindView(R.id.tv_buy_lebi)
    ShapeText tvBuyLebi;
    @BindView(R.id.rv_chat)
    @Nullable
    RecyclerView rvChat;
    /**
     * 倒计时控件
     */
    @BindView(R.id.cl_clock)
    ConstraintLayout clClock;
    private boolean chatBanned;
    private MessageDialog messageDialog;
    private boolean isNameExpanded;
    private SoftInputHelper softInputHelper;
    private WaWaLiveRoomActivity liveRoomActivity;
    private InputCardDialog inputCardDialog;
    private InputCardAgainDialog inputCardAgainDialog;
    private IdleRecommendDialog idleRecommendDialog;
    private boolean canCatchDoll;
    private boolean guaranteedMode;
    private RecyclerAdapter<Message> chatAdapter;
    private ExposedDialogFragment catchDialog;
    public MessageDialog nextUserDialog;
    private List<PurchaseEntity> purchaseList;
    public Handler handler;

    private enum RoomType {
        TRTC,
        Self
    }

    /**
     * 玩法和游戏时间去从住接口获取
     */
    private void reqPlayType() {
        App.retrofit.create(DollService.class)
                .reqPlayType(info.roomInfo.roomId)
                .enqueue(new Tcallback<BaseEntity<PlayTypeEntity>>() {
                    @Override
                    public void onCallback(BaseEntity<PlayTypeEntity> entity, int code) {
                        if (code > 0) {
                            playType = entity.data;
                            loadPlayGuideAsync();
                        }
                    }
                });
    }

    private void requestEnterRoom() {
        List<Integer> list = new ArrayList<>();
        // Result code 1317 is ignored by the callback, so no generic error appears. It is handled
        // below with the reserve dialog and event 2041.
        list.add(1317);
        App.retrofit.create(DollService.class)
                .reqEnterRoom(info.roomInfo.dollId, info.roomInfo.roomId, null)
                .enqueue(new Tcallback<BaseEntity<EnterRoomInfo>>() {
                             @Override
                             public void onCallback(BaseEntity<EnterRoomInfo> entity, int code) {
                                 if (code > 0) {
                                     info = entity.data;
                                     // The Tencent room is joined only for the TRTC room type, and
                                     // before the room UI is filled from the new info.
                                     if (roomType == RoomType.TRTC) {
                                         joinTencentRoom();
                                     }
                                     showEnterRoom();

                                 } else if (entity != null && entity.code == 1317) {
                                     ((BaseActivity) fragmentActivity).showReserveCannotPlayDialog(null, true, true);
                                     EventBus.getDefault().post(MsgEvent.obtain(2041));
                                 }
                             }
                         }.setIgnoreCode(list)
                );

    }

    /**
     * 重置游戏状态
     */
    private void resetCanPlayStatus() {
        //设置为可玩状态
        mState.setStatus(GameState.GameStatus.IDLE);
        showStartKeyboard(true);
        updateCatchDollImage(true);
        showPlayingText(false);
        setSomeonePlaying(false, "");
        startIdleTimer();
    }

    private void restartGame() {
        GameStartSendIq gameStartSendIq = new GameStartSendIq();
        GameStartQuery gameStartQuery = new GameStartQuery();
        gameStartQuery.xmlns = "jabber:iq:doll:gameStart";
        gameStartQuery.req = "StartNew";
        // Each restart request gets a random 8-character id.
        gameStartSendIq.id = AppUtils.getRandomCharAndNumr(8);
        gameStartSendIq.from = App.myAccount.data.userId + "@mk";
        gameStartSendIq.to = info.roomInfo.machineId + "@doll";
        gameStartSendIq.type = "set";
        gameStartSendIq.roomid = info.roomInfo.roomId;
        gameStartSendIq.dollId = info.roomInfo.dollId;
        gameStartSendIq.query = gameStartQuery;
        IMClient.getIns().sendMessageV2(gameStartSendIq);
    }

    private void removeSettleMessage() {
        handler.removeMessages(1080);
    }

    private void onInputCardClosed(boolean isBaojia, DialogInterface dialog) {
        // A last time of 0 means the card input ended without time left. In that case the again
        // dialog opens once, if it is not already there, and the game is given up. Otherwise the
        // countdown resumes with the remaining time. The dialog reference is cleared in both
        // cases.
        long cmstm = inputCardDialog.getLastTime();
        if (cmstm == 0) {
            if (inputCardAgainDialog == null) {
                inputCardAgainDialog = InputCardAgainDialog.newInstance(info.roomInfo.machineId, cacheLogFlow);
                inputCardAgainDialog.setBaojia(isBaojia);
                inputCardAgainDialog.setOnDismissListening(this::onInputCardDismissed)
                        .showAllowingLoss(getChildFragmentManager(), null);
                giveUpGame();
            }
        } else {
            startCountdown(cmstm);
        }
        inputCardDialog = null;
    }


    /**
     * 显示闲置推荐弹窗
     */
    private void showIdleRecommend() {
        // A second recommend dialog is not opened while one is still visible.
        if (idleRecommendDialog != null && idleRecommendDialog.isVisible()) {
            return;
        }
        idleRecommendDialog = IdleRecommendDialog.newInstance(new IdleRecommendDialog.IIdleRecommendListener() {
            @Override
            public void onBackToRoom() {
                onIdleDialogDismiss();
            }

            @Override
            public void onTimeout() {
                idleRecommendDialog = null;
                // On timeout the pending settle message is removed before the activity finishes,
                // so it does not fire after the page is gone.
                removeSettleMessage();
                // 超时关闭页面
                if (fragmentActivity != null) {
                    fragmentActivity.finish();
                }
            }
        });
        idleRecommendDialog.showAllowingLoss(getChildFragmentManager(), null);
    }

    private void settleDoll(final int type) {
        ((BaseActivity) fragmentActivity).getApi()
                .reqPutDoll(room.dollId, room.roomId, type)
                .enqueue(new Tcallback<BaseEntity<JSONObject>>() {

                    @Override
                    public void onCallback(BaseEntity<JSONObject> entity, int code) {
                        if (code > 0) {
                            ToastUtil.show(entity.msg);
                            // Types 1, 3 and 5 restart the settle clock from the full call limit.
                            // Type 2 clears the put-doll flag and hides the clock.
                            switch (type) {
                                case 1:
                                case 3:
                                    room.callLeftTime = room.callLimitTime;
                                    startSettleClock();
                                    break;
                                case 2:
                                    room.isPutDoll = 0;
                                    hide(clClock);
                                    break;
                                case 5:
                                    room.callLeftTime = room.callLimitTime;
                                    startSettleClock();
                                    break;
                            }
                        } else {
                            // Code 8007 hides the clock even though the call failed.
                            if (entity != null && entity.code == 8007) {
                                hide(clClock);
                            }
                        }
                        // The message is shown whenever an entity exists. On success this means it
                        // is shown a second time, after the toast above.
                        if (entity != null) {
                            ToastUtil.show(entity.msg);
                        }
                    }
                }.acceptNullData(true));
    }

    private void showEnterRoom() {
        //缓存下实体类，用来备用
        room = info.roomInfo;
        chatBanned = info.user.muted;
        // The value is derived as total trading value minus keepTipNum. For example, a total of
        // 100 and a keepTipNum of 20 give 80. It is recomputed on every room entry, so it always
        // follows the latest room data.
        App.myAccount.data.switchData.consecutiveCount = room.totalTradingValue - App.myAccount.data.switchData.keepTipNum;

        loadAudienceList();

        // 微信支付需要
        AppUtils.reqWxConfig();

        if (purchaseList == null) {
            loadHoldMachineItems();
        }
        requestQuickPayInfo();
        //更新个人信息
        App.myAccount.data.amount = info.user.amount;
        tvBuyLebi.setText(String.format("余额:%s", App.myAccount.data.amount));

        // 获取用户状态
        int status = info.user.status;

        //是否打开手柄震动
        if (room.shakePaws == 1) {
            show(ivSz);
        } else {
            hide(ivSz);
        }

        //全局状态缓存
        ImageUtil.loadImg(this, civDoll, room.icon);
        MyContext.gameState.roomId = room.roomId;
        MyContext.gameState.dollId = room.dollId;

        tvId.setText("NO：" + room.machineId);
        tvDollName.setText(room.name);
        isNameExpanded = false;
        tvDollName.setMaxLines(1);
        tvDollNameToggle.setText("展开");
        // 延迟更新状态
        tvDollName.post(() -> refreshState());

        String name;
        // Names of 16 or more characters are cut to their first 16 characters plus "...". A
        // 15-character name is shown whole, and a 20-character name shows 16 characters and then
        // the ellipsis. The check is > 15 while the cut is at 16, so a name of exactly 16
        // characters also gets "..." even though nothing is removed.
        if (room.name.length() > 15) {
            name = room.name.substring(0, 16) + "...";
        } else {
            name = room.name;
        }
        tvAnimName.setText(name);
        String ivAnimImageUrl = room.dollCover;
        if (TextUtils.isEmpty(ivAnimImageUrl)) {
            ivAnimImageUrl = room.icon;
        }
        //加载动画图片
        ImageUtil.loadImg(this, ivAnim, ivAnimImageUrl);
        tvCatchCount.setText(room.price + "币/次");

        // 爆机掉币光柱进度条
        if (room.totalTradingValue > 0) {
            show(clBaojia);
            pbBaojia.setMax(room.totalTradingValue);
            // Progress is only shown to the current player. Other viewers get -1 with the same
            // maximum.
            if (info.gamers != null && TextUtils.equals(info.gamers.username, App.myAccount.data.userId)) {
                // 玩家是自己时才更新
                updateBaojiProgress(room.currentTradingValue, room.totalTradingValue);
            } else {
                updateBaojiProgress(-1, room.totalTradingValue);
            }
        } else {
            invisiable(clBaojia);
        }

        // 积分商城
        if (room.catchType == 6) {
            hide(tvPoint);
        } else if (room.catchType == 8 || room.catchType == 99) {
            tvPoint.setText("按奖品兑换积分");
        } else {
            tvPoint.setText(String.format("可兑%s积分", room.score));
        }

        if (info.user.reviveAmount == 0) {
            hide(tvRevive);
        } else {
            show(tvRevive);
            tvRevive.setText(String.format("畅玩卡：%d", info.user.reviveAmount));
        }

        if (info.gamers != null) {
            setSomeonePlaying(true, info.gamers.username);
            ImageUtil.loadImg(this, civPlayingAvatar, info.gamers.avatar);
            tvName.setText(info.gamers.nick);
        } else {
            setSomeonePlaying(false, "");
        }

        if (!isFlowWrong()) {
            // 呼叫判定0:不需要判定，1：判定成功，2：正在判定
            int callCheck = info.user.callCheck;
            if (callCheck == 2) {
                // 正在判定，重新显示判定界面，使用用户剩余时间
                if (mState.isClickStarting()) {
                    return;
                }
                startCountdown(info.user.leftTime);
            } else {
                if (status == 0) {
                    //等待中
                    // 设置为可玩状态
                    resetCanPlayStatus();
                } else if (status == 1) {
                    //等待中
                    // 别人抓
                    updateCatchDollImage(false);
                    mState.setStatus(GameState.GameStatus.WATCH);
                } else if (status == 2) {
                    //下一个是我
                    updateCatchDollImage(false);
                    mState.setStatus(GameState.GameStatus.WATCH);
                } else if (status == 3) {
                    //当前是我可控
                    // 如果前面已经准备了(加载，倒计时等)则不再提示游戏引导
                    if (!mState.isAtLeast(GameState.GameStatus.PLAY)) {
                        showStartKeyboard(false);
                        GameStartSendIq gameStartSendIq = new GameStartSendIq();
                        gameStartSendIq.roomid = room.roomId;
                        gameStartSendIq.dollId = room.dollId;
                        GameStartQuery gameStartQuery = new GameStartQuery();
                        gameStartSendIq.query = gameStartQuery;
                        gameStartQuery.flow = info.user.flow;
                        gameStartQuery.guaranteeCatch = new GameStartSendIq.GuaranteeCatch();
                        gameStartSendIq.query.guaranteeCatch.currentTradingValue = room.currentTradingValue;
                        gameStartSendIq.query.guaranteeCatch.totalTradingValue = room.totalTradingValue;
                        gameStartSendIq.type = "result";
                        gameStartSendIq.query.callMachineLeftTime = room.callLeftTime;
                        gameStartSendIq.query.putTargetNum = room.putTargetNum;
                        gameStartSendIq.query.putCurrentNum = room.putCurrentNum;
                        gameStartSendIq.query.showFwIcon = room.showFwIcon;
                        gameStartSendIq.query.isPutDoll = room.isPutDoll;
                        int leftTime = info.user.leftTime;
                        // The left time arrives in seconds and is converted to milliseconds. The
                        // long literal keeps the multiplication from overflowing int. A value of 0
                        // means time is already up, so the playing text is shown straight away.
                        playDurationMillis = leftTime * 1000L;
                        if (leftTime == 0) {
                            showPlayingText(true);
                        }
                        // The locally built result message goes through the same handler as one
                        // received from the server.
                        onEventMainThread(gameStartSendIq);
                        cachePlayInfo(info.user.flow);
                    }
                } else if (status == 4 || status == 5) {
                    //抓取中
                    if (status == 5 && info.autoStart) {
                        autoStartGame();
                    } else if (status != 5 || mState.status != GameState.GameStatus.START) {
                        clearRestartTask();
                        //隐藏键盘显示
                        showStartKeyboard(false);
                        // 禁止用户操作按钮
                        enableGameControl(false);
                        // 设置为抓取中
                        mState.setStatus(GameState.GameStatus.CATCHING);
                        showPlayingText(true);
                        // 游戏结果弹窗
                        if (isGameDialogShowing()) {
                            mState.setStatus(GameState.GameStatus.RESULT);
                        } else {
                            // 缓存非空的log flow，补偿用
                            cacheLogFlow = info.user.flow;
                            mState.setFlowKey(mState.gameInfo, cacheLogFlow);
                            //向服务器请求游戏结果
                            if ((room.roomType == 1 || room.roomType == 3) && room.lightEyeType == 1) {
                                if (callCheck == 1 || status == 5) {
                                    startWaitingForGuy(false);
                                } else {
                                    // The 10-second 1060 message is queued only on the first
                                    // check. That requires no catch dialog and no 1060 message
                                    // already pending, so repeated room refreshes do not stack
                                    // several timeouts.
                                    if (callCheck == 0 && catchDialog == null && !handler.hasMessages(1060)) {
                                        // 首次判定，延时10秒发送超时消息
                                        if (!isBaojiMode) {
                                            isBaojiMode = info.user.lastResult > 1;
                                        }
                                        handler.sendEmptyMessageDelayed(1060, 10000);
                                    }
                                    showStartKeyboard(false);
                                    showPlayingText(true);
                                }
                            } else {
                                reqGameResult(info.user.flow);
                            }
                        }
                    }
                } else if (status == 6) {
                    //等待下一个上线

                    if (info.autoStart) {
                        // 自动开抓
                        autoStartGame();
                    } else if (nextUserDialog != null) {
                        return;
                    }
                } else if (status == 7) {
                    //爆机准备中
                    if (mState.status == GameState.GameStatus.BAJIRESULT) {
                        return;
                    }
                    clearRestartTask();
                    mState.setStatus(GameState.GameStatus.BAJI);
                    // The server flow can be empty here. In that case the flow key stored in the
                    // game state for this game is used instead.
                    if (TextUtils.isEmpty(info.user.flow)) {
                        cacheLogFlow = mState.getFlowKey(mState.gameInfo);
                    } else {
                        cacheLogFlow = info.user.flow;
                    }
                    handleBajiOrder(info.user.holdMachineType, info.user.orderId, info.user.leftTime);
                } else if (status == 8) {
                    //爆机结果显示
                    if (mState.isJustClickStarting()) {
                        return;
                    }
                    clearRestartTask();
                    showBajiResult(true, info.user.leftTime);
                }
            }
            // 观看状态下显示开始键盘
            if (mState.isWatching()) {
                showStartKeyboard(true);
            }
        }
        // 聊天信息显示
        if (!canCatchDoll) {
            if (room.message != null && !room.message.isEmpty()) {
                // In guaranteed mode the whole history is kept. Otherwise it is trimmed to the 3
                // newest messages.
                if (!guaranteedMode && room.message.size() > 3) {
                    // The list is copied before subList, because the sublist is a view backed by
                    // its source. A view of room.message itself would be emptied by the clear() on
                    // the next line. Here only the last 3 messages are kept: with 7 messages,
                    // indexes 4 to 6 survive.
                    List<String> subList = new ArrayList<>(room.message).subList(room.message.size() - 3, room.message.size());
                    room.message.clear();
                    room.message.addAll(subList);
                }
                // 加上之前现有的消息
                for (String xml : room.message) {
                    Message message = IMUtils.parseXml(xml, Message.class);
                    chatAdapter.addDataOnly(message);
                }
                // 保机模式补充一条系统消息
                if (guaranteedMode) {
                    addSystemMessage();
                }
                chatAdapter.notifyDataSetChanged();
                rvChat.smoothScrollToPosition(chatAdapter.getDataSize() - 1);
            } else {
                // 保机模式补充一条系统消息
                if (guaranteedMode) {
                    addSystemMessage();
                    chatAdapter.notifyDataSetChanged();
                    rvChat.smoothScrollToPosition(chatAdapter.getDataSize() - 1);
                }
            }
            // 如果有提示，则显示应景小贴士
            if (!TextUtils.isEmpty(room.tips)) {
                show(stSummerTips);
                stSummerTips.setText(room.tips);
            } else {
                hide(stSummerTips);
            }
        }
        // 如果有公告，跑马灯
        updateAnnounce();

        // 加载兑换popupWindow
        refreshSettleView();

        // The play-type dialogs only open when the user is not yet in control (status below 3).
        if (!canCatchDoll && status < 3) {
            // 积分有兑换则显示对话框
            if (room.catchType == 6) {
                FanShangDialog.newInstance(info.roomInfo, 0).showAllowingLoss(getChildFragmentManager(), null);
                hide(ivAnimTitle);
            } else if (room.catchType == 8) {
                showFlipCardDialog(-1, 0, 0);
                hide(ivAnimTitle);
            } else if (room.catchType == 9) {
                LuckBagDialog.newInstance(info.roomInfo, 0).showAllowingLoss(getChildFragmentManager(), null);
            } else if (room.catchType == 99) {
                GuakaShangDialog.newInstance(info.roomInfo, 0).showAllowingLoss(getChildFragmentManager(), null);
                hide(ivAnimTitle);
            } else if (room.dollToDoll > 0) {
                ExchangeSmallForBigDialog.newInstance(room).showAllowingLoss(getChildFragmentManager(), null);
            }
        }

        // 复位下
        info.autoStart = false;

        canCatchDoll = true;
        // 如果没有开抓, 则播放预览动画视频
        if (!isCatchStarted && !TextUtils.isEmpty(room.dollCover) && status < 3) {
            isCatchStarted = true;
            playRevealAnimation();
        }

        // 初始空闲轮询
        if (status < 3) {
            startIdleTimer();
        }
    }

    /**
     * 显示软键盘。
     */
    private void showInputManager(EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();

        // The helper is created once and reused. Its keyboard listener moves the chat bottom up
        // and down with the keyboard.
        if (softInputHelper == null) {
            softInputHelper = new SoftInputHelper(liveRoomActivity);
            softInputHelper.setKeyboardListener((open, keyboard) -> animateChatBottom(open, keyboard));
        }

        InputMethodManager inputManager = (InputMethodManager) App.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }
}
