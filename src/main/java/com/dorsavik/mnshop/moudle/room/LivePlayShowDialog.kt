/*
 * Logs a popup-display event and renders the describe HTML into tvContent, loading inline images
 * asynchronously. For each image source an empty URLDrawable is returned at once. When the bitmap
 * arrives, the placeholder is sized and filled, and the text is reassigned so the TextView lays
 * out again. describe must be set through newInstance before the view is created.
 */
package com.dorsavik.mnshop.moudle.room

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Html
import android.view.View
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.databinding.DialogLivePlayShowBinding
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.ImageUtil
import com.dorsavik.mnshop.view.InternalMovementMethod
import com.dorsavik.mnshop.view.URLDrawable
import java.util.HashMap

/**
 * 直播间玩法说明
 */
class LivePlayShowDialog : CompatDialogK<DialogLivePlayShowBinding>() {

    /**
     * Set only by newInstance. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var describe: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Properties sent with the PlanPopupDisplay event, which is logged whether or not there is
        // any content.
        val sensorHashMap = HashMap<String, Any>()
        sensorHashMap["sf_msg_title"] = "直播间玩法说明弹框"
        sensorHashMap["advertise_type"] = "其他"
        AppUtils.eventPoint("PlanPopupDisplay", sensorHashMap)

        getViewBinding()?.let { binding ->
            if (describe.isNotEmpty()) {
                // Html.fromHtml calls this synchronously for each image tag and needs a drawable
                // back immediately. That is why an empty placeholder is returned and filled in
                // later.
                val imageGetter = Html.ImageGetter { source ->
                    val urlDrawable = URLDrawable()
                    ImageUtil.loadOnlyForHtmlSupport(
                        context,
                        source,
                        object : ImageUtil.DownOnlyListener {
                            override fun success(bitmap: Bitmap) {
                                // The bounds match the bitmap's pixel size. The placeholder
                                // instead takes the intrinsic size, which BitmapDrawable scales by
                                // the resources' display density.
                                val drawable = BitmapDrawable(resources, bitmap)
                                drawable.apply {
                                    bounds =
                                        Rect(0, 0, bitmap.width, bitmap.height)
                                }
                                urlDrawable.setBounds(
                                    0,
                                    0,
                                    drawable.intrinsicWidth,
                                    drawable.intrinsicHeight
                                )
                                urlDrawable.setDrawable(drawable)
                                // Sets the text again so the layout is rebuilt and the loaded
                                // image appears in place of the empty placeholder.
                                binding.tvContent.text = binding.tvContent.text
                            }

                            // On failure the placeholder stays empty with its default bounds.
                            override fun failed() {

                            }
                        }
                    )
                    urlDrawable
                }
                binding.tvContent.apply {
                    // With a null tag handler, unknown tags are ignored. Each image tag triggers
                    // one call to imageGetter.
                    text = Html.fromHtml(describe, imageGetter, null)
                    // The movement method is set only while the dialog is attached to an activity.
                    activity?.let {
                        movementMethod = InternalMovementMethod(it)
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(describe: String): LivePlayShowDialog {
            val dialog = LivePlayShowDialog()
            val bundle = Bundle()
            dialog.arguments = bundle
            // describe is not stored in the bundle, so it exists only on this instance.
            dialog.describe = describe
            return dialog
        }
    }
}
