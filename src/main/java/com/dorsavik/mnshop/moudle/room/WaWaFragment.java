/*
 * Runs a claw-machine room screen. It plays the machine's video, either through TencentLiveManager
 * for TRTC rooms or by playing a stream id on a V2TXLivePlayer. It moves the shared GameState
 * (mState, taken from MyContext.gameState in onCreate) between statuses such as IDLE, WATCH,
 * START, PLAY, CATCHING, RESULT, BAJI and BAJIRESULT. Start, move, catch and scrapeEnd commands go
 * to the machine as IM messages addressed userId@mk to machineId@doll. initData wires the views
 * and then showEnterRoom applies the room entry data, branching on the user's status code. Later
 * changes arrive as EventBus onEventMainThread callbacks and Retrofit callbacks, while the
 * main-looper handler carries delayed steps such as result polling, the confirm-catch dialog, the
 * idle dialog and the ping loop. Each game is keyed by a flow stored in mState, and results,
 * commands and appeals are matched on it.
 */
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
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import com.bumptech.glide.Glide;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.ToastUtil;
import com.dorsavik.mnshop.base.BaseActivity;
import com.dorsavik.mnshop.base.CompatDialogK;
import com.dorsavik.mnshop.bean.WaWaListInfo;
import com.dorsavik.mnshop.moudle.guaka.SureCatchBaojiaDialog;
import com.dorsavik.mnshop.moudle.guaka.SureCatchDialog;
import com.dorsavik.mnshop.moudle.main.DollService;
import com.dorsavik.mnshop.moudle.tencent.TencentLiveManager;
import com.dorsavik.mnshop.util.MyContext;
import com.dorsavik.mnshop.util.TransitionTime;
import com.tencent.mmkv.MMKV;
import org.json.JSONObject;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import com.dorsavik.mnshop.adpter.LinearDivider;
import com.dorsavik.mnshop.bean.FlipCardJCInfo;
import com.dorsavik.mnshop.bean.GameResultIq;
import com.dorsavik.mnshop.bean.HoldMachine;
import com.dorsavik.mnshop.bean.LotteryResultInfo;
import com.dorsavik.mnshop.bean.other.AdLiteral;
import com.dorsavik.mnshop.bean.other.AdServiceInfo;
import com.dorsavik.mnshop.moudle.guaka.ReportDialog;
import com.dorsavik.mnshop.moudle.repository.AppDatabase;
import com.dorsavik.mnshop.moudle.repository.PlayGuide;
import com.dorsavik.mnshop.util.MyConstants;
import com.dorsavik.mnshop.util.MyLinearLayoutManager;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.talrera.compose.im.IMClient;
import com.dorsavik.mnshop.bean.ControlIq;
import com.dorsavik.mnshop.bean.Data;
import com.dorsavik.mnshop.bean.GameStartQuery;
import com.dorsavik.mnshop.bean.GameStartSendIq;
import com.dorsavik.mnshop.bean.ReserveBaseInfo;
import com.dorsavik.mnshop.util.SensitiveWordsUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import android.graphics.Rect;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.dorsavik.mnshop.moudle.main.GlobalNoticeFragment;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.AssetFileDescriptor;
import android.graphics.PointF;
import android.media.AudioManager;
import com.dorsavik.mnshop.bean.ResultInfo;
import com.dorsavik.mnshop.util.ImageUtil;
import com.dorsavik.mnshop.view.BizierEvaluator;
import android.view.inputmethod.InputMethodManager;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.im.IMUtils;
import com.dorsavik.mnshop.moudle.fanshang.FanShangDialog;
import com.dorsavik.mnshop.moudle.guaka.GuakaShangDialog;
import com.dorsavik.mnshop.moudle.luckBag.LuckBagDialog;
import de.greenrobot.event.EventBus;
import android.text.Layout;
import com.talrera.compose.util.LUtils;
import com.dorsavik.mnshop.bean.GiveUpKeepEntity;
import kotlin.Unit;
import androidx.fragment.app.DialogFragment;
import butterknife.OnClick;
import com.dorsavik.mnshop.bean.NewAppealInfo;
import com.dorsavik.mnshop.service.LogService;
import retrofit2.Retrofit;
import android.graphics.Bitmap;
import com.dorsavik.mnshop.base.AppConfig;
import com.dorsavik.mnshop.bean.GameStatusIq;
import com.dorsavik.mnshop.bean.HoldMachineContent;
import com.dorsavik.mnshop.bean.LitterData;
import com.dorsavik.mnshop.bean.MiniPaySuccess;
import com.dorsavik.mnshop.bean.OnePutWawa;
import com.dorsavik.mnshop.bean.RefreshRoomInfoIq;
import com.dorsavik.mnshop.bean.WebShareParam;
import com.dorsavik.mnshop.util.ALMd5;
import com.dorsavik.mnshop.util.EventTypes;
import android.view.ViewPropertyAnimator;
import androidx.fragment.app.Fragment;
import com.dorsavik.mnshop.bean.GameStartError;
import com.dorsavik.mnshop.bean.MachineErrorIq;
import com.dorsavik.mnshop.bean.NextDollChangeIq;
import com.dorsavik.mnshop.bean.Query;
import com.dorsavik.mnshop.bean.RoomReserveIq;
import com.dorsavik.mnshop.bean.StartNoticeIq;
import com.dorsavik.mnshop.bean.agroa.MuteChangeIq;

/**
 * 娃娃机游戏界面
 * 房间页面
 * Room screen fragment that plays the live stream and the music, routes each game result to the
 * dialog for the room's catch type, and runs the reward reveal animation.
 * 游戏流程,初始化界面,调用相关api
 * 抓娃娃TRTC直播间
 */
public class WaWaFragment extends BaseFragment implements ITwoBtnClickListener, MyTRTCListener {

    //游戏倒计时，结束时自动结束抓取
    public class PlayTimer extends CountDownTimer {
        /**
         * Ticks once a second. The game-start handler passes the play time plus 200 ms, so a 30000
         * ms game builds a 30200 ms timer. Its first tick, which fires at start, reads 30200 /
         * 1000 = 30 and shows 30s rather than 29s.
         */
        public PlayTimer(long millis) {
            super(millis, 1000L);
        }

        @Override
        public void onFinish() {
            // When time runs out the claw is dropped as an automatic catch, which makes
            // logGameCommand prefix the logged command as automatic.
            WaWaFragment.this.finishCatch(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors, so 29950 ms remaining shows 29s.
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
            // Only the avatar is bound here. loadAudienceList trims the list to at most three
            // users before handing it over.
            holder.setImageUrlQuick(R.id.cv_avatar, user.avatar);
        }
    }

    /**
     * Selects the video path. TRTC joins a room through TencentLiveManager, which renders the
     * anchor's video into txVideoView. Self starts a stream id on livePlayer, and switchPlayStream
     * only acts in this mode. initData picks TRTC only when the room's videoType is 5.
     */
    private enum RoomType {
        TRTC,
        Self
    }

