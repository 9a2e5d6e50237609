/*
 * Runs the sign-in screen. Each path takes a third-party identity (WeChat or Douyin through
 * ComposeManager, or a typed token in the debug panel), sends it with device and push details to
 * the login endpoint, then fetches switch data, saves the account in MMKV and opens HomeActivity.
 * The third-party result comes back through an EventBus ThirdPartyRespond handler, which fills the
 * private profile fields that login() later reads. In the debug panel the radio group switches the
 * server environment and rebuilds the dispatch Retrofit client and the IM connection.
 */
package com.dorsavik.mnshop.moudle.login

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.RadioGroup
import com.google.gson.Gson
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.ShareRespond
import com.talrera.compose.bean.ThirdPartyRespond
import com.talrera.compose.im.IgnorFirstConnect
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.AppConfig
import com.dorsavik.mnshop.base.BaseKtActivity
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.bean.Data
import com.dorsavik.mnshop.databinding.AcLoginBinding
import com.zalnelin.quzhua.douyinapi.DouYinEntryActivity
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.moudle.main.HomeActivity
import com.dorsavik.mnshop.moudle.main.MyIMReceiverHandler
import com.dorsavik.mnshop.moudle.main.WebViewActivity
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.MyConstants
import com.dorsavik.mnshop.view.MessageDialog
import com.dorsavik.push.MixPushManager
import com.tencent.mmkv.MMKV
import de.greenrobot.event.EventBus
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.HashMap
import java.util.Random

class LoginActivity : BaseKtActivity<AcLoginBinding>(), RadioGroup.OnCheckedChangeListener, IgnorFirstConnect {
    /**
     * Filled only by onEventMainThread(ThirdPartyRespond) or the debug send button, and they keep
     * their values between attempts. openId and third_part_AccessToken go into the login request
     * directly, not as parameters.
     */
    private var openId = ""
    private var third_part_AccessToken = ""
    private var third_part_nickname = ""
    private var third_part_gender = ""
    private var third_part_unionid = ""
    private var third_part_head = ""
    private var province = ""
    private var city = ""
    private var country = ""
    
