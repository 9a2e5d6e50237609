/*
 * Hosts one native dialog or flow for the mini program and then finishes. initData reads three
 * extras: the int "position", a Serializable "data" and a string "content". When data is present,
 * positions 0, 1, 2 and 10 cast it to the matching bean. When data is absent, the other positions
 * parse content as JSON or read App state. Several dialogs go through endWith so that closing them
 * finishes the activity. When parsing fails or the needed App state is missing, the activity
 * finishes at once.
 */
package com.dorsavik.mnshop.moudle.room

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import com.talrera.compose.bean.AliPayH5Resp
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.pay.PayAdapter
import com.talrera.compose.util.HelperAdapter
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseKtActivity
import com.dorsavik.mnshop.bean.ActInfo
import com.dorsavik.mnshop.bean.EnterRoomInfo
import com.dorsavik.mnshop.bean.FlipCardJCInfo
import com.dorsavik.mnshop.bean.GameResultIq
import com.dorsavik.mnshop.bean.NextDollChangeIq
import com.dorsavik.mnshop.bean.WebShareParam
import com.dorsavik.mnshop.bean.WxFeedBackInfo
import com.dorsavik.mnshop.databinding.AcMiniDialogBinding
import com.dorsavik.mnshop.moudle.fanshang.FanShangDialog
import com.dorsavik.mnshop.moudle.flipCard.FlipCardResultV2Dialog
import com.dorsavik.mnshop.moudle.main.BuyPurchaseDialog
import com.dorsavik.mnshop.moudle.main.ShareTipsDialog
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.view.MessageDialog
import de.greenrobot.event.EventBus

