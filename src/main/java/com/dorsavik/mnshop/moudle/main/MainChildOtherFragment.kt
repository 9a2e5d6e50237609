/*
 * Shows one doll category as a paged two-column staggered grid and records which item positions
 * the user has seen. newInstance puts the category in the arguments, and onCreate builds the
 * adapter from it. initData wires up the grid, the divider, the empty view and the scroll
 * listener, and onViewCreated then triggers the first refresh. Refresh and load-more both go
 * through request and share mNextRequestPage with onLoadMore. Seen positions queue up in pitView
 * while scrolling and are sent through the handler once scrolling stops.
 */
package com.dorsavik.mnshop.moudle.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LogUtil
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.StagDivider
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseKtFragment
import com.dorsavik.mnshop.bean.DollTypeItemInfo
import com.dorsavik.mnshop.bean.MainBaseDolls
import com.dorsavik.mnshop.bean.PitViewPointEntity
import com.dorsavik.mnshop.databinding.FrMainChildOtherBinding
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.MyConstants
import de.greenrobot.event.EventBus
import java.util.LinkedList

class MainChildOtherFragment : BaseKtFragment<FrMainChildOtherBinding>(), OnLoadMoreListener {
    /**
     * Set true by the first reply of any result code, so firstRefresh stops refreshing after that
     * even if the view is recreated.
     */
    private var mInit = false
    private var mType: DollTypeItemInfo? = null
    private lateinit var mAdp: MainChildAdapter
    /**
     * One-based page number sent with each request; refresh resets it to 1 and onLoadMore bumps
     * it.
     */
    private var mNextRequestPage = 1
    private lateinit var emptyView: View

