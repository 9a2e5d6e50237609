/*
 * Builds the "my info" tab: a user header, order and service shortcuts, an optional banner
 * carousel and an optional group QR entry. initData registers for sticky EventBus events, wires
 * every click, then starts the banner, QR and ad requests; their callbacks show or hide views only
 * through the nullable viewBinding. The banner adapter is created in onCreate so it exists before
 * any response arrives. flushMyInfo redraws the header on start and again on the events handled in
 * onEventMainThread, and EventBus registration lasts until onDestroy.
 */
package com.dorsavik.mnshop.moudle.main

import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.kt.showToast
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.dorsavik.minisdk.MiniManager
import com.dorsavik.minisdk.MiniUtils
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseActivity
import com.dorsavik.mnshop.base.BaseKtFragment
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.bean.BannerBaseInfo
import com.dorsavik.mnshop.bean.BannerInfo
import com.dorsavik.mnshop.bean.WxFansInfo
import com.dorsavik.mnshop.bean.other.AdLiteral
import com.dorsavik.mnshop.bean.other.AdServiceInfo
import com.dorsavik.mnshop.databinding.FrMyinfoBinding
import com.dorsavik.mnshop.moudle.login.GuestHelper
import com.dorsavik.mnshop.moudle.myinfo.MyInfoActivity
import com.dorsavik.mnshop.moudle.myinfo.SettingsActivity
import com.dorsavik.mnshop.moudle.order.AddressListActivity
import com.dorsavik.mnshop.moudle.order.OrderActivity
import com.dorsavik.mnshop.moudle.room.AddWxWelfareDialog
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.ImageUtil
import com.dorsavik.mnshop.util.MyConstants
import com.dorsavik.mnshop.view.LoopAdapterHelper
import com.dorsavik.mnshop.view.LoopViewPager
import com.dorsavik.mnshop.view.MessageDialog
import de.greenrobot.event.EventBus

class MyInfoFragment : BaseKtFragment<FrMyinfoBinding>() {

    private lateinit var bannerAdapter: BannerAdapter
    /**
     * Set only by a successful reqWxQR response; until then the QR entry stays hidden and its
     * click does nothing.
     */
    private var wxFansInfo: WxFansInfo? = null

    /**
     * Pager adapter that turns each banner into a full-size ImageView which opens the banner's url
     * when tapped; the loop methods delegate to LoopAdapterHelper.
     */
    inner class BannerAdapter : PagerAdapter(), LoopViewPager.LoopAdapter<BannerInfo> {
        var mData: MutableList<BannerInfo> = mutableListOf()

        /**
         * ImageViews cached by position and never evicted, so a page that is destroyed and created
         * again reuses its view.
         */
        private val ivs = SparseArray<ImageView>()

        override fun getCount(): Int {
            return mData.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the ImageView itself as the page key, so identity comparison
            // is enough here.
            return view == obj
        }

        /**
         * Reuses the cached view for this position or creates one, then rebinds it. The click
         * listener and image load run on every call, so a reused view always shows the current
         * mData entry.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var imageView = ivs[position]
            val context = container.context
            if (imageView == null) {
                imageView = ImageView(context)
                val layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                imageView.layoutParams = layoutParams
                ivs.put(position, imageView)
            }
            val bannerInfo = mData[position]
            imageView.setOnClickListener {
                AppUtils.jumpUrl(context, bannerInfo.url)
            }

            ImageUtil.loadImg(context, imageView, bannerInfo.fileid)

            // destroyItem removes the view from the container, which is what lets a cached view be
            // added again without already having a parent.
            container.addView(imageView)

            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        /**
         * getCount reads mData, so whatever the helper leaves in that list sets the number of
         * pages.
         */
        override fun fillData(list: MutableList<BannerInfo>, allList: MutableList<BannerInfo>?) {
            LoopAdapterHelper.fillData<BannerInfo?>(this, list, allList)
        }

        override fun getShowingCount(): Int {
            return LoopAdapterHelper.getShowingCount<BannerInfo?>(this)
        }

        override fun getShowingPos(position: Int): Int {
            return LoopAdapterHelper.getShowingPos<BannerInfo?>(this, position)
        }
    }

