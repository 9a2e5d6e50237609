/*
 * Hosts the order screen as a ViewPager with one page, an OrderGrabFragment built with the jump
 * position given to newInstance, and a MagicIndicator tab strip bound to that pager. onViewCreated
 * creates the adapter first, because the indicator's title views read page titles from it. It then
 * attaches the page listener and selects page 0 after layout. Whenever a page is selected and it
 * holds an OrderGrabFragment, that fragment is told through handlerSwitch to refresh its
 * all-orders list.
 */
package com.dorsavik.mnshop.moudle.order

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.BaseKtFragment
import com.dorsavik.mnshop.databinding.FrOrderBinding
import com.dorsavik.mnshop.view.KindTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 订单
 */
class OrderFragment : BaseKtFragment<FrOrderBinding>() {

    /**
     * Created in onViewCreated; it is lateinit, so initIndicator and the page listener must not
     * run before that.
     */
    private lateinit var mAdp: MyAdapter

    /**
     * Set by newInstance and not stored in the arguments Bundle, so a fragment the system
     * re-creates from saved state gets the default 0.
     */
    var jumpPos: Int = 0

    companion object {
        /**
         * 获取实例
         */
        @JvmStatic
        fun newInstance(jumpPos: Int): OrderFragment {
            // The Bundle stays empty; it only gives the fragment a non-null arguments object.
            val args = Bundle()
            return OrderFragment().apply {
                this.jumpPos = jumpPos
                arguments = args
            }
        }
    }

    private val mPageLisen = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        // getItem returns the fragment cached in MyAdapter.data and only creates one when that
        // slot is empty.
        override fun onPageSelected(position: Int) {
            val fr = mAdp.getItem(position)
            if (fr is OrderGrabFragment) {
                fr.handlerSwitch()
            }
        }
    }

    private fun initIndicator() {
        val indicatorAdp = object : CommonNavigatorAdapter() {
            // Fixed at one tab, matching the single title in MyAdapter.
            override fun getCount(): Int = 1

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val view = KindTitleView(context, R.layout.ac_title_indicator, index)
                val textView = view.getTextView()
                // Reads mAdp, which is why onViewCreated assigns mAdp before it calls
                // initIndicator.
                textView.setText(mAdp.getPageTitle(index))
                view.setSelectedColor(ContextCompat.getColor(context, R.color.c_2A2A2A))
                view.setNormalColor(ContextCompat.getColor(context, R.color.c_999999))
                view.setUseGrandient(true)
                // Tapping the tab moves the pager; ViewPagerHelper.bind below keeps the indicator
                // in step with swipes.
                view.setOnClickListener {
                    viewBinding?.viewpager?.setCurrentItem(index)
                }

                return view
            }

            // No indicator shape is drawn; only the title colours show the selection.
            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
        val adapter = CommonNavigator(context)
        adapter.setAdapter(indicatorAdp)
        viewBinding?.indyState?.navigator = adapter
        ViewPagerHelper.bind(viewBinding?.indyState, viewBinding?.viewpager)
    }

    override fun initData() {
        super.initData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            mAdp = MyAdapter(childFragmentManager, jumpPos)
            initIndicator()
            viewpager.adapter = mAdp
            viewpager.addOnPageChangeListener(mPageLisen)
            // Posted so the selection runs after the pager has laid out; jumpPos is not used here
            // but passed on to the child fragment.
            viewpager.post {
                viewpager.currentItem = 0
            }
        }
    }

    /**
     * fm!! throws if a null manager is passed.
     */
    private class MyAdapter(fm: FragmentManager?, var jump_pos: Int) : FragmentPagerAdapter(fm!!) {
        var titles = arrayOf("商城订单")
        var data = arrayOfNulls<Fragment>(titles.size)

        override fun getCount(): Int {
            return titles.size
        }

        /**
         * Creates the page lazily and caches it; an index with no branch in the when would leave
         * the slot null and the final !! would throw, so titles and the when must grow together.
         */
        override fun getItem(i: Int): Fragment {
            if (data[i] != null) {
                return data[i]!!
            }

            when (i) {
                0 -> data[i] = OrderGrabFragment.newInstance(jump_pos)
            }

            return data[i]!!
        }

        /**
         * Returns the first title for any position.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return titles[0]
        }
    }
}
