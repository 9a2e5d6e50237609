/*
 * Shows a paged list of winning records for one room. initData restores the room from arguments,
 * attaches CatchAdapter to the RecyclerView, asks for the first page and registers a load-more
 * listener that asks for each later page. requestDollsRecord sends the room's fields with the
 * adapter's own paging values and hands each successful page back to the adapter. CatchAdapter
 * fills one item view per record.
 */
package com.dorsavik.mnshop.moudle.guaka

import android.content.Context
import android.os.Bundle
import android.text.Html
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseKtFragment
import com.dorsavik.mnshop.bean.DollsCatchRecordEntity
import com.dorsavik.mnshop.bean.EnterRoomInfo
import com.dorsavik.mnshop.databinding.FrNewDollsCatchBinding
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.util.FormatUtils
import com.dorsavik.mnshop.view.ComposeTextView
import kotlin.jvm.JvmStatic

/**
 * Description   : 中奖记录
 */
class GuakaCatchRecordFragment : BaseKtFragment<FrNewDollsCatchBinding>() {

    /**
     * Set by newInstance and kept in arguments, so initData restores it in a recreated fragment.
     */
    var roomInfo: EnterRoomInfo.RoomInfo? = null

    /**
     * Lazy, so the adapter is built on first use in initData, once the fragment has a context.
     */
    private val adapter by lazy { CatchAdapter(context, R.layout.item_guaka_catch_record) }

    /**
     * Paging state lives in the adapter: nextPage and pageSize are read from it on every call, and
     * onLoadSuccess gets the list and the more flag, so the next request follows on from the last
     * result.
     */
    private fun requestDollsRecord() {
        val dollServer = App.retrofit.create(DollService::class.java)
        dollServer.requestManualCatchList(roomInfo?.rename, roomInfo?.dollId,
            roomInfo?.machineId, adapter.nextPage, adapter.pageSize
        )
            .enqueue(object : Tcallback<BaseEntity<DollsCatchRecordEntity>>() {
                override fun onCallback(entity: BaseEntity<DollsCatchRecordEntity>, code: Int) {
                    // Only a positive code counts as success; any other result is dropped and the
                    // list stays as it was.
                    if (code > 0) {
                        adapter.onLoadSuccess(entity.data?.list, entity.data?.more!!)
                    }
                }
            })
    }

    override fun initData() {
        // Recovers the room after the fragment is recreated, when the field set by newInstance is
        // gone.
        arguments?.getSerializable("room")?.let { roomInfo = it as EnterRoomInfo.RoomInfo }
        viewBinding?.let {
            it.rvList.layoutManager = LinearLayoutManager(context)
            it.rvList.adapter = adapter
            // The refresh flag is true for the first request and false before each load-more
            // request.
            adapter.setRefresh(true)
            requestDollsRecord()
            adapter.setOnLoadMoreListener {
                adapter.setRefresh(false)
                requestDollsRecord()
            }
        }

    }

    inner class CatchAdapter(context: Context?, layoutId: Int) :
        RecyclerAdapter<DollsCatchRecordEntity.CatchRecords>(context, layoutId) {

        override fun convertEmpty(helper: BaseViewHolder) {
            super.convertEmpty(helper)
        }

        /**
         * CatchAdapter is an inner class, so getString below resolves to the enclosing fragment's
         * resources.
         */
        override fun convert(helper: BaseViewHolder, item: DollsCatchRecordEntity.CatchRecords) {
            helper.apply {
                setImageUrl(R.id.cv_avatar, item.avatar)
                setImageUrl(R.id.iv_image, item.dollIcon)
                setImageUrl(R.id.iv_shang_icon, item.rewIcon)
                // The record time is multiplied by 1000 before formatting, so a stored value of 60
                // reaches the formatter as 60000.
                setText(R.id.tv_catch_time, FormatUtils.transformToDateY_M_D_H_M_S(item.awardTime * 1000))
                setText(R.id.tv_name, item.name)
                // The string resource is parsed as HTML, so markup around the number and doll name
                // is rendered.
                setText(R.id.tv_number, Html.fromHtml(getString(R.string.guaka_record_text, item.selectNumber.toString() + "", item.dollName)))
                getView<ComposeTextView>(R.id.ct_shang_type).setLeftText(item.rewName)

            }

        }
    }

    companion object {

        @JvmStatic
        fun newInstance(roomInfo: EnterRoomInfo.RoomInfo) = GuakaCatchRecordFragment().apply {
            this.roomInfo = roomInfo
            arguments = Bundle().apply { putSerializable("room", roomInfo) }
        }
    }

}
