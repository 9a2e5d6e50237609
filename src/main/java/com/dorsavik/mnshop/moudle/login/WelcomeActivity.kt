/*
 * Runs the launch screen, which gets privacy consent, obtains a device identifier, looks up IPv6
 * and then routes the user onward. acquirePrivacy shows up to two consent dialogs unless the MMKV
 * flag "privacy_policy" is already true. Each accept path calls acquireIMEI, which starts
 * identifier injection through ComposeManager. Most of its callbacks reach next(), which starts
 * the IPv6 lookup and schedules a delayed handler message. The handler opens the login screen for
 * message 100 or the home screen for 200, and for any message it then schedules finish() through
 * out().
 */
package com.dorsavik.mnshop.moudle.login

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.im.IgnorFirstConnect
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.oaid.AppIdsUpdater
import com.talrera.compose.util.LogUtil
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseKtActivity
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.bean.Data
import com.dorsavik.mnshop.bean.IPV6Info
import com.dorsavik.mnshop.databinding.AcWelcomeBinding
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.moudle.main.HomeActivity
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.MyConstants
import com.dorsavik.mnshop.util.MyContext
import com.dorsavik.mnshop.view.MessageDialog
import com.tencent.mmkv.MMKV

class WelcomeActivity : BaseKtActivity<AcWelcomeBinding>(), IgnorFirstConnect {
    /**
     * Delay in milliseconds before message 100 or 200 fires, so routing happens about two seconds
     * after next() posts its work.
     */
    val delyTime = 2000L
    var downLoadUrlFromClip = ""


    /**
     * Runs on the main looper. 100 opens login with action "action_outlogin", 200 opens home, and
     * 500 is the IPv6 timeout.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                100 -> {
                    val intent = Intent(this@WelcomeActivity, LoginActivity::class.java)
                    intent.action = "action_outlogin"
                    startActivity(intent)
                }
                200 -> {
                    HomeActivity.startFromWel(this@WelcomeActivity)
                }
                500 -> {// ipv6获取超时
                    AppUtils.activateUser()
                }
            }
            // Reached whatever the message value is, so every handled message schedules the
            // activity to finish.
            out()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, back: Boolean) {
            val intent = Intent(context, WelcomeActivity::class.java)
            intent.putExtra("back", back)
            // NEW_TASK lets callers start this screen from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWXLaunch(context: Context, extInfo: String) {
            val intent = Intent(App.mContext, WelcomeActivity::class.java)
            intent.putExtra("extInfo", extInfo)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

    }

    var extInfo:String = ""

    override fun initData() {
        super.initData()
        setTitle("启动页")

        // Runs before the consent check, on every launch.
        AppUtils.checkAccount()

        acquirePrivacy()

        if(intent != null){
            extInfo = intent.getStringExtra("extInfo")?:""
            // A missing extra becomes "", and only a non-empty value is copied into
            // MyContext.extInfo.
            if(!TextUtils.isEmpty(extInfo)){
                LogUtil.i("微信打开app，参数为：$extInfo")
                MyContext.extInfo = extInfo
            }
        }
    }

    private fun acquirePrivacy() {
        val privacy = MMKV.defaultMMKV().decodeBool("privacy_policy", false)
        // Both accept paths store true, so later launches skip straight to acquireIMEI. Refusing
        // the second dialog finishes the activity without routing.
        if (!privacy) {
            PrivacyPolicyDialog.newInstance().setClickNextListener(object : PrivacyPolicyDialog.ClickNextListener {
                override fun onNext() {
                    MMKV.defaultMMKV().encode("privacy_policy", true)
                    acquireIMEI()
                }

                override fun onRefuse() {
                    PrivacyPolicyDialog2.newInstance().setClickNextListener(object : PrivacyPolicyDialog2.ClickNextListener {
                        override fun onNext() {
                            MMKV.defaultMMKV().encode("privacy_policy", true)
                            acquireIMEI()
                        }

                        override fun onRefuse() {
                            finish()
                        }
                    }).showAllowingLoss(supportFragmentManager, null)
                }
            }).showAllowingLoss(supportFragmentManager, null)
        } else {
            acquireIMEI()
        }
    }

    /**
     * Called only after consent exists, so App.mContext.onAfterHandler runs only once the user has
     * agreed.
     */
    private fun acquireIMEI() {
        App.mContext.onAfterHandler()
        handlerPointActivity()
        modifyChannel()
    }

    private fun checkInfo(): Boolean {
        // True only when an account, its data and a non-empty token all exist.
        return App.myAccount != null && App.myAccount?.data != null && !TextUtils.isEmpty(App.myAccount?.data?.token)
    }

