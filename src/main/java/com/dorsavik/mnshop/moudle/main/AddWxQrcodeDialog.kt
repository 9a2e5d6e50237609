/*
 * A dialog that shows a WeChat QR image and account id taken from wxFansInfo, which only
 * newInstance sets and which is not kept in the arguments. Every read goes through a safe call
 * because the field is nullable. Opening the dialog logs a display event. The copy button puts the
 * account on the clipboard, and the save button renders the shown image to a PNG and logs a click
 * event.
 */
package com.dorsavik.mnshop.moudle.main

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import com.talrera.compose.util.ToastUtil
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.WxFansInfo
import com.dorsavik.mnshop.databinding.DialogWxWelfareBinding
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.FileUtil
import com.dorsavik.mnshop.util.ImageUtil
import java.util.HashMap

class AddWxQrcodeDialog : CompatDialogK<DialogWxWelfareBinding>() {
    var wxFansInfo: WxFansInfo? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val map = HashMap<String, Any>()
        map["sf_msg_title"] = "添加微信弹框"
        map["advertise_type"] = "其他"
        AppUtils.eventPoint("PlanPopupDisplay", map)


        viewBinding?.run {


            ImageUtil.loadImg(requireActivity(), ivImage, wxFansInfo?.url)

            tvWechat.text = "微信号：${wxFansInfo?.wechat}"
            tvCopy.setOnClickListener {
                AppUtils.copyToClipboard(requireContext(), wxFansInfo?.wechat)
                ToastUtil.show("微信号复制成功，快去微信添加吧")
            }

            ivSave.setOnClickListener {
                // The bitmap copies what ivImage displays now, at its laid-out size; a 600×600
                // view gives a 600×600 ARGB_8888 bitmap of 1,440,000 bytes.
                val bitmap = Bitmap.createBitmap(ivImage.width, ivImage.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                ivImage.draw(canvas)
                FileUtil.saveBitmap(requireActivity(), bitmap, Bitmap.CompressFormat.PNG, "已保存到相册，快去微信添加吧")

                val map = HashMap<String, Any>()
                map["advertise_name"] = "添加微信弹框"
                map["advertise_type"] = "其他"
                // The click event sends empty id and url because this popup has no ad target.
                map["advertise_id"] = ""
                map["target_url"] = ""
                AppUtils.eventPoint("PlanPopupClick", map)
            }

        }
    }

    companion object {
        @JvmStatic
        fun newInstance(info: WxFansInfo): AddWxQrcodeDialog {
            val args = Bundle()
            val fragment = AddWxQrcodeDialog()
            fragment.arguments = args
            fragment.wxFansInfo = info
            return fragment
        }
    }
}
