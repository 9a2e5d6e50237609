/*
 * Shows a progress dialog during payment that ignores the back key and dismisses itself after a
 * timeout. It first shows chargeTips1, or chargeTips2 when isCharging is set, with a 15 s timer. A
 * WxPayResp event with code 100 arriving over EventBus switches the text to chargeTips2 and
 * restarts the timer at 10 s. showAllowingLoss adds the dialog with a commit that tolerates state
 * loss. onDestroy cancels the timer, unregisters from EventBus and finishes a host activity named
 * MiniDialogActivity.
 */
package com.talrera.compose.pay

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.talrera.compose.R
import com.talrera.compose.bean.WxPayResp
import com.talrera.compose.databinding.DialogToastViewBinding
import de.greenrobot.event.EventBus

/**
 * 支付过程toast弹窗
 */
class ToastDialogFragment : DialogFragment() {

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Starts at 15 s and becomes 10 s once a code 100 event arrives.
     */
    private var delayMillis = 15000L
    private lateinit var binding: DialogToastViewBinding
    var chargeTips1: String? = null
    private var chargeTips2: String? = null
    var isCharging: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
        // chargeTips2 is read back from arguments only on recreation; chargeTips1 is never stored
        // in arguments.
        savedInstanceState?.let {
            arguments?.let { args -> chargeTips2 = args.getString("chargeTips2") }
        }
        // Example: newInstance("x", null) stores null, so the check_ordering resource text is used
        // instead.
        if (chargeTips2.isNullOrEmpty()) chargeTips2 = getString(R.string.check_ordering)

        // The guard keeps a repeated onCreate on the same instance from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            chargeTips1: String? = "订单创建中，请稍等...", chargeTips2: String? = "正在查询充值结果中..."
        ): ToastDialogFragment {
            val bundle = Bundle()
            val dialogFragment = ToastDialogFragment()
            bundle.putString("chargeTips2", chargeTips2)
            dialogFragment.apply {
                arguments = bundle
                this.chargeTips1 = chargeTips1
                this.chargeTips2 = chargeTips2
            }
            return dialogFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogToastViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        finishMiniActivity()
        super.onDestroy()
    }

    fun onEventMainThread(resp: WxPayResp) {
        // Removing before posting leaves only one pending dismiss; the 10 s countdown starts from
        // this event, not from the original 15 s.
        if (resp.code == 100) {
            handler.removeCallbacks(dismissTask)
            delayMillis = 10 * 1000L
            binding.tvToast.text = chargeTips2
            handler.postDelayed(dismissTask, delayMillis)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isCharging) {
            binding.tvToast.text = chargeTips2
        } else {
            binding.tvToast.text = chargeTips1
        }
        handler.postDelayed(dismissTask, delayMillis)
    }

    /**
     * dismissAllowingStateLoss lets the timer close the dialog even after the host has saved its
     * state.
     */
    private val dismissTask = Runnable { dismissAllowingStateLoss() }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        dialog.window?.setDimAmount(0.5f)
        // 拦截返回键
        dialog.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    fun showAllowingLoss(manager: FragmentManager, tag: String?) {
        try {
            // Does nothing if the dialog is already added, so a second call does not add it again.
            if (!isAdded) {
                // Sets the same flags DialogFragment.show() sets, then commits with
                // commitAllowingStateLoss so adding after onSaveInstanceState does not throw. If
                // reflection fails, the error is only printed and the dialog is not added.
                val dismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
                dismissedField.isAccessible = true
                dismissedField.set(this, false)

                val shownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
                shownByMeField.isAccessible = true
                shownByMeField.set(this, true)

                val ft = manager.beginTransaction()
                ft.add(this, tag)
                ft.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 关闭弹窗时一并关闭MiniDialogActivity
     */
    private fun finishMiniActivity() {
        // The host is matched by simple class name only.
        if (activity?.javaClass?.simpleName == "MiniDialogActivity") activity?.finish()
    }
}
