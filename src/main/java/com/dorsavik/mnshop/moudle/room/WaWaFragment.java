package com.dorsavik.mnshop.moudle.room;

import android.animation.AnimatorSet;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.talrera.bean.other.FlipCardInfo;
import com.talrera.compose.bean.TRTCStatistics;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.util.AppExecutors;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.PingManager;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.adpter.BaseViewHolder;
import com.dorsavik.mnshop.adpter.RecyclerAdapter;
import com.dorsavik.mnshop.base.App;
import com.dorsavik.mnshop.base.BaseFragment;
import com.dorsavik.mnshop.bean.Account;
import com.dorsavik.mnshop.bean.AdServiceInnerInfo;
import com.dorsavik.mnshop.bean.AudienceBaseInfo;
import com.dorsavik.mnshop.bean.BajiResultInfo;
import com.dorsavik.mnshop.bean.EnterRoomInfo;
import com.dorsavik.mnshop.bean.Message;
import com.dorsavik.mnshop.bean.NoviceHoldMachine;
import com.dorsavik.mnshop.bean.PlayTypeEntity;
import com.dorsavik.mnshop.bean.PurchaseEntity;
import com.dorsavik.mnshop.bean.QuickPayInfo;
import com.dorsavik.mnshop.moudle.fanshang.FanShangCardFragment;
import com.dorsavik.mnshop.moudle.fanshang.FanShangCatchDialog;
import com.dorsavik.mnshop.moudle.flipCard.FlipCardDialog;
import com.dorsavik.mnshop.moudle.flipCard.FlipCardResultV2Dialog;
import com.dorsavik.mnshop.moudle.guaka.InputCardAgainDialog;
import com.dorsavik.mnshop.moudle.guaka.InputCardDialog;
import com.dorsavik.mnshop.moudle.luckBag.LuckBagSuccessDialog;
import com.dorsavik.mnshop.moudle.tencent.MyTRTCListener;
import com.dorsavik.mnshop.util.AppUtils;
import com.dorsavik.mnshop.util.LimitTimer;
import com.dorsavik.mnshop.view.CircleClock;
import com.dorsavik.mnshop.view.CusImageView;
import com.dorsavik.mnshop.view.ExpandTextView;
import com.dorsavik.mnshop.view.GameControlView;
import com.dorsavik.mnshop.view.MessageDialog;
import com.dorsavik.mnshop.view.ShapeText;
import com.dorsavik.mnshop.view.ShapeView;
import com.dorsavik.mnshop.view.SoftInputHelper;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

public class WaWaFragment extends BaseFragment implements ITwoBtnClickListener, MyTRTCListener {

    //游戏倒计时，结束时自动结束抓取
    public class PlayTimer extends CountDownTimer {
        public PlayTimer(long millis) {
            // Ticks once a second. The display floors to whole seconds, so 29999ms left shows
            // "29s".
            super(millis, 1000L);
        }

        @Override
        public void onFinish() {
            // Runs when the countdown reaches zero. Passing true marks the catch as ending
            // automatically, not from a user action.
            WaWaFragment.this.finishCatch(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down; the last tick can show 0s before onFinish runs.
            long seconds = millisUntilFinished / 1000L;
            WaWaFragment.this.tvBeginText.setText(seconds + "s");
            LogUtil.dx("游戏中,倒计时:" + seconds);
        }
    }

    //右上角观战人数头像列表
    private class AudienceAdapter extends RecyclerAdapter<AudienceBaseInfo.AudienceUser> {
        public AudienceAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        protected void convert(BaseViewHolder holder, AudienceBaseInfo.AudienceUser user) {
            holder.setImageUrlQuick(R.id.cv_avatar, user.avatar);
        }
    }

    /**
     * TRTC is the default for roomType.
     */
    private enum RoomType {
        TRTC,
        Self
    }