    //用于存放浏览过的数据点
    private val pitViewContains: MutableList<Int> = java.util.ArrayList()
    /**
     * Points waiting to be sent, in the order they were seen; pitViewContains above keeps each
     * position to one point until onRefresh clears it.
     */
    private val pitView: LinkedList<PitViewPointEntity> = LinkedList()
    /**
     * Runs on the main looper and reacts only to MainFragment.POINTCODE, flushing the queue only
     * when it holds points.
     */
    private val mHandler: Handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MainFragment.POINTCODE) {
                if (pitView.isNotEmpty()) eventPointSend()
            }
        }
    }

    private val onScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        LogUtil.d("首页列表监听：视频加载  滚动停止")
                        LogUtil.d("MyHttpRequest 包含：$pitViewContains")
                        // Posting a message instead of calling eventPointSend directly defers the
                        // flush to the handler's next turn on the main thread.
                        mHandler.sendEmptyMessage(MainFragment.POINTCODE)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager?
                if (layoutManager != null) {
                    try {
                        // Returns the first visible position of each span, so with two spans each
                        // pass checks two positions, e.g. [4, 5].
                        val lastPositions = layoutManager.findFirstVisibleItemPositions(null)
                        for (size in lastPositions) {
                            val bean = mAdp.data[size]
                            if (!pitViewContains.contains(size)) {
                                //该视图未曾被返回，隐藏视图可能会被调回 不应该再发送点上去
                                val pitViewId1 = PitViewPointEntity.createItem()
                                    .setEventTitle(mType?.typeName)
                                    .setEventId(size + 1)
                                    .setEventContent(bean?.dollId)
                                pitView.add(pitViewId1)
                                pitViewContains.add(size)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }

    private fun eventPointSend() {
        // pop takes from the head, so points go out in the order they were added and the queue
        // ends up empty.
        while (pitView.isNotEmpty()) AppUtils.eventPoint(
            "PitView",
            pitView.pop().toMap()
        )
    }

    /**
     * Refreshes only while no reply has arrived yet.
     */
    private fun firstRefresh() {
        if (!mInit) {
            onRefresh()
        }
    }

    private fun request(isRefresh: Boolean) {
        val myType = mType
        if (myType != null) {
            // An empty dollType returns before the page is reset or load-more is disabled.
            if (TextUtils.isEmpty(myType.dollType)) return//如果是空，直接返回
            if (isRefresh) {
                mNextRequestPage = 1
                // Load-more stays off during a refresh and is turned back on only when the refresh
                // returns items.
                mAdp.loadMoreModule.isEnableLoadMore = false
            }
            App.retrofit.create(DollService::class.java)
                .getWaWaData(mNextRequestPage, 20, myType.dollType)
                .enqueue(object : Tcallback<BaseEntity<MainBaseDolls>?>() {
                    override fun onCallback(data: BaseEntity<MainBaseDolls>?, code: Int) {
                        mInit = true
                        // A result code above zero counts as success. A failed refresh leaves the
                        // list as it is. A failed load-more steps the page back, so page 3 failing
                        // drops to 2 and the next onLoadMore asks for 3 again.
                        if (code > 0) {
                            // Recommend model info is read only from the first page's reply.
                            if (mNextRequestPage == 1) {
                                val modelId = data?.data?.modelId
                                val modelType = data?.data?.modelType
                                if (modelId != 0 && !TextUtils.isEmpty(modelType)) {
                                    val objectHashMap = HashMap<String?, Any?>()
                                    objectHashMap["model_id"] = modelId!!
                                    objectHashMap["model_type"] = modelType!!
                                    AppUtils.handleRecommendMap(objectHashMap)
                                }
                            }
                            val newList = data?.data?.dolls
                            val newSize = newList!!.size
                            if (newSize > 0) {
                                if (isRefresh) {
                                    mAdp.setNewInstance(newList)
                                    mAdp.loadMoreModule.isEnableLoadMore = true
                                } else {
                                    mAdp.addData(newList)
                                }
                            } else if (mNextRequestPage == 1 && newSize == 0) {
                                mAdp.setNewInstance(newList)
                                mAdp.setEmptyView(emptyView)
                            }
                            val isMore = data?.data?.more == true
                            if (isMore) {
                                mAdp.loadMoreModule?.loadMoreComplete()
                            } else {
                                // Passes true when the whole list holds fewer than 10 items, e.g.
                                // 6, and false from 10 items up.
                                mAdp.loadMoreModule?.loadMoreEnd(mAdp.data.size < 10)
                            }
                        } else if (!isRefresh) {
                            mNextRequestPage--
                            mAdp.loadMoreModule.loadMoreFail()
                        }
                    }
                })
        }
    }

    /**
     * Refreshes only when the dollType differs and the fragment is added. Otherwise the type is
     * still stored and used by the next request.
     */
    fun changeTypeAndRefresh(typInfo: DollTypeItemInfo) {
        if (!equalType(typInfo)) {
            mType = typInfo
            if (isAdded) {
                onRefresh()
            }
        }
        mType = typInfo
    }

    /**
     * Compares by dollType only, and is false while no type is set.
     */
    fun equalType(item: DollTypeItemInfo): Boolean {
        return if (mType == null) false else TextUtils.equals(mType?.dollType, item.dollType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is to a non-null type, so the arguments must carry the "data" entry that
        // newInstance puts there.
        mType = arguments?.getSerializable("data") as DollTypeItemInfo
        mAdp = MainChildAdapter(context, mType?.dollType, mType?.typeName)
        mAdp.loadMoreModule.setOnLoadMoreListener(this)
        // Registered here and unregistered in onDestroy, so onEventMainThread receives events for
        // the fragment's whole lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun initData() {
        super.initData()
        viewBinding?.let {
            val staggeredGridLayoutManager = StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL
            )
            it.recyclerView.layoutManager = staggeredGridLayoutManager
            it.recyclerView.adapter = mAdp
            val sSmall: Int = resources.getDimensionPixelSize(R.dimen.s10)
            val sNormal: Int = resources.getDimensionPixelSize(R.dimen.s11)
            val decoration =
                StagDivider(sSmall, sSmall, sNormal, sNormal, sNormal)
            it.recyclerView.addItemDecoration(decoration)
            val from = requireActivity().layoutInflater
            // Inflated against the list's parent for layout params but not attached; the adapter
            // shows it only when the first page is empty.
            emptyView =
                from.inflate(R.layout.empty_default, it.recyclerView.parent as ViewGroup, false)
            it.recyclerView.addOnScrollListener(onScrollListener)
        }

    }

    override fun onLoadMore() {
        // The page count is bumped before the request, and a failed reply steps it back.
        mNextRequestPage++
        request(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtil.d("--aaa--onActivityCreated--" + this + "---" + mType?.dollType + "--")
        firstRefresh()
    }

    /**
     * Clearing the seen positions lets items on the new first page be reported again; points
     * already queued in pitView are kept.
     */
    fun onRefresh() {
        pitViewContains.clear()
        request(true)
    }

    fun onEventMainThread(event: MsgEvent) {
        when (event.what) {
            // Only EVENT_MAIN_FLUSH triggers a refresh; every other event is ignored.
            MyConstants.EVENT_MAIN_FLUSH -> {
                onRefresh()
            }
            else -> {}
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(type: DollTypeItemInfo): MainChildOtherFragment {
            // The key "data" must match the one read in onCreate.
            val args = Bundle()
            args.putSerializable("data", type)
            val fragment = MainChildOtherFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
