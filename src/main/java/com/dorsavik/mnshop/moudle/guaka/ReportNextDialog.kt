/*
 * A report-reason dialog. The fixed reasons fill a RecyclerView, the index of the tapped row is
 * kept in selected, and the confirm button sends that reason with the message's sender, room, body
 * and id through reportComment. Only a callback code above 0 shows a toast and closes the dialog;
 * any other result leaves it open for another try. Cancel just closes it.
 */
package com.dorsavik.mnshop.moudle.guaka

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.Message
import com.dorsavik.mnshop.databinding.DialogReportNextBinding
import com.dorsavik.mnshop.kt.showToast
import com.dorsavik.mnshop.moudle.main.DollService
import org.json.JSONObject

/**
 * 举报第二步：选一个举报理由，连同被举报的消息一起提交。
 */
class ReportNextDialog : CompatDialogK<DialogReportNextBinding>() {

    private lateinit var message: Message
    private val reasons = listOf("色情低俗", "辱骂攻击", "广告引流", "政治敏感", "其他")
    /**
     * An index into reasons; it starts at 0, so the first reason is preselected.
     */
    private var selected = 0

    companion object {
        @JvmStatic
        fun newInstance(message: Message): ReportNextDialog {
            return ReportNextDialog().apply {
                arguments = Bundle()
                this.message = message
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            tvTitle.text = "请选择举报理由"
            val adapter = object : RecyclerAdapter<String>(context, R.layout.item_report) {
                override fun convert(helper: BaseViewHolder, item: String) {
                    helper.setText(R.id.base, item)
                    // The row whose position equals selected is marked selected, which drives its
                    // highlight.
                    helper.getView<View>(R.id.base).isSelected = helper.adapterPosition == selected
                    helper.setOnItemClickListener {
                        // Storing the new position and rebinding every row moves the highlight:
                        // tapping row 3 clears row 0.
                        selected = helper.adapterPosition
                        notifyDataSetChanged()
                    }
                }
            }
            rvList.layoutManager = LinearLayoutManager(context)
            rvList.adapter = adapter
            adapter.setNewData(reasons)
            negative.setOnClickListener { dismissAllowingStateLoss() }
            positive.setOnClickListener { report() }
        }
    }

    private fun report() {
        // The sender id is message.from with every @mk removed, so 42@mk becomes 42; the reason
        // text is sent, not its index.
        App.retrofit.create(DollService::class.java).reportComment(
            message.from.replace("@mk", ""), message.roomid, reasons[selected], message.body, message.message_id
        ).enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
            override fun onCallback(t: BaseEntity<JSONObject>?, code: Int) {
                if (code > 0) {
                    this@ReportNextDialog.showToast("举报成功")
                    dismissAllowingStateLoss()
                }
            }
        }.acceptNullData(true))
    }
}
