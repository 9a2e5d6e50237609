/*
 * Tells the player it is their turn in a PK match and starts them either when they tap or on its
 * own after five seconds. onViewCreated records a display event, wires the button and starts a
 * TimeCount. Both the tap and the timer's onFinish send code 222 through onClickRightBtn and then
 * dismiss the dialog. onDestroy cancels the timer.
 */
package com.dorsavik.mnshop.moudle.agora

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.databinding.DialogPkNextUserBinding
import com.dorsavik.mnshop.kt.writeLog
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.view.dialog.handledialog.ITwoBtnClick2Listener
import java.util.HashMap

class PKNextUserDialog : CompatDialogK<DialogPkNextUserBinding>(), View.OnClickListener{
    private var listener: ITwoBtnClick2Listener? = null
    private var logContent: String? = null

    /**
     * Created in onViewCreated and cancelled in onDestroy.
     */
    private var mTimer: TimeCount? = null
    companion object {
        const val PKDIALOG_START_GAME_NOW = 222//立即上机

        @JvmStatic
        fun newInstance(listener: ITwoBtnClick2Listener): PKNextUserDialog {
            val args = Bundle()
            val fragment = PKNextUserDialog()
            fragment.arguments = args
            fragment.listener = listener
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val map = HashMap<String, Any>()

        map["sf_msg_title"] = "PK轮到参赛者上机弹框"
        map["advertise_type"] = "其他"
        AppUtils.eventPoint("PlanPopupDisplay", map)


        logContent = "轮到参赛者上机弹框"
        "弹出$logContent".writeLog()



        handleDialogContent()
        // The timer runs for 5000 ms and ticks every 1000 ms.
        mTimer = TimeCount(5000, 1000)
        mTimer?.start()
    }


    private fun handleDialogContent() {
        viewBinding?.apply {
            tvSure.setOnClickListener(this@PKNextUserDialog)
        }
    }

    /**
     * Only tv_sure has this listener, so the analytics event and dismiss below follow each tap.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.tv_sure ->{
                listener?.onClickRightBtn(PKDIALOG_START_GAME_NOW,this)
                "${logContent}：点击中间立即上机".writeLog()

            }
        }
        val data = HashMap<String, Any>()

        data["advertise_name"] = "PK轮到参赛者上机弹框"
        data["advertise_type"] = "其他"
        data["advertise_id"] = ""
        data["target_url"] = ""

        AppUtils.eventPoint("PlanPopupClick", data)
        dismissAllowingStateLoss()
    }

    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Sends the same code as a tap, so the listener cannot tell an automatic start from a
         * manual one.
         */
        override fun onFinish() { //计时完毕时触发

            listener?.onClickRightBtn(PKDIALOG_START_GAME_NOW,this@PKNextUserDialog)
            dismissAllowingStateLoss()


        }

        override fun onTick(millisUntilFinished: Long) { //计时过程显示
            // Integer division truncates, so a tick at 4999 ms shows 4.
            val s = millisUntilFinished / 1000

            viewBinding?.tvName?.text = String.format("%d秒后自动上机", s)


            viewBinding?.tvTime?.setLeftText(s.toString())



        }


    }
    override fun onDestroy() {
        // Cancelling before destruction keeps onFinish from calling the listener after the dialog
        // is gone.
        mTimer?.cancel()
        super.onDestroy()
    }
}
