/*
 * Transparent relay page for third-party share and login. onCreate shows an empty view, reads
 * optional ShareParams from the "params" extra and calls initData, which a subclass uses to pick
 * share or login. The login result stays in thirdPartyRespond until the page is destroyed, and
 * onDestroy then posts it once on EventBus.
 */
package com.talrera.compose.share

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.talrera.compose.bean.ShareParams
import com.talrera.compose.bean.ThirdPartyRespond
import com.talrera.compose.bean.ThirdPartyUser
import com.talrera.compose.databinding.EmptyViewBinding
import de.greenrobot.event.EventBus

/**
 * 三方分享/登录的透明中转页。带 "params"（ShareParams）时分享，否则登录；
 * 登录结果 thirdPartyRespond 在页面销毁时通过 EventBus 发出
 */
abstract class BaseShareActivity : FragmentActivity() {

    var shareParams: ShareParams? = null
    var thirdPartyRespond: ThirdPartyRespond? = null
    /**
     * Starts non-null, so a subclass can fill user fields without a null check.
     */
    var thirdPartyUser: ThirdPartyUser? = ThirdPartyUser()
    var emptyViewBinding: EmptyViewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        emptyViewBinding = EmptyViewBinding.inflate(layoutInflater)
        setContentView(emptyViewBinding!!.root)
        // No "params" extra leaves shareParams null, and that means login. initData runs only
        // after shareParams is set.
        @Suppress("DEPRECATION")
        shareParams = intent.getSerializableExtra("params") as ShareParams?
        initData()
    }

    /**
     * 初始化数据（开始登录或分享）
     */
    abstract fun initData()

    /**
     * 分享
     */
    abstract fun share()

    /**
     * 下载网络图片后分享
     */
    abstract fun downloadImage()

    override fun onDestroy() {
        // Posts only when a subclass set a result. Clearing it afterwards makes sure the result is
        // posted at most once.
        thirdPartyRespond?.let { EventBus.getDefault().post(it) }
        thirdPartyRespond = null
        super.onDestroy()
    }
}
