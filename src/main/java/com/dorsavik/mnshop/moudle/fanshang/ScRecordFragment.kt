/*
 * Shows the draw record list for one dollId, under a tappable line that opens a web page of
 * finished records. initData builds that link, attaches MyAdapter to the RecyclerView, restores
 * the id and calls request. request loads the list through DollService and hands it to the
 * adapter. MyAdapter binds avatar, nickname, item name and prize name to each row, tints the prize
 * text when the server sends a color, and fills an empty-state row when there is nothing to show.
 */
package com.dorsavik.mnshop.moudle.fanshang

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.AppConfig
import com.dorsavik.mnshop.base.BaseKtFragment
import com.dorsavik.mnshop.bean.ScRcordBean
import com.dorsavik.mnshop.databinding.FrScRecordBinding
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.moudle.main.WebViewActivity
import com.dorsavik.mnshop.view.ComposeTextView

class ScRecordFragment : BaseKtFragment<FrScRecordBinding>() {

    private lateinit var dollId: String

    /**
     * Lazy, so the adapter is first built inside initData, once the fragment has a context to pass
     * in.
     */
    private val adapter by lazy{
        MyAdapter(context, R.layout.item_sc_record)
    }


    companion object {
        @JvmStatic
        fun newInstance(dollId: String): ScRecordFragment {
            val args = Bundle()
            args.putString("dollId", dollId)
            val fragment = ScRecordFragment()
            fragment.arguments = args
            // dollId is also kept in the Bundle, so it is restored if the fragment is
            // recreated by the system.
            fragment.dollId = dollId
            return fragment
        }
    }

    override fun initData() {
        super.initData()
        // Without a binding there are no views to set up, and no request is made.
        val binding = viewBinding ?: return
        val spannableString = SpannableString("已完结一番赏出赏记录")
        // The span runs from 0 to the string's length, so a tap anywhere on the text opens
        // AppConfig.FS_RECORD in WebViewActivity.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.toWebView(context, AppConfig.FS_RECORD)
            }

            // super applies the default link style (link color and underline); the color is then
            // replaced with a fixed one while the underline stays.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#5890FF")
            }
        }, 0, spannableString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        // LinkMovementMethod is what routes taps to the ClickableSpan; without it onClick would
        // never fire.
        binding.tvRecord.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the background that would otherwise flash behind the link
        // while it is pressed.
        binding.tvRecord.highlightColor = App.mContext.resources.getColor(android.R.color.transparent)
        binding.tvRecord.text = spannableString

        binding.rvList.layoutManager = LinearLayoutManager(activity)
        binding.rvList.adapter = adapter
        adapter.setRefresh(true)
        // Restored before request, which reads dollId; if neither newInstance nor the arguments
        // had set it, the lateinit read would throw.
        arguments?.getString("dollId")?.let { dollId = it }
        request()
    }


    private fun request() {
        val retrofit = App.retrofit
        val service = retrofit.create(DollService::class.java)
        service.reqScRecordList(dollId).enqueue(object : Tcallback<BaseEntity<ScRcordBean>>() {
            override fun onCallback(bean: BaseEntity<ScRcordBean>?, stateCode: Int) {
                // A non-positive stateCode or a null body leaves the list as it was.
                if (stateCode <= 0 || bean == null) return
                adapter.onLoadSuccess(bean.data.list, false)
            }
        })
    }


    private inner class MyAdapter(context: Context?, layoutId: Int) :
        RecyclerAdapter<ScRcordBean.LotteryList>(context, layoutId) {

        /**
         * Row shown when the adapter has no items: a fixed message and an empty-box icon.
         */
        override fun convertEmpty(helper: BaseViewHolder) {
            super.convertEmpty(helper)
            helper.setText(R.id.tv_empty, "暂无抽赏记录!")
            helper.setImageResource(R.id.iv_empty, R.drawable.cy_dd_icon_kong)
        }

        override fun convert(helper: BaseViewHolder, item: ScRcordBean.LotteryList) {
            helper.setImageUrlQuick(R.id.iv_head, item.avatar)
            helper.setText(R.id.tv_nick, item.nick)
            helper.setText(R.id.tv_doll_name, item.dollName)
            val textView = helper.getView<ComposeTextView>(R.id.tv_shang)
            // The prize name goes into ComposeTextView's left-hand text.
            textView.setLeftText(item.loRewName)
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // on strings it cannot read, so an empty value is skipped before parsing.
            if (!TextUtils.isEmpty(item.fontColor)) {
                textView.setTextColor(Color.parseColor(item.fontColor))
            }
        }
    }
}
