/*
 * Shows the user's interaction appeal records in a paged, pull-to-refresh list. initData builds
 * the adapter, empty view and listeners, then loads page 1; refresh resets page to 1, and
 * load-more raises it before fetching. Every fetch goes through getAppealData, whose callback
 * reads the shared page field to either replace or append rows, and rolls page back on failure.
 */
package com.dorsavik.mnshop.moudle.agora.record

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseKtActivity
import com.dorsavik.mnshop.bean.AppealRecordEntity
import com.dorsavik.mnshop.databinding.ActivityInteractionAppealBinding
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.util.FormatUtils
import com.dorsavik.mnshop.util.ImageUtil

class InteractionAppealActivity : BaseKtActivity<ActivityInteractionAppealBinding>(), OnLoadMoreListener {


    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, InteractionAppealActivity::class.java))
        }
    }

    /**
     * Assigned in initView, which must run before any fetch touches it.
     */
    lateinit var adapter: BaseQuickAdapter<AppealRecordEntity.UserAppealRecordBean, BaseViewHolder>
    val PAGE_SIZE = 20
    /**
     * 1-based page sent with each request; page 1 replaces the list.
     */
    var page = 1
    override fun initData() {
        initView()
    }


    private fun getAppealData() {
        val service = App.retrofit.create(DollService::class.java)
        service.getFeedbackList(App.myAccount.data.sessionId, page, PAGE_SIZE, 1).enqueue(object : Tcallback<BaseEntity<AppealRecordEntity>>() {
            override fun onCallback(entity: BaseEntity<AppealRecordEntity>?, position: Int) {
                getViewBinding()?.swipeLayout?.isRefreshing = false
                if (position > 0 && entity != null) {
                    if (page == 1) {
                        adapter.setNewInstance(entity.data.userAppealRecord)
                    } else {
                        adapter.addData(entity.data.userAppealRecord)
                        // Only the string "true" in more keeps load-more open; any other value
                        // ends it.
                        if (TextUtils.equals(entity.data.more, "true")) {
                            adapter.loadMoreModule.loadMoreComplete()
                        } else {
                            // gone is true under 10 rows, hiding the end footer: with 8 rows it
                            // stays hidden, with 25 it shows.
                            adapter.loadMoreModule.loadMoreEnd(if (adapter.data.size >= 10) false else true)
                        }
                    }
                } else if (page > 1) {
                    page--
                    adapter.loadMoreModule.loadMoreFail()
                }
            }
        })
    }

    override fun onLoadMore() {
        // The page number goes up before the request and is rolled back in the callback if it fails.
        page++
        getAppealData()
    }


    private fun initView() {
        getViewBinding().rvData.layoutManager = LinearLayoutManager(this)
        // Resetting page to 1 makes the callback take the replace path.
        getViewBinding().swipeLayout.setOnRefreshListener {
            getViewBinding()?.swipeLayout?.isRefreshing = true
            page = 1
            getAppealData()
        }

        // Mixing in LoadMoreModule is what provides the adapter.loadMoreModule used below.
        adapter = object : BaseQuickAdapter<AppealRecordEntity.UserAppealRecordBean, BaseViewHolder>(R.layout.item_interaction_record, ArrayList<AppealRecordEntity.UserAppealRecordBean>()), LoadMoreModule {
            override fun convert(helper: BaseViewHolder, item: AppealRecordEntity.UserAppealRecordBean) {
                helper.setGone(R.id.arrow, false)
                ImageUtil.loadImg(this@InteractionAppealActivity, helper.getView(R.id.iv_image), item.icon)
                helper.setText(R.id.tv_name, item.dollName)
                // start is taken as seconds and multiplied by 1000 to get milliseconds, so 60
                // becomes 60000.
                helper.setText(R.id.tv_date, FormatUtils.transformToDateY_M_D_H_m(item.start * 1000))
                // Colour is reset first because rows are reused; states 3 and 4 switch to the
                // highlight colour, and any state other than 2, 3 or 4 shows "申诉中".
                helper.setTextColor(R.id.tv_catch_status, resources.getColor(R.color.c_000000))
                if (item.appeal_state == 2) helper.setText(R.id.tv_catch_status, "已驳回")
                else if (item.appeal_state == 3) {
                    helper.setText(R.id.tv_catch_status, "已补币")
                    helper.setTextColor(R.id.tv_catch_status, resources.getColor(R.color.c_FF5AF6))
                } else if (item.appeal_state == 4) {
                    helper.setText(R.id.tv_catch_status, "已补娃娃")
                    helper.setTextColor(R.id.tv_catch_status, resources.getColor(R.color.c_FF5AF6))
                } else {
                    helper.setText(R.id.tv_catch_status, "申诉中")
                    helper.setTextColor(R.id.tv_catch_status, resources.getColor(R.color.c_000000))
                }
                // interactType 0 gets the PK label; any other value gets the plain one.
                if (item.interactType == 0) helper.setText(R.id.tv_field_type, "PK抓娃娃- " + item.interactNum + "人场")
                else helper.setText(R.id.tv_field_type, "抓娃娃- " + item.interactNum + "人场")
            }
        }
        getViewBinding().rvData.adapter = adapter
        adapter.loadMoreModule.setOnLoadMoreListener(this)
        // Shown with the launcher icon whenever the list is empty.
        val emptyView = LayoutInflater.from(this).inflate(R.layout.empty_common_default, null)
        val emptyImg = emptyView.findViewById<ImageView>(R.id.empty_photo)
        val emptyText = emptyView.findViewById<TextView>(R.id.empty_text)
        emptyImg?.setImageResource(R.mipmap.ic_launcher)
        emptyText?.text = "暂无互动记录"
        adapter.setEmptyView(emptyView)

        getAppealData()
    }

}
