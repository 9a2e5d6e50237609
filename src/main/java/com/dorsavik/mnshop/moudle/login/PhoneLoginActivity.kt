/*
 * Runs the phone sign-in and phone-binding screens: it checks the number, requests an SMS code,
 * runs a resend countdown, then either logs in or binds the phone. Login goes from loginBeforeIMEI
 * to loginBefore (account lookup), then loginNext (login request), then a switch-data fetch,
 * saving the account to MMKV and opening HomeActivity. Binding and rebinding go through modifyBind
 * and close the screen on success. Countdown state lives in the companion's PhoneTime objects,
 * which outlive any one instance, plus the "enterphone" MMKV key, so checkTime can resume a
 * countdown when the screen is reopened for the same number.
 */
package com.dorsavik.mnshop.moudle.login

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.CountDownTimer
import android.text.TextUtils
import com.google.gson.Gson
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LUtils
import com.talrera.compose.util.ToastUtil
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.AppConfig
import com.dorsavik.mnshop.base.BaseKtActivity
import com.dorsavik.mnshop.bean.Data
import com.dorsavik.mnshop.bean.PhoneTime
import com.dorsavik.mnshop.bean.other.CodeInfo
import com.dorsavik.mnshop.databinding.AcPhoneLoginBinding
import com.dorsavik.mnshop.moudle.dialog.AccountSelectDialog
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.moudle.main.HomeActivity
import com.dorsavik.mnshop.moudle.main.WebViewActivity
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.FormatUtils
import com.dorsavik.mnshop.util.MyConstants
import com.dorsavik.push.MixPushManager
import com.tencent.mmkv.MMKV
import de.greenrobot.event.EventBus
import org.json.JSONObject

/**
 * 手机登录
 */
class PhoneLoginActivity : BaseKtActivity<AcPhoneLoginBinding>() {

