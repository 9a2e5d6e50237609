/*
 * Opens a link through handleInternalAppLink. If the caller has not already confirmed, a
 * cancel-or-continue dialog is shown first, and the link opens from its click handler.
 */
package com.zalnelin.quzhua.moudle.login

import android.view.View
import android.widget.TextView

import com.zalnelin.quzhua.R
import com.zalnelin.quzhua.dialog.MessageDialog

/**
 * 打开小程序
 */
fun WebViewActivity.gotoMini(url: String, confirmed: Boolean) {
    if (confirmed) {
        handleInternalAppLink(url)
        return
    } else {
        val messageDialog = MessageDialog.newInstance()
                .setTitle("即将离开${getString(R.string.app_name)}\n打开第三方应用")
                .setButton("取消", "继续")
                .setCloseShow(false)
        // Every button click reaches the handler; only "继续" goes on to open the link.
        messageDialog.setOnClickListener { view ->
            openMiniProgramOnClick(this@gotoMini, url, view)
        }
        messageDialog.show(supportFragmentManager, null)
    }
}

fun WebViewActivity.openMiniProgramOnClick(activity: WebViewActivity, url: String, view: View) {
    // The cancel button is recognised only by its label text, so renaming "取消" in gotoMini without
    // changing it here would make cancel open the link.
    if (view is TextView && view.text.toString() == "取消") return
    activity.handleInternalAppLink(url)
}
