/*
 * Shows the user's list of past doll-grab game records, with a pull-to-refresh list and a
 * title-bar button that opens the appeal screen. initData binds the views, builds the adapter and
 * starts the first load through getPKRecordData. Each response replaces the whole list, and every
 * callback ends the refresh spinner. Each row's status label is chosen from two label tables using
 * the record's result and appeal state. The list is fetched again whenever the complaint-submitted
 * event arrives.
 */
package com.dorsavik.mnshop.moudle.agora.record

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.util.ToastUtil
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseKtActivity
import com.dorsavik.mnshop.bean.DollsRecordEntity
import com.dorsavik.mnshop.databinding.ActivityInteractionRecordBinding
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.net.NetCallback
import com.dorsavik.mnshop.util.FormatUtils
import com.dorsavik.mnshop.util.ImageUtil
import com.dorsavik.mnshop.util.MyConstants
import kotlin.math.min

class InteractionRecordActivity : BaseKtActivity<ActivityInteractionRecordBinding>(),
    View.OnClickListener {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, InteractionRecordActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned inside initData; getPKRecordData writes into it, so a load must not complete before
     * initData has run.
     */
    lateinit var adapter: BaseQuickAdapter<DollsRecordEntity.PlayListBean, BaseViewHolder>
    /**
     * Label table indexed by item.result (0, 1, 2); larger results fall back to the last entry.
     */
    private val catchStr = arrayOf("未抓中", "成功抓中", "保底赠送银币")
    /**
     * Label table indexed by item.appeal_state; it is only used when the state is above 0, and
     * larger states fall back to the last entry.
     */
    private val statusStr = arrayOf("未抓中", "申诉中", "已驳回", "已补币", "已补娃娃", "申诉中")
    /**
     * Every callback turns the spinner off. A null result is ignored, and a non-200 code only
     * shows its message, so the current list stays.
     */
    private fun getPKRecordData() {
        App.retrofit.create(DollService::class.java).interactGameRecord.enqueue(
            NetCallback { result, _ ->
                viewBinding?.swipeLayout?.isRefreshing = false
                result?.let {
                    if (it.code == 200) {
                        adapter.setNewData(it.data.playList)
                    } else {
                        ToastUtil.show(it.msg)
                    }
                }

            }
        )
    }

    override fun initData() {
        viewBinding.run {
            titleRight.setOnClickListener(this@InteractionRecordActivity)
            swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
            swipeLayout.setOnRefreshListener {
                swipeLayout.isRefreshing = true
                getPKRecordData()
            }
            // Starts the spinner for the first load, which is made at the end of this block; the
            // callback turns it off.
            swipeLayout.isRefreshing = true
            rvData.layoutManager = LinearLayoutManager(this@InteractionRecordActivity)
            adapter = object :
                BaseQuickAdapter<DollsRecordEntity.PlayListBean, BaseViewHolder>(
                    R.layout.item_interaction_record, ArrayList()
                ) {
                override fun convert(
                    helper: BaseViewHolder,
                    item: DollsRecordEntity.PlayListBean
                ) {
                    ImageUtil.loadInto(
                        this@InteractionRecordActivity, item.icon,
                        helper.getView<ImageView>(R.id.iv_image)
                    )
                    helper.setText(R.id.tv_name, item.dollname)
                    // A roomType of 0 is shown as a PK room; any other value is shown as a plain
                    // room, each with its player count.
                    if (item.roomType == 0) {
                        helper.setText(R.id.tv_field_type, "PK抓娃娃- " + item.userNum + "人场")
                    } else {
                        helper.setText(R.id.tv_field_type, "抓娃娃- " + item.userNum + "人场")
                    }
                    helper.setText(
                        R.id.tv_date,
                        FormatUtils.transformToDateY_M_D_H_m(item.start_time.toLong() * 1000)
                    )
                    // A result of -1 means the round is still running. Otherwise an appeal state
                    // above 0 takes priority over the result: for example, result 0 with
                    // appeal_state 3 shows statusStr[3], and appeal_state 9 is clamped to index 5.
                    val catchStr: String = if (item.result != -1) {
                        if (item.appeal_state > 0) {
                            //0正常，1申诉中，2申诉驳回，3补币，4补娃娃
                            statusStr[min(
                                statusStr.size - 1,
                                item.appeal_state
                            )]
                        } else {
                            this@InteractionRecordActivity
                                .catchStr[min(
                                this@InteractionRecordActivity.catchStr.size - 1,
                                item.result
                            )]
                        }
                    } else {
                        "抓取中"
                    }
                    // The colour is chosen from the final label text, so a won record that has an
                    // appeal state gets the plain colour.
                    if (TextUtils.equals("成功抓中", catchStr)) {
                        helper.setTextColor(
                            R.id.tv_catch_status,
                            resources.getColor(R.color.c_FF5AF6)
                        )
                    } else {
                        helper.setTextColor(
                            R.id.tv_catch_status,
                            resources.getColor(R.color.c_000000)
                        )
                    }
                    helper.setText(R.id.tv_catch_status, catchStr)
                    // The arrow shows only when result + appeal_state is 0, for example a missed
                    // round with no appeal.
                    helper.setVisible(
                        R.id.arrow,
                        0 == item.result + item.appeal_state
                    )
                }
            }
            rvData.adapter = adapter
            adapter.setOnItemClickListener { adapter, _, index ->
                val item = adapter.data[index] as DollsRecordEntity.PlayListBean
                //如果没申诉，未中娃 ，大于3天的记录不显示申诉
                val currentMinute = (System.currentTimeMillis() / 1000 / 60 / 60).toInt()
                val itemTime = (item.start_time.toLong() / 60 / 60).toInt()
                // A tap only shows the too-old notice for a missed, unappealed record at least 72
                // hours old; other taps do nothing here.
                if (item.result == 0 && item.appeal_state == 0 && currentMinute - itemTime >= 72) {
                    //大于3天
                    ToastUtil.show("3天内的记录才可以发起申诉哦")
                }
            }
            // Shown by the adapter while the list has no rows.
            val emptyView =
                LayoutInflater.from(this@InteractionRecordActivity)
                    .inflate(R.layout.empty_common_default, null)
            emptyView.findViewById<ImageView>(R.id.empty_photo)
                ?.setImageResource(R.drawable.djl_youxijilu_pic_kong)
            emptyView.findViewById<TextView>(R.id.empty_text)?.text = "暂无互动记录"
            adapter.setEmptyView(emptyView)
            getPKRecordData()
        }
    }


    override fun onClick(v: View?) {
        // Disables the tapped view for 2000 ms so repeated taps cannot open the appeal screen
        // twice.
        v?.isEnabled = false
        v?.postDelayed({
            v.isEnabled = true
        }, 2000)
        viewBinding?.run {
            when (v) {
                //申诉
                titleRight -> {
                    InteractionAppealActivity.start(this@InteractionRecordActivity)
                }
            }
        }
    }

    /**
     * Reloads the list after an appeal is submitted, so the new appeal states show up.
     */
    override fun onEventMainThread(event: MsgEvent?) {
        when (event?.what) {
            //申诉
            MyConstants.EVENT_COMPLAINT_SUBMISSION_COMPLETE -> {
                getPKRecordData()
            }
        }

    }
}
