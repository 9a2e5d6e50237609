/*
 * Shows a paged, two-column staggered grid of products for one product type and activity, with a
 * title and banner taken from the first page of results. The launcher passes the type and activity
 * ids as intent extras. initData reads them, picks a buy type from the account state, builds the
 * adapter and its divider, then requests the first page. Each response comes back through
 * requestData's callback, which on the first page also fills the header and switches between the
 * list and the empty view, then hands the items to the adapter. Load-more calls requestData again,
 * so paging follows the adapter's nextPage and pageSize.
 */
package com.dorsavik.mnshop.moudle.main

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.text.TextUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.adpter.StagDivider
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseKtActivity
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.bean.shop.ShopListInfo
import com.dorsavik.mnshop.bean.shop.ShopTimeInfo
import com.dorsavik.mnshop.databinding.AcShopSecondBinding
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.ImageUtil
import com.dorsavik.mnshop.view.CusImageView

class ShopSecondActivity : BaseKtActivity<AcShopSecondBinding>() {

    private var productTypeId: String? = null
    private var actId: String? = null

    companion object {
        @JvmStatic
        fun start(context: Context, productId: String?, actId: String?) {
            val intent = Intent(context, ShopSecondActivity::class.java)
            intent.putExtra("productId", productId)
            intent.putExtra("actId", actId)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in initData before the first requestData call, because requestData reads its paging
     * values and a call made earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var adapter: RecyclerAdapter<ShopListInfo.ShopListInnerInfo>

    private fun requestData() {
        App.mallRetrofit.create(DollService::class.java)
            .reqShopSecondList(productTypeId, actId, buyType, adapter.nextPage, adapter.pageSize)
            .enqueue(object : Tcallback<BaseEntity<ShopListInfo>>() {
                override fun onCallback(event: BaseEntity<ShopListInfo>?, code: Int) {
                    // Only positive codes are handled, so any other code leaves the list, header
                    // and empty view as they were.
                    if (code > 0) {
                        // The header and the empty state are set only for page 1, so a later page
                        // that comes back empty doesn't hide a list that already shows items.
                        if (adapter.getNextPage() == 1) {
                            viewBinding.title.text = event?.data?.title
                            ImageUtil.loadImg(
                                this@ShopSecondActivity,
                                viewBinding.ivBanner,
                                event?.data?.actLogo
                            )
                            if (event?.data?.productList.isNullOrEmpty()) {
                                hideView(viewBinding.nvBase)
                                showView(viewBinding.clEmpty)
                            } else {
                                showView(viewBinding.nvBase)
                                hideView(viewBinding.clEmpty)
                            }
                        }
                        // The comparison with true makes a null more flag count as no further
                        // pages.
                        adapter.onLoadSuccess(
                            event?.data?.productList, event?.data?.more == true
                        )
                    }
                }
            })
    }

    /**
     * Either 0 or 1, set once in initData and sent with every page request.
     */
    private var buyType: Int = 0
    override fun initData() {
        super.initData()
        productTypeId = intent.getStringExtra("productId")
        actId = intent.getStringExtra("actId")
        // Set to 0 when the session id is invalid or the account's view is "A", and to 1
        // otherwise.
        buyType =
            if (Account.isSidInvalid() || TextUtils.equals(App.myAccount.data.view, "A")) 0 else 1

        viewBinding.run {
            rvList.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = object :
                    RecyclerAdapter<ShopListInfo.ShopListInnerInfo>(this@ShopSecondActivity, R.layout.item_shop_doll) {
                override fun convert(helper: BaseViewHolder, item: ShopListInfo.ShopListInnerInfo) {
                    val wValueTemp = AppUtils.getValueByNameStrict(item.images, "w")
                    val hValueTemp = AppUtils.getValueByNameStrict(item.images, "h")
                    // A missing or "0" dimension falls back to "1", so the ratio never has an
                    // empty or zero side; for example w="300" with h missing gives "300:1".
                    val wValue = if (wValueTemp.isNullOrEmpty() || wValueTemp == "0") "1" else wValueTemp
                    val hValue = if (hValueTemp.isNullOrEmpty() || hValueTemp == "0") "1" else hValueTemp

                    val civDoll: CusImageView = helper.getView(R.id.civ_doll)
                    val params = civDoll.layoutParams as ConstraintLayout.LayoutParams
                    // The ratio makes the image height follow the column width, so "300:400" in a
                    // 150px-wide column gives a height of 200px.
                    params.dimensionRatio = "$wValue:$hValue"
                    civDoll.requestLayout()

                    helper.setText(R.id.tv_doll_name, item.name)
                        .setImageUrlQuick(R.id.civ_doll, item.images)
                    // A buyType of 0 prices the item in yuan, and any other value prices it in
                    // points.
                    val currency = if (item.buyType == 0) "元" else "积分"
                    if (item.buyType == 0) {
                        // The old price is shown, struck through, only when it is set and greater
                        // than the current price. Otherwise it is hidden, so a recycled view
                        // doesn't keep an old value.
                        if (!TextUtils.isEmpty(item.originalPrice) && item.originalPrice.toDouble() > item.price.toDouble()) {
                            helper.setVisible(R.id.tv_point_old, true)
                            val tvPointOld: TextView = helper.getView(R.id.tv_point_old)
                            tvPointOld.paintFlags = tvPointOld.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            tvPointOld.text = item.originalPrice + currency
                        } else helper.setVisible(R.id.tv_point_old, false)
                        helper.setText(R.id.tv_point, item.price + currency)
                    } else {
                        helper.setVisible(R.id.tv_point_old, false)
                        helper.setText(R.id.tv_point, item.swapPoint.toString() + currency)
                    }
                    // The click opens the goods detail link with this item's id and its own
                    // buyType, not the page's buyType.
                    helper.setOnItemClickListener {
                        AppUtils.jumpUrl(
                            this@ShopSecondActivity, "app://goodDetail?spuId=${item.id}&buyType=${item.buyType}"
                        )
                    }
                }
            }
            rvList.isNestedScrollingEnabled = false
            val defDivider = resources.getDimensionPixelSize(R.dimen.s10)
            val topBottomDivider = resources.getDimensionPixelSize(R.dimen.s11)
            // Uses s10 for the first two gaps and s11 for the other three.
            val divider =
                StagDivider(defDivider, defDivider, topBottomDivider, topBottomDivider, topBottomDivider)
            rvList.addItemDecoration(divider)
            rvList.adapter = adapter
            rvList.isNestedScrollingEnabled = false

            // For the type id "-10" the extra group is shown, and the list is anchored below the
            // banner with an s20 margin instead of to the parent's top.
            if (productTypeId == "-10") {
                showView(group)
                val params = rvList.layoutParams as ConstraintLayout.LayoutParams
                params.topToBottom = ivBanner.id
                params.topToTop = ConstraintLayout.LayoutParams.UNSET
                params.topMargin = resources.getDimensionPixelSize(R.dimen.s20)
            }

            // The first request is marked as a refresh and each load-more as not, before
            // requestData reads the adapter's paging values.
            adapter.setRefresh(true)
            requestData()
            adapter.setOnLoadMoreListener {
                adapter.setRefresh(false)
                requestData()
            }
        }
    }

    fun onEventMainThread(shopTimeInfo: ShopTimeInfo) {
    }
}
