package com.dorsavik.mnshop.moudle.room;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.util.LogUtil;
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
import com.dorsavik.mnshop.bean.PurchaseEntity;
import com.dorsavik.mnshop.moudle.flipCard.FlipCardResultV2Dialog;
import com.dorsavik.mnshop.moudle.main.GlobalNoticeFragment;
import com.dorsavik.mnshop.moudle.tencent.MyTRTCListener;
import com.dorsavik.mnshop.util.AppUtils;
import com.dorsavik.mnshop.util.MyContext;
import com.dorsavik.mnshop.view.GameControlView;
import com.dorsavik.mnshop.view.MessageDialog;
import com.tencent.mmkv.MMKV;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class WaWaFragment extends BaseFragment implements ITwoBtnClickListener, MyTRTCListener {
    public Handler handler;

    public EnterRoomInfo info;
    public BajiResultInfo bajiResultInfo = new BajiResultInfo();
    //方向键控制标识
    private String lastBajiOrderId;
    private long lastBajiTime;
    public GameState mState;
    public EnterRoomInfo.RoomInfo room;
    int reserveCount;
    //view
    public FlipCardResultV2Dialog flipCardResultDialog;
    @BindView(R.id.tv_pd)
    TextView tvPd;
    @BindView(R.id.cl_pd)
    ConstraintLayout clPd;
    @BindView(R.id.iv_jiantou)
    @Nullable
    ImageView ivJiantou;
    @BindView(R.id.tv_baojia_tips)
    TextView tvBaojiaTips;
    @BindView(R.id.iv_baojia_tips)
    TextView ivBaojiaTips;
    @BindView(R.id.iv_charge)
    ImageView ivCharge;
    @BindView(R.id.iv_charge_tip)
    ImageView ivChargeTip;
    @BindView(R.id.iv_send_msg)
    ImageView ivSendMsg;

    private SuccessDialog successDialog;
    private BajiBeginDialog bajiBeginDialog;
    private BajiQueryDialog bajiQueryDialog;
    private BajiSuccessDialog bajiSuccessDialog;
    private ShowBoxBuyDialog boxBuyDialog;
    private SmallBajiDialog smallBajiDialog;
    private AdServiceInnerInfo adServiceInfo;
    private AudienceAdapter audienceAdapter;
    private int pendingCount = 0;
    @BindView(R.id.rv_people)
    RecyclerView rvPeople;
    @BindView(R.id.rl_catch_doll)
    ImageView rlCatchDoll;
    @BindView(R.id.tv_music)
    TextView tvMusic;
    @BindView(R.id.iv_music2)
    ImageView ivMusic2;
    @BindView(R.id.iv_music)
    ImageView ivMusic;
    private boolean guaranteedMode;
    @BindView(R.id.tv_catch_count)
    TextView tvCatchCount;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    private List<PurchaseEntity> purchaseList;
    private String[] effectFiles = {"dianji.mp3", "xiazhua.mp3", "readygo.mp3", "shibai.mp3", "shengli.mp3",};
    @BindView(R.id.cl_address)
    ConstraintLayout clAddress;
    @BindView(R.id.cl_bottom2)
    ConstraintLayout clBottom2;
    @BindView(R.id.cl_welfare)
    ConstraintLayout clWelfare;

    @BindView(R.id.cl_chat_bottom)
    @Nullable
    ConstraintLayout clChatBottom;
    @BindView(R.id.cl_game_layout)
    GameControlView clGameLayout;
    @BindView(R.id.iv_qipao)
    ImageView ivQipao;
    @BindView(R.id.edit_message)
    @Nullable
    EditText editMessage;
    private int bgmState;
    private MutableLiveData<Boolean> bajiShowing = new MutableLiveData<>();

    // 播放器
    private MediaPlayer bgmPlayer;
    private MediaPlayer effectPlayer;
    // 抓取按钮的图片资源
    private int catchDollRes;
    private Handler timeoutHandler;
    private Runnable heartbeatTask;

    private void setupControlListener() {
        clGameLayout.setOnControlListener(new GameControlView.OnControlListener() {

            @Override
            public void onDirectionPress(GameControlView.Direction direction) {
                // 方向键按下
                String goalOrderId = null;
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
                // Drops joystick moves that arrive within 50 ms of the last sent command, so a
                // fast drag sends at most about 20 commands per second. lastBajiTime changes only
                // when a command is actually sent.
                if (currentTime - lastBajiTime < 50) {
                    return; // 限制发送频率（单位：毫秒）
                }

                float absX = Math.abs(x);
                float absY = Math.abs(y);
                // Dead zone: with both axes under 0.2 (for example x=0.1, y=-0.15) nothing is
                // sent, so a slight drift of the stick does not move the claw.
                if (absX < 0.2f && absY < 0.2f) {
                    // 死区过滤，防止抖动
                    return;
                }

                String goalOrderId = "";
                // A diagonal is chosen only when both axes pass 0.5. For example x=0.6, y=-0.7
                // gives TopRight, while x=0.9, y=0.3 falls through to MoveRight. Negative y means
                // up here.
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
                control(goalOrderId);

                // The direction and time are recorded only after control() has been called, so
                // skipped or filtered moves never reset the throttle window.
                lastBajiOrderId = goalOrderId;
                lastBajiTime = currentTime;
            }

            @Override
            public void onJoystickRelease() {
                // 遥感松开
                control("ButtonRelease");
                // Clearing the last direction lets the next push in the same direction be sent
                // again. Zeroing the time stops the 50 ms throttle from delaying the first move
                // after a release.
                lastBajiOrderId = "";
                lastBajiTime = 0l;
            }

            // 下爪按钮
            @Override
            public void onCatchPress() {
                // The catch command is only sent while there is both network access and a live IM
                // connection. Otherwise the press is just logged and ignored, so the game never
                // ends up in a catch state the server did not get.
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
        bgmPlayer.start();
    }

    private void startEffectPlayer(MediaPlayer mp) {
        effectPlayer.start();
    }

    // 音乐播放完成后的回调函数
    private void onMusicFinished(MediaPlayer mp) {
        // The finished player is released and set to null before playSong(). This way playSong()
        // builds a fresh player, and handleMusic() treats a null player as "start a new song".
        bgmPlayer.stop();
        bgmPlayer.release();
        bgmPlayer = null;
        // pendingCount is increased on every completed track before the next one starts.
        pendingCount++;
        playSong(); // 当前文件播放完成后，播放下一个文件（如果有）
    }

    // 停止音效播放
    private void stopEffectPlayer(MediaPlayer mp) {
        effectPlayer.stop();
        effectPlayer.release();
        effectPlayer = null;
    }

    private void initOthers() {
        // Removes the "{x}" placeholder from the alias before showing it. This assumes switchData
        // and its strings are non-null.
        tvBaojiaTips.setText(App.myAccount.data.switchData.guaranteedWinAlias.replace("{x}", ""));
        ivBaojiaTips.setText(App.myAccount.data.switchData.guaranteedWinRuleDesc);
        checkJoyGuide();
        requestSmallBaji();
        AppUtils.reqWxConfig();
        // Message 1040 is scheduled to reach the handler once, one minute after setup.
        handler.sendEmptyMessageDelayed(1040, 60 * 1000);
        audienceAdapter = new AudienceAdapter(fragmentActivity, R.layout.fr_ww_audience_item);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        rvPeople.setLayoutManager(linearLayoutManager);
        rvPeople.setAdapter(audienceAdapter);
        rvPeople.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every audience avatar except the last gets a 3dp right gap, so the row does not
                // end with trailing space.
                if (parent.getChildAdapterPosition(view) != (audienceAdapter.getDataSize() - 1))
                    outRect.right = UIUtil.dip2px(App.mContext, 3);
            }
        });
        timeoutHandler.postDelayed(heartbeatTask, 60 * 1000L);
        bajiShowing.observe(this, this::onFirstQueryResult);
        // The bubble-tip flag is kept per user and per catch type. If nothing is stored it
        // defaults to true, so the tip shows the first time.
        boolean state = MMKV.defaultMMKV().decodeBool(String.format("%s-%s-%s", "user_qipao_tips", Account.curUid(), info.roomInfo.catchType), true);
        // The catch-type-8 bubble takes priority over the new-user tip; at most one of the two is
        // shown.
        if (info.roomInfo.catchType == 8 && state) {
            show(ivQipao);
            ivQipao.setImageResource(R.drawable.xc_zbj_fp_bq);
        } else if (Account.isNewUser() && MMKV.defaultMMKV().decodeBool("user_qipao_tips" + Account.curUid(), true)) {
            catchDollRes = R.drawable.selector_ww_anniu_qxw;
            show(ivQipao);
            toggleClawAnimation(true);
        }
        GlobalNoticeFragment.showView(this, 2, null);
        // Guaranteed mode swaps the point, address and music controls for the charge, message and
        // arrow controls.
        if (guaranteedMode) {
            show(ivJiantou, ivCharge, ivChargeTip, ivSendMsg);
            hide(tvPoint, clAddress, ivMusic);
        }
        setupChatList();
        setupControlListener();
    }

    private boolean isControllerVisible() {
        return clBottom2.getVisibility() == View.VISIBLE;
    }

    private void onDialogDismissed(DialogInterface dialog) {
        resetBajiResult();
    }

    final void flushReserve() {
        // The queue banner is shown only when at least one person is waiting. Zero or a negative
        // count hides it.
        if (reserveCount > 0) {
            show(clPd);
            tvPd.setText(String.format("排队中：%d人", reserveCount));
        } else {
            hide(clPd);
        }
    }

    private void showBajiBeginDialog() {
        // Each new baji round starts with a record holding only 1. Other steps later add markers
        // to this record, such as -5.
        MyContext.bajiRecord.clear();
        MyContext.bajiRecord.add(1);
        // The null check means the begin dialog and the BAJI state change happen only once, while
        // a dialog instance is being kept.
        if (bajiBeginDialog == null) {
            mState.setStatus(GameState.GameStatus.BAJI);
            bajiBeginDialog = BajiBeginDialog.newInstance(this);
            bajiBeginDialog.setLeftTime(60);
            bajiBeginDialog.showAllowingLoss(getChildFragmentManager(), null);
        }
    }

    private void showShowBoxDialog(long time) {
        if (boxBuyDialog == null) {
            boxBuyDialog = ShowBoxBuyDialog.newInstance(info.roomInfo.machineId, purchaseList);
            // A restore time is passed only when it is positive. Zero or less lets the dialog use
            // its own starting time.
            if (time > 0) boxBuyDialog.setRestoreTime(time);
            // The order counts as successful as soon as any baji order id has been recorded.
            boxBuyDialog.setOrderSuccess(!TextUtils.isEmpty(bajiResultInfo.bajiOrderId));
            boxBuyDialog.setOnDismissListening(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Nulling the field on dismiss is what allows the next showShowBoxDialog call
                    // to create a new dialog.
                    boxBuyDialog = null;
                }
            }).showAllowingLoss(getChildFragmentManager(), "showbox");
            // bajiShowing is an observed LiveData, so setting it here triggers onFirstQueryResult.
            bajiShowing.setValue(true);
        }

    }

    private void showBajiResult(boolean isOrder, final int time) {
        dismissBeginDialogs();
        if (bajiQueryDialog != null) bajiQueryDialog.dismissAllowingStateLoss();
        if (smallBajiDialog != null) smallBajiDialog.dismissAllowingStateLoss();
        // Temporary order ids are cleared before the state changes to BAJIRESULT, so neither
        // branch below sees ids left over from the last round.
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
            // If the player has already pressed start again, the timeout dialog and log are
            // skipped. The state has still been set to BAJIRESULT above.
            if (mState.isClickStarting()) return;
            sendGameLog(25, "");
            MessageDialog.newInstance().setType(MessageDialog.MessageType.BAJI_OVER_TIME).setLayoutRes(R.layout.dialog_baji_over_time)
                    .setOnClickListener(this::openWallet).showAllowingLoss(getChildFragmentManager(), null);
            // -5 is added only when -4 is not already in the record, so a round carries at most
            // one of these two outcome markers from this path.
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
        // The count argument is not used; the label always shows the room price per play.
        tvCatchCount.setText(room.price + "币/次");
    }

    final void resetCatchDoll() {
        rlCatchDoll.setImageResource(catchDollRes);
        updateCatchCount(0);
    }

    private void refreshState() {
        updateDollNameToggle();
    }


    private void handChatLayout(boolean isVisible) {
        // Rooms with roomType 0 or below have no chat bar, so both showing and hiding are skipped.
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
        handleMusicType();
        // The music state is saved per user before it is applied, so it comes back the next time
        // the room is entered.
        MMKV.defaultMMKV().encode(Account.curUid() + "wwj_music", bgmState);
        // State 0 means music is on. It resumes a paused player, and otherwise starts playSong().
        // Any other state only pauses playback.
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
        // State 1 and state 2 each have their own icons, and every other value uses the default
        // set. The guaranteed-mode icon is swapped only in guaranteed mode.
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
        // The welfare panel shows only during baji and only once ad info exists. The view tag
        // records the choice: the panel is forced visible only the first time, and after that the
        // stored Boolean decides.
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

    private class AudienceAdapter extends RecyclerAdapter<AudienceBaseInfo.AudienceUser> {
        public AudienceAdapter(Context context, int resLayoutId) {
            super(context, resLayoutId);
        }

        @Override
        protected void convert(BaseViewHolder helper, AudienceBaseInfo.AudienceUser item) {
            helper.setImageUrlQuick(R.id.cv_avatar, item.avatar);
        }
    }
}
