/*
 * Shows the together-play page: a banner, an avatar block that opens a rank web page, and a list
 * of prize items that each open PK room creation. The three network loaders (banner, avatar,
 * rewards) run from pull-to-refresh and again from a login event, and the reward list also reloads
 * on every onStart. A private EventBus subscriber, registered sticky in initView and unregistered
 * in onDestroy, handles login and machine-failure events. Links stored in MyContext.extInfo are
 * consumed in onHiddenChanged, which the first onStart calls once, and can send the user to a
 * team, PK or create-room screen.
 */
package com.dorsavik.mnshop.moudle.main

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.AppConfig
import com.dorsavik.mnshop.base.BaseKtFragment
import com.dorsavik.mnshop.bean.BannerInfo
import com.dorsavik.mnshop.bean.GameResultIq
import com.dorsavik.mnshop.bean.GlobalNoticeData
import com.dorsavik.mnshop.bean.RewardListEntity
import com.dorsavik.mnshop.bean.TeamRoomEntity
import com.dorsavik.mnshop.bean.WaWaListInfo
import com.dorsavik.mnshop.databinding.FragmentTogetherPlayBinding
import com.dorsavik.mnshop.moudle.agora.WawaPkRoomActivity
import com.dorsavik.mnshop.moudle.agora.pk.PKPlayCreateRoomActivity
import com.dorsavik.mnshop.moudle.agora.pk.PKPlayOrganizeActivity
import com.dorsavik.mnshop.moudle.common.CommonBannerAdapter
import com.dorsavik.mnshop.net.NetCallback
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.ImageUtil
import com.dorsavik.mnshop.util.MyConstants
import com.dorsavik.mnshop.util.MyContext
import com.dorsavik.mnshop.view.ComposeTextView
import com.dorsavik.mnshop.view.MessageDialog
import com.dorsavik.mnshop.view.MyIconHintView
import de.greenrobot.event.EventBus

/**
 * 一起玩详细主页
 */
class TogetherPlayFragment : BaseKtFragment<FragmentTogetherPlayBinding>(), View.OnClickListener {
    /**
     * Assigned only in initView, so initView must run before getRewardInfo's callback touches it,
     * or the lateinit access throws.
     */
    lateinit var adapter: BaseQuickAdapter<RewardListEntity.RewardInfo, BaseViewHolder>

    /**
     * Picks a reaction from the roomStatus returned for interactRoomId; a null response does
     * nothing and a non-200 code only toasts the server message.
     */
    private fun checkTeamRoom(interactRoomId: String) {
        App.retrofit.create(DollService::class.java).getTeamRoomstatus(interactRoomId)
            .enqueue(NetCallback { entity, _ ->
                entity?.let {
                    if (it.code == 200) {
                        val teamRoomEntity = entity.data as TeamRoomEntity

                        //判断这个房间的状态
                        if (teamRoomEntity.roomStatus == 2) {
                            MessageDialog.newClean()
                                .setTitle("游戏已结束，你也可以创建房间邀请好友玩哦")
                                .setButton("先逛逛", "创建PK房间")
                                .setOnClickListener { context?.let { it1 -> PKPlayCreateRoomActivity.start(it1) } }
                                .showAllowingLoss(childFragmentManager, "")
                        } else if (teamRoomEntity.roomStatus == 1 && !teamRoomEntity.roomPublic) {
                            MessageDialog.newClean()
                                .setTitle("游戏已开始，该房间已关闭围观功能，你也可以创建房间邀请好友玩哦")
                                .setButton("先逛逛", "创建PK房间")
                                .setOnClickListener { context?.let { it1 -> PKPlayCreateRoomActivity.start(it1) } }
                                .showAllowingLoss(childFragmentManager, "")
                        } else {
                            // Here status is anything except 2, and not a private status-1 room;
                            // values other than 0, 1 and -1 fall through with no visible effect.
                            if (teamRoomEntity.roomStatus == 0) {
                                //等待状态,跳转到对应分组界面
                                if (!App.isMyTopAct(PKPlayOrganizeActivity::class.java)) {
                                    val pkTeamParameter =
                                        PKPlayOrganizeActivity.PKTeamParameter("prepare", interactRoomId)
                                    //跳转到组队界面
                                    context?.let { it1 -> PKPlayOrganizeActivity.start(it1, pkTeamParameter) }
                                } else {
                                    LogUtil.dx("一起玩界面：接收到链接，但是在组队中，不进行跳转")
                                }
                            } else if (teamRoomEntity.roomStatus == 1) {
                                // A public room in progress is opened with a minimal WaWaListInfo
                                // carrying only roomId and dollId, plus the interact room id.
                                val roomInfo = WaWaListInfo()
                                roomInfo.roomId = teamRoomEntity.roomId
                                roomInfo.dollId = teamRoomEntity.dollId
                                context?.let { it1 -> WawaPkRoomActivity.start(it1, roomInfo, interactRoomId) }
                            } else if (teamRoomEntity.roomStatus == -1) {
                                ToastUtil.show("组队已解散")
                            }
                        }
                    } else {
                        ToastUtil.show(entity.msg)
                    }
                }
            })
    }

