/*
 * Shows a prize-result dialog with the reward name, the prize image and a countdown that ends it
 * on its own. The caller builds it with newInstance and may set outResult, shareNumber and
 * tradingCatch before it is shown. onViewCreated reads these values to choose the secondary
 * button's label and action. Left-button callbacks come from the close button, the timeout, or the
 * secondary button when outResult is set. Right-button callbacks carry 0 for confirm and 98 or 99
 * otherwise. The timer starts after setup and is cancelled in onDestroy.
 */
package com.dorsavik.mnshop.moudle.fanshang

import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.talrera.compose.bean.MsgEvent
import com.dorsavik.minisdk.MiniManager
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.BaseActivity
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.LotteryResultInfo
import com.dorsavik.mnshop.databinding.FrFanshangAnimationBinding
import com.dorsavik.mnshop.moudle.room.ITwoBtnClickListener
import com.dorsavik.mnshop.util.ImageUtil
import de.greenrobot.event.EventBus

class FanShangCardFragment : CompatDialogK<FrFanshangAnimationBinding>(){
    var litener: ITwoBtnClickListener? = null
    lateinit var lotteryResultInfo: LotteryResultInfo
    /**
     * Countdown length in seconds. It is read only when myTime is first used, at the end of
     * onViewCreated, so it must be set before the view is created.
     */
    var leftTime = 15
    var outResult = false
    var shareNumber = 0
    var tradingCatch = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding ?: return
        // Without a result there is nothing to display, so the dialog closes at once.
        if (!::lotteryResultInfo.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        if (!lotteryResultInfo.bgImg.isNullOrEmpty()){
            ImageUtil.loadImg(this, binding.ivShang, lotteryResultInfo.bgImg)
        }
        ImageUtil.loadOnly(this,lotteryResultInfo.dollImg,object : ImageUtil.DownOnlyListener{
            override fun success(bitmap: Bitmap?) {
                binding.ivImg.setImageBitmap(bitmap)
            }

            override fun failed() {
            }
        })

        // outResult turns the secondary button into a plain give-up and hides the close button.
        // Otherwise a positive shareNumber labels the button with the coin reward, and zero keeps
        // the layout's text.
        if (outResult){
            binding.tvGiveup.text = "下次再战"
            hideView(binding.close)
        }else if (shareNumber > 0 ){
            binding.tvGiveup.text = "炫耀得${shareNumber}币"
        }
        showResult()
        binding.close.setOnClickListener { giveUp() }
        binding.tvGiveup.setOnClickListener {
            if (outResult){
                giveUp()
            }else{
                // 98 is sent when tradingCatch is positive and 99 otherwise. This path does not
                // dismiss, so the dialog stays open for the listener to handle.
                litener?.onClickRightBtn(if (tradingCatch > 0) {98} else {99},this)
            }
        }
        binding.tvOk.setOnClickListener {
            litener?.onClickRightBtn(0, this)
            // Confirm reports 0 and then closes the dialog.
            dismissAllowingStateLoss()
        }
        myTime.start()
    }

    private fun showResult() {
        if (viewBinding == null) return
        viewBinding!!.ivTitle.setImageResource(R.drawable.cy_zp_tc_zhongjian1)
        viewBinding!!.ctvShang.text = lotteryResultInfo.loRewName
        viewBinding!!.title.text = lotteryResultInfo.loRewName +"赏："+lotteryResultInfo.dollName
        viewBinding!!.ivAnimGuang.startAnimation()
        viewBinding!!.close.isEnabled = true
        EventBus.getDefault().post(MsgEvent.obtain(2040))
        if (MiniManager.getInstance().isRunning) {
            val activity = activity as BaseActivity?
            activity?.handleOpenLotterySuccess()
        }
        viewBinding!!.tvOk.isEnabled = true
    }

    private fun giveUp(){
        litener?.onClickLeftBtn(0,this)
        dismissAllowingStateLoss()
    }

    companion object{
        /**
         * Values are set as fields, not in the bundle, so they are lost if the system recreates
         * the fragment; lotteryResultInfo would then be uninitialised and the dialog dismisses itself.
         */
        @JvmStatic fun newInstance(lotteryResultInfo: LotteryResultInfo, litener: ITwoBtnClickListener) = FanShangCardFragment().apply {
            arguments = Bundle()
            this.lotteryResultInfo  =lotteryResultInfo
            this.litener =litener
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        myTime.cancel()
    }

    /**
     * With the default 15 seconds this counts down 15000 ms in 1000 ms steps.
     */
    private val myTime by lazy { TimeCount(leftTime * 1000L, 1000L) }

    private inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * This is skipped once the view is gone, so a late finish does not report a give-up for a
         * dialog that has already closed.
         */
        override fun onFinish() {
            if (viewBinding != null) {
                giveUp()
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // Seconds are truncated, so 14600 ms left shows as 14s.
            val second = millisUntilFinished / 1000
            viewBinding?.tvOk?.text = "继续抓赏 " + second + "s"
        }
    }
}
