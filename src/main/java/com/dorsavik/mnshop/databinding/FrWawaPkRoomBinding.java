/*
 * Wraps one inflated room screen layout and hands callers a typed, final reference to each view in
 * it that has an id, so they don't call findViewById themselves. Callers either inflate the layout
 * through one of the two inflate overloads or pass an already-inflated root to bind. Both paths
 * end in bind, which looks up every required id in a fixed order and throws as soon as one cannot
 * be found. A binding is only ever built with all of its fields set. The views belong to the
 * root's tree, so the binding is valid as long as that tree is.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.CircleClock;
import com.dorsavik.mnshop.view.CusImageView;
import com.dorsavik.mnshop.view.PreviewSafeTXCloudVideoView;
import com.dorsavik.mnshop.view.RecyclerViewForVP2;
import com.dorsavik.mnshop.view.ShapeText;
import com.dorsavik.mnshop.view.ShapeView;

public final class FrWawaPkRoomBinding implements ViewBinding {
  /**
   * The root passed to bind, stored as a ConstraintLayout because bind casts it. It is private and
   * exposed only through getRoot, unlike the child views, which are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same custom video view type as txVideoView; the two are told apart only by their ids,
   * audio_video here and tx_video_view there.
   */
  @NonNull
  public final PreviewSafeTXCloudVideoView audioVideo;

  /**
   * Declared as plain View, so only the base View API is available without a cast; blur2,
   * vToolbar, viewFront and viewGameBg are typed the same way.
   */
  @NonNull
  public final View blur;

  @NonNull
  public final View blur2;

  /**
   * Typed as the project's CusImageView rather than ImageView, so any extra methods it has are
   * callable directly; civPlayingAvatar shares this type.
   */
  @NonNull
  public final CusImageView civDoll;

  @NonNull
  public final CusImageView civPlayingAvatar;

  /**
   * First of ten ConstraintLayout containers (clBaojia through clOtherLayout); each is a separate
   * lookup, and a missing one makes bind throw like any other view.
   */
  @NonNull
  public final ConstraintLayout clBaojia;

  @NonNull
  public final ConstraintLayout clBm2;

  @NonNull
  public final ConstraintLayout clBottom1;

  @NonNull
  public final ConstraintLayout clBottomLayout;

  @NonNull
  public final ConstraintLayout clClock;

  @NonNull
  public final ConstraintLayout clGameLayout;

  @NonNull
  public final ConstraintLayout clGold;

  @NonNull
  public final ConstraintLayout clKeybordLayout;

  @NonNull
  public final ConstraintLayout clMoreLayout;

  @NonNull
  public final ConstraintLayout clOtherLayout;

  /**
   * The only EditText in the binding; text typed by the user is read from here.
   */
  @NonNull
  public final EditText editMessage;

  @NonNull
  public final ImageView ivBackIcon;

  @NonNull
  public final ImageView ivBeginTime;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivCharge;

  @NonNull
  public final ImageView ivCharge2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseMic;

  @NonNull
  public final ImageView ivCloseMic2;

  @NonNull
  public final ImageView ivCreatRoom;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivGoldIcon;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivMicJiantou;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMore2;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivMsg2;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivOnePut;

  @NonNull
  public final ImageView ivPkIcon;

  @NonNull
  public final ImageView ivPlaying;

  @NonNull
  public final ImageView ivReadyGo;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivSettle;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivShare2;

  @NonNull
  public final ImageView ivStatement;

  @NonNull
  public final ImageView ivUp;

  /**
   * The only LinearLayout field; its child views are bound individually where they carry ids.
   */
  @NonNull
  public final LinearLayout llChatBottom;

  @NonNull
  public final ImageView moreClose;

  /**
   * The only ProgressBar field; progress values are set on it by callers, not by the binding.
   */
  @NonNull
  public final ProgressBar pbBaojia;

  @NonNull
  public final ImageView preview;

  /**
   * Declared with the project's RecyclerViewForVP2 type, unlike rvMicGroup and rvPeople, which are
   * plain RecyclerView; code that swaps their types must also change the matching local type in
   * bind.
   */
  @NonNull
  public final RecyclerViewForVP2 rvChat;

  @NonNull
  public final RecyclerView rvMicGroup;

  @NonNull
  public final RecyclerView rvPeople;

  /**
   * Custom CircleClock view; its behaviour is defined by that class, the binding only holds the
   * reference.
   */
  @NonNull
  public final CircleClock settleClock;

  /**
   * A Space widget is still a bound view, so its id must exist in the layout or bind fails.
   */
  @NonNull
  public final Space space;

  /**
   * One of three ShapeText fields, together with tvBuyLebi and tvMessageSend.
   */
  @NonNull
  public final ShapeText stPeopleNum;

  /**
   * One of three ShapeView fields, with svMore and svSettleBg.
   */
  @NonNull
  public final ShapeView svBackView;

  @NonNull
  public final ShapeView svMore;

  @NonNull
  public final ShapeView svSettleBg;

  @NonNull
  public final TextView tvBaojia;

  @NonNull
  public final TextView tvBeginText;

  @NonNull
  public final ShapeText tvBuyLebi;

  @NonNull
  public final TextView tvCatchEnd;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvCharge2;

  @NonNull
  public final TextView tvCloseMic2;

  @NonNull
  public final TextView tvCreatTip;

  @NonNull
  public final TextView tvDollName;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLoadingGame;

  @NonNull
  public final ShapeText tvMessageSend;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvMore2;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvMsg2;

  @NonNull
  public final TextView tvMusic;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumDesc;

  /**
   * Typed as ImageView even though the other tv-prefixed fields are TextView or ShapeText; the
   * field type follows the looked-up view, not the prefix.
   */
  @NonNull
  public final ImageView tvOpenMsg;

  @NonNull
  public final TextView tvPlayTimeDesc;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShare2;

  /**
   * Second PreviewSafeTXCloudVideoView; see audioVideo.
   */
  @NonNull
  public final PreviewSafeTXCloudVideoView txVideoView;

  /**
   * vToolbar, viewFront and viewGameBg are the last three fields, all plain View, and are looked
   * up last in bind.
   */
  @NonNull
  public final View vToolbar;

  @NonNull
  public final View viewFront;

  @NonNull
  public final View viewGameBg;

  /**
   * Private so the only way to get an instance is through bind, which first proves every argument
   * non-null. The parameters are positional and many share a type (dozens of ImageView and
   * TextView), so the call in bind must list them in exactly this order; swapping two of the same
   * type would still compile but would bind each field to the other's view.
   */
  private FrWawaPkRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull PreviewSafeTXCloudVideoView audioVideo, @NonNull View blur, @NonNull View blur2,
      @NonNull CusImageView civDoll, @NonNull CusImageView civPlayingAvatar,
      @NonNull ConstraintLayout clBaojia, @NonNull ConstraintLayout clBm2,
      @NonNull ConstraintLayout clBottom1, @NonNull ConstraintLayout clBottomLayout,
      @NonNull ConstraintLayout clClock, @NonNull ConstraintLayout clGameLayout,
      @NonNull ConstraintLayout clGold, @NonNull ConstraintLayout clKeybordLayout,
      @NonNull ConstraintLayout clMoreLayout, @NonNull ConstraintLayout clOtherLayout,
      @NonNull EditText editMessage, @NonNull ImageView ivBackIcon, @NonNull ImageView ivBeginTime,
      @NonNull ImageView ivBottom, @NonNull ImageView ivCharge, @NonNull ImageView ivCharge2,
      @NonNull ImageView ivClose, @NonNull ImageView ivCloseMic, @NonNull ImageView ivCloseMic2,
      @NonNull ImageView ivCreatRoom, @NonNull ImageView ivGo, @NonNull ImageView ivGoldIcon,
      @NonNull ImageView ivLeft, @NonNull ImageView ivMicJiantou, @NonNull ImageView ivMore,
      @NonNull ImageView ivMore2, @NonNull ImageView ivMsg, @NonNull ImageView ivMsg2,
      @NonNull ImageView ivMusic, @NonNull ImageView ivOnePut, @NonNull ImageView ivPkIcon,
      @NonNull ImageView ivPlaying, @NonNull ImageView ivReadyGo, @NonNull ImageView ivRight,
      @NonNull ImageView ivSettle, @NonNull ImageView ivShare, @NonNull ImageView ivShare2,
      @NonNull ImageView ivStatement, @NonNull ImageView ivUp, @NonNull LinearLayout llChatBottom,
      @NonNull ImageView moreClose, @NonNull ProgressBar pbBaojia, @NonNull ImageView preview,
      @NonNull RecyclerViewForVP2 rvChat, @NonNull RecyclerView rvMicGroup,
      @NonNull RecyclerView rvPeople, @NonNull CircleClock settleClock, @NonNull Space space,
      @NonNull ShapeText stPeopleNum, @NonNull ShapeView svBackView, @NonNull ShapeView svMore,
      @NonNull ShapeView svSettleBg, @NonNull TextView tvBaojia, @NonNull TextView tvBeginText,
      @NonNull ShapeText tvBuyLebi, @NonNull TextView tvCatchEnd, @NonNull TextView tvCharge,
      @NonNull TextView tvCharge2, @NonNull TextView tvCloseMic2, @NonNull TextView tvCreatTip,
      @NonNull TextView tvDollName, @NonNull TextView tvId, @NonNull TextView tvLoadingGame,
      @NonNull ShapeText tvMessageSend, @NonNull TextView tvMore, @NonNull TextView tvMore2,
      @NonNull TextView tvMsg, @NonNull TextView tvMsg2, @NonNull TextView tvMusic,
      @NonNull TextView tvName, @NonNull TextView tvNumDesc, @NonNull ImageView tvOpenMsg,
      @NonNull TextView tvPlayTimeDesc, @NonNull TextView tvRule, @NonNull TextView tvShare,
      @NonNull TextView tvShare2, @NonNull PreviewSafeTXCloudVideoView txVideoView,
      @NonNull View vToolbar, @NonNull View viewFront, @NonNull View viewGameBg) {
    // Straight field assignment with no checks; the non-null guarantee comes entirely from the
    // caller, and since every field is final each is set exactly once here.
    this.rootView = rootView;
    this.audioVideo = audioVideo;
    this.blur = blur;
    this.blur2 = blur2;
    this.civDoll = civDoll;
    this.civPlayingAvatar = civPlayingAvatar;
    this.clBaojia = clBaojia;
    this.clBm2 = clBm2;
    this.clBottom1 = clBottom1;
    this.clBottomLayout = clBottomLayout;
    this.clClock = clClock;
    this.clGameLayout = clGameLayout;
    this.clGold = clGold;
    this.clKeybordLayout = clKeybordLayout;
    this.clMoreLayout = clMoreLayout;
    this.clOtherLayout = clOtherLayout;
    this.editMessage = editMessage;
    this.ivBackIcon = ivBackIcon;
    this.ivBeginTime = ivBeginTime;
    this.ivBottom = ivBottom;
    this.ivCharge = ivCharge;
    this.ivCharge2 = ivCharge2;
    this.ivClose = ivClose;
    this.ivCloseMic = ivCloseMic;
    this.ivCloseMic2 = ivCloseMic2;
    this.ivCreatRoom = ivCreatRoom;
    this.ivGo = ivGo;
    this.ivGoldIcon = ivGoldIcon;
    this.ivLeft = ivLeft;
    this.ivMicJiantou = ivMicJiantou;
    this.ivMore = ivMore;
    this.ivMore2 = ivMore2;
    this.ivMsg = ivMsg;
    this.ivMsg2 = ivMsg2;
    this.ivMusic = ivMusic;
    this.ivOnePut = ivOnePut;
    this.ivPkIcon = ivPkIcon;
    this.ivPlaying = ivPlaying;
    this.ivReadyGo = ivReadyGo;
    this.ivRight = ivRight;
    this.ivSettle = ivSettle;
    this.ivShare = ivShare;
    this.ivShare2 = ivShare2;
    this.ivStatement = ivStatement;
    this.ivUp = ivUp;
    this.llChatBottom = llChatBottom;
    this.moreClose = moreClose;
    this.pbBaojia = pbBaojia;
    this.preview = preview;
    this.rvChat = rvChat;
    this.rvMicGroup = rvMicGroup;
    this.rvPeople = rvPeople;
    this.settleClock = settleClock;
    this.space = space;
    this.stPeopleNum = stPeopleNum;
    this.svBackView = svBackView;
    this.svMore = svMore;
    this.svSettleBg = svSettleBg;
    this.tvBaojia = tvBaojia;
    this.tvBeginText = tvBeginText;
    this.tvBuyLebi = tvBuyLebi;
    this.tvCatchEnd = tvCatchEnd;
    this.tvCharge = tvCharge;
    this.tvCharge2 = tvCharge2;
    this.tvCloseMic2 = tvCloseMic2;
    this.tvCreatTip = tvCreatTip;
    this.tvDollName = tvDollName;
    this.tvId = tvId;
    this.tvLoadingGame = tvLoadingGame;
    this.tvMessageSend = tvMessageSend;
    this.tvMore = tvMore;
    this.tvMore2 = tvMore2;
    this.tvMsg = tvMsg;
    this.tvMsg2 = tvMsg2;
    this.tvMusic = tvMusic;
    this.tvName = tvName;
    this.tvNumDesc = tvNumDesc;
    this.tvOpenMsg = tvOpenMsg;
    this.tvPlayTimeDesc = tvPlayTimeDesc;
    this.tvRule = tvRule;
    this.tvShare = tvShare;
    this.tvShare2 = tvShare2;
    this.txVideoView = txVideoView;
    this.vToolbar = vToolbar;
    this.viewFront = viewFront;
    this.viewGameBg = viewGameBg;
  }

  /**
   * Returns the same root instance on every call, the one that bind received and cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static FrWawaPkRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it is used during inflation to build layout params for the root;
   * attachToParent only decides whether the root is then added to it.
   */
  @NonNull
  public static FrWawaPkRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, which is what bind needs to cast to ConstraintLayout and to search; attaching is
    // done separately below for that reason.
    View root = inflater.inflate(R.layout.fr_wawa_pk_room, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads funnel into bind, so the same missing-view check applies whether the
    // layout was inflated here or elsewhere.
    return bind(root);
  }

  /**
   * Builds a binding from an existing root, for example a fragment's view. The root must be a
   * ConstraintLayout, because it is cast before construction, and every id listed below must be
   * present under it with the view type the local variable declares.
   */
  @NonNull
  public static FrWawaPkRoomBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that it still holds the id being looked up when a
    // break leaves the block; the code after the block uses it to name the missing view.
    int id;
    // Labeled block used as a single exit for every failed lookup: any null result breaks out to
    // the throw, and only a full pass reaches the return inside.
    missingId: {
      // Lookups run in the order of the fields; the first one that fails stops the rest, so the
      // exception names only that one id even if several are missing.
      id = R.id.audio_video;
      // findChildViewById is generic, so the view is cast to the declared local type on
      // assignment; a view that exists with that id but has another type fails with
      // ClassCastException here rather than being reported as missing.
      PreviewSafeTXCloudVideoView audioVideo = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id was found under the root; the break skips every
      // later lookup.
      if (audioVideo == null) {
        break missingId;
      }

      id = R.id.blur;
      View blur = ViewBindings.findChildViewById(rootView, id);
      if (blur == null) {
        break missingId;
      }

      id = R.id.blur2;
      View blur2 = ViewBindings.findChildViewById(rootView, id);
      if (blur2 == null) {
        break missingId;
      }

      id = R.id.civ_doll;
      CusImageView civDoll = ViewBindings.findChildViewById(rootView, id);
      if (civDoll == null) {
        break missingId;
      }

      id = R.id.civ_playing_avatar;
      CusImageView civPlayingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civPlayingAvatar == null) {
        break missingId;
      }

      id = R.id.cl_baojia;
      ConstraintLayout clBaojia = ViewBindings.findChildViewById(rootView, id);
      if (clBaojia == null) {
        break missingId;
      }

      // The resource id is cl_bm_2 while the field is clBm2; field names drop underscores, so
      // searching the layout file needs the id form.
      id = R.id.cl_bm_2;
      ConstraintLayout clBm2 = ViewBindings.findChildViewById(rootView, id);
      if (clBm2 == null) {
        break missingId;
      }

      id = R.id.cl_bottom1;
      ConstraintLayout clBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (clBottom1 == null) {
        break missingId;
      }

      id = R.id.cl_bottom_layout;
      ConstraintLayout clBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (clBottomLayout == null) {
        break missingId;
      }

      id = R.id.cl_clock;
      ConstraintLayout clClock = ViewBindings.findChildViewById(rootView, id);
      if (clClock == null) {
        break missingId;
      }

      id = R.id.cl_game_layout;
      ConstraintLayout clGameLayout = ViewBindings.findChildViewById(rootView, id);
      if (clGameLayout == null) {
        break missingId;
      }

      id = R.id.cl_gold;
      ConstraintLayout clGold = ViewBindings.findChildViewById(rootView, id);
      if (clGold == null) {
        break missingId;
      }

      id = R.id.cl_keybord_layout;
      ConstraintLayout clKeybordLayout = ViewBindings.findChildViewById(rootView, id);
      if (clKeybordLayout == null) {
        break missingId;
      }

      id = R.id.cl_more_layout;
      ConstraintLayout clMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (clMoreLayout == null) {
        break missingId;
      }

      id = R.id.cl_other_layout;
      ConstraintLayout clOtherLayout = ViewBindings.findChildViewById(rootView, id);
      if (clOtherLayout == null) {
        break missingId;
      }

      id = R.id.edit_message;
      EditText editMessage = ViewBindings.findChildViewById(rootView, id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.iv_back_icon;
      ImageView ivBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBackIcon == null) {
        break missingId;
      }

      id = R.id.iv_begin_time;
      ImageView ivBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (ivBeginTime == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_charge;
      ImageView ivCharge = ViewBindings.findChildViewById(rootView, id);
      if (ivCharge == null) {
        break missingId;
      }

      id = R.id.iv_charge2;
      ImageView ivCharge2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCharge2 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_close_mic;
      ImageView ivCloseMic = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseMic == null) {
        break missingId;
      }

      // Example of a failure trace: if every view before this one exists but iv_close_mic_2 does
      // not, id holds R.id.iv_close_mic_2 when the break runs, and the message after the block
      // names that id.
      id = R.id.iv_close_mic_2;
      ImageView ivCloseMic2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseMic2 == null) {
        break missingId;
      }

      id = R.id.iv_creat_room;
      ImageView ivCreatRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatRoom == null) {
        break missingId;
      }

      id = R.id.iv_go;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.iv_gold_icon;
      ImageView ivGoldIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldIcon == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_mic_jiantou;
      ImageView ivMicJiantou = ViewBindings.findChildViewById(rootView, id);
      if (ivMicJiantou == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_more2;
      ImageView ivMore2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMore2 == null) {
        break missingId;
      }

      id = R.id.iv_msg;
      ImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.iv_msg2;
      ImageView ivMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg2 == null) {
        break missingId;
      }

      id = R.id.iv_music;
      ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.iv_one_put;
      ImageView ivOnePut = ViewBindings.findChildViewById(rootView, id);
      if (ivOnePut == null) {
        break missingId;
      }

      id = R.id.iv_pk_icon;
      ImageView ivPkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPkIcon == null) {
        break missingId;
      }

      id = R.id.iv_playing;
      ImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.iv_ready_go;
      ImageView ivReadyGo = ViewBindings.findChildViewById(rootView, id);
      if (ivReadyGo == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_settle;
      ImageView ivSettle = ViewBindings.findChildViewById(rootView, id);
      if (ivSettle == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_share2;
      ImageView ivShare2 = ViewBindings.findChildViewById(rootView, id);
      if (ivShare2 == null) {
        break missingId;
      }

      id = R.id.iv_statement;
      ImageView ivStatement = ViewBindings.findChildViewById(rootView, id);
      if (ivStatement == null) {
        break missingId;
      }

      id = R.id.iv_up;
      ImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.ll_chat_bottom;
      LinearLayout llChatBottom = ViewBindings.findChildViewById(rootView, id);
      if (llChatBottom == null) {
        break missingId;
      }

      id = R.id.more_close;
      ImageView moreClose = ViewBindings.findChildViewById(rootView, id);
      if (moreClose == null) {
        break missingId;
      }

      id = R.id.pb_baojia;
      ProgressBar pbBaojia = ViewBindings.findChildViewById(rootView, id);
      if (pbBaojia == null) {
        break missingId;
      }

      // The id preview maps to a field of the same name; it is an ImageView, not one of the video
      // views.
      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerViewForVP2 rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.rv_mic_group;
      RecyclerView rvMicGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvMicGroup == null) {
        break missingId;
      }

      id = R.id.rv_people;
      RecyclerView rvPeople = ViewBindings.findChildViewById(rootView, id);
      if (rvPeople == null) {
        break missingId;
      }

      id = R.id.settle_clock;
      CircleClock settleClock = ViewBindings.findChildViewById(rootView, id);
      if (settleClock == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.st_people_num;
      ShapeText stPeopleNum = ViewBindings.findChildViewById(rootView, id);
      if (stPeopleNum == null) {
        break missingId;
      }

      id = R.id.sv_back_view;
      ShapeView svBackView = ViewBindings.findChildViewById(rootView, id);
      if (svBackView == null) {
        break missingId;
      }

      id = R.id.sv_more;
      ShapeView svMore = ViewBindings.findChildViewById(rootView, id);
      if (svMore == null) {
        break missingId;
      }

      id = R.id.sv_settle_bg;
      ShapeView svSettleBg = ViewBindings.findChildViewById(rootView, id);
      if (svSettleBg == null) {
        break missingId;
      }

      id = R.id.tv_baojia;
      TextView tvBaojia = ViewBindings.findChildViewById(rootView, id);
      if (tvBaojia == null) {
        break missingId;
      }

      id = R.id.tv_begin_text;
      TextView tvBeginText = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginText == null) {
        break missingId;
      }

      id = R.id.tv_buy_lebi;
      ShapeText tvBuyLebi = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyLebi == null) {
        break missingId;
      }

      id = R.id.tv_catch_end;
      TextView tvCatchEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvCatchEnd == null) {
        break missingId;
      }

      id = R.id.tv_charge;
      TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tv_charge2;
      TextView tvCharge2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge2 == null) {
        break missingId;
      }

      id = R.id.tv_close_mic_2;
      TextView tvCloseMic2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseMic2 == null) {
        break missingId;
      }

      id = R.id.tv_creat_tip;
      TextView tvCreatTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatTip == null) {
        break missingId;
      }

      id = R.id.tv_doll_name;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_loading_game;
      TextView tvLoadingGame = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingGame == null) {
        break missingId;
      }

      id = R.id.tv_message_send;
      ShapeText tvMessageSend = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageSend == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_more2;
      TextView tvMore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMore2 == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // Suffix forms differ between ids, tv_msg_2 here versus tv_more2 above, yet both become a
      // trailing 2 in the field name.
      id = R.id.tv_msg_2;
      TextView tvMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg2 == null) {
        break missingId;
      }

      id = R.id.tv_music;
      TextView tvMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvMusic == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num_desc;
      TextView tvNumDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNumDesc == null) {
        break missingId;
      }

      // Looked up as ImageView to match the field type; if the layout holds a TextView with this
      // id, the assignment throws ClassCastException.
      id = R.id.tv_open_msg;
      ImageView tvOpenMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenMsg == null) {
        break missingId;
      }

      id = R.id.tv_play_time_desc;
      TextView tvPlayTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTimeDesc == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_share_2;
      TextView tvShare2 = ViewBindings.findChildViewById(rootView, id);
      if (tvShare2 == null) {
        break missingId;
      }

      // Second lookup of the custom video view type; this one and audio_video must both exist.
      id = R.id.tx_video_view;
      PreviewSafeTXCloudVideoView txVideoView = ViewBindings.findChildViewById(rootView, id);
      if (txVideoView == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      View vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      id = R.id.view_front;
      View viewFront = ViewBindings.findChildViewById(rootView, id);
      if (viewFront == null) {
        break missingId;
      }

      // Last lookup; passing this check means every required view was found and the return below
      // runs.
      id = R.id.view_game_bg;
      View viewGameBg = ViewBindings.findChildViewById(rootView, id);
      if (viewGameBg == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only once all lookups succeed, so a root
      // of another type still fails with ClassCastException rather than a missing-view message.
      // Arguments follow the constructor's parameter order.
      return new FrWawaPkRoomBinding((ConstraintLayout) rootView, audioVideo, blur, blur2, civDoll,
          civPlayingAvatar, clBaojia, clBm2, clBottom1, clBottomLayout, clClock, clGameLayout,
          clGold, clKeybordLayout, clMoreLayout, clOtherLayout, editMessage, ivBackIcon,
          ivBeginTime, ivBottom, ivCharge, ivCharge2, ivClose, ivCloseMic, ivCloseMic2, ivCreatRoom,
          ivGo, ivGoldIcon, ivLeft, ivMicJiantou, ivMore, ivMore2, ivMsg, ivMsg2, ivMusic, ivOnePut,
          ivPkIcon, ivPlaying, ivReadyGo, ivRight, ivSettle, ivShare, ivShare2, ivStatement, ivUp,
          llChatBottom, moreClose, pbBaojia, preview, rvChat, rvMicGroup, rvPeople, settleClock,
          space, stPeopleNum, svBackView, svMore, svSettleBg, tvBaojia, tvBeginText, tvBuyLebi,
          tvCatchEnd, tvCharge, tvCharge2, tvCloseMic2, tvCreatTip, tvDollName, tvId, tvLoadingGame,
          tvMessageSend, tvMore, tvMore2, tvMsg, tvMsg2, tvMusic, tvName, tvNumDesc, tvOpenMsg,
          tvPlayTimeDesc, tvRule, tvShare, tvShare2, txVideoView, vToolbar, viewFront, viewGameBg);
    }
    // Reached only through a break, so id holds the id whose lookup returned null. getResourceName
    // turns it into the readable package:type/entry form, for instance ending in id/iv_close_mic_2
    // for the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the resource name, so a missing or renamed id in the
    // layout shows up at bind time rather than later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