    /**
     * Loads the avatar for the ivAvatar block; the response data is read as an untyped map and
     * only its "avatar" key is used.
     */
    private fun getBangdanInfo() {
        App.retrofit.create(DollService::class.java).getTogetherBanddanInfo()
            .enqueue(NetCallback { entity, _ ->
                entity?.let {
                    if (it.code == 200) {
                        viewBinding?.apply {
                            val data = it.data
                            data?.let { dataIt ->
                                val avatar = (dataIt as Map<*, *>)["avatar"]
                                // The string template turns a missing avatar into the text "null"
                                // rather than skipping the load.
                                ImageUtil.loadInto(context, "$avatar", ivAvatar)
                            }
                        }
                    } else {
                        ToastUtil.show(entity.msg)
                    }
                }
            })
    }


    /**
     * Replaces the banner adapter with server banners for the "together" slot.
     */
    private fun getBannerInfo() {
        App.retrofit.create(DollService::class.java).reqBanner("together")
            .enqueue(NetCallback { entity, _ ->
                entity?.let {
                    if (it.code == 200) {
                        viewBinding?.apply {
                            val bannerList = entity.data.list
                            // A null or empty list falls back to one placeholder item whose
                            // picture is "default", the same placeholder initView installs, with
                            // the hint indicator removed.
                            if (bannerList == null || bannerList.isEmpty()) {
                                //如果没有或者是null
                                val adapList = ArrayList<BannerInfo>()
                                val bannerInfo = BannerInfo()
                                bannerInfo.picture = "default"
                                adapList.add(bannerInfo)
                                banner.setAdapter(context?.let { it1 -> CommonBannerAdapter(it1, adapList) })
                                banner.setHintView(null)
                            } else {
                                banner.setAdapter(context?.let { it1 -> CommonBannerAdapter(it1, bannerList) })
                                // The page hint is shown only when there are at least two banners;
                                // for exactly one it is removed, as with the placeholder.
                                if (bannerList.size > 1) {
                                    initBannerHintView()
                                } else {
                                    banner.setHintView(null)
                                }
                            }
                        }
                    } else {
                        ToastUtil.show(entity.msg)
                    }
                }
            })
    }

    /**
     * EventBus delivers to this object by the method name onEventMainThread, on the main thread;
     * because registration is sticky, an event posted before registration can still arrive right
     * after initView.
     */
    private val systemFailureRunner = object : Any() {
        fun onEventMainThread(event: MsgEvent?) {
            event?.apply {
                // After login all three loaders run again so the page reflects the new account.
                if (event.what == MyConstants.EVENT_LOGIN) {
                    //刷新界面数据
                    getBannerInfo()
                    getBangdanInfo()
                    getRewardInfo()
                } else if (event.what == MyConstants.EVENT_SYSTEM_FAILURE) {
                    // obj equal to 0 selects the dialog that says the room will close; any other
                    // value, including null, shows the dialog that says the fee was refunded.
                    if (obj == 0) {
                        MessageDialog.newClean()
                            .setTitle("系统检测到机器异常，为了公平起见，已自动结束本场游戏，本房间将自动关闭。")
                            .singleButton()
                            .setButton("", "我知道了")
                            .showAllowingLoss(childFragmentManager, null)
                    } else {
                        MessageDialog.newClean()
                            .setTitle("系统检测到机器异常，为了公平起见，已自动结束本场游戏，报名费已原数退回。如有异议，可进行申诉。")
                            .singleButton()
                            .setButton("", "好的")
                            .showAllowingLoss(childFragmentManager, null)
                    }
                }
            }
        }
    }

