/*
 * Shows the shop mall screen. The top is a header with category icons, three activity banners and
 * a flipping feed of purchase broadcasts, and below it is a two-column staggered product list
 * paged from the mall service. initData inflates the header, builds the icon, product and flip
 * adapters, attaches the header to the product adapter and then calls onRefresh. onRefresh starts
 * the icon, broadcast, ad and list requests together. reqShopAdData keeps the ad response in
 * shopAdInfo, and onClick later reads it to decide where each banner leads. Whether the points
 * panel and point request appear depends on App.myAccount.data.view being "B", and EventBus events
 * add broadcast rows or trigger refreshes.
 */
package com.dorsavik.mnshop.moudle.main

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.dorsavik.minisdk.MiniManager
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.LinearDivider
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.adpter.StagDivider
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseKtFragment
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.bean.BroadCastIq
import com.dorsavik.mnshop.bean.LitterData
import com.dorsavik.mnshop.bean.shop.ShopAdInfo
import com.dorsavik.mnshop.bean.shop.ShopIconInfo
import com.dorsavik.mnshop.bean.shop.ShopListInfo
import com.dorsavik.mnshop.bean.shop.ShopTimeInfo
import com.dorsavik.mnshop.databinding.FrShopmallBinding
import com.dorsavik.mnshop.databinding.FrShopmallHeadBinding
import com.dorsavik.mnshop.moudle.login.GuestHelper
import com.dorsavik.mnshop.moudle.order.OrderActivity
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.ImageUtil
import com.dorsavik.mnshop.util.TransitionTime
import com.dorsavik.mnshop.view.CusImageView

import de.greenrobot.event.EventBus

import kotlin.math.roundToInt

class ShopMallFragment : BaseKtFragment<FrShopmallBinding>(), View.OnClickListener {
    /**
     * Null until initTopView runs in initData, so the network callbacks reach it through ?. or
     * return early when it is missing.
     */
    private var headBinding: FrShopmallHeadBinding? = null
    /**
     * Also holds the paging state (nextPage, pageSize) and the refreshing flag that onRefresh
     * checks, so it must be assigned in initData before any list request runs.
     */
    private lateinit var adapter: RecyclerAdapter<ShopListInfo.ShopListInnerInfo>
    private lateinit var headAdapter: RecyclerAdapter<ShopIconInfo.ShopIconInnerInfo>
    /**
     * Receives a full list from the broadcast request and single rows from EventBus, and backs the
     * flipConvert view.
     */
    private lateinit var flipAdapter: HeadFlipAdapter

    //记录item的宽度
    private var itemWidth: Int = 0

    private var shopTimeInfo: ShopTimeInfo = ShopTimeInfo()
    /**
     * Null until reqShopAdData gets a response, and onClick ignores every banner click while it is
     * null.
     */
    private var shopAdInfo: ShopAdInfo? = null

    /**
     * Returns default while currentTime lies within startTime and endTime, bounds included. Before
     * the start it returns the start time formatted as "yy月dd日" followed by "开启", and after the
     * end it returns the fixed preparing text.
     */
    private fun handleHotText(
        currentTime: Long,
        default: String,
        hotPurchase: ShopAdInfo.ShopAdInnerInfo
    ): String {
        var text = default
        when {
            currentTime < hotPurchase.startTime -> {
                text =
                    TransitionTime.formatCustomTime(hotPurchase.startTime, "yy月dd日") + "开启"
            }

            currentTime > hotPurchase.endTime -> {
                text = "新的一期正在筹备"
            }
        }
        return text
    }

    /**
     * Splits the same time window into 0 before start, 2 after end and 1 otherwise, so a time
     * equal to either bound counts as 1; onClick uses the value to choose the banner action.
     */
    private fun handleState(
        currentTime: Long,
        hotPurchase: ShopAdInfo.ShopAdInnerInfo
    ) = when {
        currentTime < hotPurchase.startTime -> 0//即将开始
        currentTime > hotPurchase.endTime -> 2//新的一期正在筹备
        else -> 1//正常状态
    }

