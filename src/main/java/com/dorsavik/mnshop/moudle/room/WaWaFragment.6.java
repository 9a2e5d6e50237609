package com.dorsavik.mnshop.moudle.room;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.graphics.PointF;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.AppExecutors;
import com.talrera.compose.util.LogUtil;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.base.App;
import com.dorsavik.mnshop.base.BaseFragment;
import com.dorsavik.mnshop.bean.Account;
import com.dorsavik.mnshop.bean.AdServiceInnerInfo;
import com.dorsavik.mnshop.bean.EnterRoomInfo;
import com.dorsavik.mnshop.bean.GameResultIq;
import com.dorsavik.mnshop.bean.GameStartSendIq;
import com.dorsavik.mnshop.bean.PlayTypeEntity;
import com.dorsavik.mnshop.bean.ResultInfo;
import com.dorsavik.mnshop.bean.other.AdLiteral;
import com.dorsavik.mnshop.bean.other.AdServiceInfo;
import com.dorsavik.mnshop.moudle.fanshang.FanShangCardFragment;
import com.dorsavik.mnshop.moudle.fanshang.FanShangCatchDialog;
import com.dorsavik.mnshop.moudle.flipCard.FlipCardDialog;
import com.dorsavik.mnshop.moudle.guaka.InputCardAgainDialog;
import com.dorsavik.mnshop.moudle.luckBag.LuckBagSuccessDialog;
import com.dorsavik.mnshop.moudle.main.DollService;
import com.dorsavik.mnshop.moudle.repository.AppDatabase;
import com.dorsavik.mnshop.moudle.repository.PlayGuide;
import com.dorsavik.mnshop.moudle.tencent.MyTRTCListener;
import com.dorsavik.mnshop.util.ImageUtil;
import com.dorsavik.mnshop.view.BizierEvaluator;
import com.dorsavik.mnshop.view.CusImageView;
import com.dorsavik.mnshop.view.MessageDialog;
import com.dorsavik.mnshop.view.ShapeText;
import com.tencent.live2.V2TXLivePlayer;
import java.util.List;

/**
 * Room screen fragment that plays the live stream and the music, routes each game result to the
 * dialog for the room's catch type, and runs the reward reveal animation.
 */
public class WaWaFragment extends BaseFragment implements ITwoBtnClickListener, MyTRTCListener {

    public EnterRoomInfo info;

    @BindView(R.id.iv_anim)
    ImageView ivAnim;
    @BindView(R.id.iv_anim_title)
    ImageView ivAnimTitle;
    @BindView(R.id.v_anim_bg)
    View vAnimBg;
    @BindView(R.id.cl_anim_title)
    ConstraintLayout clAnimTitle;

    public GameState mState;
    public EnterRoomInfo.RoomInfo room;

    private PlayTypeEntity playType;

    FailDialog failDialog;
    private SuccessDialog successDialog;
    private LuckBagSuccessDialog luckBagSuccessDialog;

    private FlipCardDialog flipCardDialog;
    private FanShangCatchDialog fanShangCatchDialog;
    private MessageDialog messageDialog;
    private FanShangCardFragment fanShangCardFragment;

    boolean resultShown;
    int reserveCount;

    private V2TXLivePlayer livePlayer;
    private MediaPlayer bgmPlayer;
    private MediaPlayer effectPlayer;
    private boolean ready;
    private int bgmState;
    private int pendingCount = 0;
    private String[] effectFiles = {"dianji.mp3", "xiazhua.mp3", "readygo.mp3", "shibai.mp3", "shengli.mp3"};
    private String[] bgmSoundFiles = {"xcbjyy.mp3"};
    private boolean isForeground = false;
    private boolean imStarted = false;
    private final int anchorX;
    private final int anchorY;
    private int counter;
    private Runnable restartTask;

    private int[] dollLocation;
    private int[] animStartLocation;

    @BindView(R.id.st_people_num)
    ShapeText stPeopleNum;
    @BindView(R.id.cl_welfare)
    ConstraintLayout clWelfare;
    @BindView(R.id.iv_welfare)
    ImageView ivWelfare;
    @BindView(R.id.tv_welfare_top)
    TextView tvWelfareTop;
    @BindView(R.id.tv_welfare_bottom)
    TextView tvWelfareBottom;
    @BindView(R.id.civ_doll)
    CusImageView civDoll;

