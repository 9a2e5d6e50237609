package com.talrera.compose.util

import androidx.fragment.app.FragmentActivity

/**
 * 支付前跳转提示的回调：外部弹窗点击中间按钮或完成中转后调用
 */
open class HelperAdapter {
    /**
     * 点击中间按钮（继续支付）
     */
    open fun onClickCenterButton() {
    }

    /**
     * 汇付支付宝中转页已打开，在该页面继续拉起支付宝
     */
    open fun onAlipayHFMiddle(activity: FragmentActivity) {
    }
}
