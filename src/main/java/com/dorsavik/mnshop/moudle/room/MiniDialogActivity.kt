package com.dorsavik.mnshop.moudle.room

import com.talrera.compose.bean.PayReqV2
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseKtActivity
import com.dorsavik.mnshop.bean.GameResultIq
import com.dorsavik.mnshop.bean.NextDollChangeIq
import com.dorsavik.mnshop.bean.WebShareParam
import com.dorsavik.mnshop.databinding.AcMiniDialogBinding

class MiniDialogActivity : BaseKtActivity<AcMiniDialogBinding>() {
    override fun initData() {
        super.initData()
        val position = intent.getIntExtra("position", 0)
        val data = intent.getSerializableExtra("data")
        val content = intent.getStringExtra("content")
        // The same position value means different things depending on whether data is present: 10
        // starts a payment with data and shows the flip result without it.
        if (data != null) {
            when (position) {
                // Each position casts data to one fixed type, so a caller that pairs a position
                // with another Serializable gets a ClassCastException.
                0 -> showResultDialog(
                    data as GameResultIq,
                    true
                )
                1 -> showNextDollChange(
                    data as NextDollChangeIq,
                    true
                )
                2 -> showShareDialog(data as WebShareParam, true)
                10 -> pay(data as PayReqV2)
            }
        }
        // Without data, only content, which may be null, or shared app state is passed on;
        // positions not listed here show nothing.
        if (data == null) {
            when (position) {
                10 -> showFlipResultDialog(content)
                13 -> showEnterThirdDialog(content)
                9 -> showFanShangDialog(content)
                5 -> showCheckOrderMaxDialog(content, true)
                6 -> showWxFeedBackDialog(App.helperAdapter, true)
                7 -> showShareTipsDialog()
                8 -> showHandleHFAlipayNext()
                4 -> showBuyPurchaseDialog()
            }
        }
    }
}
