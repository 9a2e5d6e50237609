/*
 * A dialog about youth mode with two buttons. tvSure simply closes it. tvMode first checks that
 * the mini program runtime has loaded, then opens its teen-mode page. onViewCreated picks the body
 * text and button label from Account.isYouthOpen(), and onClick handles both buttons.
 */
package com.dorsavik.mnshop.moudle.common

import android.os.Bundle
import android.view.View
import com.talrera.compose.util.ToastUtil
import com.dorsavik.minisdk.MiniManager
import com.dorsavik.minisdk.MiniUtils
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.databinding.DialogYouthModeBinding

class YouthModeDialog : CompatDialogK<DialogYouthModeBinding>(), View.OnClickListener {
    companion object {
        @JvmStatic
        fun newInstance(): YouthModeDialog {
            val args = Bundle()
            val fragment = YouthModeDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onClick(v: View) {
        // The tapped view is disabled for 2000 ms to drop repeated taps, so a double tap cannot
        // start the mini program check twice.
        v.isEnabled = false
        v.postDelayed({
            v.isEnabled = true
        }, 2000)

        viewBinding?.run {
            when (v) {
                tvSure -> dismissAllowingStateLoss()
                tvMode -> {
                    showLoadingProgress()
                    // The progress indicator is cleared and the dialog dismissed only after the
                    // check reports back, whether loading succeeded or not.
                    MiniUtils.checkMiniLoad {
                        dismissLoadingProgress()
                        if (it) {
                            MiniManager.getInstance().openUniToPath("pages/loading/index?path=teenMode")
                        } else {
                            ToastUtil.show(getString(R.string.mini_laod_fail))
                        }
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.CompatDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.run {
            tvSure.setOnClickListener(this@YouthModeDialog)
            tvMode.setOnClickListener(this@YouthModeDialog)
            if (Account.isYouthOpen()) {
                tvContent.text = App.mContext.getString(R.string.young_mode_content2)
                // The word passed to young_mode_change is the opposite of the current state, so
                // the button offers to switch the mode off while it is on.
                tvMode.text = App.mContext.getString(R.string.young_mode_change, "关闭")
            } else {
                tvContent.text = App.mContext.getString(R.string.young_mode_content, App.mContext.getString(R.string.app_name_chinese))
                tvMode.text = App.mContext.getString(R.string.young_mode_change, "开启")
            }
        }
    }
}
