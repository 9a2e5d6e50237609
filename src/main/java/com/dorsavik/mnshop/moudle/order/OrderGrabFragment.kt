/*
 * Shows mall orders split into four status tabs, each an OrderChildFragment built with the status
 * id at the same index in statusId. onViewCreated wires the pager adapter, the page listener and
 * the indicator, then opens the tab at jumpPos. A tab selection, a handlerSwitch call from the
 * parent fragment, or an EventBus message each make the affected child pages reload through
 * refreshOnTypeChanged. The fragment registers with EventBus in onCreateView and unregisters in
 * onDestroyView, so messages are handled only while its view exists.
 */
package com.dorsavik.mnshop.moudle.order

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.talrera.compose.bean.MsgEvent
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.BaseKtFragment
import com.dorsavik.mnshop.databinding.FrOrderGrabBinding
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.MyConstants
import com.dorsavik.mnshop.view.HomePagerTitleView
import com.dorsavik.mnshop.view.MainIndicator
import de.greenrobot.event.EventBus
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class OrderGrabFragment : BaseKtFragment<FrOrderGrabBinding>() {

    /**
     * Index of the tab to open first; set only through newInstance and not saved in arguments.
     */
    var jumpPos: Int = 0

    companion object {
        /**
         * 获取实例
         */
        @JvmStatic
        fun newInstance(jumpPos: Int): OrderGrabFragment {
            val args = Bundle()
            return OrderGrabFragment().apply {
                this.jumpPos = jumpPos
                arguments = args
            }
        }
    }

    /**
     * Assigned in onViewCreated; calling handlerSwitch or receiving an event before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pageAdapter: MyViewPageAdapter
    /**
     * The order fixes the tab indices: 0 all, 1 awaiting shipment, 2 awaiting receipt, 3
     * completed. statusId and the indices in onEventMainThread depend on it.
     */
    private var titles = arrayOf("全部", "待发货", "待收货", "已完成")

    private val mPageLisen = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {


        }

        // Reloads the page that just became current; this fires for swipes and tab taps alike.
        override fun onPageSelected(position: Int) {
            val fragment = pageAdapter.getItem(position)
            fragment.refreshOnTypeChanged()
        }
    }

    private fun initIndicator() {
        val indicatorAdp = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = HomePagerTitleView(context)
                activity?.resources?.let {
                    commonPagerTitleView.setNormalColor(it.getColor(R.color.c_949494))
                }

                activity?.resources?.let {
                    commonPagerTitleView.setSelectedColor(it.getColor(R.color.c_2A2A2A))
                }

                val textView = commonPagerTitleView.textView
                textView.text = titles[index]
                val outerPadding = AppUtils.getWidth(context, 8.3f)
                val innerPadding = AppUtils.getWidth(context, 6.8f)
                // The first tab gets the larger padding on its left and the last tab on its right,
                // so the strip's outer edges are wider than the gaps between tabs.
                if (index == 0) {
                    textView.setPadding(outerPadding, 0, innerPadding, 0)
                } else if (index == titles.size - 1) {
                    textView.setPadding(innerPadding, 0, outerPadding, 0)
                } else {
                    textView.setPadding(innerPadding, 0, innerPadding, 0)
                }
                // The size is applied in pixels from the s16 dimension so it is not scaled a
                // second time as sp.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.s16).toFloat())
                commonPagerTitleView.setUseBold(true)
                commonPagerTitleView.setManScale(0.875f)
                textView.setOnClickListener {
                    viewBinding?.viewPager?.setCurrentItem(index)
                }
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return MainIndicator(context)
            }
        }
        val adapter = CommonNavigator(context)
        adapter.setAdapter(indicatorAdp)
        viewBinding?.indicator?.navigator = adapter
        ViewPagerHelper.bind(viewBinding?.indicator, viewBinding?.viewPager)
    }

    /**
     * 刷新全部订单页
     */
    fun handlerSwitch() {
        // Index 0 is the all-orders tab.
        pageAdapter.getItem(0).refreshOnTypeChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Paired with the unregister in onDestroyView so registration follows the view's lifetime.
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus 2 calls methods named onEventMainThread on the main thread for each posted
     * MsgEvent.
     */
    fun onEventMainThread(msg: MsgEvent) {
        when (msg.what) {
            // Goods received: reload the all tab and the awaiting-receipt tab (index 2).
            MyConstants.EVENT_FLUSH_ORDER_LIST_FOR_SHOUHUO -> {
                pageAdapter.getItem(0).refreshOnTypeChanged()
                pageAdapter.getItem(2).refreshOnTypeChanged()
            }
            // Reloads the all tab and the awaiting-shipment tab (index 1).
            MyConstants.EVENT_FLUSH_ORDER_LIST -> {
                pageAdapter.getItem(0).refreshOnTypeChanged()
                pageAdapter.getItem(1).refreshOnTypeChanged()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            // The adapter must exist before initIndicator runs and before the listener can fire.
            pageAdapter = MyViewPageAdapter(childFragmentManager, OrderChildFragment.ORDERGRAB)
            viewPager.adapter = pageAdapter
            viewPager.addOnPageChangeListener(mPageLisen)
            initIndicator()
            // ViewPager clamps the value into 0..3, so an out-of-range jumpPos opens the nearest
            // tab.
            viewPager.setCurrentItem(jumpPos)
        }
    }

    /**
     * inner so it can read the outer titles array.
     */
    inner class MyViewPageAdapter(fragmentmanager: FragmentManager?, private var mOriginal: Int) : FragmentPagerAdapter(fragmentmanager!!) {

        var data: Array<OrderChildFragment?> = arrayOfNulls(titles.size)
        /**
         * statusId[i] is the status sent to tab i; for example tab 1 (awaiting shipment) gets 2.
         */
        var statusId = intArrayOf(0, 2, 3, 4)

        override fun getCount(): Int {
            return titles.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        /**
         * Returns the cached fragment or creates it, so the listener and the event code reuse the
         * instance held in data.
         */
        override fun getItem(position: Int): OrderChildFragment {
            if (data[position] == null) {
                data[position] = OrderChildFragment.newInstance(statusId[position])
            }
            return data[position]!!
        }

        /**
         * After a restore, FragmentPagerAdapter may hand back a fragment that the FragmentManager
         * re-attached instead of calling getItem; storing it here keeps data pointing at the
         * fragment actually shown.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position)
            data[position] = fragment as OrderChildFragment
            return fragment
        }

    }

}
