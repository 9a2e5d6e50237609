package com.dorsavik.mnshop.moudle.order

import android.content.Context
import android.content.Intent
import com.talrera.compose.bean.MsgEvent
import com.dorsavik.mnshop.base.BaseKtActivity
import com.dorsavik.mnshop.databinding.AcOrderSuccessBinding
import com.dorsavik.mnshop.moudle.main.HomeActivity
import com.dorsavik.mnshop.moudle.main.ShopMallFragment
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.MyConstants
import de.greenrobot.event.EventBus

class OrderSuccessActivity : BaseKtActivity<AcOrderSuccessBinding>() {

    /**
     * Taken from the "data" extra; the !! throws if the activity is started without it.
     */
    private lateinit var amount: String

    private var payType: Int = 0
    /**
     * A value of 1 sends the back arrow to the order list; the first start overload leaves it at
     * the default 0.
     */
    private var jumpType: Int = 0

    override fun initData() {
        super.initData()
        viewBinding?.apply {
            amount = intent.getStringExtra("data")!!
            jumpType = intent.getIntExtra("source", 0)
            payType = intent.getIntExtra("position", 0)
            // 0 shows Alipay; any other value shows WeChat.
            if (payType == 0) {
                tvPayType.text = "支付宝支付"
            } else {
                tvPayType.text = "微信支付"
            }
            tvPayPrice.text = "¥ ${AppUtils.subZeroAndDot(amount)}"
            stLeft.setOnClickListener {
                AppUtils.jumpUrl(this@OrderSuccessActivity, "app://orderList")
                finish()
            }
            stRight.setOnClickListener {
                val intent = Intent(this@OrderSuccessActivity, HomeActivity::class.java)
                intent.putExtra("class", ShopMallFragment::class.java)
                startActivity(intent)
                finish()
            }
            // Posted every time initData runs.
            EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_SHOP_FLUSH))
            // The toolbar back arrow opens the order list only when jumpType is 1; otherwise it
            // just closes.
            toolbar.setNavigationOnClickListener {
                if (jumpType == 1) {
                    AppUtils.jumpUrl(this@OrderSuccessActivity, "app://orderList")
                }
                finish()
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, amount: String, position: Int) {
            val intent = Intent(context, OrderSuccessActivity::class.java)
            intent.putExtra("data", amount)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }

        /**
         * Also sets "source", which initData reads into jumpType.
         */
        @JvmStatic
        fun start(context: Context, amount: String, position: Int, source: Int) {
            val intent = Intent(context, OrderSuccessActivity::class.java)
            intent.putExtra("data", amount)
            intent.putExtra("position", position)
            intent.putExtra("source", source)
            context.startActivity(intent)
        }
    }
}
