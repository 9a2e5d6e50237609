/*
 * A dialog that shows activity banners in a looping pager with a page indicator. list is set only
 * by newInstance and is not stored in the arguments. If the system recreates the dialog, list is
 * uninitialized and onViewCreated dismisses it. Otherwise onViewCreated logs a display event,
 * gives the pager a MyAdapter filled through LoopAdapterHelper, and binds a CRNavigator sized to
 * the adapter's showing count. onResume and onPause start and stop the pager. Tapping a banner
 * opens its url, or closes the dialog when the url is empty, and logs a click event.
 */
package com.dorsavik.mnshop.moudle.main

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.ActInfo
import com.dorsavik.mnshop.databinding.DialogActivitiesBinding
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.ImageUtil
import com.dorsavik.mnshop.view.CRNavigator
import com.dorsavik.mnshop.view.LoopAdapterHelper
import com.dorsavik.mnshop.view.LoopViewPager
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import java.util.HashMap

class ActivitiesDialog : CompatDialogK<DialogActivitiesBinding>() {

    /**
     * Lives only in memory, so it is lost when the fragment is recreated from saved state.
     */
    private lateinit var list: List<ActInfo>
    override fun onPause() {
        super.onPause()
        viewBinding?.vp?.stop()
    }

    override fun onResume() {
        super.onResume()
        viewBinding?.vp?.play()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a list there is nothing to page through, so the dialog closes instead of showing
        // empty.
        if (!::list.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        val map = HashMap<String, Any>()
        map["sf_msg_title"] = "广告弹框"
        map["advertise_type"] = "广告弹框"
        AppUtils.eventPoint("PlanPopupDisplay", map)


        viewBinding?.run {
            vp.adapter = MyAdapter(list)
            indy.navigator = CRNavigator(context).apply {
                setColor(App.mContext!!.resources.getColor(R.color.c_75FFFFFF), App.mContext!!.resources.getColor(R.color.c_8AFF8E))
                setAdapter(object : CommonNavigatorAdapter() {
                    override fun getCount(): Int {
                        // The indicator counts showing pages from LoopAdapterHelper, not getCount,
                        // which counts every entry fillData put into mData.
                        return (vp.adapter as MyAdapter).showingCount
                    }

                    override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                        return null
                    }

                    override fun getIndicator(context: Context?): IPagerIndicator? {
                        return null
                    }
                })
            }

            // Bind first, so that notifyIndicator updates an indicator that is already attached to
            // the pager.
            vp.bindIndicator(indy)
            vp.notifyIndicator()
        }
    }

    inner class MyAdapter(data: List<ActInfo>) : PagerAdapter(), LoopViewPager.LoopAdapter<ActInfo> {
        private val mData = mutableListOf<ActInfo>()
        /**
         * Caches one ImageView per position, so a page that is destroyed and instantiated again
         * reuses its view. Its click listener and image are set afresh each time.
         */
        private val ivs = SparseArray<ImageView>()

        init {
            fillData(mData, data)
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun getCount(): Int {
            return mData.size
        }

        override fun getShowingCount(): Int = LoopAdapterHelper.getShowingCount(this)

        override fun getShowingPos(realPos: Int): Int = LoopAdapterHelper.getShowingPos(this, realPos)

        override fun fillData(fillData: List<ActInfo>, showingData: List<ActInfo>?) = LoopAdapterHelper.fillData(this, fillData, showingData)

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // SparseArray returns null for a position not yet cached, which triggers creation
            // below.
            var iv = ivs[position]
            val context = container.context
            if (iv == null) {
                iv = ImageView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                }
                ivs.put(position, iv)
            }

            val info = mData[position]
            // The listener is replaced on every instantiation, so it always captures the ActInfo
            // at this position in mData.
            iv.setOnClickListener {
                if (TextUtils.isEmpty(info.url)) {
                    dismissAllowingStateLoss()
                } else {
                    AppUtils.jumpUrl(context, info.url)
                }

                // The click event is logged in both branches, whether the tap navigated or
                // dismissed.
                val map = HashMap<String, Any>()
                map["advertise_name"] = "广告弹框"
                map["advertise_type"] = "广告弹框"
                map["advertise_id"] = info.id
                map["target_url"] = info.url
                AppUtils.eventPoint("PlanPopupClick", map)
            }

            ImageUtil.loadInto(context, info.image, iv)

            container.addView(iv)
            return iv
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Detaches the view but keeps it in ivs for reuse.
            container.removeView(obj as View)
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(list: List<ActInfo>): ActivitiesDialog {
            val args = Bundle()
            val fragment = ActivitiesDialog()
            fragment.arguments = args
            fragment.list = list
            return fragment
        }
    }
}
