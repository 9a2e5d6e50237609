/*
 * Lets the user pick one appeal reason from entity.appealCatalog, add up to 50 characters of text,
 * and send both with mFlow through DollService.sendAppeal. The list adapter tracks the selection
 * and the commit button checks both inputs. A reply with a positive code stores mFlow as
 * MyContext.gameState.appealedFlow and closes the dialog. Display and commit clicks are reported
 * through AppUtils.eventPoint. The fields are filled only by newInstance, so a re-created dialog
 * dismisses itself.
 */
package com.dorsavik.mnshop.moudle.room

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.LinearDivider
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.NewAppealInfo
import com.dorsavik.mnshop.bean.NewAppealInfo.AppealCatalog
import com.dorsavik.mnshop.databinding.DialogAppealBinding
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.MyContext

import org.json.JSONObject

class AppealDialog : CompatDialogK<DialogAppealBinding>() {

    var mFlow: String? = null
    /**
     * Not kept in the arguments, so after the system re-creates the dialog it is uninitialized and
     * the check below closes it.
     */
    private lateinit var entity: NewAppealInfo
    private lateinit var adapter: RecyclerAdapter<AppealCatalog>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::entity.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        val maps = HashMap<String, Any>().apply {
            put("sf_msg_title", "申诉弹窗")
            put("advertise_type", "其他")
        }
        AppUtils.eventPoint("PlanPopupDisplay", maps)

        getViewBinding()?.run {
            // Height is fixed at 600dp when the device check in AppUtils is true; otherwise the
            // content decides it.
            val param = clBase.layoutParams
            if (AppUtils.isHuaWei()) {
                LogUtil.d("--huawei--")
                param.height = App.dip2px(600f)
            } else {
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }

            rvList.layoutManager = LinearLayoutManager(context)
            adapter = object : RecyclerAdapter<AppealCatalog>(context, R.layout.item_dialog_appeal, entity.appealCatalog) {
                override fun convert(helper: BaseViewHolder, item: AppealCatalog) {
                    helper.setSelected(R.id.iv_check, item.isSelected)
                    helper.setText(R.id.tv_reason, item.reasonName)
                    // A row tap hands the item to setSelectItem and redraws every row, so each
                    // check icon is rebound from item.isSelected.
                    helper.setOnItemClickListener {

                        setSelectItem(item)
                        notifyDataSetChanged()
                    }
                }
            }
            rvList.adapter = adapter

            val horizontal = resources.getDimensionPixelSize(R.dimen.s18)
            val height = resources.getDimensionPixelSize(R.dimen.s22_5)
            val itemDecoration = LinearDivider(0, horizontal, height)
            rvList.addItemDecoration(itemDecoration)

            // Tapping vOther closes the dialog without submitting.
            vOther.setOnClickListener {
                dismissAllowingStateLoss()
            }

            tvCommit.setOnClickListener {

                if (adapter.getSelectItem() == null) {
                    ToastUtil.show("请选择申诉理由")
                    return@setOnClickListener
                }
                val showText = etText.text
                // The limit counts the raw text with spaces, while the counter shows the trimmed
                // length. For example, 48 characters plus 3 trailing spaces reads 48/50 but is
                // rejected as 51.
                if (showText.length > 50) {
                    ToastUtil.show("提交内容不超过50个字")
                    return@setOnClickListener
                }
                val hashMaps = HashMap<String, Any>().apply {
                    put("advertise_name", "申诉弹窗")
                    put("advertise_type", "其他")
                    put("advertise_id", "")
                    put("target_url", "")
                }
                // The click event is logged only after both checks pass, before the request is
                // sent.
                AppUtils.eventPoint("PlanPopupClick", hashMaps)

                val item = adapter.getSelectItem()
                val dollService = App.retrofit.create(DollService::class.java)
                // The text is trimmed before sending, and item is non-null because the listener
                // returned early when nothing was selected.
                dollService.sendAppeal(mFlow, showText.trim().toString(), item.reasonId, null)
                    .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                        override fun onCallback(t: BaseEntity<JSONObject>?, code: Int) {
                            // Only a positive code records the flow and closes the dialog; any
                            // other code leaves it open with the input intact.
                            if (code > 0) {
                                MyContext.gameState.appealedFlow = mFlow;
                                ToastUtil.show(t?.msg)
                                dismissAllowingStateLoss()
                            }
                        }
                    }.acceptNullData(true))
            }

            etText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Counts characters after trimming, so leading and trailing spaces don't move the
                // counter.
                override fun afterTextChanged(s: Editable) {
                    val length = s.trim().length
                    stNum.text = "$length/50"
                }
            })
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(flow: String?, entity: NewAppealInfo): AppealDialog {
            val args = Bundle()
            val fragment = AppealDialog()
            fragment.mFlow = flow
            fragment.entity = entity;
            fragment.arguments = args
            return fragment
        }
    }
}
