/*
 * Shows the current user's stored in-app messages of one type as a list and handles taps on them.
 * initData reads the id and type extras, picks one of two row adapters by id, attaches it and
 * calls loadMesasge, which queries LitePal off the main thread and refills the adapter on it. Taps
 * either open OrderDetailActivity directly or go through jumpUrl, which opens the URL or, for
 * editAddr links, fetches the order in reqOrder and opens a mini-program page. Each jumpUrl tap
 * also sends a MessageClick event, and a MsgEvent whose what is 1011 reloads the list.
 */
package com.dorsavik.mnshop.moudle.msg

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.AppExecutors
import com.dorsavik.minisdk.MiniManager
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseKtActivity
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.bean.DollOrderInfoEntity
import com.dorsavik.mnshop.bean.Message
import com.dorsavik.mnshop.databinding.AcMessageBinding
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.moudle.order.OrderDetailActivity
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.DateUtils
import org.litepal.LitePal
import kotlin.jvm.JvmStatic

/**
 * 说明：通知类型列表+ 活动列表
 */

class InformActivity : BaseKtActivity<AcMessageBinding>() {

    /**
     * Index into the title array in initData; when it equals Message.Idorder, the order-style
     * adapter is used instead of the general one.
     */
    private var mId: Int = 0

    companion object {
        /**
         * 通知页面
         */
        @JvmStatic
        fun start(context: Context) {
            // Only the type extra is set here, so the page opens with the default id that initData
            // falls back to.
            context.startActivity(Intent(context, InformActivity::class.java).putExtra("type", Message.Inform))
        }
    }

    /**
     * Built by initAdp or initOrderAdp before the list is attached, and read by every later
     * reload.
     */
    private lateinit var mAdp: RecyclerAdapter<Message>
    /**
     * Message type matched against systemMessageType in the query and used to name the analytics
     * event.
     */
    private var mType: String = ""

    /**
     * 活动、通知、系统消息 展示
     */
    private fun initAdp() {
        mAdp = object : RecyclerAdapter<Message>(this, R.layout.list_msg_inform) {

            override fun convertEmpty(holder: BaseViewHolder) {
                holder.setText(R.id.tv_empty, "暂无消息")
                holder.setImageResource(R.id.iv_empty, R.drawable.cy_xx_icon_kong)
            }

            override fun convert(helper: BaseViewHolder, item: Message) {
                // at is taken as seconds: it is converted to Long and then multiplied by 1000 to
                // get milliseconds, so the product is computed in 64-bit arithmetic.
                helper.setText(R.id.tv_date, DateUtils.parse(item.at.toLong() * 1000))
                helper.setText(R.id.tv_title, item.subject)
                if (TextUtils.isEmpty(item.body)) {
                    helper.setText(R.id.tv_content, "")
                } else {
                    // replace with a String argument matches literally, so the $ and ^ are plain
                    // characters, not regex anchors; each occurrence becomes a line break.
                    helper.setText(R.id.tv_content, item.body.replace("#hh$^", "\n"))
                }
                helper.setText(R.id.tv_url, item.button)
                val hasImg = !TextUtils.isEmpty(item.picture)
                helper.setVisible(R.id.iv_pic, hasImg)
                if (hasImg) {
                    helper.setImageUrlQuick(R.id.iv_pic, item.picture)
                }
                val hasUrl = !TextUtils.isEmpty(item.url)
                helper.setVisible(R.id.url_frame, hasUrl)
                // Rows are recycled, so the old listener is cleared first; a row without a URL
                // then stays unclickable.
                helper.setOnItemClickListener(null)
                // Clickable editAddr rows open the native order detail with the button text
                // replaced, then return so the generic jumpUrl listener below is not set.
                if (hasUrl && item.isClick) {
                    if (item.url.contains("editAddr")) {
                        helper.setText(R.id.tv_url, "查看订单详情")
                        helper.setOnItemClickListener {
                            startActivity(
                                Intent(mContext, OrderDetailActivity::class.java)
                                    .putExtra("orderNo", item.orderid)
                            )
                        }
                        return
                    }
                }

                if (hasUrl) {
                    helper.setOnItemClickListener { jumpUrl(item) }
                }
            }

        }
        mAdp.setEmptyResource(R.layout.empty_home)
    }

