/*
 * Bottom-up dialog with three tabs: a prize pool, the winning record and a rules explanation, each
 * for one room. onCreate restores the room and puts the three pages into a SparseArray under keys
 * 0 to 2. onViewCreated then gives that array to the pager adapter and builds the title strip. The
 * title strip reads its labels from names. The order matters: the lazy adapter is first read in
 * onViewCreated, after onCreate has filled the array. If no room is found, no page is added and
 * the adapter reports a count of zero.
 */
package com.dorsavik.mnshop.moudle.guaka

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
import com.dorsavik.mnshop.databinding.DialogGuaShangBinding
import com.dorsavik.mnshop.moudle.common.CommonExplain
import com.dorsavik.mnshop.view.KindTitleView
import kotlin.jvm.JvmStatic
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * Description   :拉呱  中奖记录、规则说明
 */
class GuakaShangDialog : CompatDialogK<DialogGuaShangBinding>() {

    /**
     * Index of the tab selected when the dialog opens; 1 opens the winning record.
     */
    var pos = 0

    /**
     * Set through newInstance and kept in arguments, so onCreate restores it after recreation.
     */
    private var roomInfo: EnterRoomInfo.RoomInfo? = null

    /**
     * Built with childFragmentManager because the pages are nested inside this dialog fragment.
     */
    private val adapter by lazy { MyAdapter(fragments, childFragmentManager) }
    /**
     * Title order must match the page keys: index 0 is the prize pool, 1 the record, 2 the rules.
     */
    private val names = arrayOf("奖品池", "中赏记录", "规则说明")

    private val fragments: SparseArray<Fragment> = SparseArray()

    private fun setUpIndicator() {
        val commonNavigator = CommonNavigator(context)
        // Adjust mode makes the three titles share the navigator's width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return names.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val kindTitleView = KindTitleView(activity, R.layout.fr_fs_indicator, index)
                kindTitleView.textView.text = names[index]
                kindTitleView.isUseBold = true
                kindTitleView.setUseGrandient(true)
                kindTitleView.isUseImg = true
                kindTitleView.setNormalColor(ContextCompat.getColor(requireContext(), R.color.c_949494))
                kindTitleView.setSelectedColor(ContextCompat.getColor(requireContext(), R.color.c_000000))
                // Tapping a title moves the pager; ViewPagerHelper.bind below keeps the titles in
                // step when the user swipes.
                kindTitleView.setOnClickListener {
                    viewBinding?.viewpager?.currentItem = index
                }
                return kindTitleView
            }

            // No indicator is drawn, so the selected tab shows only through its title color, bold
            // text and image.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        viewBinding?.let {
            it.indicator.setNavigator(commonNavigator)
            ViewPagerHelper.bind(it.indicator, it.viewpager)
            // Set after binding so the title strip also moves to the starting tab.
            it.viewpager.currentItem = pos
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the dialog window is made, so the bottom-up style takes
        // effect.
        setStyle(STYLE_NO_TITLE, R.style.CompatDialog_BottomUp)
        arguments?.getSerializable("room")?.let { roomInfo = it as EnterRoomInfo.RoomInfo }
        roomInfo?.let {
            // Keys are the pager positions, so getItem can look a page up by its position.
            fragments.put(0, GuakaShangchiFragment.newInstance(it))
            fragments.put(1, GuakaCatchRecordFragment.newInstance(it))
            fragments.put(2, CommonExplain.newInstance(it.dollId))
        }

        setMyCancelable(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.let {
            it.viewpager.adapter = adapter
            setUpIndicator()
        }
    }

    class MyAdapter(var fragments: SparseArray<Fragment>, fm: FragmentManager) :
        FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return fragments.size()
        }

        /**
         * The keys are 0, 1 and 2 with no gaps, so any position below getCount has a page.
         */
        override fun getItem(position: Int): Fragment {
            return fragments[position]!!
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(roomInfo: EnterRoomInfo.RoomInfo, pos: Int) = GuakaShangDialog().apply {
            // Arguments carry the room so that onCreate can rebuild the pages after recreation.
            arguments = Bundle().apply { putSerializable("room", roomInfo) }
            this.roomInfo = roomInfo
            this.pos = pos
        }
    }
}