    /**
     * Guest mode shows the login prompt texts; otherwise the nickname and a formatted ID. The
     * default drawable covers an empty avatar, so a logout clears a previously loaded photo.
     */
    private fun flushMyInfo(binding: FrMyinfoBinding) {
        binding.tvName.text = if (GuestHelper.isGuestMode()) "点击登录" else Account.curNick()
        binding.tvId.text =
            if (GuestHelper.isGuestMode()) "登录可以使用更多功能" else String.format(
                "ID：%s",
                Account.curUid()
            )
        if (!TextUtils.isEmpty(Account.curAvatar())) {
            ImageUtil.loadImg(this, binding.civAvatar, Account.curAvatar())
        } else {
            binding.civAvatar.setImageResource(R.drawable.moren)
        }
    }

    /**
     * Asks the ad service for this screen's popups. A positive code counts as success, and only
     * the first popUpList entry is shown as a dialog.
     */
    private fun reqAdService() {
        App.retrofit.create(DollService::class.java).reqAdService(
            AdLiteral.app,
            AdLiteral.Position.Person.ordinal,
            AdLiteral.Scene.Page.ordinal,
            null
        ).enqueue(object : Tcallback<BaseEntity<AdServiceInfo>>() {
            override fun onCallback(result: BaseEntity<AdServiceInfo>, code: Int) {
                if (code > 0) {
                    val adServiceInfo = result.data
                    if (adServiceInfo!!.popUpList != null && !adServiceInfo.popUpList.isEmpty()) {
                        val adpic = adServiceInfo.popUpList[0]
                        // The isAdded check skips the dialog when the response arrives after the
                        // fragment has left its activity.
                        if (isAdded) AddWxWelfareDialog.newInstance(adpic).showAllowingLoss(childFragmentManager,null)
                    }
                }
            }

        })
    }


    /**
     * Redraws the header from local account data, then starts the banner and QR requests in
     * parallel; neither depends on the other.
     */
    private fun reqMyInfo() {
        viewBinding?.let {
            flushMyInfo(it)
        }
        val api = App.retrofit.create(DollService::class.java)
        api.reqMyInfoBanner(0).enqueue(object : Tcallback<BaseEntity<BannerBaseInfo>?>() {
            override fun onCallback(baseEntity: BaseEntity<BannerBaseInfo>?, code: Int) {
                if (code > 0) {
                    baseEntity?.data?.let { data ->
                        if (data.list.isNullOrEmpty()) {
                            // A null or empty list hides the carousel rather than leaving an empty
                            // pager.
                            hide(viewBinding?.viewpager)
                        } else {
                            show(viewBinding?.viewpager)
                            // Passes the adapter's own list together with the fetched list to the
                            // helper. Setting the adapter again afterwards makes the pager rebuild
                            // its pages from the new data.
                            bannerAdapter.fillData(bannerAdapter.mData, data.list)
                            viewBinding?.viewpager?.adapter = bannerAdapter
                        }
                    }
                }
            }
        })

        api.reqWxQR().enqueue(object : Tcallback<BaseEntity<WxFansInfo?>>() {
            override fun onCallback(baseEntity: BaseEntity<WxFansInfo?>?, code: Int) {
                // Hidden first, so a failed call or null data leaves the entry hidden even if an
                // earlier call showed it.
                hide(viewBinding?.clWxQun)
                if (code > 0 && baseEntity != null) {
                    val data = baseEntity.data
                    if (data!=null) {
                    wxFansInfo = data
                    // Data alone is not enough; the entry appears only when checkIsBusiness is
                    // true, the same switch that controls clWawaCenter.
                    if (AppUtils.checkIsBusiness()){
                    show(viewBinding?.clWxQun)}
                    }
                }
            }
        }.acceptNullData(true))
    }

