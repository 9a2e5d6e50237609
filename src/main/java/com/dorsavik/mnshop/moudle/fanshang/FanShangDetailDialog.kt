/*
 * Bottom dialog showing one LotteryVos: a title drawn with a horizontal gradient, its point value,
 * and a list of detail images fetched from reqDollsDetails by dollId. lotteryVos must be set
 * through newInstance before the view exists, or the dialog dismisses itself. reqData runs only
 * after the adapter is attached to rvList.
 */
package com.dorsavik.mnshop.moudle.fanshang

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.DollsDetailsEntity
import com.dorsavik.mnshop.bean.ShangChiBean
import com.dorsavik.mnshop.databinding.DialogFanshangDetailBinding
import com.dorsavik.mnshop.moudle.main.DollService

// 赏池详情弹窗 - 底部
// 带有渐变色标题
class FanShangDetailDialog:CompatDialogK<DialogFanshangDetailBinding>() {
    private lateinit var lotteryVos:ShangChiBean.LotteryVos
    private val adapter: MyAdapter by lazy {
        MyAdapter(activity, R.layout.item_doll_detail)
    }

    private fun reqData() {
        val service = App.retrofit.create(DollService::class.java)
        // image2 is a comma-separated string, so "a.jpg,b.jpg" becomes two rows, while an empty
        // value passes null to setNewData instead of a list; a non-positive code leaves the list
        // untouched.
        service.reqDollsDetails(lotteryVos.dollId).enqueue(object : Tcallback<BaseEntity<DollsDetailsEntity>>() {
            override fun onCallback(t: BaseEntity<DollsDetailsEntity>, code: Int) {
                if (code > 0) {
                    val image2 = t.data.image2
                    if (!TextUtils.isEmpty(image2)) {
                        val mList = image2.split(",").toList()
                        adapter.setNewData(mList)
                    } else {
                        adapter.setNewData(null)
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PayBottomDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::lotteryVos.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding?.apply {
            // Uses loRewName when present, otherwise the type string for rewardType, followed by
            // the doll name.
            val title = StringBuilder()
                .append(if (lotteryVos.loRewName.isNullOrEmpty()) ShangChiBean.getTypeString(lotteryVos.rewardType) else lotteryVos.loRewName)
                .append("赏 ：").append(lotteryVos.dollName).toString()
            val paint = tvTitle.paint
            // The gradient runs from x=0 to the width of the title text, measured with the title's
            // own paint, so the two fixed colours span exactly the text; CLAMP repeats the end
            // colours beyond it.
            val shader = LinearGradient(
                0f, 0f, paint.measureText(title), 0f, -721050, -7667826,
                Shader.TileMode.CLAMP
            )

            // The shader is set on the paint, so it applies to the text set on the next line.
            tvTitle.paint.shader = shader
            tvTitle.text = title
            tvPointName.text = "${lotteryVos.point}积分"
            rvList.layoutManager = LinearLayoutManager(context)
            rvList.adapter = adapter

            reqData()
        }
    }

    // 多张详情图
    private inner class MyAdapter(context: Context?, layoutId: Int) :
        RecyclerAdapter<String>(context, layoutId) {

        /**
         * Sets the placeholder icon and message for the empty row.
         */
        override fun convertEmpty(holder: BaseViewHolder) {
            super.convertEmpty(holder)
            holder.setImageResource(R.id.iv_empty, R.drawable.cy_zt_icon_kong)
            holder.setText(R.id.tv_empty, "暂无详细内容哦~")
        }

        override fun convert(holder: BaseViewHolder, item: String) {
            // Each item is one image URL split from image2.
            holder.setImageUrlQuick(R.id.iv_doll_detail, item)
        }
    }

    companion object {
        /**
         * The dialog@ label makes lotteryVos inside the Bundle block refer to the dialog's field,
         * so the Bundle itself stays empty.
         */
        fun newInstance(lotteryVos: ShangChiBean.LotteryVos) = FanShangDetailDialog().apply dialog@{
            arguments = Bundle().apply {
                this@dialog.lotteryVos =lotteryVos
            }
        }
    }
}
