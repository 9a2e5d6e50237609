/*
 * Shows a full-screen dialog that asks the server whether a hold-machine payment order has gone
 * through, and polls it again every 3 seconds until it gets a result. A paid order with time left
 * updates the account coins, posts the account and a HoldMachineContent over EventBus, then
 * closes. Any other result goes through findOrderFailed, which posts GiveUpKeep and closes. The
 * button's label and action follow clickError, which showText sets from the starting leftTime,
 * from MyTimer ticks, or from UpdateCountDown events. newInstance must set the fields before
 * onCreate, and onDestroy unregisters, cancels the timer and drops pending polls.
 */
package com.dorsavik.mnshop.moudle.room

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.net.Tcallback
import com.talrera.compose.pay.PayService
import com.talrera.compose.util.LogUtil
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.HoldMachineContent
import com.dorsavik.mnshop.databinding.DialogBajiQueryBinding
import com.dorsavik.mnshop.kt.writeLog
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.EventTypes
import com.dorsavik.mnshop.util.MyContext
import de.greenrobot.event.EventBus

class BajiQueryDialog : CompatDialogK<DialogBajiQueryBinding>() {

    /**
     * Set through newInstance and also kept in the arguments Bundle, so a dialog recreated by the
     * system restores it in onCreate.
     */
    private lateinit var orderId: String //我们自己的支付订单
    /**
     * Seconds. A positive value starts MyTimer in onViewCreated. A negative value makes onCreate
     * register for EventBus so the label follows UpdateCountDown instead.
     */
    private var leftTime: Long = 0
    private val handler = Handler(Looper.getMainLooper())
    private var myTimer: MyTimer? = null

    /**
     * When true, onCreate zeroes leftTime, so neither MyTimer nor the EventBus registration
     * happens, and the label starts as "下机走人".
     */
    private var needRectify = false

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only orderId is kept in the Bundle, so a recreated dialog sees leftTime 0 and
        // needRectify false.
        arguments?.getString("orderId")?.let { orderId = it }
        if (needRectify) {
            leftTime = 0 //修正时间
        }
        // Registration happens only here, so onEventMainThread receives nothing unless leftTime
        // was negative.
        if (leftTime < 0) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        myTimer?.cancel()
        // Drops any queued poll so checkOrder does not run after the dialog is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.eventPoint("PlanPopupDisplay", mutableMapOf<String, Any>().apply {
            put("sf_msg_title", "霸机查询全屏弹框")
            put("advertise_type", "其他")
        })
        val binding = viewBinding
        if (binding != null) {
            LogUtil.d("Query1 ${leftTime < 0 || leftTime > 30}")
            // For example, leftTime 45 or -1 gives true, the "手滑了" label and dismiss-only.
            // leftTime 20 gives false, and a click gives up the machine.
            showText(leftTime < 0 || leftTime > 30)

            binding.aeUfo.playAnimation()
            binding.stButton.setOnClickListener {
                // In the clickError state the button only closes the dialog. Otherwise it runs
                // findOrderFailed, which records -4 and posts GiveUpKeep.
                if (clickError) dismissAllowingStateLoss() else findOrderFailed()
                AppUtils.eventPoint("PlanPopupClick", mutableMapOf<String, Any>().apply {
                    put("advertise_name", "霸机查询全屏弹框")
                    put("advertise_type", "其他")
                    put("advertise_id", "")
                    put("target_url", "")
                })
            }

            if (leftTime > 0) {
                // leftTime 45 gives a 45000 ms timer ticking once per second.
                myTimer = MyTimer(leftTime * 1000, 1000)
                myTimer?.start()
            }
        }
        // The first query runs at once, and later ones come through runnable.
        checkOrder()
    }

    private var clickError = true
    private fun showText(clickError: Boolean) {
        this.clickError = clickError
        if (clickError) {
            viewBinding?.stButton?.text = "手滑了，返回充值"
        } else {
            viewBinding?.stButton?.text = "下机走人"
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(orderId: String, leftTime: Long, needRectify: Boolean): BajiQueryDialog {
            val args = Bundle()
            args.putString("orderId", orderId)
            val fragment = BajiQueryDialog().apply {
                arguments = args
                this.orderId = orderId
                this.leftTime = leftTime
                this.needRectify = needRectify
            }
            return fragment
        }
    }

    /**
     * 每3秒检查一次订单，直到出结果
     */
    private fun checkOrder() {
        if (orderId.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        App.retrofit.create(PayService::class.java)
            .checkHoldOrderV2(orderId)
            .enqueue(object : Tcallback<BaseEntity<QueryOrderResp>>() {
                override fun onCallback(entity: BaseEntity<QueryOrderResp>?, code: Int) {
                    // If code is not positive, data is null or the fragment is detached, no next
                    // poll is scheduled, so polling stops with the dialog left open.
                    if (code > 0 && entity?.data != null && isAdded) {
                        // Status 0 with leftTime 0 fails at once. With leftTime 12 it asks again
                        // after 3000 ms.
                        if (entity.data!!.status == 0) { //可能超时，也可能正在查询。
                            if (entity.data!!.leftTime <= 0) { //没有补偿时间则判定超时
                                findOrderFailed()
                            } else {
                                handler.postDelayed(runnable, 3000)
                            }
                        } else { //有结果
                            // A non-zero status counts as success only when the server also
                            // returns time left.
                            if (entity.data!!.leftTime > 0) { //有补偿则关闭弹窗
                                //更新用户资产
                                App.myAccount.data.amount = entity.data!!.coin
                                EventBus.getDefault().post(App.myAccount)

                                MyContext.bajiRecord.add(5)
                                //更新娃娃机holdTime
                                val holdMachineContent = HoldMachineContent().apply {
                                    holdMachine = HoldMachineContent.HoldMachine().apply {
                                        amount = entity.data!!.coin
                                        leftTime = entity.data!!.leftTime
                                        effect = "true"
                                    }
                                }
                                EventBus.getDefault().post(holdMachineContent)
                                dismissAllowingStateLoss()
                            } else {
                                findOrderFailed()
                            }

                        }
                    }
                }
            })
    }

    /**
     * Kept as one field so removeCallbacksAndMessages in onDestroy can cancel it.
     */
    private val runnable = Runnable {
        checkOrder()
    }

    /**
     * 查询超时操作
     */
    private fun findOrderFailed() {
        // Reached from the button, a failed query or MyTimer running out.
        MyContext.bajiRecord.add(-4)
        "霸机购买项选择弹窗：霸机超时".writeLog()
        EventBus.getDefault().post(EventTypes.GiveUpKeep())
        dismissAllowingStateLoss()
    }

    fun onEventMainThread(updateCountDown: EventTypes.UpdateCountDown) {
        // Time arrives in ms. For example, 12500 gives 12 and the "手滑了" label, while 800 gives 0
        // and "下机走人".
        val timeS = updateCountDown.time / 1000
        showText(timeS > 0)
        LogUtil.d("Query2 $timeS")
    }

    inner class MyTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            val timeS = millisUntilFinished / 1000
            LogUtil.d("Query3 $timeS")
            // The label flips at 30 s: 31000 ms gives 31, so clickError is true, and 30999 ms
            // gives 30, so it is false.
            showText(timeS > 30)
        }

        override fun onFinish() {
            // The local countdown running out is treated like a query timeout.
            findOrderFailed()
        }
    }
}