    /**
     * Cleared when a game status, a game start or a new game reset arrives.
     */
    boolean isCatching;
    private boolean isFirstEnter;
    private MessageDialog messageDialog;
    private NoviceHoldMachine noviceHoldMachine;
    private ShowBoxBuyDialog showBoxBuyDialog;
    /**
     * Filled by requestQuickPayInfo with the quick top-up options. showNotEnoughCoinDialog offers
     * FastChargeDialog only when this holder's amountPrice list is non-empty.
     */
    private QuickPayInfo.QuickInnerInfo quickPayInfo;
    private SmallBajiDialog smallBajiDialog;
    private BajiSuccessDialog bajiSuccessDialog;
    private LuckBagSuccessDialog luckBagSuccessDialog;
    private AudienceAdapter audienceAdapter;
    private PlayTypeEntity playType;
    /**
     * Target point for the reveal animation's flight: x from the doll icon's window position, y
     * from the viewer count label. Measured on the first run and reused afterwards.
     */
    private int[] dollLocation;
    private int[] animStartLocation;
    /**
     * The pulse animation on the catch button, kept so that toggleClawAnimation(false) and
     * onDestroy can cancel it.
     */
    private AnimatorSet animatorSet;
    private NewUserQuickDialog newUserQuickDialog;
    boolean hasPlayed;
    /**
     * Number of delayed result re-queries made by scheduleRefresh, which stops after 20. The
     * game-start "result" branch sets it back to 0 so each game gets its own budget.
     */
    int retryCount;
    private V2TXLivePlayer livePlayer;
    private boolean isPlayerStarted;
    private GiftListDialog giftListDialog;
    private MediaPlayer bgmPlayer;
    private String streamUrl;
    private MediaPlayer effectPlayer;
    private FanShangCardFragment fanShangCardFragment;
    /**
     * Flow of the current or most recent game. Game logs, baji record uploads, input-card dialogs
     * and share links read it. It survives deleteGameInfo, which only clears mState's flow key.
     */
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
    /**
     * Sound setting cycled by the music buttons and stored per user. playBg plays effects for 0
     * and 1, and handleMusic plays background music only for 0. So 0 plays music and effects, 1
     * plays effects only and 2 plays nothing.
     */
    private int bgmState;
    @BindView(R.id.edit_message)
    @Nullable
    EditText editMessage;
    public FlipCardResultV2Dialog flipCardResultDialog;
    private int catchCount;
    /**
     * Decision countdown started by startCountdown. While it is set, showComplianceDialog skips
     * its check and starts the game directly.
     */
    public CountDownTimer guaCardTimer;
    private AdServiceInnerInfo adServiceInfo;
    private WaWaLiveRoomActivity liveRoomActivity;
    /**
     * Guards against double handling of HoldMachineContent. Its handler flips this flag on each
     * delivery and acts only when it was false. startGame and handleComeAgain reset it.
     */
    public boolean hasReciveBajiIq;
    private MessageDialog confirmDialog;
    private SoftInputHelper softInputHelper;
    /**
     * Room entry data set by newInstance and replaced by requestEnterRoom. initData and most
     * handlers read info.roomInfo at once, so it must be set before the fragment is attached.
     */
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
    /**
     * Chooses SureCatchBaojiaDialog over SureCatchDialog in showSureCatchDialog. Set from
     * tradingCatch at game start, or from lastResult when re-entering mid-catch.
     */
    private boolean isBaojiMode;
    private AppealDialog appealDialog;
    private BajiQueryDialog bajiQueryDialog;
    private QueuePeopleDialog queuePeopleDialog;
    private FastChargeDialog fastChargeDialog;
    @BindView(R.id.ll_settle)
    LinearLayout llSettle;
    /**
     * The app-wide MyContext.gameState, so a status written here is visible to other screens
     * sharing it.
     */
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
    /**
     * Alias of info.roomInfo set by showEnterRoom. Handlers write server updates into it, such as
     * call time and put-doll fields, and refreshSettleView later reads them.
     */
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
    private int controlCmd = 0;
    //音效文件名
    private String[] effectFiles = {"dianji.mp3", "xiazhua.mp3", "readygo.mp3", "shibai.mp3", "shengli.mp3"};
    private String[] bgmFiles = {"xcbjyy.mp3"};
    public BajiResultInfo bajiResultInfo = new BajiResultInfo();
    private MutableLiveData<Boolean> playingLiveData = new MutableLiveData<>();
    private long playDuration = 30000L;
    private long lastClickTime = 0L;
    private boolean isFirstLoad = true;
    private boolean isRequesting = false;
    private boolean hasQueried = false;
    /**
     * Handler message codes. pingAndReport posts the literal 2000, so MSG_PING must keep that
     * value.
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
     * Separate handler for the keep-alive chain, cleared in onDestroy independently of the game
     * handler.
     */
    private Handler keepAliveHandler = new Handler();
    public String shareType = "nobody";
    private boolean isSwitching = false;
    private RoomType roomType = RoomType.TRTC;
    /**
     * Volatile because pingAndReport reads it on the diskIO thread. onDestroy sets it so the ping
     * loop stops rescheduling itself.
     */
    private volatile boolean isReleased = false;
    //每60s重新投递自身
    private Runnable keepAliveRunnable = new Runnable() {
        @Override
        public void run() {
            // The chain is first posted from initOthers and ends when onDestroy or
            // cleanupOnDestroy remove its callbacks.
            WaWaFragment.this.keepAliveHandler.postDelayed(this, 60000L);
        }
    };
    /**
     * Main-looper handler for the delayed game steps. onDestroy drops every pending message with
     * removeCallbacksAndMessages(null).
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        //在IO线程测网络质量，并每2s重复一次
        private void pingAndReport() {
            // Runs on the diskIO executor, so the blocking ping and the logging stay off the main
            // thread. The repost goes back to this main-looper handler, so there is one ping
            // roughly every 2 s plus the ping's own duration.
            TRTCStatistics statistics = PingManager.INSTANCE.ping();
            WaWaFragment.this.logNetworkQuality(statistics);
            if (!WaWaFragment.this.isReleased) {
                sendEmptyMessageDelayed(2000, 2000L);
            }
        }

        @Override
        public void handleMessage(@NonNull android.os.Message message) {
            super.handleMessage(message);
            int what = message.what;
            // Dispatches on message.what.
            if (what != MSG_GAME_RESULT) {
                if (what != MsgQuery) {
                    if (what != MSG_END_GAME) {
                        if (what != MSG_RESET_BAJI) {
                            if (what != MSG_START_GAME) {
                                if (what != MSG_SETTLE) {
                                    if (what == MSG_PING) {
                                        // Hands the ping to a background thread, and pingAndReport
                                        // posts the next MSG_PING itself, so one chain keeps
                                        // running until release.
                                        AppExecutors.diskIO().execute(() -> pingAndReport());
                                    }
                                } else {
                                    // MSG_SETTLE fires three minutes after startIdleTimer.
                                    // Removing any duplicate keeps a second idle dialog from
                                    // queueing behind this one.
                                    removeMessages(MSG_SETTLE);
                                    WaWaFragment.this.showIdleRecommend();
                                }
                            } else {
                                // arg1 carries the wait value from the scrapeEnd ControlIq handler
                                // (10, or a stored scrapeDelay) and becomes startGame's waitTime.
                                removeMessages(MSG_START_GAME);
                                int arg1 = message.arg1;
                                WaWaFragment.this.startGame(arg1);
                            }
                        } else {
                            // Posted 10 s after a catch, or on re-entry mid-catch, in rooms with
                            // both roomType and lightEyeType non-zero. It asks the player to
                            // confirm the catch instead of polling for a result.
                            removeMessages(MSG_RESET_BAJI);
                            WaWaFragment.this.showSureCatchDialog();
                        }
                    } else {
                        // Posted once, 60 s after initOthers, and removed when a game starts. If
                        // the user is still not playing, checkOverOneDialog may offer a top-up.
                        WaWaFragment.this.checkOverOneDialog();
                    }
                } else {
                    // A Query or GameStartSendIq event removes this message, so the IM restart
                    // runs only if neither arrived first.
                    removeMessages(MsgQuery);
                    if (AppUtils.isNetworkAvailable(App.mContext)) {
                        ComposeManager.startIM();
                    }
                    WaWaFragment.this.hasQueried = true;
                }
            } else {
                // Polls the server for the current flow's result. It is used 10 s after a catch, 3
                // s after the baojia confirm, and for each scheduleRefresh retry.
                WaWaFragment.this.reqGameResult(null);
            }
        }
    };
    /**
     * Taken when the fragment object is built. onDestroy reports the difference in whole seconds
     * as the stay duration.
     */
    private long enterTime = SystemClock.elapsedRealtime();
    private boolean isExitRequested = false;
    private String lastGameId = "";
    private long lastGameTime = 0L;
    /**
     * Throttles start taps. onStartGameClick acts only when limitSpot allows, at most about once
     * per 1000 ms.
     */
    private LimitTimer limitTimer = new LimitTimer(1000L);
    //不在游戏中时重新开始游戏
    private Runnable restartRunnable = new Runnable() {
        @Override
        public void run() {
            // Run by App.restartGameRunner after the delay given to dealGameReadyDialog. It
            // resends StartNew when mState does not yet report isWholePlaying, which covers a
            // first start message that got no answer.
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
        // Three outcomes. An order id with 30 s or less left opens the query dialog at once. An
        // order id with more time opens the purchase flow for time minus 30 s, for example 90 s
        // opens it with 60 s. No order id opens it for the full time. In the last two cases
        // shouldWait is set, so the next showBajiQueryDialog call (such as from onResume) only
        // clears it.
        boolean empty = TextUtils.isEmpty(bajiOrderId);
        bajiResultInfo.bajiOrderId = bajiOrderId;
        if (!TextUtils.isEmpty(bajiOrderId)) {
            // Order ids arrive comma-separated. The LinkedHashSet drops duplicates but keeps their
            // order, and showBajiQueryDialog joins them back with commas.
            List<String> list = Arrays.asList(bajiOrderId.split(","));
            bajiResultInfo.tempOrderId = new LinkedHashSet<>(list);
        }
        int shouldWait = 1;
        if (!empty && time <= 30L) {
            shouldWait = 0;
        } else {
            bajiResultInfo.shouldWait = true;
            if (!empty) {
                time -= 30L;
            }
            // holdMachineType 536 goes to the SmallBajiDialog flow; any other type goes to the
            // ShowBoxBuyDialog flow through startBajiGame.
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
        smallBajiDialog = null;
    }

    //更新正在游戏的用户信息显示
    private void setSomeonePlaying(boolean playing, String uid) {
        // Dimming the tips to 0.6 alpha marks the current user as the player. The idle branch also
        // resets tvGaming's text, which updateBaojiProgress may have changed to include a count,
        // and restores full alpha.
        if (playing) {
            show(ivPlaying, tvName, civPlayingAvatar, tvGaming, ivGamingJiao1, ivGamingJiao2);
            shareType = "someone";
            if (TextUtils.equals(uid, Account.curUid())) {
                stSummerTips.setAlpha(0.6F);
            }
        } else {
            tvGaming.setText("游戏中");
            hide(ivPlaying, tvName, civPlayingAvatar, clPd, tvGaming, ivGamingJiao1, ivGamingJiao2);
            shareType = "nobody";
            stSummerTips.setAlpha(1.0F);
        }
    }
    private boolean isAutoRefresh = true;
    private int roundCount;
    private boolean channelJoined;
    private MutableLiveData<Boolean> bajiShowing = new MutableLiveData<>();

    private ExposedDialogFragment catchDialog;

    private MessageDialog finishDialog;
    private MessageDialog countdownDialog;

    private void toggleClawAnimation(boolean start) {
        // Each start builds a new endless pulse: scale 1, 1.1, 1, 0.9 and back to 1 over 800 ms on
        // both axes.
        if (start) {
            animatorSet = new AnimatorSet();
            final ValueAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(clCatchDoll, View.SCALE_X, 1, 1.1f, 1, 0.9f, 1);
            final ValueAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(clCatchDoll, View.SCALE_Y, 1, 1.1f, 1, 0.9f, 1);
            objectAnimatorScaleX.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimatorScaleY.setRepeatCount(ValueAnimator.INFINITE);
            animatorSet.playTogether(objectAnimatorScaleX, objectAnimatorScaleY);
            animatorSet.setDuration(800);
            animatorSet.start();
        } else {
            // Scale is reset to 1 after cancel because cancel leaves the view at whatever scale
            // the animation had reached.
            if (animatorSet != null) {
                animatorSet.cancel();
                clCatchDoll.setScaleX(1);
                clCatchDoll.setScaleY(1);
            }
        }
    }

    private void jumpToWallet(View view) {
        AppUtils.jumpUrl(getContext(), "app://myWallet");
    }

    private void updateAddressNotice(boolean show) {
        // The Boolean tag on clAddress remembers the close button. An unset tag means first show,
        // which sets it to true. A true tag shows the notice again. A false tag, set by
        // iv_address_close, keeps it hidden even when a caller asks to show it.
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
        // The loading spinner opened here is dismissed in requestReservation's callback whatever
        // the outcome.
        requestReservation();
        LogUtil.dx(String.format("点击预约按钮"));
    }

    private void handleReserveResult(String messageTitle, String messageDesc) {
        // The machine is released first. With both strings present, they go to
        // showMachineErrorDialog, which uses them as the new room and doll ids (the error-1304
        // start path passes changeRoomId and changeDollId). If either is empty, the offline dialog
        // ends the page.
        giveUpForNull();
        if (TextUtils.isEmpty(messageTitle) || TextUtils.isEmpty(messageDesc)) {
            showOfflineDialog();
        } else {
            showMachineErrorDialog(messageTitle, messageDesc);
        }
    }

    private void updateLockProgress() {
        // The lock shows only while a target is set, not yet reached, and isPutDoll is not 1. For
        // example, putCurrentNum 3 with putTargetNum 5 shows the lock with both numbers.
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
        // The confirm button calls reserveDoll, which reserves or cancels depending on
        // isWaitingStart. finishDialog is cleared on dismiss so that GameStatusIq and
        // showChangeDollDialog only close a dialog that is still open.
        finishDialog = MessageDialog.newClean()
                .setTitle("预约新的娃娃会取消之前的预约哦~")
                .setButton("放弃预约", "确定预约")
                .setOnClickListener(v -> {
                    reserveDoll();
                });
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

    private void releaseMediaPlayers() {
        // Both players are released and nulled, so playSong and playBg build fresh ones if they
        // are called later.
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

    private void showSmallBaji(long time) {
        // Lazy fetch. With nothing cached, it requests the data and calls itself again from the
        // callback. A failed or empty response stores an empty NoviceHoldMachine so the retry does
        // not fetch again and, lacking product id or image, falls through to startBajiGame.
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
            // A non-null smallBajiDialog means one is already up. Its close listener nulls the
            // field so the next call can open a new one.
            if (smallBajiDialog == null) {
                noviceHoldMachine.isEndTime = false;
                //刷新一下自动八机记录
                MyContext.bajiRecord.clear();
                MyContext.bajiRecord.add(1);
                // Status BAJI is what lets a later HoldMachineContent event show the result, since
                // that handler checks isAtLeast(BAJI).
                mState.setStatus(GameState.GameStatus.BAJI);
                noviceHoldMachine.setMachineId(info.roomInfo.machineId);
                smallBajiDialog = SmallBajiDialog.newInstance(noviceHoldMachine);
                smallBajiDialog.setTime(time);
                smallBajiDialog.setOrderSuccess(!TextUtils.isEmpty(bajiResultInfo.bajiOrderId));
                smallBajiDialog.setDoCloseListener(() -> {
                    clearSmallBajiDialog();
                });
                smallBajiDialog.showAllowingLoss(getChildFragmentManager(), null);
                // The first true on bajiShowing reaches onFirstQueryResult, which opens the query
                // dialog once and then removes the observer.
                bajiShowing.setValue(true);
            }
        }
    }

    private void resetCallLeftTime() {
        // Called by the settle clock when its countdown finishes, so the clock area redraws
        // without a running countdown.
        room.callLeftTime = 0;
        refreshSettleView();
    }

    private void updateAnnounce() {
        // post defers the check until the notice has been laid out, so updateAnnounceLayout reads
        // a real line count.
        if (!TextUtils.isEmpty(room.userAddrNotice)) {
            tvAnnounce.setText(room.userAddrNotice);
            tvAnnounce.post(this::updateAnnounceLayout);
        } else {
            updateAddressNotice(false);
        }
    }

    private void refreshSettleView() {
        // Outside a game, the put-doll button shows only when isPutDoll is 2. During a game it
        // shows whenever isPutDoll is positive, and is labelled as the welfare option when
        // isPutDoll is 3 and showFwIcon is 0. A positive callLeftTime starts the clock if it is
        // not already counting. Padding is s2 while the lock text shows, otherwise s5.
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
        int padding = App.mContext.getResources().getDimensionPixelSize(R.dimen.s2);
        if (tvLock.getVisibility() != View.VISIBLE) {
            padding = App.mContext.getResources().getDimensionPixelSize(R.dimen.s5);
        }
        llSettle.setPadding(padding, padding, padding, padding);
    }

    private void checkOverOneDialog() {
        // When the user is not at least PLAY and the balance is below one play's price, for
        // example amount 5 against price 10, a quick top-up is offered. The MMKV key joins user id
        // and the time from TransitionTime.formartTime. showNewUserQuickPay writes false under
        // that key after showing, so the offer appears at most once per key. Both amount and price
        // are parsed as integers.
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
        // The baojia variant also receives cacheLogFlow. The click listener nulls catchDialog so a
        // later MSG_RESET_BAJI can open a fresh one.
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

    private void showSettleDollDialog() {
        // Request type by state: not whole-playing gives 2; isPutDoll 3 gives 5 (with the welfare
        // title when showFwIcon is 0); isPutDoll 2 gives 1; anything else gives 3. settleDoll uses
        // this type to decide how to update the clock.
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
        // Once mState is at least CATCHING there is no confirmation dialog and the request goes
        // out directly. The "PUT" tag lets the result handler find and close the dialog.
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
        // channelJoined guards against leaving twice. It is set by onEnterRoom from the SDK's join
        // result.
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
        // addDataOnly does not refresh the list, so callers run notifyDataSetChanged afterwards,
        // as showEnterRoom does.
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
        // Stored in MyContext.gameState.liveInfo after a reservation succeeds. GameStatusIq clears
        // it only when its roomId matches this room.
        final WaWaListInfo waWaListInfo = new WaWaListInfo();
        waWaListInfo.dollId = info.roomInfo.dollId;
        waWaListInfo.roomId = info.roomInfo.roomId;
        waWaListInfo.machineId = info.roomInfo.machineId;
        waWaListInfo.setStatus(2);
        return waWaListInfo;
    }

    //检测是否可以聊天
    private void checkSpeakCondition() {
        // acceptNullData lets a success without a body count. Only a positive code opens the chat
        // input.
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
        // Shows the decision countdown. The tips are re-anchored to the right of the seconds
        // count, whereas startWaitingForGuy anchors them to the running GIF. The catch button is
        // re-enabled and the status set to IDLE, so tapping it restarts through
        // showComplianceDialog.
        hide(ivRun);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvSureTips.getLayoutParams();
        params.leftToRight = tvSureSecond.getId();
        tvSureTips.setLayoutParams(params);

        rlCatchDoll.setEnabled(true);
        tvSureSecond.setText(time + "");
        tvSureTips.setText("秒后不点击继续抓，将会下机");
        prepareGameKeyboard();
        show(ivEndGame);
        mState.setStatus(GameState.GameStatus.IDLE);
        // Any earlier countdown is cancelled first, so two countdowns cannot both reach onFinish
        // and give up twice.
        cancelGuaCardTimer();
        ensureJiantouSelected();
        // For example, time 15 shows 15 at start and counts down once a second. On finish, any
        // open end-game dialog is closed before the machine is released.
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
        // RTT bands: 0 to 100 ms logs green, 101 to 300 logs yellow, anything else, including
        // negative values, logs red. For example, 250 ms logs yellow.
        int rtt = statistics.getRtt();
        String level;
        if (rtt >= 0 && rtt <= 100) {
            level = "绿色";
        } else if (rtt > 100 && rtt <= 300) {
            level = "黄色";
        } else {
            level = "红色";
        }
        LogUtil.dx(String.format("当前网络为%s，网络延迟为%dms，网络质量为%s", statistics.getNetType(), rtt, level));
    }

    private void onComplianceDialogClick(Object data, CompatDialogK.ChooseCode cancel) {
        // Only OK starts the game. The seconds timestamp saved here is what showComplianceDialog
        // compares against complianceInfo.frequency on the next tap.
        if (cancel == CompatDialogK.ChooseCode.OK) {
            onStartGameClick();
            // 记录游戏开始时间
            MMKV.defaultMMKV().encode(App.myAccount.data.userId + "liveRoom" + info.roomInfo.catchType, System.currentTimeMillis() / 1000 + "");
        }
    }

    private void showComplianceDialog() {
        // A running decision countdown means the user is continuing a turn, so the compliance
        // check is skipped.
        if (guaCardTimer != null) {
            onStartGameClick();
            return;
        }
        // The key joins user id, "liveRoom" and catchType, so each room kind keeps its own
        // last-start timestamp.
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
                // The first-time flag defaults to true when never stored, which selects
                // LiveRoomPromptDialog. Otherwise the tips dialog shows the configured image.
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
            // Any exception in the check falls back to starting the game rather than blocking the
            // tap.
            onStartGameClick();
        }
    }

    /**
     * 是否需要等待中奖信息
     */
    private void startWaitingForGuy(boolean needGuy) {
        // Disables the catch button and shows the running GIF while the result is pending.
        rlCatchDoll.setEnabled(false);
        tvSureSecond.setText("");
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvSureTips.getLayoutParams();
        params.leftToRight = ivRun.getId();
        tvSureTips.setLayoutParams(params);
        Glide.with(this).asGif().load(R.drawable.run).into(ivRun);
        show(ivRun);
        prepareGameKeyboard();
        rlCatchDoll.setImageResource(R.drawable.xc_zbj_button_ddqr);
        tvSureTips.setText("小哥正火速前来，请稍等…");
        // With needGuy, the staff request must succeed before the result is queried. Without it,
        // the result is queried at once.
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

    private boolean guaranteedMode;
    private MediaPlayer mediaPlayer;
    private boolean statusFlag;

    private int pendingCount = 0;

    private void showGameResult(boolean isWin, GameResultIq iq) {
        // Dialog type for a win: a mixed-pick room (isMix 1, roomAutoSelect 0) gives 3. Otherwise
        // roomFirstCaught "1" gives 2, else tradingCatch of 1 or more gives 1, else 0.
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

            // An existing successDialog is reused, so its type stays the one from its first
            // creation. Only the name, image and times are refreshed.
            if (successDialog == null && fragmentActivity != null) {
                successDialog = SuccessDialog.newInstance(type, this);
            }
            successDialog.setDollName(iq.hit.dollname);
            successDialog.setTradingCatch(iq.guaranteeCatch.tradingCatch);

            successDialog.setDollImage(room.icon);
            successDialog.setCatchType(iq.hit.catchType);
            successDialog.setLeftTime(iq.hit.leftTime);
            successDialog.setShareAwardNumber(iq.shareAwardNumber);
            successDialog.showAllowingLossFixed(successDialog, getChildFragmentManager(), "success");

            playBg(4);
        } else {
            // With the machine-down tip visible, every loss shows the fail dialog. Otherwise
            // resultCode 546 opens the small baji flow with 60 s, 536 opens the baji begin dialog,
            // and anything else shows the fail dialog.
            boolean isDown;
            int resultCode;
            isDown = tvMachineDownTip.getVisibility() == View.VISIBLE;
            if (isDown) {
                showFailDialog(iq);
            } else {
                resultCode=iq.hit.resultCode;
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

    /**
     * 空闲检测：非游戏状态下启动3分钟倒计时
     */
    private void startIdleTimer() {
        // Only TRTC rooms not yet at PLAY are timed. An MSG_SETTLE already queued is kept, so
        // repeated calls do not push the three minutes back.
        if (roomType == RoomType.TRTC && !mState.isAtLeast(GameState.GameStatus.PLAY)) {
            if (handler.hasMessages(MSG_SETTLE)) {
                return;
            }
            LogUtil.dx("空闲检测：启动3分钟倒计时，当前状态=" + mState.status);
            handler.sendEmptyMessageDelayed(MSG_SETTLE, 3 * 60_000L);

        }
    }

    private boolean isFlowWrong() {
        // True when the entry data carries an older flow than the one cached here, for example
        // server 120 and cache 125. showEnterRoom then skips the status handling. Empty, zero,
        // negative or unparsable values count as not wrong.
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
        // Unknown actions leave desc empty and log nothing.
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
        // The clock counts from callLeftTime within a range of callLimitTime, and calls
        // resetCallLeftTime when done.
        settleClock.setMax(room.callLimitTime);
        settleClock.setLeftSecs(room.callLeftTime);
        settleClock.setTimeFinishListener(WaWaFragment.this::resetCallLeftTime);
        settleClock.start();
    }

    private void clearSureTips() {
        // Only tvSureTips is null-checked. tvSureSecond is bound from the same layout and is
        // assumed present with it.
        if (tvSureTips == null) return;
        tvSureSecond.setText("");
        tvSureTips.setText("");
        hide(ivRun, ivEndGame);
    }

    private void requestCatchFailAd() {
        // Only the first popUpList entry is shown. handleComeAgain calls this once after
        // onClickLeftBtn received which == -1.
        App.retrofit.create(DollService.class).reqAdService2(AdLiteral.app, AdLiteral.Position.Room.ordinal(), AdLiteral.Scene.CatchFail.ordinal(), room.roomId, room.dollId).enqueue(new Tcallback<BaseEntity<AdServiceInfo>>() {
            @Override
            public void onCallback(BaseEntity<AdServiceInfo> response, int rcode) {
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
        // An empty name leaves the toggle state unchanged.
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

        // guaranteedMode rooms (roomType 1 with a video type) use full chat rows with a coloured
        // nickname and long-press reporting. Other rooms use avatar rows coloured by message kind.
        if (guaranteedMode) {
            chatAdapter = new RecyclerAdapter<Message>(fragmentActivity, R.layout.item_room_msg) {
                @Override
                protected void convert(BaseViewHolder holder, Message item) {
                    // The converted body is written back into the item, so the stored Message
                    // keeps the converted text.
                    item.body = AppUtils.toDBC(item.body);

                    ShapeText tvMsg = holder.getView(R.id.tv_msg);
                    String content = AppUtils.handUserNick(item.from, item.nick) + "：" + item.body;

                    tvMsg.setTextColor(App.mContext.getResources().getColor(R.color.white));

                    if (TextUtils.equals(item.newstype, "text") || TextUtils.equals(item.newstype, "oneHit") || TextUtils.equals(item.newstype, "pumpHit") || TextUtils.equals(item.newstype, "commonHit")) {
                        // The coloured span covers the nickname plus the one-character separator.
                        // For example, nick "Ann" colours the first four characters.
                        int len = AppUtils.handUserNick(item.from, item.nick).length() + 1;
                        SpannableString ss = new SpannableString(content);
                        ss.setSpan(new ForegroundColorSpan(-4504), 0, len, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        tvMsg.setText(ss);
                    } else {
                        String s = item.body;
                        tvMsg.setTextColor(-11010057);
                        tvMsg.setText(s);
                    }

                    // Line count is known only after layout, so the radius is set in a post: s15
                    // for one line, s8 otherwise.
                    tvMsg.post(() -> {
                        int lineCount = tvMsg.getLineCount();
                        tvMsg.setRadius(App.mContext.getResources().getDimension(lineCount == 1 ? R.dimen.s15 : R.dimen.s8));
                    });

                    holder.setOnItemLongClickListener(v -> {
                        // Reporting is offered only while not playing, never for the user's own or
                        // system messages, and only for text messages. Returning false leaves the
                        // long press unconsumed.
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
            // Video rooms cap the chat height at s98 and anchor it above the address notice.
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
                    holder.setTextColor(R.id.tv_msg, TextUtils.equals(item.newstype, "oneHit") ? -4312 : (TextUtils.equals(item.newstype, "commonHit") ? -32538 : -44719));
                }
            };
        }

        rvChat.setLayoutManager(new MyLinearLayoutManager(fragmentActivity));
        rvChat.setAdapter(chatAdapter);
        // guaranteedMode rows get s2 spacing; other rows get s6.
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
                            // A non-positive code leaves the count and avatars unchanged.
                            if (rcode <= 0) return;

                            AudienceBaseInfo data = response.data;
                            int total = data.audience;

                            // 更新人数显示
                            stPeopleNum.setText(String.format("%d人", total));

                            // 只显示前3个观众
                            List<AudienceBaseInfo.AudienceUser> audienceList = data.list;
                            // Lists of three or fewer are used whole, and longer ones are cut to
                            // their first three. For example, five viewers show the first three
                            // avatars with "5人".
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
            // With the post-increment, retries go out while retryCount is 0 through 19, so at most
            // about a minute of 3 s polls. After that, polling stays stopped until a game start
            // resets the count.
            if (retryCount++ < 20) {
                handler.sendEmptyMessageDelayed(MSG_GAME_RESULT, 3000);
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

        // The list is handed to ShowBoxBuyDialog. showEnterRoom requests it only while it is still
        // null.
        App.retrofit.create(DollService.class).reqHoldMachineItem().enqueue(new Tcallback<BaseEntity<HoldMachine>>() {
            @Override
            public void onCallback(BaseEntity<HoldMachine> response, int rcode) {
                if (rcode > 0) {
                    purchaseList = response.data.list;
                }
            }
        });
    }

    private void initLivePlayer() {
        // During a game, a player error switches back to the audience stream sid1.
        livePlayer = new V2TXLivePlayerImpl(fragmentActivity);
        livePlayer.setObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                super.onError(player, code, msg, extraInfo);
                if (mState.isPlaying()) {
                    switchPlayStream(false);
                }
            }

        });
        // Reconnection attempts are capped at 100.
        livePlayer.setProperty("maxNumberOfReconnection", 100);
        //此参数用于设置收到第一个视频帧时是否清除上一次的画面
        livePlayer.setProperty("clearLastImage", false);
        livePlayer.setRenderView(txVideoView);

        // Only Self rooms start playback here. It prefers gameSid while the entry info reports a
        // game in progress and falls back to sid1 when gameSid is empty.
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

            if (livePlayer.isPlaying() == 1) {
                livePlayer.stopPlay();
            }
            livePlayer.startLivePlay(sid);
        }
    }

    /**
     * 新人闪充框
     */
    private void showNewUserQuickPay(String id) {

        // The flow checks are repeated inside the callback because a game may have started while
        // the request was in flight.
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

                        // Once a game has reached PLAY, the offer is dropped.
                        if (mState.isAtLeast(GameState.GameStatus.PLAY)) {
                            return;
                        }
                        // Only one of the fast charge, small baji and new-user dialogs shows at a
                        // time. The dismiss listener nulls the field so the offer can appear again
                        // later.
                        if (fastChargeDialog == null && smallBajiDialog == null && newUserQuickDialog == null) {
                            newUserQuickDialog = NewUserQuickDialog.newInstance(fastRechargeList);
                            newUserQuickDialog.setOnDismissListening(this::onDismiss);
                            newUserQuickDialog.showAllowingLoss(getChildFragmentManager(), null);
                            // 记录新人闪充弹窗已显示
                            if (!TextUtils.isEmpty(id)) {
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

    private void savePlayGuide(PlayGuide entity) {
        // Runs on the disk executor through showPlayGuideIfNeeded. It inserts a row the first time
        // and otherwise updates the row that was read.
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
        // An empty dollType sends type 1, otherwise 0. The result dialog gets 10 s.
        // handleGameResult passes null when fewer than 3 s would remain. The last two arguments
        // carry tradingCatch and the share number in that order.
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

        // Stamps the room's doll id onto the lottery result before showing it with 10 s. The last
        // two arguments are tradingCatch and the share number.
        App.retrofit.create(DollService.class).openLottery(info.roomInfo.dollId).enqueue(new Tcallback<BaseEntity<LotteryResultInfo>>() {
            @Override
            public void onCallback(BaseEntity<LotteryResultInfo> response, int rcode) {
                if (rcode > 0) {
                    LotteryResultInfo resultInfo = response.data;
                    resultInfo.dollId = info.roomInfo.dollId;
                    showFsResultDialog(resultInfo, 10, overWay, endTurnStatus);
                }
            }
        });
    }//选择赠送列表
    private ShowBoxBuyDialog boxBuyDialog;

    private String catchId;

    private QueuePeopleDialog queueDialog;

    private boolean chatBanned;

    private long lastPingTime;//重新开始游戏的任务

    private int restartCount;

    /** 是否有结算相关弹窗正在显示 */
    private boolean isResultDialogShowing() {
        // Any of the success, fail, FanShang catch or FanShang card references counts as showing.
        // A flip-card dialog counts only while its getLeftTime is positive.
        if (successDialog == null && failDialog == null && fanShangCatchDialog == null && fanShangCardFragment == null) {
            if (flipCardDialog == null || flipCardDialog.getLeftTime() <= 0) {
                return false;
            }
        }
        return true;
    }

    private void scheduleStatusCheck() {
        // hasMessages keeps a second ping chain from starting.
        if (!handler.hasMessages(MSG_PING)) {
            handler.sendEmptyMessage(MSG_PING);
        }
    }

    private void joinTencentRoom() {
        // channelJoined only turns true once onEnterRoom reports a successful join.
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
        // 1 reserves when not waiting and 0 cancels when waiting, so the same button toggles.
        final int reserveFlag = 1 - (isWaitingStart ? 1 : 0);

        App.retrofit.create(DollService.class).reqReserveData(room.machineId, reserveFlag, room.dollId).enqueue(new Tcallback<BaseEntity<ReserveBaseInfo>>() {
            @Override
            public void onCallback(BaseEntity<ReserveBaseInfo> entity, int code) {
                ((BaseActivity) fragmentActivity).dismissLoadingProgress();
                if (code > 0) {
                    // isWaitingStart changes only after the server accepts the request.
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
                    // Failure codes: 2101 returns to IDLE with the start button. 1317 opens the
                    // change-doll dialog. 506 shows the not-enough-coin options and turns the
                    // button back to start.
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
        // One or two lines fit without the expand control; three or more show it.
        int nowLines = tvAnnounce.getTextView().getLineCount();
        if (nowLines <= 1) {
            hide(ivAddressButton, ivAddressPress);
        } else if (nowLines == 2) {
            hide(ivAddressButton, ivAddressPress);
        } else {
            show(ivAddressButton, ivAddressPress);
        }
        updateAddressNotice(!mState.isPlaying());
    }

    /** 拉取新手霸机信息 */
    private void requestSmallBaji() {
        // Prefetch so showSmallBaji usually has data. A failed request leaves the field unchanged.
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
        // A fresh holder is set on each success even without fastAmountPriceVo. Its amountPrice
        // then stays null, which showNotEnoughCoinDialog treats as no options.
        App.retrofit.create(DollService.class).requestQuickPay(0).enqueue(new Tcallback<BaseEntity<QuickPayInfo>>() {
            @Override
            public void onCallback(BaseEntity<QuickPayInfo> entity, int code) {
                if (code > 0) {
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
        // Both references are nulled so the next begin or purchase dialog can be created.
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
     * The first true clears shouldWait so the query dialog is not swallowed, and opens it with
     * reqId -1. Removing the observers keeps later dialogs from repeating this.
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
        // Clearing bajiOrderId makes the next showBajiQueryDialog call dismiss the dialog instead
        // of showing it. tempOrderId is not touched here.
        bajiResultInfo.bajiOrderId = null;
        bajiResultInfo.shouldWait = false;
        bajiResultInfo.needRectify = false;
        bajiQueryDialog = null;
    }

    private void onQueueDialogDismiss(DialogInterface dialog) {
        queueDialog = null;
    }

    private void onIdleDialogDismiss() {
        // Returning to the room restarts the three-minute idle wait when still not at PLAY in a
        // TRTC room.
        idleRecommendDialog = null;
        handler.removeMessages(MSG_SETTLE);
        if (roomType == RoomType.TRTC && !mState.isAtLeast(GameState.GameStatus.PLAY)) {
            startIdleTimer();
        }
    }

    /** 下机：游戏中不处理 */
    private void onLeaveClick(View view) {
        // Passes which 0, so isGuaCardShown is not set and no fail ad follows.
        if (mState.isPlaying()) return;
        LogUtil.dx("是否下机，结束游戏？  下机");
        onClickLeftBtn(0, null);
    }

    private void startBajiGame(long leftTime) {
        // Guarded by bajiBeginDialog, while showShowBoxDialog makes its own boxBuyDialog check.
        if (bajiBeginDialog == null) {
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
        // If the record holds -2, -4, -5 or -6, the not-ordered result is shown first. That call
        // may itself append -5 (unless -4 is present), so the uploaded string includes it.
        if (MyContext.bajiRecord == null || MyContext.bajiRecord.isEmpty()) return;
        if (MyContext.bajiRecord.contains(-2) || MyContext.bajiRecord.contains(-4)
                || MyContext.bajiRecord.contains(-5) || MyContext.bajiRecord.contains(-6)) {
            showBajiResult(false, 0);
        }
        // Joins entries with commas, for example [1, 3, -3] becomes "1,3,-3".
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < MyContext.bajiRecord.size(); i++) {
            buffer.append("" + MyContext.bajiRecord.get(i));
            if (i != MyContext.bajiRecord.size() - 1) {
                buffer.append(",");
            }
        }

        String state = buffer.toString();
        if (!TextUtils.isEmpty(cacheLogFlow)) {
            App.retrofit.create(DollService.class).sendHoldMachineLog(cacheLogFlow, state).enqueue(new Tcallback<BaseEntity<Data>>() {
                @Override
                public void onCallback(BaseEntity<Data> entity, int code) {
                }
            }.acceptNullData(true));
        }

        // Cleared whether or not an upload was made, which happens only when cacheLogFlow is
        // non-empty.
        MyContext.bajiRecord.clear();
    }

    private void addRestartTask(long delayTime) {
        // restartRunnable is the task, so removeRestartTask can take out exactly this entry.
        App.restartGameRunner.addTask(restartRunnable, delayTime);
    }

    private void autoStartGame() {
        // Used when the page opens with autoStart set. Takes the flow from the entry data and
        // passes the user's left time as the wait, which startGame turns into 10 when it is 0.
        EnterRoomInfo.RoomUser user = info.user;
        cacheLogFlow = user.flow;
        startGame(user.leftTime);
        sendGameLog(24, "");
    }

    private void onGiftListClick(View view) {
        GiftListDialog.newInstance(false, catchId, info.roomInfo).showAllowingLoss(getChildFragmentManager(), null);
    }

    /** 通过 IM 发送结束指令 */
    private void sendScrapeEndIq() {
        // The flow comes from mState, so this must go out before deleteGameInfo clears the key.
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
        // Writes into mState.gameInfo so later reads of getFlowKey see this game's flow.
        WaWaListInfo cache = mState.gameInfo;
        cache.flow = flow;
        cacheLogFlow = flow;
        cache.roomId = room.roomId;
        cache.dollId = room.dollId;
        cache.machineId = room.machineId;
        cache.roomFirstCatchShareAwardNumber = room.roomFirstCatchShareAwardNumber;
        // elapsedRealtime is used so the start time is not affected by wall-clock changes.
        cache.startTime = SystemClock.elapsedRealtime();
        mState.setFlowKey(cache, flow);
    }

    /** 取消倒计时，防止继续回调 */
    private void cancelTimer() {
        // Nulling the timer keeps a cancelled PlayTimer from being cancelled or reused again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** 移除重新开始的所有任务，并关闭对应弹窗 */
    private void clearRestartTask() {
        // Clears every queued restart task, then hides the ready dialog.
        // dealGameReadyDialog(false) also removes restartRunnable.
        App.restartGameRunner.clear();
        dealGameReadyDialog(false, 0);
    }

    /** 关闭所有与结算相关的弹窗，不触发其关闭回调 */
    private void closeDialogWithoutAction() {
        // Dismiss listeners are removed first so closing does not run their callbacks.
        // fanShangCardFragment and flipCardResultDialog keep their listeners, which null their
        // fields on dismiss.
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
        fragmentActivity.finish();
    }

    private void enableGameControl(boolean controlEnable) {
        clGameLayout.setControlEnabled(controlEnable);
    }

    private void dealGameReadyDialog(boolean show, long delayTime) {
        // The restart task is added or removed before the isAdded check, so it is managed even
        // when the fragment is detached.
        if (show) {
            addRestartTask(delayTime);
        } else {
            removeRestartTask();
        }
        if (!isAdded()) return;
        // Looked up by the "ready" tag, so repeated shows reuse a single dialog and a hide finds
        // the one already shown.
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
        // Opens a new room screen for the offered doll with autoStart, so it starts playing on
        // entry.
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
        // Checks in order: empty text, muted, sensitive words, then at least 2 s since the last
        // send. For example, a send 1.5 s after the previous one is refused.
        String content = editMessage.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请输入内容再发送哦");
        } else {
            if (chatBanned) {
                ToastUtil.show("由于您发布违规言论，已被禁言 ");
                return;
            }
            if (SensitiveWordsUtils.contains(content)) {
                ToastUtil.show("不能输入非法词语");
                return;
            }
            // lastPingTime holds the time of the last sent chat message.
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
    //方向键控制标识
    private String lastBajiOrderId;
    /**
     * Joystick throttle: the time the last joystick command was sent.
     */
    private long lastBajiTime;
    int reserveCount;

    private void setupControlListener() {
        // Button presses map to single moves and release sends ButtonRelease. The joystick is
        // filtered for rate, dead zone and repeats.
        clGameLayout.setOnControlListener(new GameControlView.OnControlListener() {

            @Override
            public void onDirectionPress(GameControlView.Direction direction) {
                // 方向键按下
                String goalOrderId = null;
                // Directions not handled by this switch leave goalOrderId null, and nothing is
                // sent.
                switch (direction) {
                    case LEFT:
                        goalOrderId = "MoveLeft";
                        break;
                    case RIGHT:
                        goalOrderId = "MoveRight";
                        break;
                    case UP:
                        goalOrderId = "MoveUp";
                        break;
                    case DOWN:
                        goalOrderId = "MoveDown";
                        break;
                }
                if (goalOrderId!=null) control(goalOrderId);
            }

            @Override
            public void onDirectionRelease() {
                // 方向键松开
                control("ButtonRelease");
            }

            @Override
            public void onJoystickMove(float x, float y) {
                // 遥感移动
                long currentTime = System.currentTimeMillis();
                // Moves closer than 50 ms after the last sent command are dropped.
                if (currentTime - lastBajiTime < 50) {
                    return; // 限制发送频率（单位：毫秒）
                }

                float absX = Math.abs(x);
                float absY = Math.abs(y);
                // Inside ±0.2 on both axes the stick counts as centred.
                if (absX < 0.2f && absY < 0.2f) {
                    // 死区过滤，防止抖动
                    return;
                }

                String goalOrderId = "";
                // Both axes above 0.5 give a diagonal, with negative y meaning up. For example,
                // (0.7, -0.6) sends TopRight, while (0.3, -0.8) sends MoveUp because y dominates.
                if (absX > 0.5f && absY > 0.5f) {
                    // 斜方向优先判断
                    if (x > 0 && y < 0) goalOrderId = "TopRight";
                    else if (x > 0 && y > 0) goalOrderId = "BottomRight";
                    else if (x < 0 && y < 0) goalOrderId = "TopLeft";
                    else goalOrderId = "BottomLeft";
                } else {
                    // 单方向主导
                    if (absX >= absY) {
                        goalOrderId = (x > 0) ? "MoveRight" : "MoveLeft";
                    } else {
                        goalOrderId = (y > 0) ? "MoveDown" : "MoveUp";
                    }
                }

                // 和上次方向一样则不重复发送
                if (goalOrderId.equals(lastBajiOrderId)) return;
                // The same direction is not resent, and the timestamp only updates when a command
                // actually goes out.
                control(goalOrderId);

                lastBajiOrderId = goalOrderId;
                lastBajiTime = currentTime;
            }

            @Override
            public void onJoystickRelease() {
                // 遥感松开
                control("ButtonRelease");
                // Clearing the last direction lets the next push resend the same direction.
                lastBajiOrderId = "";
                lastBajiTime = 0l;
            }

            // 下爪按钮
            @Override
            public void onCatchPress() {
                // Without network or an IM connection the press is ignored and the claw is not
                // dropped.
                if (AppUtils.isNetworkAvailable(App.mContext) && IMClient.getIns().isIMConnected()) {
                    finishCatch(false);
                } else {
                    LogUtil.dx("IM异常或无网络的下爪无效!");
                }
            }
        });
    }

    // 播放音乐
    private void startMusicPlayer(MediaPlayer mp) {
        // Prepared callback from prepareAsync. It starts the field player, which is the one that
        // was just prepared.
        bgmPlayer.start();
    }

    private void startEffectPlayer(MediaPlayer mp) {
        effectPlayer.start();
    }

    // 音乐播放完成后的回调函数
    private void onMusicFinished(MediaPlayer mp) {
        // pendingCount advances, and playSong picks index pendingCount % bgmSoundFiles.length.
        // With one file it replays the same track, so the music loops.
        bgmPlayer.stop();
        bgmPlayer.release();
        bgmPlayer = null;
        pendingCount++;
        playSong(); // 当前文件播放完成后，播放下一个文件（如果有）
    }

    // 停止音效播放
    private void stopEffectPlayer(MediaPlayer mp) {
        // Releases after each effect, and playBg creates a new player for the next one.
        effectPlayer.stop();
        effectPlayer.release();
        effectPlayer = null;
    }

    private void initOthers() {
        // The {x} placeholder is removed from the alias before display.
        tvBaojiaTips.setText(App.myAccount.data.switchData.guaranteedWinAlias.replace("{x}", ""));
        ivBaojiaTips.setText(App.myAccount.data.switchData.guaranteedWinRuleDesc);
        checkJoyGuide();
        requestSmallBaji();
        AppUtils.reqWxConfig();
        // Posted once. The game-start "result" branch removes it.
        handler.sendEmptyMessageDelayed(MSG_END_GAME, 60 * 1000);
        audienceAdapter = new AudienceAdapter(fragmentActivity, R.layout.fr_ww_audience_item);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        rvPeople.setLayoutManager(linearLayoutManager);
        rvPeople.setAdapter(audienceAdapter);
        rvPeople.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 3 dp after every avatar except the last.
                if (parent.getChildAdapterPosition(view) != (audienceAdapter.getDataSize() - 1))
                    outRect.right = UIUtil.dip2px(App.mContext, 3);
            }
        });
        // Starts the keep-alive chain.
        keepAliveHandler.postDelayed(keepAliveRunnable, 60 * 1000L);
        // Tied to this fragment's lifecycle, so delivery happens only while it is active.
        bajiShowing.observe(this, this::onFirstQueryResult);
        // The per-catchType bubble flag shows the flip-card bubble in catchType 8 rooms. Otherwise
        // new users get the alternate start-button image and the pulse, until the game-start
        // handler resets both.
        boolean state = MMKV.defaultMMKV().decodeBool(String.format("%s-%s-%s", "user_qipao_tips", Account.curUid(), info.roomInfo.catchType), true);
        if (info.roomInfo.catchType == 8 && state) {
            show(ivQipao);
            ivQipao.setImageResource(R.drawable.xc_zbj_fp_bq);
        } else if (Account.isNewUser() && MMKV.defaultMMKV().decodeBool("user_qipao_tips" + Account.curUid(), true)) {
            startButtonRes = R.drawable.selector_ww_anniu_qxw;
            show(ivQipao);
            toggleClawAnimation(true);
        }
        GlobalNoticeFragment.showView(this, 2, null);
        // guaranteedMode rooms show arrow, charge and send controls and hide points, address
        // notice and music.
        if (guaranteedMode) {
            show(ivJiantou, ivCharge, ivChargeTip, ivSendMsg);
            hide(tvPoint, clAddress, ivMusic);
        }
        // The chat adapter must exist before showEnterRoom adds the room's stored messages.
        setupChatList();
        setupControlListener();
    }

    private boolean isControllerVisible() {
        // clBottom2 is the game control row. GameStatusIq updates are ignored while it shows.
        return clBottom2.getVisibility() == View.VISIBLE;
    }

    private void onDialogDismissed(DialogInterface dialog) {
        resetBajiResult();
    }

    final void flushReserve() {
        // For example, 3 shows "排队中：3人". Zero or less hides the queue row.
        if (reserveCount > 0) {
            show(clPd);
            tvPd.setText(String.format("排队中：%d人", reserveCount));
        } else {
            hide(clPd);
        }
    }

    private void showBajiBeginDialog() {
        // The record is reset even when a begin dialog already exists.
        MyContext.bajiRecord.clear();
        MyContext.bajiRecord.add(1);
        if (bajiBeginDialog == null) {
            mState.setStatus(GameState.GameStatus.BAJI);
            bajiBeginDialog = BajiBeginDialog.newInstance(this);
            bajiBeginDialog.setLeftTime(60);
            bajiBeginDialog.showAllowingLoss(getChildFragmentManager(), null);
        }
    }

    private void showShowBoxDialog(long time) {
        // A time of 0 or less keeps the dialog's own restore time. onClickRightBtn type 5 opens it
        // with 0.
        if (boxBuyDialog == null) {
            boxBuyDialog = ShowBoxBuyDialog.newInstance(info.roomInfo.machineId, purchaseList);
            if (time > 0) boxBuyDialog.setRestoreTime(time);
            boxBuyDialog.setOrderSuccess(!TextUtils.isEmpty(bajiResultInfo.bajiOrderId));
            boxBuyDialog.setOnDismissListening(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    boxBuyDialog = null;
                }
            }).showAllowingLoss(getChildFragmentManager(), "showbox");
            bajiShowing.setValue(true);
        }

    }

    /**
     * Closes every baji entry dialog and moves to BAJIRESULT. An order shows the success dialog
     * once. A failure shows the over-time message unless a start was just clicked.
     */
    private void showBajiResult(boolean isOrder, final int time) {
        dismissBeginDialogs();
        if (bajiQueryDialog != null) bajiQueryDialog.dismissAllowingStateLoss();
        if (smallBajiDialog != null) smallBajiDialog.dismissAllowingStateLoss();
        bajiResultInfo.tempOrderId.clear();
        mState.setStatus(GameState.GameStatus.BAJIRESULT);
        if (isOrder) {
            if (bajiSuccessDialog == null) {
                sendGameLog(24, "");
                bajiSuccessDialog = BajiSuccessDialog.newInstance(this);
                bajiSuccessDialog.setLeftTime(time);
                bajiSuccessDialog.showAllowingLoss(getChildFragmentManager(), "success");
            }
        } else {
            // This early return also skips adding -5, so the record stays unchanged.
            if (mState.isClickStarting()) return;
            sendGameLog(25, "");
            MessageDialog.newInstance().setType(MessageDialog.MessageType.BAJI_OVER_TIME).setLayoutRes(R.layout.dialog_baji_over_time)
                    .setOnClickListener(this::openWallet).showAllowingLoss(getChildFragmentManager(), null);
            // -5 is recorded only when -4 is not already there.
            if (!MyContext.bajiRecord.contains(-4)) MyContext.bajiRecord.add(-5);
        }
    }

    private void openWallet(View view) {
        AppUtils.jumpUrl(fragmentActivity, "app://myWallet");
    }

    final void setCatchDollReady(int count) {
        rlCatchDoll.setImageResource(R.drawable.selector_ww_anniu_canlcel_kaishi);
        updateCatchCount(count);
    }

    private void updateCatchCount(int count) {
        // Shows the price per play, for example "10币/次". The count argument does not affect the
        // text.
        tvCatchCount.setText(room.price + "币/次");
    }

    final void resetCatchDoll() {
        rlCatchDoll.setImageResource(startButtonRes);
        updateCatchCount(0);
    }

    private void refreshState() {
        updateDollNameToggle();
        reqRoomState();
    }

    /** 机器状态：预约人数和抓按钮 */
    private void reqRoomState() {
        // RoomStateCallback keeps a reference to this fragment to apply the reply.
        RoomStateCallback state = new RoomStateCallback();
        state.fragment = this;
        App.retrofit.create(DollService.class).reqRoomState(room.machineId, room.dollId).enqueue(state);
    }

    private void handChatLayout(boolean isVisible) {
        // Rooms with roomType 0 or less have no chat bar, so nothing changes.
        if (info.roomInfo.roomType <= 0) return;
        if (isVisible) {
            show(clChatBottom);
            showInputManager(editMessage);
        } else {
            hide(clChatBottom);
            AppUtils.hideInputMethod(fragmentActivity, editMessage);
        }
    }

    private void handleMusic() {
        // Persists the new state first, then resumes a paused player, builds one through playSong,
        // or pauses it.
        handleMusicType();
        MMKV.defaultMMKV().encode(Account.curUid() + "wwj_music", bgmState);
        if (bgmState == 0) {
            if (bgmPlayer != null && !bgmPlayer.isPlaying()) {
                bgmPlayer.start();
            } else {
                playSong();
            }
        } else {
            if (bgmPlayer != null && bgmPlayer.isPlaying()) bgmPlayer.pause();
        }
    }

    private void handleMusicType() {
        // Chooses the icon for the current sound state (1 effects only, 2 all off, else all on),
        // with alternate art in guaranteedMode.
        if (bgmState == 1) {
            tvMusic.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cy_zbj_icon_y22, 0, 0);
            ivMusic.setImageResource(R.drawable.cy_zbj_icon_yxk2);
            if (guaranteedMode) ivMusic2.setImageResource(R.drawable.cy_zbj_icon_yxk2_gua);
        } else if (bgmState == 2) {
            tvMusic.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cy_zbj_icon_yxqg, 0, 0);
            ivMusic.setImageResource(R.drawable.cy_zbj_icon_yxg);
            if (guaranteedMode) ivMusic2.setImageResource(R.drawable.cy_zbj_icon_yxg_gua);
        } else {
            tvMusic.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cy_zbj_icon_yxqk, 0, 0);
            ivMusic.setImageResource(R.drawable.cy_zbj_icon_yxk);
            if (guaranteedMode) ivMusic2.setImageResource(R.drawable.cy_zbj_icon_yxk_gua);
        }
    }

    private void updateWelfareVisibility(boolean isBaji) {
        // The tag works like clAddress's. iv_welfrare_close sets it false, which keeps the card
        // hidden.
        if (!isBaji || adServiceInfo == null) {
            hide(clWelfare);
        } else {
            Object o = clWelfare.getTag();
            if (o instanceof Boolean) {
                if ((boolean) o) show(clWelfare);
            } else {
                show(clWelfare);
                clWelfare.setTag(true);
            }
        }
    }

    private void clearFlipCardResult(DialogInterface dialog) {
        flipCardResultDialog = null;
    }

    boolean resultShown;
    private boolean ready;
    private String[] bgmSoundFiles = {"xcbjyy.mp3"};
    private boolean isForeground = false;
    private boolean imStarted = false;
    private int anchorX;
    private int anchorY;
    private int counter;

    private void playRevealAnimation() {
        // Timeline: a 400 ms fade and grow in, then a 640 ms bounce. After the bounce, a 1160 ms
        // pause and a 320 ms flight that shrinks the image to 0.2 and fades it, about 2.5 s in
        // total. The title fades in over 200 ms, holds 1440 ms and fades out over 160 ms.
        AnimatorSet animatorSet = new AnimatorSet();
        float start = 0f;
        float end = 1f;
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(ivAnim, View.ALPHA, start, end);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(ivAnim, View.SCALE_X, start, end);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(ivAnim, View.SCALE_Y, start, end);
        animatorSet.playTogether(alphaAnim, scaleXAnim, scaleYAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                show(vAnimBg);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // The bounce moves up s30, down to s10, up to s20, then settles at 0.
                float s30 = App.mContext.getResources().getDimension(R.dimen.s30);
                float s10 = App.mContext.getResources().getDimension(R.dimen.s10);
                float s20 = App.mContext.getResources().getDimension(R.dimen.s20);
                ObjectAnimator rebound = ObjectAnimator.ofFloat(ivAnim, View.TRANSLATION_Y,
                        start,
                        -s30,
                        s10,
                        -s20,
                        start
                );
                rebound.setDuration(640);
                rebound.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        ivAnim.post(new Runnable() {
                            @Override
                            public void run() {
                                // Measured once, with the doll icon's y replaced by the viewer
                                // count label's Y.
                                if (animStartLocation == null) {
                                    dollLocation = new int[2];
                                    civDoll.getLocationInWindow(dollLocation);
                                    dollLocation[1] = (int) stPeopleNum.getY();
                                    animStartLocation = new int[2];
                                    ivAnim.getLocationOnScreen(animStartLocation);
                                }

                                PointF startLocation = new PointF(animStartLocation[0], animStartLocation[1]);
                                PointF endLocation = new PointF(dollLocation[0], dollLocation[1]);
                                // The control point is half of the end-minus-start offset. For
                                // example, start (100, 800) and end (40, 60) give (-30, -370).
                                float controlX = (endLocation.x - startLocation.x) / 2;
                                float controlY = (endLocation.y - startLocation.y) / 2;
                                PointF controlLocation = new PointF(controlX, controlY);
                                ValueAnimator valueAnimator = ValueAnimator.ofObject(new BizierEvaluator(controlLocation), startLocation, endLocation);
                                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        PointF currentPoint = (PointF) valueAnimator.getAnimatedValue();
                                        StringBuilder str = new StringBuilder();
                                        str.append("碎片的" + "x,y值:");
                                        str.append("   ");
                                        str.append("起始x,y:" + startLocation.x + "," + startLocation.y);
                                        str.append("动态x,y:" + currentPoint.x + "," + currentPoint.y);
                                        LogUtil.d(str.toString());
                                        // Translation is relative to the start point, so the view
                                        // moves from its laid-out place.
                                        ivAnim.setTranslationX(currentPoint.x - startLocation.x);
                                        ivAnim.setTranslationY(currentPoint.y - startLocation.y);
                                    }
                                });

                                ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(ivAnim, View.SCALE_X, 1f, 0.2f);
                                ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(ivAnim, View.SCALE_Y, 1f, 0.2f);
                                ObjectAnimator alpha1 = ObjectAnimator.ofFloat(ivAnim, View.ALPHA, 1f, 0f);

                                AnimatorSet animatorSet1 = new AnimatorSet();
                                animatorSet1.playTogether(valueAnimator, scaleX1, scaleY1, alpha1);
                                animatorSet1.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        hide(vAnimBg);
                                    }
                                });
                                // The flight starts 1160 ms after the bounce ends and hides the
                                // dim background when done.
                                animatorSet1.setDuration(320);
                                animatorSet1.setStartDelay(1160);
                                animatorSet1.start();
                            }
                        });
                    }
                });

                AnimatorSet animTitleSet = new AnimatorSet();
                ObjectAnimator rootAlpha = ObjectAnimator.ofFloat(clAnimTitle, View.ALPHA, start, end);
                ObjectAnimator titleAlpha = ObjectAnimator.ofFloat(ivAnimTitle, View.ALPHA, start, end);
                animTitleSet.playTogether(rootAlpha, titleAlpha);
                animTitleSet.setDuration(200);
                animTitleSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        AnimatorSet disAnimTitleSet = new AnimatorSet();
                        ObjectAnimator rootDisAlpha = ObjectAnimator.ofFloat(clAnimTitle, View.ALPHA, end, start);
                        ObjectAnimator titleDisAlpha = ObjectAnimator.ofFloat(ivAnimTitle, View.ALPHA, end, start);
                        disAnimTitleSet.playTogether(rootDisAlpha, titleDisAlpha);
                        disAnimTitleSet.setDuration(160);
                        // The title holds 1440 ms before fading out.
                        disAnimTitleSet.setStartDelay(1440);
                        disAnimTitleSet.start();
                    }
                });

                rebound.start();
                animTitleSet.start();
            }
        });
        animatorSet.setDuration(400);
        animatorSet.start();
    }