    private fun handlerPointActivity() {
    }

    private fun modifyChannel() {
        // Deferred with decorView.post, so the clipboard read and injection run after the current
        // main-thread work.
        window.decorView.post {
            val clipboardMsg = AppUtils.getClipboardMsg(this@WelcomeActivity)
            // Only text starting with "h5@" is kept, and it is stored whole. For example, "h5@x1"
            // becomes App.downLoadUrl "h5@x1".
            if (!TextUtils.isEmpty(clipboardMsg)
                    && clipboardMsg.startsWith("h5@")) {
                App.downLoadUrl = clipboardMsg
            }
            // onIdGetConfirm does nothing here. On the success path, onIdCertExpired hands the
            // certificate to ComposeManager without calling next().
            ComposeManager.injectIMEI(this@WelcomeActivity, Account.isSidInvalid(), object : AppIdsUpdater {
                override fun onIdsValid(imei: String?) {
                    val msg = "获取到的imei为$imei"
                    MyConstants.IMEI = imei
                    LogUtil.d(msg)
                    this@WelcomeActivity.next()
                }

                override fun onIdsHw() {

                    val dialog = MessageDialog.newClean().setTitle(getString(R.string.huawei_open_ids))
                            .setButton("", "我知道了").singleButton()
                    // Routing waits until the user taps the single button.
                    dialog.setOnClickListener { next() }.showAllowingLoss(this@WelcomeActivity.supportFragmentManager, null)
                }

                override fun onIdsInValid() {
                    getIMEIForInValid()
                }

                override fun onIdsRefuse() {
                    this@WelcomeActivity.next()
                }

                override fun onIdCertExpired() {
                    App.phpRetrofit.create(DollService::class.java).reqPem().enqueue(object : Tcallback<BaseEntity<String>>() {
                        override fun onCallback(entity: BaseEntity<String>?, code: Int) {
                            // A positive code counts as success. Any other code skips the
                            // certificate and continues routing.
                            if (code > 0) {
                                ComposeManager.downloadOAIDPem(entity?.data)
                            } else {
                                next()
                            }
                        }

                    }
                            .acceptNullData(true)
                            .showToast(false))
                }

                override fun onIdGetConfirm() {}
            })

        }
    }

    /**
     * 当无法提供imei时
     */
    private fun getIMEIForInValid() {
        // Falls back to AppUtils.getIMEI so routing still continues.
        MyConstants.IMEI = AppUtils.getIMEI()
        next()

    }

    /**
     * 获取ipv6，并根据账号信息跳往登录页或首页
     */
    private fun next() {
        // Started first so the one-second IPv6 timeout runs alongside the two-second routing
        // delay.
        getIpv6()

        window.decorView.post {
            downLoadUrlFromClip = AppUtils.getPromoteDownFrom()
            LogUtil.dx("WelcomActivity-登录前进获取剪切板downLoad:" + downLoadUrlFromClip)
            // With no token, a blank Account holding an empty Data is installed, routing goes to
            // login and the install is tracked with the screen title. With a token, routing goes
            // to home.
            if (!checkInfo()) {
                App.myAccount = Account().apply{
                    data = Data()
                }
                handler.sendEmptyMessageDelayed(100, delyTime)
                AppUtils.trackAppInstall(App.downLoadUrl, title.toString())
            } else {
                handler.sendEmptyMessageDelayed(200, delyTime)
            }

        }
    }

    private fun getIpv6() {
        // If the request has not answered within 1000 ms, message 500 calls activateUser.
        handler.sendEmptyMessageDelayed(500, 1000) // ipv6获取超时
        App.ipv6Retrofit.create(DollService::class.java)
                .ipv6
                .enqueue(object : Tcallback<BaseEntity<IPV6Info>>() {
                    override fun onCallback(entity: BaseEntity<IPV6Info>?, code: Int) {
                        // Cancels a still-pending timeout.
                        handler.removeMessages(500)
                        // App.ipv6 is set only when the code is positive, data exists and its ipv6
                        // flag is true. activateUser runs in every case.
                        if (code > 0 && entity?.data != null && entity.data!!.ipv6) {
                            App.ipv6 = entity.data?.ip
                            LogUtil.d("-ipv6---" + App.ipv6)
                        }
                        AppUtils.activateUser()
                    }

                })
    }

    fun out() {
        // Finishes one second after a handled message. After a 2000 ms routing message, the screen
        // therefore closes about three seconds after next() posts its work.
        handler.postDelayed({ this@WelcomeActivity.finish() }, 1000)
    }

}