    /**
     * Companion fields are static, so the countdown record survives this activity being destroyed
     * and recreated.
     */
    companion object {
        /**
         * checkTitle points this at loginTime; checkTime reads its time (remaining ms at the last
         * tick) and endTime (set in cancelTimeTask).
         */
        @JvmField
        var tempTime: PhoneTime? = null

        /**
         * A single PhoneTime instance is reused by every mode; checkTitle only changes its type.
         */
        @JvmField
        var loginTime: PhoneTime = PhoneTime()
        const val TYPE_LOGIN = 1
        const val TYPE_BIND = 2
        const val TYPE_CHANGE_BIND = 3

        /**
         * start never sets the "orderBind" extra, so orderBind is only true when a caller builds
         * its own intent with that extra.
         */
        @JvmStatic
        fun start(context: Context, type: Int) {
            val intent = Intent(context, PhoneLoginActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    var type = TYPE_LOGIN
    var orderBind = false//是否是提单绑定(与自定义型提单相关)
    /**
     * Set by verifyPhone on every click with all whitespace removed; getCode and modifyBind send
     * this value.
     */
    var phone = ""
    var vCode = ""

    //是否显示倒计时
    var isShowTimeDown = false
    /**
     * Null means no countdown is running; checkTime relies on this to decide whether to resume
     * one.
     */
    var timer: SmsTimer? = null

    override fun initData() {
        super.initData()
        // A missing extra yields 0, which matches no branch in checkTitle and keeps the default
        // login title and button text.
        type = intent.getIntExtra("type", 0)
        orderBind = intent.getBooleanExtra("orderBind", false)
        checkTitle()
        viewBinding?.apply {
            // getCode dismisses the loading progress on every path, including its early returns.
            tvCode.setOnClickListener {
                if (!verifyPhone()) return@setOnClickListener
                showLoadingProgress()
                getCode()

                val mapGet = hashMapOf<String, Any>()
                mapGet["service_type"] = if (type == TYPE_LOGIN) "登录" else "绑定"
                // The button shows "重新获取" only after SmsTimer.onFinish, so that text marks a
                // repeat request.
                mapGet["get_type"] =
                    if (TextUtils.equals(tvCode.text, "重新获取")) "重新发送" else "首次发送"
                AppUtils.eventPoint("GetCode", mapGet)
            }
            tvLogin.setOnClickListener {
                vCode = etCode.text.toString().replace("\\s".toRegex(), "")//去掉所有空格
                if (!verifyPhone()) return@setOnClickListener
                if (!isNullCode()) return@setOnClickListener
                // The loginBeforeIMEI result is ignored; the callback only starts the account
                // lookup.
                if (type == TYPE_LOGIN) {
                    ComposeManager.loginBeforeIMEI(
                        this@PhoneLoginActivity,
                        MyConstants.IMEI
                    ) { result ->
                        loginBefore(phone, vCode)
                    }
                } else {
                    // TYPE_BIND and TYPE_CHANGE_BIND share one request; only orderBind changes
                    // what is sent.
                    modifyBind()
                }

            }
            ivCheck.setOnClickListener {
                // Acts as the agreement checkbox; loginNext refuses to log in unless it is
                // selected.
                ivCheck.isSelected = !ivCheck.isSelected
            }
            //用户协议
            tvXieyi2.setOnClickListener {
                WebViewActivity.toWebView(this@PhoneLoginActivity, AppConfig.USERAGREEMENT_URL)
            }

            tvXieyi4.setOnClickListener {
                WebViewActivity.toWebView(this@PhoneLoginActivity, AppConfig.H5_USER_PRIVACY_POLICY)
            }
        }
    }

    private fun checkTitle() {
        var tempTitle = "手机登录"
        var tempHint = "登录"
        when (type) {
            TYPE_LOGIN -> {
                loginTime.type = PhoneTime.PhoneType.LOGIN
                // The agreement row is shown only in login mode.
                showView(viewBinding?.clXy)
            }
            TYPE_BIND -> {
                // The bind title depends on whether the current account already has a phone
                // number.
                tempTitle = if (TextUtils.isEmpty(App.myAccount.data.phone))
                    getString(R.string.bind_phone)
                else
                    getString(R.string.change_phone)
                tempHint = getString(R.string.ensure)
                loginTime.type =
                    if (orderBind) PhoneTime.PhoneType.ORDERBIND else PhoneTime.PhoneType.BIND
            }
            TYPE_CHANGE_BIND -> {
                tempTitle = getString(R.string.change_phone)
                tempHint = getString(R.string.ensure)
                loginTime.type = PhoneTime.PhoneType.CHANG
            }
        }
        tempTime = loginTime
        viewBinding?.tvTitle?.text = tempTitle
        viewBinding?.tvLogin?.text = tempHint
        title = tempTitle
    }

    /**
     * 获取验证码
     */
    private fun getCode() {
        //判断网络
        if (!LUtils.isNetworkAvailable(App.mContext)) {
            dismissLoadingProgress()
            ToastUtil.show(getString(R.string.get_code_network_error))
            return
        }

        //判断是否能发送短信
        if (!checkTime()) {
            dismissLoadingProgress()
            ToastUtil.show(getString(R.string.get_code_too_much))
            return
        }
        // Change-bind (3) is sent as 2, so it requests the same code type as bind; login sends 1.
        var mType = if (type == 3) 2 else type
        App.retrofit.create(DollService::class.java).code(phone, mType)
            .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                override fun onCallback(entity: BaseEntity<JSONObject>?, status: Int) {
                    dismissLoadingProgress()
                    if (status > 0) {
                        //倒计时开始
                        MMKV.defaultMMKV().encode("enterphone", phone)
                        this@PhoneLoginActivity.beginTimeDown(60000, true)
                    }
                }
            }.acceptNullData(true))
    }

    /**
     * 倒计时开始第二个参数表示是都显示倒计时
     */
    private fun beginTimeDown(millisInFuture: Long, showTimeDown: Boolean) {
        isShowTimeDown = showTimeDown
        // The old timer is cancelled first so two timers never both tick and overwrite
        // tempTime.time.
        timer?.cancel()
        timer = null
        timer = SmsTimer(millisInFuture, 1000)
        timer?.start()
        // The button is disabled only for a visible countdown; a resumed one leaves it clickable.
        viewBinding?.tvCode?.isClickable = !isShowTimeDown
    }

    /**
     * 判断是否该发验证码
     *
     * @return true:已超一分钟 false:未超一分钟
     */
    private fun checkTime(): Boolean {
        val pre_phone = MMKV.defaultMMKV().decodeString("enterphone", "")
        return when {
            tempTime?.time == 0L || tempTime?.endTime == 0L -> true
            !TextUtils.equals(phone, pre_phone) -> true
            else -> {
                if (timer == null) {
                    var remainTime =
                        tempTime!!.time - (System.currentTimeMillis() - tempTime!!.endTime)
                    // Integer division drops the fraction, e.g. 30500 ms resumes as 30000 ms.
                    remainTime /= 1000
                    if (remainTime <= 0) {
                        return true
                    } else {
                        beginTimeDown(remainTime * 1000, false)
                    }
                }
                false
            }
        }
    }


    /**
     * 取消倒计时
     */
    private fun cancelTimeTask() {
        // Marks when counting stopped; checkTime subtracts the time elapsed since this from
        // tempTime.time.
        tempTime?.endTime = System.currentTimeMillis()
        timer?.cancel()
        timer = null
    }

    /**
     * 输入验证码非空判断
     *
     * @return true:有输入 false:无输入
     */
    private fun isNullCode(): Boolean {
        if (TextUtils.isEmpty(vCode)) {
            ToastUtil.show("请输入短信验证码")
            return false
        }
        return true
    }

    /**
     * 验证手机号码是否正确
     *
     * @return true:正常 false:不正常
     */
    private fun verifyPhone(): Boolean {
        phone = viewBinding?.etPhone?.text.toString().replace("\\s".toRegex(), "")

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号码")
            return false
        } else if (!FormatUtils.verifyPhoneNumber(phone)) {
            ToastUtil.show("请输入正确的手机号码")
            return false
        }
        return true
    }