    /**
     * Installs the icon hint used only when the banner has more than one page, and places it with
     * right and bottom padding of 14 and 7 dp.
     */
    private fun initBannerHintView() {
        viewBinding?.apply {
            banner.setHintView(
                MyIconHintView(
                    context,
                    R.drawable.banner_select_hint,
                    R.drawable.banner_unselect_hint
                )
            )
            banner.setHintPadding(0, 0, App.dip2px(14f), App.dip2px(7f))
            banner.setHintGravity(2)
            banner.setHintMode(0)
            banner.setHintColor(0)
        }
    }

    /**
     * Wires clicks, pull-to-refresh, a placeholder banner and the reward list adapter; must run
     * before any loader's callback uses adapter.
     */
    private fun initView() {
        viewBinding?.apply {
            ivPkAnimationBg.setOnClickListener(this@TogetherPlayFragment)
            consBangdan.setOnClickListener(this@TogetherPlayFragment)
            // Only getRewardInfo clears isRefreshing, so the spinner stops when the reward request
            // answers, whatever the banner and avatar requests do.
            swipeLayout.setOnRefreshListener {
                swipeLayout.isRefreshing = true
                getBannerInfo()
                getBangdanInfo()
                getRewardInfo()
            }

            // A single "default" placeholder keeps the banner filled until getBannerInfo answers.
            val adapList = ArrayList<BannerInfo>()
            val bannerInfo = BannerInfo()
            bannerInfo.picture = "default"
            adapList.add(bannerInfo)
            banner.setAdapter(context?.let { CommonBannerAdapter(it, adapList) })
            EventBus.getDefault().registerSticky(systemFailureRunner)

            rvPkData.layoutManager = LinearLayoutManager(context)
            val list = ArrayList<RewardListEntity.RewardInfo>()
            adapter = object : BaseQuickAdapter<RewardListEntity.RewardInfo, BaseViewHolder>(
                R.layout.item_interacion_home,
                list
            ) {
                override fun convert(helper: BaseViewHolder, item: RewardListEntity.RewardInfo) {
                    ImageUtil.loadInto(context, item.icon, helper.getView(R.id.iv_pk_image))
                    helper.setText(R.id.tv_name, item.dollName)

                    val tvBasic = helper.getView<ComposeTextView>(R.id.tv_basic)
                    val tvRegister = helper.getView<ComposeTextView>(R.id.tv_register)

                    tvBasic.setRightText("${item.marketPrice}元")
                    // The per-person fee is totalPrice split four ways, e.g. a totalPrice of 100
                    // is shown as 25 coins per person.
                    tvRegister.setRightText("${item.totalPrice / 4}金币/人")
                    helper.setText(R.id.tv_num, "${item.peopleCount}人加入")
                }
            }
            rvPkData.adapter = adapter
            // A tap reads the tapped row from the adapter's data by position and starts room
            // creation with that item's rename value.
            adapter.setOnItemClickListener { adapter1, _, position ->
                val rewardInfo = adapter1.data[position] as RewardListEntity.RewardInfo
                context?.let {
                    PKPlayCreateRoomActivity.start(it, rewardInfo.rename)
                }
            }
        }
    }

    /**
     * Loads the prize list with argument 0 and swaps it into the adapter.
     */
    private fun getRewardInfo() {
        App.retrofit.create(DollService::class.java).getPKRewardInfo(0)
            .enqueue(NetCallback { entity, _ ->
                viewBinding?.swipeLayout?.isRefreshing = false
                entity?.let {
                    if (it.code == 200) {
                        val list = ArrayList<RewardListEntity.RewardInfo>()
                        list.clear()
                        list.addAll(entity.data.dolls)
                        // An empty list leaves the rows already shown in place instead of clearing
                        // them.
                        if (list.isNotEmpty()) {
                            adapter.setNewInstance(list)
                        }
                    } else {
                        ToastUtil.show(entity.msg)
                    }
                }
            })
    }

