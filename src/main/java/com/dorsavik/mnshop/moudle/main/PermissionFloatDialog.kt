/*
 * Shows a dialog with the tip text passed to newInstance, using a no-title style with a top
 * animation. It dismisses itself when an EventBus MsgEvent whose what equals
 * EVENT_CLOSE_PERMISSION is posted. Registering in onCreate and unregistering in onDestroy bound
 * the period in which that close event can reach it.
 */
package com.dorsavik.mnshop.moudle.main

import android.os.Bundle
import android.view.View
import com.talrera.compose.bean.MsgEvent
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.databinding.FrPermissionFloatBinding
import com.dorsavik.mnshop.util.MyConstants
import de.greenrobot.event.EventBus

class PermissionFloatDialog : CompatDialogK<FrPermissionFloatBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(content: String): PermissionFloatDialog {
            val args = Bundle()
            val fragment = PermissionFloatDialog()
            fragment.arguments = args
            fragment.content = content
            return fragment
        }
    }

    /**
     * Held only in this field and not in the Bundle, so an instance recreated by the system has
     * null here.
     */
    private var content: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is created, for the style to take
        // effect.
        setStyle(STYLE_NO_TITLE, R.style.CompatDialog_TopAnimate)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun onEventMainThread(msgEvent: MsgEvent) {
        // MsgEvents with any other what value are ignored.
        if (msgEvent.what == MyConstants.EVENT_CLOSE_PERMISSION) {
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding ?: return
        binding.stTips.setText(content)
    }
}