    /**
     * Reveal sequence: grow and fade in over 400 ms, then bounce, then fly toward the doll while
     * shrinking to 0.2 and fading out. The backdrop is shown at the start and hidden at the end.
     */
    private void playRevealAnimation() {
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

                float s30 = App.mContext.getResources().getDimension(R.dimen.s30);
                float s10 = App.mContext.getResources().getDimension(R.dimen.s10);
                float s20 = App.mContext.getResources().getDimension(R.dimen.s20);
                // Bounce keyframes: up 30, down 10, up 20, then back to rest, over 640 ms.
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
                                // The start and end points are measured only on the first run,
                                // then cached in fields. Later runs reuse those points even if the
                                // layout has moved. The target y is taken from stPeopleNum rather
                                // than from the doll view.
                                if (animStartLocation == null) {
                                    dollLocation = new int[2];
                                    civDoll.getLocationInWindow(dollLocation);
                                    dollLocation[1] = (int) stPeopleNum.getY();
                                    animStartLocation = new int[2];
                                    ivAnim.getLocationOnScreen(animStartLocation);
                                }


                                PointF startLocation = new PointF(animStartLocation[0], animStartLocation[1]);
                                PointF endLocation = new PointF(dollLocation[0], dollLocation[1]);
                                // The control point is half of the start-to-end difference, not a
                                // midpoint between the two positions. Example: start (100,800) and
                                // end (300,200) give control (100,-300).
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
                                        // The curve gives absolute coordinates, so the translation
                                        // is the current point minus the start point. At the start
                                        // point the view sits at its laid-out place.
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
                                animatorSet1.setDuration(320);
                                // The fly-away begins 1160 ms after the rebound. With its 320 ms
                                // it ends about when the title fade-out finishes: 200 ms fade-in +
                                // 1440 ms delay + 160 ms fade-out, all started together with the
                                // rebound.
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
        // The dialog is reused across rounds and updated with each round's left time and reserve
        // count before it is shown.
        if (failDialog == null && fragmentActivity != null) {
            failDialog = FailDialog.newInstance(result, this);
        }
        failDialog.setLeftTime(result.hit.leftTime);
        failDialog.setReserveCount(reserveCount);
        failDialog.showAllowingLossFixed(failDialog, getChildFragmentManager(), "fail");
        playBg(3);
    }

    public static WaWaFragment newInstance(EnterRoomInfo enterRoomInfo) {
        WaWaFragment fragment = new WaWaFragment();
        fragment.info = enterRoomInfo;
        return fragment;
    }


    private void onCatchDialogDismissed(DialogInterface dialogInterface) {
        fanShangCatchDialog = null;
    }