    /**
     * 订单通知展示
     */
    private fun initOrderAdp() {
        mAdp = object : RecyclerAdapter<Message>(this, R.layout.list_msg_order) {

            override fun convertEmpty(holder: BaseViewHolder) {
                holder.setText(R.id.tv_empty, "暂无消息")
                holder.setImageResource(R.id.iv_empty, R.drawable.cy_xx_icon_kong)
            }

            override fun convert(helper: BaseViewHolder, item: Message) {
                helper.setText(R.id.tv_date, DateUtils.parse(item.at.toLong() * 1000))
                helper.setText(R.id.tv_title, item.subject)
                helper.setText(R.id.tv_content, item.body.replace("#hh$^", "\n"))
                helper.setText(R.id.tv_url, item.button)
                var hasImg = !TextUtils.isEmpty(item.picture)
                var hasDollName = !TextUtils.isEmpty(item.dollName)
                // Picture and doll name are shown together only when both are present; if either
                // is missing, both views are hidden.
                hasDollName = hasImg && hasDollName
                if (hasDollName) {
                    helper.setImageUrlQuick(R.id.iv_pic, item.picture)
                    helper.setText(R.id.tv_doll_name, item.dollName)
                }
                helper.setVisible(R.id.iv_pic, hasDollName)
                helper.setVisible(R.id.tv_doll_name, hasDollName)

                // Unlike the general adapter, order rows get the link frame and tap handler only
                // when isClick is false.
                val hasUrl = !TextUtils.isEmpty(item.url) && !item.isClick
                helper.setVisible(R.id.url_frame, hasUrl)
                helper.setOnItemClickListener(null)
                if (hasUrl) {
                    helper.setOnItemClickListener {
                        jumpUrl(item)
                    }
                }
            }

        }
        mAdp.setEmptyResource(R.layout.empty_home)
    }

    // 跳转详情
    private fun jumpUrl(message: Message) {
        // editAddr links are resolved by fetching the order rather than by opening the URL.
        if (message.url.contains("editAddr")) {
            reqOrder(message.orderid)
        } else {
            AppUtils.jumpUrl(this, message.url)
        }

        // Any type other than Order or Activity is reported as a notice message.
        val eventName = if (TextUtils.equals(Message.Order, mType)) "订单信息"
        else if (TextUtils.equals(Message.Activity, mType)) "活动消息"
        else "通知消息"

        val properties = HashMap<String, Any>()
        properties["event_type"] = eventName
        properties["event_content"] = message.subject
        properties["target_url"] = message.url
        properties["send_type"] = "站内信"
        AppUtils.eventPoint("MessageClick", properties)
    }

    // 查询订单
    fun reqOrder(orderId: String?) {
        App.retrofit.create(DollService::class.java)
            .queryOrderInfo(orderId)
            .enqueue(object : Tcallback<BaseEntity<DollOrderInfoEntity>>() {
                override fun onCallback(entity: BaseEntity<DollOrderInfoEntity>?, code: Int) {
                    // Non-positive codes and an empty doll list end the call with no action; only
                    // the first entry of the list is used.
                    if (code <= 0) return
                    if (AppUtils.isListEmpty(entity?.data?.dollList)) return
                    val orderInfo = entity!!.data!!.dollList[0]
                    // With no submitId, status 0 opens the mini-program loading page with the
                    // subOrder path and any other status opens the doll detail; with a submitId
                    // the order detail opens, with goodsType passed as text.
                    if (TextUtils.isEmpty(orderInfo.submitId)) {
                        if (orderInfo.status == 0) {
                            MiniManager.getInstance().openUniToPath("pages/loading/index?path=subOrder")
                        } else {
                            AppUtils.gotoMiniWawaDetail(this@InformActivity, orderInfo)
                        }
                    } else {
                        AppUtils.gotoMiniOrderDetail(
                            this@InformActivity,
                            orderInfo.submitId,
                            "${orderInfo.goodsType}"
                        )
                    }

                }

            })
    }

    private fun loadMesasge() {

        AppExecutors.diskIO().execute {
            // Selects rows addressed to the current uid with the @mk suffix and of this page's
            // type, newest id first.
            val dbData = LitePal.where("to = ? and systemMessageType = ?", "${Account.curUid()}@mk", mType)
                .order("id desc")
                .find(Message::class.java)
            // The rows are read on the disk thread; the adapter is cleared, refilled and notified
            // on the main thread, where the list reads it.
            AppExecutors.mainThread().execute {
                // Clearing first makes a reload replace the list instead of appending to it.
                mAdp.clear()
                if (dbData != null) {
                    mAdp.addData(dbData)
                }
                mAdp.notifyDataSetChanged()
            }
        }
    }

    override fun initData() {
        super.initData()
        val titleStr = arrayOf("通知消息", "活动消息", "订单消息")

        viewBinding?.let { binding ->
            mId = intent.getIntExtra("id", Message.Idinform)
            // A missing type extra gives the text null rather than an empty string.
            mType = intent.getStringExtra("type").toString()
            // mId must be 0, 1 or 2 here to index titleStr.
            binding.tvTitle.text = titleStr[mId]
            // mAdp is created here, before setAdapter and loadMesasge, because both read the
            // lateinit field.
            if (mId == Message.Idorder)
                initOrderAdp()
            else
                initAdp()
            binding.recycle.layoutManager = LinearLayoutManager(this)
            binding.recycle.setAdapter(mAdp)
            loadMesasge()

        }

    }

    override fun onEventMainThread(msg: MsgEvent) {
        // Other event codes are ignored.
        if (msg.what == 1011) {
            this.loadMesasge()
        }
    }
}
