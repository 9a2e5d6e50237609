/*
 * Shows one doll category as a two-column staggered grid with paging, under a header that holds a
 * banner, three shortcut icons, a recharge offer card, a newcomer welfare countdown with a
 * horizontal list, and a block of conversion images. onRefresh starts three requests:
 * reqHomeSixData fills the banner, icons and charge card, reqUserConversion fills the conversion
 * block, and request(true) loads page 1 of the grid, while onLoadMore asks for the next page. The
 * scroll listener records the first visible positions once per refresh and, when scrolling stops,
 * the main-thread handler sends them out as "PitView" events. onCreate must run before initData,
 * because initData adds the header to the adapter that onCreate builds and takes the category from
 * the arguments.
 */
package com.dorsavik.mnshop.moudle.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.talrera.bean.NewcomerSignEntity
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.pay.PayAdapter
import com.talrera.compose.util.LogUtil
import com.dorsavik.minisdk.MiniManager
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.LinearDivider
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.adpter.StaggeredGridItemDecoration
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.AppConfig
import com.dorsavik.mnshop.base.BaseKtFragment
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.bean.ConversionInLayoutVos
import com.dorsavik.mnshop.bean.DollTypeItemInfo
import com.dorsavik.mnshop.bean.MainAdInfo
import com.dorsavik.mnshop.bean.MainBaseDolls
import com.dorsavik.mnshop.bean.MainDolls
import com.dorsavik.mnshop.bean.MainTopInfo
import com.dorsavik.mnshop.bean.NewUserRegisterInfo
import com.dorsavik.mnshop.bean.NewUserThematic
import com.dorsavik.mnshop.bean.PitViewPointEntity
import com.dorsavik.mnshop.bean.UserConversionInfo
import com.dorsavik.mnshop.databinding.FrMainChildBinding
import com.dorsavik.mnshop.databinding.LayoutTopMainBinding
import com.dorsavik.mnshop.kt.showToast
import com.dorsavik.mnshop.moudle.msg.MsgCenterActivity
import com.dorsavik.mnshop.moudle.repository.AppDatabase
import com.dorsavik.mnshop.moudle.repository.MsgType
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.ImageUtil
import com.dorsavik.mnshop.util.MyConstants
import com.tencent.mmkv.MMKV
import de.greenrobot.event.EventBus
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList

class MainChildFragment : BaseKtFragment<FrMainChildBinding>(), OnLoadMoreListener {

    /**
     * Set to true by the first grid response, whatever its code, so firstRefresh does not reload
     * when the view is created again.
     */
    private var mInit: Boolean = false
    private var mType: DollTypeItemInfo? = null
    private var mAdp: MainChildAdapter? = null
    /**
     * Page numbers start at 1. request(true) resets this, onLoadMore raises it, and a failed
     * load-more lowers it again.
     */
    private var mNextRequestPage = 1
    /**
     * Inflated in initData. request attaches it when page 1 comes back empty, so a grid response
     * must not arrive before initData has run.
     */
    private lateinit var emptyView: View
    private var mBannerAdp: BannerAdapter? = null

    /**
     * Holds at most one countdown for the welfare block. reqTopData cancels the old timer before
     * it starts a new one.
     */
    private var signTimer: SignTimer? = null

    private var mainTopInfo: MainTopInfo? = null

    /**
     * Copied from mainTopInfo in reqHomeSixData. The charge card uses it only when no stored
     * register offer exists.
     */
    private var purchaseItem: MainTopInfo.PurchaseItem? = null

    private var layoutTopMainBinding: LayoutTopMainBinding? = null
    /**
     * Parsed from the per-user MMKV JSON in reqHomeSixData. When it is non-null, the charge button
     * pays for this offer instead of purchaseItem.
     */
    internal var newRgPurchaseFavor: NewUserRegisterInfo.NewUserPurchaseInfo? = null

