/*
 * Shows a server-supplied HTML description for one dollId in a scrolling TextView, with any inline
 * images loaded after the text appears. initData restores the id from the arguments and calls
 * request, which fetches the pool data through DollService and passes its lotteryDesc string to
 * setContent. setContent parses the HTML with an image getter that returns an empty URLDrawable
 * placeholder for each image at once. When a bitmap arrives, the placeholder takes its size and
 * picture, and the text is set again so the layout makes room for it.
 */
package com.dorsavik.mnshop.moudle.fanshang

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseKtFragment
import com.dorsavik.mnshop.bean.ShangChiBean
import com.dorsavik.mnshop.databinding.FrFanshangExplainBinding
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.util.ImageUtil
import com.dorsavik.mnshop.view.InternalMovementMethod
import com.dorsavik.mnshop.view.URLDrawable

class FanShangExplain : BaseKtFragment<FrFanshangExplainBinding>() {

    /**
     * Set by newInstance and overwritten from the arguments in initData; request reads it, so
     * initData must assign it before the request is sent.
     */
    private lateinit var dollId: String

    companion object {
        @JvmStatic
        fun newInstance(dollId: String): FanShangExplain {
            val args = Bundle()
            args.putString("dollId", dollId)
            val fragment = FanShangExplain()
            fragment.arguments = args
            // dollId is also kept in the arguments Bundle, so initData restores it if the
            // system recreates the fragment.
            fragment.dollId = dollId
            return fragment
        }
    }

    override fun initData() {
        super.initData()
        arguments?.getString("dollId")?.let { dollId = it }
        // Without a binding there are no views, so both the scrolling setup and the network call
        // are skipped.
        val binding = viewBinding ?: return
        // This scrolling method is replaced by InternalMovementMethod once setContent applies the
        // HTML.
        binding.tvExplain.movementMethod = ScrollingMovementMethod.getInstance()
        request()
    }

    private fun request() {
        val retrofit = App.retrofit
        val service = retrofit.create(DollService::class.java)
        service.reqShangChi(dollId).enqueue(object : Tcallback<BaseEntity<ShangChiBean>>() {
            override fun onCallback(bean: BaseEntity<ShangChiBean>?, stateCode: Int) {
                // A non-positive stateCode or a missing body counts as failure and leaves the text
                // unchanged; a missing data or lotteryDesc also shows nothing.
                if (stateCode <= 0 || bean == null) return
                 bean.data?.lotteryDesc?.let {
                    setContent(it)
                }
            }
        })
    }


    fun setContent(content: String) {
        // Empty content keeps whatever text the view already had.
        if (!TextUtils.isEmpty(content)) {
            val imageGetter: Html.ImageGetter = object : Html.ImageGetter {
                override fun getDrawable(source: String?): Drawable {
                    // Returned at once as a placeholder; Html.fromHtml calls getDrawable once per
                    // img tag, so each image gets its own placeholder that the download fills
                    // later.
                    val drawable = URLDrawable()
                    ImageUtil.loadOnlyForHtmlSupport(context, source, object : ImageUtil.DownOnlyListener {
                        override fun success(bitmap: Bitmap) {
                            val bitmapDrawable =
                                BitmapDrawable(App.mContext.resources, bitmap)
                            val rect = Rect(0, 0, bitmap.width, bitmap.height)
                            bitmapDrawable.bounds = rect
                            // The placeholder takes the BitmapDrawable's intrinsic size, which
                            // follows the bitmap and the density of the given resources, so the
                            // relaid text reserves that area.
                            drawable.setBounds(
                                0, 0,
                                bitmapDrawable.intrinsicWidth, bitmapDrawable.intrinsicHeight
                            )
                            drawable.setDrawable(bitmapDrawable)
                            // Sets the text again so the layout is rebuilt around the loaded
                            // bitmap; nothing happens if the view is already gone.
                            viewBinding?.tvExplain?.let { it.text = it.text }
                        }

                        // A failed download leaves the placeholder exactly as getDrawable returned
                        // it.
                        override fun failed() {
                        }
                    })
                    return drawable
                }
            }
            // With a null tag handler, tags that Html does not support are dropped and their inner
            // text is kept.
            viewBinding?.tvExplain?.text = Html.fromHtml(content, imageGetter, null)
            // Set after the text so the spanned HTML is in place when the movement method takes
            // over touch handling.
            viewBinding?.tvExplain?.movementMethod =
                InternalMovementMethod(fragmentActivity)
        }
    }

}
