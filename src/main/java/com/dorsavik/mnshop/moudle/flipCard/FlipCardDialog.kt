/*
 * Shows a titled dialog whose tab strip and ViewPager page between a prize-pool page, a record
 * page and a rules page for one room. newInstance writes the room and the counters straight into
 * fields, onViewCreated checks the room is set, and setUpIndicator then builds the tabs and
 * attaches the pager. A positive leftTime switches to a one-page countdown mode that hides the
 * close button and the tabs. The title navigator and MyAdapter both take their count from names,
 * so names must be final before either is attached.
 */
package com.dorsavik.mnshop.moudle.flipCard

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.EnterRoomInfo
import com.dorsavik.mnshop.databinding.DialogFanpaiBinding
import com.dorsavik.mnshop.moudle.luckBag.RuleFragment
import com.dorsavik.mnshop.moudle.room.ITwoBtnClickListener
import com.dorsavik.mnshop.moudle.room.MiniDialogActivity
import com.dorsavik.mnshop.view.KindTitleView

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class FlipCardDialog : CompatDialogK<DialogFanpaiBinding>() {

    private lateinit var room: EnterRoomInfo.RoomInfo
    var shareNumber = 0 //分享人数
    var tradingCatch : Int = 0  //是否可抓=1/0

    /**
     * Sets the page count for both the navigator and MyAdapter; it is a var because countdown mode
     * replaces it with a one-entry array.
     */
    private var names = arrayOf("奖池展示 ", "出奖记录", "规则说明")
    /**
     * Lazy, so it is first built inside setUpIndicator, once childFragmentManager is usable.
     */
    private val adapter by lazy { MyAdapter(childFragmentManager) }

    /**
     * -1 means no countdown; 0 is turned into 15 by setUpIndicator, and any positive value selects
     * countdown mode.
     */
    var leftTime: Int = -1

    var btnClick2Listener: ITwoBtnClickListener? = null

    private fun setUpIndicator() {
        viewBinding?.apply {
            // A leftTime of exactly 0 becomes 15 and then takes the countdown branch, e.g.
            // newInstance(room, 0, 0) shows one page and passes 15 to FlipCardChiFragment.
            if (leftTime == 0) {
                leftTime = 15
            }
            if (leftTime > 0) {
                hideView(ivClose, indicator)
                showView(tvTitle)
                // With one title both getCount methods return 1, so only position 0, the
                // prize-pool page, is ever built.
                names = arrayOf("1")
                if(tradingCatch == 1) {
                    tvTitle.text = "没抓中，送一个"
                    showView(ivBj)
                }
            } else {
                // setMyCancelable(true) is called only in this non-countdown branch.
                setMyCancelable(true)
                // A room with a positive totalTradingValue gets a 375:631 aspect ratio on the base
                // view.
                if (room.totalTradingValue > 0) {
                    val layoutParams = base.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.dimensionRatio = "375:631"
                }
            }

            val commonNavigator = CommonNavigator(activity)
            commonNavigator.isAdjustMode = true
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return names.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    // Each tab is a KindTitleView, and a click moves the pager to that tab's
                    // index.
                    val titleView = KindTitleView(activity, R.layout.fr_fs_indicator, index)
                    titleView.textView.text = names[index]
                    titleView.setUseBold(true)
                    titleView.setUseGrandient(true)
                    titleView.setUseImg(true)
                    titleView.setSelectedColor(ContextCompat.getColor(context, R.color.c_000000))
                    titleView.setNormalColor(ContextCompat.getColor(context, R.color.c_949494))
                    titleView.setOnClickListener { viewBinding?.vp?.currentItem = index }
                    return titleView
                }

                override fun getIndicator(context: Context): IPagerIndicator? {
                    // With no indicator drawn, the selected tab is marked only by its title
                    // colours.
                    return null
                }
            }
            indicator.navigator = commonNavigator
            // A limit of 2 keeps all three pages alive once built, so switching tabs does not
            // rebuild the record page.
            vp.offscreenPageLimit = 2
            vp.adapter = adapter
            ViewPagerHelper.bind(indicator, vp)

            // Only reachable outside countdown mode, since the button is hidden there; a
            // MiniDialogActivity host is finished as well.
            ivClose.setOnClickListener {
                dismissAllowingStateLoss()
                if(activity is MiniDialogActivity)activity?.finish()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.PayBottomDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Covers an instance created without newInstance, such as one restored by the system,
        // which would otherwise hit an uninitialized room in setUpIndicator.
        if (!::room.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        setUpIndicator()
    }

    companion object {
        @JvmStatic
        fun newInstance(
            room: EnterRoomInfo.RoomInfo, leftTime: Int, trading : Int, shareNumber: Int = 0
        ): FlipCardDialog {
            val args = Bundle()
            val fragment = FlipCardDialog()
            // The room is held only in a field and not in args, so a dialog recreated by the
            // system after process death has no room and dismisses itself.
            fragment.arguments = args
            fragment.room = room
            fragment.shareNumber = shareNumber
            fragment.leftTime = leftTime
            fragment.tradingCatch = trading
            return fragment
        }
    }

    /**
     * Caches each page by position in a SparseArray so repeated getItem calls return the same
     * instance. Position 0 gets room and leftTime, position 1 gets room, and any other position
     * gets the rules page with argument 1.
     */
    inner class MyAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        val fragments = SparseArray<Fragment>()

        override fun getItem(position: Int): Fragment {
            var f = fragments[position]
            if (f == null) {
                f = when (position) {
                    0 -> FlipCardChiFragment.newInstance(room, leftTime)
                    1 -> FlipCardRecordFragment.newInstance(room)
                    else -> RuleFragment.newInstance(1)
                }
                fragments.put(position, f)
            }
            return f
        }

        override fun getCount(): Int {
            return names.size
        }
    }
}