    boolean isCatching;
    private boolean isFirstEnter;
    private MessageDialog messageDialog;
    private NoviceHoldMachine noviceHoldMachine;
    private ShowBoxBuyDialog showBoxBuyDialog;
    private QuickPayInfo.QuickInnerInfo quickPayInfo;
    private SmallBajiDialog smallBajiDialog;
    private BajiSuccessDialog bajiSuccessDialog;
    private LuckBagSuccessDialog luckBagSuccessDialog;
    private AudienceAdapter audienceAdapter;
    private PlayTypeEntity playType;
    private int[] dollLocation;
    private int[] animStartLocation;
    private AnimatorSet animatorSet;
    private NewUserQuickDialog newUserQuickDialog;
    boolean hasPlayed;
    int retryCount;
    private V2TXLivePlayer livePlayer;
    private boolean isPlayerStarted;
    private GiftListDialog giftListDialog;
    private MediaPlayer bgmPlayer;
    private String streamUrl;
    private MediaPlayer effectPlayer;
    private FanShangCardFragment fanShangCardFragment;
    public String cacheLogFlow;
    @BindView(R.id.civ_doll)
    CusImageView civDoll;
    @BindView(R.id.civ_playing_avatar)
    CusImageView civPlayingAvatar;
    @BindView(R.id.cl_address)
    ConstraintLayout clAddress;
    @BindView(R.id.cl_anim_title)
    ConstraintLayout clAnimTitle;
    @BindView(R.id.cl_baojia)
    ConstraintLayout clBaojia;
    @BindView(R.id.cl_bottom1)
    ConstraintLayout clBottom1;
    @BindView(R.id.cl_bottom2)
    ConstraintLayout clBottom2;
    @BindView(R.id.cl_catch_doll)
    ConstraintLayout clCatchDoll;
    @BindView(R.id.cl_chat_bottom)
    @Nullable
    ConstraintLayout clChatBottom;
    @BindView(R.id.cl_clock)
    ConstraintLayout clClock;
    @BindView(R.id.cl_game_layout)
    GameControlView clGameLayout;
    @BindView(R.id.cl_more_layout)
    ConstraintLayout clMoreLayout;
    @BindView(R.id.cl_other_layout)
    ConstraintLayout clOtherLayout;
    @BindView(R.id.cl_pd)
    ConstraintLayout clPd;
    @BindView(R.id.cl_welfare)
    ConstraintLayout clWelfare;
    private boolean isMusicOn;
    private int bgmState;
    @BindView(R.id.edit_message)
    @Nullable
    EditText editMessage;
    public FlipCardResultV2Dialog flipCardResultDialog;
    private int catchCount;
    public CountDownTimer guaCardTimer;
    private AdServiceInnerInfo adServiceInfo;
    private WaWaLiveRoomActivity liveRoomActivity;
    public boolean hasReciveBajiIq;
    private MessageDialog confirmDialog;
    private SoftInputHelper softInputHelper;
    public EnterRoomInfo info;
    public boolean isResume;
    @BindView(R.id.iv_address_button)
    ImageView ivAddressButton;
    @BindView(R.id.iv_address_press)
    View ivAddressPress;
    @BindView(R.id.iv_anim)
    ImageView ivAnim;
    @BindView(R.id.iv_anim_title)
    ImageView ivAnimTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_baojia_tips)
    TextView ivBaojiaTips;
    @BindView(R.id.iv_begin_time)
    ImageView ivBeginTime;
    @BindView(R.id.iv_charge)
    ImageView ivCharge;
    @BindView(R.id.iv_charge_tip)
    ImageView ivChargeTip;
    @BindView(R.id.iv_end_game)
    @Nullable
    ImageView ivEndGame;
    @BindView(R.id.iv_gaming_jiao_1)
    ImageView ivGamingJiao1;
    @BindView(R.id.iv_gaming_jiao_2)
    ImageView ivGamingJiao2;
    @BindView(R.id.iv_jiantou)
    @Nullable
    ImageView ivJiantou;
    @BindView(R.id.iv_lock)
    ImageView ivLock;
    @BindView(R.id.iv_music)
    ImageView ivMusic;
    @BindView(R.id.iv_music2)
    ImageView ivMusic2;
    @BindView(R.id.iv_playing)
    ImageView ivPlaying;
    @BindView(R.id.iv_qipao)
    ImageView ivQipao;
    @BindView(R.id.iv_ready_go)
    ImageView ivReadyGo;
    @BindView(R.id.iv_room_fpj)
    ImageView ivRoomFpj;
    @BindView(R.id.iv_run)
    ImageView ivRun;
    @BindView(R.id.iv_send_msg)
    ImageView ivSendMsg;
    @BindView(R.id.iv_settle)
    ImageView ivSettle;
    @BindView(R.id.iv_sz)
    ImageView ivSz;
    @BindView(R.id.iv_welfare)
    ImageView ivWelfare;
    @BindView(R.id.iv_yg_change)
    ImageView ivYgChange;
    private boolean isBaojiMode;
    private AppealDialog appealDialog;
    private BajiQueryDialog bajiQueryDialog;
    private QueuePeopleDialog queuePeopleDialog;
    private FastChargeDialog fastChargeDialog;
    @BindView(R.id.ll_settle)
    LinearLayout llSettle;
    public GameState mState;
    private boolean isQueueing;
    private ExposedDialogFragment currentDialog;
    private FlipCardInfo flipCardInfo;
    @BindView(R.id.pb_baojia)
    ProgressBar pbBaojia;
    @BindView(R.id.preview)
    ImageView preview;
    private FlipCardDialog flipCardDialog;
    private BajiBeginDialog bajiBeginDialog;
    private RecyclerAdapter<Message> chatAdapter;
    @BindView(R.id.rl_catch_doll)
    ImageView rlCatchDoll;
    public EnterRoomInfo.RoomInfo room;
    @BindView(R.id.rv_chat)
    @Nullable
    RecyclerView rvChat;
    @BindView(R.id.rv_people)
    RecyclerView rvPeople;
    private SuccessDialog successDialog;
    private boolean isChatOpen;
    @BindView(R.id.settle_clock)
    CircleClock settleClock;
    @BindView(R.id.st_pd)
    ShapeText stPd;
    @BindView(R.id.st_people_num)
    ShapeText stPeopleNum;
    @BindView(R.id.st_summer_tips)
    ShapeText stSummerTips;
    @BindView(R.id.sv_menu)
    ShapeView svMenu;
    FailDialog failDialog;
    private FanShangCatchDialog fanShangCatchDialog;
    public PlayTimer timer;
    @BindView(R.id.tv_anim_name)
    TextView tvAnimName;
    @BindView(R.id.tv_announce)
    ExpandTextView tvAnnounce;
    @BindView(R.id.tv_appeal)
    TextView tvAppeal;
    @BindView(R.id.tv_baojia)
    TextView tvBaojia;
    @BindView(R.id.tv_baojia_tips)
    TextView tvBaojiaTips;
    @BindView(R.id.tv_begin_text)
    TextView tvBeginText;
    @BindView(R.id.tv_buy_lebi)
    ShapeText tvBuyLebi;
    @BindView(R.id.tv_catch_count)
    TextView tvCatchCount;
    @BindView(R.id.tv_catch_end)
    TextView tvCatchEnd;
    @BindView(R.id.tv_doll_name)
    TextView tvDollName;
    @BindView(R.id.tv_doll_name_toggle)
    TextView tvDollNameToggle;
    @BindView(R.id.tv_fpj)
    TextView tvFpj;
    @BindView(R.id.tv_fpj_count)
    AppCompatTextView tvFpjCount;
    @BindView(R.id.tv_gaming)
    TextView tvGaming;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_lock)
    TextView tvLock;
    @BindView(R.id.tv_machine_down_tip)
    TextView tvMachineDownTip;
    @BindView(R.id.tv_music)
    TextView tvMusic;
    @BindView(R.id.tv_music2)
    TextView tvMusic2;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_pd)
    TextView tvPd;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_revive)
    TextView tvRevive;
    @BindView(R.id.tv_settle)
    TextView tvSettle;
    @BindView(R.id.tv_sure_second)
    @Nullable
    TextView tvSureSecond;
    @BindView(R.id.tv_sure_tips)
    @Nullable
    TextView tvSureTips;
    @BindView(R.id.tv_welfare_bottom)
    TextView tvWelfareBottom;
    @BindView(R.id.tv_welfare_top)
    TextView tvWelfareTop;
    @BindView(R.id.tv_yg_switch)
    TextView tvYgSwitch;
    @BindView(R.id.tx_video_view)
    TXCloudVideoView txVideoView;
    private List<PurchaseEntity> purchaseList;
    private InputCardAgainDialog inputCardAgainDialog;
    private InputCardDialog inputCardDialog;
    @BindView(R.id.v_anim_bg)
    View vAnimBg;
    @BindView(R.id.v_baojia_tips)
    View vBaojiaTips;
    @BindView(R.id.view_front)
    @Nullable
    View viewFront;
    private MessageDialog noticeDialog;
    private boolean isFlipCardShowing;
    private IdleRecommendDialog idleRecommendDialog;
    /**
     * Starts at 0 until a control command is set.
     */
    private int controlCmd = 0;
    //音效文件名
    private String[] effectFiles = {"dianji.mp3", "xiazhua.mp3", "readygo.mp3", "shibai.mp3", "shengli.mp3"};
    private String[] bgmFiles = {"xcbjyy.mp3"};
    public BajiResultInfo bajiResultInfo = new BajiResultInfo();
    private MutableLiveData<Boolean> playingLiveData = new MutableLiveData<>();
    /**
     * Default game length in milliseconds, which is 30s.
     */
    private long playDuration = 30000L;
    private long lastClickTime = 0L;
    private boolean isFirstLoad = true;
    private boolean isRequesting = false;
    private boolean hasQueried = false;
    /**
     * Handler message codes. handleMessage compares against the same number literals, so a new
     * value has to be changed in both places.
     */
    private final int MSG_GAME_RESULT = 1000;
    public final int MsgQuery = 1020;
    private final int MSG_END_GAME = 1040;
    private final int MSG_PING = 2000;
    private final int MSG_RESET_BAJI = 1060;
    private final int MSG_START_GAME = 1070;
    private final int MSG_SETTLE = 1080;
    private int reconnectCount = 0;
    public MessageDialog nextUserDialog = null;
    private boolean isPaused = false;
    private boolean isShowingDialog = false;
    private int startButtonRes = R.drawable.selector_ww_anniu_kaishi;
    /**
     * Created without a Looper, so it binds to the looper of the thread that builds the fragment.
     */
    private Handler keepAliveHandler = new Handler();
    public String shareType = "nobody";
    private boolean isSwitching = false;
    private RoomType roomType = RoomType.TRTC;
    private boolean isReleased = false;
    //每60s重新投递自身
    private Runnable keepAliveRunnable = new Runnable() {
        @Override
        public void run() {
            // Only re-posts itself every 60s and does no other work, so removing it from
            // keepAliveHandler is the only way to stop it.
            WaWaFragment.this.keepAliveHandler.postDelayed(this, 60000L);
        }
    };
    /**
     * Bound to the main looper, so every message here runs on the UI thread, except the ping it
     * hands to the IO pool.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        //在IO线程测网络质量，并每2s重复一次
        private void pingAndReport() {
            TRTCStatistics statistics = PingManager.INSTANCE.ping();
            WaWaFragment.this.updateNetworkStatus(statistics);
            // The repeat delay starts after the ping finishes, so the real period is 2s plus the
            // ping time. updateNetworkStatus is called on the IO thread.
            sendEmptyMessageDelayed(2000, 2000L);
        }

        @Override
        public void handleMessage(@NonNull android.os.Message message) {
            super.handleMessage(message);
            int what = message.what;
            // Dispatches on message.what. The literals match the MSG_* and MsgQuery constants:
            // 1000 result, 1020 query, 1040 end, 1060 reset baji, 1070 start, 1080 settle, 2000
            // ping.
            if (what != 1000) {
                if (what != 1020) {
                    if (what != 1040) {
                        if (what != 1060) {
                            if (what != 1070) {
                                if (what != 1080) {
                                    if (what == 2000) {
                                        // PingManager.ping runs off the main thread, since a ping
                                        // can block. Each run posts the next 2000 message itself,
                                        // so once started the loop repeats until message 2000 is
                                        // removed from the handler.
                                        AppExecutors.diskIO().execute(() -> pingAndReport());
                                    }
                                } else {
                                    // Drops any duplicate queued settle messages so several posts
                                    // result in a single showSettle call.
                                    removeMessages(1080);
                                    WaWaFragment.this.showSettle();
                                }
                            } else {
                                // Clears other pending start messages before starting; arg1 is
                                // passed through to startGame unchanged.
                                removeMessages(1070);
                                int arg1 = message.arg1;
                                WaWaFragment.this.startGame(arg1);
                            }
                        } else {
                            removeMessages(1060);
                            WaWaFragment.this.resetBaji();
                        }
                    } else {
                        // Unlike the other cases, queued end-game messages are not removed here,
                        // so each posted 1040 message calls endGame.
                        WaWaFragment.this.endGame();
                    }
                } else {
                    // The IM restart runs only when the network is up, but hasQueried is set
                    // either way, so a query attempted while offline still counts as done.
                    removeMessages(1020);
                    if (AppUtils.isNetworkAvailable(App.mContext)) {
                        ComposeManager.startIM();
                    }
                    WaWaFragment.this.hasQueried = true;
                }
            } else {
                WaWaFragment.this.reqGameResult(null);
            }
        }
    };
    /**
     * Set when the fragment is created, on the elapsedRealtime clock, which is not affected by
     * wall-clock changes.
     */
    private long enterTime = SystemClock.elapsedRealtime();
    private boolean isExitRequested = false;
    /**
     * Starts empty and not null, so comparisons can run before the first game.
     */
    private String lastGameId = "";
    private long lastGameTime = 0L;
    /**
     * LimitTimer built with 1000ms.
     */
    private LimitTimer limitTimer = new LimitTimer(1000L);
    //不在游戏中时重新开始游戏
    private Runnable restartRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips the restart while a full game is running, so a late post cannot reset a game
            // in progress.
            if (!WaWaFragment.this.mState.isWholePlaying()) {
                WaWaFragment.this.restartGame();
            }
        }
    };

    public WaWaFragment() {
    }

    /**
     * 处理巴吉订单：剩余时间不超过30s时直接弹出询问框，否则先等待
     */
    private void handleBajiOrder(int type, String bajiOrderId, long time) {
        boolean empty = TextUtils.isEmpty(bajiOrderId);
        // The raw id string is stored even when empty, so later readers see this call's value and
        // not an older one.
        bajiResultInfo.bajiOrderId = bajiOrderId;
        // Splits a comma-separated id list into an ordered set, so repeated ids collapse and the
        // first-seen order is kept. Example: "a,b,a" gives [a, b]. With an empty id, tempOrderId
        // keeps whatever value it had before.
        if (!TextUtils.isEmpty(bajiOrderId)) {
            List<String> list = Arrays.asList(bajiOrderId.split(","));
            bajiResultInfo.tempOrderId = new LinkedHashSet<>(list);
        }
        // An int used as a flag: 1 means wait, 0 means ask now. It only becomes 0 in the first
        // branch, so the dialog and the wait path never both run.
        int shouldWait = 1;
        // Only a non-empty order id with at most 30s left skips the wait and opens the query
        // dialog at once. Example: time 25 gives the dialog with 25; time 90 waits with 60.
        if (!empty && time <= 30L) {
            shouldWait = 0;
        } else {
            bajiResultInfo.shouldWait = true;
            if (!empty) {
                // Takes the 30s query window off the remaining time, so the wait ends when 30s are
                // left. An empty order id keeps the full time, which may be zero or negative.
                time -= 30L;
            }
            // Type 536 uses the small baji dialog; every other type goes to the full baji game
            // flow.
            if (type == 536) {
                showSmallBaji(time);
            } else {
                startBajiGame(time);
            }
        }
        if (shouldWait == 0) {
            showBajiQueryDialog(time);
        }
    }

    private void clearSmallBajiDialog() {
        // Drops the reference only; the dialog is not dismissed here.
        smallBajiDialog = null;
    }

    //更新正在游戏的用户信息显示
    private void updatePlayingState(boolean playing, String uid) {
        if (playing) {
            show(ivPlaying, tvName, civPlayingAvatar, tvGaming, ivGamingJiao1, ivGamingJiao2);
            shareType = "someone";
            // The tips fade only when the playing uid is the current account's; other players'
            // turns leave the alpha as it was.
            if (TextUtils.equals(uid, Account.curUid())) {
                stSummerTips.setAlpha(0.6F);
            }
        } else {
            // Resets the label when the game ends so the next show starts from the default text.
            tvGaming.setText("游戏中");
            // clPd is hidden here but not shown again in the playing branch; other code controls
            // when it becomes visible.
            hide(ivPlaying, tvName, civPlayingAvatar, clPd, tvGaming, ivGamingJiao1, ivGamingJiao2);
            // shareType switches between "someone" and "nobody" to follow the playing state.
            shareType = "nobody";
            stSummerTips.setAlpha(1.0F);
        }
    }
}