class MiniDialogActivity : BaseKtActivity<AcMiniDialogBinding>() {
    override fun initData() {
        super.initData()
        // A missing position extra defaults to 0, so any data that is present is treated as a
        // GameResultIq.
        val position = intent.getIntExtra("position", 0)
        val data = intent.getSerializableExtra("data")
        val content = intent.getStringExtra("content")
        // Each position expects data of exactly the type it is cast to here. Data of any other
        // type throws ClassCastException.
        if (data != null) {
            when (position) {
                0 -> showResultDialog(
                    data as GameResultIq,
                    true
                )
                1 -> showNextDollChange(
                    data as NextDollChangeIq,
                    true
                )
                2 -> showShareDialog(data as WebShareParam, true)
                // Position 10 means payment only when data is present. With no data, the same
                // number shows the flip result instead.
                10 -> pay(data as PayReqV2)
            }
        }
        if (data == null) {
            // A position that is not listed in its branch, such as 3, shows nothing. Nothing in
            // initData then finishes the activity.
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

    /**
     * 弹窗关闭时结束本页（本页只为小程序显示原生弹窗）
     */
    private fun endWith(dialog: androidx.fragment.app.ExposedDialogFragment, finishOnDismiss: Boolean) {
        // When finishOnDismiss is false, the activity stays open after the dialog closes. The
        // dialog is shown with a null tag.
        dialog.setOnDismissListening { if (finishOnDismiss) finish() }
        dialog.showAllowingLoss(supportFragmentManager, null)
    }

    /**
     * 抓取结果：抓中显示 SuccessDialog，未抓中显示 FailDialog，都不在房间内，按钮或关闭后结束本页
     */
    private fun showResultDialog(iq: GameResultIq, finishOnDismiss: Boolean) {
        // Both buttons finish the activity when the flag is set. Only the right button also
        // dismisses the dialog itself.
        val listener = object : ITwoBtnClickListener {
            override fun onClickRightBtn(type: Int, dialogFragment: DialogFragment) {
                dialogFragment.dismissAllowingStateLoss()
                if (finishOnDismiss) finish()
            }

            override fun onClickLeftBtn(type: Int, dialogFragment: DialogFragment) {
                if (finishOnDismiss) finish()
            }
        }
        val hit = iq.hit
        // Both a null hit and a hit with ret false lead to FailDialog. leftTime is copied only
        // when hit exists.
        if (hit != null && hit.ret) {
            val dialog = SuccessDialog.newInstance(SuccessDialog.DIALOG_SUCCESS, listener)
            dialog.isInRoom = false
            dialog.dollName = hit.dollname
            dialog.dollImage = hit.dollicon
            dialog.catchType = hit.catchType
            dialog.leftTime = hit.leftTime
            // Falls back to 0 when guaranteeCatch or its tradingCatch is null.
            dialog.tradingCatch = iq.guaranteeCatch?.tradingCatch ?: 0
            dialog.shareAwardNumber = iq.shareAwardNumber
            dialog.showAllowingLoss(supportFragmentManager, "success")
        } else {
            val dialog = FailDialog.newInstance(iq, listener)
            dialog.isInRoom = false
            if (hit != null) dialog.leftTime = hit.leftTime
            dialog.showAllowingLoss(supportFragmentManager, "fail")
        }
    }

    /**
     * 排队轮到自己/娃娃被换的弹窗（同房间页）
     */
    private fun showNextDollChange(iq: NextDollChangeIq, finishOnDismiss: Boolean) {
        showOtherChange(iq, true, false)
        // The listener clears nextDollChangeDialog so the closed dialog is not kept. If that field
        // is still null after showOtherChange, no listener is attached and nothing finishes the
        // activity.
        nextDollChangeDialog?.setOnDismissListening {
            nextDollChangeDialog = null
            if (finishOnDismiss) finish()
        }
    }

    private fun showShareDialog(param: WebShareParam, finishOnDismiss: Boolean) {
        endWith(ShareDialog.newInstance(this, param), finishOnDismiss)
    }

    /**
     * 小程序发起的支付，支付结束后关闭本页
     */
    private fun pay(req: PayReqV2) {
        ComposeManager.payV2(this, req, object : PayAdapter() {
            override fun onPayDone(paySuc: Boolean, orderId: String?, queryOrderResp: QueryOrderResp?) {
                super.onPayDone(paySuc, orderId, queryOrderResp)
                // Finishes after every payment outcome, whether it succeeded or failed.
                finish()
            }
        })
    }

    /**
     * 翻牌结果（content 为 FlipCardJCInfo 的 json），弹窗关闭时自己结束本页
     */
    private fun showFlipResultDialog(content: String?) {
        // Empty or unparseable content finishes the activity through return finish(). Unlike
        // endWith, this call sets no dismiss listener.
        val info = parse(content, FlipCardJCInfo::class.java) ?: return finish()
        FlipCardResultV2Dialog.newInstance(info, null).showAllowingLoss(supportFragmentManager, null)
    }

    /**
     * 打开第三方应用前提示，继续时打开 content 指向的地址
     */
    private fun showEnterThirdDialog(content: String?) {
        AppUtils.beforeJumpToOtherApp(this) { result ->
            if (result == 2 && !content.isNullOrEmpty()) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(content)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            finish()
        }
    }

    /**
     * 翻赏（content 为房间信息 json）
     */
    private fun showFanShangDialog(content: String?) {
        // Empty or invalid room JSON finishes the activity before any dialog is shown.
        val room = parse(content, EnterRoomInfo.RoomInfo::class.java) ?: return finish()
        endWith(FanShangDialog.newInstance(room, 0), true)
    }

    /**
     * 查单达到最大次数（content 为订单号）：支付遇到问题时反馈给服务器
     */
    private fun showCheckOrderMaxDialog(orderId: String?, finishOnDismiss: Boolean) {
        val dialog = MessageDialog.newInstance()
            .setMsg("暂未查询到支付结果，如已支付请稍后查看")
            .setButton("支付遇到问题", "知道了")
            .setNegativeListener {
                // With an empty order id, the negative button sends nothing. Otherwise each tap
                // sends one reqPayWxError request.
                if (!orderId.isNullOrEmpty()) {
                    api.reqPayWxError(orderId).enqueue(object : Tcallback<BaseEntity<WxFeedBackInfo>>() {
                        // The server reply is ignored, whether it succeeds or fails.
                        override fun onCallback(entity: BaseEntity<WxFeedBackInfo>?, code: Int) {
                        }
                    })
                }
            }
        endWith(dialog, finishOnDismiss)
    }

    /**
     * 支付前跳转提示：继续时交给支付（helper 的中间按钮）
     */
    private fun showWxFeedBackDialog(helper: HelperAdapter?, finishOnDismiss: Boolean) {
        val dialog = MessageDialog.newInstance()
            .setMsg("即将跳转完成支付")
            .setButton("取消", "去支付")
            .setOnClickListener { helper?.onClickCenterButton() }
        endWith(dialog, finishOnDismiss)
    }

    private fun showShareTipsDialog() {
        endWith(ShareTipsDialog.newInstance(), true)
    }

    /**
     * 汇付支付宝中转：在本页继续拉起支付宝，结果见 onActivityResult
     */
    private fun showHandleHFAlipayNext() {
        // Without App.helperAdapter the activity finishes at once. Otherwise it stays open until
        // onActivityResult sees request code 9988.
        val helper = App.helperAdapter ?: return finish()
        helper.onAlipayHFMiddle(this)
    }

    /**
     * 特惠礼包（首页记下的第一个活动）
     */
    private fun showBuyPurchaseDialog() {
        // An empty App.buyList finishes the activity at once. Only the first entry is ever used.
        val actInfo: ActInfo = App.buyList.firstOrNull() ?: return finish()
        endWith(BuyPurchaseDialog.newInstance(actInfo), true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 支付宝返回：通知支付查单
        if (requestCode == 9988) {
            // Other request codes go only to super and leave the activity open.
            EventBus.getDefault().post(AliPayH5Resp())
            finish()
        }
    }

    /**
     * Returns null for null, empty or unparseable content, so callers can finish with ?: return
     * finish(). A new Gson is created on every call.
     */
    private fun <T> parse(content: String?, clazz: Class<T>): T? {
        if (content.isNullOrEmpty()) return null
        return try {
            Gson().fromJson(content, clazz)
        } catch (e: Exception) {
            null
        }
    }
}
