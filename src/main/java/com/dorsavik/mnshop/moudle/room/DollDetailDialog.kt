/*
 * Dialog showing one room's doll: its name, price and icon, plus the guarantee tip when the room
 * has tip text. newInstance sets the room on a field rather than in the arguments. A dialog
 * recreated by the framework therefore has no room and dismisses itself in onViewCreated. After
 * the views are filled, a coroutine in the fragment's lifecycleScope fetches the doll's detail
 * images and count and passes the image list to DollsDetailsAdapter. The catch button replaces
 * this dialog with DollCatchDialog.
 */
package com.dorsavik.mnshop.moudle.room

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.kt.responseV2
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.EnterRoomInfo
import com.dorsavik.mnshop.databinding.DialogDollDetailBinding
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.util.ImageUtil
import kotlinx.coroutines.launch

/**
 * 房间内娃娃详情：娃娃图、名称、价格与详情图片；"抓中记录"打开 DollCatchDialog。
 */
class DollDetailDialog : CompatDialogK<DialogDollDetailBinding>() {

    private lateinit var room: EnterRoomInfo.RoomInfo

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::room.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding?.run {
            tvTitle.text = "娃娃详情"
            tvDollName.text = room.name
            // For example, a price of 5 reads "5币/次".
            tvPrice.text = "${room.price}币/次"
            ImageUtil.loadImg(this@DollDetailDialog, civDoll, room.icon)
            // 保夹提示只在有文案时显示
            if (room.guaranteedDisplayPosition.isNullOrEmpty()) hideView(tvBaojiaTips) else showView(tvBaojiaTips)
            close.setOnClickListener { dismissAllowingStateLoss() }
            ivCatch.setOnClickListener {
                DollCatchDialog.newInstance(room).showAllowingLoss(activity?.supportFragmentManager, null)
                dismissAllowingStateLoss()
            }
            rvList.layoutManager = LinearLayoutManager(context)
            rvList.adapter = DollsDetailsAdapter(context, R.layout.item_doll_detail)
            lifecycleScope.launch { reqData() }
        }
    }

    private suspend fun reqData() {
        val result = App.retrofit.create(DollService::class.java).reqDollsDetails(room.dollId).responseV2()
        // The view may be gone by the time the request returns. A null binding or adapter ends the
        // call without touching the UI.
        val adapter = viewBinding?.rvList?.adapter as DollsDetailsAdapter? ?: return
        val images = result?.data?.image2
        if (images.isNullOrEmpty()) {
            adapter.onLoadSuccess(null, false)
            return
        }
        viewBinding?.tvDollCount?.text = "${result.data.amount}"
        // image2 is a single comma-separated string, so "a.jpg,b.jpg" becomes two list items. The
        // count is set only when images exist.
        adapter.setNewData(images.split(","))
    }

    companion object {
        @JvmStatic
        fun newInstance(room: EnterRoomInfo.RoomInfo): DollDetailDialog {
            return DollDetailDialog().apply {
                arguments = Bundle()
                this.room = room
            }
        }
    }
}
