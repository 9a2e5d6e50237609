/*
 * Shows a paged list of lucky-bag records for one doll id. newInstance hands the id to both the
 * field and the arguments, and onCreate reads it back from the arguments. refresh flags the
 * adapter and calls reqData; the load-more listener clears that flag before calling reqData. Each
 * successful response goes to adapter.onLoadSuccess with its list and more flag. EventBus
 * registration lasts from onCreate to onDestroy, so a matching MsgEvent can trigger refresh.
 */
package com.dorsavik.mnshop.moudle.luckBag

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseKtFragment
import com.dorsavik.mnshop.bean.LuckyBagRecordEntity
import com.dorsavik.mnshop.databinding.FrCustomRvBinding
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.util.MyConstants
import de.greenrobot.event.EventBus

class RecordFragment : BaseKtFragment<FrCustomRvBinding>() {

    /**
     * Read by every reqData call, so it must be set by newInstance or onCreate first; otherwise
     * the first request throws UninitializedPropertyAccessException.
     */
    private lateinit var dollId: String

    companion object {
        private const val ARG_DOLL_ID = "dollId"

        @JvmStatic
        fun newInstance(dollId: String): RecordFragment {
            val args = Bundle()
            args.putString(ARG_DOLL_ID, dollId)
            val fragment = RecordFragment()
            // The field gives the id at once; the argument copy lets onCreate restore it after the
            // system recreates the fragment.
            fragment.dollId = dollId
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Lazy, so it is built on first use in onViewCreated, after the fragment has a context.
     */
    private val adapter by lazy { MyAdapter(context, R.layout.item_fudai_record) }


    private fun refresh() {
        adapter.setRefresh(true)
        reqData()
    }

    private fun reqData() {
        val retrofit = App.retrofit.create(DollService::class.java)
        // Page number and page size come from the adapter, which keeps the paging state between
        // calls.
        retrofit.reqLuckBagRecord(dollId, adapter.nextPage, adapter.pageSize).enqueue(object : Tcallback<BaseEntity<LuckyBagRecordEntity>>() {
            override fun onCallback(s: BaseEntity<LuckyBagRecordEntity>, i: Int) {
                // Only a positive status passes data to the adapter; any other response is dropped
                // without an adapter call.
                if (i > 0) {
                    adapter.onLoadSuccess(s.data.list, s.data.more)
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString(ARG_DOLL_ID)?.let { dollId = it }
        // This EventBus delivers MsgEvent to onEventMainThread on the main thread; the matching
        // unregister in onDestroy stops delivery to a dead fragment.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun onEventMainThread(msg: MsgEvent) {
        // event 2066 asks the record list to reload from the first page
        if (msg.what == MyConstants.EVENT_FLUSH_FD_RECORD) {
            refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.run {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            // Load-more clears the refresh flag, so the request is for the adapter's next page.
            adapter.setOnLoadMoreListener {
                adapter.setRefresh(false)
                reqData()
            }
            // Starts the first load once the adapter is attached.
            refresh()
        }
    }

    private inner class MyAdapter(context: Context?, layoutId: Int) : RecyclerAdapter<LuckyBagRecordEntity.RecordItem>(context, layoutId) {
        override fun convert(helper: BaseViewHolder, item: LuckyBagRecordEntity.RecordItem) {
            helper.setImageUrl(R.id.civ_avatar, item.avatar)
            helper.setText(R.id.tv_nick, item.name)
            helper.setText(R.id.tv_doll_name, item.dollName)
            helper.setImageUrl(R.id.iv_icon, item.levelIcon)

        }
    }
}
