/*
 * A message centre with three fixed entries in a RecyclerView. initData binds the adapter and then
 * observes the current user's unread rows; each emission matches rows to entries by type string,
 * stores the match in entry.msgType and rebinds every row. Tapping an entry sets its unread count
 * to zero, writes it back off the main thread and opens InformActivity for that type.
 */
package com.dorsavik.mnshop.moudle.msg

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.util.AppExecutors
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.BaseKtActivity
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.bean.Message
import com.dorsavik.mnshop.databinding.AcMsgCenterBinding
import com.dorsavik.mnshop.moudle.repository.AppDatabase
import com.dorsavik.mnshop.moudle.repository.MsgType
import com.dorsavik.mnshop.util.DateUtils
import kotlin.jvm.JvmStatic

/**
 * 消息中心：通知、活动、订单三类系统消息，各显示最新一条与未读数（未读数由 IM 收到系统消息时写入本地数据库）
 */
class MsgCenterActivity : BaseKtActivity<AcMsgCenterBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MsgCenterActivity::class.java))
        }
    }

    /**
     * 一类消息；id 为 InformActivity 标题的序号
     */
    class MsgEntry(val id: Int, val type: String, val title: String) {
        /**
         * Null until an observed row matches this entry's type.
         */
        var msgType: MsgType? = null
    }

    private val entries = listOf(
        MsgEntry(0, Message.Inform, "通知消息"),
        MsgEntry(1, Message.Activity, "活动消息"),
        MsgEntry(2, Message.Order, "订单消息")
    )

    private lateinit var mAdp: RecyclerAdapter<MsgEntry>

    override fun initData() {
        super.initData()
        setTitle("消息中心")
        mAdp = object : RecyclerAdapter<MsgEntry>(this, R.layout.list_msg_type, entries) {
            override fun convert(helper: BaseViewHolder, item: MsgEntry) {
                val type = item.msgType
                // No row means 0 unread.
                val unread = type?.unread ?: 0
                helper.setText(R.id.tv_title, item.title)
                helper.setImageResource(R.id.iv_icon, R.drawable.cy_sy_icon_xx)
                helper.setText(R.id.tv_content, if (TextUtils.isEmpty(type?.content)) "暂无消息" else type?.content)
                // time is in seconds and is multiplied by 1000 for DateUtils; a time of 0, or no
                // row, leaves the date blank.
                helper.setText(R.id.tv_date, if (type == null || type.time == 0L) "" else DateUtils.parse(type.time * 1000))
                // The count is capped for display: 150 shows 99+ and 7 shows 7; the dot is hidden
                // at 0.
                helper.setText(R.id.v_dot, if (unread > 99) "99+" else "$unread")
                helper.setVisible(R.id.v_dot, unread > 0)
                helper.setOnItemClickListener { openInform(item) }
            }
        }
        viewBinding.rvMsg.layoutManager = LinearLayoutManager(this)
        viewBinding.rvMsg.adapter = mAdp

        // Observed with this activity as the lifecycle owner, so updates stop when it is
        // destroyed.
        AppDatabase.getInstance(this).unreadDao().loadAllAsync(Account.curUid())
            .observe(this, Observer<List<MsgType>?> { list ->
                for (entry in entries) {
                    // The first row with the same type wins; a type with no row, or a null list,
                    // sets the entry back to null and its placeholder.
                    entry.msgType = list?.firstOrNull { TextUtils.equals(it.type, entry.type) }
                }
                mAdp.notifyDataSetChanged()
            })
    }

    /**
     * 打开该类消息列表，并把这类消息的未读数清零
     */
    private fun openInform(item: MsgEntry) {
        val type = item.msgType
        if (type != null && type.unread > 0) {
            // The row object is set to zero in memory, and the same object is written back on the
            // disk IO executor, which keeps database work off the main thread.
            type.unread = 0
            AppExecutors.diskIO().execute {
                AppDatabase.getInstance(this).unreadDao().insert(type)
            }
        }
        startActivity(
            Intent(this, InformActivity::class.java)
                .putExtra("id", item.id)
                .putExtra("type", item.type)
        )
    }
}
