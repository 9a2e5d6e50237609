/*
 * A looping pager adapter for home banners. `mData` is filled through `LoopAdapterHelper`, and
 * `instantiateItem` binds each page from `mData` by raw position, reusing views that `destroyItem`
 * detached. `setViewPager` must come before `setDataWithNotify`, or the pager is not repositioned
 * and its indicator not refreshed. The indicator from `getIndicator` takes its count from
 * `getShowingCount`, not `getCount`. Entries with id -100 show a bundled drawable and open a
 * mini-program path instead of a URL.
 */
package com.dorsavik.mnshop.moudle.main

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.dorsavik.minisdk.MiniManager
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.bean.MainAdInfo
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.ImageUtil
import com.dorsavik.mnshop.view.CRNavigator
import com.dorsavik.mnshop.view.CusImageView
import com.dorsavik.mnshop.view.LoopViewPager
import com.dorsavik.mnshop.view.LoopViewPager.LoopAdapter
import com.dorsavik.mnshop.view.LoopAdapterHelper
import androidx.viewpager.widget.PagerAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import java.util.ArrayList
import java.util.LinkedList

class BannerAdapter(private var mContext: Context?) : PagerAdapter(), LoopAdapter<MainAdInfo> {
    private val mData: MutableList<MainAdInfo> = ArrayList()
    /**
     * Pool of detached page views. `destroyItem` adds to it and `instantiateItem` polls it, so
     * pages are inflated only when the pool is empty.
     */
    private var mViews = LinkedList<View>()
    private var mPager: LoopViewPager? = null

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val view = `object` as View
        container.removeView(view)
        mViews.add(view)
    }

    override fun getCount(): Int {
        return mData.size
    }

    /**
     * `mContext` must be non-null here, since every resource lookup uses `!!`.
     */
    fun getIndicator(): CRNavigator? {
        val indicator = CRNavigator(mContext)

        indicator.setColor(
            mContext!!.resources.getColor(R.color.c_53FCA8),
            mContext!!.resources.getColor(R.color.c_FC8AF9)
        )

        // This navigator adapter supplies no indicator and no title views. Only its count, taken
        // from `getShowingCount`, is used.
        indicator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getIndicator(context: Context?): IPagerIndicator? {
                return null
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                return null
            }

            override fun getCount(): Int {
                return getShowingCount()
            }
        })

        val res = mContext!!.resources
        indicator.setCircleSize(res.getDimension(R.dimen.s4), res.getDimension(R.dimen.s4))
        return indicator
    }

    fun getItem(position: Int): MainAdInfo? {
        // `position` indexes `mData` directly, so a position outside the list throws rather than
        // returning null.
        return mData[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A reused view keeps its old click listener until `setOnClickListener` below replaces it.
        var view = mViews.poll()
        if (view == null) {
            view = View.inflate(mContext, R.layout.layout_home_banner, null)
        }
        container.addView(view)
        val ivBanner = view.findViewById<View>(R.id.iv_banner) as CusImageView
        if (mData[position].id == -100) {
            ivBanner.setImageResource(R.drawable.xc_mr_banner)
        } else {
            ImageUtil.loadImg(mContext, ivBanner, mData[position].img)
        }
        // The listener reads `mData[position]` at click time, so it reflects whatever entry sits
        // at that index then.
        view.setOnClickListener { _ ->
            if (mData[position].id == -100) {
                MiniManager.getInstance().openUniToPath("pages/loading/index?path=dolls")
            } else {
                AppUtils.jumpUrl(mContext, mData[position].url)
            }
            val args = HashMap<String, Any?>()
            args["banner_name"] = mData[position].desc
            args["banner_id"] = mData[position].id
            args["url"] = mData[position].url
            // `banner_rank` is the raw pager position, not the one mapped by `getShowingPos`.
            args["banner_rank"] = position
            AppUtils.eventPoint("BannerClick", args)
        }
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * Returning `POSITION_NONE` makes `notifyDataSetChanged` destroy and rebuild every page, so
     * refilled data shows even at unchanged positions.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    fun setData(data: List<MainAdInfo>?) {
        fillData(mData, data)
    }

    fun setDataWithNotify(data: List<MainAdInfo>) {
        // This must be computed before `fillData` overwrites `mData`. It compares the old showing
        // count with the size of the incoming list.
        val countChanged = getShowingCount() != data.size

        fillData(mData, data)
        notifyDataSetChanged()
        if (mPager != null) {
            // 数量变化时才需要跳到第一个 banner 位置
            if (countChanged) {
                // For example, going from 1 banner to 3 changes the count, so the pager jumps to
                // item 1 without animation. With exactly one entry it goes to 0, and with none it
                // is left alone.
                if (mData.size > 1) {
                    mPager?.setCurrentItem(1, false)
                } else if (mData.size == 1) {
                    mPager?.setCurrentItem(0, false)
                }
            }

            // The navigator is refreshed so the dot count follows the new showing count.
            if (mPager!!.indicator != null && mPager!!.indicator.navigator != null) {
                mPager!!.indicator.navigator.notifyDataSetChanged()
            }
        }
    }

    fun setViewPager(pager: LoopViewPager?) {
        mPager = pager
    }

    override fun getShowingCount(): Int {
        return LoopAdapterHelper.getShowingCount(this)
    }

    override fun getShowingPos(pos: Int): Int {
        return LoopAdapterHelper.getShowingPos(this, pos)
    }

    /**
     * All three loop operations delegate to `LoopAdapterHelper` with this adapter.
     */
    override fun fillData(target: List<MainAdInfo>, data: List<MainAdInfo>?) {
        LoopAdapterHelper.fillData(this, target, data)
    }
}
