/*
 * Runs the main tabbed screen and chooses between a two-tab set and a four-tab set, depending on
 * whether the account is in business mode. initData builds the tabs first. A guest only gets a
 * sticky refresh event. A launch from the welcome screen runs a network login that ends in
 * onAfterLogin, and any other launch calls onAfterLogin directly. onAfterLogin sets up per-user
 * services; in business mode its WeChat-config callback calls handleDialog, which pushes numbered
 * dialog slots into homeDailogManager, and then dialogRequest, which fills or clears each slot
 * from network replies. The tab lists, the currenShowZww flag and the manager are shared by login,
 * the ViewChangeIq handler and onNewIntent, which rebuild tabs at runtime.
 */
package com.dorsavik.mnshop.moudle.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TabHost
import com.google.gson.Gson
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.im.IMClient
import com.talrera.compose.im.IgnorFirstConnect
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.AppExecutors
import com.talrera.compose.util.LUtils
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.dorsavik.minisdk.MiniManager
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.AppConfig
import com.dorsavik.mnshop.base.BaseKtActivity
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.bean.ActInfo
import com.dorsavik.mnshop.bean.AdServiceInnerInfo
import com.dorsavik.mnshop.bean.Data
import com.dorsavik.mnshop.bean.DyGiftBaseInfo
import com.dorsavik.mnshop.bean.GameRestoreMode
import com.dorsavik.mnshop.bean.GameResultIq
import com.dorsavik.mnshop.bean.GlobalNoticeData
import com.dorsavik.mnshop.bean.LoginBean
import com.dorsavik.mnshop.bean.MainActBaseInfo
import com.dorsavik.mnshop.bean.NewUserRegisterInfo
import com.dorsavik.mnshop.bean.ViewChangeIq
import com.dorsavik.mnshop.bean.YoungMode
import com.dorsavik.mnshop.bean.address.RegionWrap
import com.dorsavik.mnshop.bean.other.AdLiteral
import com.dorsavik.mnshop.bean.other.AdServiceInfo
import com.dorsavik.mnshop.databinding.AcHomeBinding
import com.dorsavik.mnshop.moudle.address.AddressContext
import com.dorsavik.mnshop.moudle.agora.WawaPkRoomActivity
import com.dorsavik.mnshop.moudle.agora.pk.PKPlayOrganizeActivity
import com.dorsavik.mnshop.moudle.login.GuestHelper
import com.dorsavik.mnshop.moudle.room.WaWaLiveRoomActivity
import com.dorsavik.mnshop.net.NetCallback
import com.dorsavik.mnshop.service.LogService
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.MyConstants
import com.dorsavik.mnshop.util.MyContext
import com.dorsavik.mnshop.util.QuietLoginRunner
import com.dorsavik.mnshop.util.TransitionTime
import com.dorsavik.mnshop.view.FragmentTabHost
import com.dorsavik.mnshop.view.MessageDialog
import com.tencent.mmkv.MMKV
import de.greenrobot.event.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeActivity : BaseKtActivity<AcHomeBinding>(), IgnorFirstConnect,
    TabHost.OnTabChangeListener {

    /**
     * Created in initData before any tab is built, because every tab indicator made by
     * getTabItemView sends its touches here; reading it earlier would throw.
     */
    private lateinit var gestureDetector: GestureDetector
    /**
     * True while the four-tab set is shown. It is written only by refreshTab, and login and the
     * ViewChangeIq handler check it so they rebuild tabs only when the mode really changes.
     */
    private var currenShowZww = false
    /**
     * The business flag as last seen. onTabChanged compares it with the current view to decide
     * whether the shop tab needs a refresh.
     */
    private var lastStatus = false
    /**
     * Tag of the tab most recently selected, written by onTabChanged.
     */
    var position = "main"

    /**
     * True when the activity was started through startFromWel. initData then runs a network login
     * instead of going straight to onAfterLogin.
     */
    private var isAvoidLogin: Boolean = false

    /**
     * Assigned only inside the reqWindowList callback, just before addActivities reads it. Reading
     * it before that reply arrives throws because the property is lateinit.
     */
    private lateinit var mPopupInfo: MainActBaseInfo
    /**
     * Dialog queue built in initData. Each slot is named by a model class and a number, and the
     * callbacks below either fillToken it with data or clearToken it.
     */
    var homeDailogManager: HomeDialogManager? = null

    /**
     * Parallel to mImageViewArray and mTextviewArray by index. refreshTab loops over this list's
     * indices, so the other two must be at least as long, and mTextviewArray supplies the tab tags
     * that onTabChanged switches on.
     */
    private var fragmentArray: ArrayList<Class<out androidx.fragment.app.Fragment>> = arrayListOf(
        ShopMallFragment::class.java, MyInfoFragment::class.java
    )

    private var mImageViewArray = arrayListOf(
        R.drawable.tab_main,
        R.drawable.tab_me
    )

    private var mTextviewArray = arrayListOf(
        "shop",
        "myinfo"
    )

    /**
     * Charge activities found due in addtowindow. Items are only added to it, and only element 0
     * is handed to App.buyList and to the dialog slot.
     */
    private var buyList: MutableList<ActInfo> = ArrayList()

    /**
     * Nullable view of the binding's tab host, used where a missing binding should be skipped
     * quietly.
     */
    val tabHost: FragmentTabHost?
        get() = viewBinding?.tabhost

    override fun initData() {
        super.initData()
        AppConfig.H5NewWelfare = ""
        // Registers the IM host, port, receiver class name and account class name. The connection
        // itself is restarted later in onAfterLogin.
        ComposeManager.injectIM(
            MyConstants.IM_HOST,
            MyConstants.IM_PORT,
            MyIMReceiverHandler::class.java.name,
            Account::class.java.name
        )

        gestureDetector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                val currentFragment = viewBinding.tabhost.currentFragment
                if (currentFragment is ShopMallFragment) {
                    currentFragment.onRefresh()
                }
                // Returns what the base listener returns, so the double tap only adds a refresh of
                // ShopMallFragment when that fragment is the current one.
                return super.onDoubleTap(e)
            }
        })
        isAvoidLogin = intent.getBooleanExtra("from_welcome_activity", false)
        homeDailogManager = HomeDialogManager(this)
        lastStatus = AppUtils.checkIsBusiness()
        // setup must run before refreshTab adds any tab to this host.
        viewBinding?.tabhost?.setup(this, supportFragmentManager, R.id.contentPanel)

        // The business check picks the four-tab set; otherwise the default two-tab lists declared
        // above are built.
        if (AppUtils.checkIsBusiness()) handZwwTab()
        else refreshTab(false)
        setTitle("首页")
        // Registered only after the first tab build and its switch to index 0.
        viewBinding?.tabhost?.setOnTabChangedListener(this)

        // A guest gets only the sticky refresh event. Login, onAfterLogin and therefore every
        // dialog request are skipped.
        if (GuestHelper.isGuestMode()) {
            sendRefreshEvent()
            return
        } else if (isAvoidLogin) {
            login()
        } else {
            onAfterLogin()
        }
    }

    /**
     * Sends several independent requests. Each callback decides one dialog slot: 10 and 9 come
     * from the game restore reply, 1 from youth mode, 11 from the gift reply, 2 from new-user
     * registration, 6 from the regression entry, 4 from charge windows, 5 from area activities and
     * 8 from the ad service. handleDialog pushes these slots just before this method runs, so
     * replies arrive for slots that already exist.
     */
    private fun dialogRequest() {
        App.retrofit.create(DollService::class.java).reqGameRestore().enqueue(
            object : Tcallback<BaseEntity<GameRestoreMode?>?>() {
                override fun onCallback(
                    result: BaseEntity<GameRestoreMode?>?,
                    resultCode: Int,
                ) {
                    // Both flags start false, so a failed or empty reply ends by clearing slots 9
                    // and 10.
                    var showSmooth = false
                    var showPause = false
                    if (resultCode > 0 && result?.data != null) {
                        val bean: GameRestoreMode? = result.data
                        bean?.let {
                            // A non-empty interactId routes to slot 10 when status is above 2. For
                            // example, status 4 fills slot 10 and clears 9. Without an interactId,
                            // statuses 3, 4, 5, 7 and 8 fill slot 9; status 6 leaves both flags
                            // false, so both slots are cleared.
                            if (!TextUtils.isEmpty(bean.interactId)) {
                                if (bean.status > 2) {
                                    showPause = true
                                    homeDailogManager?.fillToken(result.data, 10)
                                }
                            } else {
                                when (bean.status) {
                                    3, 4, 5, 7, 8 -> {
                                        showSmooth = true
                                        homeDailogManager?.fillToken(result.data, 9)

                                        //游戏卡顿提醒时关闭更新弹窗
                                        if (homeDailogManager?.isShowUpdate == true) {

                                            (supportFragmentManager.findFragmentByTag("update")
                                                ?.let { updateFragment ->
                                                    if (updateFragment is UpdateDialog) updateFragment.dismissAllowingStateLoss()
                                                })

                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (!showPause) {
                        homeDailogManager?.clearToken(GameRestoreMode::class.java, 10)
                    }
                    if (!showSmooth) {
                        homeDailogManager?.clearToken(GameRestoreMode::class.java, 9)
                    }
                }
            }
        )

        // The youth dialog is decided by the server switch data. When the switch is off, slot 1 is
        // cleared without any request.
        if (App.myAccount.data.switchData.youngPop) {
            handleYouthDialog()
        } else {
            homeDailogManager?.clearToken(
                YoungMode::class.java, 1
            )
        }

        App.retrofit.create(DollService::class.java).reqDyGiftData().enqueue(
            object : Tcallback<BaseEntity<DyGiftBaseInfo?>?>() {
                override fun onCallback(
                    result: BaseEntity<DyGiftBaseInfo?>?,
                    resultCode: Int,
                ) {
                    // A success with null data and a failure both clear slot 11. The callback is
                    // set with acceptNullData(true), and the null branch handles that case.
                    when {
                        resultCode > 0 -> {
                            val giftBaseInfo: DyGiftBaseInfo? = result?.data
                            if (giftBaseInfo != null) {
                                homeDailogManager?.fillToken(
                                    result.data, 11
                                )
                            } else {
                                homeDailogManager?.clearToken(
                                    DyGiftBaseInfo::class.java, 11
                                )
                            }
                        }

                        else -> {
                            homeDailogManager?.clearToken(
                                DyGiftBaseInfo::class.java, 11
                            )
                        }
                    }
                }
            }.acceptNullData(true)
        )

        App.retrofit.create(DollService::class.java).reqNewUserRegisterData().enqueue(
            object : Tcallback<BaseEntity<NewUserRegisterInfo?>?>() {
                override fun onCallback(
                    result: BaseEntity<NewUserRegisterInfo?>?,
                    resultCode: Int,
                ) {
                    // Same pattern as the gift request: only a success carrying data fills slot 2.
                    when {
                        resultCode > 0 -> {
                            val registerInfo: NewUserRegisterInfo? = result?.data
                            if (registerInfo != null) {
                                homeDailogManager?.fillToken(result.data, 2)
                            } else {
                                homeDailogManager?.clearToken(
                                    NewUserRegisterInfo::class.java,
                                    2
                                )
                            }
                        }

                        else -> {
                            homeDailogManager?.clearToken(
                                NewUserRegisterInfo::class.java,
                                2
                            )
                        }
                    }
                }
            }.acceptNullData(true)
        )

        //目前返回 包括充值活动 区域活动

        //请求时间需要存下来，下次请求时带上
        var request_time = MMKV.defaultMMKV().decodeString(
            "main_wwj_act_request_time" + App.myAccount.data.userId, "0"
        )

        App.retrofit.create(DollService::class.java).reqWindowList(request_time).enqueue(object :
            Tcallback<BaseEntity<MainActBaseInfo?>?>() {

            override fun onCallback(result: BaseEntity<MainActBaseInfo?>?, resultCode: Int) {
                if (resultCode > 0 && result?.data != null) {
                    // The new time is stored only on success, so after a failure the next request
                    // sends the older time again.
                    MMKV.defaultMMKV().encode(
                        "main_wwj_act_request_time" + App.myAccount.data.userId,
                        (System.currentTimeMillis() / 1000).toString()
                    )
                    mPopupInfo = result.data!!
                    if (mPopupInfo.regression != null) {
                        homeDailogManager?.fillToken(
                            mPopupInfo.regression,
                            6
                        )
                    } else {
                        // Clears slot 6 under NewUserRegisterInfo, the same model class that
                        // handleDialog pushes for slot 6.
                        homeDailogManager?.clearToken(
                            NewUserRegisterInfo::class.java, 6
                        )
                    }
                    // addtowindow applies the per-item frequency check and decides slot 4 itself.
                    if (!AppUtils.isListEmpty(mPopupInfo.chargeWindow)) {
                        //充值活动
                        addtowindow(mPopupInfo.chargeWindow, 4)
                    } else {
                        homeDailogManager?.clearToken(ActInfo::class.java, 4)
                    }


                    //区域活动
                    if (!AppUtils.isListEmpty(mPopupInfo.activity)) {
                        addActivities()
                    } else {
                        homeDailogManager?.clearToken(
                            MainActBaseInfo::class.java, 5
                        )
                    }
                }
            }
        })

        // Asks the ad service for app-level page-scene popups. Only the first popup in the reply
        // is used, for slot 8.
        App.retrofit.create(DollService::class.java).reqAdService(
            AdLiteral.app,
            -1,
            AdLiteral.Scene.Page.ordinal, null
        ).enqueue(object : Tcallback<BaseEntity<AdServiceInfo>>() {
            override fun onCallback(result: BaseEntity<AdServiceInfo>, resultCode: Int) {
                if (resultCode > 0) {
                    // A successful response may carry no data. That case clears the slot the
                    // same way as an empty list.
                    val popUpList = result.data?.popUpList
                    if (!popUpList.isNullOrEmpty()) {
                        popUpList[0].let { adServiceInnerInfo ->
                            homeDailogManager?.fillToken(
                                adServiceInnerInfo,
                                8
                            )
                        }
                    } else {
                        homeDailogManager?.clearToken(
                            AdServiceInnerInfo::class.java, 8
                        )
                    }
                } else {
                    homeDailogManager?.clearToken(
                        AdServiceInnerInfo::class.java, 8
                    )
                }
            }
        }.acceptNullData(true)
        )
    }

    /**
     * On success, refreshes the current tab with getLebi when that tab is a MainFragment; other
     * fragments get no refresh.
     */
    private fun dismissTeamRoom(roomId: String) {
        App.retrofit.create(DollService::class.java).dismissTeamRoom(roomId)
            .enqueue(NetCallback { _, resultCode ->
                if (resultCode > 0) {
                    val currentFragment = viewBinding.tabhost.currentFragment
                    if (currentFragment is MainFragment) {
                        currentFragment.getLebi()
                    }
                }
            })
    }

    /**
     * Sends 0 with the organize id; on success it refreshes a current MainFragment the same way as
     * dismissTeamRoom.
     */
    private fun exitOrganize(organizeId: String) {
        App.retrofit.create(DollService::class.java).addOrExitOrganize(0, organizeId)
            .enqueue(NetCallback { _, resultCode ->
                if (resultCode > 0) {
                    val currentFragment = viewBinding.tabhost.currentFragment
                    if (currentFragment is MainFragment) {
                        currentFragment.getLebi()
                    }
                }
            })
    }

    /**
     * Caches the play description under "save_pk_describe" when the code is 200 and the text is
     * non-empty. Other codes show the reply message as a toast, and a null reply does nothing.
     */
    private fun getPlayDescribe() {
        App.retrofit.create(DollService::class.java).getPlayDescribe(0)
            .enqueue(NetCallback { data, errorCode ->
                data?.let {
                    when (it.code) {
                        200 -> {
                            val content = it.data["describe"]
                            if (!content.isNullOrEmpty()) {
                                MMKV.defaultMMKV().encode("save_pk_describe", it.data["describe"])
                            }
                        }
                        else -> ToastUtil.show(it.msg)
                    }
                }
            })
    }

    /**
     * Copies both history lists into GameResultIq.Hit entries. Type 0 fills App.catchQueue and
     * then posts a sticky event, so subscribers that register later still receive it. Type 1 fills
     * App.convertQueue and posts nothing.
     */
    private fun reqCatchHistory() {
        //获取捕获历史
        App.retrofit.create(DollService::class.java).reqCatchHistory(0).enqueue(
            object : Tcallback<BaseEntity<GlobalNoticeData>>() {
                override fun onCallback(result: BaseEntity<GlobalNoticeData>?, resultCode: Int) {
                    when {
                        resultCode > 0 -> {
                            // A positive result code is taken to mean the body is present; the
                            // list itself may still be null or empty, and then nothing is queued.
                            val list = result!!.data.list
                            if (list?.isNotEmpty() == true) {
                                val array: MutableList<GameResultIq.Hit> = mutableListOf()
                                for (i in list.indices) {
                                    GameResultIq.Hit().apply {
                                        avatar = list[i].avatar
                                        catchType = list[i].catchType
                                        dollId = list[i].dollId
                                        dollname = list[i].dollName
                                        dollicon = list[i].icon
                                        caughtNum = list[i].catcheNum
                                        roomid = list[i].roomId
                                        nick = list[i].nick
                                    }.run {
                                        array.add(this)
                                    }
                                }
                                App.catchQueue.addAll(array)
                                EventBus.getDefault()
                                    .postSticky(MsgEvent.obtain(MyConstants.EVENT_MAIN_CATCH_HISTORY))
                            }
                        }
                    }
                }
            }.showToast(false)
        )
        //获取兑换历史
        App.retrofit.create(DollService::class.java).reqCatchHistory(1).enqueue(
            object : Tcallback<BaseEntity<GlobalNoticeData>>() {
                override fun onCallback(result: BaseEntity<GlobalNoticeData>?, resultCode: Int) {
                    when {
                        resultCode > 0 -> {
                            val list = result!!.data.list
                            if (list?.isNotEmpty() == true) {
                                val array: MutableList<GameResultIq.Hit> = mutableListOf()
                                for (i in list.indices) {
                                    GameResultIq.Hit().apply {
                                        avatar = list[i].avatar
                                        catchType = list[i].catchType
                                        dollId = list[i].dollId
                                        dollname = list[i].dollName
                                        dollicon = list[i].icon
                                        caughtNum = list[i].catcheNum
                                        roomid = list[i].roomId
                                        nick = list[i].nick
                                    }.run {
                                        array.add(this)
                                    }
                                }
                                App.convertQueue.addAll(array)
                            }
                        }
                    }
                }
            }.showToast(false)
        )
    }

    //处理充值活动，按活动id记录上次弹出时间
    private fun addtowindow(list: MutableList<ActInfo>, type: Int) {

        for (item in list) {
            // Last shown time for this user and activity id, read with an empty default. The new
            // time is written after the check whether or not the item is shown, so each call
            // restarts the frequency window.
            val result = MMKV.defaultMMKV().decodeString(App.myAccount.data.userId + item.id, "")
            val timeFrequency = item.frequency

            //检查是否需要弹出
            item.lastTime = "" + (System.currentTimeMillis() / 1000)
            if (TransitionTime.needShowAct(result, timeFrequency, 0)) {
                buyList.add(item)
            }
            MMKV.defaultMMKV().encode(App.myAccount.data.userId + item.id, item.lastTime)
        }

        // Only the first due item is shown. For example, with three charge items of which two are
        // due, App.buyList is cleared and receives just buyList[0], which also fills the slot.
        if (buyList.isNotEmpty()) {

            App.buyList.clear()

            val actInfo = buyList[0]
            App.buyList.add(actInfo)
            homeDailogManager?.fillToken(
                actInfo, type
            )
        } else homeDailogManager?.clearToken(
            ActInfo::class.java, type
        )
    }

    //处理区域活动
    private fun addActivities() {

        //取出已经记录的时间
        val token = App.myAccount.data.userId + "_act_id"
        val result = MMKV.defaultMMKV().decodeString(token, "")

        //弹出频率，未返回时按每天处理
        val timeFrequency = mPopupInfo.activityFrequency ?: "everyday"

        //看看时间够不够
        if (TransitionTime.needShowAct(result, timeFrequency, 0)) {

            homeDailogManager?.fillToken(
                mPopupInfo, 5
            )

        } else homeDailogManager?.clearToken(
            MainActBaseInfo::class.java, 5
        )

        //记录本次打开时间
        MMKV.defaultMMKV().encode(token, (System.currentTimeMillis() / 1000).toString())
    }

    /**
     * Shared end of every login path: initData, the login callback chain and onNewIntent with
     * FROM_LOGIN_TYPE. The order matters. The per-user database and crash info need the account,
     * the IMEI must exist before the mini SDK is initialised, and dialogs start only from the
     * WeChat-config callback.
     */
    fun onAfterLogin() {

        //登陆成功
        isLoginSuccess = true
        App.myAccount.data.version = App.curVersion
        App.myAccount.data.downFrom = App.downLoadUrl
        App.mContext.initPay()

        LogService.uploadLog(this)
        handleAddress()

        sendRefreshEvent()
        // Restarts IM with the same lock that login sets while the login call is pending.
        ComposeManager.restartIM(QuietLoginRunner.lock)
        if (App.myAccount != null
            && App.myAccount.data != null
        ) {
            AppConfig.initDataBase(App.myAccount.data.userId)

            ComposeManager.injectBuglyInfo(MyConstants.IMEI, App.myAccount.data.userId)
        }

        // The IMEI is fetched once and kept in MyConstants for later calls.
        if (MyConstants.IMEI.isEmpty()) {
            MyConstants.IMEI = AppUtils.getIMEI()
        }
        //小程序SDK初始化
        MiniManager.getInstance()
            .init(application, MyConstants.IMEI)

        var url = LUtils.getMetaValue(this, "MINI_WGT")
        // The test environment overrides the package address taken from the manifest metadata.
        if (AppConfig.environment == AppConfig.Environment.TEST) {
            url = "https://mini-test.example:1443/download/index/anchor"
        }

        MiniManager.getInstance().setWgtUrl(url)
        LogUtil.d("uniapp:小程序包地址：$url")
        //小程序包地址不为空时校验md5
        if (url != null) {
            checkMiniMd5(url)
        }

        reqWxConfigs()//登录成功后请求下分享的数据

        if (AppUtils.checkIsBusiness()) {
            reqCatchHistory()
        }
        // A non-empty extInfo is handled at once by a synthetic event 2100, dispatched directly
        // rather than through EventBus.
        if (!TextUtils.isEmpty(MyContext.extInfo)) {
            val event = MsgEvent()
            event.what = 2100
            onEventMainThread(event)
        }
        getPlayDescribe()
    }

    /**
     * Dialogs are started only after the WeChat config reply and only in business mode.
     * handleDialog runs first so the slots exist before dialogRequest fills or clears them.
     */
    private fun reqWxConfigs() {
        AppUtils.reqWxConfig {
            if (AppUtils.checkIsBusiness()) {
                handleDialog()
                dialogRequest()
            }
        }
    }

    /**
     * Network login used when arriving from the welcome screen. The IM client is disconnected and
     * the quiet-login lock held while the call is pending.
     */
    private fun login() {

        IMClient.getIns().disconnect()
        QuietLoginRunner.lock.locking = true

        val loginBean = LoginBean()
        getApi().login(loginBean.toMap()).enqueue(object : Tcallback<BaseEntity<Data?>?>() {
            override fun onCallback(result: BaseEntity<Data?>?, resultCode: Int) {
                if (resultCode > 0 && result != null && result.data != null) {
                    App.myAccount = Account().apply { data = result.data }

                    // Switches tabs only when the returned view differs from what is shown: "B"
                    // while not on the four-tab set, or "A" while on it. The business flag is
                    // stored per user. Entering "B" also stops the dialog manager until
                    // handleDialog re-enables it.
                    if (TextUtils.equals(App.myAccount.data.view, "B") && !currenShowZww) {
                        handZwwTab()
                        homeDailogManager?.stop()
                        MMKV.defaultMMKV()
                            .encode(App.myAccount.data.userId + MyConstants.ISBUSINESS, true)
                    } else if (TextUtils.equals(
                            App.myAccount.data.view,
                            "A"
                        ) && currenShowZww
                    ) {
                        handNormalTab()
                        MMKV.defaultMMKV()
                            .encode(App.myAccount.data.userId + MyConstants.ISBUSINESS, false)
                    }

                    val map = HashMap<String, String>()
                    map["name"] = App.myAccount.data.nick
                    AppUtils.eventPointLoginMap(App.myAccount.data.userId, map)//埋点记录

                    App.retrofit.create(DollService::class.java).reqSwitchData()
                        .enqueue(object : Tcallback<BaseEntity<Data.SwitchData?>?>() {
                            override fun onCallback(
                                result: BaseEntity<Data.SwitchData?>?,
                                resultCode: Int,
                            ) {
                                // A failed switch request keeps the old switchData, but the
                                // account is still saved as JSON and onAfterLogin still runs.
                                if (resultCode > 0)
                                    App.myAccount.data.switchData = result?.data
                                val gson = Gson()
                                MMKV.defaultMMKV()
                                    .encode("save_my_account_data", gson.toJson(App.myAccount))

                                onAfterLogin()
                            }
                        })
                }

                // Released after any login result, before the nested switch request finishes. When
                // login fails, onAfterLogin never runs.
                QuietLoginRunner.lock.locking = false
            }
        })
    }

    /**
     * Sticky, so fragments that subscribe after this post still receive the login event.
     */
    private fun sendRefreshEvent() {
        EventBus.getDefault().postSticky(MsgEvent.obtain(MyConstants.EVENT_LOGIN))
    }

    /**
     * Uses the cached region list when the stored "region_version" matches the version in
     * switchData; otherwise downloads it. Both paths end in AddressContext.setProvinces or the
     * default address, and parsing runs on the disk executor, off the main thread.
     */
    fun handleAddress() {
        val version = MMKV.defaultMMKV().decodeString("region_version")
        if (!TextUtils.isEmpty(version) && TextUtils.equals(
                App.myAccount.data.switchData.addressVersion, version
            )
        ) {

            // 有缓存数据
            AppExecutors.diskIO().execute() {
                // A missing or corrupt cache throws during parsing or access and falls back to the
                // default address.
                try {
                    val regionWrap = Gson().fromJson(
                        MMKV.defaultMMKV().decodeString("citys"), RegionWrap::class.java
                    )
                    if (AppUtils.isListEmpty(regionWrap.data.address)) {
                        getDefaultAddress()
                    } else {
                        AddressContext.setProvinces(regionWrap.data.address)
                    }
                } catch (e: Exception) {
                    getDefaultAddress()
                }

            }

        } else {

            App.retrofit.create(DollService::class.java).region()
                .enqueue(object : Callback<RegionWrap> {
                    override fun onFailure(call: Call<RegionWrap>, t: Throwable) {
                        getDefaultAddress()
                        System.out.println("throw:" + t.message)
                    }

                    override fun onResponse(
                        call: Call<RegionWrap>,
                        response: Response<RegionWrap>,
                    ) {
                        val regionWrap = response.body()
                        // Only a body with code 200 is used. The list and its version are cached
                        // together so the version check above stays in step with the data.
                        if (regionWrap != null && regionWrap.code == 200) {
                            AppExecutors.diskIO().execute(Runnable {
                                if (AppUtils.isListEmpty(regionWrap.data.address)) {
                                    getDefaultAddress()
                                } else {
                                    AddressContext.setProvinces(regionWrap.data.address)
                                    MMKV.defaultMMKV()
                                        .encode("citys", Gson().toJson(regionWrap))
                                    MMKV.defaultMMKV().encode(
                                        "region_version",
                                        regionWrap.data.addressVersion
                                    )
                                }
                            })
                        }
                    }
                })
        }
    }


    private fun getDefaultAddress() {
        AddressContext.getDetaulAddress()
    }


    /**
     * Back never finishes the activity through super. It shows a confirmation dialog whose
     * negative button cleans up and kills the whole process.
     */
    override fun onBackPressed() {
        MessageDialog.newClean()
            .setTitle("最好玩最潮流的，都在这里！\n你确定要离开吗？")
            .setButton("溜了溜了", "再玩一会")
            .setNegativeListener {
                App.cleanBeforeKick()
                Process.killProcess(Process.myPid())
            }.showAllowingLoss(supportFragmentManager, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        MiniManager.getInstance().closeUni()
        // Reset so a later instance starts as not logged in until its own onAfterLogin.
        isLoginSuccess = false
    }

    /**
     * EventBus handler for a server-pushed view change, acted on only when the requested view
     * differs from the stored one. Any other value than "A" or "B" updates the stored view but
     * leaves the tabs alone.
     */
    fun onEventMainThread(iq: ViewChangeIq?) {
        if (iq != null && !TextUtils.equals(App.myAccount.data.view, iq.req)) {
            App.myAccount.data.view = iq.req
            if (iq.req == "B" && !currenShowZww) {
                handZwwTab()
                homeDailogManager?.stop()
                MMKV.defaultMMKV()
                    .encode(App.myAccount.data.userId + MyConstants.ISBUSINESS, true)
                sendRefreshEvent()

                // The manager was stopped just above, and handleDialog re-enables it before
                // dialogRequest refills the slots.
                handleDialog()
                dialogRequest()
            } else if (iq.req == "A" && currenShowZww) {
                handNormalTab()
                MMKV.defaultMMKV()
                    .encode(App.myAccount.data.userId + MyConstants.ISBUSINESS, false)
                sendRefreshEvent()
            }
        }
    }

    /**
     * Rebuilds the two-tab set. refreshTab(false) marks the screen as not showing the four-tab
     * set.
     */
    private fun handNormalTab() {
        fragmentArray = arrayListOf(
            ShopMallFragment::class.java, MyInfoFragment::class.java
        )
        mImageViewArray = arrayListOf(
            R.drawable.tab_shop, R.drawable.tab_me
        )
        mTextviewArray = arrayListOf(
            "shop", "myinfo"
        )
        refreshTab(false)
    }

    /**
     * Rebuilds the four-tab set. WebViewFragment appears twice; refreshTab gives index 1 the mall
     * page and index 2 the recharge page.
     */
    private fun handZwwTab() {
        fragmentArray = arrayListOf(
            MainFragment::class.java,
            WebViewFragment::class.java,
            WebViewFragment::class.java,
            MyInfoFragment::class.java
        )

        mImageViewArray = arrayListOf(
            R.drawable.tab_main,
            R.drawable.tab_shop,
            R.drawable.tab_recharge,
            R.drawable.tab_me
        )
        mTextviewArray = arrayListOf(
            "main",
            "web",
            "interaction",
            "myinfo"
        )
        refreshTab(true)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent carrying "open" set to true is ignored.
        if (!intent.getBooleanExtra("open", false)) {
            val fromType = intent.getIntExtra("fromType", 0)
            // After an external login the tabs are rebuilt for the stored mode before the shared
            // login steps run.
            if (fromType == FROM_LOGIN_TYPE) {
                if (AppUtils.checkIsBusiness()) {
                    handZwwTab()
                    homeDailogManager?.stop()
                } else {
                    handNormalTab()
                }
                onAfterLogin()
            } else {
                // Selects the tab whose fragment class has the same simple name as the "class"
                // extra, or tab 0 when none matches. For example, MyInfoFragment in the four-tab
                // set gives index 3, and WebViewFragment always matches index 1 first.
                var position = 0
                val clazz = intent.getSerializableExtra("class")
                if (clazz != null) {
                    if (clazz is Class<*>) {
                        for (i in 0 until fragmentArray.size) {
                            if (fragmentArray[i].simpleName.equals(clazz.simpleName)) {
                                position = i
                                break
                            }
                        }
                    }
                }
                tabHost?.currentTab = position
            }
        }
    }

    override fun onTabChanged(tabId: String?) {
        // Tab ids come from mTextviewArray, so they are never null here.
        position = tabId!!
        when (tabId) {
            "shop" -> {
                // Refreshes the shop only when the business state changed since last seen. For
                // example, lastStatus false with the view now "B" gives false != true, so the flag
                // is updated and the fragment refreshed.
                if (lastStatus != TextUtils.equals(App.myAccount.data.view, "B")) {
                    lastStatus = AppUtils.checkIsBusiness()
                    val currentFragment = viewBinding.tabhost.currentFragment
                    if (currentFragment is ShopMallFragment) {
                        currentFragment.onRefresh()//切换ab需要刷新
                    }
                }
            }
            "web" -> {
                setTitle("商城")
                val currentFragment = tabHost?.currentFragment
                // loadCreditShop runs only when the selected fragment really is a WebViewFragment.
                if (currentFragment is WebViewFragment) {
                    currentFragment.loadCreditShop()
                }
            }
            "myinfo" -> setTitle("我的")
        }
    }

    /**
     * Clears every tab and rebuilds one per fragmentArray index, then selects tab 0.
     */
    fun refreshTab(currenShowZww: Boolean) {
        val binding = viewBinding

        this.currenShowZww = currenShowZww

        binding.tabhost.clearAllTabs()

        fragmentArray.indices.forEach { index ->
            val tabSpec: TabHost.TabSpec =
                binding.tabhost.newTabSpec(mTextviewArray[index]).setIndicator(getTabItemView(index))
            when (index) {
                0 -> binding.tabhost.addTab(tabSpec, fragmentArray[index], null)
                // The mall URL is added only when there are more than two tabs. In the two-tab set
                // index 1 is MyInfoFragment and gets an empty bundle.
                1 -> {
                    val bundle = Bundle()
                    if (fragmentArray.size > 2) {
                        bundle.putString(
                            "url", AppConfig.PHP_API_URL + "mall?name=appmall"
                        )
                        bundle.putBoolean("homePage", true)
                    }
                    binding.tabhost.addTab(tabSpec, fragmentArray[index], bundle)
                }
                2 -> {
                    val bundle = Bundle()
                    bundle.putString("url", AppConfig.H5_RECHARGE)
                    bundle.putBoolean("homePage", true)
                    binding.tabhost.addTab(tabSpec, fragmentArray[index], bundle)
                }
                else -> binding.tabhost.addTab(tabSpec, fragmentArray[index], null)
            }
            // Removes the divider; it is called on every loop pass.
            binding.tabhost.tabWidget.setDividerDrawable(null)
            LogUtil.d("--getTag---" + tabSpec.tag)
        }
        binding.tabhost.currentTab = 0
    }

    private fun getTabItemView(index: Int): View {
        // Inflated with no parent, then used as the tab indicator by refreshTab.
        val view = LayoutInflater.from(this).inflate(R.layout.home_tab, null)
        val icon = view.findViewById<ImageView>(R.id.icon)!!

        icon.setImageResource(mImageViewArray[index])
        // Every indicator sends touches to the shared detector, so a double tap on any tab can
        // refresh a current ShopMallFragment.
        view.setOnTouchListener { _, event ->
            return@setOnTouchListener gestureDetector.onTouchEvent(event)
        }
        return view
    }

    /**
     * 检查小程序md5数据
     *
     * @param url 小程序包地址
     */
    private fun checkMiniMd5(url: String) {
        // Uses the text after the last slash as the app name and md5 key; for "a/b/pkg" that is
        // "pkg". With no slash, lastIndexOf gives -1 and the whole string is used.
        val substring = url.substring(url.lastIndexOf("/") + 1)
        MiniManager.getInstance().setAppName(substring)

        App.phpRetrofit.create(DollService::class.java).reqMiniMd5(substring)
            .enqueue(object : Tcallback<BaseEntity<String?>?>() {
                override fun onCallback(result: BaseEntity<String?>?, resultCode: Int) {
                    // The md5 is set only on success, but the download is started after any reply.
                    if (resultCode > 0) MiniManager.getInstance().setRealFileMD5(result!!.data)
                    (MiniManager.getInstance()).downloadRemoteUni(true)
                    // A pending push jump URL is opened once in business mode and then set to null
                    // so it is not opened again.
                    if (AppUtils.checkIsBusiness() && !TextUtils.isEmpty(
                            MyConstants.Push_Jump_Url
                        )
                    ) {
                        val jumpUrl = MyConstants.Push_Jump_Url
                        AppUtils.jumpUrl(this@HomeActivity, jumpUrl)
                        MyConstants.Push_Jump_Url = null
                    }
                }
            }.acceptNullData(true))
    }

    /**
     * 注册EventBus 观察者
     * 可实现多态
     *
     * @param msgEvent 事件消息
     */
    override fun onEventMainThread(msgEvent: MsgEvent) {
        // Only event 2100 is handled, the one posted from onAfterLogin when extInfo is set.
        when (msgEvent.what) {
            2100 -> {
                LogUtil.i("微信打开app，处理事件，最后一个页面为：" + MyContext.lastActivity)
                // When the last activity was one of the three room screens, the event is ignored.
                when (MyContext.lastActivity) {
                    WawaPkRoomActivity::class.java.name -> {
                    }
                    WaWaLiveRoomActivity::class.java.name -> {
                    }
                    PKPlayOrganizeActivity::class.java.name -> {
                    }
                    else -> {
                        LogUtil.i("微信打开app，处理事件，参数为：" + MyContext.extInfo.toString())
                        if (activity is HomeActivity) {
                            //隐藏当前的fragment，显示pk一起玩的fragment
                            if (viewBinding.tabhost.currentFragment is TogetherPlayFragment) {
                                //说明当前在一起玩，已显示，只需要刷新
                                val fragment =
                                    viewBinding.tabhost.currentFragment as TogetherPlayFragment
                                // Refreshes the already visible fragment by replaying its
                                // became-visible callback.
                                fragment.onHiddenChanged(false)
                            } else {
                                //并没有显示这个fragment,跳转
                                var currentIndex = 2
                                // Falls back to index 2 when no entry matches. None of the lists
                                // assigned in this class contain TogetherPlayFragment, so index 2
                                // is used, which in the four-tab set is the recharge web tab.
                                for (it in fragmentArray.indices) {
                                    if (TextUtils.equals(
                                            fragmentArray[it].simpleName,
                                            TogetherPlayFragment::class.java.simpleName
                                        )
                                    ) {
                                        currentIndex = it
                                        break
                                    }
                                }
                                viewBinding.tabhost.currentTab = currentIndex
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Re-enables the manager and pushes one placeholder model per slot, in the order 10, 9, 1, 11,
     * 2, 6, 4, 5, 8. runNext is called right after, before dialogRequest's replies fill or clear
     * any slot.
     */
    private fun handleDialog() {
        homeDailogManager?.setIsStop(false)
        homeDailogManager?.push(
            HomeDialogManager.DialogModel(
                GameRestoreMode(), true, true, 10
            )
        )
        homeDailogManager?.push(
            HomeDialogManager.DialogModel(
                GameRestoreMode(), true, true, 9
            )
        )
        homeDailogManager?.push(
            HomeDialogManager.DialogModel(
                YoungMode(), true, true, 1
            )
        )
        homeDailogManager?.push(
            HomeDialogManager.DialogModel(
                DyGiftBaseInfo(), true, true, 11
            )
        )
        homeDailogManager?.push(
            HomeDialogManager.DialogModel(
                NewUserRegisterInfo(),
                true,
                true,
                2
            )
        )
        homeDailogManager?.push(
            HomeDialogManager.DialogModel(
                NewUserRegisterInfo(),
                true,
                true,
                6
            )
        )
        homeDailogManager?.push(
            HomeDialogManager.DialogModel(
                ActInfo(), true, true, 4
            )
        )
        homeDailogManager?.push(
            HomeDialogManager.DialogModel(
                MainActBaseInfo(),
                true,
                true,
                5
            )
        )
        homeDailogManager?.push(
            HomeDialogManager.DialogModel(
                AdServiceInnerInfo(),
                true,
                true,
                8
            )
        )

        homeDailogManager?.runNext()
    }

    private fun handleYouthDialog() {
        // Slot 1 is filled when youth mode is not yet open and cleared when it already is.
        if (!Account.isYouthOpen()) {
            homeDailogManager?.fillToken(YoungMode(), 1)
        } else {
            homeDailogManager?.clearToken(
                YoungMode::class.java, 1
            )
        }
    }

    companion object {

        /**
         * Starts the activity with a fromType extra. Passing FROM_LOGIN_TYPE makes onNewIntent
         * rebuild the tabs and call onAfterLogin when an instance already exists.
         */
        @JvmStatic
        fun newInstance(context: Context, formType: Int) {
            context.startActivity(
                Intent(context, HomeActivity::class.java).apply { putExtra("fromType", formType) })
        }

        @JvmStatic
        fun startFromWel(context: Context) {
            context.startActivity(
                Intent(context, HomeActivity::class.java).apply {
                    putExtra("from_welcome_activity", true)
                })
        }

        /**
         * Shared across instances: set true in onAfterLogin and back to false in onDestroy.
         */
        var isLoginSuccess = false
        const val FROM_LOGIN_TYPE = 111
    }
}
