/*
 * Shows the room's current doll and a list of goods it can be traded for, both filled from a
 * single DollService request keyed by room.dollId. initViews attaches the adapter and then sends
 * the request, and the response both stores currentProduct and feeds the list. The stored
 * currentProduct is then read by the header rendering, by both click handlers and by every list
 * row, so those actions depend on the request having succeeded. Tapping the exchange button opens
 * a web page for that doll and closes the dialog.
 */
package com.dorsavik.mnshop.moudle.room

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.LinearDivider
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.AppConfig
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.EnterRoomInfo
import com.dorsavik.mnshop.bean.MainDolls
import com.dorsavik.mnshop.bean.other.DollToDollVo
import com.dorsavik.mnshop.databinding.DialogExchangeSmallForBigBinding
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.moudle.main.WebViewActivity
import com.dorsavik.mnshop.util.ImageUtil

/**
 * Bottom dialog offering to trade the room's current doll for other goods. newInstance is the only
 * path that sets room, so a dialog recreated by the system without it is dismissed.
 */
class ExchangeSmallForBigDialog : CompatDialogK<DialogExchangeSmallForBigBinding>(), View.OnClickListener {


    /**
     * Filled only by a successful reqData response; until then it is null, and reads of it fall
     * back to 0 or null.
     */
    private var currentProduct: MainDolls? = null

    /**
     * Created on first access in initViews, so the context it captures is the attached fragment's
     * context.
     */
    private val adapter by lazy { MyAdapter(context, R.layout.item_exchange_product) }

    private fun initViews() {
        viewBinding?.apply {
            rvExchangeList.layoutManager = LinearLayoutManager(context)
            // The adapter is attached before reqData runs, so setNewData on the response updates a
            // list that is already on screen.
            rvExchangeList.adapter = adapter
            //设置上下左右间距
            val spaceHorizontal = resources.getDimensionPixelSize(R.dimen.s12)
            val spaceVertical = resources.getDimensionPixelSize(R.dimen.s13)
            rvExchangeList.addItemDecoration(LinearDivider(spaceHorizontal, spaceVertical))
            reqData()
            ivCurrentProduct.setOnClickListener(this@ExchangeSmallForBigDialog)
            stGoExchange.setOnClickListener(this@ExchangeSmallForBigDialog)
        }
    }

    /**
     * A code above 0 counts as success; any other code leaves the header and the list unchanged.
     */
    private fun reqData() {
        App.retrofit.create(DollService::class.java).reqDollToDollList(room.dollId)
            .enqueue(object : Tcallback<BaseEntity<DollToDollVo>>() {
                override fun onCallback(t: BaseEntity<DollToDollVo>?, code: Int) {
                    if (code > 0) {
                        currentProduct = t?.data?.doll
                        // The response can arrive after the view is gone, so the header is drawn
                        // only while a binding still exists.
                        viewBinding?.let { vb ->
                            showMainDoll(vb)
                        }
                        adapter.setNewData(t?.data?.goodsList)
                    }
                }
            })
    }

    private fun showMainDoll(vb: DialogExchangeSmallForBigBinding) {
        ImageUtil.loadImg(this, vb.ivCurrentProduct, currentProduct?.icon)
        vb.tvCurrentName.text = currentProduct?.name
        vb.tvCurrentScore.text = "可兑积分：${currentProduct?.score}"

        val text = "当前拥有：${currentProduct?.needNum}个"
        val spannableString = SpannableString(text)
        // Enlarges only the count. With needNum 5 the text is "当前拥有：5个", prefix is 4 + 1 = 5 and
        // "个" sits at 5 + 1 = 6, so the span covers index 5 to 6, the digit alone.
        val prefix = text.indexOf("：") + 1
        val commaIndex = text.indexOf("个")
        if (prefix >= 1 && prefix < commaIndex) {
            val textSize = resources.getDimensionPixelSize(R.dimen.s16)
            spannableString.setSpan(
                AbsoluteSizeSpan(textSize),
                prefix, commaIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        vb.tvCurrentCount.text = spannableString
    }


    /**
     * Set only through newInstance; onViewCreated checks it before any code reads room.dollId.
     */
    private lateinit var room: EnterRoomInfo.RoomInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PayBottomDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::room.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        initViews()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_current_product -> {
                // Builds a new object that copies only score, name, needNum and dollId, with 0
                // standing in for a missing score or count.
                val doll = MainDolls().apply {
                    score = currentProduct?.score ?: 0
                    name = currentProduct?.name
                    needNum = currentProduct?.needNum ?: 0
                    dollId = currentProduct?.dollId
                }
                ExchangeDollDetailDialog.newInstance(doll, "")
                    .showAllowingLoss(childFragmentManager, null)
            }
            R.id.st_go_exchange -> {
                val url = AppConfig.H5_DOLL_TO_DOLL
                WebViewActivity.toWebView(
                    context,
                    url.replace("xxx", currentProduct?.dollId.toString())
                )
                dismissAllowingStateLoss()
            }
        }

    }

    /**
     * Declared inner so each row can read the enclosing dialog's currentProduct and
     * childFragmentManager.
     */
    private inner class MyAdapter(context: Context?, resId: Int) :
        RecyclerAdapter<MainDolls>(context, resId) {
        override fun convert(baseViewHolder: BaseViewHolder, item: MainDolls) {
            //商品图片
            baseViewHolder.setImageUrlQuick(R.id.iv_image, item.icon)
            //商品名称
            baseViewHolder.setText(R.id.tv_name, item.name)
            //商品积分
            baseViewHolder.setText(R.id.tv_score, "可兑积分：${item.score}")

            val text = "消耗${item.needNum}个"
            val spannableString = SpannableString(text)
            val prefix = text.indexOf("耗")
            val commaIndex = text.indexOf("个")
            // "耗" sits at index 1, so the span starts one character later. For "消耗12个", "个" is at
            // 4 and the span covers 2 to 4, the "12".
            if (prefix + 1 >= 1 && prefix + 1 < commaIndex) {
                val textSize = mContext.resources.getDimensionPixelSize(R.dimen.s16)
                spannableString.setSpan(
                    AbsoluteSizeSpan(textSize),
                    prefix + 1, commaIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            baseViewHolder.setText(R.id.tv_consume, spannableString)
            //商品库存
            baseViewHolder.setVisible(R.id.st_stock, item.lackType > 0)

            baseViewHolder.setOnClickListener(R.id.iv_image) {
                ExchangeDollDetailDialog.newInstance(item, currentProduct?.name!!)
                    .showAllowingLoss(childFragmentManager, null)
            }

        }

    }

    companion object {
        @JvmStatic
        fun newInstance(room: EnterRoomInfo.RoomInfo): ExchangeSmallForBigDialog {
            return ExchangeSmallForBigDialog().apply {
                this.room = room
            }
        }
    }
}
