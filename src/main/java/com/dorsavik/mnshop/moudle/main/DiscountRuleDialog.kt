/*
 * A rule dialog shows the account's discountsDesc text in a message view that scrolls. It logs a
 * PlanPopupDisplay event when its view is created and a PlanPopupClick event when the confirm
 * button is tapped, and then it dismisses itself.
 */
package com.dorsavik.mnshop.moudle.main

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.databinding.DialogDiscountRuleBinding
import com.dorsavik.mnshop.util.AppUtils
import kotlin.jvm.JvmStatic

class DiscountRuleDialog : CompatDialogK<DialogDiscountRuleBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The display event carries a title and a type. The click event below carries a name,
        // type, id and URL, with an empty id and URL.
        val map = HashMap<String, Any>()
        map["sf_msg_title"] = "满级规则弹窗"
        map["advertise_type"] = "其他"
        AppUtils.eventPoint("PlanPopupDisplay", map)
        viewBinding?.let {
            // This lets a long rule text scroll inside the TextView without an outer ScrollView.
            it.message.movementMethod = ScrollingMovementMethod.getInstance()
            it.message.text = App.myAccount.data.switchData.discountsDesc
            it.sure.setOnClickListener {
                val reportMap = HashMap<String, Any>()
                reportMap["advertise_name"] = "满级规则弹窗"
                reportMap["advertise_type"] = "其他"
                reportMap["advertise_id"] = ""
                reportMap["target_url"] = ""
                AppUtils.eventPoint("PlanPopupClick", reportMap)
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(): DiscountRuleDialog {
            val args = Bundle()
            val fragment = DiscountRuleDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
