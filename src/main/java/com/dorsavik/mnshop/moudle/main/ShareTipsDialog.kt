/*
 * A dialog fragment that fills its text view from a string resource formatted with "上传" and closes
 * when its button is tapped. newInstance builds it with an empty arguments bundle.
 */
package com.dorsavik.mnshop.moudle.main

import android.os.Bundle
import android.view.View

import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.databinding.DialogShareTipsBinding

class ShareTipsDialog : CompatDialogK<DialogShareTipsBinding>() {

    private var from = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.run {
            tvXieyi.text = getString(R.string.str_share_tips, "上传")
            // dismissAllowingStateLoss closes the dialog even if the host's state has already been
            // saved.
            btnOk.setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(from: Int = 0): ShareTipsDialog {
            val args = Bundle()
            val fragment = ShareTipsDialog()
            fragment.arguments = args
            // from is kept only in this field, not in the arguments bundle.
            fragment.from = from
            return fragment
        }
    }

}
