/*
 * Runs the home screen: a pager of goods categories with a tab strip above it, a coin balance
 * label, and buttons that open search or the mini program. Categories load through reqGoodsTypes
 * into mGoodKinds, and that one list feeds the pager adapter, the tab adapter and the page-change
 * listener, so their indices always line up. requestData runs on a login event and on swipe
 * refresh. After each category response, pages next to the current one refresh at once and the
 * rest wait in mPendingRefreshPages until they are selected. initData must create mPagerAdp before
 * any listener or network callback uses it.
 */
package com.dorsavik.mnshop.moudle.main

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieDrawable
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.dorsavik.minisdk.MiniManager
import com.dorsavik.minisdk.MiniUtils
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseKtFragment
import com.dorsavik.mnshop.bean.DollTypeInfo
import com.dorsavik.mnshop.bean.DollTypeItemInfo
import com.dorsavik.mnshop.bean.FloatIconBean
import com.dorsavik.mnshop.bean.MyLeBiBean
import com.dorsavik.mnshop.databinding.FrMainBinding
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.ImageUtil
import com.dorsavik.mnshop.util.MyConstants
import com.dorsavik.mnshop.util.MyContext
import com.dorsavik.mnshop.view.HomeTypeView
import de.greenrobot.event.EventBus
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import kotlin.math.abs

/**
 * Implements OnRefreshListener so the swipe layout calls onRefresh, which forces a full reload
 * with the manual flag set.
 */
class MainFragment : BaseKtFragment<FrMainBinding>(), SwipeRefreshLayout.OnRefreshListener {
    companion object{
        const val POINTCODE = 123
    }


    /**
     * Assigned in initData; the page listener, reqGoodsTypes and the tab setup all dereference it,
     * so none of them may run earlier.
     */
    private lateinit var mPagerAdp: MyPagerAdapter


    /**
     * Changed only by clear and addAll on this same object, so adapters that read its size see new
     * data after a notify. Index i is both the pager position and the tab index.
     */
    private var mGoodKinds = mutableListOf<DollTypeItemInfo>()


    /**
     * Loads the homepage field of the response into dav only when code is positive and data is
     * non-null; failures are ignored.
     */
    private fun getFloatIcon() {
        App.retrofit.create(DollService::class.java).reqFloatIcon()
            .enqueue(object : Tcallback<BaseEntity<FloatIconBean>>() {
                override fun onCallback(t: BaseEntity<FloatIconBean>?, code: Int) {
                    if (code > 0 && t?.data != null) {
                        viewBinding?.dav?.load(t.data?.homepage)
                    }
                }

            }.acceptNullData(true))
    }


    /**
     * Only copies the cached account amount into the label and does no request, so getLebi calls
     * it after storing a new value.
     */
    private fun setMyCoin() {
        viewBinding?.tvGoldNum?.text = App.myAccount?.data?.amount
    }

    /**
     * 设置顶部的分类指示器
     */
    private fun setUpIndicator() {
        val indicator = CommonNavigator(context)
        indicator.isAdjustMode = false
        indicator.isReselectWhenLayout = false
        indicator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mGoodKinds.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // Indexing is in range because getCount reports the same list's size.
                val item = mGoodKinds[index]
                val title = HomeTypeView(context, index)
                title.textView.text = item.typeName
                title.setNormalColor(ContextCompat.getColor(context, R.color.c_949494))
                title.setSelectedColor(ContextCompat.getColor(context, R.color.c_E3FF6D))
                title.setClearBgRes(
                    R.color.transparent, R.drawable.shape_2b2b31_bg_10,
                    R.color.transparent
                )
                title.setNormalBgRes(
                    R.color.transparent,
                    R.color.transparent,
                    R.color.transparent
                )
                // Tapping a tab moves the pager, and ViewPagerHelper.bind below sends pager
                // scrolls back to the tabs, so both stay in step.
                title.setOnClickListener { v -> viewBinding?.viewpager?.setCurrentItem(index) }

                return title
            }