    /**
     * An inner class, so it can update the view binding and clear the activity's timer field.
     */
    inner class SmsTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            tempTime?.resetTime()
            viewBinding?.tvCode?.isClickable = true
            viewBinding?.tvCode?.text = "重新获取"
            // Clearing the field lets the next checkTime go to the resume calculation.
            timer = null
        }

        override fun onTick(time: Long) {
            if (isShowTimeDown) {
                // Example: a tick with 59400 ms left shows "59秒后重新获取".
                viewBinding?.tvCode?.text = (time / 1000).toString() + "秒后重新获取"
            }
            // Stored on every tick, even when hidden, so a later instance knows how much time was
            // left.
            tempTime?.time = time
        }
    }

    override fun onDestroy() {
        // Runs before super so endTime is recorded while the timer still holds its last remaining
        // value.
        cancelTimeTask()
        super.onDestroy()
    }

    //校验收否完成注册并选择要进入的账号
    fun loginBefore(phone: String, verifyCode: String) {
        App.retrofit.create(DollService::class.java)
            .reqAccountInfo(phone, verifyCode)
            .enqueue(object : Tcallback<BaseEntity<CodeInfo>>() {
                override fun onCallback(result: BaseEntity<CodeInfo>, status: Int) {
                    if (status > 0) {
                        AppUtils.hideInputMethod(this@PhoneLoginActivity)
                        val infoList = result.data.list
                        if (infoList.isNullOrEmpty()) {
                            //没有列表判定为：未注册
                            loginNext(phone, result.data.verifyCode, "")
                        } else if (infoList.size == 1) {
                            //只有一个列表正常登录
                            loginNext(phone, result.data.verifyCode, infoList[0].userId)
                        } else {
                            //多个账号时弹窗选择要进入的账号
                            AccountSelectDialog.newInstance(infoList)
                                .setOnAccountSelectedListener {
                                    loginNext(phone, result.data.verifyCode, it.userId)
                                }
                                .showAllowingLoss(supportFragmentManager, null)
                        }
                    }
                }
            })
    }

    //登录
    private fun loginNext(phone: String, code: String, userId: String) {
        // The agreement is checked only here, after the account lookup has already been made.
        if (!viewBinding!!.ivCheck.isSelected) {
            ToastUtil.show("请先阅读并勾选我同意用户协议和隐私政策")
            return
        }
        AppUtils.eventPoint("LoginButtonClick", hashMapOf())
        showLoadingProgress()
        val map = HashMap<String, Any>()
        map["brand"] = Build.BRAND
        map["channelName"] = MixPushManager.getInstance().pushType
        map["channelToken"] = MixPushManager.getInstance().pushToken
        map["imei"] = MyConstants.IMEI
        map["ipv6"] = App.ipv6
        map["phone"] = phone
        map["model"] = Build.MODEL
        map["modelVersion"] = Build.VERSION.RELEASE
        map["verifyCode"] = code
        // Millisecond timestamp, an underscore, then the result of getRandomCharAndNumr(2).
        map["requestId"] =
            System.currentTimeMillis().toString() + "_" + AppUtils.getRandomCharAndNumr(2)
        map["appname"] = App.mContext.getString(R.string.app_name)
        map["downFrom"] = App.downLoadUrl
        map["version"] = App.curVersion
        map["platform"] = "Android"
        map["system"] = App.system
        map["selectUserId"] = userId
        App.retrofit.create(DollService::class.java).phoneLogin(map)
            .enqueue(object : Tcallback<BaseEntity<Data?>?>() {
                override fun onCallback(entity: BaseEntity<Data?>?, status: Int) {
                    dismissLoadingProgress()
                    // The account is replaced in memory right away. It is saved and HomeActivity
                    // opens only if the switch-data request also succeeds; otherwise the user
                    // stays on this screen.
                    if (status > 0) {
                        App.myAccount.data = entity?.data
                        EventBus.getDefault().post(MsgEvent.obtain(2032))
                        val mapLogin = hashMapOf<String, Any>()
                        mapLogin["name"] = App.myAccount.data.nick
                        AppUtils.eventPointLoginMap(App.myAccount.data.userId, mapLogin)
                        App.retrofit.create(DollService::class.java).reqSwitchData()
                            .enqueue(object : Tcallback<BaseEntity<Data.SwitchData>?>() {
                                override fun onCallback(
                                    entity: BaseEntity<Data.SwitchData>?,
                                    status: Int
                                ) {
                                    if (status > 0) {
                                        App.myAccount.data.switchData = entity?.data
                                        val gs = Gson()
                                        MMKV.defaultMMKV()
                                            .encode("save_my_account_data", gs.toJson(App.myAccount))
                                        // Per-user key; true when the account's view is "B".
                                        MMKV.defaultMMKV().encode(
                                            App.myAccount.data.userId + MyConstants.ISBUSINESS,
                                            TextUtils.equals(App.myAccount.data.view, "B")
                                        )
                                        HomeActivity.newInstance(this@PhoneLoginActivity, HomeActivity.FROM_LOGIN_TYPE)
                                        App.cleanBeforeKick(HomeActivity::class.java.simpleName)
                                    }
                                }
                            })
                    }
                }
            })
    }

    //绑定/换绑(处理提单绑定)
    private fun modifyBind() {
        showLoadingProgress()
        val dataMap = HashMap<String, Any>()
        dataMap["phone"] = phone//手机号
        dataMap["verifyCode"] = vCode//验证码
        if (orderBind) {
            dataMap["type"] = "5"
        } else {
            dataMap["type"] = "2"
        }
        dataMap["requestId"] =
            System.currentTimeMillis().toString() + "_" + AppUtils.getRandomCharAndNumr(2)
        dataMap["appname"] = App.mContext.getString(R.string.app_name)
        dataMap["downFrom"] = App.downLoadUrl
        dataMap["version"] = App.curVersion
        dataMap["platform"] = "Android"
        dataMap["system"] = App.system
        dataMap["sessionId"] = App.myAccount.data.sessionId

        api.reqBindPhone(dataMap)
            .enqueue(object : Tcallback<BaseEntity<JSONObject?>?>() {
                override fun onCallback(entity: BaseEntity<JSONObject?>?, status: Int) {
                    dismissLoadingProgress()
                    if (status > 0) {
                        // Order binding only shows the server message. A normal bind also updates
                        // the in-memory phone and posts EVENT_BIND_PHONE. Both then finish; a
                        // failed request leaves the screen open.
                        if (orderBind) {
                            ToastUtil.show(entity?.msg);
                        } else {
                            ToastUtil.show(getString(R.string.bind_success))
                            App.myAccount.data.phone = phone
                            EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_BIND_PHONE))
                        }
                        finish()
                    }
                }
            }.acceptNullData(true))
    }


}
