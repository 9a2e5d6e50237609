/*
 * Shows a bottom dialog with three swipeable tabs for a room's luck bag: details, records and
 * rules. The factory puts the room and the starting tab on the instance. onViewCreated checks that
 * the room is present before building anything. initIIndicator then wires a title strip to a
 * ViewPager whose adapter creates one child fragment per title. The titles list sets both the
 * strip's count and the pager's count, so the two stay in step.
 */
package com.dorsavik.mnshop.moudle.luckBag

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.EnterRoomInfo.RoomInfo
import com.dorsavik.mnshop.databinding.DialogLuckbagBinding
import com.dorsavik.mnshop.view.KindTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 *@描述 福袋
 */
class LuckBagDialog : CompatDialogK<DialogLuckbagBinding>() {

    private lateinit var roomInfo: RoomInfo
    /**
     * Read once in initIIndicator, after the adapter is set, to choose the page the dialog opens
     * on.
     */
    var pos = 0 // 0详情 1记录 2说明

    companion object {
        @JvmStatic
        fun newInstance(roomInfo: RoomInfo, pos: Int = 0): LuckBagDialog {
            val bundle = Bundle()
            val fragment = LuckBagDialog()
            // roomInfo and pos are set on the instance, not stored in the bundle, so a dialog the
            // system recreates dismisses itself.
            fragment.roomInfo = roomInfo
            fragment.pos = pos
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Order matters: indexes 0, 1 and 2 here match the pages MyPagerAdapter.getItem builds and the
     * values of pos.
     */
    private val titles = mutableListOf(
            "福袋详情", "福袋记录",
            "福袋说明"
    )

    /**
     * Each title view moves the pager to its own index when tapped. getIndicator returns null, so
     * no indicator view is drawn under the selected title.
     */
    private fun initIIndicator() {
        viewBinding?.run {
            val navigator = CommonNavigator(activity)
            navigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return titles.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val titleView = KindTitleView(activity, R.layout.fr_fs_indicator, index)
                    titleView.textView.text = titles[index]
                    titleView.setUseBold(true)
                    titleView.setUseGrandient(true)
                    titleView.setUseImg(true)
                    titleView.setSelectedColor(ContextCompat.getColor(context, R.color.c_000000))
                    titleView.setNormalColor(ContextCompat.getColor(context, R.color.c_949494))

                    titleView.setOnClickListener { vp.currentItem = index }
                    return titleView
                }

                override fun getIndicator(context: Context): IPagerIndicator? {
                    return null
                }
            }
            indicator.navigator = navigator
            // With three pages, a limit of 2 keeps every page alive whichever tab is shown, so
            // switching tabs does not rebuild the records or rules fragments.
            vp.offscreenPageLimit = 2
            vp.adapter = MyPagerAdapter(roomInfo, childFragmentManager)
            // Binding makes the title strip follow the pager's swipes and page changes.
            ViewPagerHelper.bind(indicator, vp)
            vp.currentItem = pos
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is applied in onCreate, before the dialog window is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PayBottomDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initIIndicator reads roomInfo, so this check has to come first; reading the
        // uninitialized lateinit property would throw.
        if (!::roomInfo.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        setCanceledOnTouchOutside(true)
        initIIndicator()
    }

    /**
     * Built on the child fragment manager, so the pages belong to this dialog rather than its
     * host.
     */
    private inner class MyPagerAdapter(val roomInfo: RoomInfo, fm: FragmentManager) : FragmentPagerAdapter(fm) {
        private val fragments = SparseArray<Fragment>()

        override fun getCount(): Int {
            return titles.size
        }

        override fun getItem(position: Int): Fragment {
            var fragment: Fragment? = fragments.get(position)
            if (fragment == null) {
                // Any position other than 0 or 1 yields the rules page. The record page receives
                // only the room's rename value, not the whole room.
                fragment = when (position) {
                    0 -> LuckBagDetailsFragment.newInstance(roomInfo)
                    1 -> RecordFragment.newInstance(roomInfo.rename)
                    else -> RuleFragment.newInstance(0)
                }
            }
            return fragment!!
        }
    }
}
