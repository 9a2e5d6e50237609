/*
 * Turns a third-party login callback into a ThirdPartyRespond with code 1, the platform and the
 * user fields, and passes it to the activity's onEventMainThread. Failures only show a toast.
 */
package com.zalnelin.quzhua.moudle.login

import com.talrera.compose.bean.ThirdPartyRespond
import com.talrera.compose.bean.ThirdPartyUser
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.util.ToastUtil

/**
 * 三方登录监听器
 */
class ThirdLoginListener(private val platform: String, private val activity: WebViewActivity) :
    ComposeManager.HwAuthListener {
    override fun onLoginSuccess(
        accessToken: String?,
        unionId: String?,
        city: String?,
        nick: String?,
        avatar: String?,
    ) {
        val thirdLoginInfo = ThirdPartyRespond().apply {
            code = 1
            // Inside apply, a bare platform would mean the response's own field, so the listener's
            // value needs the qualified this.
            this.platform = this@ThirdLoginListener.platform
            user = ThirdPartyUser().apply {
                this.setAvatar(avatar)
                this.setNick(nick)
                this.setAccessToken(accessToken)
                this.setUnionId(unionId)
                this.setCity(city)
            }
        }

        activity.onEventMainThread(thirdLoginInfo)
    }

    /**
     * The failure code is ignored, so every failure shows the same HMS hint.
     */
    override fun onLoginFail(code: Int) {
        ToastUtil.show("登录失败，请检查是否安装HMS服务")
    }
}