    /**
     * Does nothing while a flip dialog is already showing. The field is cleared on dismiss, which
     * allows the next one.
     */
    private void showFlipCardDialog(int leftTime, int tradingCatch, int shareNumber) {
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

    /**
     * Shows at most one catch dialog at a time. The field is reset by its dismiss listener.
     */
    private void showFanShangCatchDialog(int leftTime, int tradingCatch, int shareNumber) {
        if (fanShangCatchDialog == null) {
            fanShangCatchDialog = FanShangCatchDialog.newInstance(info.roomInfo);
            fanShangCatchDialog.setLeftTime(leftTime);
            fanShangCatchDialog.setTradingCatch(tradingCatch);
            fanShangCatchDialog.setShareNumber(shareNumber);
            fanShangCatchDialog.setOnDismissListening(dialogInterface -> onCatchDialogDismissed(dialogInterface));
            fanShangCatchDialog.showAllowingLoss(getChildFragmentManager(), null);
        }
    }

    /**
     * Sound effects play only while bgmState is 0 or 1. position indexes effectFiles, where 3 is
     * the fail sound.
     */
    private void playBg(int position) {
        if (bgmState == 0 || bgmState == 1) {
            if (effectPlayer == null) {
                effectPlayer = new MediaPlayer();
            }

            String assetName = effectFiles[position];
            AssetFileDescriptor descriptor = null;
            try {
                descriptor = getResources().getAssets().openFd(assetName);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (effectPlayer != null) {
                effectPlayer.reset();
            }
            try {
                // If the asset failed to open, descriptor is null here. The exception is then
                // caught below and no sound plays.
                effectPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                descriptor.close();
                effectPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                effectPlayer.setOnPreparedListener(mp -> startEffectPlayer(mp));
                // prepareAsync makes playback start in the prepared callback, not on this line.
                effectPlayer.prepareAsync();
                effectPlayer.setOnCompletionListener(mp -> stopEffectPlayer(mp));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void playSong() {
        handleMusicType();
        // A player that exists but is not playing is resumed instead of being reloaded.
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
            // pendingCount modulo the list length always gives a valid index. With the single file
            // here it is always 0.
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
        // Runs on the disk IO thread. The guide is shown only once per user and play type, and
        // only while no game is playing. The record is saved even when the guide images are
        // missing, so the guide is not checked again.
        PlayGuide playGuide = AppDatabase.getInstance(App.mContext).playGuideDao().getUserPlayRoom(Account.curUid(), playType.playTypeId);
        boolean played = playGuide != null && playGuide.playShow != 0;
        if (!played && !mState.isPlaying() && isAdded()) {
            if (playType != null && !TextUtils.isEmpty(playType.bigGuideImg) && !TextUtils.isEmpty(playType.smallGuideImg)) {
                PlayRoomGuideDialog playRoomGuideDialog = PlayRoomGuideDialog.newInstance(playType);
                playRoomGuideDialog.showAllowingLoss(getChildFragmentManager(), null);
            }
            savePlayGuide(playGuide);
        }
    }

    private void loadPlayGuideAsync() {
        AppExecutors.diskIO().execute(() -> showPlayGuideIfNeeded());
    }


    public CountDownTimer guaCardTimer;

    private void cancelGuaCardTimer() {
        if (guaCardTimer != null) {
            guaCardTimer.cancel();
            guaCardTimer = null;
        }
    }

    private InputCardAgainDialog inputCardAgainDialog;

    private void onInputCardDismissed(DialogInterface dialogInterface) {
        inputCardAgainDialog = null;
    }

    private void handleGameResult(boolean hide, GameResultIq gameResultIq) {
        setSomeonePlaying(false, "");
        // tradingCatch 1 or 2 marks a guaranteed catch. A result with neither, and with hide
        // false, takes the plain result path and leaves resultShown untouched.
        boolean show = gameResultIq.guaranteeCatch.tradingCatch == 1
                || gameResultIq.guaranteeCatch.tradingCatch == 2;
        if (!show && !hide) {
            showGameResult(false, gameResultIq);
            return;
        }

        resultShown = true;

        // Room type 1 uses the timed result view for every catch type, so none of the catch-type
        // branches below run for it.
        if (room.roomType == 1) {
            showTimedResult(gameResultIq.leftTime, show);
            return;
        }

        int catchType = info.roomInfo.catchType;
        // 连抓中翻翻卡剩余最后3秒，立即翻开弹窗开奖。连抓中捉翻卡在剩余3秒时，立即翻开弹窗开奖，连抓剩余时间3秒，立即开奖
        int time = gameResultIq.leftTime;
        if (catchType == 9) {
            if (luckBagSuccessDialog == null) {
                luckBagSuccessDialog = LuckBagSuccessDialog.newInstance(gameResultIq, this);
            }
            luckBagSuccessDialog.showAllowingLoss(getChildFragmentManager(), null);
            return;
        }

        if (catchType != 8 && catchType != 6) {
            showGameResult(true, gameResultIq);
            return;
        }

        int shareNum = gameResultIq.shareAwardNumber;
        int gameState = gameResultIq.stage;
        // Stage 0 means the choice is still open and a countdown dialog is shown. Any other stage
        // shows the result dialog with the already drawn outcome.
        if (gameState == 0) {
            if (time > 0) {
                // The server's leftTime includes a 10-second margin, so the dialog countdown is
                // time - 10. If fewer than 3 seconds would remain, the card opens at once instead
                // of showing a countdown. Example: leftTime 12 gives 2, which is under 3, so the
                // card opens now. leftTime 40 gives 30, which is capped to 15 on the next lines.
                if (time - 10 < 3) {
                    if (catchType == 8) {
                        openFlipCard(null, gameResultIq.guaranteeCatch.tradingCatch, shareNum);
                    } else {
                        openLottery2(gameResultIq.guaranteeCatch.tradingCatch, shareNum);
                    }
                    return;
                }

                time = time - 10;
                time = Math.min(time, 15);
            }

            // Any open flip dialog is dismissed first. Otherwise showFlipCardDialog would see a
            // non-null field and show nothing new. The field itself is only cleared by the dismiss
            // listener.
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

        if(catchType == 8){
            showFlipCardResultDialog(gameResultIq.flipCardResultVo, time, gameResultIq.guaranteeCatch.tradingCatch, shareNum);
        }else{
            showFsResultDialog(gameResultIq.lotteryResultInfo, time, gameResultIq.guaranteeCatch.tradingCatch, shareNum);
        }
    }

    private void reloadVideo(boolean paused) {
        // Resuming only while in the foreground avoids restarting the video behind another screen.
        // imStarted is reset so the IM side starts again.
        if (paused) {
            livePlayer.pauseVideo();
        } else if (isForeground) {
            livePlayer.resumeVideo();
            imStarted = false;
        }
    }

    private void removeRestartTask() {
        App.restartGameRunner.removeTask(restartTask);
    }
    private AdServiceInnerInfo adServiceInfo;

    private void reqAdService() {
        App.retrofit.create(DollService.class)
                .reqAdService(AdLiteral.app, AdLiteral.Position.Room.ordinal(), AdLiteral.Scene.Page.ordinal(), info.roomInfo.roomId)
                .enqueue(new Tcallback<BaseEntity<AdServiceInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<AdServiceInfo> data, int code) {
                        // A positive code with an empty float list hides the welfare panel. A
                        // non-empty list shows only its first entry. The panel is made visible
                        // only while the user status is below 3.
                        if (code > 0) {
                            List<AdServiceInnerInfo> floatList = data.data.floatList;
                            if (floatList != null && !floatList.isEmpty()) {
                                adServiceInfo = floatList.get(0);
                                ImageUtil.loadInto(getContext(), adServiceInfo.adImage, ivWelfare);
                                tvWelfareTop.setText(adServiceInfo.topTitle);
                                tvWelfareBottom.setText(adServiceInfo.topSubtitle);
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

    /**
     * An empty flow falls back to the key of the current game. A flow of "0" means the round has
     * already ended, so nothing is requested.
     */
    private void reqGameResult(String flow) {
        // mState is dereferenced here before the null check below, so that check only guards the
        // case where a flow was passed in.
        if (TextUtils.isEmpty(flow)) {
            flow = mState.getFlowKey(mState.gameInfo);
        }

        if (mState == null || TextUtils.isEmpty(flow)) {
            return;
        }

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
                        // Null data and any unusable reply both lead to scheduleRefresh, so the
                        // query is retried later instead of being dropped.
                        if (data == null) {
                            scheduleRefresh();
                            return;
                        }

                        // A result of 0 or more is final. result > 0 counts as a catch, and result
                        // == 2 is mapped to tradingCatch 1 so that handleGameResult treats it as a
                        // guaranteed catch.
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
                            hit.ret = data.data.result > 0;
                            resultIq.stage = data.data.stage;
                            hit.roomid = roomInfo.roomId;
                            hit.dollId = roomInfo.dollId;
                            hit.leftTime = data.data.leftTime;

                            GameStartSendIq.GuaranteeCatch guaranteeCatch = new GameStartSendIq.GuaranteeCatch();
                            resultIq.guaranteeCatch = guaranteeCatch;

                            // The trading values are zeroed because this path builds the result
                            // locally from the HTTP reply, with no IM packet behind it.
                            guaranteeCatch.currentTradingValue = 0;
                            guaranteeCatch.totalTradingValue = 0;
                            guaranteeCatch.tradingCatch = data.data.result == 2 ? 1 : 0;
                            LogUtil.dx("请求结果成功，发送手动发送IM：" + resultIq.toString());
                            // The built result goes through the same handler as a result pushed
                            // over IM, so both sources follow one code path.
                            onEventMainThread(resultIq);
                            return;
                        }

                        scheduleRefresh();
                    }
                }.showToast(false));
    }
}
