/*
 * Shows a limited-time payment dialog for a NoviceHoldMachine offer and starts a payment through
 * ComposeManager.payV2 when a pay button is tapped. onViewCreated builds payReq and, if the offer
 * has not ended, starts a TimeCount countdown. adjustUI and handleAliPay choose the visible
 * buttons and bonus label from Account.getPayType(). Each click sets payReq.payType before the
 * shared payment step, whose PayAdapter callbacks store order ids on the host WaWaFragment. When
 * the countdown ends, isOrderSuccess decides between giving up, which posts GiveUpKeep, and
 * passing the collected order ids to the fragment's query dialog.
 */
package com.dorsavik.mnshop.moudle.room

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrera.compose.bean.PayReq
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.pay.PayAdapter
import com.talrera.compose.util.ToastUtil
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseActivity
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.bean.HoldMachineContent
import com.dorsavik.mnshop.bean.NoviceHoldMachine
import com.dorsavik.mnshop.databinding.DialogSmallBajiBinding
import com.dorsavik.mnshop.kt.writeLog
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.EventTypes
import com.dorsavik.mnshop.util.ImageUtil
import com.dorsavik.mnshop.util.MyConstants
import com.dorsavik.mnshop.util.MyContext
import com.dorsavik.mnshop.view.MessageDialog
import de.greenrobot.event.EventBus

//小额爆机弹窗
class SmallBajiDialog : CompatDialogK<DialogSmallBajiBinding>(), View.OnClickListener {
    //是否点击了支付
    var isOrderSuccess = false
    /**
     * Prefix for every click log line; onViewCreated sets one of two labels depending on
     * machine.isEndTime.
     */
    private var logContent: String? = ""
    /**
     * Copied from the account switch data; a value of 1 makes adjustUI show vMore instead of
     * vWxpay until vMore is tapped.
     */
    private var firstPopFoldWechat = 0
    /**
     * Created only when the offer has not ended and stays null otherwise, which is why doDissmiss
     * and onDestroy use ?. calls.
     */
    private var timeCount: TimeCount? = null
    /**
     * Assigned in both branches of onViewCreated before any click listener is attached, so onClick
     * can read it.
     */
    private lateinit var payReq: PayReqV2
    /**
     * Set only by newInstance; onViewCreated checks isInitialized before using it.
     */
    private lateinit var machine: NoviceHoldMachine
    var doCloseListener: DoCloseThingListener? = null
    /**
     * Taken from the host activity in onViewCreated; it receives order ids from onCreateOrder and
     * the query request from onFinish.
     */
    var fragment: WaWaFragment? = null
    /**
     * Seconds, so 60 becomes TimeCount(60000, 1000), which ticks once per second.
     */
    var time = 60L //弹框倒计时秒数

    /**
     * Re-run whenever vMore is tapped. With PayType.All and WeChat open, a zfbAward of 0 shows
     * "推荐", and an award of 5 shows "加送5币". With WeChat closed, it falls through to handleAliPay.
     * Zfb and Wx leave vHuawei as the single button, and any other type hides both pay buttons and
     * the label.
     */
    private fun adjustUI(binding: DialogSmallBajiBinding) {
        when (Account.getPayType()) {
            Account.PayType.All -> {
                hideView(binding.vHuawei)
                if (Account.payWxOpen()) {
                    //判断是否展示加送金额
                    binding.tvRecomend.text = when (machine.zfbAward) {
                        0 -> "推荐"
                        else -> "加送" + machine.zfbAward + "币"
                    }
                    if (firstPopFoldWechat == 1) {
                        hideView(binding.vWxpay)
                        showView(binding.vMore)
                    } else {
                        hideView(binding.vMore)
                        showView(binding.vWxpay)
                    }
                } else {
                    handleAliPay(binding)
                }
            }

            Account.PayType.Zfb -> {
                hideView(binding.vWxpay, binding.vAlipay)
                showView(binding.vHuawei)
                handleAliPay(binding)
            }

            Account.PayType.Wx -> {
                hideView(binding.vWxpay, binding.vAlipay, binding.tvRecomend, binding.ivJian)
                showView(binding.vHuawei)
            }

            else -> {
                hideView(binding.vWxpay, binding.vAlipay, binding.tvRecomend, binding.ivJian)
            }
        }
    }

    /**
     * An award of 0 hides the label and its arrow. Otherwise spaceAli is anchored across vHuawei
     * with a horizontal bias of 0.9 and placed above it, so the label sits near that button's
     * right edge. Setting leftToRight to -1 clears the earlier left constraint so it does not
     * compete with leftToLeft.
     */
    private fun handleAliPay(binding: DialogSmallBajiBinding) {
        if (machine.zfbAward == 0) {
            hideView(binding.tvRecomend, binding.ivJian)
        } else {
            //调整推荐标签位置，展示加送金额
            var param = binding.spaceAli.layoutParams as ConstraintLayout.LayoutParams
            binding.tvRecomend.text = "加送" + machine.zfbAward + "币"
            param.leftToLeft = binding.vHuawei.id
            param.leftToRight = -1
            param.rightToRight = binding.vHuawei.id
            param.horizontalBias = 0.9f
            param.bottomToTop = binding.vHuawei.id
        }
    }

