/*
 * A bottom dialog that shows one item's details: its gradient-coloured name, its points price and
 * a vertical list of detail images. newInstance puts the id into the arguments, and onCreate reads
 * it back and sets the dialog style. onViewCreated attaches the adapter and calls reqData, which
 * fills the header and the image list from a single request.
 */
package com.dorsavik.mnshop.moudle.common

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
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
import com.dorsavik.mnshop.bean.DollsDetailsEntity
import com.dorsavik.mnshop.databinding.DialogFanshangDetailBinding
import com.dorsavik.mnshop.moudle.main.DollService

/**
 * 商品详情
 */
class CommonDetailDialog : CompatDialogK<DialogFanshangDetailBinding>() {


    /**
     * Read from the "dollId" argument in onCreate; reqData sends it, so it must be set before the
     * view is created.
     */
    private lateinit var dollId: String

    /**
     * Built on first use in onViewCreated, when the activity is attached and can be passed to the
     * adapter.
     */
    private val adapter by lazy { MyAdapter(activity, R.layout.item_doll_detail) }

    private fun reqData() {
        App.retrofit.create(DollService::class.java).reqDollsDetails(dollId)
            .enqueue(object : Tcallback<BaseEntity<DollsDetailsEntity>>() {
                override fun onCallback(result: BaseEntity<DollsDetailsEntity>, code: Int) {
                    // Only a positive code updates the dialog; on any other code the header and
                    // list are left as they are.
                    if (code > 0) {
                        viewBinding?.run {
                            val dollName = result.data.name
                            tvPointName.text = "${result.data.score}积分"
                            // The gradient spans exactly the name's measured width in the title's
                            // paint, so the whole name runs from the first colour to the second,
                            // and CLAMP keeps the end colours beyond that width.
                            tvTitle.paint.apply {
                                shader = LinearGradient(
                                    0f, 0f,
                                    this.measureText(dollName), 0f,
                                    -0xB009A,
                                    -0x750072,
                                    Shader.TileMode.CLAMP
                                )
                            }
                            tvTitle.text = dollName
                        }
                        // 1,2"用英文逗号分隔 多图文
                        val image2 = result.data.image2
                        // image2 holds comma-separated URLs: "a.jpg,b.jpg" gives two rows, and a
                        // null or empty field clears the list.
                        if (!image2.isNullOrEmpty()) {
                            val toList = image2.split(",").toList()
                            adapter.setNewData(toList)
                        } else {
                            adapter.setNewData(null)
                        }
                    }

                }

            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            dollId = it.getString("dollId") ?: ""
        }
        // The style is set here in onCreate, before the dialog is created, so that it takes
        // effect.
        setStyle(STYLE_NO_TITLE, R.style.PayBottomDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.run {
            rvList.layoutManager = LinearLayoutManager(context)
            rvList.adapter = adapter
            reqData()
        }
    }

    /**
     * Each row shows one image URL; the empty layout gets its own icon and message in
     * convertEmpty.
     */
    private inner class MyAdapter(context: Context?, layoutId: Int) :
        RecyclerAdapter<String>(context, layoutId) {
        override fun convertEmpty(holder: BaseViewHolder) {
            super.convertEmpty(holder)
            holder.setImageResource(R.id.iv_empty, R.drawable.cy_zt_icon_kong)
            holder.setText(R.id.tv_empty, "暂无详细内容哦~")
        }

        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setImageUrlQuick(R.id.iv_doll_detail, item)
        }

    }

    companion object {
        /**
         * Use this to create the dialog, so the id is in the arguments that onCreate reads.
         */
        fun newInstance(dollId: String): CommonDetailDialog {
            val argument = Bundle()
            val commonDetailDialog = CommonDetailDialog()
            argument.apply {
                putString("dollId", dollId)
            }
            commonDetailDialog.arguments = argument
            return commonDetailDialog
        }
    }
}
