package com.zalnelin.quzhua.moudle.login

import com.talrera.wawaji.card.CollectCardActivity

fun goToWebView(url: String, activity: WebViewActivity) {
    if (url == "app://cardCollect") {
        CollectCardActivity.start(activity)
    }
}