    companion object {
        @JvmStatic
        fun start(context: Context){
            val intent = Intent(context, LoginActivity::class.java)
            context.startActivity(intent)
        }
        @JvmStatic
        fun startNewTask(context: Context){
            val intent = Intent(context, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Stores the IMEI globally before anything else, because login() reads MyConstants.IMEI into
     * the request. The progress shown here is dismissed by the login callback, by a ShareRespond,
     * or by a ThirdPartyRespond with no user.
     */
    private fun loginNext(imei: String) {
        MyConstants.IMEI = imei
        LogUtil.i("加载：tv_login")
        showLoadingProgress()
        ComposeManager.login(this, "wx");
    }

    /**
     * Sends one login request. On success it chains a switch-data request, and only a successful
     * second response saves the account and leaves this screen.
     */
    private fun login(loginType: String, loginToken: String, nickName: String, avatar: String) {
        AppUtils.eventPoint("LoginButtonClick", HashMap())
        val map: MutableMap<String?, String?> = HashMap()
        map["accessToken"] = third_part_AccessToken
        map["avatar"] = avatar
        map["brand"] = Build.BRAND
        map["channelName"] = MixPushManager.getInstance().pushType
        map["channelToken"] = MixPushManager.getInstance().pushToken
        map["imei"] = MyConstants.IMEI
        map["invitor"] = ""//邀请码
        // The non-null assertions here and on mContext and downLoadUrl throw if those App values
        // are still null when login runs.
        map["ipv6"] = App.ipv6!!
        map["loginToken"] = loginToken
        map["loginType"] = loginType
        map["model"] = Build.MODEL
        map["modelVersion"] = Build.VERSION.RELEASE
        map["nickName"] = nickName
        map["openId"] = openId
        map["verifyCode"] = ""//短信验证码
        // Made from current epoch millis, an underscore, and what AppUtils.getRandomCharAndNumr(2)
        // returns.
        map["requestId"] = System.currentTimeMillis().toString() + "_" + AppUtils.getRandomCharAndNumr(2)
        map["appname"] = App.mContext!!.getString(R.string.app_name)
        map["downFrom"] = App.downLoadUrl!!
        map["version"] = App.curVersion
        map["platform"] = "Android"
        map["system"] = App.system
        App.retrofit.create(DollService::class.java).login(map).enqueue(object :Tcallback<BaseEntity<Data>>(){
            override fun onCallback(t: BaseEntity<Data>?, ret: Int) {
                dismissLoadingProgress()
                // Only a positive ret counts as success. Otherwise the progress has already been
                // dismissed and the user stays on this screen.
                if (ret > 0) {
                    if (App.myAccount == null) App.myAccount = Account()
                    App.myAccount.data = t?.data
                    EventBus.getDefault().post(MsgEvent.obtain(2032))
                    AppUtils.eventPointLoginMap(App.myAccount.data.userId, HashMap<String, String>().apply {
                        this["name"] = App.myAccount.data.nick
                    })
                    // If this request fails, App.myAccount is already updated in memory but is
                    // never written to MMKV, and the screen does not navigate.
                    App.retrofit.create(DollService::class.java).reqSwitchData().enqueue(object :Tcallback<BaseEntity<Data.SwitchData>>(){
                        override fun onCallback(t: BaseEntity<Data.SwitchData>?, ret: Int) {
                            if (ret > 0) {
                                App.myAccount.data.switchData = t?.data
                                val gson = Gson()
                                MMKV.defaultMMKV().encode("save_my_account_data", gson.toJson(App.myAccount))
                                // The flag is keyed per user and is true only when view equals
                                // "B". TextUtils.equals gives false for a null view.
                                MMKV.defaultMMKV().encode(App.myAccount.data.userId + MyConstants.ISBUSINESS, TextUtils.equals(App.myAccount.data.view, "B"))

                                HomeActivity.newInstance(this@LoginActivity, HomeActivity.FROM_LOGIN_TYPE)
                                // Finishing keeps Back on the home screen from returning to login.
                                finish()
                            }
                        }
                    })
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        setTitle("登录注册")
        val viewBinding = viewBinding
        // The debug panel and its environment listener exist only when AppConfig.IS_SHOW_LOG is
        // set, so release users never reach onCheckedChanged.
        if (AppConfig.IS_SHOW_LOG) {
            viewBinding.llLogin.visibility = View.VISIBLE
            viewBinding.rg.setOnCheckedChangeListener(this)
        } else {
            viewBinding.llLogin.visibility = View.GONE
        }
        viewBinding.ivWxLogin.setOnClickListener {
            // ivCheck's selected state is the agreement checkbox, toggled at the ivCheck click
            // listener. Each login button checks it first, except Douyin, which checks it after
            // the fast-click guard.
            if (!viewBinding.ivCheck.isSelected) {
                ToastUtil.show("请先阅读并勾选我同意用户协议和隐私政策")
                return@setOnClickListener
            }
            println("-aaa--111-")
            if (AppUtils.isFastClick()) return@setOnClickListener
            // The callback gets the IMEI that loginNext stores. The outcome of
            // ComposeManager.login arrives later as a ThirdPartyRespond event, not as a return
            // value.
            ComposeManager.loginBeforeIMEI(this@LoginActivity, MyConstants.IMEI
            ) { loginNext(it) }
        }
        viewBinding.ivPhoneLogin.setOnClickListener {
            if (!viewBinding.ivCheck.isSelected) {
                ToastUtil.show("请先阅读并勾选我同意用户协议和隐私政策")
                return@setOnClickListener
            }
            PhoneLoginActivity.start(this, 1)
        }
        viewBinding.ivDouyinLogin.setOnClickListener {
            if (AppUtils.isFastClick()) return@setOnClickListener
            if (!viewBinding.ivCheck.isSelected) {
                ToastUtil.show("请先阅读并勾选我同意用户协议和隐私政策")
                return@setOnClickListener
            }
            // Either the full or the lite Douyin package satisfies this check.
            if (!(AppUtils.checkPackage(this@LoginActivity, "com.ss.android.ugc.aweme")
                            || AppUtils.checkPackage(this@LoginActivity, "com.ss.android.ugc.aweme.lite"))) {
                ToastUtil.show("请前往应用商店安装抖音APP")
                return@setOnClickListener
            }
            ComposeManager.loginBeforeIMEI(this@LoginActivity, MyConstants.IMEI
            ) { DouYinEntryActivity.loginIntoDouyin(this@LoginActivity) }
        }
        viewBinding.ivCheck.setOnClickListener { viewBinding.ivCheck.setSelected(!viewBinding.ivCheck.isSelected) }
        viewBinding.tvXieyi2.setOnClickListener { WebViewActivity.toWebView(this, AppConfig.USERAGREEMENT_URL) }
        viewBinding.tvXieyi4.setOnClickListener { WebViewActivity.toWebView(this, AppConfig.H5_USER_PRIVACY_POLICY) }
        // In the debug panel, the typed text becomes both the union id and the loginToken. The
        // nickname is "测试人员" plus a random 0 to 99, so "测试人员42" is one possible result. Avatar,
        // openId and access token keep whatever earlier values they hold, which start as empty
        // strings.
        viewBinding.tvSend.setOnClickListener {
            val currentBinding = this@LoginActivity.viewBinding

            val s = currentBinding?.etLogin?.text.toString()

            if (TextUtils.isEmpty(s)) {
                ToastUtil.show("微信token不能为空")
                return@setOnClickListener
            }
            // The request is sent only when rb2 or rb3 is selected, so an environment has been
            // chosen through onCheckedChanged first.
            if ((viewBinding.rg.checkedRadioButtonId == R.id.rb2
                            || viewBinding.rg.checkedRadioButtonId == R.id.rb3)) {
                third_part_nickname = "测试人员" + Random().nextInt(100)
                third_part_unionid = s
                login("weixin", third_part_unionid, third_part_nickname, third_part_head)
            } else ToastUtil.show("大哥,请选择一个环境!")
        }
    }

    override fun onBackPressed() {
        val intent = intent
        // When opened with action "action_outlogin", Back shows the exit confirmation instead of
        // closing the activity.
        if (intent != null && TextUtils.equals(intent.action, "action_outlogin")) {
            back()
        } else {
            super.onBackPressed()
        }
    }

    fun back() {
        MessageDialog.newInstance()
                .setMsg("确认退出吗？")
                .setButton("确认", "取消")
                .setNegativeListener { App.cleanBeforeKick() }
                .showAllowingLoss(supportFragmentManager, null)
    }

    /**
     * rb2 selects TEST and shows the ID-login row. rb3 selects OPERATION, hides that row and drops
     * the cached "dispatcher" entry. Any other id saves an empty string as the environment and
     * still runs the rebuild below.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        var s = ""
        when (checkedId) {
            R.id.rb2 -> run {
                s = "TEST"
                AppConfig.environment = AppConfig.Environment.TEST
                viewBinding?.llIdLogin?.let {
                    it.visibility = View.VISIBLE
                }
            }
            R.id.rb3 -> run {
                s = "OPERATION"
                AppConfig.environment = AppConfig.Environment.OPERATION
                viewBinding?.llIdLogin?.let {
                    it.visibility = View.GONE
                }

                MMKV.defaultMMKV().remove("dispatcher")
            }
            else -> {}
        }
        MMKV.defaultMMKV().encode("environment", s)

        // The MyConstants values used below (DISPATCH_1, IM_HOST, IM_PORT) are read after this
        // call, so the order of these steps matters.
        AppConfig.switchEnvironment()

        // This replaces the global dispatch client, so later requests through App.dispatchRetrofit
        // use the new base URL.
        App.dispatchRetrofit = Retrofit.Builder()
                .baseUrl(MyConstants.DISPATCH_1)
                .addConverterFactory(GsonConverterFactory.create())
                .client(AppConfig.provideOkHttpClient())
                .build()

        //动态切换新的调度器
        AppConfig.getDispatchAddress();

        //动态切换IM服务器
        ComposeManager.injectIM(MyConstants.IM_HOST, MyConstants.IM_PORT,
                MyIMReceiverHandler::class.java.name, Account::class.java.name)
    }

    /**
     * A share result only ends the loading state on this screen.
     */
    override fun onEventMainThread(shareRespond: ShareRespond) {
        dismissLoadingProgress()
    }

    /**
     * A null user ends the attempt and dismisses the progress. A platform other than "wx" or
     * "douyin" does nothing, and the progress stays visible.
     */
    fun onEventMainThread(event: ThirdPartyRespond) {
        if (event.user == null) {
            dismissLoadingProgress()
            return
        }
        when (event.platform) {
            "wx" -> {
                LogUtil.d("--user--" + event.user)
                third_part_nickname = event.user.nick
                openId = event.user.openId
                third_part_AccessToken = event.user.accessToken
                // Only sex == 1 maps to "male". Any other value, including unknown, becomes
                // "female".
                third_part_gender = if (event.user.sex == 1) "male" else "female"
                third_part_head = event.user.avatar
                third_part_unionid = event.user.unionId
                country = event.user.country
                province = event.user.province
                city = event.user.city

                login("weixin", third_part_unionid, third_part_nickname, third_part_head)
            }
            "douyin" -> {
                third_part_unionid = event.user.unionId
                // A null or empty Douyin nickname is replaced by a single space, so the request
                // never sends an empty nickName.
                third_part_nickname = if (event.user != null && event.user.nick != null
                        && event.user.nick.length > 0) event.user.nick else " "
                third_part_head = event.user.avatar
                third_part_AccessToken = event.user.accessToken
                openId = event.user.openId
                // Douyin logins use loginType "byteDanceApplets", while WeChat and the debug path
                // use "weixin".
                login("byteDanceApplets", third_part_unionid, third_part_nickname, third_part_head)
            }
        }
    }
}
