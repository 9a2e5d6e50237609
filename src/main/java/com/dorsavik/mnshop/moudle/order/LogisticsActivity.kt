/*
 * Shows delivery tracking for one order, passed in as a serialized OrderInfo. initData fills the
 * header with the carrier and tracking number, or with an order-number label when no tracking
 * number exists. It then sets up a timeline list and queries tracking data through a separate
 * Retrofit instance from App.expressRetrofit. In the timeline, the first entry gets a distinct dot
 * icon and the last hides its connecting line.
 */
package com.dorsavik.mnshop.moudle.order

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseKtActivity
import com.dorsavik.mnshop.bean.LogisticWrap
import com.dorsavik.mnshop.bean.OrderDetailInfo
import com.dorsavik.mnshop.databinding.AcLogisticsBinding
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.util.FormatUtils

class LogisticsActivity : BaseKtActivity<AcLogisticsBinding>() {
    lateinit var orderInfo: OrderDetailInfo.OrderInfo
    private lateinit var mAdapter: RecyclerAdapter<LogisticWrap.Bean>

    companion object {
        @JvmStatic
        fun start(context: Context, orderInfo: OrderDetailInfo.OrderInfo) {
            val intent = Intent(context, LogisticsActivity::class.java)
            intent.putExtra("orderInfo", orderInfo)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        super.initData()
        viewBinding?.apply {
            // The cast fails if the extra is missing or of another type, so this screen must be
            // opened through start().
            orderInfo = intent.getSerializableExtra("orderInfo") as OrderDetailInfo.OrderInfo
            // Without a tracking number the header shows the order number instead, and the copy
            // button then copies that.
            if (!TextUtils.isEmpty(orderInfo.sendId)) {
                tvExpress.text = orderInfo.sendName
                tvExpressNum.text = orderInfo.sendId
            }else{
                tvExpress.text = "订单编号"
                tvExpressNum.text = orderInfo.orderNo
            }
            val layoutManager = LinearLayoutManager(this@LogisticsActivity)
            mAdapter = object : RecyclerAdapter<LogisticWrap.Bean>(
                this@LogisticsActivity,
                R.layout.item_logistics
            ) {
                override fun convertEmpty(helper: BaseViewHolder) {
                    super.convertEmpty(helper)
                    helper.setText(R.id.tv_empty, "暂无物流信息")
                    helper.setImageResource(
                        R.id.iv_empty,
                        R.drawable.cy_ddxq_icon_yifahuo
                    )
                }

                override fun convert(holder: BaseViewHolder, item: LogisticWrap.Bean) {
                    // Example with three entries: position 0 gets the cy_wl_icon_dian dot,
                    // positions 1 and 2 get cy_wl_icon_dian2, and only position 2 (2 + 1 == 3)
                    // hides its line.
                    val adapterPosition = holder.adapterPosition
                    val itemCount = itemCount
                    holder.getView<TextView>(R.id.tv_express).text = item.acceptStation
                    holder.setText(R.id.tv_time, item.acceptTime)

                    if (adapterPosition == 0) {
                        holder.setImageResource(
                            R.id.iv_start,
                            R.drawable.cy_wl_icon_dian
                        )
                    } else {
                        holder.setImageResource(
                            R.id.iv_start,
                            R.drawable.cy_wl_icon_dian2
                        )
                    }
                    if (adapterPosition + 1 == itemCount) {
                        //最后一个
                        holder.setVisible(R.id.line, false)
                    } else {
                        holder.setVisible(R.id.line, true)
                    }
                }
            }
            rvExpress.layoutManager = layoutManager
            rvExpress.adapter = mAdapter

            showLoadingProgress()
            val expressApi = App.expressRetrofit.create(DollService::class.java)
            // The order number and sendId identify the shipment; the "anchor" and empty-string
            // arguments are passed as they stand.
            expressApi.queryLogistics("anchor", orderInfo.orderNo, "", orderInfo.sendId)
                .enqueue(object : Tcallback<BaseEntity<LogisticWrap>>() {
                    override fun onCallback(t: BaseEntity<LogisticWrap>, code: Int) {
                        // On failure the list keeps its current data, but the loading dialog is
                        // dismissed either way.
                        if (code > 0) {
                            mAdapter.setNewData(t.data.list)
                        }
                        dismissLoadingProgress()
                    }
                })
            bnCopy.setOnClickListener {
                FormatUtils.copyText(this@LogisticsActivity, tvExpressNum.text.toString())
            }
        }
    }
}
