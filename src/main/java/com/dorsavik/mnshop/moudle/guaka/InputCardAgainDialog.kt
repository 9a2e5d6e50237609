/*
 * Asks the user to type a number again and sends it with reqSendNumber, together with the
 * machineId and flow from the arguments. isBaojia picks the title text and must be set before the
 * view is created. Input must be non-empty and pass FormatKotlinUtils.formatNumber before any
 * request goes out. The submit button stays disabled while a request is pending. A successful
 * response hides the keyboard, shows a toast and closes the dialog.
 */
package com.dorsavik.mnshop.moudle.guaka

import android.os.Bundle
import android.text.Html
import android.view.View
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.databinding.DialogInputCardAgainBinding
import com.dorsavik.mnshop.kt.showToast
import com.dorsavik.mnshop.kt.FormatKotlinUtils
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.util.AppUtils
import org.json.JSONObject

/**
 * 再次输入编号并提交
 */
class InputCardAgainDialog : CompatDialogK<DialogInputCardAgainBinding>() {

    private var machineId: String? = null
    private var flow: String? = null
    /**
     * Not saved in the arguments, so a recreated dialog falls back to false and the sure_tip4
     * title.
     */
    var isBaojia = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(STYLE_NO_TITLE, R.style.CompatDialog_NoDim)
        machineId = arguments?.getString("machineId")
        flow = arguments?.getString("flow")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            // The string resource is passed through Html.fromHtml, so markup in it is rendered as
            // styled text.
            tvTitle.text = Html.fromHtml(getString(if (isBaojia) R.string.sure_tip5 else R.string.sure_tip4))
            stKj.setOnClickListener {
                val cardStr = etNumber.text.toString()
                // Checks run in order, empty input first and then the format check; the toast
                // gives 1+8 as the expected form.
                if (cardStr.isEmpty()) {
                    1.showToast("请输入未选的编号")
                    return@setOnClickListener
                }
                if (!FormatKotlinUtils.formatNumber(cardStr)) {
                    1.showToast("请输入正确的编号格式，例如：1+8")
                    return@setOnClickListener
                }
                // Disabled to block duplicate submits until the callback runs.
                stKj.isEnabled = false
                App.retrofit.create(DollService::class.java).reqSendNumber(machineId, etNumber.text.toString(), flow)
                    .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                        override fun onCallback(result: BaseEntity<JSONObject>, code: Int) {
                            // Re-enabled whatever the outcome, so the user can submit again after
                            // a failure.
                            stKj.isEnabled = true
                            if (code > 0) {
                                AppUtils.hideKeyBoard(activity)
                                1.showToast("已发送，等小哥选赏")
                                dismissAllowingStateLoss()
                            } else if (result.code == 1460) {
                                dismissAllowingStateLoss()
                            }
                        }
                    }.acceptNullData(true))
            }
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(machineId: String, flow: String?): InputCardAgainDialog {
            val args = Bundle()
            val fragment = InputCardAgainDialog()
            // The Bundle is attached before the puts, which still count because the fragment holds
            // the same Bundle object.
            fragment.arguments = args
            args.putString("machineId", machineId)
            args.putString("flow", flow)
            fragment.machineId = machineId
            fragment.flow = flow
            return fragment
        }
    }
}