    /**
     * Fetches catch history with argument 3 and feeds it to the global notice view; code greater
     * than 0 is treated as success.
     */
    private fun reqCatchHistory() {
        App.retrofit.create(DollService::class.java).reqCatchHistory(3)
            .enqueue(object : Tcallback<BaseEntity<GlobalNoticeData>>() {
                override fun onCallback(entity: BaseEntity<GlobalNoticeData>?, code: Int) {
                    if (code > 0) {
                        val list = entity!!.data.list

                        if (!list.isNullOrEmpty()) {
                            val hitList = ArrayList<GameResultIq.Hit>()
                            // Copies each notice record field by field into a GameResultIq.Hit,
                            // the type App.playQueue holds.
                            for (i in list.indices) {
                                val hit = GameResultIq.Hit()
                                hit.avatar = list[i].avatar
                                hit.catchType = list[i].catchType
                                hit.dollId = list[i].dollId
                                hit.dollname = list[i].dollName
                                hit.dollicon = list[i].icon
                                hit.caughtNum = list[i].catcheNum
                                hit.roomid = list[i].roomId
                                hit.nick = list[i].nick
                                hitList.add(hit)
                            }
                            // Hits are appended to the shared queue, not replacing what is already
                            // there, before the notice fragment is shown with mode 1.
                            App.playQueue.addAll(hitList)
                            GlobalNoticeFragment.showView(this@TogetherPlayFragment, 1, null)
                        }
                    }
                }
            }.showToast(false))
    }


    /**
     * Builds the views first so the adapter exists, then requests catch history.
     */
    override fun initData() {
        initView()
        //获取抓取记录
        reqCatchHistory()
    }

    override fun onClick(view: View?) {
        // Disables the tapped view for 2000 ms to absorb repeated taps; the view re-enables itself
        // through postDelayed.
        view?.isEnabled = false
        view?.postDelayed({ view.isEnabled = true }, 2000)
        viewBinding?.apply {
            // Only consBangdan opens a page; a click on another registered view, such as
            // ivPkAnimationBg, only gets the 2-second disable.
            if (view == consBangdan) {
                var url = AppConfig.PK_RANK
                // In the TEST environment the rank URL gets an extra debug query parameter
                // appended.
                if (AppConfig.environment === AppConfig.Environment.TEST) {
                    url += "&debug=eruda"
                }
                WebViewActivity.toWebView(context, url)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerSticky in initView so the subscriber, which captures this fragment,
        // stops receiving events.
        EventBus.getDefault().unregister(systemFailureRunner)
    }

    /**
     * Consumes a pending link from MyContext.extInfo only when the view exists and the fragment
     * becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (viewBinding != null && !hidden) {
            if (!TextUtils.isEmpty(MyContext.extInfo)) {
                // A PKTeamPage link is resolved through checkTeamRoom with its id parameter; a
                // createPKRoomPage link is passed to AppUtils.jumpUrl; other links are dropped.
                if (MyContext.extInfo.startsWith("app://PKTeamPage")) {
                    val interactRoomId = AppUtils.getValueByName(MyContext.extInfo, "id")
                    checkTeamRoom(interactRoomId)
                } else if (MyContext.extInfo.startsWith("app://createPKRoomPage")) {
                    AppUtils.jumpUrl(context, MyContext.extInfo)
                }
                // Cleared after handling so the same link is not acted on again at the next show.
                MyContext.extInfo = ""
            }
        }
    }

    /**
     * Pauses the banner while the fragment is not resumed; onResume restarts it.
     */
    override fun onPause() {
        super.onPause()
        viewBinding?.apply {
            banner.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        viewBinding?.apply {
            banner.resume()
        }
    }


    /**
     * Makes the first onStart run the link check once, since onHiddenChanged is not called for the
     * initial show; later starts only reload rewards.
     */
    var start = false
    override fun onStart() {
        super.onStart()
        if (!start) {
            onHiddenChanged(false)
            start = true
        }
        // Every start, including returning from another activity, refreshes the prize list.
        getRewardInfo()
    }


    companion object {
        @JvmStatic
        fun newInstance(): TogetherPlayFragment {
            val args = Bundle()

            val fragment = TogetherPlayFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