    /**
     * Grid positions already queued for reporting since the last refresh. onRefresh clears it so
     * the same items can be reported again.
     */
    private val pitViewContains = mutableListOf<Int>()
    /**
     * Pending exposure events. onScrolled appends them at the tail and eventPointSend pops them
     * from the head, so they go out in first-seen order.
     */
    private val pitView = LinkedList<PitViewPointEntity>()
    /**
     * Bound to the main looper. It reacts only to MainFragment.POINTCODE, which the scroll
     * listener sends each time scrolling stops.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MainFragment.POINTCODE -> if (!pitView.isEmpty()) eventPointSend()
            }
        }
    }

    /**
     * Drains the whole queue in one pass, one AppUtils.eventPoint call per entity, so the next
     * idle state only sends positions seen after this one.
     */
    private fun eventPointSend() {
        while (pitView.isNotEmpty()) AppUtils.eventPoint("PitView", pitView.pop().toMap())
    }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Nothing is sent while the list moves. The queued positions are sent only once it
            // settles.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                LogUtil.d("首页列表监听：视频加载  滚动停止")
                LogUtil.d("MyHttpRequest 包含：" + pitViewContains.toString())
                mHandler.sendEmptyMessage(MainFragment.POINTCODE)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The cast is nullable, so a RecyclerView without a layout manager skips the tracking
            // step.
            val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager?
            if (layoutManager != null) {
                try {
                    // Returns one position per span, so this two-column grid gives two values, for
                    // example [4, 5]. The variable name says last, but the values are the first
                    // visible items.
                    val lastVisibleItems = layoutManager.findFirstVisibleItemPositions(null)
                    for (position in lastVisibleItems) {
                        // If a position falls outside the adapter data, the lookup throws and the
                        // catch below drops the remaining spans for this scroll event.
                        val dolls = mAdp?.data?.get(position) as MainDolls?
                        if (!pitViewContains.contains(position)) {
                            val entity = PitViewPointEntity.createItem()
                                .setEventTitle(mType?.typeName)
                                .setEventId(position + 1)
                                .setEventContent(dolls?.dollId)
                            pitView.add(entity)
                            pitViewContains.add(position)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Skipped once any grid response has arrived, so returning to the view keeps the loaded data.
     */
    private fun firstRefresh() {
        if (!mInit) {
            onRefresh()
        }
    }

    /**
     * Builds the header, wires its banner, welfare list and click handlers, and adds it to mAdp.
     * mAdp must already exist, otherwise addHeaderView is skipped through the safe call. The
     * conversion request runs at the end.
     */
    private fun initTopView() {
        val topLayoutBd = LayoutTopMainBinding.inflate(layoutInflater).apply {
            layoutTopMainBinding = this

            // The adapter is tied to the pager before the pager uses it, and the indicator comes
            // from the adapter itself.
            mBannerAdp = BannerAdapter(requireContext()).apply {
                setViewPager(iconViewpager)
            }
            val indicatorNav = mBannerAdp?.getIndicator()
            bannerIndicator.navigator = indicatorNav

            iconViewpager.adapter = mBannerAdp
            iconViewpager.bindIndicator(bannerIndicator)

            // Both welfare entries open AppConfig.H5NewWelfare as it stands at click time.
            // reqUserConversion can replace that value.
            vTime.setOnClickListener {
                WebViewActivity.toWebView(context, AppConfig.H5NewWelfare)
            }
            ivAd.setOnClickListener {
                WebViewActivity.toWebView(context, AppConfig.H5NewWelfare)
            }

            rvList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            rvList.adapter = object :
                RecyclerAdapter<NewUserThematic.CoverPic>(context, R.layout.item_welfare) {

                override fun convert(helper: BaseViewHolder, item: NewUserThematic.CoverPic) {
                    // The cell at position 0 is always drawn as the ad entry. The thematic
                    // requests insert an empty CoverPic there so no real item is hidden behind it.
                    val ad = helper.layoutPosition == 0
                    helper.setVisible(R.id.iv_ad, ad)
                    helper.setVisible(R.id.space, ad)
                    helper.setVisible(R.id.cl_doll, !ad)
                    if (!ad) {
                        helper.setText(R.id.tv_price, item.price)
                        helper.setText(R.id.tv_doll_name, item.name)
                        helper.setImageUrlQuick(R.id.iv_icon, item.icon)
                    }
                    // The badge depends only on tradingNum, so it is set for the ad cell as well
                    // as for doll cells.
                    if (item.tradingNum > 0) {
                        helper.setVisible(R.id.tv_baojia_time, true)
                        helper.setText(R.id.tv_baojia_time, item.tradingNum.toString() + "次保夹")
                    } else {
                        helper.setVisible(R.id.tv_baojia_time, false)
                    }
                    helper.setOnItemClickListener {
                        if (ad) {
                            WebViewActivity.toWebView(mContext, AppConfig.H5NewWelfare)
                        } else {
                            AppUtils.jumpUrl(mContext, "app://jumpRoomList?dollId=" + item.dollId)
                        }
                    }
                }
            }
            // The list uses s10 as edge padding and s7 as the gap between cells.
            val padding = resources.getDimensionPixelSize(R.dimen.s10)
            val divider = resources.getDimensionPixelSize(R.dimen.s7)
            rvList.addItemDecoration(LinearDivider(padding, divider))

            mAdp?.addHeaderView(root)
        }
        topLayoutBd.ivIcon1.setOnClickListener {
            AppUtils.jumpUrl(requireContext(), mainTopInfo?.moduleOne?.url)
        }
        topLayoutBd.ivIcon2.setOnClickListener {
            MsgCenterActivity.start(requireContext())
        }
        topLayoutBd.ivIcon3.setOnClickListener {
            // With no moduleTwo from the server, the invite page under PHP_API_URL is opened
            // instead.
            if (mainTopInfo?.moduleTwo == null) {
                val linkUrl = "${AppConfig.PHP_API_URL}view?name=invite_friends.html"
                WebViewActivity.toWebView(requireContext(), linkUrl)
            } else {
                AppUtils.jumpUrl(requireContext(), mainTopInfo?.moduleTwo?.url)
            }
        }
        // A stored register offer wins over the server's purchaseItem. Both branches first refuse
        // to pay when the pay type is None.
        topLayoutBd.stChargeNow.setOnClickListener {
            if (newRgPurchaseFavor != null) {
                val payType = Account.getPayType()
                if (payType == Account.PayType.None) {
                    showToast(str = "支付通道被关闭，请联系客服~")
                    return@setOnClickListener
                }
                // A pay type of All or Zfb sends 0 as the third PayReqV2 argument. Any other pay
                // type sends 1.
                val direct =
                    payType == Account.PayType.All || payType == Account.PayType.Zfb
                val payReq = PayReqV2(newRgPurchaseFavor?.productId, "0", if (direct) 0 else 1)
                ComposeManager.payV2(activity, payReq, object : PayAdapter() {
                    override fun onPayDone(
                        success: Boolean,
                        msg: String?,
                        resp: QueryOrderResp?
                    ) {
                        // On success the header is reloaded and MsgEvent 2042 is posted. Removing
                        // the MMKV key means the next reqHomeSixData finds no register offer to
                        // parse.
                        super.onPayDone(success, msg, resp)
                        if (success) {
                            reqHomeSixData()
                            MMKV.defaultMMKV().remove("register_or_back_purchase" + Account.curUid())
                            EventBus.getDefault().post(MsgEvent.obtain(2042))
                        }
                    }
                })
            } else {
                // Without top data or a purchase item, a click on the button does nothing.
                if (mainTopInfo == null || mainTopInfo?.purchaseItem == null) {
                    return@setOnClickListener
                }
                val payType = Account.getPayType()
                if (payType == Account.PayType.None) {
                    showToast(str = "支付通道被关闭，请联系客服~")
                    return@setOnClickListener
                }
                val direct =
                    payType == Account.PayType.All || payType == Account.PayType.Zfb
                val payReq = PayReqV2(mainTopInfo?.purchaseItem?.productId, "0", if (direct) 0 else 1)
                ComposeManager.payV2(activity, payReq, object : PayAdapter() {
                    override fun onPayDone(
                        success: Boolean,
                        msg: String?,
                        resp: QueryOrderResp?
                    ) {
                        super.onPayDone(success, msg, resp)
                        if (success) {
                            reqHomeSixData()
                            EventBus.getDefault().post(MsgEvent.obtain(2042))
                        }
                    }
                })
            }
        }
        topLayoutBd.viewMoreCharge.setOnClickListener {
            MiniManager.getInstance().openUniToPath("pages/loading/index?path=recharge")
        }
        reqUserConversion()
    }

    /**
     * Binds image views to entries by index, so valuelist needs at least as many entries as
     * imageList. With 7 entries and the five-slot layout, only entries 0 to 4 are shown, and each
     * click tracks that entry's id before it jumps.
     */
    private fun loadImage(imageList: List<ImageView>, valuelist: List<ConversionInLayoutVos>) {
        imageList.forEachIndexed { index, imageView ->
            ImageUtil.loadImg(context, imageView, valuelist[index].image)
            imageView.setOnClickListener {
                AppUtils.eventTrack(1, valuelist[index].id)
                AppUtils.jumpUrl(context, valuelist[index].link)
            }
        }
    }

    /**
     * The LiveData is tied to this fragment's lifecycle and sums unread over all message types for
     * the current uid. For example, 60 + 50 = 110 shows "99+", and 0 hides the badge as INVISIBLE,
     * so it keeps its space.
     */
    private fun observeMesasge() {
        AppDatabase.getInstance(context).unreadDao().loadAllAsync(Account.curUid())
            .observe(this, object : Observer<List<MsgType>?> {
                override fun onChanged(t: List<MsgType>?) {
                    var count = 0
                    if (t != null && t.isNotEmpty()) {
                        t.forEach {
                            count += it.unread
                        }
                    }
                    layoutTopMainBinding?.apply {
                        if (count > 99) stMessageCount.text = "99+"
                        else stMessageCount.text = "${count}"
                        stMessageCount.visibility = if (count > 0) View.VISIBLE else View.INVISIBLE
                    }
                }
            })
    }

    /**
     * 获取首页头部数据
     */
    internal fun reqHomeSixData() {
        // A positive code means success. mainTopInfo is stored before the mBannerAdp check, so
        // click handlers see the newest data even if no header has been built.
        App.retrofit.create(DollService::class.java).getTopData().enqueue(object : Tcallback<BaseEntity<MainTopInfo?>?>() {
            override fun onCallback(resultData: BaseEntity<MainTopInfo?>?, code: Int) {
                if (code > 0) {
                    mainTopInfo = resultData?.data
                    if (mBannerAdp == null) return
                    val activities = mainTopInfo?.activities
                    // A null or empty activities list becomes one placeholder MainAdInfo with id
                    // -100 and an empty url, so the banner always has at least one page.
                    val displayList = activities.takeIf { !it.isNullOrEmpty() } ?: arrayListOf(MainAdInfo().apply {
                        id = -100
                        url = ""
                    })
                    mBannerAdp?.setDataWithNotify(displayList)

                    layoutTopMainBinding?.apply {
                        // The indicator and autoplay appear only with two or more pages. A single
                        // page, including the placeholder, stays still.
                        if (!displayList.isNullOrEmpty() && displayList.size > 1) {
                            show(bannerIndicator)
                            iconViewpager.play()
                        } else {
                            hide(bannerIndicator)
                            iconViewpager.stop()
                        }

                        // Each icon falls back to a bundled drawable when the server sends no
                        // module or an empty image string.
                        if (mainTopInfo?.moduleOne == null) {
                            ivIcon1.setImageResource(R.drawable.cy_sy_icon_wdww)
                        } else {
                            ImageUtil.loadImg(this@MainChildFragment, ivIcon1, mainTopInfo!!.moduleOne!!.img)
                        }
                        if (mainTopInfo?.moduleTwo == null) {
                            ivIcon3.setImageResource(R.drawable.cy_sy_icon_yqhy)
                        } else {
                            ImageUtil.loadImg(this@MainChildFragment, ivIcon3, mainTopInfo!!.moduleTwo!!.img)
                        }
                        if (TextUtils.isEmpty(mainTopInfo?.messageBasemap)) {
                            ivIcon2.setImageResource(R.drawable.cy_sy_icon_xx)
                        } else {
                            ImageUtil.loadImg(this@MainChildFragment, ivIcon2, mainTopInfo?.messageBasemap)
                        }
                        if (TextUtils.isEmpty(mainTopInfo?.chargeBasemap)) {
                            ivChargeBg.setImageResource(R.drawable.cy_sy_thcz)
                        } else {
                            ImageUtil.loadImg(this@MainChildFragment, ivChargeBg, mainTopInfo?.chargeBasemap)
                        }
                        purchaseItem = mainTopInfo?.purchaseItem
                        // The key is per user: the uid is appended to the prefix. A non-empty
                        // value is read as a NewUserPurchaseInfo JSON object.
                        val newRgPurchase = MMKV.defaultMMKV()
                            .decodeString("register_or_back_purchase" + Account.curUid())
                        if (!TextUtils.isEmpty(newRgPurchase)) {
                            newRgPurchaseFavor = JSON.parseObject(
                                newRgPurchase,
                                NewUserRegisterInfo.NewUserPurchaseInfo::class.java
                            )
                            // The discount badge is shown only when discountV2 is non-empty, and
                            // it shows the value followed by the discount character.
                            if (!TextUtils.isEmpty(newRgPurchaseFavor?.discountV2)) {
                                show(tvZhe)
                                tvZhe.text = "${newRgPurchaseFavor?.discountV2}折"
                            } else {
                                hide(tvZhe)
                            }
                            stChargeBi.text = "${newRgPurchaseFavor?.title} ${newRgPurchaseFavor?.totalAmount}币"
                            stChargeNow.setLeftText("${newRgPurchaseFavor?.rmb}")
                            // The price is passed through subZeroAndDot before it is joined into
                            // the description line.
                            tvChargeDesc.text =
                                AppUtils.subZeroAndDot(newRgPurchaseFavor?.rmb) + "元特惠充值得" + newRgPurchaseFavor?.totalAmount + "币，闭眼入"
                            clCharge.visibility = View.VISIBLE
                        } else {
                            // With no stored offer and no purchaseItem, the whole charge card is
                            // removed from the layout (GONE).
                            if (purchaseItem == null) {
                                clCharge.visibility = View.GONE
                            } else {
                                if (!TextUtils.isEmpty(purchaseItem?.discountV2)) {
                                    show(tvZhe)
                                    tvZhe.text = "${purchaseItem?.discountV2}折"
                                } else {
                                    hide(tvZhe)
                                }
                                stChargeBi.text = "${purchaseItem?.title} ${purchaseItem?.totalAmount}币"
                                stChargeNow.setLeftText("${purchaseItem?.rmb}")
                                // Each "#" in the server text becomes a full-width comma.
                                tvChargeDesc.text = purchaseItem?.desc?.replace("#", "，")
                                clCharge.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Loads the newcomer thematic list. When it has no entries, this falls back to
     * reqThematicData. acceptNullData(true) lets the callback run on a null payload, so the
     * fallback can be reached.
     */
    private fun reqNewThematicData(layoutTopMainBinding: LayoutTopMainBinding) {
        App.retrofit.create(DollService::class.java).reqNewUserThematic()
            .enqueue(object : Tcallback<BaseEntity<NewUserThematic?>?>() {
                override fun onCallback(resultData: BaseEntity<NewUserThematic?>?, code: Int) {
                    if (code > 0) {
                        // Only the first list element is shown. Its coverPicList becomes the
                        // horizontal list's data.
                        if (resultData!!.data != null && resultData.data?.list != null && resultData.data!!.list!!.isNotEmpty()) {
                            layoutTopMainBinding.apply {
                                hide(ivAd)
                                show(rvList)

                                val coverPic = NewUserThematic.CoverPic()
                                // the first cell is the ad entry, so it goes in front of a non-empty list
                                if (resultData.data!!.list!![0]?.coverPicList?.isEmpty() != true) {
                                    resultData.data!!.list!![0]?.coverPicList?.add(0, coverPic)
                                }

                                // The list handed to the adapter is the same one that just
                                // received the placeholder at index 0.
                                val adapterCopy: RecyclerAdapter<NewUserThematic.CoverPic?> = rvList.adapter as RecyclerAdapter<NewUserThematic.CoverPic?>
                                adapterCopy.setNewData(resultData.data?.list!![0]?.coverPicList)
                            }
                        } else {
                            reqThematicData(layoutTopMainBinding)
                        }
                    }
                }
            }.acceptNullData(true))
    }

    /**
     * Same flow as reqNewThematicData for the general thematic list. When this one is empty too,
     * the static ivAd image takes the place of the list.
     */
    private fun reqThematicData(layoutTopMainBinding: LayoutTopMainBinding) {
        App.retrofit.create(DollService::class.java).reqUserThematic()
            .enqueue(object : Tcallback<BaseEntity<NewUserThematic?>?>() {
                override fun onCallback(resultData: BaseEntity<NewUserThematic?>?, code: Int) {
                    if (code > 0) {
                        if (resultData!!.data != null && resultData.data?.list != null && resultData.data!!.list!!.isNotEmpty()) {
                            layoutTopMainBinding.apply {
                                hide(ivAd)
                                show(rvList)

                                val coverPic = NewUserThematic.CoverPic()
                                if (resultData.data!!.list!![0]?.coverPicList?.isEmpty() != true) {
                                    // On this path the placeholder is also inserted at the front
                                    // of the list, where the adapter draws the ad cell.
                                    resultData.data!!.list!![0]?.coverPicList?.add(0, coverPic)
                                }

                                val adapterCopy =
                                    rvList.adapter as RecyclerAdapter<NewUserThematic.CoverPic>
                                adapterCopy.setNewData(resultData.data?.list!![0]?.coverPicList)
                            }
                        } else {
                            layoutTopMainBinding.apply {
                                hide(rvList)
                                show(ivAd)
                            }
                        }
                    }
                }
            }.acceptNullData(true))

    }

    /**
     * Loads the newcomer sign data. The callback gets code 615 through setIgnoreCode. A
     * non-positive code, or a leftTime of zero or less, hides the welfare block.
     */
    private fun reqTopData() {
        val ignoreCode: MutableList<Int> = ArrayList()
        ignoreCode.add(615)
        App.retrofit.create(DollService::class.java).reqSign()
            .enqueue(object : Tcallback<BaseEntity<NewcomerSignEntity?>?>() {
                override fun onCallback(resultData: BaseEntity<NewcomerSignEntity?>?, code: Int) {
                    if (code > 0) {
                        if (resultData?.data != null) {
                            val data = resultData.data
                            if (data!!.leftTime <= 0L) {
                                hide(layoutTopMainBinding?.clWelfare)
                                return
                            }
                            layoutTopMainBinding?.apply {
                                show(clWelfare)
                                ImageUtil.loadImg(
                                    this@MainChildFragment,
                                    civAvatar,
                                    Account.curAvatar()
                                )
                                var nick: String
                                // Nicknames longer than 5 characters are cut, for example
                                // "abcdefg" becomes "abcde....".
                                if (Account.curNick().length > 5) {
                                    nick = Account.curNick().substring(0, 5)
                                    nick += "...."
                                } else {
                                    nick = Account.curNick()
                                }
                                tvDesc.setText("$nick，你的专属福利")

                                if (signTimer != null) {
                                    signTimer?.cancel()
                                }
                                signTimer = null
                                // leftTime is multiplied by 1000 for the timer's milliseconds, and
                                // the timer ticks once per second.
                                signTimer = SignTimer(data.leftTime * 1000, 1000)
                                signTimer?.start()

                                // The horizontal list is requested only after the countdown is set
                                // up, and only on this path.
                                reqNewThematicData(this)
                            }
                        }
                    } else {
                        hide(layoutTopMainBinding?.clWelfare)
                    }

                }
            }.setIgnoreCode(ignoreCode)
            )
    }

    /**
     * Fills the conversion block only on success with a non-empty bgImage. It also sets the global
     * AppConfig.H5NewWelfare that the welfare click handlers read. Any other result hides the
     * block.
     */
    private fun reqUserConversion() {
        App.retrofit.create(DollService::class.java).reqUserConversion().enqueue(object : Tcallback<BaseEntity<UserConversionInfo>>() {
            override fun onCallback(result: BaseEntity<UserConversionInfo>, code: Int) {
                if (code > 0 && result.data != null && !TextUtils.isEmpty(result.data!!.bgImage)) {
                    AppConfig.H5NewWelfare = result.data!!.url
                    layoutTopMainBinding?.apply {
                        val itemInfo = result.data!!
                        // eventTrack is called with 0 when the block is shown and with 1 on each
                        // click, both with the item id.
                        AppUtils.eventTrack(0, itemInfo.id)
                        ImageUtil.loadImg(context, ivBg, itemInfo?.bgImage)
                        ivBg.setOnClickListener {
                            AppUtils.eventTrack(1, itemInfo.id)
                            AppUtils.jumpUrl(context, itemInfo.bgUrl)
                        }
                        val imageList = mutableListOf<ImageView>()
                        val count = itemInfo.conversionInLayoutVos.size
                        show(consConversion)
                        // The entry count picks a layout: 0 hides the block, 1 or 2 use the single
                        // ivOne, 3 and 4 use their own groups, and 5 or more use the five-slot
                        // group.
                        when (count) {
                            0 -> {
                                hide(consConversion)
                            }
                            1, 2 -> {
                                show(ivOne)
                                hide(consThree, consFour, consFive)
                                imageList.add(ivOne)
                            }
                            3 -> {
                                show(consThree)
                                hide(ivOne, consFour, consFive)
                                imageList.add(ivThree1)
                                imageList.add(ivThree2)
                                imageList.add(ivThree3)
                            }
                            4 -> {
                                show(consFour)
                                hide(ivOne, consThree, consFive)
                                imageList.add(ivFour1)
                                imageList.add(ivFour2)
                                imageList.add(ivFour3)
                                imageList.add(ivFour4)
                            }
                            else -> {
                                show(consFive)
                                hide(ivOne, consThree, consFour)
                                imageList.add(ivFive1)
                                imageList.add(ivFive2)
                                imageList.add(ivFive3)
                                imageList.add(ivFive4)
                                imageList.add(ivFive5)
                            }
                        }
                        loadImage(imageList, itemInfo.conversionInLayoutVos)
                    }
                } else {
                    hide(layoutTopMainBinding?.consConversion)
                }
            }
        })
    }

    /**
     * Order matters: initTopView adds the header to mAdp before the grid gets the adapter.
     * emptyView is inflated against the grid's parent to get layout params, but it is not
     * attached.
     */
    override fun initData() {
        super.initData()

        observeMesasge()
        viewBinding?.apply {
            // Two vertical spans. This is why each scroll pass sees two first-visible positions.
            val glm = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            val outerLeft = resources.getDimensionPixelSize(R.dimen.s10)
            val innerHoriz = resources.getDimensionPixelSize(R.dimen.s11)
            recyclerView.addItemDecoration(
                StaggeredGridItemDecoration(
                    outerLeft,
                )
            )
            initTopView()
            recyclerView.layoutManager = glm
            recyclerView.adapter = mAdp
            emptyView = requireActivity().layoutInflater.inflate(R.layout.empty_default, recyclerView.parent as ViewGroup, false)

            recyclerView.addOnScrollListener(onScrollListener)
        }
    }

    /**
     * The arguments must carry a DollTypeItemInfo under "data", as newInstance sets it. A missing
     * value fails the non-null cast.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mType = arguments?.getSerializable("data") as DollTypeItemInfo
        mAdp = MainChildAdapter(context, mType?.dollType, mType?.typeName)
        mAdp?.loadMoreModule?.setOnLoadMoreListener(this)
        // Registered here and unregistered in onDestroy, so events reach this fragment for its
        // whole lifetime, even while it has no view.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * EventBus delivers to this method on the main thread. Codes EVENT_MAIN_FLUSH and 205 trigger
     * a full refresh, and EVENT_REFRESH_HOME_SixData reloads only the header data.
     */
    fun onEventMainThread(event: MsgEvent) {
        when (event.what) {
            MyConstants.EVENT_MAIN_FLUSH -> onRefresh()
            205 -> {
                LogUtil.d("====EVENT_FLUSH_MAIN_CHILD====")
                onRefresh()
            }
            MyConstants.EVENT_REFRESH_HOME_SixData -> {
                reqHomeSixData()
            }
        }
    }

    /**
     * Reloads only when the dollType changes and the fragment is added. In every case the new type
     * is kept for later requests.
     */
    fun changeTypeAndRefresh(typInfo: DollTypeItemInfo) {
        if (!equalType(typInfo)) {
            mType = typInfo
            if (isAdded) {
                onRefresh()
            }
        }
        mType = typInfo
    }

    /**
     * Compares dollType only. A null mType counts as different, so the first call always takes the
     * change path.
     */
    fun equalType(item: DollTypeItemInfo): Boolean {
        if (mType == null) {
            return false;
        }
        return TextUtils.equals(mType!!.dollType, item.dollType)
    }

    /**
     * Runs onRefresh only until the first grid response arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtil.d("--aaa--onActivityCreated--$this---${this.mType?.dollType}--")
        firstRefresh()
    }

    /**
     * Raises the page number before the request. request lowers it again if the load fails.
     */
    override fun onLoadMore() {
        mNextRequestPage++
        request(false)
    }

    /**
     * Clears the reported positions but not pitView, so events queued before the refresh are still
     * sent.
     */
    fun onRefresh() {
        pitViewContains.clear()
        reqHomeSixData()
        reqUserConversion()
        request(true)
    }

    /**
     * Does nothing without a dollType. Pages hold 20 items.
     */
    private fun request(refresh: Boolean) {
        if (mType == null || TextUtils.isEmpty(mType!!.dollType)) {
            return
        }
        if (refresh) {
            mNextRequestPage = 1
            // Load-more is turned off during a refresh and turned back on only when a non-empty
            // page 1 arrives.
            mAdp?.loadMoreModule?.isEnableLoadMore = false
        }

        App.retrofit.create(DollService::class.java)
            .getWaWaData(mNextRequestPage, 20, mType!!.dollType)
            .enqueue(object : Tcallback<BaseEntity<MainBaseDolls?>?>() {
                override fun onCallback(resultData: BaseEntity<MainBaseDolls?>?, code: Int) {
                    mInit = true
                    if (code > 0) {
                        // On page 1, a non-zero modelId together with a non-empty modelType is
                        // passed to handleRecommendMap.
                        if (mNextRequestPage == 1) {
                            val modelId = resultData?.data?.modelId
                            val modelType = resultData?.data?.modelType
                            if (modelId != 0 && !TextUtils.isEmpty(modelType)) {
                                val reqRecommendMap = HashMap<String?, Any?>()
                                reqRecommendMap["model_id"] = modelId!!
                                reqRecommendMap["model_type"] = modelType!!
                                AppUtils.handleRecommendMap(reqRecommendMap)
                            }
                        }
                        val datas = resultData?.data?.dolls as MutableList<MainDolls>
                        val size = datas.size
                        // A non-empty refresh replaces the data and a non-empty load-more appends
                        // to it. An empty page 1 shows the empty view, and an empty later page
                        // adds nothing.
                        if (size > 0) {
                            if (refresh) {
                                mAdp?.setNewInstance(datas)
                                mAdp?.loadMoreModule?.isEnableLoadMore = true
                            } else {
                                mAdp?.addData(datas as Collection<MainDolls>)
                            }
                        } else if (mNextRequestPage == 1 && size == 0) {
                            mAdp?.setNewInstance(datas)
                            mAdp?.setEmptyView(emptyView)
                        }
                        if (resultData.data?.more == true) {
                            mAdp?.loadMoreModule?.loadMoreComplete()
                        } else {
                            // The elvis operator binds tighter than <, so this tests (size ?: 0) <
                            // 10. With 8 items the end footer is hidden, and with 25 it is shown.
                            mAdp?.loadMoreModule?.loadMoreEnd(mAdp?.data?.size ?: 0 < 10)
                        }
                    } else if (!refresh) {
                        // Going back one page makes a retry ask for the same page. A failed
                        // refresh leaves the adapter as it was.
                        mNextRequestPage--
                        mAdp?.loadMoreModule?.loadMoreFail()
                    }
                }
            })
    }

    /**
     * Shows the welfare countdown as hours, minutes and seconds, and hides the block when it ends.
     */
    inner class SignTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // For example, 3725000 ms gives 3725 s, then hh 1, mm 2, ss 5, shown as 01:02:05.
            // Hours are not capped, so 90000 s shows 25.
            var temp = millisUntilFinished / 1000
            val hh: Long = temp / 3600
            temp %= 3600
            val mm = temp / 60
            temp %= 60
            val ss = temp % 60
            layoutTopMainBinding?.apply {
                stHour?.text = String.format("%02d", hh)
                stMin?.text = String.format("%02d", mm)
                stSecond?.text = String.format("%02d", ss)
            }

        }

        override fun onFinish() {
            hide(layoutTopMainBinding?.clWelfare)
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(type: DollTypeItemInfo) = MainChildFragment().apply {
            arguments = Bundle().apply {
                putSerializable("data", type)
            }
        }
    }
}