    /**
     * Inflated with a null parent and later handed to adapter.setTopView, which places it at the
     * top of the product list.
     */
    private fun initTopView(): View {
        val inflate = layoutInflater.inflate(R.layout.fr_shopmall_head, null)
        headBinding = FrShopmallHeadBinding.bind(inflate)
        return inflate
    }

    /**
     * Fetches the point balance from the charge service and writes score into stPoint; a failed
     * status leaves the previous text in place.
     */
    private fun reqPoint() {
        App.chargeRetrofit.create(DollService::class.java).reqPoint()
            .enqueue(object : Tcallback<BaseEntity<LitterData?>?>() {
                override fun onCallback(t: BaseEntity<LitterData?>?, status: Int) {
                    if (status > 0) {
                        viewBinding?.stPoint?.text = t?.data?.score
                    }
                }
            })
    }

    private fun reqShopAdData() {
        App.mallRetrofit.create(DollService::class.java).reqShopAd()
            .enqueue(object : Tcallback<BaseEntity<ShopAdInfo?>?>() {
                override fun onCallback(t: BaseEntity<ShopAdInfo?>?, status: Int) {
                    if (status > 0) {
                        // Checked before shopAdInfo is assigned, so without a header the previous
                        // ad info stays; a response with null data sets shopAdInfo to null, which
                        // then disables banner clicks.
                        val headBinding = headBinding ?: return
                        shopAdInfo = t?.data
                        val info = shopAdInfo ?: return
                        //参与活动，限时购买
                        val currentTime = info.currentTime
                        val limitTimeBuy = info.limitTimeBuy
                        if (limitTimeBuy != null) {
                            val pic = limitTimeBuy.pic
                            // An empty pic keeps whatever image the view already shows.
                            if (pic.isNotEmpty()) {
                                ImageUtil.loadImg(this@ShopMallFragment, headBinding.ivAd1, limitTimeBuy.pic)
                            }
                            val default = "活动期过后，恢复原价"
                            val state = handleState(currentTime, limitTimeBuy);

                            val result = handleHotText(currentTime, default, limitTimeBuy)
                            headBinding.tvAd1Content.text = result
                        }

                        //热门，数量有限，每人限换次数
                        val hotPurchase = info.hotPurchase
                        if (hotPurchase != null) {
                            val pic = hotPurchase.pic
                            if (pic.isNotEmpty()) {
                                ImageUtil.loadImg(this@ShopMallFragment,headBinding.ivAd3, hotPurchase.pic)
                            }
                            val default = "数量有限，每人只换${hotPurchase.limitNum}次"
                            val result = handleHotText(currentTime, default, hotPurchase)
                            headBinding.tvAd3Content.text=result
                        }
                        //晒单，转出好运气
                        val order = info.shopOrder
                        val pointPlate = info.pointPlate
                        // The fixed order image is shown and the caption hidden when
                        // shopOrder.show is 1 or the view is not "B"; only a "B" view with show
                        // not 1 reaches the pointPlate branch, and onClick for iv_ad_2 repeats
                        // this same test so the click matches the image.
                        if (order.show == 1 || !TextUtils.equals(App.myAccount.data.view,"B")) {//不显示转积分 只有积分才走这里
                            headBinding.ivAd2.setImageResource(R.drawable.cy_dh_sc)
                            hide(headBinding.tvAd2Content)
                        } else {
                            // When pointPlate.show is not 1, the image and caption keep their
                            // current state.
                            if (pointPlate.show == 1) {//显示
                                val pic = pointPlate.pic
                                if (pic.isNotEmpty()) {
                                    ImageUtil.loadImg(this@ShopMallFragment,headBinding.ivAd2, pointPlate.pic)
                                }
                                val default = "转出好运气"
                                val result = handleHotText(currentTime, default, pointPlate)
                                headBinding.tvAd2Content.text=result
                                show(headBinding.tvAd2Content)
                            }
                        }
                    }
                }
            })
    }