            override fun getIndicator(context: Context): IPagerIndicator? {

                // No indicator is supplied, so the selected tab is shown only through the title
                // view's own colors and backgrounds.
                return null
            }
        }
        viewBinding?.homeCategory?.navigator = indicator
        ViewPagerHelper.bind(viewBinding?.homeCategory, viewBinding?.viewpager)

        // Handles refreshes that reqGoodsTypes deferred. With five categories and page 0 current,
        // pages 2, 3 and 4 are pending, and selecting page 3 refreshes it once and drops it from
        // the set.
        viewBinding?.viewpager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (mPendingRefreshPages.contains(position)) {
                    mPendingRefreshPages.remove(position)
                    // Guards against a stale pending index after the category list shrank.
                    if (position < mGoodKinds.size) {
                        // Page 0 is cast to MainChildFragment and other pages to
                        // MainChildOtherFragment, matching what the adapter builds; if a cast
                        // fails, the refresh is skipped.
                        if (position == 0) {
                            (mPagerAdp.getItemOut(position) as? MainChildFragment)?.changeTypeAndRefresh(mGoodKinds[position])
                        } else {
                            (mPagerAdp.getItemOut(position) as? MainChildOtherFragment)?.changeTypeAndRefresh(mGoodKinds[position])
                        }
                    }
                }
            }
        })
    }

    // wawa手动刷新
    private var mHandRefresh = false

    override fun initData() {
        super.initData()
        viewBinding?.run {
            hide(btnOk,etRoom)
            // The adapter is created before setUpIndicator because the page-change listener added
            // there calls getItemOut on it.
            mPagerAdp = MyPagerAdapter(childFragmentManager)
            viewpager.adapter = mPagerAdp
            setUpIndicator()
            swipeLayout.setOnRefreshListener(this@MainFragment)
            // Marks the first category load as manual, so its response updates pages.
            mHandRefresh = true
            // Uses the server coin image when one is set, otherwise loops the bundled Lottie
            // animation forever.
            if (!TextUtils.isEmpty(App.myAccount.data.switchData.coinImgVo.coinImg)) {
                ImageUtil.loadImg(this@MainFragment, ivGoldIcon, App.myAccount.data.switchData.coinImgVo.coinImg)
            } else {
                ivGoldIcon.setAnimation("jinbi.json")
                ivGoldIcon.repeatCount = LottieDrawable.INFINITE
                ivGoldIcon.playAnimation()
            }
            btnOk.setOnClickListener {
                // Stores a link built from the room text field into MyContext.extInfo, then hides
                // the keyboard.
                MyContext.extInfo = "app://PKTeamPage?id=" + etRoom.text
                ToastUtil.show("已复制，去报名吧")
                AppUtils.hideInputMethod(requireActivity(),etRoom)
            }

            ivSearch.setOnClickListener {
                SearchActivity.start(requireContext())
            }

            //小程序娃娃中心
            ivWawaCenter.setOnClickListener {
                // The mini program opens only after checkMiniLoad reports it loaded; otherwise a
                // failure toast is shown. The gold area uses the same check but opens the recharge
                // path.
                MiniUtils.checkMiniLoad { isLoad ->
                    if (isLoad) {
                        MiniManager.getInstance().openUni()
                    } else {
                        ToastUtil.show(getString(R.string.mini_laod_fail))
                    }
                }
            }
            clGold.setOnClickListener {
                MiniUtils.checkMiniLoad { isLoad ->
                    if (isLoad) {
                        MiniManager.getInstance().openUniToPath("pages/loading/index?path=recharge")
                    } else {
                        ToastUtil.show(getString(R.string.mini_laod_fail))
                    }
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerSticky in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Follows the EventBus onEventMainThread naming convention, so it runs on the main thread. A
     * login event reloads everything, 2042 refreshes only the coin, and the catch-history event
     * shows the global notice.
     */
    fun onEventMainThread(msg: MsgEvent) {
        when (msg.what) {
            MyConstants.EVENT_LOGIN -> {
                getFloatIcon()

                requestData()
            }

            2042 ->{
                getLebi()
            }
            //显示全局广播
            MyConstants.EVENT_MAIN_CATCH_HISTORY ->{
                GlobalNoticeFragment.showView(this@MainFragment, 2,null)
            }
        }
    }

    /**
     * Makes event 205 go out only the first time the fragment becomes visible; later shows only
     * update the coin label.
     */
    private var isRefreshMainChild = false;
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            setMyCoin()
            if (!isRefreshMainChild) {
                EventBus.getDefault().post(MsgEvent.obtain(205))
                isRefreshMainChild = true
            }
        }
    }


    /**
     * Setting the flag makes the response push changes into pages; the spinner is stopped at the
     * end of the category callback.
     */
    override fun onRefresh() {
        mHandRefresh = true
        requestData()
    }



    override fun onResume() {
        super.onResume()
        // Refreshes the balance on every resume, not only on login or swipe.
        getLebi()

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sticky registration also delivers the last sticky event posted before this point, so an
        // earlier login event still starts loading.
        EventBus.getDefault().registerSticky(this);
    }

    // 数据是否发生了改变
    private var mTypeChanged = false
    // 要刷新的viewpager的index
    private var mTypeChangedIndex = -1
    // 延迟刷新的页
    private val mPendingRefreshPages = mutableSetOf<Int>()
    fun reqGoodsTypes() {
        App.retrofit.create(DollService::class.java).getDollCategory()
            .enqueue(object : Tcallback<BaseEntity<DollTypeInfo>>() {
                override fun onCallback(t: BaseEntity<DollTypeInfo>?, code: Int) {
                    val list = t?.data?.dollTypes

                    if (code > 0 && list != null) {
                        viewBinding?.run {
                            // 数据是否发生改变
                            if (mGoodKinds.size == list.size) {
                                for (i in list.indices) {
                                    if (list[i].typeName != mGoodKinds[i].typeName) {
                                        mTypeChanged = true
                                        break
                                    }
                                }
                            } else {
                                mTypeChanged = true
                            }
                            mGoodKinds.clear()
                            mGoodKinds.addAll(list)
                            mPagerAdp.notifyDataSetChanged()
                            // Rebuilds the tab titles, then reselects the current page so the
                            // highlight follows the new titles.
                            homeCategory.navigator.notifyDataSetChanged()
                            homeCategory.navigator.onPageSelected(viewpager.currentItem)
                            // Re-applies the scroll position about 10 ms later, after the rebuild
                            // has been handled.
                            homeCategory.postDelayed(
                                { homeCategory.navigator.onPageScrolled(viewpager.currentItem, 0f, 0) },
                                10
                            )
                            mTypeChangedIndex = viewpager.currentItem
                            // Clamps to the new list's last index. Current page 6 with 4
                            // categories gives 3, and an empty list gives -1.
                            if (mTypeChangedIndex >= list.size) mTypeChangedIndex = list.size - 1
                            if (mHandRefresh) {
                                // 判断数据是否发生改变
                                if (mTypeChanged) {
                                    mPendingRefreshPages.clear()
                                    for (i in list.indices) {
                                        if (abs(i - mTypeChangedIndex) <= 1) {
                                            if (i == 0) {
                                                (mPagerAdp.getItemOut(i) as? MainChildFragment)?.changeTypeAndRefresh(
                                                    list[i]
                                                )
                                            } else {
                                                (mPagerAdp.getItemOut(i) as? MainChildOtherFragment)?.changeTypeAndRefresh(
                                                    list[i]
                                                )
                                            }
                                        } else {
                                            mPendingRefreshPages.add(i)
                                        }
                                    }
                                    mTypeChanged = false
                                } else {
                                    // With unchanged categories only the visible page reloads;
                                    // page 0 is expected to be a MainChildFragment and the others
                                    // MainChildOtherFragment, and any other page is skipped.
                                    if (mTypeChangedIndex == 0) {
                                        (mPagerAdp.getItemOut(mTypeChangedIndex) as? MainChildFragment)?.onRefresh()
                                    } else {
                                        (mPagerAdp.getItemOut(mTypeChangedIndex) as? MainChildOtherFragment)?.onRefresh()
                                    }
                                }
                            } else {
                                // On a load that is not manual, a detected change is dropped and
                                // pages keep their old category.
                                mTypeChanged = false
                            }
                        }
                    } else {
                        // On a failed request or missing list, no categories change. The page at
                        // mTypeChangedIndex reloads its own data, with the fragment type picked by
                        // whether the pager shows page 0.
                        viewBinding?.viewpager?.run {
                            var current = currentItem
                            val isFirst = viewBinding?.viewpager?.currentItem == 0
                            if (isFirst) {
                                (mPagerAdp.getItemOut(mTypeChangedIndex) as? MainChildFragment)?.onRefresh()
                            } else {
                                (mPagerAdp.getItemOut(mTypeChangedIndex) as? MainChildOtherFragment)?.onRefresh()
                            }
                        }
                    }
                    // Runs after every response, whatever the outcome, so the spinner always stops
                    // and the manual flag never carries over to the next load.
                    mHandRefresh = false
                    viewBinding?.swipeLayout?.isRefreshing = false
                }
            })
    }


    /**
     * Both requests are asynchronous and independent, so their callbacks may finish in either
     * order.
     */
    fun requestData() {
        getLebi()
        reqGoodsTypes()
    }


    /**
     * Keeps its own position-keyed fragment cache, which getItemOut shares so outside callers
     * reach the same instances the pager shows.
     */
    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        private val fragments = SparseArray<Fragment>()

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Page 0 is never destroyed, so its fragment stays attached while the user swipes
            // away.
            if (position == 0) {
                return
            }
            super.destroyItem(container, position, `object`)
        }

        override fun getCount(): Int {
            return mGoodKinds.size
        }

        override fun getItem(position: Int): Fragment {
            var fragment = fragments[position]
            // Reuses the cached fragment unless a non-zero page's fragment no longer matches its
            // category by equalType. The cast holds because only MainChildOtherFragment instances
            // are stored at non-zero positions.
            if (fragment == null || position != 0 && !(fragment as MainChildOtherFragment).equalType(mGoodKinds[position])) {
                fragment = if (position == 0) {
                    MainChildFragment.newInstance(mGoodKinds[position])
                } else {
                    MainChildOtherFragment.newInstance(mGoodKinds[position])
                }
                fragments.put(position, fragment)
            }
            return fragment
        }

        fun getItemOut(position: Int): Fragment {
            // With no categories, returns a new, uncached MainChildFragment built from a
            // DollTypeItemInfo with a fixed dollType, so callers always get a fragment to cast.
            if (count == 0) { // 当一个分类也没有了，mGoodKinds列表是空的
                return MainChildFragment.newInstance(DollTypeItemInfo().apply { dollType = "Pat" })
            }
            // Unlike getItem, this never checks equalType; it only creates and caches a fragment
            // when the slot is empty.
            var fragment = fragments[position]
            if (fragment == null) {
                fragment = if (position == 0) {
                    MainChildFragment.newInstance(mGoodKinds[position])
                } else {
                    MainChildOtherFragment.newInstance(mGoodKinds[position])
                }
                fragments.put(position, fragment)
            }
            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mGoodKinds[position].typeName
        }

    }


    fun getLebi(){
        // Does nothing until HomeActivity.isLoginSuccess is set; the login event and onResume call
        // it again later.
        if(!HomeActivity.isLoginSuccess){
            return
        }
        App.retrofit.create(DollService::class.java).getMyLeBi().enqueue(object :Tcallback<BaseEntity<MyLeBiBean.Data>>(){
            override fun onCallback(t: BaseEntity<MyLeBiBean.Data>?, code: Int) {
                if(code > 0){
                    // Writes the coin value into the shared account on any positive code, even
                    // when the data is null, and then updates the label from it.
                    App.myAccount.data.amount = t?.data?.coin
                    setMyCoin()
                }
            }

        }.acceptNullData(true))
    }

}