    /**
     * registerSticky delivers any matching sticky MsgEvent straight away, so onEventMainThread may
     * run here before the views below are set up.
     */
    override fun initData() {
        super.initData()
        EventBus.getDefault().registerSticky(this)

        viewBinding?.apply {
            if (AppUtils.checkIsBusiness()){
                show(clWawaCenter)
            }else{
                hide(clWawaCenter)
            }

            // In guest mode the customer-service row keeps its layout visibility; only signed-in
            // users see it toggled by the server switch.
            if (!GuestHelper.isGuestMode()) {
                clKefu.visibility =
                    if (App.myAccount.data.switchData.customerService) View.VISIBLE else View.GONE
            }
            // Same header logic as flushMyInfo, but with no default-avatar fallback; an empty
            // avatar leaves the layout's image as it is.
            tvName.text = if (GuestHelper.isGuestMode()) "点击登录" else Account.curNick()
            tvId.text =
                if (GuestHelper.isGuestMode()) "登录可以使用更多功能" else String.format(
                    "ID：%s",
                    Account.curUid()
                )
            if (!TextUtils.isEmpty(Account.curAvatar())) {
                ImageUtil.loadImg(
                    this@MyInfoFragment,
                    civAvatar,
                    Account.curAvatar()
                )
            }
            // Each order shortcut passes a different integer to OrderActivity.start (0 from the
            // "all" button). interceptClick returning true stops the click before navigation.
            tvDfh.setOnClickListener {
                if(GuestHelper.interceptClick(requireContext())){
                    return@setOnClickListener
                }
                OrderActivity.start(requireContext(), 1)
            }
            tvDsh.setOnClickListener {
                if(GuestHelper.interceptClick(requireContext())){
                    return@setOnClickListener
                }
                OrderActivity.start(requireContext(), 2)
            }
            tvAll.setOnClickListener {
                if(GuestHelper.interceptClick(requireContext())){
                    return@setOnClickListener
                }
                OrderActivity.start(requireContext(), 0)
            }
            tvYwc.setOnClickListener {
                if(GuestHelper.interceptClick(requireContext())){
                    return@setOnClickListener
                }
                OrderActivity.start(requireContext(), 3)
            }

            clAddress.setOnClickListener {
                if(GuestHelper.interceptClick(requireContext())){
                    return@setOnClickListener
                }
                AddressListActivity.start(requireContext(), 0)
            }
            // With the customer-service switch on, the web chat opens; otherwise the email dialog
            // is the fallback. The activity cast assumes the host is a BaseActivity.
            clKefu.setOnClickListener {
                if(GuestHelper.interceptClick(requireContext())){
                    return@setOnClickListener
                }
                if (App.myAccount.data.switchData.customerService) {
                    KefuWeb.newInstance(activity as BaseActivity).launchKefu(null)
                } else {
                    showKefuEmailDialog()
                }
            }
            // Settings and the two entries below skip the guest check and stay usable without
            // login.
            clSettings.setOnClickListener {
                SettingsActivity.start(requireContext())
            }

            ivHead.setOnClickListener {
                if(GuestHelper.interceptClick(requireContext())){
                    return@setOnClickListener
                }
                MyInfoActivity.start(requireContext())
            }
            clWawaCenter.setOnClickListener {
                // The mini program opens only after checkMiniLoad reports success; on failure a
                // toast is shown instead.
                MiniUtils.checkMiniLoad { success ->
                    if (success) {
                        MiniManager.getInstance().openUni()
                    } else {
                        ToastUtil.show(getString(R.string.mini_laod_fail))
                    }
                }

            }

            clWxQun.setOnClickListener {
                wxFansInfo?.let {
                    AddWxQrcodeDialog.newInstance(it).showAllowingLoss(childFragmentManager,null)
                }
            }
        }

        reqMyInfo()
        reqAdService()


    }

    /**
     * The second button copies the address using the application context, so the copy does not
     * depend on this fragment still being attached.
     */
    private fun showKefuEmailDialog() {
        val email = "support@mail.example"
        MessageDialog.newInstance().setTitle("联系客服").setMsg("客服邮箱：$email")
            .setButton("关闭", "复制邮箱").setOnClickListener({
                AppUtils.copyToClipboard(App.mContext, email)
                showToast("复制成功！")
            }).showAllowingLoss(childFragmentManager, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here rather than in initData so the adapter exists before any banner callback
        // can use it.
        bannerAdapter = BannerAdapter()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerSticky in initData; without it the bus would keep delivering events
        // to a destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread because of the onEventMainThread naming. Events are ignored while
     * viewBinding is null.
     */
    fun onEventMainThread(event: MsgEvent) {
        viewBinding?.run {
            when (event.what) {
                // Code 2032 and logout both redraw the whole header, including the default-avatar
                // fallback.
                2032 -> {
                    flushMyInfo(this)
                }

                MyConstants.EVENT_ACCOUNT_FLUSH -> {
                    // Account refresh reloads only the avatar, and only when one is set; the name
                    // and ID are left unchanged.
                    if (!TextUtils.isEmpty(Account.curAvatar())) {
                        ImageUtil.loadImg(this@MyInfoFragment, civAvatar, Account.curAvatar())
                    }
                }

                MyConstants.EVENT_LOGOUT -> {
                    flushMyInfo(this)
                }

                MyConstants.EVENT_MAIN_CATCH_HISTORY -> {
                    GlobalNoticeFragment.showView(this@MyInfoFragment, 2, null)
                }
            }
        }
    }
}
