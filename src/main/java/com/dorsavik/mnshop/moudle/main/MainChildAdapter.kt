/*
 * Binds each MainDolls item into an item_main row of a paged list that supports load-more. convert
 * sizes the image from the w and h values that AppUtils.getValueByNameStrict takes from item.icon,
 * and draws a border when colorPiece is set. It puts a tag span chosen by catchType in front of
 * the name, then shows or hides the price, presale, status, market icon and guarantee lines. A tap
 * opens the room list for the doll and sends a click event carrying typeName and the row's 1-based
 * position.
 */
package com.dorsavik.mnshop.moudle.main

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.bean.MainDolls
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.ImageUtil
import com.dorsavik.mnshop.util.TransitionTime
import com.dorsavik.mnshop.view.CatchTypeTagSpan
import com.dorsavik.mnshop.view.CusImageView
import com.dorsavik.mnshop.view.ShapeText

class MainChildAdapter(
        context: Context?,
        dollType: String?,
        processTypeName: String?
): BaseQuickAdapter<MainDolls, BaseViewHolder>(R.layout.item_main), LoadMoreModule {
    /**
     * Filled once in init and read later only by the click event as its event_title.
     */
    var dollType = ""
    var typeName = ""

    init {
        // Kotlin's toString on a null argument gives the text "null", not an empty string.
        this.dollType = dollType.toString()
        this.typeName = processTypeName.toString()
    }

    override fun convert(helper: BaseViewHolder, item: MainDolls) {
        val ivIcon = helper.getView<CusImageView>(R.id.iv_icon)
        val tvStatusDesc = helper.getView<ShapeText>(R.id.tv_status_desc)

        // 设置比例
        var w = AppUtils.getValueByNameStrict(item.icon, "w")
        // A missing or "0" side falls back to 1, so the ratio never has a zero side; w=300 with h
        // missing gives "300:1".
        if (w.isNullOrEmpty() || w == "0") {
            w = "1"
        }
        var h = AppUtils.getValueByNameStrict(item.icon, "h")
        if (h.isNullOrEmpty() || h == "0") {
            h = "1"
        }

        val params = ivIcon.layoutParams as ConstraintLayout.LayoutParams
        // The "W:H" string is applied through ConstraintLayout params, and assigning them back on
        // the next line asks the view to lay out again.
        params.dimensionRatio = "$w:$h"
        ivIcon.layoutParams = params

        ImageUtil.loadImgForRV(context, ivIcon, item.icon)

        // An empty colorPiece gives a transparent border and the s10 bottom margin on the status
        // text. Any other value must be a string Color.parseColor accepts, or that call throws.
        if (TextUtils.isEmpty(item.colorPiece)) {
            ivIcon.setBorderColor(context.resources.getColor(R.color.transparent))
            (tvStatusDesc.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = App.mContext.resources.getDimensionPixelOffset(R.dimen.s10)
        } else {
            ivIcon.setBorderColor(Color.parseColor(item.colorPiece))
            (tvStatusDesc.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = App.mContext.resources.getDimensionPixelOffset(R.dimen.s5)
        }

        // 娃娃名字 +  标签
        var catchTypeColor = 0
        var catchTypeStr = ""
        var shouldShowCatchTypeTag = false
        var catchTypeDrawable: Drawable? = null
        // Only 99, 6, 8 and 9 produce a tag, each with its own text, color and drawable; any other
        // catchType leaves the name alone.
        when(item.catchType) {
            99 -> {
                catchTypeStr = "人工选赏"
                shouldShowCatchTypeTag = true
                catchTypeColor = Color.parseColor("#F662EA")
                catchTypeDrawable = ContextCompat.getDrawable(App.mContext, R.drawable.xc_sy_rgxs)
            }
            6 -> {
                catchTypeStr = "一番赏"
                shouldShowCatchTypeTag = true
                catchTypeColor = Color.parseColor("#716DF0")
                catchTypeDrawable = ContextCompat.getDrawable(App.mContext, R.drawable.xc_sy_yfs)
            }
            8 -> {
                catchTypeStr = "自选赏"
                shouldShowCatchTypeTag = true
                catchTypeColor = Color.parseColor("#49C8FF")
                catchTypeDrawable = ContextCompat.getDrawable(App.mContext, R.drawable.xc_sy_zxs)
            }
            9 -> {
                catchTypeStr = "福袋"
                shouldShowCatchTypeTag = true
                catchTypeColor = Color.parseColor("#FF5F61")
                catchTypeDrawable = ContextCompat.getDrawable(App.mContext, R.drawable.xc_sy_fd)
            }
        }
        var content = ""
        // The stock counter is built only for types 6 and 8 with a positive total; inStock 3 and
        // totalStock 10 give "3/10", which goes to the span as its last argument.
        if ((item.catchType == 6 || item.catchType == 8) && item.totalStock > 0) {
            content = "${item.inStock}/${item.totalStock}"
        }

        val sb = SpannableStringBuilder()
        if (shouldShowCatchTypeTag) {
            sb.append(catchTypeStr)
            // The span covers exactly the tag text. Exclusive bounds keep the space and name
            // appended after it outside the span.
            sb.setSpan(CatchTypeTagSpan(
                    catchTypeColor,
                    Color.WHITE,
                    App.mContext.resources.getDimension(R.dimen.s12),
                    catchTypeDrawable,
                    App.mContext.resources.getDimension(R.dimen.s4),
                    App.mContext.resources.getDimension(R.dimen.s2),
                    App.mContext.resources.getDimension(R.dimen.s5),
                    App.mContext.resources.getDimension(R.dimen.s1),
                    App.mContext.resources.getDimension(R.dimen.s16),
                    0f,
                    content
            ), 0, catchTypeStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            sb.append(" ")
        }
        sb.append(item.name)
        helper.setText(R.id.tv_doll_name, sb)


        helper.setText(R.id.tv_price, item.price)
        helper.setText(R.id.presale_tv, App.mContext.resources.getString(R.string.presale, TransitionTime.formartPreSaleTime(item.preSaleTime, false)))
        // preSaleTime is compared with the current time in seconds, so the presale line is gone
        // once that moment is reached; a preSaleTime of 0 always hides it.
        helper.setGone(R.id.presale_tv, item.preSaleTime <= (System.currentTimeMillis()/1000))
        // A null isFree counts as not 1. The same test also sets the status view's selected state
        // below.
        if (item.isFree?.toInt() == 1) {
            helper.setText(R.id.tv_status_desc, "${item.amount}台/游戏中")
        } else {
            helper.setText(R.id.tv_status_desc, "${item.amount}台/空闲中")
        }

        helper.getView<View>(R.id.tv_status_desc).isSelected = item.isFree?.toInt() == 1

        val shouldShowMarket = !TextUtils.isEmpty(item.markeIcon)
        // setVisible keeps the view's space when hidden, and the icon is loaded only when
        // markeIcon is non-empty.
        helper.setVisible(R.id.iv_market, shouldShowMarket)
        if (shouldShowMarket)
            ImageUtil.loadInto(App.mContext, item.markeIcon, helper.getView<ImageView>(R.id.iv_market))

        // The guarantee line needs both a positive total_trading_value and a "1" in
        // guaranteedDisplayPosition. The account's alias template has "{x}" replaced by the value;
        // every other case removes the line.
        if (item.total_trading_value > 0) {
            if (item.guaranteedDisplayPosition.contains("1")) {
                helper.setVisible(R.id.tv_baojia, true)
                val baoJiaFormat = App.myAccount.data.switchData.guaranteedWinAlias
                helper.setText(R.id.tv_baojia, baoJiaFormat.replace("{x}", "${item.total_trading_value}"))
            } else {
                helper.setGone(R.id.tv_baojia, true)
            }
        } else {
            helper.setGone(R.id.tv_baojia, true)
        }
        // Same "{x}" template rule, driven only by a positive tradingNum.
        if (item.tradingNum > 0) {
            helper.setVisible(R.id.tv_baojia_time, true)
            val baoJiaTimeFormat = App.myAccount.data.switchData.clawGrabAlias
            helper.setText(R.id.tv_baojia_time, baoJiaTimeFormat.replace("{x}", "${item.tradingNum}"))
        } else {
            helper.setGone(R.id.tv_baojia_time, true)
        }

        // The listener is replaced on every bind, so it always uses the item bound last.
        helper.itemView.setOnClickListener {
            AppUtils.jumpUrl(context, "app://jumpRoomList&dollId=${item.dollId}")

            // The jump has already run, so a failure while building or sending the event is only
            // printed. layoutPosition + 1 makes the first row report 1.
            try {
                val map: MutableMap<String, Any?> = HashMap()
                map["event_title"] = typeName
                map["event_id"] = helper.layoutPosition + 1
                map["event_name"] = "娃娃"
                map["event_type"] = "首页瀑布流"
                map["event_content"] = item.dollId
                AppUtils.eventPoint("PitClick", map)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
}
