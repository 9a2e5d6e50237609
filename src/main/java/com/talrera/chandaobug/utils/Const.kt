/*
 * Shared integer codes for activity restore, loading and screenshot, plus two string key
 * constants.
 */
package com.talrera.chandaobug.utils

object Const {

    const val CODE_ACTIVITY_NOTI = 3001 //activity被销毁而显示恢复
    const val CODE_LOADING = 3002 // 显示loading
    const val CODE_GO_SCREENSHOT = 4001// go to screenshot

    const val CHANDAO_ZENTAOSID = "zentaosid"
    const val CHANDAO_ACCOUNT = "chandao_account"

}
