/*
 * Shows a bottom dialog that pages between three tabs for one room: prizes, draw records and the
 * draw explanation. newInstance stores the room and the starting tab straight on the instance and
 * leaves the arguments bundle empty, so both values exist only on the instance it returns.
 * onViewCreated calls setUpIndicator, which links a MagicIndicator title bar to the ViewPager. The
 * pager's pages come from MyAdapter, which builds each tab fragment once from the room and then
 * caches it.
 */
package com.dorsavik.mnshop.moudle.fanshang

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.EnterRoomInfo
import com.dorsavik.mnshop.databinding.DialogFanshangBinding
import com.dorsavik.mnshop.view.KindTitleView

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class FanShangDialog : CompatDialogK<DialogFanshangBinding>() {


    private lateinit var room: EnterRoomInfo.RoomInfo
    /**
     * Index of the tab to open first. It stays 0 unless newInstance passes another value.
     */
    private var position: Int = 0
    /**
     * Its size sets the page count of both the title bar and MyAdapter. In getItem, any index past
     * 1 gets FanShangExplain.
     */
    private val names = arrayOf("一番赏奖品", "抽赏记录", "抽赏说明")

    private fun setUpIndicator(binding: DialogFanshangBinding) {
        val navigator = CommonNavigator(activity)
        // Adjust mode spreads the titles across the bar's width instead of letting the bar scroll.
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return names.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView =
                    KindTitleView(activity, R.layout.fr_fs_indicator, index)
                titleView.textView.text=names[index]
                titleView.setUseBold(true)
                titleView.setUseGrandient(true)
                titleView.setUseImg(true)
                titleView.setSelectedColor(
                    ContextCompat.getColor(
                        context,
                        R.color.c_000000
                    )
                )
                titleView.setNormalColor(
                    ContextCompat.getColor(
                        context,
                        R.color.c_949494
                    )
                )
                // Tapping a title switches the pager to that index, and ViewPagerHelper then
                // carries the selection back to the title bar.
                titleView.setOnClickListener {
                    viewBinding?.viewpager?.currentItem = index
                }
                return titleView
            }

            // Returning null draws no underline indicator, so selection shows only through the
            // title views' own styling.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        binding.viewpager.setAdapter(adapter)
        binding.indicator.setNavigator(navigator)
        ViewPagerHelper.bind(binding.indicator,binding.viewpager)
        // A limit of 2 keeps all three pages alive whichever one is shown, so no tab fragment is
        // torn down on a swipe.
        binding.viewpager.offscreenPageLimit = 2
        // Set last, after the adapter and navigator are attached. ViewPager clamps an out-of-range
        // position to the first or last tab.
        binding.viewpager.currentItem=position
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.PayBottomDialog)
        setMyCancelable(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            setUpIndicator(this)
        }
    }

    /**
     * Built lazily on the child fragment manager, so the tab fragments belong to this dialog.
     */
    private val adapter: MyAdapter by lazy {
        val myAdapter = MyAdapter(childFragmentManager)
        myAdapter
    }

    companion object {

        @JvmStatic
        fun newInstance(room: EnterRoomInfo.RoomInfo, position: Int): FanShangDialog {
            val args = Bundle()
            val fragment = FanShangDialog()
            fragment.arguments = args
            fragment.room = room
            fragment.position = position
            return fragment
        }
    }

    inner class MyAdapter internal constructor(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        /**
         * Holds one fragment per position, so repeat calls to getItem return the same instance.
         */
        private val fragments: SparseArray<Fragment> = SparseArray()
        override fun getCount(): Int = names.size

        /**
         * Position 0 gets the whole room, while 1 and any other index get only room.dollId. For
         * example, position 2 builds FanShangExplain from dollId.
         */
        override fun getItem(position: Int): Fragment {
            val wr = fragments[position]
            if (wr != null) {
                return wr
            }

            val fragment: Fragment
            if (position == 0) {
                fragment = ShangChiFragment.newInstance(room)
            } else if (position == 1) {
                fragment = ScRecordFragment.newInstance(room.dollId)
            } else {
                fragment = FanShangExplain.newInstance(room.dollId)
            }
            fragments.put(position, fragment)
            return fragment
        }
    }

}