    /**
     * Cancels the countdown first so onFinish cannot run after the dialog is gone, then notifies
     * doCloseListener.
     */
    override fun doDissmiss() {
        super.doDissmiss()
        timeCount?.cancel()
        doCloseListener?.handleClose()
    }

    companion object {
        @JvmStatic
        fun newInstance(machine: NoviceHoldMachine): SmallBajiDialog {
            val args = Bundle()
            val fragment = SmallBajiDialog()
            fragment.arguments = args
            // machine is passed as a field and not through arguments, so a dialog rebuilt by the
            // system has an uninitialised machine and dismisses itself.
            fragment.machine = machine
            return fragment
        }
    }

    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            viewBinding?.tvTime?.text = "0s"
            // If no payment was started, a type 1 machine keeps the dialog open with the timer
            // hidden, so later clicks take the over-time path in onClick. Other types record -4
            // and close. Both cases post GiveUpKeep.
            if (!isOrderSuccess) {
                if (machine.type == 1) {
                    hideView(viewBinding?.tvTime)
                    viewBinding?.tvState?.text = "你已超时，放弃后优惠将错过"
                } else {
                    MyContext.bajiRecord.add(-4)
                    dismissAllowingStateLoss()
                }
                EventBus.getDefault().post(EventTypes.GiveUpKeep())
                "超时自动放弃".writeLog()
            } else {
                // If a payment was started, the ids collected in onCreateOrder are joined, so
                // ["a","b"] becomes "a,b". The query dialog opens only if the fragment is resumed.
                fragment?.run {
                    //合并临时订单号
                    bajiResultInfo.bajiOrderId = bajiResultInfo.tempOrderId.joinToString(",")
                    bajiResultInfo.needRectify = true
                    //开启订单补单查询
                    if (isResume) showBajiQueryDialog(0L)
                }
                dismissAllowingStateLoss()
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 59999 ms remaining shows as "59s".
            viewBinding?.tvTime?.text = "${millisUntilFinished / 1000}s"
            // Broadcasts the remaining milliseconds on every tick so other subscribers can mirror
            // the countdown.
            EventBus.getDefault().post(EventTypes.UpdateCountDown().apply {
                time = millisUntilFinished
            })
        }
    }

    /**
     * Logs the click analytics event for every tapped view, close included, before branching.
     */
    override fun onClick(v: View?) {
        val map: MutableMap<String, Any> = HashMap()
        map["advertise_name"] = "小额爆机弹窗"
        map["advertise_type"] = "其他"
        map["advertise_id"] = ""
        map["target_url"] = ""
        AppUtils.eventPoint("PlanPopupClick", map)

        when (v?.id) {
            R.id.v_wxpay -> {
                //选择了微信支付
                isOrderSuccess = true
                payReq.payType = 1
                (logContent + "：点击微信").writeLog()
            }

            R.id.v_huawei -> {
                //选择了单一支付按钮
                isOrderSuccess = true
                // Pay types declared at or after Zfb in the enum's order give payType 0; earlier
                // ones give 1.
                payReq.payType = if (Account.getPayType() >= Account.PayType.Zfb) 0 else 1
                (logContent + "：点击微信或者支付宝").writeLog()
            }

            R.id.v_alipay -> {
                //选择了支付宝支付
                isOrderSuccess = true
                payReq.payType = 0
                (logContent + "：点击支付宝").writeLog()
            }

            R.id.iv_close -> {
                //倒计时中需要二次弹窗，是否真的放弃
                if (viewBinding?.tvTime?.visibility == View.VISIBLE) {
                    val msg = if (isOrderSuccess) {
                        "正在查询充值结果，如果已支付，请耐心等待结果，中途放弃将会下机；如果还没有支付，可继续充值或取消爆机。"
                    } else {
                        "余额不足\n是否确认放弃爆机充值？"
                    }
                    MessageDialog.newInstance()
                        .setLayoutRes(R.layout.dialog_msg_baji_confirm)
                        .setMsg(msg)
                        .setNegativeListener {
                            ToastUtil.show("充值已取消")
                            AppUtils.sendGameLog(23)
                            EventBus.getDefault().post(EventTypes.GiveUpKeep())
                            dismissAllowingStateLoss()
                            (logContent + "：点击关闭").writeLog()

                        }
                        .showAllowingLoss(childFragmentManager, null)
                } else {
                    (logContent + "：点击关闭").writeLog()
                    dismissAllowingStateLoss()
                }
            }
        }


        //发起支付
        if (v!!.id != R.id.iv_close) {
            if (!Account.isYouthOpen()) isOrderSuccess = true
            //倒计时已隐藏时按普通充值下单
            val isOverTime = viewBinding?.tvTime?.visibility == View.GONE
            if (isOverTime) {
                payReq.productId = machine.getProductId()
                payReq.productType = "0"
                payReq.payType = if (v.id == R.id.v_wxpay) 1 else 0
            }
            ComposeManager.payV2(activity as BaseActivity, payReq, object : PayAdapter() {
                override fun onCreateOrder(
                    payReq: PayReq,
                    bajiOrderId: String?,
                    success: Boolean
                ) {
                    super.onCreateOrder(payReq, bajiOrderId, success)
                    // Order ids are recorded only on the countdown path, so onFinish can merge
                    // them. A failure with no earlier id clears isOrderSuccess.
                    if (!isOverTime) {
                        if (!bajiOrderId.isNullOrEmpty()) {
                            fragment?.bajiResultInfo?.bajiOrderId = bajiOrderId
                            fragment?.bajiResultInfo?.tempOrderId?.add(bajiOrderId)
                        } else {
                            // A failed order creation with no earlier order clears the flag, so a
                            // later timeout counts as giving up rather than starting the order query.
                            if (fragment?.bajiResultInfo?.tempOrderId.isNullOrEmpty()) isOrderSuccess = false
                        }
                    }
                }

                override fun onPayDone(
                    success: Boolean,
                    msg: String?,
                    resp: QueryOrderResp?
                ) {
                    super.onPayDone(success, msg, resp)
                    // Both paths post PAY_SUCCESS. Only the over-time path updates the balance
                    // from resp.coin and closes; the countdown path leaves closing to onFinish.
                    if (success) {
                        EventBus.getDefault().post(MsgEvent.obtain(MyConstants.PAY_SUCCESS))
                        if (isOverTime) {
                            App.myAccount.data.amount = resp!!.coin
                            EventBus.getDefault().post(App.myAccount)
                            dismissAllowingStateLoss()
                        }
                    }
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        isSelfDissmiss = true
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so onEventMainThread is active for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        timeCount?.cancel()
        super.onDestroy()
    }

    /**
     * Any HoldMachineContent event closes the dialog, whatever its content.
     */
    fun onEventMainThread(holdMachine: HoldMachineContent) {
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::machine.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        val map: MutableMap<String, Any> = HashMap()
        map["sf_msg_title"] = "小额爆机弹窗"
        map["advertise_type"] = "其他"

        AppUtils.eventPoint("PlanPopupDisplay", map)

        viewBinding?.run {
            firstPopFoldWechat = App.myAccount.data.switchData.firstPopFoldWechat
            // Casts the host activity to WaWaLiveRoomActivity, so this dialog assumes it is shown
            // from that activity.
            fragment = (activity as WaWaLiveRoomActivity).waWaFragment
            ImageUtil.loadImg(this@SmallBajiDialog, vBg, machine.image)
            if (!machine.isEndTime) {
                logContent = "小额爆机弹窗"
                MyContext.bajiRecord.add(2)
                MyContext.bajiRecord.add(3)
                MyContext.bajiRecord.add(4)
                // Product type "3" with initial payType 0; the chosen button overwrites the pay
                // type before payV2 runs.
                payReq = PayReqV2(machine.getProductId(), "3", 0).apply {
                    machineId = machine.getMachineId()
                    isCheckOrderAfterPay = false
                }
                //区分文案
                if (machine.type == 1) {
                    tvState.text = "内完成充值，即可继续上机抓娃娃"
                }
                // Starts only for an offer that has not ended; the ended branch never creates a
                // timer.
                timeCount = TimeCount(time * 1000, 1000)
                timeCount?.start()
            } else {
                // An ended offer gets an empty request and a hidden timer, so every pay click
                // fills productId, productType and payType on the over-time path.
                payReq = PayReqV2()
                logContent = "促冲爆机第二次的弹框"
                hideView(tvTime)
                tvState.text = "充值成功即可上机抓娃娃"
            }
            if (!TextUtils.isEmpty(machine.smallImageAli)) ImageUtil.loadImg(this@SmallBajiDialog, vAlipay, machine.smallImageAli)
            if (!TextUtils.isEmpty(machine.smallImageWeiXin)) ImageUtil.loadImg(this@SmallBajiDialog, vWxpay, machine.smallImageWeiXin)
            if (!TextUtils.isEmpty(machine.aliImage)) ImageUtil.loadImg(this@SmallBajiDialog, vHuawei, machine.aliImage)
            // Runs after the button images are loaded and before the listeners are attached.
            adjustUI(this)
            ivClose.setOnClickListener(this@SmallBajiDialog)
            vHuawei.setOnClickListener(this@SmallBajiDialog)
            vWxpay.setOnClickListener(this@SmallBajiDialog)
            vAlipay.setOnClickListener(this@SmallBajiDialog)
            AppUtils.handleDiscountPay(ivReduce, childFragmentManager)
            //更多
            vMore.setOnClickListener {
                firstPopFoldWechat = 0
                viewBinding?.let { adjustUI(it) }
            }
            ("弹出" + logContent).writeLog()
        }
    }

    /**
     * Called from doDissmiss after the countdown is cancelled.
     */
    interface DoCloseThingListener {
        fun handleClose()
    }
}