    private void onFlipCardDismissed(DialogInterface dialogInterface) {
        flipCardDialog = null;
    }

    private void showFailDialog(GameResultIq result) {
        // An existing fail dialog is reused, with updated left time and queue count. Effect index
        // 3 plays with it.
        if (failDialog == null && fragmentActivity != null) {
            failDialog = FailDialog.newInstance(result, this);
        }
        failDialog.setLeftTime(result.hit.leftTime);
        failDialog.setReserveCount(reserveCount);
        failDialog.showAllowingLossFixed(failDialog, getChildFragmentManager(), "fail");
        playBg(3);
    }

    /**
     * info is assigned directly, and initData reads it as soon as the view is set up.
     */
    public static WaWaFragment newInstance(EnterRoomInfo enterRoomInfo) {
        WaWaFragment fragment = new WaWaFragment();
        fragment.info = enterRoomInfo;
        return fragment;
    }

    private void onCatchDialogDismissed(DialogInterface dialogInterface) {
        fanShangCatchDialog = null;
    }

    private void showFlipCardDialog(int leftTime, int tradingCatch, int shareNumber) {
        // Its dismiss listener nulls the field, and isResultDialogShowing reads its left time.
        if (flipCardDialog == null) {
            flipCardDialog = FlipCardDialog.newInstance(info.roomInfo, leftTime, tradingCatch, shareNumber);
            flipCardDialog.setOnDismissListening(dialogInterface -> {
                onFlipCardDismissed(dialogInterface);
            });
            flipCardDialog.showAllowingLoss(getChildFragmentManager(), null);
        }
    }

