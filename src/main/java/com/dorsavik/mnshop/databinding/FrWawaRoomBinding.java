/*
 * Binds the views of the fr_wawa_room layout to typed final fields, so callers reach each child
 * directly instead of searching the tree themselves. Callers get an instance from either inflate
 * overload, which inflates the layout and hands the result to bind, or by calling bind on a tree
 * that is already inflated. bind looks up each required child by id in a fixed order and stops at
 * the first one it cannot find, throwing a NullPointerException that names that id. Only when
 * every lookup succeeds does it call the private constructor, which stores the references. The
 * instance holds no other state, and its final fields never point at different views after
 * construction.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.CircleClock;
import com.dorsavik.mnshop.view.CusImageView;
import com.dorsavik.mnshop.view.ExpandTextView;
import com.dorsavik.mnshop.view.GameControlView;
import com.dorsavik.mnshop.view.PreviewSafeTXCloudVideoView;
import com.dorsavik.mnshop.view.ShapeText;
import com.dorsavik.mnshop.view.ShapeView;

/**
 * Implementing ViewBinding lets code that only knows the interface still reach the inflated tree
 * through getRoot. Every public field is final and marked NonNull, and bind checks each one before
 * construction, so holders of an instance never need null checks on these references.
 */
public final class FrWawaRoomBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind passes the same cast rootView object both
   * here and to the public root field, so the two always refer to one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so bind accepts any element type with id blur. Callers get only View
   * methods unless they cast, and a cast fails if the layout element is some other class.
   */
  @NonNull
  public final View blur;

  @NonNull
  public final CusImageView civDoll;

  @NonNull
  public final CusImageView civPlayingAvatar;

  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ConstraintLayout clAnimTitle;

  @NonNull
  public final ConstraintLayout clBaojia;

  @NonNull
  public final ConstraintLayout clBottom1;

  @NonNull
  public final ConstraintLayout clBottom2;

  @NonNull
  public final ConstraintLayout clBottomLayout;

  @NonNull
  public final ConstraintLayout clCatchDoll;

  @NonNull
  public final ConstraintLayout clChatBottom;

  @NonNull
  public final ConstraintLayout clClock;

  @NonNull
  public final ConstraintLayout clDollName;

  /**
   * Typed as GameControlView. bind assigns the found child straight to this type, so the element
   * with id cl_game_layout must be that class or a subclass, or binding stops with a
   * ClassCastException.
   */
  @NonNull
  public final GameControlView clGameLayout;

  @NonNull
  public final ConstraintLayout clGold;

  @NonNull
  public final ConstraintLayout clMoreLayout;

  @NonNull
  public final ConstraintLayout clOtherLayout;

  @NonNull
  public final ConstraintLayout clPd;

  @NonNull
  public final ConstraintLayout clWelfare;

  @NonNull
  public final EditText editMessage;

  @NonNull
  public final ImageView ivAddressButton;

  @NonNull
  public final ImageView ivAddressClose;

  /**
   * Declared as View rather than ImageView, so the element with id iv_address_press may be any
   * view class. Code using this field sees only View methods.
   */
  @NonNull
  public final View ivAddressPress;

  @NonNull
  public final ImageView ivAddressTip;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final ImageView ivAnimTitle;

  @NonNull
  public final ImageView ivAppeal;

  @NonNull
  public final ImageView ivAwardLogo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBaojia;

  /**
   * Declared as TextView. The element with id iv_baojia_tips must be a TextView or subclass;
   * changing it to an ImageView in the layout would break bind at the assignment.
   */
  @NonNull
  public final TextView ivBaojiaTips;

  @NonNull
  public final ImageView ivBeginTime;

  @NonNull
  public final ImageView ivCharge;

  @NonNull
  public final ImageView ivChargeTip;

  @NonNull
  public final ImageView ivEndGame;

  @NonNull
  public final ImageView ivGamingJiao1;

  @NonNull
  public final ImageView ivGamingJiao2;

  @NonNull
  public final ImageView ivGoldIcon;

  @NonNull
  public final ImageView ivJiantou;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivMusic2;

  @NonNull
  public final ImageView ivPdJiantou;

  @NonNull
  public final ImageView ivPdLeft;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlaying;

  @NonNull
  public final ImageView ivQipao;

  @NonNull
  public final ImageView ivReadyGo;

  @NonNull
  public final ImageView ivRoomFpj;

  @NonNull
  public final ImageView ivRun;

  @NonNull
  public final ImageView ivSendMsg;

  @NonNull
  public final ImageView ivSettle;

  @NonNull
  public final ImageView ivSz;

  @NonNull
  public final ImageView ivWelfare;

  @NonNull
  public final ImageView ivWelfrareClose;

  @NonNull
  public final ImageView ivYgChange;

  @NonNull
  public final LinearLayout llSettle;

  @NonNull
  public final ImageView moreClose;

  @NonNull
  public final ProgressBar pbBaojia;

  @NonNull
  public final ImageView preview;

  /**
   * Declared as ImageView, so the element with id rl_catch_doll must be an ImageView or subclass
   * for bind to succeed.
   */
  @NonNull
  public final ImageView rlCatchDoll;

  /**
   * This is the root ConstraintLayout itself, not a child found by id. It is the same object
   * getRoot returns, so it needs no separate lookup or null check.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final RecyclerView rvPeople;

  @NonNull
  public final CircleClock settleClock;

  @NonNull
  public final Space spAddressBottom;

  @NonNull
  public final Space spAddressTop;

  @NonNull
  public final Space spAward;

  @NonNull
  public final Space space;

  @NonNull
  public final ShapeText stPd;

  @NonNull
  public final ShapeText stPeopleNum;

  @NonNull
  public final ShapeText stSummerTips;

  @NonNull
  public final ShapeView svAddress;

  @NonNull
  public final ShapeView svMenu;

  @NonNull
  public final ShapeView svMore;

  @NonNull
  public final TextView tvAnimName;

  /**
   * Typed as ExpandTextView; the layout element with id tv_announce must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ExpandTextView tvAnnounce;

  @NonNull
  public final TextView tvAppeal;

  @NonNull
  public final TextView tvAppeal2;

  @NonNull
  public final TextView tvBaojia;

  @NonNull
  public final TextView tvBaojiaTips;

  @NonNull
  public final TextView tvBeginText;

  @NonNull
  public final ShapeText tvBuyLebi;

  @NonNull
  public final TextView tvCatchCount;

  @NonNull
  public final TextView tvCatchEnd;

  @NonNull
  public final TextView tvDollName;

  @NonNull
  public final TextView tvDollNameToggle;

  @NonNull
  public final TextView tvFpj;

  /**
   * Typed as AppCompatTextView rather than TextView, so callers get that class's API without
   * casting. The layout element with id tv_fpj_count must match it.
   */
  @NonNull
  public final AppCompatTextView tvFpjCount;

  @NonNull
  public final TextView tvGaming;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final ShapeText tvMachineDownTip;

  @NonNull
  public final ShapeText tvMessageSend;

  @NonNull
  public final TextView tvMusic;

  @NonNull
  public final TextView tvMusic2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPd;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvRevive;

  @NonNull
  public final TextView tvSettle;

  @NonNull
  public final TextView tvSureSecond;

  @NonNull
  public final TextView tvSureTips;

  @NonNull
  public final TextView tvWelfareBottom;

  @NonNull
  public final TextView tvWelfareTop;

  @NonNull
  public final TextView tvYgSwitch;

  /**
   * Typed as PreviewSafeTXCloudVideoView; the element with id tx_video_view must be that class or
   * a subclass for bind to return normally.
   */
  @NonNull
  public final PreviewSafeTXCloudVideoView txVideoView;

  @NonNull
  public final View vAnimBg;

  @NonNull
  public final View vBaojiaTips;

  @NonNull
  public final View vToolbar;

  @NonNull
  public final View viewFront;

  /**
   * Last field, in the same alphabetical order bind uses for its lookups and for the constructor
   * arguments. Keeping that order makes a new field easy to place in all three spots.
   */
  @NonNull
  public final View viewGameBg;

  /**
   * Private, so bind is the only way to build an instance. Every argument has already passed a
   * null check in bind, which is why the NonNull annotations hold. The parameters are positional
   * and many share a type, so reordering them here without matching the call in bind would still
   * compile but would wire views to the wrong fields.
   */
  private FrWawaRoomBinding(@NonNull ConstraintLayout rootView, @NonNull View blur,
      @NonNull CusImageView civDoll, @NonNull CusImageView civPlayingAvatar,
      @NonNull ConstraintLayout clAddress, @NonNull ConstraintLayout clAnimTitle,
      @NonNull ConstraintLayout clBaojia, @NonNull ConstraintLayout clBottom1,
      @NonNull ConstraintLayout clBottom2, @NonNull ConstraintLayout clBottomLayout,
      @NonNull ConstraintLayout clCatchDoll, @NonNull ConstraintLayout clChatBottom,
      @NonNull ConstraintLayout clClock, @NonNull ConstraintLayout clDollName,
      @NonNull GameControlView clGameLayout, @NonNull ConstraintLayout clGold,
      @NonNull ConstraintLayout clMoreLayout, @NonNull ConstraintLayout clOtherLayout,
      @NonNull ConstraintLayout clPd, @NonNull ConstraintLayout clWelfare,
      @NonNull EditText editMessage, @NonNull ImageView ivAddressButton,
      @NonNull ImageView ivAddressClose, @NonNull View ivAddressPress,
      @NonNull ImageView ivAddressTip, @NonNull ImageView ivAnim, @NonNull ImageView ivAnimTitle,
      @NonNull ImageView ivAppeal, @NonNull ImageView ivAwardLogo, @NonNull ImageView ivBack,
      @NonNull ImageView ivBaojia, @NonNull TextView ivBaojiaTips, @NonNull ImageView ivBeginTime,
      @NonNull ImageView ivCharge, @NonNull ImageView ivChargeTip, @NonNull ImageView ivEndGame,
      @NonNull ImageView ivGamingJiao1, @NonNull ImageView ivGamingJiao2,
      @NonNull ImageView ivGoldIcon, @NonNull ImageView ivJiantou, @NonNull ImageView ivLock,
      @NonNull ImageView ivMore, @NonNull ImageView ivMusic, @NonNull ImageView ivMusic2,
      @NonNull ImageView ivPdJiantou, @NonNull ImageView ivPdLeft, @NonNull ImageView ivPlay,
      @NonNull ImageView ivPlaying, @NonNull ImageView ivQipao, @NonNull ImageView ivReadyGo,
      @NonNull ImageView ivRoomFpj, @NonNull ImageView ivRun, @NonNull ImageView ivSendMsg,
      @NonNull ImageView ivSettle, @NonNull ImageView ivSz, @NonNull ImageView ivWelfare,
      @NonNull ImageView ivWelfrareClose, @NonNull ImageView ivYgChange,
      @NonNull LinearLayout llSettle, @NonNull ImageView moreClose, @NonNull ProgressBar pbBaojia,
      @NonNull ImageView preview, @NonNull ImageView rlCatchDoll, @NonNull ConstraintLayout root,
      @NonNull RecyclerView rvChat, @NonNull RecyclerView rvPeople,
      @NonNull CircleClock settleClock, @NonNull Space spAddressBottom,
      @NonNull Space spAddressTop, @NonNull Space spAward, @NonNull Space space,
      @NonNull ShapeText stPd, @NonNull ShapeText stPeopleNum, @NonNull ShapeText stSummerTips,
      @NonNull ShapeView svAddress, @NonNull ShapeView svMenu, @NonNull ShapeView svMore,
      @NonNull TextView tvAnimName, @NonNull ExpandTextView tvAnnounce,
      @NonNull TextView tvAppeal, @NonNull TextView tvAppeal2, @NonNull TextView tvBaojia,
      @NonNull TextView tvBaojiaTips, @NonNull TextView tvBeginText, @NonNull ShapeText tvBuyLebi,
      @NonNull TextView tvCatchCount, @NonNull TextView tvCatchEnd, @NonNull TextView tvDollName,
      @NonNull TextView tvDollNameToggle, @NonNull TextView tvFpj,
      @NonNull AppCompatTextView tvFpjCount, @NonNull TextView tvGaming, @NonNull TextView tvId,
      @NonNull TextView tvLock, @NonNull ShapeText tvMachineDownTip,
      @NonNull ShapeText tvMessageSend, @NonNull TextView tvMusic, @NonNull TextView tvMusic2,
      @NonNull TextView tvName, @NonNull TextView tvPd, @NonNull TextView tvPoint,
      @NonNull TextView tvRevive, @NonNull TextView tvSettle, @NonNull TextView tvSureSecond,
      @NonNull TextView tvSureTips, @NonNull TextView tvWelfareBottom,
      @NonNull TextView tvWelfareTop, @NonNull TextView tvYgSwitch,
      @NonNull PreviewSafeTXCloudVideoView txVideoView, @NonNull View vAnimBg,
      @NonNull View vBaojiaTips, @NonNull View vToolbar, @NonNull View viewFront,
      @NonNull View viewGameBg) {
    // Plain reference stores with no side effects; their order does not matter, and no view is
    // touched or changed during construction.
    this.rootView = rootView;
    this.blur = blur;
    this.civDoll = civDoll;
    this.civPlayingAvatar = civPlayingAvatar;
    this.clAddress = clAddress;
    this.clAnimTitle = clAnimTitle;
    this.clBaojia = clBaojia;
    this.clBottom1 = clBottom1;
    this.clBottom2 = clBottom2;
    this.clBottomLayout = clBottomLayout;
    this.clCatchDoll = clCatchDoll;
    this.clChatBottom = clChatBottom;
    this.clClock = clClock;
    this.clDollName = clDollName;
    this.clGameLayout = clGameLayout;
    this.clGold = clGold;
    this.clMoreLayout = clMoreLayout;
    this.clOtherLayout = clOtherLayout;
    this.clPd = clPd;
    this.clWelfare = clWelfare;
    this.editMessage = editMessage;
    this.ivAddressButton = ivAddressButton;
    this.ivAddressClose = ivAddressClose;
    this.ivAddressPress = ivAddressPress;
    this.ivAddressTip = ivAddressTip;
    this.ivAnim = ivAnim;
    this.ivAnimTitle = ivAnimTitle;
    this.ivAppeal = ivAppeal;
    this.ivAwardLogo = ivAwardLogo;
    this.ivBack = ivBack;
    this.ivBaojia = ivBaojia;
    this.ivBaojiaTips = ivBaojiaTips;
    this.ivBeginTime = ivBeginTime;
    this.ivCharge = ivCharge;
    this.ivChargeTip = ivChargeTip;
    this.ivEndGame = ivEndGame;
    this.ivGamingJiao1 = ivGamingJiao1;
    this.ivGamingJiao2 = ivGamingJiao2;
    this.ivGoldIcon = ivGoldIcon;
    this.ivJiantou = ivJiantou;
    this.ivLock = ivLock;
    this.ivMore = ivMore;
    this.ivMusic = ivMusic;
    this.ivMusic2 = ivMusic2;
    this.ivPdJiantou = ivPdJiantou;
    this.ivPdLeft = ivPdLeft;
    this.ivPlay = ivPlay;
    this.ivPlaying = ivPlaying;
    this.ivQipao = ivQipao;
    this.ivReadyGo = ivReadyGo;
    this.ivRoomFpj = ivRoomFpj;
    this.ivRun = ivRun;
    this.ivSendMsg = ivSendMsg;
    this.ivSettle = ivSettle;
    this.ivSz = ivSz;
    this.ivWelfare = ivWelfare;
    this.ivWelfrareClose = ivWelfrareClose;
    this.ivYgChange = ivYgChange;
    this.llSettle = llSettle;
    this.moreClose = moreClose;
    this.pbBaojia = pbBaojia;
    this.preview = preview;
    this.rlCatchDoll = rlCatchDoll;
    this.root = root;
    this.rvChat = rvChat;
    this.rvPeople = rvPeople;
    this.settleClock = settleClock;
    this.spAddressBottom = spAddressBottom;
    this.spAddressTop = spAddressTop;
    this.spAward = spAward;
    this.space = space;
    this.stPd = stPd;
    this.stPeopleNum = stPeopleNum;
    this.stSummerTips = stSummerTips;
    this.svAddress = svAddress;
    this.svMenu = svMenu;
    this.svMore = svMore;
    this.tvAnimName = tvAnimName;
    this.tvAnnounce = tvAnnounce;
    this.tvAppeal = tvAppeal;
    this.tvAppeal2 = tvAppeal2;
    this.tvBaojia = tvBaojia;
    this.tvBaojiaTips = tvBaojiaTips;
    this.tvBeginText = tvBeginText;
    this.tvBuyLebi = tvBuyLebi;
    this.tvCatchCount = tvCatchCount;
    this.tvCatchEnd = tvCatchEnd;
    this.tvDollName = tvDollName;
    this.tvDollNameToggle = tvDollNameToggle;
    this.tvFpj = tvFpj;
    this.tvFpjCount = tvFpjCount;
    this.tvGaming = tvGaming;
    this.tvId = tvId;
    this.tvLock = tvLock;
    this.tvMachineDownTip = tvMachineDownTip;
    this.tvMessageSend = tvMessageSend;
    this.tvMusic = tvMusic;
    this.tvMusic2 = tvMusic2;
    this.tvName = tvName;
    this.tvPd = tvPd;
    this.tvPoint = tvPoint;
    this.tvRevive = tvRevive;
    this.tvSettle = tvSettle;
    this.tvSureSecond = tvSureSecond;
    this.tvSureTips = tvSureTips;
    this.tvWelfareBottom = tvWelfareBottom;
    this.tvWelfareTop = tvWelfareTop;
    this.tvYgSwitch = tvYgSwitch;
    this.txVideoView = txVideoView;
    this.vAnimBg = vAnimBg;
    this.vBaojiaTips = vBaojiaTips;
    this.vToolbar = vToolbar;
    this.viewFront = viewFront;
    this.viewGameBg = viewGameBg;
  }

  /**
   * Satisfies ViewBinding. It returns the outer ConstraintLayout of the layout, whether or not
   * that view has been attached to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored reference without any lookup, so repeated calls are cheap and always give
    // the same object.
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attaching. Because no parent is supplied, the
   * inflater has no container to build layout params from, so the caller must add the returned
   * root to a container itself.
   */
  @NonNull
  public static FrWawaRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, which skips the addView branch in the three-argument
    // overload.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. If attachToParent is true, parent must be
   * non-null, since the method calls parent.addView directly. Passing a parent with false lets the
   * inflater size the root for that container without adding it.
   */
  @NonNull
  public static FrWawaRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach. This way the
    // inflater returns the layout's own root rather than the parent, and bind then receives the
    // ConstraintLayout it casts to.
    View root = inflater.inflate(R.layout.fr_wawa_room, parent, false);
    // Attaching is done by hand after inflation, so the root joins the parent only once. With
    // parent null and attachToParent true, this call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the fresh tree after any attach. A layout file that lacks one of the
    // required ids makes this call throw instead of returning a partly filled binding.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout and whose descendants include every
   * required id with a matching class. It returns a new binding on success and never returns null.
   * The first missing id produces a NullPointerException, a wrongly typed child a
   * ClassCastException, and a root of another class a ClassCastException at the root cast.
   */
  @NonNull
  public static FrWawaRoomBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its value survives a break. After a failed lookup it
    // still holds the resource id of the view that was missing, which the error message then
    // reports.
    int id;
    // The labeled block is the only exit path besides the normal return. Any break jumps past the
    // constructor call straight to the error lines at the end, so later lookups are skipped.
    missingId: {
      // Each step sets id before the lookup so that, if the lookup fails, id already names the
      // missing view. Setting id after the lookup would make the error report the previous view
      // instead.
      id = R.id.blur;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // this id. Its result is typed by the assignment target, so a view of the wrong class fails
      // here with ClassCastException rather than at the null check.
      View blur = ViewBindings.findChildViewById(rootView, id);
      if (blur == null) {
        break missingId;
      }

      // Worked case: if the layout has blur and civ_doll but no civ_playing_avatar, the first two
      // lookups pass, id becomes R.id.civ_playing_avatar, that lookup returns null, and the break
      // sends control to the error lines. The message then ends in id/civ_playing_avatar, and none
      // of the later views are looked up.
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

      id = R.id.cl_address;
      ConstraintLayout clAddress = ViewBindings.findChildViewById(rootView, id);
      if (clAddress == null) {
        break missingId;
      }

      id = R.id.cl_anim_title;
      ConstraintLayout clAnimTitle = ViewBindings.findChildViewById(rootView, id);
      if (clAnimTitle == null) {
        break missingId;
      }

      id = R.id.cl_baojia;
      ConstraintLayout clBaojia = ViewBindings.findChildViewById(rootView, id);
      if (clBaojia == null) {
        break missingId;
      }

      id = R.id.cl_bottom1;
      ConstraintLayout clBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (clBottom1 == null) {
        break missingId;
      }

      id = R.id.cl_bottom2;
      ConstraintLayout clBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (clBottom2 == null) {
        break missingId;
      }

      id = R.id.cl_bottom_layout;
      ConstraintLayout clBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (clBottomLayout == null) {
        break missingId;
      }

      id = R.id.cl_catch_doll;
      ConstraintLayout clCatchDoll = ViewBindings.findChildViewById(rootView, id);
      if (clCatchDoll == null) {
        break missingId;
      }

      id = R.id.cl_chat_bottom;
      ConstraintLayout clChatBottom = ViewBindings.findChildViewById(rootView, id);
      if (clChatBottom == null) {
        break missingId;
      }

      id = R.id.cl_clock;
      ConstraintLayout clClock = ViewBindings.findChildViewById(rootView, id);
      if (clClock == null) {
        break missingId;
      }

      id = R.id.cl_doll_name;
      ConstraintLayout clDollName = ViewBindings.findChildViewById(rootView, id);
      if (clDollName == null) {
        break missingId;
      }

      // The target type here is GameControlView, not ConstraintLayout. The layout must declare
      // that class for this id, or the assignment throws before the null check is reached.
      id = R.id.cl_game_layout;
      GameControlView clGameLayout = ViewBindings.findChildViewById(rootView, id);
      if (clGameLayout == null) {
        break missingId;
      }

      id = R.id.cl_gold;
      ConstraintLayout clGold = ViewBindings.findChildViewById(rootView, id);
      if (clGold == null) {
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

      id = R.id.cl_pd;
      ConstraintLayout clPd = ViewBindings.findChildViewById(rootView, id);
      if (clPd == null) {
        break missingId;
      }

      id = R.id.cl_welfare;
      ConstraintLayout clWelfare = ViewBindings.findChildViewById(rootView, id);
      if (clWelfare == null) {
        break missingId;
      }

      id = R.id.edit_message;
      EditText editMessage = ViewBindings.findChildViewById(rootView, id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.iv_address_button;
      ImageView ivAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressButton == null) {
        break missingId;
      }

      id = R.id.iv_address_close;
      ImageView ivAddressClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressClose == null) {
        break missingId;
      }

      // The target is plain View, so this lookup succeeds for any element class carrying the id;
      // only its absence stops binding.
      id = R.id.iv_address_press;
      View ivAddressPress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressPress == null) {
        break missingId;
      }

      id = R.id.iv_address_tip;
      ImageView ivAddressTip = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressTip == null) {
        break missingId;
      }

      id = R.id.iv_anim;
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.iv_anim_title;
      ImageView ivAnimTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimTitle == null) {
        break missingId;
      }

      id = R.id.iv_appeal;
      ImageView ivAppeal = ViewBindings.findChildViewById(rootView, id);
      if (ivAppeal == null) {
        break missingId;
      }

      id = R.id.iv_award_logo;
      ImageView ivAwardLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAwardLogo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_baojia;
      ImageView ivBaojia = ViewBindings.findChildViewById(rootView, id);
      if (ivBaojia == null) {
        break missingId;
      }

      // The target here is TextView. If the layout element with this id is not a TextView or a
      // subclass, binding ends with ClassCastException, not the missing-id error.
      id = R.id.iv_baojia_tips;
      TextView ivBaojiaTips = ViewBindings.findChildViewById(rootView, id);
      if (ivBaojiaTips == null) {
        break missingId;
      }

      id = R.id.iv_begin_time;
      ImageView ivBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (ivBeginTime == null) {
        break missingId;
      }

      id = R.id.iv_charge;
      ImageView ivCharge = ViewBindings.findChildViewById(rootView, id);
      if (ivCharge == null) {
        break missingId;
      }

      id = R.id.iv_charge_tip;
      ImageView ivChargeTip = ViewBindings.findChildViewById(rootView, id);
      if (ivChargeTip == null) {
        break missingId;
      }

      id = R.id.iv_end_game;
      ImageView ivEndGame = ViewBindings.findChildViewById(rootView, id);
      if (ivEndGame == null) {
        break missingId;
      }

      id = R.id.iv_gaming_jiao_1;
      ImageView ivGamingJiao1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGamingJiao1 == null) {
        break missingId;
      }

      id = R.id.iv_gaming_jiao_2;
      ImageView ivGamingJiao2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGamingJiao2 == null) {
        break missingId;
      }

      id = R.id.iv_gold_icon;
      ImageView ivGoldIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldIcon == null) {
        break missingId;
      }

      id = R.id.iv_jiantou;
      ImageView ivJiantou = ViewBindings.findChildViewById(rootView, id);
      if (ivJiantou == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_music;
      ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.iv_music2;
      ImageView ivMusic2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic2 == null) {
        break missingId;
      }

      id = R.id.iv_pd_jiantou;
      ImageView ivPdJiantou = ViewBindings.findChildViewById(rootView, id);
      if (ivPdJiantou == null) {
        break missingId;
      }

      id = R.id.iv_pd_left;
      ImageView ivPdLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivPdLeft == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_playing;
      ImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.iv_qipao;
      ImageView ivQipao = ViewBindings.findChildViewById(rootView, id);
      if (ivQipao == null) {
        break missingId;
      }

      id = R.id.iv_ready_go;
      ImageView ivReadyGo = ViewBindings.findChildViewById(rootView, id);
      if (ivReadyGo == null) {
        break missingId;
      }

      id = R.id.iv_room_fpj;
      ImageView ivRoomFpj = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomFpj == null) {
        break missingId;
      }

      id = R.id.iv_run;
      ImageView ivRun = ViewBindings.findChildViewById(rootView, id);
      if (ivRun == null) {
        break missingId;
      }

      id = R.id.iv_send_msg;
      ImageView ivSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivSendMsg == null) {
        break missingId;
      }

      id = R.id.iv_settle;
      ImageView ivSettle = ViewBindings.findChildViewById(rootView, id);
      if (ivSettle == null) {
        break missingId;
      }

      id = R.id.iv_sz;
      ImageView ivSz = ViewBindings.findChildViewById(rootView, id);
      if (ivSz == null) {
        break missingId;
      }

      id = R.id.iv_welfare;
      ImageView ivWelfare = ViewBindings.findChildViewById(rootView, id);
      if (ivWelfare == null) {
        break missingId;
      }

      id = R.id.iv_welfrare_close;
      ImageView ivWelfrareClose = ViewBindings.findChildViewById(rootView, id);
      if (ivWelfrareClose == null) {
        break missingId;
      }

      id = R.id.iv_yg_change;
      ImageView ivYgChange = ViewBindings.findChildViewById(rootView, id);
      if (ivYgChange == null) {
        break missingId;
      }

      id = R.id.ll_settle;
      LinearLayout llSettle = ViewBindings.findChildViewById(rootView, id);
      if (llSettle == null) {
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

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      // The target here is ImageView; the same rule applies as for the other typed lookups, so the
      // layout element must be an ImageView or subclass.
      id = R.id.rl_catch_doll;
      ImageView rlCatchDoll = ViewBindings.findChildViewById(rootView, id);
      if (rlCatchDoll == null) {
        break missingId;
      }

      // The root entry comes from a cast rather than a search, so it has no id to check and cannot
      // trigger the missing-id path. If rootView is not a ConstraintLayout, this cast throws
      // ClassCastException after all the earlier lookups have already passed.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Lookups resume after the root cast. The sequence follows the alphabetical order of the
      // field names, which is why the root cast sits between rl_catch_doll and rv_chat.
      id = R.id.rv_chat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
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

      id = R.id.sp_address_bottom;
      Space spAddressBottom = ViewBindings.findChildViewById(rootView, id);
      if (spAddressBottom == null) {
        break missingId;
      }

      id = R.id.sp_address_top;
      Space spAddressTop = ViewBindings.findChildViewById(rootView, id);
      if (spAddressTop == null) {
        break missingId;
      }

      id = R.id.sp_award;
      Space spAward = ViewBindings.findChildViewById(rootView, id);
      if (spAward == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.st_pd;
      ShapeText stPd = ViewBindings.findChildViewById(rootView, id);
      if (stPd == null) {
        break missingId;
      }

      id = R.id.st_people_num;
      ShapeText stPeopleNum = ViewBindings.findChildViewById(rootView, id);
      if (stPeopleNum == null) {
        break missingId;
      }

      id = R.id.st_summer_tips;
      ShapeText stSummerTips = ViewBindings.findChildViewById(rootView, id);
      if (stSummerTips == null) {
        break missingId;
      }

      id = R.id.sv_address;
      ShapeView svAddress = ViewBindings.findChildViewById(rootView, id);
      if (svAddress == null) {
        break missingId;
      }

      id = R.id.sv_menu;
      ShapeView svMenu = ViewBindings.findChildViewById(rootView, id);
      if (svMenu == null) {
        break missingId;
      }

      id = R.id.sv_more;
      ShapeView svMore = ViewBindings.findChildViewById(rootView, id);
      if (svMore == null) {
        break missingId;
      }

      id = R.id.tv_anim_name;
      TextView tvAnimName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimName == null) {
        break missingId;
      }

      // The target here is ExpandTextView; a plain TextView with this id in the layout would fail
      // the cast at assignment.
      id = R.id.tv_announce;
      ExpandTextView tvAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnounce == null) {
        break missingId;
      }

      id = R.id.tv_appeal;
      TextView tvAppeal = ViewBindings.findChildViewById(rootView, id);
      if (tvAppeal == null) {
        break missingId;
      }

      id = R.id.tv_appeal2;
      TextView tvAppeal2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAppeal2 == null) {
        break missingId;
      }

      id = R.id.tv_baojia;
      TextView tvBaojia = ViewBindings.findChildViewById(rootView, id);
      if (tvBaojia == null) {
        break missingId;
      }

      id = R.id.tv_baojia_tips;
      TextView tvBaojiaTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBaojiaTips == null) {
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

      id = R.id.tv_catch_count;
      TextView tvCatchCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCatchCount == null) {
        break missingId;
      }

      id = R.id.tv_catch_end;
      TextView tvCatchEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvCatchEnd == null) {
        break missingId;
      }

      id = R.id.tv_doll_name;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      id = R.id.tv_doll_name_toggle;
      TextView tvDollNameToggle = ViewBindings.findChildViewById(rootView, id);
      if (tvDollNameToggle == null) {
        break missingId;
      }

      id = R.id.tv_fpj;
      TextView tvFpj = ViewBindings.findChildViewById(rootView, id);
      if (tvFpj == null) {
        break missingId;
      }

      // The target here is AppCompatTextView. Whether a plain TextView in the layout satisfies
      // this depends on the inflater producing that class for it; otherwise the cast fails.
      id = R.id.tv_fpj_count;
      AppCompatTextView tvFpjCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFpjCount == null) {
        break missingId;
      }

      id = R.id.tv_gaming;
      TextView tvGaming = ViewBindings.findChildViewById(rootView, id);
      if (tvGaming == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      TextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tv_machine_down_tip;
      ShapeText tvMachineDownTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMachineDownTip == null) {
        break missingId;
      }

      id = R.id.tv_message_send;
      ShapeText tvMessageSend = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageSend == null) {
        break missingId;
      }

      id = R.id.tv_music;
      TextView tvMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvMusic == null) {
        break missingId;
      }

      id = R.id.tv_music2;
      TextView tvMusic2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMusic2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pd;
      TextView tvPd = ViewBindings.findChildViewById(rootView, id);
      if (tvPd == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_revive;
      TextView tvRevive = ViewBindings.findChildViewById(rootView, id);
      if (tvRevive == null) {
        break missingId;
      }

      id = R.id.tv_settle;
      TextView tvSettle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettle == null) {
        break missingId;
      }

      id = R.id.tv_sure_second;
      TextView tvSureSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSureSecond == null) {
        break missingId;
      }

      id = R.id.tv_sure_tips;
      TextView tvSureTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSureTips == null) {
        break missingId;
      }

      id = R.id.tv_welfare_bottom;
      TextView tvWelfareBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfareBottom == null) {
        break missingId;
      }

      id = R.id.tv_welfare_top;
      TextView tvWelfareTop = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfareTop == null) {
        break missingId;
      }

      id = R.id.tv_yg_switch;
      TextView tvYgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvYgSwitch == null) {
        break missingId;
      }

      // The target here is PreviewSafeTXCloudVideoView, so the element with id tx_video_view must
      // declare that class or a subclass.
      id = R.id.tx_video_view;
      PreviewSafeTXCloudVideoView txVideoView = ViewBindings.findChildViewById(rootView, id);
      if (txVideoView == null) {
        break missingId;
      }

      id = R.id.v_anim_bg;
      View vAnimBg = ViewBindings.findChildViewById(rootView, id);
      if (vAnimBg == null) {
        break missingId;
      }

      id = R.id.v_baojia_tips;
      View vBaojiaTips = ViewBindings.findChildViewById(rootView, id);
      if (vBaojiaTips == null) {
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

      // Last required lookup. If it passes, every local is non-null and correctly typed, and
      // control reaches the constructor call below.
      id = R.id.view_game_bg;
      View viewGameBg = ViewBindings.findChildViewById(rootView, id);
      if (viewGameBg == null) {
        break missingId;
      }

      // Arguments are passed by position in the same order as the constructor's parameters. Adding
      // a field means adding a lookup above, a parameter, an assignment and an argument here, all
      // at the same position.
      return new FrWawaRoomBinding((ConstraintLayout) rootView, blur, civDoll, civPlayingAvatar,
          clAddress, clAnimTitle, clBaojia, clBottom1, clBottom2, clBottomLayout, clCatchDoll,
          clChatBottom, clClock, clDollName, clGameLayout, clGold, clMoreLayout, clOtherLayout,
          clPd, clWelfare, editMessage, ivAddressButton, ivAddressClose, ivAddressPress,
          ivAddressTip, ivAnim, ivAnimTitle, ivAppeal, ivAwardLogo, ivBack, ivBaojia, ivBaojiaTips,
          ivBeginTime, ivCharge, ivChargeTip, ivEndGame, ivGamingJiao1, ivGamingJiao2, ivGoldIcon,
          ivJiantou, ivLock, ivMore, ivMusic, ivMusic2, ivPdJiantou, ivPdLeft, ivPlay, ivPlaying,
          ivQipao, ivReadyGo, ivRoomFpj, ivRun, ivSendMsg, ivSettle, ivSz, ivWelfare,
          ivWelfrareClose, ivYgChange, llSettle, moreClose, pbBaojia, preview, rlCatchDoll, root,
          rvChat, rvPeople, settleClock, spAddressBottom, spAddressTop, spAward, space, stPd,
          stPeopleNum, stSummerTips, svAddress, svMenu, svMore, tvAnimName, tvAnnounce, tvAppeal,
          tvAppeal2, tvBaojia, tvBaojiaTips, tvBeginText, tvBuyLebi, tvCatchCount, tvCatchEnd,
          tvDollName, tvDollNameToggle, tvFpj, tvFpjCount, tvGaming, tvId, tvLock, tvMachineDownTip,
          tvMessageSend, tvMusic, tvMusic2, tvName, tvPd, tvPoint, tvRevive, tvSettle, tvSureSecond,
          tvSureTips, tvWelfareBottom, tvWelfareTop, tvYgSwitch, txVideoView, vAnimBg, vBaojiaTips,
          vToolbar, viewFront, viewGameBg);
    }
    // Reached only through a break, with id holding the first missing view's resource.
    // getResourceName returns the full name in package:type/entry form, for example
    // <package>:id/tv_point when tv_point is absent. It throws Resources.NotFoundException if the
    // id itself is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than returning null keeps the NonNull contract of bind and
    // of both inflate overloads. The message names only the first missing view, even if others are
    // missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
