/*
 * Connects WaWaFragment's view fields and click handler to a layout root. The constructor looks up
 * each id under source, casts the view to the field's type and assigns it to target. Ids with a
 * click handler also get a debounced listener that forwards to target.onClick, and the clicked
 * view is kept in a private field. unbind must be called once when the views go away: it nulls
 * every fragment field and removes every listener, so neither side keeps the other reachable, and
 * a second call throws.
 */
package com.dorsavik.mnshop.moudle.room;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.CircleClock;
import com.dorsavik.mnshop.view.CusImageView;
import com.dorsavik.mnshop.view.ExpandTextView;
import com.dorsavik.mnshop.view.GameControlView;
import com.dorsavik.mnshop.view.ShapeText;
import com.dorsavik.mnshop.view.ShapeView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * ButterKnife binding of WaWaFragment in the form its annotation processor gives (the processor is not
 * run in this build): every @BindView field by id (the @Nullable ones optional), and the ids of
 * @OnClick sent to onClick(View) with debouncing.
 */
public class WaWaFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the binding as already released.
   */
  private WaWaFragment target;

  /**
   * Views that received a click listener, kept so unbind can detach it. Several of these ids, such
   * as iv_appeal or cl_gold, have no field on the fragment and can be reached only here.
   */
  private View viewIvBack;
  private View viewTvMusic;
  private View viewIvAppeal;
  private View viewIvMusic;
  private View viewIvMusic2;
  private View viewTvAppeal;
  private View viewIvCharge;
  private View viewClClock;
  private View viewClGold;
  private View viewCivDoll;
  private View viewRlCatchDoll;
  private View viewClBaojia;
  private View viewIvJiantou;
  private View viewVBaojiaTips;
  private View viewIvMore;
  private View viewMoreClose;
  private View viewIvPlay;
  private View viewClPd;
  private View viewIvAddressClose;
  private View viewIvAddressPress;
  private View viewIvWelfrareClose;
  private View viewClWelfare;
  private View viewIvSendMsg;
  private View viewTvMessageSend;
  private View viewIvEndGame;
  private View viewClDollName;
  private View viewTvYgSwitch;
  private View viewIvYgChange;

  /**
   * Must run on the main thread with source already inflated. The first required id that is
   * missing or has the wrong view type throws, and fields assigned before it stay set.
   */
  @UiThread
  public WaWaFragment_ViewBinding(final WaWaFragment target, View source) {
    this.target = target;

    // Reused for each click id below; only the stored view fields keep each value.
    View view;
    // Required lookup: a missing id stops binding with an exception whose message names the field,
    // for example 'field 'civPlayingAvatar''.
    target.civPlayingAvatar = Utils.findRequiredViewAsType(source, R.id.civ_playing_avatar, "field 'civPlayingAvatar'", CusImageView.class);
    target.clAddress = Utils.findRequiredViewAsType(source, R.id.cl_address, "field 'clAddress'", ConstraintLayout.class);
    target.clAnimTitle = Utils.findRequiredViewAsType(source, R.id.cl_anim_title, "field 'clAnimTitle'", ConstraintLayout.class);
    target.clBottom1 = Utils.findRequiredViewAsType(source, R.id.cl_bottom1, "field 'clBottom1'", ConstraintLayout.class);
    target.clBottom2 = Utils.findRequiredViewAsType(source, R.id.cl_bottom2, "field 'clBottom2'", ConstraintLayout.class);
    target.clCatchDoll = Utils.findRequiredViewAsType(source, R.id.cl_catch_doll, "field 'clCatchDoll'", ConstraintLayout.class);
    // Optional lookup: when the layout has no cl_chat_bottom, clChatBottom is left null. The same
    // holds for editMessage, rvChat, tvSureSecond, tvSureTips and viewFront, so fragment code must
    // null-check all of them.
    target.clChatBottom = Utils.findOptionalViewAsType(source, R.id.cl_chat_bottom, "field 'clChatBottom'", ConstraintLayout.class);
    // The cast targets GameControlView, so cl_game_layout must inflate as that class or a
    // subclass; any other class throws.
    target.clGameLayout = Utils.findRequiredViewAsType(source, R.id.cl_game_layout, "field 'clGameLayout'", GameControlView.class);
    target.clMoreLayout = Utils.findRequiredViewAsType(source, R.id.cl_more_layout, "field 'clMoreLayout'", ConstraintLayout.class);
    target.clOtherLayout = Utils.findRequiredViewAsType(source, R.id.cl_other_layout, "field 'clOtherLayout'", ConstraintLayout.class);
    target.editMessage = Utils.findOptionalViewAsType(source, R.id.edit_message, "field 'editMessage'", EditText.class);
    target.ivAddressButton = Utils.findRequiredViewAsType(source, R.id.iv_address_button, "field 'ivAddressButton'", ImageView.class);
    target.ivAnim = Utils.findRequiredViewAsType(source, R.id.iv_anim, "field 'ivAnim'", ImageView.class);
    target.ivAnimTitle = Utils.findRequiredViewAsType(source, R.id.iv_anim_title, "field 'ivAnimTitle'", ImageView.class);
    // ivBaojiaTips is cast to TextView, so that id must be a TextView or a subclass in the layout.
    target.ivBaojiaTips = Utils.findRequiredViewAsType(source, R.id.iv_baojia_tips, "field 'ivBaojiaTips'", TextView.class);
    target.ivBeginTime = Utils.findRequiredViewAsType(source, R.id.iv_begin_time, "field 'ivBeginTime'", ImageView.class);
    target.ivChargeTip = Utils.findRequiredViewAsType(source, R.id.iv_charge_tip, "field 'ivChargeTip'", ImageView.class);
    target.ivGamingJiao1 = Utils.findRequiredViewAsType(source, R.id.iv_gaming_jiao_1, "field 'ivGamingJiao1'", ImageView.class);
    target.ivGamingJiao2 = Utils.findRequiredViewAsType(source, R.id.iv_gaming_jiao_2, "field 'ivGamingJiao2'", ImageView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.ivPlaying = Utils.findRequiredViewAsType(source, R.id.iv_playing, "field 'ivPlaying'", ImageView.class);
    target.ivQipao = Utils.findRequiredViewAsType(source, R.id.iv_qipao, "field 'ivQipao'", ImageView.class);
    target.ivReadyGo = Utils.findRequiredViewAsType(source, R.id.iv_ready_go, "field 'ivReadyGo'", ImageView.class);
    target.ivRoomFpj = Utils.findRequiredViewAsType(source, R.id.iv_room_fpj, "field 'ivRoomFpj'", ImageView.class);
    target.ivRun = Utils.findRequiredViewAsType(source, R.id.iv_run, "field 'ivRun'", ImageView.class);
    target.ivSettle = Utils.findRequiredViewAsType(source, R.id.iv_settle, "field 'ivSettle'", ImageView.class);
    target.ivSz = Utils.findRequiredViewAsType(source, R.id.iv_sz, "field 'ivSz'", ImageView.class);
    target.ivWelfare = Utils.findRequiredViewAsType(source, R.id.iv_welfare, "field 'ivWelfare'", ImageView.class);
    target.llSettle = Utils.findRequiredViewAsType(source, R.id.ll_settle, "field 'llSettle'", LinearLayout.class);
    target.pbBaojia = Utils.findRequiredViewAsType(source, R.id.pb_baojia, "field 'pbBaojia'", ProgressBar.class);
    target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", ImageView.class);
    target.rvChat = Utils.findOptionalViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
    // rvPeople is required while rvChat is optional, so only the chat list may be missing from the
    // layout.
    target.rvPeople = Utils.findRequiredViewAsType(source, R.id.rv_people, "field 'rvPeople'", RecyclerView.class);
    target.settleClock = Utils.findRequiredViewAsType(source, R.id.settle_clock, "field 'settleClock'", CircleClock.class);
    // stPd, stPeopleNum, stSummerTips and tvBuyLebi need ShapeText, so a plain TextView under
    // these ids fails the cast.
    target.stPd = Utils.findRequiredViewAsType(source, R.id.st_pd, "field 'stPd'", ShapeText.class);
    target.stPeopleNum = Utils.findRequiredViewAsType(source, R.id.st_people_num, "field 'stPeopleNum'", ShapeText.class);
    target.stSummerTips = Utils.findRequiredViewAsType(source, R.id.st_summer_tips, "field 'stSummerTips'", ShapeText.class);
    target.svMenu = Utils.findRequiredViewAsType(source, R.id.sv_menu, "field 'svMenu'", ShapeView.class);
    target.tvAnimName = Utils.findRequiredViewAsType(source, R.id.tv_anim_name, "field 'tvAnimName'", TextView.class);
    // tvAnnounce needs ExpandTextView, not a plain TextView.
    target.tvAnnounce = Utils.findRequiredViewAsType(source, R.id.tv_announce, "field 'tvAnnounce'", ExpandTextView.class);
    target.tvBaojia = Utils.findRequiredViewAsType(source, R.id.tv_baojia, "field 'tvBaojia'", TextView.class);
    target.tvBaojiaTips = Utils.findRequiredViewAsType(source, R.id.tv_baojia_tips, "field 'tvBaojiaTips'", TextView.class);
    target.tvBeginText = Utils.findRequiredViewAsType(source, R.id.tv_begin_text, "field 'tvBeginText'", TextView.class);
    target.tvBuyLebi = Utils.findRequiredViewAsType(source, R.id.tv_buy_lebi, "field 'tvBuyLebi'", ShapeText.class);
    target.tvCatchCount = Utils.findRequiredViewAsType(source, R.id.tv_catch_count, "field 'tvCatchCount'", TextView.class);
    target.tvCatchEnd = Utils.findRequiredViewAsType(source, R.id.tv_catch_end, "field 'tvCatchEnd'", TextView.class);
    target.tvDollName = Utils.findRequiredViewAsType(source, R.id.tv_doll_name, "field 'tvDollName'", TextView.class);
    target.tvDollNameToggle = Utils.findRequiredViewAsType(source, R.id.tv_doll_name_toggle, "field 'tvDollNameToggle'", TextView.class);
    target.tvFpj = Utils.findRequiredViewAsType(source, R.id.tv_fpj, "field 'tvFpj'", TextView.class);
    // tvFpjCount is typed as AppCompatTextView, so the id must resolve to that class or a
    // subclass.
    target.tvFpjCount = Utils.findRequiredViewAsType(source, R.id.tv_fpj_count, "field 'tvFpjCount'", AppCompatTextView.class);
    target.tvGaming = Utils.findRequiredViewAsType(source, R.id.tv_gaming, "field 'tvGaming'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvLock = Utils.findRequiredViewAsType(source, R.id.tv_lock, "field 'tvLock'", TextView.class);
    target.tvMachineDownTip = Utils.findRequiredViewAsType(source, R.id.tv_machine_down_tip, "field 'tvMachineDownTip'", TextView.class);
    target.tvMusic2 = Utils.findRequiredViewAsType(source, R.id.tv_music2, "field 'tvMusic2'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPd = Utils.findRequiredViewAsType(source, R.id.tv_pd, "field 'tvPd'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvRevive = Utils.findRequiredViewAsType(source, R.id.tv_revive, "field 'tvRevive'", TextView.class);
    target.tvSettle = Utils.findRequiredViewAsType(source, R.id.tv_settle, "field 'tvSettle'", TextView.class);
    // tvSureSecond and tvSureTips are both optional, so the fragment cannot assume that either
    // exists.
    target.tvSureSecond = Utils.findOptionalViewAsType(source, R.id.tv_sure_second, "field 'tvSureSecond'", TextView.class);
    target.tvSureTips = Utils.findOptionalViewAsType(source, R.id.tv_sure_tips, "field 'tvSureTips'", TextView.class);
    target.tvWelfareBottom = Utils.findRequiredViewAsType(source, R.id.tv_welfare_bottom, "field 'tvWelfareBottom'", TextView.class);
    target.tvWelfareTop = Utils.findRequiredViewAsType(source, R.id.tv_welfare_top, "field 'tvWelfareTop'", TextView.class);
    // Required: a layout without tx_video_view cannot be bound at all.
    target.txVideoView = Utils.findRequiredViewAsType(source, R.id.tx_video_view, "field 'txVideoView'", TXCloudVideoView.class);
    target.vAnimBg = Utils.findRequiredViewAsType(source, R.id.v_anim_bg, "field 'vAnimBg'", View.class);
    // viewFront is the last field-only lookup; every id from here on also carries a click handler.
    target.viewFront = Utils.findOptionalViewAsType(source, R.id.view_front, "field 'viewFront'", View.class);
    // Each clickable id follows one pattern. The view is found, cast into its fragment field if it
    // has one, remembered for unbind, and given a listener that forwards the tapped view to
    // target.onClick, which tells the sources apart by id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    if (view != null) {
      // DebouncingOnClickListener drops a click that arrives before the main thread has handled
      // the previous debounced click, on this or any other debounced view.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The listener captures target, so the view keeps the fragment reachable until unbind
          // removes the listener.
          target.onClick(p0);
        }
      });
    }
    // tv_music, iv_music and iv_music2 all reach the same onClick, and the fragment decides what
    // each does by id.
    view = Utils.findRequiredView(source, R.id.tv_music, "field 'tvMusic' and method 'onClick'");
    target.tvMusic = Utils.castView(view, R.id.tv_music, "field 'tvMusic'", TextView.class);
    viewTvMusic = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // iv_appeal has no field. Its view can be reached only through viewIvAppeal, which unbind uses
    // to remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_appeal, "method 'onClick'");
    viewIvAppeal = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = Utils.findRequiredView(source, R.id.iv_music, "field 'ivMusic' and method 'onClick'");
    target.ivMusic = Utils.castView(view, R.id.iv_music, "field 'ivMusic'", ImageView.class);
    viewIvMusic = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // iv_music2 gets its own listener and field; nothing here ties it to iv_music beyond the
    // shared handler.
    view = Utils.findRequiredView(source, R.id.iv_music2, "field 'ivMusic2' and method 'onClick'");
    target.ivMusic2 = Utils.castView(view, R.id.iv_music2, "field 'ivMusic2'", ImageView.class);
    viewIvMusic2 = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // Unlike iv_appeal, tv_appeal is also stored, as the tvAppeal field.
    view = Utils.findRequiredView(source, R.id.tv_appeal, "field 'tvAppeal' and method 'onClick'");
    target.tvAppeal = Utils.castView(view, R.id.tv_appeal, "field 'tvAppeal'", TextView.class);
    viewTvAppeal = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // iv_charge is both a field and a click source, while iv_charge_tip, bound earlier as
    // ivChargeTip, has a field only.
    view = Utils.findRequiredView(source, R.id.iv_charge, "field 'ivCharge' and method 'onClick'");
    target.ivCharge = Utils.castView(view, R.id.iv_charge, "field 'ivCharge'", ImageView.class);
    viewIvCharge = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // cl_clock is a container field and a click target, so taps on its non-clickable children also
    // reach onClick.
    view = Utils.findRequiredView(source, R.id.cl_clock, "field 'clClock' and method 'onClick'");
    target.clClock = Utils.castView(view, R.id.cl_clock, "field 'clClock'", ConstraintLayout.class);
    viewClClock = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // cl_gold is click-only, like iv_appeal.
    view = Utils.findRequiredView(source, R.id.cl_gold, "method 'onClick'");
    viewClGold = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // civ_doll is cast to CusImageView, the same class used for civ_playing_avatar.
    view = Utils.findRequiredView(source, R.id.civ_doll, "field 'civDoll' and method 'onClick'");
    target.civDoll = Utils.castView(view, R.id.civ_doll, "field 'civDoll'", CusImageView.class);
    viewCivDoll = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // rlCatchDoll is cast to ImageView, so that id must be an image view in the layout.
    view = Utils.findRequiredView(source, R.id.rl_catch_doll, "field 'rlCatchDoll' and method 'onClick'");
    target.rlCatchDoll = Utils.castView(view, R.id.rl_catch_doll, "field 'rlCatchDoll'", ImageView.class);
    viewRlCatchDoll = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // cl_baojia, v_baojia_tips and the optional iv_jiantou all forward to the same onClick.
    // tvBaojia, tvBaojiaTips, ivBaojiaTips and pbBaojia above have fields only.
    view = Utils.findRequiredView(source, R.id.cl_baojia, "field 'clBaojia' and method 'onClick'");
    target.clBaojia = Utils.castView(view, R.id.cl_baojia, "field 'clBaojia'", ConstraintLayout.class);
    viewClBaojia = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // iv_jiantou is looked up without the required check. When the layout lacks it, the field and
    // viewIvJiantou both stay null and no listener is set, so this null check matters.
    view = source.findViewById(R.id.iv_jiantou);
    target.ivJiantou = Utils.castView(view, R.id.iv_jiantou, "field 'ivJiantou'", ImageView.class);
    viewIvJiantou = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // vBaojiaTips is stored as a plain View, so any view class passes the cast.
    view = Utils.findRequiredView(source, R.id.v_baojia_tips, "field 'vBaojiaTips' and method 'onClick'");
    target.vBaojiaTips = Utils.castView(view, R.id.v_baojia_tips, "field 'vBaojiaTips'", View.class);
    viewVBaojiaTips = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // iv_more and more_close are click-only, so their whole effect lives in onClick.
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    viewIvMore = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = Utils.findRequiredView(source, R.id.more_close, "method 'onClick'");
    viewMoreClose = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // iv_play is click-only as well.
    view = Utils.findRequiredView(source, R.id.iv_play, "method 'onClick'");
    viewIvPlay = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // cl_pd is both a field and a click source, while st_pd and tv_pd have fields only.
    view = Utils.findRequiredView(source, R.id.cl_pd, "field 'clPd' and method 'onClick'");
    target.clPd = Utils.castView(view, R.id.cl_pd, "field 'clPd'", ConstraintLayout.class);
    viewClPd = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // iv_address_close is click-only, while iv_address_press below is also kept as a field.
    view = Utils.findRequiredView(source, R.id.iv_address_close, "method 'onClick'");
    viewIvAddressClose = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // ivAddressPress is stored as a plain View. clAddress and ivAddressButton above are fields
    // without listeners.
    view = Utils.findRequiredView(source, R.id.iv_address_press, "field 'ivAddressPress' and method 'onClick'");
    target.ivAddressPress = Utils.castView(view, R.id.iv_address_press, "field 'ivAddressPress'", View.class);
    viewIvAddressPress = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = Utils.findRequiredView(source, R.id.iv_welfrare_close, "method 'onClick'");
    viewIvWelfrareClose = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // cl_welfare is clickable as a whole. ivWelfare, tvWelfareTop and tvWelfareBottom were bound
    // above without listeners.
    view = Utils.findRequiredView(source, R.id.cl_welfare, "field 'clWelfare' and method 'onClick'");
    target.clWelfare = Utils.castView(view, R.id.cl_welfare, "field 'clWelfare'", ConstraintLayout.class);
    viewClWelfare = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // iv_send_msg is required even though editMessage and rvChat are optional, so a layout without
    // the chat input must still contain it.
    view = Utils.findRequiredView(source, R.id.iv_send_msg, "field 'ivSendMsg' and method 'onClick'");
    target.ivSendMsg = Utils.castView(view, R.id.iv_send_msg, "field 'ivSendMsg'", ImageView.class);
    viewIvSendMsg = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // tv_message_send and iv_send_msg both forward to onClick; only the image is kept as a field.
    view = Utils.findRequiredView(source, R.id.tv_message_send, "method 'onClick'");
    viewTvMessageSend = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // iv_end_game is optional in the same way as iv_jiantou: if it is absent, the field is null
    // and there is no listener.
    view = source.findViewById(R.id.iv_end_game);
    target.ivEndGame = Utils.castView(view, R.id.iv_end_game, "field 'ivEndGame'", ImageView.class);
    viewIvEndGame = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // cl_doll_name is click-only. The name text, bound earlier as tvDollName, has no listener.
    view = Utils.findRequiredView(source, R.id.cl_doll_name, "method 'onClick'");
    viewClDollName = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // tv_yg_switch and iv_yg_change are the last click ids, and both are kept as fields.
    view = Utils.findRequiredView(source, R.id.tv_yg_switch, "field 'tvYgSwitch' and method 'onClick'");
    target.tvYgSwitch = Utils.castView(view, R.id.tv_yg_switch, "field 'tvYgSwitch'", TextView.class);
    viewTvYgSwitch = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // This is the last listener attached; once it is set, every required field on the fragment has
    // been assigned.
    view = Utils.findRequiredView(source, R.id.iv_yg_change, "field 'ivYgChange' and method 'onClick'");
    target.ivYgChange = Utils.castView(view, R.id.iv_yg_change, "field 'ivYgChange'", ImageView.class);
    viewIvYgChange = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after this.target is nulled.
    WaWaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set, the optional ones included, is reset to null, so the
    // fragment holds no views after its layout is gone.
    target.civDoll = null;
    target.civPlayingAvatar = null;
    target.clAddress = null;
    target.clAnimTitle = null;
    target.clBaojia = null;
    target.clBottom1 = null;
    target.clBottom2 = null;
    target.clCatchDoll = null;
    target.clChatBottom = null;
    target.clClock = null;
    target.clGameLayout = null;
    target.clMoreLayout = null;
    target.clOtherLayout = null;
    target.clPd = null;
    target.clWelfare = null;
    target.editMessage = null;
    target.ivAddressButton = null;
    target.ivAddressPress = null;
    target.ivAnim = null;
    target.ivAnimTitle = null;
    target.ivBack = null;
    target.ivBaojiaTips = null;
    target.ivBeginTime = null;
    target.ivCharge = null;
    target.ivChargeTip = null;
    target.ivEndGame = null;
    target.ivGamingJiao1 = null;
    target.ivGamingJiao2 = null;
    // ivJiantou and ivEndGame may already be null if their ids were absent; assigning null again
    // changes nothing.
    target.ivJiantou = null;
    target.ivLock = null;
    target.ivMusic = null;
    target.ivMusic2 = null;
    target.ivPlaying = null;
    target.ivQipao = null;
    target.ivReadyGo = null;
    target.ivRoomFpj = null;
    target.ivRun = null;
    target.ivSendMsg = null;
    target.ivSettle = null;
    target.ivSz = null;
    target.ivWelfare = null;
    target.ivYgChange = null;
    target.llSettle = null;
    target.pbBaojia = null;
    target.preview = null;
    target.rlCatchDoll = null;
    target.rvChat = null;
    target.rvPeople = null;
    target.settleClock = null;
    target.stPd = null;
    target.stPeopleNum = null;
    target.stSummerTips = null;
    target.svMenu = null;
    target.tvAnimName = null;
    target.tvAnnounce = null;
    target.tvAppeal = null;
    target.tvBaojia = null;
    target.tvBaojiaTips = null;
    target.tvBeginText = null;
    target.tvBuyLebi = null;
    target.tvCatchCount = null;
    target.tvCatchEnd = null;
    target.tvDollName = null;
    target.tvDollNameToggle = null;
    target.tvFpj = null;
    target.tvFpjCount = null;
    target.tvGaming = null;
    target.tvId = null;
    target.tvLock = null;
    target.tvMachineDownTip = null;
    target.tvMusic = null;
    target.tvMusic2 = null;
    target.tvName = null;
    target.tvPd = null;
    target.tvPoint = null;
    target.tvRevive = null;
    target.tvSettle = null;
    target.tvSureSecond = null;
    target.tvSureTips = null;
    target.tvWelfareBottom = null;
    target.tvWelfareTop = null;
    target.tvYgSwitch = null;
    target.txVideoView = null;
    target.vAnimBg = null;
    target.vBaojiaTips = null;
    target.viewFront = null;

    // Listeners are removed through the stored views, because the click-only ids have no fragment
    // field to reach them by. A stored view that is null, from an absent optional id, is skipped.
    if (viewIvBack != null) viewIvBack.setOnClickListener(null);
    // Dropping the stored view means this binding object no longer keeps the view reachable, even
    // if the object itself lives on.
    viewIvBack = null;
    if (viewTvMusic != null) viewTvMusic.setOnClickListener(null);
    viewTvMusic = null;
    if (viewIvAppeal != null) viewIvAppeal.setOnClickListener(null);
    viewIvAppeal = null;
    if (viewIvMusic != null) viewIvMusic.setOnClickListener(null);
    viewIvMusic = null;
    if (viewIvMusic2 != null) viewIvMusic2.setOnClickListener(null);
    viewIvMusic2 = null;
    if (viewTvAppeal != null) viewTvAppeal.setOnClickListener(null);
    viewTvAppeal = null;
    if (viewIvCharge != null) viewIvCharge.setOnClickListener(null);
    viewIvCharge = null;
    if (viewClClock != null) viewClClock.setOnClickListener(null);
    viewClClock = null;
    if (viewClGold != null) viewClGold.setOnClickListener(null);
    viewClGold = null;
    if (viewCivDoll != null) viewCivDoll.setOnClickListener(null);
    viewCivDoll = null;
    if (viewRlCatchDoll != null) viewRlCatchDoll.setOnClickListener(null);
    viewRlCatchDoll = null;
    if (viewClBaojia != null) viewClBaojia.setOnClickListener(null);
    viewClBaojia = null;
    // viewIvJiantou and viewIvEndGame are the only stored views that can be null here.
    if (viewIvJiantou != null) viewIvJiantou.setOnClickListener(null);
    viewIvJiantou = null;
    if (viewVBaojiaTips != null) viewVBaojiaTips.setOnClickListener(null);
    viewVBaojiaTips = null;
    if (viewIvMore != null) viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    if (viewMoreClose != null) viewMoreClose.setOnClickListener(null);
    viewMoreClose = null;
    if (viewIvPlay != null) viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    if (viewClPd != null) viewClPd.setOnClickListener(null);
    viewClPd = null;
    if (viewIvAddressClose != null) viewIvAddressClose.setOnClickListener(null);
    viewIvAddressClose = null;
    if (viewIvAddressPress != null) viewIvAddressPress.setOnClickListener(null);
    viewIvAddressPress = null;
    if (viewIvWelfrareClose != null) viewIvWelfrareClose.setOnClickListener(null);
    viewIvWelfrareClose = null;
    if (viewClWelfare != null) viewClWelfare.setOnClickListener(null);
    viewClWelfare = null;
    if (viewIvSendMsg != null) viewIvSendMsg.setOnClickListener(null);
    viewIvSendMsg = null;
    if (viewTvMessageSend != null) viewTvMessageSend.setOnClickListener(null);
    viewTvMessageSend = null;
    if (viewIvEndGame != null) viewIvEndGame.setOnClickListener(null);
    viewIvEndGame = null;
    if (viewClDollName != null) viewClDollName.setOnClickListener(null);
    viewClDollName = null;
    if (viewTvYgSwitch != null) viewTvYgSwitch.setOnClickListener(null);
    viewTvYgSwitch = null;
    // This is the last stored view released; none of the listeners set by the constructor remain.
    if (viewIvYgChange != null) viewIvYgChange.setOnClickListener(null);
    viewIvYgChange = null;
  }
}
