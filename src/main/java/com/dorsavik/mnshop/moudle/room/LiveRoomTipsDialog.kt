/*
 * Shows a one-picture tips dialog. newInstance builds the dialog. onViewCreated loads the picture
 * into the base view. A tap on vClick reports ChooseCode.OK to onclickListener and then closes the
 * dialog.
 */
package com.dorsavik.mnshop.moudle.room

import android.os.Bundle
import android.view.View
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.databinding.DialogLiveRoomTipsBinding
import com.dorsavik.mnshop.util.ImageUtil

/**
 * The picture URL is held in a field set by newInstance and is also put into the arguments
 * Bundle so it survives recreation.
 */
class LiveRoomTipsDialog : CompatDialogK<DialogLiveRoomTipsBinding>() {
    private lateinit var pic: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument value replaces the field when it is present. One of the two must have been
        // set, because reading an unset lateinit pic would throw.
        arguments?.getString("pic")?.let { pic = it }
        viewBinding?.apply {
            ImageUtil.loadImg(this@LiveRoomTipsDialog, base, pic)
            vClick.setOnClickListener {
                // The listener gets an empty string with ChooseCode.OK. When onclickListener is
                // null, the tap only dismisses the dialog.
                onclickListener?.onClick("", ChooseCode.OK)
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(pic: String): LiveRoomTipsDialog {
            val args = Bundle()
            args.putString("pic", pic)

            val fragment = LiveRoomTipsDialog()
            fragment.arguments = args
            fragment.pic = pic
            return fragment
        }
    }
}