    /**
     * int     type==0,1    类型0 积分专区 1兑换专区
     */
    private fun reqShopListData() {
        // 不是游客并且是 B端用户 就带入type 看积分还是兑换没区
        val type =
            if (Account.isSidInvalid() || TextUtils.equals(App.myAccount.data.view, "A")) 0 else 1
        // Uses the adapter's nextPage and pageSize, so the same call serves both the first page
        // after a refresh and each load-more page.
        App.mallRetrofit.create(DollService::class.java)
            .reqShopList(type, adapter.nextPage, adapter.pageSize)
            .enqueue(object : Tcallback<BaseEntity<ShopListInfo?>?>() {
                override fun onCallback(t: BaseEntity<ShopListInfo?>?, status: Int) {
                    if (status > 0) {
                        viewBinding?.swipe?.isRefreshing = false
                        // A null body is passed as no more pages, because more is read only when
                        // data is present.
                        adapter.onLoadSuccess(
                            t?.data?.productList,
                            t?.data != null && t.data!!.more
                        )
                    }
                    // Runs even when the request fails, so the refreshing guard checked by
                    // onRefresh is always released; the swipe spinner is cleared only on success.
                    adapter.setRefresh(false)
                }
            })
    }

    override fun initData() {
        super.initData()
        val topView = initTopView()
        headBinding?.run {
            // Display only: its progress is driven by the scroll listener below, not by touch.
            seekBar.isEnabled = false
            rvHead.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            headAdapter = object :
                RecyclerAdapter<ShopIconInfo.ShopIconInnerInfo>(context, R.layout.item_shop_head) {
                override fun convert(
                    helper: BaseViewHolder,
                    item: ShopIconInfo.ShopIconInnerInfo
                ) {
                    helper.setText(R.id.tv_name, item.goodsType)
                    helper.setImageUrlQuick(R.id.iv_img, item.icon)
                    // Opens the category's second-level list by its id, with no activity id.
                    helper.setOnItemClickListener {
                        ShopSecondActivity.start(requireContext(), item.id, null)
                    }
                }
            }
            rvHead.adapter = headAdapter
            val itemHorizontalSpace = resources.getDimensionPixelSize(R.dimen.s18)
            val itemBarBottom = resources.getDimensionPixelSize(R.dimen.s16)
            //需要提前给itemDecoration 设置大小参数
            val divider =
                LinearDivider(itemBarBottom, itemHorizontalSpace)
            rvHead.addItemDecoration(divider)
            rvHead.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Running sum of horizontal scroll since the listener was added; setNewData on the
                // icons does not reset it.
                private var totalDx = 0
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    LogUtil.d("滑动距离 ${dx.toFloat()}")
                    totalDx += dx
                    // The width of the first laid-out item is measured once and then reused for
                    // every icon.
                    if (itemWidth == 0) {
                        val findViewHolder =
                            rvHead.findViewHolderForLayoutPosition(0)!!.itemView.width
                        itemWidth = findViewHolder
                    }

                    if (headAdapter.dataSize == 0) {
                        return
                    }
                    //超出一屏5个item的部分可滚动的总宽度
                    val itemCount = headAdapter.dataSize

                    // Example: itemWidth 100 and 8 icons give totalWidth 300, so after scrolling
                    // totalDx 150 the progress is 150 * 100 / 300 = 50.
                    val totalWidth = itemWidth * (itemCount - 5);
                    // Five icons or fewer leave no scrollable width, so the method returns before
                    // dividing by zero or a negative number.
                    if (totalWidth <= 0) {
                        return
                    }
                    val progress = totalDx * 100f / (totalWidth)
                    seekBar.progress = progress.roundToInt()
                }
            })
            flipAdapter = HeadFlipAdapter(requireContext())
            flipConvert.adapter = flipAdapter

            //设置点击事件
            ivAd1.setOnClickListener(this@ShopMallFragment)
            ivAd2.setOnClickListener(this@ShopMallFragment)
            ivAd3.setOnClickListener(this@ShopMallFragment)
        }
        viewBinding?.run {
            // Two vertical columns let cards of different image heights stack unevenly.
            rvList.layoutManager = androidx.recyclerview.widget.StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL
            )
            adapter = object :
                RecyclerAdapter<ShopListInfo.ShopListInnerInfo>(context, R.layout.item_shop_doll) {
                // Text shown in the adapter's empty view when the list has no products.
                override fun convertEmpty(helper: BaseViewHolder) {
                    super.convertEmpty(helper)
                    helper.setText(R.id.tv_empty, "商品正在上架中\n 请先逛逛其他页面")
                }

                override fun convert(
                    helper: BaseViewHolder,
                    item: ShopListInfo.ShopListInnerInfo
                ) {
                    //宽高适应
                    val imgW = AppUtils.getValueByNameStrict(item.images, "w")
                    val imgH = AppUtils.getValueByNameStrict(item.images, "h")

                    // Missing or "0" sizes fall back to "1" so the ratio string stays valid; for
                    // example w "300" with an empty h gives "300:1".
                    val w = if (imgW.isNullOrEmpty() || imgW == "0") "1" else imgW
                    val h = if (imgH.isNullOrEmpty() || imgH == "0") "1" else imgH
                    val cusImageView = helper.getView<CusImageView>(R.id.civ_doll)
                    val layoutParams = cusImageView.layoutParams as ConstraintLayout.LayoutParams
                    // The ratio lets ConstraintLayout derive the image height from the column
                    // width, and requestLayout applies the params changed in place on a recycled
                    // view.
                    layoutParams.dimensionRatio = "$w:$h"
                    cusImageView.requestLayout()
                    ImageUtil.loadImg3(context, cusImageView, item.images)
                    helper.setText(R.id.tv_doll_name, item.name)
                    val state=item.buyType //0兑换专区  1积分专区

                    // buyType 0 shows price with the 元 unit, and any other value shows swapPoint
                    // with 积分.
                    val typeName= if(state==0)"元" else "积分"
                    if (state==0) {
                        if (!TextUtils.isEmpty(item.originalPrice)&& item.originalPrice.toDouble()>item.price.toDouble()) {
                            helper.setVisible(R.id.tv_point_old,true)
                            val tvPointOld = helper.getView<TextView>(R.id.tv_point_old)
                            // The strike-through flag is added to the existing paint flags; the
                            // other branches hide the view instead of clearing the flag.
                            tvPointOld.paintFlags = tvPointOld.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG;
                            tvPointOld.text = "${item.originalPrice}${typeName}";
                        } else {
                            helper.setVisible(R.id.tv_point_old,false)
                        }
                        helper.setText(R.id.tv_point, "${item.price}${typeName}");
                    }else{
                        helper.setVisible(R.id.tv_point_old,false)
                        helper.setText(R.id.tv_point, "${item.swapPoint}${typeName}");
                    }

                    helper.setOnItemClickListener {
                        AppUtils.jumpUrl(context,"app://goodDetail?spuId=${item.id}&buyType=${item.buyType}")
                    }
                }
            }
            val space = resources.getDimensionPixelSize(R.dimen.s10)
            val t = resources.getDimensionPixelSize(R.dimen.s11)
            val divider = StagDivider(space, space, t, t, t)
            rvList.addItemDecoration(divider)
            rvList.adapter = adapter
            // Pull-to-refresh goes through onRefresh, so its in-progress guard applies here too.
            swipe.setOnRefreshListener { onRefresh() }
            // Load-more clears the spinner and the refreshing flag before asking for the next
            // page, so a later pull-to-refresh is not blocked by the guard.
            adapter.setOnLoadMoreListener {
                viewBinding?.swipe?.isRefreshing = false
                adapter.setRefresh(false)
                reqShopListData()
            }
            // The header must be attached before onRefresh so the icon, ad and broadcast callbacks
            // have views to fill.
            adapter.setTopView(topView)
            showPoint()
            onRefresh()
        }
    }

    override fun onClick(v: View) {
        // Inside run, limitTimeBuy, hotPurchase, shopOrder and pointPlate are read from the stored
        // ad info.
        shopAdInfo?.run {
            when (v.id) {
                R.id.iv_ad_1 -> {
                    val currentTime = shopAdInfo?.currentTime ?: return
                    val hotPurchase = limitTimeBuy
                    // State 1 opens the list with id "-10" and the activity id, state 2 shows the
                    // preparing toast, and state 0 does nothing.
                    val state = handleState(currentTime, hotPurchase);
                    when (state) {
                        1 -> {
                            ShopSecondActivity.start(requireContext(),"-10", shopAdInfo?.limitTimeBuy?.actId)
                        }
                        2 -> {
                            ToastUtil.show("新的一期正在筹备")
                        }
                    }
                }
                R.id.iv_ad_2 -> {
                    val text = headBinding?.tvAd2Content?.text
                    // Compares against the caption text written in reqShopAdData, so the ended
                    // pointPlate period is recognised from the label rather than from the times.
                    if(TextUtils.equals(text,"新的一期正在筹备")) {
                        ToastUtil.show("新的一期正在筹备")
                        return
                    }
                    val show = shopOrder.show
                    if (show == 1 || !TextUtils.equals(App.myAccount.data.view,"B")) {//不显示转积分 只有积分才走这里
                        // Guests are intercepted before the order list opens.
                        if (GuestHelper.interceptClick(requireContext())) return
                        OrderActivity.start(requireContext(),0)
                    } else {
                        val link = pointPlate.link
                        //无需判断游客，和登录状态 点击按钮跳转转积分
                        MiniManager.getInstance().openUniToPath(link.replace("app://miniPath=", ""))
                    }
                }
                R.id.iv_ad_3 -> {
                    val currentTime = shopAdInfo?.currentTime ?: return
                    val hotPurchase = this.hotPurchase
                    // Same rules as the first banner, but state 1 opens the list with id "-20" and
                    // the hot-purchase activity id.
                    val state = handleState(currentTime, hotPurchase);
                    when (state) {
                        1 -> {
                            ShopSecondActivity.start(requireContext(), "-20", shopAdInfo?.hotPurchase?.actId)
                        }
                        2 -> {
                            ToastUtil.show("新的一期正在筹备")
                        }
                    }

                }
                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so both onEventMainThread handlers
        // receive events for the fragment's whole life, including while it is hidden.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Appends one pushed broadcast row to the flipper; rows without a productBroadcast are
     * ignored.
     */
    fun onEventMainThread(broadCastIq: BroadCastIq) {
        val productBroadcastIq = broadCastIq.productBroadcast ?: return
        flipAdapter.addData(productBroadcastIq)
    }

    /**
     * Pauses the flipper while hidden; on showing again it restarts it and refreshes the point
     * balance for "B" views.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            headBinding?.flipConvert?.stopFlipping()
        } else {
            headBinding?.flipConvert?.startFlipping()
            if(TextUtils.equals(App.myAccount.data.view,"B")){
                reqPoint()
            }
        }
    }

    /**
     * Skipped while the adapter reports a refresh, so repeated pulls do not stack requests;
     * requestData sets the flag and the list callback clears it.
     */
    fun onRefresh() {
        if (adapter.isRefreshing) return
        requestData()
        if(TextUtils.equals(App.myAccount.data.view,"B")){
            reqPoint()
        }
    }

    private fun requestData() {
        // Setting the flag first makes onRefresh ignore new calls until the list request ends.
        adapter.setRefresh(true)
        viewBinding?.swipe?.isRefreshing = true
        //头部数据
        App.mallRetrofit.create(DollService::class.java).reqShopIcon()
            .enqueue(object : Tcallback<BaseEntity<ShopIconInfo?>?>() {
                override fun onCallback(t: BaseEntity<ShopIconInfo?>?, status: Int) {
                    if (status > 0) {
                        headAdapter.setNewData(t?.data?.typeList)
                        // The seek bar appears only with more than five icons, matching the
                        // five-per-screen width used in the scroll listener.
                        if (headAdapter.dataSize > 5) {
                            show(headBinding?.seekBar)
                        } else {
                            hide(headBinding?.seekBar)
                        }
                    }
                }
            })

        //头部广播
        App.mallRetrofit.create(DollService::class.java).reqShopBroadcast()
            .enqueue(object : Tcallback<BaseEntity<MutableList<BroadCastIq.ProductBroadcastIq>?>?>() {
                override fun onCallback(
                    t: BaseEntity<MutableList<BroadCastIq.ProductBroadcastIq>?>?,
                    status: Int
                ) {
                    if (status > 0) {
                        val productBroadcast = t?.data
                        // A missing or empty list returns early and leaves the previous rows and
                        // flipper visibility as they were.
                        if (productBroadcast.isNullOrEmpty()) {
                            return
                        }
                        flipAdapter.setNewData(productBroadcast)
                        val isEmpty = flipAdapter.isEmpty()
                        if (isEmpty) {
                            hide(headBinding?.flipConvert)
                        } else {
                            show(headBinding?.flipConvert)
                        }
                    }
                }
            })
        //活动中心
        reqShopAdData()
        //请求列表
        reqShopListData()
    }

    //内容部分
    private fun showPoint() {
        viewBinding?.run {
            // Only "B" views get the points panel and the alternate title image; other views keep
            // the layout defaults.
            if(!TextUtils.equals(App.myAccount.data.view,"B"))return
            show(clPoint)
            ivTitle.setImageResource(R.drawable.cy_dh_bt)
        }
    }

    /**
     * Rows are inflated from item_shop_mall_flip only when no convertView is given to reuse.
     */
    private inner class HeadFlipAdapter(context: Context) :
        BaseAdapter() {
        private var ctx: Context? = context
        private val lif: LayoutInflater = LayoutInflater.from(context)
        var mData = arrayListOf<BroadCastIq.ProductBroadcastIq>()
        override fun getCount(): Int {
            return mData.size
        }

        override fun getItem(i: Int): Any {
            return mData[i]
        }

        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

        override fun getView(i: Int, convertView: View?, viewGroup: ViewGroup?): View {
            val row = convertView
                ?: lif.inflate(R.layout.item_shop_mall_flip, viewGroup, false)
            val listRow = getItem(i) as BroadCastIq.ProductBroadcastIq
            val tvName = row.findViewById<TextView>(R.id.tv_name)
            val tvGoodName = row.findViewById<TextView>(R.id.tv_doll_name)
            val carImg = row.findViewById<ImageView>(R.id.civ_doll)
            // The verb is chosen from the account view each time a row is bound, so a changed view
            // shows on the next bind.
            val type=if(TextUtils.equals(App.myAccount?.data?.view,"B"))"兑换" else "购买"
            tvName!!.text = "${listRow.nickName}正在${type}"
            tvGoodName!!.text = listRow.productName
            ImageUtil.loadImg(context, carImg, listRow.image)
            return row
        }

        /**
         * Each call appends one row, so the list grows with every pushed event until setNewData
         * replaces it.
         */
        fun addData(data: BroadCastIq.ProductBroadcastIq) {
            mData.add(data)
            notifyDataSetChanged()
        }

        /**
         * Replaces all rows with the fetched list, dropping rows added by earlier pushes.
         */
        fun setNewData(data: List<BroadCastIq.ProductBroadcastIq>) {
            mData.clear()
            mData.addAll(data)
            notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts the flipper on resume only when it is not already running; onStop stops it again.
        if (headBinding?.flipConvert?.isFlipping == false) {
            headBinding?.flipConvert?.startFlipping()
        }
    }

    override fun onStop() {
        super.onStop()
        headBinding?.flipConvert?.stopFlipping()
    }

    fun onEventMainThread(msgEvent: MsgEvent) {
        when (msgEvent.what) {
            // Code 2032 re-checks the points panel and then refreshes every section through
            // onRefresh.
            2032 -> {
                showPoint()
                onRefresh()
            }
            //刷新积分
            2024 -> {
               reqPoint()
            }
            else -> {
            }
        }
    }
}
