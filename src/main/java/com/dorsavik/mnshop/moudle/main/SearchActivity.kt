/*
 * Shows a search screen for dolls: a history of past terms stored in MMKV as a JSON array, a text
 * box, and a two-column staggered result list fed page by page from getApi().reqMainSearchList.
 * Submitting a term, tapping a history tag or pulling to refresh all go through refresh(), which
 * resets to page 1. The adapter's load-more goes through loadMore(), which advances the page. Both
 * end in requestData, whose callback uses swipe.isRefreshing to decide whether to replace or
 * append results, so each entry point must set that flag before requesting.
 */
package com.dorsavik.mnshop.moudle.main

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.google.android.material.internal.TextWatcherAdapter
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.JsonUtils
import com.talrera.compose.util.ToastUtil
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.StagDivider
import com.dorsavik.mnshop.base.BaseKtActivity
import com.dorsavik.mnshop.bean.MainBaseDolls
import com.dorsavik.mnshop.bean.MainDolls
import com.dorsavik.mnshop.databinding.AcSearchBinding
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.view.ShapeText
import com.tencent.mmkv.MMKV
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class SearchActivity : BaseKtActivity<AcSearchBinding>(), OnLoadMoreListener {

    /**
     * Search history, newest first, capped at 10 entries; it backs the tag flow and is saved by
     * notifyRecordList.
     */
    private var recordList = mutableListOf<String>()
    private lateinit var mainAdapter: MainChildAdapter
    private var searchName = ""
    /**
     * 1-based page to request; refresh sets it to 1 and loadMore increments it before each call.
     */
    private var nextPage = 1
    private val pageSize = 20

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SearchActivity::class.java))
        }
    }

    override fun initData() {
        super.initData()
        viewBinding?.run {
            val save = MMKV.defaultMMKV().decodeString("save_search_dolls_list", "")
            if (JsonUtils.isValidArray(save)) {
                // Replaces the list before the tag adapter below is built, so the adapter receives
                // the loaded entries.
                recordList = JSON.parseArray(save, String::class.java)
                if (recordList.isNotEmpty()) this@SearchActivity.showView(clHistory)
            }
            tagFlow.adapter = object : TagAdapter<String>(recordList) {
                override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                    return LayoutInflater.from(this@SearchActivity).inflate(
                        R.layout.item_search,
                        parent,
                        false
                    ).apply {
                        findViewById<ShapeText>(R.id.st_tag)!!.text = t
                    }
                }
            }
            mainAdapter = MainChildAdapter(this@SearchActivity, "0", "")
            mainAdapter.loadMoreModule?.setOnLoadMoreListener(this@SearchActivity)
            swipe.setOnRefreshListener {
                refresh()
            }
            rvList.layoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            val leftRight = resources.getDimensionPixelSize(R.dimen.s10)
            val spacing = resources.getDimensionPixelSize(R.dimen.s11)
            val divider = StagDivider(leftRight, leftRight, spacing, spacing, spacing)
            rvList.addItemDecoration(divider)
            rvList.adapter = mainAdapter
            // Each result is cast to MainDolls and opened through an app link carrying its dollId.
            mainAdapter.setOnItemClickListener { _, _, position ->
                val item = mainAdapter.data[position] as MainDolls
                item.run {
                    AppUtils.jumpUrl(this@SearchActivity, "app://listOrRoom&dollId=${item.dollId}")
                }
            }
            // Runs the tapped history term as a new search without changing the history order.
            tagFlow.setOnTagClickListener { view, position, parent ->
                searchName = recordList[position]
                etSearch.setText(searchName)
                etSearch.setSelection(searchName.length)
                refresh()
                return@setOnTagClickListener false
            }
            ivClearContent.setOnClickListener {
                etSearch.setText("")
                etSearch.hint = "搜索"
            }
            tvCancel.setOnClickListener {
                finish()
            }
            // Empties the history, saves the empty array and hides the history block.
            ivDelete.setOnClickListener {
                recordList.clear()
                notifyRecordList()
                this@SearchActivity.hideView(clHistory)
            }
            etSearch.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is trimmed; if nothing is left, a toast is shown and no request
                    // runs.
                    searchName = etSearch.text?.trim().toString()
                    if (searchName.isEmpty()) {
                        ToastUtil.show("请输入搜索内容哦")
                        return@setOnEditorActionListener false
                    }
                    AppUtils.hideInputMethod(this@SearchActivity, etSearch)
                    refresh()
                    // A repeated term is still searched, but it is not moved to the front or added
                    // again.
                    if (recordList.contains(searchName)) return@setOnEditorActionListener false
                    // Keeps at most 10 entries: with 10 entries, a new term drops the last
                    // (oldest) one at index 9 and is inserted at index 0, leaving 10.
                    if (recordList.size >= 10) {
                        recordList.removeAt(recordList.size - 1)
                    }
                    recordList.add(0, searchName)
                    // The history is saved and redrawn 200 ms later rather than at once.
                    etSearch.postDelayed({
                        notifyRecordList()
                    }, 200)
                }
                return@setOnEditorActionListener false
            }
            etSearch.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable) {
                    // Clearing the text hides the results, the no-result message and the clear
                    // button, and brings back the history if any exists.
                    if (s.isEmpty()) {
                        hideView(ivClearContent, swipe, tvNotSearch)
                        if (recordList.isNotEmpty()) showView(clHistory)
                    } else {
                        showView(ivClearContent)
                    }
                }
            })
            // Results stay hidden until a search has returned data.
            hideView(swipe)
            etSearch.setOnClickListener {
                AppUtils.eventPoint("SearchColumClick", HashMap<String, Any>())
            }
            // After 500 ms the box takes focus and the soft keyboard is shown.
            etSearch.postDelayed({
                etSearch.requestFocus()
                AppUtils.showSoftInput100(etSearch)
            }, 500)
        }
    }

    private fun loadMore() {
        // Clearing the flag makes the callback append this page instead of replacing the list.
        viewBinding?.swipe?.isRefreshing = false
        ++nextPage
        requestData()
    }

    /**
     * Writes the whole history as a JSON array under the same key initData reads, then redraws the
     * tags.
     */
    private fun notifyRecordList() {
        MMKV.defaultMMKV()
            .encode("save_search_dolls_list", JSON.toJSONString(recordList))
        viewBinding?.tagFlow?.adapter?.notifyDataChanged()
    }

    private fun refresh() {
        // The flag set here tells the callback that this response replaces the list.
        viewBinding?.swipe?.isRefreshing = true
        nextPage = 1
        requestData()
    }

    private fun requestData() {
        getApi().reqMainSearchList(nextPage, pageSize, searchName)
            .enqueue(object : Tcallback<BaseEntity<MainBaseDolls>>(this) {
                override fun onCallback(entity: BaseEntity<MainBaseDolls>?, code: Int) {
                    // Only a positive code is handled as success; any other code just stops the
                    // spinner at the end.
                    if (code > 0) {
                        viewBinding?.run {
                            val datas = entity?.data?.dolls
                            // True only for requests started by refresh, since loadMore clears the
                            // flag first. An empty first page shows the no-result text and hides
                            // both the history and the list.
                            if (swipe.isRefreshing) {
                                if (datas.isNullOrEmpty()) {
                                    showView(tvNotSearch)
                                    hideView(clHistory, swipe)
                                } else {
                                    hideView(tvNotSearch, clHistory)
                                    showView(swipe)
                                    mainAdapter.setNewData(datas)
                                }
                                AppUtils.hideInputMethod(this@SearchActivity, etSearch)
                                // Sends the search analytics event; the second argument is true
                                // when nothing was found.
                                searchEventPoint(searchName, datas.isNullOrEmpty())
                            } else {
                                // A later page is appended; an empty page adds nothing.
                                if (!datas.isNullOrEmpty()) mainAdapter.addData(datas)
                            }

                            // When the response says more pages exist, load-more is reset for the
                            // next page; otherwise it ends, passing whether the whole list holds
                            // fewer than 6 items.
                            if (entity?.data?.more!!) mainAdapter.loadMoreModule?.loadMoreComplete()
                            else mainAdapter.loadMoreModule?.loadMoreEnd(mainAdapter.data.size < 6)
                        }
                    }
                    // Runs on every callback, success or not, so the spinner and the
                    // refresh/append flag are always cleared.
                    viewBinding?.swipe?.isRefreshing = false
                }
            })
    }

    private fun searchEventPoint(searchName: String, result: Boolean) {
        val params = HashMap<String, Any>()
        params["search_key"] = searchName
        params["search_is"] = result
        // nextPage here is always 1, because this is only called on the refresh path.
        params["result_number"] = nextPage
        params["source_title"] = "搜索页面"
        params["event_type"] = "搜索按钮"
        AppUtils.eventPoint("SearchClick", params)
    }

    override fun onLoadMore() {
        loadMore()
    }
}
