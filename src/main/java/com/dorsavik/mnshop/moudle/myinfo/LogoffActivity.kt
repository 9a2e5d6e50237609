/*
 * Lets the signed-in user delete their account. The confirm button goes ahead only when the notice
 * checkbox view is selected, and even then a MessageDialog asks again; its confirm click runs
 * logoff(). logoff() sends the current uid with a loading spinner showing. On a positive result
 * code it shows a toast, starts LoginActivity in a new task and then calls AppUtils.logoff to
 * clear the local account.
 */
package com.dorsavik.mnshop.moudle.myinfo

import android.content.Context
import android.content.Intent
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.dorsavik.mnshop.base.BaseKtActivity
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.databinding.AcLogoffBinding
import com.dorsavik.mnshop.moudle.login.LoginActivity
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.view.MessageDialog
import org.json.JSONObject
import kotlin.jvm.JvmStatic

/**
 * 注销账号：勾选已阅读注销须知后确认注销；成功后清掉本地账号，回到登录页
 */
class LogoffActivity : BaseKtActivity<AcLogoffBinding>() {

    /**
     * Callers need no extras, because the uid is read from Account when the request is sent.
     */
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, LogoffActivity::class.java))
        }
    }

    private fun logoff() {
        showLoadingProgress()
        api.logoff(Account.curUid()).enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
            override fun onCallback(entity: BaseEntity<JSONObject>?, code: Int) {
                dismissLoadingProgress()
                // On a non-positive code only the spinner is dismissed, so the user stays on this
                // screen and can try again.
                if (code > 0) {
                    ToastUtil.show("账号已注销")
                    val it = Intent(this@LogoffActivity, LoginActivity::class.java)
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(it)
                    AppUtils.logoff(this@LogoffActivity)
                }
            }
        }.acceptNullData(true))
    }

    override fun initData() {
        super.initData()
        setTitle("注销账号")
        viewBinding.apply {
            // The selected state of tvRuleCheck is the only record of agreement, and each tap
            // flips it.
            tvRuleCheck.setOnClickListener { it.isSelected = !it.isSelected }
            stLeft.setOnClickListener { finish() }
            stRight.setOnClickListener {
                if (!tvRuleCheck.isSelected) {
                    ToastUtil.show("请先阅读并同意注销须知")
                    return@setOnClickListener
                }
                MessageDialog.newClean()
                    .setTitle("注销后账号的数据将无法恢复，是否确定注销？")
                    .setButton("取消", "确定注销")
                    .setOnClickListener { logoff() }
                    .showAllowingLoss(supportFragmentManager, null)
            }
        }
    }
}
