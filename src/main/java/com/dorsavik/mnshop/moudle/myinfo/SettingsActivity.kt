/*
 * Settings screen whose rows are all wired once in initData. The rows offer an update prompt built
 * from version data stored in MMKV, agreement and data-list pages opened in WebViewActivity, the
 * filing-number link and logout. In guest mode the tvAccountTip and tvLogout rows are hidden.
 * Logout sends the server request, opens LoginActivity in a new task and hands this activity to
 * AppUtils.logoff.
 */
package com.dorsavik.mnshop.moudle.myinfo

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html
import android.view.View
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.AppConfig
import com.dorsavik.mnshop.base.BaseKtActivity
import com.dorsavik.mnshop.bean.Version
import com.dorsavik.mnshop.databinding.AcSettingsBinding
import com.dorsavik.mnshop.moudle.login.GuestHelper
import com.dorsavik.mnshop.moudle.login.LoginActivity
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.moudle.main.UpdateDialog
import com.dorsavik.mnshop.moudle.main.WebViewActivity
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.view.MessageDialog
import com.tencent.mmkv.MMKV
import kotlin.jvm.JvmStatic

class SettingsActivity : BaseKtActivity<AcSettingsBinding>() {

    /**
     * Sends the logout request and ignores the reply, so callers go on without waiting for it.
     */
    private fun outLogin() {
        val api = App.retrofit.create(DollService::class.java)
        api.outLogin().enqueue(object : Tcallback<BaseEntity<String>>() {
            override fun onCallback(bean: BaseEntity<String>?, code: Int) {
            }
        }.acceptNullData(true))
    }

    override fun initData() {
        super.initData()
        val binding = viewBinding

        if (GuestHelper.isGuestMode()) {
            hideView(binding.tvAccountTip, binding.tvLogout)
        }

        // Falls back to the running version when no latest version has been stored.
        val verCode = MMKV.defaultMMKV().decodeString("latest_ver", App.curVersion)
        val supportUpAppInside = AppUtils.needUpdate(verCode)
        // The badge and the click handler share this single result, computed when initData runs,
        // so a newer stored version is not seen until the screen is opened again.
        binding.ivVersionNew.visibility = if (supportUpAppInside) View.VISIBLE else View.GONE
        binding.tvVersion.text = App.curVersion

        binding.tvVersionTip.setOnClickListener {

            if (supportUpAppInside) {
                // Each decode falls back to the field's existing value on this fresh Version when
                // its key is missing.
                val info = Version()
                info.newestVersion = verCode
                info.downloadAddr = MMKV.defaultMMKV().decodeString("apk_url", info.downloadAddr)
                info.verIntro = MMKV.defaultMMKV().decodeString("alwefjinfo", info.verIntro)
                info.mustUpdate = 1
                UpdateDialog.newInstance(info).showAllowingLoss(supportFragmentManager, null)
            } else {
                ToastUtil.show("已经是最新版本！")
            }
        }
        binding.tvAccountTip.setOnClickListener {
            LogoffActivity.start(this)
        }
        binding.tvUse.setOnClickListener {
            WebViewActivity.toWebView(this, AppConfig.USERAGREEMENT_URL)
        }
        binding.tvPrivacy.setOnClickListener {
            WebViewActivity.toWebView(this, AppConfig.H5_USER_PRIVACY_POLICY)
        }

        binding.tvLogout.setOnClickListener {
            MessageDialog.newClean()
                    .setTitle("是否确定要退出登录？")
                    .setButton("取消", "退出登录")
                    .setOnClickListener {
                        // The request is only enqueued. The login screen then starts in a new
                        // task, and AppUtils.logoff runs after that with this activity.
                        outLogin()
                        val it = Intent(this, LoginActivity::class.java)
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(it)
                        AppUtils.logoff(this)
                    }
                    .showAllowingLoss(supportFragmentManager, null)

        }
        // The filing number is substituted into the formatted string resource, and the result is
        // rendered as HTML so its markup takes effect.
        val srcString = getString(R.string.icp_2020073643_3a, getString(R.string.filing_number))
        binding.filings.text = Html.fromHtml(srcString)

        binding.filings.setOnClickListener {
            // Copies the number first, then opens the fixed address through any app handling
            // ACTION_VIEW, and finally shows a toast confirming the copy.
            AppUtils.copyToClipboard(this@SettingsActivity, getString(R.string.filing_number))
            val uri = Uri.parse("https://beian.miit.gov.cn/Integrated#/home")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
            ToastUtil.show("备案号已复制到剪切板")
        }
        binding.tvPersonalList.setOnClickListener {
            // String.format inserts the app name, device model and OS release into the query as
            // plain text after the PHP_API_URL base.
            val url = String.format("%sprotocol/dataCollectionList?appName=%s&project=anchor&model=%s&os=%s", AppConfig.PHP_API_URL, getString(R.string.app_name), Build.MODEL, Build.VERSION.RELEASE)
            WebViewActivity.toWebView(this@SettingsActivity, url)
        }
        binding.tvThirdList.setOnClickListener {
            // Uses the same base address as the list above, but with a fixed os value and no
            // device model.
            val url = String.format("%sprotocol/thirdSdk?appName=%s&project=anchor&os=android", AppConfig.PHP_API_URL, getString(R.string.app_name))
            WebViewActivity.toWebView(this@SettingsActivity, url)
        }

    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SettingsActivity::class.java)
            context.startActivity(intent)
        }
    }
}
