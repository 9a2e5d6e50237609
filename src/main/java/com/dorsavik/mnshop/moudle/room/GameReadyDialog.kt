/*
 * A dialog with no arguments or controls of its own. It can be closed by touching outside it, and
 * when its view is created it logs a popup-display analytics event.
 */
package com.dorsavik.mnshop.moudle.room

import android.os.Bundle
import android.view.View
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.databinding.DilogGameReadyBinding
import com.dorsavik.mnshop.util.AppUtils

class GameReadyDialog : CompatDialogK<DilogGameReadyBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(): GameReadyDialog {
            val args = Bundle()

            val fragment = GameReadyDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCanceledOnTouchOutside(true)

        // Uses the same PlanPopupDisplay event as other popups, told apart by its title field.
        val map = mutableMapOf<String, Any?>()
        map["sf_msg_title"] = "正在进入游戏的蒙层"
        map["advertise_type"] = "其他"
        AppUtils.eventPoint("PlanPopupDisplay", map)
    }
}
