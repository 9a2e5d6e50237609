/*
 * Shows an image loaded from info.adImage. Tapping it opens info.link through AppUtils.jumpUrl and
 * closes the dialog. The info must be supplied by newInstance before the dialog is shown.
 */
package com.dorsavik.mnshop.moudle.room

import android.os.Bundle
import android.view.View

import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.AdServiceInnerInfo
import com.dorsavik.mnshop.databinding.DialogAddWxWelfareBinding
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.ImageUtil

class AddWxWelfareDialog : CompatDialogK<DialogAddWxWelfareBinding>() {

    /**
     * Set only by newInstance and never written to the arguments bundle, so a dialog re-created by
     * the system has no info and dismisses itself in onViewCreated.
     */
    lateinit var info: AdServiceInnerInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when it is called before the dialog is built, which is why it
        // sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.CompatDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::info.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        getViewBinding()?.run {

            ImageUtil.loadImg(requireActivity(), ivPic, info.adImage)

            ivPic.setOnClickListener {

                AppUtils.jumpUrl(requireActivity(), info.link)
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws when the
                // host's state has already been saved.
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(info: AdServiceInnerInfo): AddWxWelfareDialog {
            val args = Bundle()
            val fragment = AddWxWelfareDialog()
            fragment.info = info;
            fragment.arguments = args
            return fragment
        }
    }
}