    private void onFanShangCardDismissed(DialogInterface dialogInterface) {
        fanShangCardFragment = null;
    }

    private void showFanShangCatchDialog(int leftTime, int tradingCatch, int shareNumber) {
        // Its dismiss listener nulls the field, so only one is up at a time.
        if (fanShangCatchDialog == null) {
            fanShangCatchDialog = FanShangCatchDialog.newInstance(info.roomInfo);
            fanShangCatchDialog.setLeftTime(leftTime);
            fanShangCatchDialog.setTradingCatch(tradingCatch);
            fanShangCatchDialog.setShareNumber(shareNumber);
            fanShangCatchDialog.setOnDismissListening(dialogInterface -> onCatchDialogDismissed(dialogInterface));
            fanShangCatchDialog.showAllowingLoss(getChildFragmentManager(), null);
        }
    }

    private void playBg(int position) {
        // Effects play only for sound states 0 and 1.
        if (bgmState == 0 || bgmState == 1) {
            if (effectPlayer == null) {
                effectPlayer = new MediaPlayer();
            }

            // Indexes used by callers: 0 on taps, 1 on catch, 2 when the play timer starts, 3 with
            // the fail dialog, 4 with the success dialog.
            String assetName = effectFiles[position];
            AssetFileDescriptor descriptor = null;
            try {
                descriptor = getResources().getAssets().openFd(assetName);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The one effect player is reset and reused, so a new effect cuts off one still
            // playing.
            if (effectPlayer != null) {
                effectPlayer.reset();
            }
            try {
                // If the asset could not be opened, descriptor is null and the exception is caught
                // below, so no sound plays.
                effectPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                descriptor.close();
                effectPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                effectPlayer.setOnPreparedListener(mp -> startEffectPlayer(mp));
                effectPlayer.prepareAsync();
                effectPlayer.setOnCompletionListener(mp -> stopEffectPlayer(mp));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void playSong() {
        // A player that exists but is paused is resumed instead of reloaded.
        handleMusicType();
        if (bgmPlayer != null && !bgmPlayer.isPlaying()) {
            bgmPlayer.start();
            return;
        }
        if (bgmPlayer == null) {
            bgmPlayer = new MediaPlayer();
        }

        String assetName = "";
        AssetFileDescriptor descriptor = null;
        try {
            // For example, pendingCount 3 with one file selects index 0.
            int index = pendingCount % (bgmSoundFiles.length);
            assetName = bgmSoundFiles[index];
            descriptor = getResources().getAssets().openFd(assetName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bgmPlayer != null) {
            bgmPlayer.reset();
        }
        try {
            bgmPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            bgmPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //播放第一首
            bgmPlayer.setOnPreparedListener(mp -> startMusicPlayer(mp));
            bgmPlayer.prepareAsync();
            //接下来的循环播放
            bgmPlayer.setOnCompletionListener(mp -> onMusicFinished(mp));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPlayGuideIfNeeded() {
        // Runs on the disk executor. The guide shows when not yet recorded as shown and not
        // playing, and only if both images are configured.
        PlayGuide playGuide = AppDatabase.getInstance(App.mContext).playGuideDao().getUserPlayRoom(Account.curUid(), playType.playTypeId);
        boolean played = playGuide != null && playGuide.playShow != 0;
        if (!played && !mState.isPlaying() && isAdded()) {
            if (playType != null && !TextUtils.isEmpty(playType.bigGuideImg) && !TextUtils.isEmpty(playType.smallGuideImg)) {
                PlayRoomGuideDialog playRoomGuideDialog = PlayRoomGuideDialog.newInstance(playType);
                playRoomGuideDialog.showAllowingLoss(getChildFragmentManager(), null);
            }
            // Recorded as shown even when the images are missing.
            savePlayGuide(playGuide);
        }
    }

    private void loadPlayGuideAsync() {
        // Keeps the database read off the main thread.
        AppExecutors.diskIO().execute(() -> showPlayGuideIfNeeded());
    }

    private void cancelGuaCardTimer() {
        if (guaCardTimer != null) {
            guaCardTimer.cancel();
            guaCardTimer = null;
        }
    }

    private void onInputCardDismissed(DialogInterface dialogInterface) {
        inputCardAgainDialog = null;
    }

    private void handleGameResult(boolean hide, GameResultIq gameResultIq) {
        // The first argument is the win flag from the result.
        setSomeonePlaying(false, "");
        // A loss with tradingCatch other than 1 or 2 goes straight to the fail path.
        boolean show = gameResultIq.guaranteeCatch.tradingCatch == 1
                || gameResultIq.guaranteeCatch.tradingCatch == 2;
        if (!show && !hide) {
            showGameResult(false, gameResultIq);
            return;
        }

        resultShown = true;

        // roomType 1 rooms show the input card dialog with the result's left time.
        if (room.roomType == 1) {
            showInputCardDialog(gameResultIq.leftTime, show);
            return;
        }

        int catchType = info.roomInfo.catchType;
        // 连抓中翻翻卡剩余最后3秒，立即翻开弹窗开奖。连抓中捉翻卡在剩余3秒时，立即翻开弹窗开奖，连抓剩余时间3秒，立即开奖
        int time = gameResultIq.leftTime;
        // catchType 9 shows the luck bag success dialog and stops there.
        if (catchType == 9) {
            if (luckBagSuccessDialog == null) {
                luckBagSuccessDialog = LuckBagSuccessDialog.newInstance(gameResultIq, this);
            }
            luckBagSuccessDialog.showAllowingLoss(getChildFragmentManager(), null);
            return;
        }

        // Catch types other than 6 and 8 show the normal success dialog.
        if (catchType != 8 && catchType != 6) {
            showGameResult(true, gameResultIq);
            return;
        }

        int shareNum = gameResultIq.shareAwardNumber;
        int gameState = gameResultIq.stage;
        // Stage 0 offers a pick; later stages show the pick's result.
        if (gameState == 0) {
            if (time > 0) {
                // For example, leftTime 12 gives 2, under 3, so the pick opens at once. 20 gives
                // 10 and 40 is capped at 15. A leftTime of 0 or less passes through unchanged.
                if (time - 10 < 3) {
                    if (catchType == 8) {
                        openFlipCard(null, gameResultIq.guaranteeCatch.tradingCatch, shareNum);
                    } else {
                        openLottery2(gameResultIq.guaranteeCatch.tradingCatch, shareNum);
                    }
                    return;
                }

                // Takes 10 s off for the result dialog, then caps the pick time at 15 s.
                time = time - 10;
                time = Math.min(time, 15);
            }

            // An open pick dialog is dismissed before a new one is shown.
            if (flipCardDialog != null) {
                flipCardDialog.dismissAllowingStateLoss();
            }

            if (info.roomInfo.catchType == 8) {
                showFlipCardDialog(time, gameResultIq.guaranteeCatch.tradingCatch, shareNum);
            } else {
                showFanShangCatchDialog(time, gameResultIq.guaranteeCatch.tradingCatch, shareNum);
            }
            return;
        }

        // Later stages show the result from the data in the result.
        if(catchType == 8){
            showFlipCardResultDialog(gameResultIq.flipCardResultVo, time, gameResultIq.guaranteeCatch.tradingCatch, shareNum);
        }else{
            showFsResultDialog(gameResultIq.lotteryResultInfo, time, gameResultIq.guaranteeCatch.tradingCatch, shareNum);
        }
    }

    private void reloadVideo(boolean paused) {
        // Video resumes only in the foreground, and imStarted is cleared afterwards.
        if (paused) {
            livePlayer.pauseVideo();
        } else if (isForeground) {
            livePlayer.resumeVideo();
            imStarted = false;
        }
    }

    private void removeRestartTask() {
        App.restartGameRunner.removeTask(restartRunnable);
    }

    private void reqAdService() {
        // The first float entry fills the welfare card, which shows only while the user status is
        // below 3.
        App.retrofit.create(DollService.class)
                .reqAdService(AdLiteral.app, AdLiteral.Position.Room.ordinal(), AdLiteral.Scene.Page.ordinal(), info.roomInfo.roomId)
                .enqueue(new Tcallback<BaseEntity<AdServiceInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<AdServiceInfo> data, int code) {
                        if (code > 0) {
                            List<AdServiceInnerInfo> floatList = data.data.floatList;
                            if (floatList != null && !floatList.isEmpty()) {
                                adServiceInfo = floatList.get(0);
                                ImageUtil.loadInto(getContext(), adServiceInfo.adImage, ivWelfare);
                                tvWelfareTop.setText(adServiceInfo.topTitle);
                                tvWelfareBottom.setText(adServiceInfo.topSubtitle);
                                // Status 3 and above keep the card hidden.
                                if (info.user.status < 3) {
                                    show(clWelfare);
                                }
                            } else {
                                hide(clWelfare);
                            }
                        }
                    }
                });
    }

    private void reqGameResult(String flow) {
        // Falls back to mState's flow when none is given.
        if (TextUtils.isEmpty(flow)) {
            flow = mState.getFlowKey(mState.gameInfo);
        }

        if (mState == null || TextUtils.isEmpty(flow)) {
            return;
        }

        // "0" marks a game that has ended.
        if (TextUtils.equals(flow, "0")) {
            LogUtil.dx("当前这一局已经结束了,无需查询结果");
            return;
        }

        String finalFlow = flow;
        App.retrofit.create(DollService.class)
                .reqGameResult(flow)
                .enqueue(new Tcallback<BaseEntity<ResultInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<ResultInfo> data, int code) {
                        dismissLoadingProgress();
                        if (data == null) {
                            scheduleRefresh();
                            return;
                        }

                        // Any result of 0 or more counts as an answer. A null response or any
                        // other outcome goes to scheduleRefresh.
                        if (code > 0 && data.data.result >= 0) {
                            LogUtil.dx("http已请求到结果:" + finalFlow);

                            GameResultIq resultIq = new GameResultIq();
                            resultIq.flow = finalFlow;

                            GameResultIq.Hit hit = new GameResultIq.Hit();
                            resultIq.hit = hit;

                            EnterRoomInfo.RoomInfo roomInfo = info.roomInfo;
                            hit.dollname = roomInfo.name;
                            hit.nick = App.myAccount.data.nick;
                            hit.avatar = App.myAccount.data.avatar;
                            hit.userid = App.myAccount.data.userId;
                            hit.catchType = data.data.catchType;
                            hit.resultCode = data.data.resultCode;
                            // result > 0 is a win. result 2 also sets tradingCatch to 1.
                            hit.ret = data.data.result > 0;
                            resultIq.stage = data.data.stage;
                            hit.roomid = roomInfo.roomId;
                            hit.dollId = roomInfo.dollId;
                            hit.leftTime = data.data.leftTime;

                            GameStartSendIq.GuaranteeCatch guaranteeCatch = new GameStartSendIq.GuaranteeCatch();
                            resultIq.guaranteeCatch = guaranteeCatch;

                            guaranteeCatch.currentTradingValue = 0;
                            guaranteeCatch.totalTradingValue = 0;
                            guaranteeCatch.tradingCatch = data.data.result == 2 ? 1 : 0;
                            LogUtil.dx("请求结果成功，发送手动发送IM：" + resultIq.toString());
                            // Goes through the same handler as the IM result, so its room, doll,
                            // flow and CATCHING checks still apply.
                            onEventMainThread(resultIq);
                            return;
                        }

                        // Schedules another query 3 s later unless the retry budget is used up.
                        scheduleRefresh();
                    }
                }.showToast(false));
    }
    /**
     * 默认30秒
     */
    private long playDurationMillis = 30 * 1000;
    private boolean isCatchStarted;
    private boolean canCatchDoll;

    /**
     * 玩法和游戏时间去从住接口获取
     */
    private void reqPlayType() {
        // On success, the guide check runs on the disk executor.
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
        list.add(1317);
        // Replaces info with the new entry data and applies it again. Code 1317 shows the
        // can't-play dialog and posts a main-list refresh.
        App.retrofit.create(DollService.class)
                .reqEnterRoom(info.roomInfo.dollId, info.roomInfo.roomId, null)
                .enqueue(new Tcallback<BaseEntity<EnterRoomInfo>>() {
                             @Override
                             public void onCallback(BaseEntity<EnterRoomInfo> entity, int code) {
                                 // A TRTC room joins before the entry data is applied.
                                 if (code > 0) {
                                     info = entity.data;
                                     if (roomType == RoomType.TRTC) {
                                         joinTencentRoom();
                                     }
                                     showEnterRoom();

                                 } else if (entity != null && entity.code == 1317) {
                                     ((BaseActivity) fragmentActivity).showReserveCannotPlayDialog(null, true, true);
                                     EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_MAIN_FLUSH_ONLY_CURRENT));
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
        // Start button, idle text, no current player, then the idle timer.
        showStartKeyboard(true);
        updateCatchDollImage(true);
        showPlayingText(false);
        setSomeonePlaying(false, "");
        startIdleTimer();
    }

    private void restartGame() {
        // Same StartNew message as startGame, but with no state change, timer or dialog. Used by
        // restartRunnable.
        GameStartSendIq gameStartSendIq = new GameStartSendIq();
        GameStartQuery gameStartQuery = new GameStartQuery();
        gameStartQuery.xmlns = "jabber:iq:doll:gameStart";
        gameStartQuery.req = "StartNew";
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
        handler.removeMessages(MSG_SETTLE);
    }

    private void onInputCardClosed(boolean isBaojia, DialogInterface dialog) {
        // getLastTime of 0 means the card time is up. The again-dialog opens and the machine is
        // released. Otherwise the decision countdown restarts with the remaining time.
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
        // Only one visible idle dialog at a time.
        if (idleRecommendDialog != null && idleRecommendDialog.isVisible()) {
            return;
        }
        // onBackToRoom restarts the idle wait; onTimeout closes the page.
        idleRecommendDialog = IdleRecommendDialog.newInstance(new IdleRecommendDialog.IIdleRecommendListener() {
            @Override
            public void onBackToRoom() {
                onIdleDialogDismiss();
            }

            @Override
            public void onTimeout() {
                idleRecommendDialog = null;
                removeSettleMessage();
                // 超时关闭页面
                if (fragmentActivity != null) {
                    fragmentActivity.finish();
                }
            }
        });
        idleRecommendDialog.showAllowingLoss(getChildFragmentManager(), null);
    }

    /**
     * Types from showSettleDollDialog: 1, 3 and 5 restart the call countdown from callLimitTime.
     * Type 2 turns put-doll off and hides the clock. Failure code 8007 hides the clock.
     */
    private void settleDoll(final int type) {
        ((BaseActivity) fragmentActivity).getApi()
                .reqPutDoll(room.dollId, room.roomId, type)
                .enqueue(new Tcallback<BaseEntity<JSONObject>>() {

                    @Override
                    public void onCallback(BaseEntity<JSONObject> entity, int code) {
                        if (code > 0) {
                            ToastUtil.show(entity.msg);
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
                            if (entity != null && entity.code == 8007) {
                                hide(clClock);
                            }
                        }
                        if (entity != null) {
                            ToastUtil.show(entity.msg);
                        }
                    }
                }.acceptNullData(true));
    }

    private void showEnterRoom() {
        //缓存下实体类，用来备用
        room = info.roomInfo;
        // chatBanned starts from the entry data, and MuteChangeIq can change it later.
        chatBanned = info.user.muted;
        // For example, totalTradingValue 20 minus keepTipNum 5 gives 15.
        App.myAccount.data.switchData.consecutiveCount = room.totalTradingValue - App.myAccount.data.switchData.keepTipNum;

        // Requested every time, so the count refreshes on each re-entry.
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

        // Posting refreshState waits for layout so the ellipsis check sees real lines.
        tvId.setText("NO：" + room.machineId);
        tvDollName.setText(room.name);
        isNameExpanded = false;
        tvDollName.setMaxLines(1);
        tvDollNameToggle.setText("展开");
        // 延迟更新状态
        tvDollName.post(() -> refreshState());

        String name;
        // For example, a 20-character name becomes its first 16 characters plus "...".
        if (room.name.length() > 15) {
            name = room.name.substring(0, 16) + "...";
        } else {
            name = room.name;
        }
        tvAnimName.setText(name);
        String ivAnimImageUrl = room.dollCover;
        // Falls back to the icon when no cover is set.
        if (TextUtils.isEmpty(ivAnimImageUrl)) {
            ivAnimImageUrl = room.icon;
        }
        //加载动画图片
        ImageUtil.loadImg(this, ivAnim, ivAnimImageUrl);
        tvCatchCount.setText(room.price + "币/次");

        // 爆机掉币光柱进度条
        if (room.totalTradingValue > 0) {
            // Only the player sees the real count. Others pass -1, which shows "?".
            show(clBaojia);
            pbBaojia.setMax(room.totalTradingValue);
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
            // catchType 6 hides points. Types 8 and 99 show the by-prize text. Others show the
            // score.
            hide(tvPoint);
        } else if (room.catchType == 8 || room.catchType == 99) {
            tvPoint.setText("按奖品兑换积分");
        } else {
            tvPoint.setText(String.format("可兑%s积分", room.score));
        }

        // The play-card count shows only when non-zero.
        if (info.user.reviveAmount == 0) {
            hide(tvRevive);
        } else {
            show(tvRevive);
            tvRevive.setText(String.format("畅玩卡：%d", info.user.reviveAmount));
        }

        // A current player from the entry data is shown; otherwise the playing area is cleared.
        if (info.gamers != null) {
            setSomeonePlaying(true, info.gamers.username);
            ImageUtil.loadImg(this, civPlayingAvatar, info.gamers.avatar);
            tvName.setText(info.gamers.nick);
        } else {
            setSomeonePlaying(false, "");
        }

        // With a stale flow, the whole status block is skipped.
        if (!isFlowWrong()) {
            // 呼叫判定0:不需要判定，1：判定成功，2：正在判定
            int callCheck = info.user.callCheck;
            // callCheck 2 restarts the decision countdown, unless a start was just clicked.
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
                        // The play timer length comes from the user's left time, for example 18
                        // gives 18000 ms. A value of 0 shows the catching text, and the start
                        // handler then skips the timer.
                        int leftTime = info.user.leftTime;
                        playDurationMillis = leftTime * 1000L;
                        if (leftTime == 0) {
                            showPlayingText(true);
                        }
                        // Replays the start locally as a "result" message, so the start handler
                        // runs its game-start steps. The flow is cached afterwards, so its
                        // duplicate check does not block this replay.
                        onEventMainThread(gameStartSendIq);
                        cachePlayInfo(info.user.flow);
                    }
                } else if (status == 4 || status == 5) {
                    //抓取中
                    if (status == 5 && info.autoStart) {
                        autoStartGame();
                    } else if (status != 5 || mState.status != GameState.GameStatus.START) {
                        // Status 4 or 5 switches to the catching view, except status 5 while
                        // already START. Status 5 with autoStart starts a game instead.
                        clearRestartTask();
                        //隐藏键盘显示
                        showStartKeyboard(false);
                        // 禁止用户操作按钮
                        enableGameControl(false);
                        // 设置为抓取中
                        mState.setStatus(GameState.GameStatus.CATCHING);
                        showPlayingText(true);
                        // 游戏结果弹窗
                        if (isResultDialogShowing()) {
                            // If a result dialog is already up, the game counts as in RESULT,
                            // which avoids a second query.
                            mState.setStatus(GameState.GameStatus.RESULT);
                        } else {
                            // 缓存非空的log flow，补偿用
                            cacheLogFlow = info.user.flow;
                            mState.setFlowKey(mState.gameInfo, cacheLogFlow);
                            //向服务器请求游戏结果
                            if ((room.roomType == 1 || room.roomType == 3) && room.lightEyeType == 1) {
                                // Light-eye rooms of roomType 1 or 3 wait for staff when callCheck
                                // is 1 or status is 5. Otherwise the first time queues the confirm
                                // dialog 10 s out.
                                if (callCheck == 1 || status == 5) {
                                    startWaitingForGuy(false);
                                } else {
                                    if (callCheck == 0 && catchDialog == null && !handler.hasMessages(MSG_RESET_BAJI)) {
                                        // 首次判定，延时10秒发送超时消息
                                        if (!isBaojiMode) {
                                            // Keeps a baojia mode already set; otherwise
                                            // lastResult above 1 turns it on.
                                            isBaojiMode = info.user.lastResult > 1;
                                        }
                                        // The MSG_RESET_BAJI check keeps this from being queued
                                        // twice.
                                        handler.sendEmptyMessageDelayed(MSG_RESET_BAJI, 10000);
                                    }
                                    showStartKeyboard(false);
                                    showPlayingText(true);
                                }
                            } else {
                                // Other rooms query the result directly with the user's flow.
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
                        // While a next-user dialog is up, the later watch check is skipped.
                        return;
                    }
                } else if (status == 7) {
                    //爆机准备中
                    if (mState.status == GameState.GameStatus.BAJIRESULT) {
                        // Once the baji result is showing, the prep state is not re-entered.
                        return;
                    }
                    clearRestartTask();
                    mState.setStatus(GameState.GameStatus.BAJI);
                    // Falls back to mState's flow when the entry data has none.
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
                    // Status 8 shows the success result with the user's left time.
                    showBajiResult(true, info.user.leftTime);
                }
            }
            // 观看状态下显示开始键盘
            if (mState.isWatching()) {
                // Watchers get the start or reserve keyboard.
                showStartKeyboard(true);
            }
        }
        // 聊天信息显示
        if (!canCatchDoll) {
            if (room.message != null && !room.message.isEmpty()) {
                // Outside guaranteedMode only the last three stored messages are kept. For
                // example, five messages keep the third to the fifth.
                if (!guaranteedMode && room.message.size() > 3) {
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

        // The catch-type intro dialog opens once, on first apply, and only below status 3.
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

        // Set here so that only the first apply adds chat and intro dialogs. NextDollChangeIq
        // clears it before re-entering.
        canCatchDoll = true;
        // 如果没有开抓, 则播放预览动画视频
        if (!isCatchStarted && !TextUtils.isEmpty(room.dollCover) && status < 3) {
            // isCatchStarted limits the reveal to once per fragment.
            isCatchStarted = true;
            playRevealAnimation();
        }

        // 初始空闲轮询
        if (status < 3) {
            // Idle timing starts only below status 3.
            startIdleTimer();
        }
    }

    /**
     * 显示软键盘。
     */
    private void showInputManager(EditText et) {
        // The edit text is made focusable and takes focus before the keyboard is asked to show.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();

        // Built once. Its listener lifts the chat bar above the keyboard.
        if (softInputHelper == null) {
            softInputHelper = new SoftInputHelper(liveRoomActivity);
            softInputHelper.setKeyboardListener((open, keyboard) -> animateChatBottom(open, keyboard));
        }

        // SHOW_IMPLICIT lets the system decline when the request wasn't user-initiated.
        InputMethodManager inputManager = (InputMethodManager) App.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    private boolean gameStarted;

    private void showPlayingText(boolean isPlaying) {
        // A missing tvBeginText, meaning no bound layout, skips all changes.
        if (tvBeginText == null) return;
        if (isPlaying) {
            show(tvCatchEnd);
            String text = "";
            // Staffed rooms (roomType > 0) show the catching text without a background. roomType 0
            // leaves the text empty.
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

    private void showStartKeyboard(boolean showStartKey) {
        // Start mode shows the start or reserve row. Game mode shows the controls, menu, music,
        // appeal and stick switches.
        if (showStartKey) {
            show(clBottom1);
            hide(clBottom2, svMenu, tvMusic, tvAppeal, tvYgSwitch, ivYgChange);
            // catchType 8 rooms add the prize count and show the flip-card switch only when more
            // than one set exists.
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

    private void startGame(long waitTime) {
        // Cancels the decision countdown so it cannot give up the machine once the new start is
        // under way.
        cancelGuaCardTimer();
        resetGameState();

        // A wait of 0 becomes 10.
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

        // START is set before sending, so a quick reply is handled as a start.
        mState.setStatus(GameState.GameStatus.START);

        // Leftover result dialogs are closed without their callbacks.
        closeDialogWithoutAction();

        IMClient.getIns().sendMessageV2(sendIq);

        //启动定时器，超时无响应时恢复状态
        dealGameReadyDialog(true, waitTime);
        // If no reply arrives in time, a status still at just-click-starting returns to IDLE and
        // the ready dialog closes.
        App.restartGameRunner.setTaskListener(new RestartGameRunner.TaskListener() {
            @Override
            public void taskFinished() {
                if (mState.isJustClickStarting())
                    mState.status = GameState.GameStatus.IDLE;
                dealGameReadyDialog(false, 0);
            }
        });
        App.restartGameRunner.execute();
        // Cleared so the first HoldMachineContent of this game is handled.
        hasReciveBajiIq = false;
    }

    private void switchPlayStream(boolean isOrSelfPlay) {
        // Only Self rooms switch: true plays gameSid, false returns to sid1.
        if (roomType == RoomType.Self) {
            LogUtil.dx("游戏中，是否切换游戏流：" + isOrSelfPlay + "--->" + info.roomInfo.gameSid);
            livePlayer.stopPlay();
            livePlayer.startLivePlay(isOrSelfPlay ? info.roomInfo.gameSid : info.roomInfo.sid1);
        }
    }

    /**
     * Idle shows startButtonRes, which may be the new-user image. Otherwise the in-game image
     * shows.
     */
    private void updateCatchDollImage(boolean gameIdle) {
        int drawableRes;
        if (gameIdle) {
            drawableRes = startButtonRes;
        } else {
            drawableRes = R.drawable.selector_ww_anniu_youxizhong;
        }
        rlCatchDoll.setImageResource(drawableRes);
        updateCatchCount(0);
    }

    private void animateChatBottom(boolean isText, int height) {
        // With the keyboard open, the bar is lifted by its height at once and a front view covers
        // the screen. On close it slides back, both hide and the navigation bar is hidden again.
        if (isText) {
            clChatBottom.animate().translationY(-height).setDuration(0).start();
            show(viewFront);
        } else {
            clChatBottom.animate().translationY(0).start();
            hide(viewFront, clChatBottom);
            LUtils.hideNavigationBar(liveRoomActivity.getWindow());
        }
    }

    private void showInputCardDialog(long nextTime, boolean isGuaranteedMode) {
        // Nothing opens while the again-dialog is up.
        if (inputCardAgainDialog != null) return;
        if (inputCardDialog == null) {
            // A time of 0 or less becomes 60.
            if (nextTime <= 0) nextTime = 60;
            ensureJiantouSelected();
            inputCardDialog = InputCardDialog.newInstance(info.roomInfo.machineId, nextTime, cacheLogFlow);
            inputCardDialog.setBaojia(isGuaranteedMode);
            inputCardDialog.setOnDismissListening(di -> {
                onInputCardClosed(isGuaranteedMode, di);
            }).showAllowingLoss(getChildFragmentManager(), null);
        }
    }

    //用户上钩，准备游戏键盘
    private void prepareGameKeyboard() {
        // Hides the price and shows the start row and timer text, ready for the next tap.
        hide(tvCatchCount);
        showStartKeyboard(true);
        showPlayingText(false);//隐藏下抓中..
    }

    /**
     * Returns null as the kotlin Unit. The guide flag is saved before reqPlayType so the guide
     * does not show again.
     */
    private Unit onJoyGuideFinished() {
        MMKV.defaultMMKV().encode(MyConstants.PLAY_JOY_GUIDE + Account.curUid(), true);
        reqPlayType();
        return null;
    }

    //教程
    private void checkJoyGuide() {
        // reqPlayType waits for the guide to finish, so the play-type guide does not stack on it.
        boolean decodeBool = MMKV.defaultMMKV().decodeBool(MyConstants.PLAY_JOY_GUIDE + Account.curUid());
        if (!decodeBool) {
            JoystickGuideFragment guideFragment = JoystickGuideFragment.newInstance(() -> onJoyGuideFinished());
            getChildFragmentManager().beginTransaction().add(R.id.root, guideFragment).commitAllowingStateLoss();
        } else {
            reqPlayType();
        }
    }

    private void updateDollNameToggle() {
        // The toggle shows only when the last visible line is ellipsized. A null layout, before
        // the first layout pass, changes nothing.
        Layout layout = tvDollName.getLayout();
        if (layout == null) return;
        int lineCount = layout.getLineCount();
        if (lineCount > 0) {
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
        // Both buttons finish the page. setTime(5) is passed to the dialog.
        MessageDialog.newClean().setTitle("当前机器已下线，请选择其它娃娃机抓吧～")
                .singleButton().setTime(5).setButton("", "我知道了").setNegativeListener(view -> {
            finishOnOffline(view);
        }).setOnClickListener(view -> {
            finishOnOfflineConfirm(view);
        }).showAllowingLoss(getChildFragmentManager(), null);
    }

    /**
     * limitSpot throttles taps; a start is only allowed when no one else is on the machine,
     * otherwise the tap queues for it (reserve).
     */
    private void onStartGameClick() {
        // gameStarted is cleared by the status, start-notice, result and give-up handlers.
        if (gameStarted) {
            ToastUtil.show("您已处于游戏中");
            return;
        }
        if (limitTimer.limitSpot()) {
            if (mState.isIdle()) {
                LogUtil.dx("点击了开始游戏按钮,准备开始游戏....");
                startGame(10L);
            } else {
                // 有人在玩：查预约排名后预约
                ReserveRankCallback rank = new ReserveRankCallback();
                // ReserveRankCallback keeps a reference to this fragment so it can act on the
                // rank.
                rank.fragment = this;
                App.retrofit.create(DollService.class).reqRankCount(room.roomId).enqueue(rank);
            }
        }
    }

    private void finishOnOfflineConfirm(View v) {
        fragmentActivity.finish();
    }

    private void showMachineErrorDialog(String newRoomId, String newDollId) {
        // Cancel ends the page. Continue opens the new room with autoStart.
        MessageDialog.newClean().setTitle("当前机器故障下线，已更换新机器，可继续抓娃娃～").setTime(10)
                .setButton("放弃并退出房间", "继续游戏")
                .setNegativeListener(this::finishOnFaultCancel).setOnClickListener(view -> {
            enterNewRoom(newRoomId, newDollId, view);
        }).showAllowingLoss(getChildFragmentManager(), null);
    }

    /**
     * performClick runs the iv_jiantou case, which toggles selection and hides the chat. It is
     * done only when unselected, so the result is selected.
     */
    private void ensureJiantouSelected() {
        if (ivJiantou != null && !ivJiantou.isSelected()) {
            ivJiantou.performClick();
        }
    }

    private void finishOnFaultCancel(View view) {
        fragmentActivity.finish();
    }

    private void showChangeDollDialog() {
        // Clears liveInfo, marks that a change-doll message was received, closes the reservation
        // and change dialogs, then keeps the activity's can't-play dialog in nextUserDialog.
        sendGameLog(29, "");
        MyContext.gameState.clearLiveInfo();
        MyContext.gameState.hasReceiveChangeDollIq = true;
        if (finishDialog != null) {
            finishDialog.dismissAllowingStateLoss();
        }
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
        // IDLE is set before the request, and tempOrderId is emptied.
        mState.setStatus(GameState.GameStatus.IDLE);
        bajiResultInfo.tempOrderId.clear();
        // On success, handleComeAgain updates state from the reply.
        App.retrofit.create(DollService.class).giveUp(info.roomInfo.machineId).
                enqueue(new Tcallback<BaseEntity<GiveUpKeepEntity>>() {
                    @Override
                    public void onCallback(BaseEntity<GiveUpKeepEntity> response, int code) {
                        if (code > 0) {
                            handleComeAgain(response.data);
                        }
                        // guaranteedMode rooms restore their idle controls whatever the reply.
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
        // autoStart makes the new room start a game on entry.
        WaWaListInfo waWaInfo = new WaWaListInfo();
        waWaInfo.setRoomId(newRoomId);
        waWaInfo.setDollId(newDollId);
        waWaInfo.autoStart = true;
        WaWaLiveRoomActivity.start(fragmentActivity, waWaInfo);
    }

    private void showNotEnoughCoinDialog() {
        // Order of offers: a type-1 small baji dialog in its end-time form, then fast charge when
        // options exist, else a plain wallet prompt.
        sendGameLog(28, "");
        if (noviceHoldMachine != null && noviceHoldMachine.type == 1) {
            noviceHoldMachine.isEndTime = true;
            smallBajiDialog = SmallBajiDialog.newInstance(noviceHoldMachine);
            smallBajiDialog.setDoCloseListener(() -> clearSmallBajiDialog());
            smallBajiDialog.showAllowingLoss(getChildFragmentManager(), null);
        } else if (quickPayInfo != null
                && quickPayInfo.amountPrice != null
                && !quickPayInfo.amountPrice.isEmpty()) {
            fastChargeDialog = FastChargeDialog.newInstance(quickPayInfo.amountPrice);
            fastChargeDialog.setOnDismissListening(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    fastChargeDialog = null;
                }
            });
            fastChargeDialog.showAllowingLoss(getChildFragmentManager(), null);
        } else {
            // Its button opens the wallet page.
            MessageDialog.newInstance().setLayoutRes(R.layout.dialog_msg_coin_not_enough)
                    .setOnClickListener(this::jumpToWallet).showAllowingLoss(getChildFragmentManager(), null);
        }
    }

    private void updateAnnounceExpand() {
        // Follows the expand button's selection, which iv_address_press toggles.
        if (ivAddressButton.isSelected()) {
            tvAnnounce.expand();
        } else {
            tvAnnounce.retract();
        }
    }

    private void clearNextUserDialog(DialogInterface dialog) {
        nextUserDialog = null;
    }

    private void updateBaojiProgress(int num, int consecutiveCount) {
        // A total of 0 hides the progress.
        if (consecutiveCount == 0) {
            invisiable(clBaojia);
        } else {
            // The count shows only when guaranteedDisplayPosition contains "2".
            if (info.roomInfo.guaranteedDisplayPosition.contains("2")) //上方显示次数
            {
                // -1 shows "?/total" with the bar at half. For example, (-1, 20) shows ?/20 with
                // progress 10.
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
            // tvGaming shows the count once num reaches the room's positive consecutiveCount.
            if (info.roomInfo.consecutiveCount > 0 && num >= info.roomInfo.consecutiveCount) {
                tvGaming.setText(String.format("游戏中(%d)", num));
            } else {
                tvGaming.setText("游戏中");
            }
        }
    }

    public void control(String operateDoll) {
        // Commands without a live flow (empty or "0") are dropped.
        String keyCode = mState.getFlowKey(mState.gameInfo);
        if (TextUtils.isEmpty(keyCode) || TextUtils.equals(keyCode, "0") || TextUtils.isEmpty(keyCode)) {
            LogUtil.dx("游戏指令flowInfo 为空");
            return;
        }
        if (info == null) return;
        // Each command gets a random 8-character id and an elapsedRealtime stamp.
        String randomCharAndNumr = AppUtils.getRandomCharAndNumr(8);
        ControlIq controlIq = new ControlIq();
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
        if ("Catch".equals(operateDoll)) {
            //点击了抓取后就不允许再做别的动作了，屏蔽多次点击
            enableGameControl(false);
        }
        logGameCommand(operateDoll);
    }
    private boolean hasPendingGiftChoice;
    private boolean isGuaCardShown;
    private int catchWaitType;

    public void finishCatch(boolean isAuto) {
        if (info != null) {
            // CATCHING is set only when a flow exists.
            String ss = mState.getFlowKey(mState.gameInfo);
            LogUtil.dx("下抓读取本局局号：" + ss);
            if (!TextUtils.isEmpty(ss)) {
                mState.setStatus(GameState.GameStatus.CATCHING);
            }
        }

        // Effect index 1 plays with the claw drop.
        playBg(1);
        // isAutoControl is set only around this one Catch, so only it is logged as automatic.
        isAutoControl = isAuto;
        control("Catch");
        isAutoControl = false;

        showPlayingText(true);

        // Stops the play timer so it cannot trigger a second catch.
        cancelTimer();
        clGameLayout.resetJoystick();

        // Rooms with roomType 0 or lightEyeType 0 poll the result after 10 s. The others open the
        // confirm dialog after 10 s. hasMessages keeps either from being queued twice.
        if (info.roomInfo.roomType == 0 || info.roomInfo.lightEyeType == 0) {
            catchWaitType = 0;
            if (!fragmentActivity.isFinishing() && !handler.hasMessages(MSG_GAME_RESULT)) {
                handler.sendEmptyMessageDelayed(MSG_GAME_RESULT, 10000);
                LogUtil.dx("下抓等待10s后请求结果");
            }
        } else {
            if (!fragmentActivity.isFinishing() && !handler.hasMessages(MSG_RESET_BAJI)) {
                handler.sendEmptyMessageDelayed(MSG_RESET_BAJI, 10000);
                LogUtil.dx("下抓等待10s后请求 人工选赏");
            }
        }
    }

    public void flushFlipCount(int activeNum, int total) {
        // For example, (3, 10) shows "奖品数量：3/10".
        tvFpjCount.setText(String.format("奖品数量：%d/%d", activeNum, total));
    }

    public void giveUpForNull() {
        // Releases the machine with no UI change. acceptNullData and showToast(false) keep the
        // reply quiet.
        Retrofit retrofit = App.retrofit;
        DollService service = retrofit.create(DollService.class);
        service.giveUp(room.machineId).enqueue(new Tcallback<BaseEntity<GiveUpKeepEntity>>() {
            @Override
            public void onCallback(BaseEntity<GiveUpKeepEntity> item, int code) {
            }
        }.acceptNullData(true).showToast(false));
    }

    public void handleComeAgain(GiveUpKeepEntity data) {
        // Start flags are cleared before the playing check, so they reset even when a game is
        // running.
        hasReciveBajiIq = false;
        gameStarted = false;
        isWaitingStart = false;
        cancelGuaCardTimer();
        // While playing, the button, state and keyboard are left as they are.
        if (mState.isPlaying()) return;
        if (data != null) {
            // A queue makes the user a watcher; an empty queue makes them idle. Null data leaves
            // the status unchanged.
            if (data.subscribeNum > 0) {
                updateCatchDollImage(false);
                mState.setStatus(GameState.GameStatus.WATCH);
            } else {
                updateCatchDollImage(true);
                mState.setStatus(GameState.GameStatus.IDLE);
            }
        }
        // -1 hides the player's own count.
        updateBaojiProgress(-1, room.totalTradingValue);
        showStartKeyboard(true);
        setSomeonePlaying(false, "");
        updateAddressNotice(true);
        // A cached flow means the user played, so put-doll is turned off.
        if (!TextUtils.isEmpty(cacheLogFlow)) {
            room.isPutDoll = 0;
            refreshSettleView();
        }
        // Set by onClickLeftBtn with which == -1, so the fail ad shows once after the release.
        if (isGuaCardShown) {
            isGuaCardShown = false;
            requestCatchFailAd();
        }
    }

    @Override
    protected void initData() {
        liveRoomActivity = (WaWaLiveRoomActivity) this.fragmentActivity;
        // decodeInt returns 0 when unset, so sound starts fully on.
        bgmState = MMKV.defaultMMKV().decodeInt(Account.curUid() + "wwj_music");
        EnterRoomInfo.RoomInfo room = info.roomInfo;
        // guaranteedMode is roomType 1 with a positive videoType.
        guaranteedMode = room.roomType == 1 && room.videoType > 0;
        // TRTC only when videoType is 5; otherwise Self.
        roomType = room.videoType == 5 ? RoomType.TRTC : RoomType.Self;
        if (roomType == RoomType.TRTC) {
            TencentLiveManager.INSTANCE.init(this, room.machineId, room.tencentSign, room.tencentAppId);
        }
        // The player is created before the room data is applied, so switchPlayStream can use it.
        initLivePlayer();
        initUIStyle();
        handleMusicType();
        // Must run before showEnterRoom, which fills the adapters created there.
        initOthers();
        restoreControlSettings();
        showEnterRoom();
        requestOther();
        // Starts the ping loop.
        scheduleStatusCheck();
    }

    /**
     * Staffed rooms block back, charge, share, play and more from PLAY onward, so the result
     * judgement is not disturbed.
     */
    @OnClick({R.id.iv_back, R.id.tv_music, R.id.iv_appeal, R.id.iv_music, R.id.iv_music2, R.id.tv_appeal,
            R.id.iv_charge, R.id.cl_clock, R.id.cl_gold, R.id.civ_doll, R.id.rl_catch_doll, R.id.cl_baojia,
            R.id.iv_jiantou, R.id.v_baojia_tips, R.id.iv_more, R.id.more_close, R.id.iv_play, R.id.cl_pd,
            R.id.iv_address_close, R.id.iv_address_press, R.id.iv_welfrare_close, R.id.cl_welfare,
            R.id.iv_send_msg, R.id.tv_message_send, R.id.iv_end_game, R.id.cl_doll_name, R.id.tv_yg_switch,
            R.id.iv_yg_change})
    public void onClick(View view) {
        if (info.roomInfo.roomType > 0 && mState.isAtLeast(GameState.GameStatus.PLAY)) {
            if (view.getId() == R.id.iv_back || view.getId() == R.id.iv_charge || view.getId() == R.id.iv_share || view.getId() == R.id.iv_play || view.getId() == R.id.iv_more) {
                ToastUtil.show("为了不影响结果判定，抓取和等待过程不能点击");
                return;
            }
        }
        switch (view.getId()) {
            // Shows the baojia tips over a dimmed view; tapping that view hides them.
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
            // Not playing opens the appeal page. During a game with a live flow, one appeal per
            // flow is allowed, compared against mState.appealedFlow.
            case R.id.tv_appeal:
            case R.id.iv_appeal:
                GameState gameState = mState;
                String flow = gameState.getFlowKey(gameState.gameInfo);
                if (!mState.isPlaying()) {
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
            // Dialog chosen by room kind: guaranteedMode, catchType 6, 8, 9, mixed pick,
            // doll-to-doll, else details. Nothing opens while playing.
            case R.id.civ_doll:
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
            // Selection hides the chat list.
            case R.id.iv_jiantou:
                ivJiantou.setSelected(!ivJiantou.isSelected());
                if (ivJiantou.isSelected()) {
                    hide(rvChat);
                } else {
                    show(rvChat);
                }
                break;
            // A false tag keeps the welfare card closed.
            case R.id.iv_welfrare_close:
                clWelfare.setTag(false);
                updateWelfareVisibility(false);
                break;
            case R.id.iv_address_press:
                ivAddressButton.setSelected(!ivAddressButton.isSelected());
                updateAnnounceExpand();
                break;
            // canCatchDoll stays false until showEnterRoom finishes, so early taps do nothing.
            case R.id.rl_catch_doll:
                if (canCatchDoll) {
                    playBg(0);
                    showComplianceDialog();
                }
                break;
            // Cycles sound state 0 → 1 → 2 → 0.
            case R.id.iv_music:
            case R.id.iv_music2:
            case R.id.tv_music:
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
            // Only when the clock isn't counting and the lock isn't showing.
            case R.id.cl_clock:
                if (!settleClock.isCounting() && ivLock.getVisibility() != View.VISIBLE) {
                    showSettleDollDialog();
                    playBg(0);
                }
                break;
            case R.id.iv_send_msg:
                checkSpeakCondition();
                break;
            // Kept in countdownDialog so that the countdown end can close it.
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
            // Switches between joystick and buttons and saves the choice for
            // restoreControlSettings.
            case R.id.iv_yg_change:
                ivYgChange.setSelected(!ivYgChange.isSelected());
                //如果选中了，那么就使用摇杆控制，否则就使用方向键
                if (ivYgChange.isSelected()){
                    clGameLayout.setControlMode(GameControlView.ControlMode.JOYSTICK);
                } else {
                    clGameLayout.setControlMode(GameControlView.ControlMode.BUTTON);
                }
                MMKV.defaultMMKV().encode(MyConstants.PLAY_JOYSTICK+Account.curUid(),ivYgChange.isSelected());
                break;
            case R.id.cl_pd:
                WaWaFragment target = this;
                queueDialog = QueuePeopleDialog.newInstance(info.roomInfo.roomId);
                queueDialog.setOnDismissListening(dialog -> target.onQueueDialogDismiss(dialog));
                queueDialog.showAllowingLoss(getChildFragmentManager(), null);
                break;
            // Saves whether the controls are on the right.
            case R.id.tv_yg_switch:
                clGameLayout.switchPositionMode();
                MMKV.defaultMMKV().encode("play_direction" + Account.curUid(), clGameLayout.getPositionMode() == GameControlView.PositionMode.RIGHT);
                break;
        }
    }

    @Override
    public void onClickLeftBtn(int which, DialogFragment fragment) {
        // With the machine down, the machine is released and the offline dialog shows.
        if (tvMachineDownTip.getVisibility() == View.VISIBLE) {
            handleReserveResult(null, null);
            return ;
        }
        // Dialog references are forgotten, so the next result creates new ones.
        failDialog = null;
        successDialog = null;
        bajiSuccessDialog = null;
        bajiBeginDialog = null;
        // Back to the audience stream.
        switchPlayStream(false);
        updateWelfareVisibility(true);
        LogService.writeLog(getContext(), "onClickLeftBtn giveUpKeep");
        giveUpGame();
        // A mixed-pick success dialog without a pick prompts selection. roomSupportSelect 0 offers
        // the pick list; otherwise it points to the prize list.
        if (fragment instanceof SuccessDialog
                && ((SuccessDialog) fragment).getDialogType() == 3
                && giftListDialog == null
                && !hasPendingGiftChoice) {
            if (info.roomInfo.roomSupportSelect == 0) {
                MessageDialog.newClean().
                        setTitle("放弃选款将分配随机款").
                        setButton("立即选款", "要随机款").setOnClickListener(WaWaFragment::showSelectSuccessToast)
                        .setNegativeListener(this::onGiftListClick).showAllowingLoss(getChildFragmentManager(), null);
            } else {
                MessageDialog.newClean()
                        .setTitle("还没选好，在过期时间内可以在我的娃娃去继续选款")
                        .singleButton()
                        .setButton("", "我知道了")
                        .showAllowingLoss(getChildFragmentManager(), null);
            }
        }
        // Cleared so the next win starts without a pick.
        hasPendingGiftChoice = false;
        // which -1 marks the fail ad for after the release reply.
        if (which == -1) {
            isGuaCardShown = true;
        }
    }

    private int msgStartGame;
    private int buttonEndTime;

    @Override
    public void onClickRightBtn(int type, DialogFragment fragment) {
        switch (type) {
            // Shows a spinner and polls the result 3 s later.
            case SuccessDialog.DIALOG_SURE_CATCH_BAOJIA:
                showLoadingProgress();
                handler.sendEmptyMessageDelayed(MSG_GAME_RESULT, 3000);
                break;
            // Staffed rooms wait for staff confirmation.
            case SuccessDialog.DIALOG_SURE_CATCH:
                if(info.roomInfo.roomType>0)
                    startWaitingForGuy(true);
                break;
            // Shows the ready dialog with 0 delay, reads the button end time, then sends
            // scrapeEnd. The ControlIq reply starts the next game.
            case SuccessDialog.DIALOG_SEND_END:
                LogUtil.dx("刮卡机房间：发送结束指令");

                dealGameReadyDialog(true, 0);
                if (catchDialog != null) {
                    if (catchDialog instanceof SureCatchBaojiaDialog) {
                        SureCatchBaojiaDialog catchBaojiaDialog = (SureCatchBaojiaDialog) this.catchDialog;
                        buttonEndTime = (int) catchBaojiaDialog.getButtonEndTime();
                    } else {
                        SureCatchDialog catchDialog = (SureCatchDialog) WaWaFragment.this.catchDialog;
                        buttonEndTime = (int) catchDialog.getButtonEndTime();
                    }
                }
                //刮卡机结束指令
                sendScrapeEndIq();
                break;
            // The icon comes from the FanShang result or the luck bag result when available, else
            // the room icon.
            case SuccessDialog.DIALOG_SHARE:
            case SuccessDialog.DIALOG_SHARE_BAOJIA:
                WebShareParam webShareShareParam = new WebShareParam();

                String title;

                String shareUrl;
                String icon = room.icon;
                List<String> channels = new ArrayList<>();

                String summary;
                channels.add("weixin");
                channels.add("weixin_friend");

                shareUrl = String.format(AppConfig.H5_SHARE_DOWNLOAD, Account.curUid(), Account.curRegisterFrom());
                if (fragment instanceof FanShangCardFragment) {
                    icon = ((FanShangCardFragment) fragment).getLotteryResultInfo().dollImg;
                } else if (fragment instanceof LuckBagSuccessDialog) {
                    icon = ((LuckBagSuccessDialog) fragment).getGameResultIq().hit.dollicon;
                }

                // type 99 builds a box-share link with a sign.
                if (type == 99) {
                    if (fragment instanceof FanShangCardFragment) {
                        shareUrl = String.format(AppConfig.H5_SHARE_BOX, Account.curUid(), ((FanShangCardFragment) fragment).getLotteryResultInfo().dollId, ((FanShangCardFragment) fragment).getLotteryResultInfo().gameRecordId,
                                (System.currentTimeMillis() / 1000), "Android", Account.curRegisterFrom());
                    } else {
                        shareUrl = String.format(AppConfig.H5_SHARE_BOX, Account.curUid(), info.roomInfo.dollId, cacheLogFlow,
                                (System.currentTimeMillis() / 1000), "Android", Account.curRegisterFrom());
                    }
                    String key = "YOUR_SHARE_SIGN_KEY";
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
                // The share dialog opens whether the icon loads or not, with the icon only on
                // success.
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
            // Opens the purchase dialog with its default time.
            case 5:
                showShowBoxDialog(0);
                break;
            // Opens the gift list unless a pick was already made.
            case 3:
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
                hasPendingGiftChoice = false;
                // Starts with the dialog's button left time, or 10 for any other dialog.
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
        // Registered before any room event can arrive; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // IDLE is set on the shared state when the screen is created.
        mState = MyContext.gameState;
        mState.setStatus(GameState.GameStatus.IDLE);

    }

    @Override
    public void onDestroy() {
        LogUtil.dx("channel  直播间开始销毁");
        // Stops the clock, animation and player before unregistering.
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
        // Set before clearing handlers, so a ping already running does not reschedule.
        isReleased = true;
        handler.removeCallbacksAndMessages(null);
        keepAliveHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        try {
            // Reports the stay in whole seconds, for example 125000 ms reports 125.
            Map<String, Object> map = new HashMap<>();
            map.put("goods_id", info.roomInfo.dollId);
            map.put("goods_name", info.roomInfo.name);
            map.put("machine_id", info.roomInfo.machineId);
            map.put("unit_price", info.roomInfo.price);
            map.put("event_unit", "金币");
            map.put("event_duration", (SystemClock.elapsedRealtime() - enterTime) / 1000);
            AppUtils.eventPoint("gaming_leave", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // Each resume retries the baji query dialog. The first call after handleBajiOrder set
        // shouldWait only clears it.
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

    /**
     * Uses cacheLogFlow. The second argument is passed on as the last parameter and carries the
     * error text in the start-error path.
     */
    public void sendGameLog(int type, String machineId) {
        AppUtils.sendGameLog(cacheLogFlow, info.roomInfo.machineId, type, machineId);
    }

    /**
     * Sent to the group route with exceptUser set to this user, and added to the local list right
     * away.
     */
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
        chatAdapter.add(message);
        rvChat.smoothScrollToPosition(chatAdapter.getDataSize() - 1);
    }

    public void showBajiQueryDialog(long reqId) {
        // A pending wait is consumed once.
        if (bajiResultInfo.shouldWait) {
            bajiResultInfo.shouldWait = false;
            return;
        }
        if (!TextUtils.isEmpty(bajiResultInfo.bajiOrderId)) {
            // A result that already arrived means no query is needed, so the state is reset.
            if (hasReciveBajiIq) {
                resetBajiResult();
                return;
            }
            if (bajiQueryDialog == null) {
                LogUtil.dx("出现：霸机查询蒙层");
                // Opens the query dialog with the joined order ids; its dismiss resets the baji
                // state.
                bajiQueryDialog = BajiQueryDialog.newInstance(String.join(",", bajiResultInfo.tempOrderId), reqId, bajiResultInfo.needRectify);
                bajiQueryDialog.setOnDismissListening(this::onDialogDismissed);
                bajiQueryDialog.showAllowingLoss(getChildFragmentManager(), null);
            }
        } else if (bajiQueryDialog != null) {
            bajiQueryDialog.dismissAllowingStateLoss();
        }
    }

    public void showFsResultDialog(LotteryResultInfo resultInfo, int leftTime, int tradingCatch, int shareNumber) {

        // Only one card result dialog at a time; its dismiss listener nulls the field.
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

            // An existing dialog is shown again without updated times.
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

    /**
     * Records -3 when 3 is already present (unless -4 is), otherwise -2. Then it releases the
     * machine and uploads the record.
     */
    public void onEventMainThread(EventTypes.GiveUpKeep holdMachineLog) {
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

    public void onEventMainThread(HoldMachineContent holdContent) {
        // The flag flips on each delivery, so every second delivery is ignored.
        if (hasReciveBajiIq) {
            hasReciveBajiIq = false;
            return;
        }
        hasReciveBajiIq = true;
        // Refreshes the balance from the event.
        App.myAccount.data.amount = holdContent.holdMachine.amount;
        onEventMainThread(App.myAccount);
        AppUtils.reqWxConfig();

        // From BAJI onward, effect "false" or no time left is a failure; otherwise success with
        // the remaining time.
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
            // A payment drops the cached NoviceHoldMachine so it is fetched again.
            case MyConstants.PAY_SUCCESS:
                noviceHoldMachine = null;
                break;
            // Refreshes the balance and the quick pay options.
            case 2026:
                onEventMainThread(App.myAccount);
                requestQuickPayInfo();
                break;
            // Marks the pick as made so the left button skips the pick prompt.
            case MyConstants.EVENT_SELECT_FINISH:
                if (successDialog != null) {
                    hasPendingGiftChoice = true;
                }
                break;
            case MyConstants.EVENT_ENTERROOM_AGAIN:

                requestEnterRoom();
                break;

            // obj is a Boolean. Video resumes only if an earlier event marked it.
            case MyConstants.EVENT_NETWORK_CHANGE:
                Boolean shouldReload = (Boolean) event.obj;
                if (imStarted && shouldReload) {
                    reloadVideo(false);
                }
                imStarted = !shouldReload;
                break;
        }
    }

    /**
     * Hides the clock unless playing.
     */
    public void onEventMainThread(OnePutWawa putWawa) {
        if (!mState.isPlaying()) {
            hide(clClock);
        }
    }

    /**
     * Fetches the coin balance and updates the label.
     */
    public void onEventMainThread(MiniPaySuccess success) {
        App.retrofit.create(DollService.class).updateCoin().enqueue(new Tcallback<BaseEntity<LitterData>>() {
            @Override
            public void onCallback(BaseEntity<LitterData> entity, int code) {
                if (code > 0) {
                    App.myAccount.data.amount = entity.data.coin;
                    onEventMainThread(App.myAccount);
                }
            }
        });
    }

    public void onEventMainThread(Account account) {
        tvBuyLebi.setText(String.format("余额:%s", App.myAccount.data.amount));
    }

    /**
     * Only this room's status counts, and it is ignored while the controls are up.
     */
    public void onEventMainThread(GameStatusIq gameIq) {
        if (!TextUtils.equals(gameIq.roomid, info.roomInfo.roomId)) return;
        if (finishDialog != null) finishDialog.dismissAllowingStateLoss();
        if (isControllerVisible()) {
            return;
        }
        isWaitingStart = false;
        gameStarted = false;
        isCatching = false;
        // liveInfo is cleared only when it belongs to this room.
        if (MyContext.gameState.liveInfo != null && TextUtils.equals(MyContext.gameState.liveInfo.roomId, gameIq.roomid)) {
            MyContext.gameState.clearLiveInfo(); // 仅仅清理自己操作的liveInfo
        }

        // Back to idle, then the put-doll view is redrawn.
        resetCanPlayStatus();
        refreshSettleView();

        LogService.writeLog(App.mContext, gameIq);
    }

    /**
     * Re-enters when this room is updated.
     */
    public void onEventMainThread(RefreshRoomInfoIq roomInfoIq) {
        if (TextUtils.equals(roomInfoIq.roomid, info.roomInfo.roomId)) {
            requestEnterRoom();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isForeground = true;
        // Music resumes only in state 0.
        if (bgmState == 0) playSong();
        // The first start skips reloading the video.
        if (!isAutoRefresh) {
            reloadVideo(false);
        }
        isAutoRefresh = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isForeground = false;
        // Video pauses in the background.
        reloadVideo(true);
        if (bgmState == 0) {
            if (bgmPlayer != null && bgmPlayer.isPlaying()) {
                bgmPlayer.pause();
            }
        }
    }

    /**
     * A positive value marks the channel as joined.
     */
    @Override
    public void onEnterRoom(long shouldPlay) {
        channelJoined = shouldPlay > 0;
        if (channelJoined) {
            LogUtil.dx("腾讯直播：自己加入频道成功");
        }
    }

    /**
     * Leaves only when a positive reason is given.
     */
    @Override
    public void onExitRoom(int reason) {
        if (reason > 0) {
            LogUtil.dx("腾讯直播：退出房间，原因id =" + reason);
            leaveTencentChannel();
        }
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        LogUtil.dx("腾讯直播：游戏中视频开始： " + userId);
        // Only the room's anchor stream is added, and only after joining.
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
    private int roomKind; // 游戏倒计时毫秒数
    private int scrapeDelay;

    /**
     * Kept as a step in initData and changes nothing.
     */
    private void initUIStyle() {
    }

    /**
     * Results are filtered by room, doll, attached state and flow.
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
        // Any spinner or put dialog closes once a result for this room arrives.
        dismissLoadingProgress();
        if (messageDialog != null) {
            messageDialog.dismissAllowingStateLoss();
        }
        // A flow other than mState's means the result belongs to another game.
        if (!TextUtils.equals(iq.flow, mState.getFlowKey(mState.gameInfo))) {
            return;
        }

        String uid = iq.hit.userid;
        final boolean ret = iq.hit.ret;
        // Kept for the gift list dialog.
        catchId = iq.hit.catchId;
        Fragment f = getChildFragmentManager().findFragmentByTag("PUT"); // 有 PUT 弹窗, 则关闭
        if (f instanceof MessageDialog) {
            ((MessageDialog) f).dismissAllowingStateLoss();
        }
        // Only the current user's result is handled.
        if (TextUtils.equals(App.myAccount.data.userId, uid)) {
            try {

                String key = mState.getFlowKey(mState.gameInfo);

                // 没有缓存局号, 或局号与结果一致时才处理
                boolean ifSelfFlow = TextUtils.isEmpty(key) || TextUtils.equals(iq.flow, key);

                if (ifSelfFlow) {
                    LogService.writeLogx("进入结果弹框: 缓存局号为 :" + key);

                    // Results count only while CATCHING, so a second copy after RESULT is dropped.
                    if (!mState.isCatching()) {
                        return;
                    }

                    mState.setStatus(GameState.GameStatus.RESULT);
                    // Stops pending polls and confirm dialogs for this game.
                    handler.removeMessages(MSG_GAME_RESULT);
                    handler.removeMessages(MSG_RESET_BAJI);
                    gameStarted = false;

                    cancelTimer();
                    if (appealDialog != null) {
                        appealDialog.dismissAllowingStateLoss();
                    }
                    if (queueDialog != null) {
                        queueDialog.dismissAllowingStateLoss();
                    }

                    // Hides the player's own count.
                    updateBaojiProgress(-1, room.totalTradingValue);
                    showPlayingText(false);

                    // Shows the result.
                    handleGameResult(ret, iq);
                    // Refreshes the reservation state.
                    reqRoomState();

                    // Clears the flow so later copies fail the flow check.
                    deleteGameInfo();
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * A Query event cancels the IM restart.
     */
    public void onEventMainThread(Query query) {
        handler.removeMessages(MsgQuery);
    }

    public void onEventMainThread(GameStartSendIq iq) {
        if (!TextUtils.equals(iq.roomid, info.roomInfo.roomId)) {
            return;
        }
        if (!TextUtils.equals(iq.dollId, info.roomInfo.dollId)) {
            return;
        }

        // Start flags and restart tasks are cleared before checking the flow.
        isWaitingStart = false;
        isCatching = false;
        handler.removeMessages(MsgQuery);
        clearRestartTask();
        // 同一局重复收到时忽略
        if (!TextUtils.isEmpty(iq.query.flow) && TextUtils.equals(mState.getFlowKey(mState.gameInfo), iq.query.flow)) {
            return;
        }
        LogService.writeLog(App.mContext, "游戏开始前,上一个状态为" + mState.status.toString());
        // While a game is whole-playing, a new start is ignored.
        if (mState.isWholePlaying()) {
            return;
        }

        final String type = iq.type;
        WaWaLiveRoomActivity activity = (WaWaLiveRoomActivity) fragmentActivity;
        // A "result" message starts the game; any other type is an error or a refusal.
        if (TextUtils.equals(type, "result")) {
            mState.setStatus(GameState.GameStatus.PLAY);
            // Each game gets a fresh retry budget.
            retryCount = 0;
            enableGameControl(true);

            if (!TextUtils.isEmpty(iq.query.reverseMsg)) {
                ToastUtil.show(iq.query.reverseMsg);
            }

            // 新手提示
            if (Account.isNewUser()) {
                startButtonRes = R.drawable.selector_ww_anniu_kaishi;
                toggleClawAnimation(false);

                MMKV.defaultMMKV().encode("user_qipao_tips" + Account.curUid(), false);
                hide(ivQipao);
            }
            // For catchType 8, the bubble is hidden and true is written back.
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

            // Baojia mode is decided at game start.
            isBaojiMode = iq.query.guaranteeCatch.tradingCatch >= 1;
            handler.removeMessages(MSG_END_GAME);
            ensureJiantouSelected();
            switchPlayStream(true);
            // Stores the flow that control and result checks use.
            cachePlayInfo(iq.query.flow);
            updateAddressNotice(false);
            // The balance shown comes from the message.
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

            // Server call and put-doll fields update room.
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
            // Shows "ready go" scaling to 3× over 1500 ms, then resets.
            show(ivReadyGo);
            ViewPropertyAnimator animator = ivReadyGo.animate();
            animator.scaleX(3).scaleY(3).setDuration(1500).withEndAction(new Runnable() {
                @Override
                public void run() {
                    hide(ivReadyGo);
                    animator.scaleX(1).scaleY(1);
                }
            }).start();

            // The timer gets the play time plus 200 ms. It is skipped when the play time is 0.
            if (playDurationMillis > 0) {
                timer = new PlayTimer(playDurationMillis + 200);
                timer.start();
                playBg(2);
            }
            // Resets to 30 s for the next game.
            playDurationMillis = 30 * 1000;

            // Shows the baojia count when there is one.
            GameStartSendIq.GuaranteeCatch guaranteeCatch = iq.query.guaranteeCatch;
            if (guaranteeCatch.currentTradingValue > 0) {
                updateBaojiProgress(guaranteeCatch.currentTradingValue, guaranteeCatch.totalTradingValue); // 更新保底
            }

            // Posting the account refreshes balance labels.
            EventBus.getDefault().post(App.myAccount);
            return;
        }
        // Non-result replies return to the audience stream and start keyboard.
        switchPlayStream(false);
        updateAddressNotice(true);

        GameStartError error = iq.error;

        showStartKeyboard(true);
        clearSureTips();
        updateWelfareVisibility(true);

        // A start just clicked returns to IDLE.
        if (mState.isJustClickStarting()) {
            mState.setStatus(GameState.GameStatus.IDLE);
        }

        if (error != null) {
            final String errorCode = error.code;

            // 506 or 526 show top-up options and release the machine.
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
                // 1305 re-enters the room. Codes other than 1302 and 1306 release the machine. The
                // message is shown and logged when attached.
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

    public void onEventMainThread(NextDollChangeIq iq) {
        // Ignored while playing or while the machine is down.
        if (iq == null || mState.isPlaying() || tvMachineDownTip.getVisibility() == View.VISIBLE) {
            return;
        }
        BaseActivity activity = (BaseActivity) fragmentActivity;
        if (activity.nextDollChangeDialog != null) {
            activity.nextDollChangeDialog.dismissAllowingStateLoss();
        }

        // A non-zero req marks that a change message was received.
        boolean isReq = iq.query.req != 0;
        if (isReq) {
            MyContext.gameState.hasReceiveChangeDollIq = true;
        }

        boolean isMyRoom = false; // 是否是自己当前的房间和娃娃
        boolean isChangeDoll = false; // 自己房间的娃娃切换了
        // isMyRoom needs both room and doll to match. A different changeDollId switches the doll
        // and marks it as changed.
        if (TextUtils.equals(iq.query.roomId, info.roomInfo.roomId)) {
            isMyRoom = true;
            if (!TextUtils.equals(iq.dollId, info.roomInfo.dollId)) {
                isMyRoom = false;
            } else if (TextUtils.isEmpty(iq.query.changeDollId) || TextUtils.equals(info.roomInfo.dollId, iq.query.changeDollId)) { // 切换的娃娃与当前娃娃为同一娃娃
            } else {
                info.roomInfo.dollId = iq.query.changeDollId;
                isChangeDoll = true;
            }
        }

        // A changed doll re-enters the room with canCatchDoll false, so chat and intro dialogs are
        // applied again.
        if (isChangeDoll) {
            canCatchDoll = false;
            requestEnterRoom(); // 娃娃已切换, 重新进入房间
        }

        boolean isStar = isMyRoom && !isChangeDoll; // 自己房间且娃娃未切换
        // req values other than 0 and 1 go to the activity's showOtherChange.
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
        // Hides the clock for one-time put-doll when not playing.
        if (room.isPutDoll == 2 && !mState.isPlaying()) {
            hide(clClock);
        }

        gameStarted = false;
        // A null gamingUser passes a null userid here.
        setSomeonePlaying(true, iq.query.gamingUser != null ? iq.query.gamingUser.userid : null);
        if (iq.query.gamingUser != null) {
            // Another player moves this user to WATCH.
            if (!TextUtils.equals(iq.query.gamingUser.userid, App.myAccount.data.userId)) {
                if (!mState.isWatching()) {
                    updateCatchDollImage(false);
                }
                mState.setStatus(GameState.GameStatus.WATCH);
            }
            // The default avatar is used when none is given.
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
        // An empty message hides the tip and the activity's refresh flag; otherwise both are
        // shown.
        if (TextUtils.isEmpty(iq.query.reverseMsg)) {
            hide(tvMachineDownTip);
            ((WaWaLiveRoomActivity) fragmentActivity).setNeedFlush(false);
        } else {
            ((WaWaLiveRoomActivity) fragmentActivity).setNeedFlush(true);
            show(tvMachineDownTip);
            tvMachineDownTip.setText(iq.query.reverseMsg);
        }

        // With the tip shown and no game under way, the offline dialog follows.
        if (tvMachineDownTip.getVisibility() == View.VISIBLE && !mState.isWholePlaying()) {
            showOfflineDialog();
        }
    }

    public void onEventMainThread(MuteChangeIq iq) {
        if (TextUtils.equals(iq.query.userid, Account.curUid())) { // 被禁言
            // Mute changes apply only to this user.
            chatBanned = iq.query.isMuted > 0;
        }
    }

    public void onEventMainThread(Message message) {
        if (!TextUtils.equals(message.roomid, room.roomId)) {
            return;
        }
        // msgReplace updates the body of the message with the same id and refreshes that row.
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
            // guaranteedMode shows scrape, text and system messages.
            if (TextUtils.equals(message.newstype, "scrape") || TextUtils.equals(message.newstype, "text") || TextUtils.equals(message.newstype, "system")) {
                chatAdapter.add(message);
                rvChat.smoothScrollToPosition(chatAdapter.getDataSize() - 1);
            }

            return;
        }

        // 其余情况只显示 oneHit、commonHit、pumpHit 消息
        if (TextUtils.equals(message.newstype, "oneHit") || TextUtils.equals(message.newstype, "commonHit") || TextUtils.equals(message.newstype, "pumpHit")) {
            // Other rooms show only hit messages.
            chatAdapter.addNotifyAll(message);
            rvChat.smoothScrollToPosition(chatAdapter.getDataSize() - 1);
        }
    }

    public void onEventMainThread(ControlIq iq) {
        if (!TextUtils.equals(iq.roomid, info.roomInfo.roomId)) {
            return;
        }
        // scrapeEnd clears the flow and starts the next game 500 ms later.
        if (iq.query != null && TextUtils.equals(iq.query.req, "scrapeEnd")) { // 刮刮卡结束
            deleteGameInfo();
            // The wait is 10 unless a stored scrapeDelay is set, which is used once.
            int delay = 10;
            if (scrapeDelay > 0) {
                delay = scrapeDelay;
                scrapeDelay = 0;
            }
            android.os.Message message = android.os.Message.obtain();
            message.what = MSG_START_GAME;
            message.arg1 = delay;
            handler.sendMessageDelayed(message, 500);
        }
    }

    /**
     * Layout inflated for this screen.
     */
    @Override
    protected int setContentView() {
        return R.layout.fr_wawa_room;
    }

    /**
     * 新一局开始前清掉上一局留下的状态：结果是否已显示、抓取中标记与爪子状态
     */
    private void resetGameState() {
        // Clears per-game flags before a start.
        resultShown = false;
        isCatching = false;
        // Clears the claw state in the shared state.
        mState.resetClampStatus();
    }

    /**
     * 销毁时收尾：停掉保活轮询与重发任务，去掉重发监听，免得它们在页面销毁后还回调
     */
    private void cleanupOnDestroy() {
        // Stops keep-alive and restart tasks and removes the listener, so nothing calls back after
        // destruction.
        keepAliveHandler.removeCallbacks(keepAliveRunnable);
        App.restartGameRunner.clear();
        App.restartGameRunner.setTaskListener(null);
    }
}
