/*
 * Supplies the pages of an image banner from a fixed list of BannerInfo. Each page is a rounded,
 * centre-cropped image. Entries whose picture is "default" show a bundled drawable and cannot be
 * clicked. Any other entry loads its fileid as a possibly animated image and opens its url on tap.
 * The page count equals the list size.
 */
package com.dorsavik.mnshop.moudle.common

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.bean.BannerInfo
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.ImageUtil
import com.dorsavik.mnshop.view.CusImageView
import com.yc.cn.ycbannerlib.banner.adapter.AbsStaticPagerAdapter

class CommonBannerAdapter(val context: Context, val data: List<BannerInfo>) :
    AbsStaticPagerAdapter() {
    /**
     * A new view is built on every call; the corner radius comes from the s12 dimension, given in
     * dp as setRadius takes it.
     */
    override fun getView(parent: ViewGroup?, position: Int): View {
        var view: CusImageView = CusImageView(parent!!.context)

        view.setRadius(context.resources.getDimension(R.dimen.s12) / context.resources.displayMetrics.density)

        view.scaleType = ImageView.ScaleType.CENTER_CROP

        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // This comparison is case-sensitive, and a null picture does not match, so that entry goes
        // to the loading branch.
        if (TextUtils.equals(data[position].picture, "default")) {
            view.setImageResource(R.drawable.cy_hd_banner)
        } else {
            ImageUtil.loadGifInto(context, data[position].fileid, view)

            view.setOnClickListener {
                // data[position] is read when the tap happens, so the list must not shrink while
                // pages are shown.
                AppUtils.jumpUrl(context, data[position].url)
            }
        }
        return view
    }

    override fun getCount(): Int {
        return data.size
    }
}
