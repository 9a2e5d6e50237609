/*
 * Shows a doll's description as styled HTML inside a fragment. newInstance stores the doll id,
 * initData restores it from the arguments and calls request, and request fetches the doll details
 * and hands the goodsDesc HTML to setContent. setContent renders that HTML into tvExplain and
 * gives each image an empty placeholder drawable, which is filled in once its bitmap downloads.
 */
package com.dorsavik.mnshop.moudle.common

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseKtFragment
import com.dorsavik.mnshop.bean.DollsDetailsEntity
import com.dorsavik.mnshop.databinding.FrCommonExplainBinding
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.util.ImageUtil
import com.dorsavik.mnshop.view.InternalMovementMethod
import com.dorsavik.mnshop.view.URLDrawable

class CommonExplain : BaseKtFragment<FrCommonExplainBinding>() {
    /**
     * This must be assigned before request() runs, because reading an uninitialized lateinit
     * throws; newInstance assigns it, and so does initData when the arguments carry the id.
     */
    private lateinit var dollId: String

    companion object {
        private const val ARG_DOLL_ID = "dollId"

        @JvmStatic
        fun newInstance(dollId: String): CommonExplain {
            val args = Bundle()
            args.putString(ARG_DOLL_ID, dollId)
            val fragment = CommonExplain()
            fragment.arguments = args
            // dollId is also kept in the Bundle, so a fragment recreated by the system after
            // process death reads it back in initData().
            fragment.dollId = dollId
            return fragment
        }
    }


    override fun initData() {
        super.initData()
        arguments?.getString(ARG_DOLL_ID)?.let { dollId = it }
        request()
    }


    fun request() {
        val service = App.retrofit.create(DollService::class.java)
        service.reqDollsDetails(dollId).enqueue(object : Tcallback<BaseEntity<DollsDetailsEntity>>() {
            override fun onCallback(t: BaseEntity<DollsDetailsEntity>?, state: Int) {
                // The view is updated only when state is positive and the body is non-null; a
                // missing data or goodsDesc leaves the view unchanged, and failures show nothing.
                if (state > 0 && t != null) {
                    t.data?.goodsDesc?.let { setContent(it) }
                }
            }
        })
    }

    public fun setContent(html: String) {
        if (!TextUtils.isEmpty(html)) {
            // Html.fromHtml calls this getter once for each img tag while parsing and needs a
            // drawable back at once, so an empty URLDrawable is returned now and filled later.
            val imageGetter = Html.ImageGetter { source ->
                val urlDrawable = URLDrawable()
                ImageUtil.loadOnlyForHtmlSupport(this@CommonExplain.context, source, object : ImageUtil.DownOnlyListener {
                    override fun success(bitmap: Bitmap) {
                        val bd = BitmapDrawable(App.mContext.resources, bitmap)
                        // The bitmap's own pixel size sets both drawables' bounds, so a 300x200
                        // image takes up a 300x200 box in the text.
                        bd.bounds = Rect(0, 0, bitmap.width, bitmap.height)
                        urlDrawable.setBounds(0, 0, bd.intrinsicWidth, bd.intrinsicHeight)
                        urlDrawable.setDrawable(bd)
                        // The spanned text was laid out with the empty drawable, so the text is
                        // set again to lay it out around the image; viewBinding is null if the
                        // view is gone by then.
                        viewBinding?.tvExplain?.let { it.text = it.text }
                    }

                    // On failure the placeholder is never filled.
                    override fun failed() {

                    }
                })
                urlDrawable
            }
            viewBinding?.tvExplain?.text = Html.fromHtml(html, imageGetter, null)

            viewBinding?.tvExplain?.movementMethod = InternalMovementMethod(fragmentActivity)
        }
    }
}
