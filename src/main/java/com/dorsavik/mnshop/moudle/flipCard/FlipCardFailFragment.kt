/*
 * Shows the failed-flip page inside a FlipCardResultV2Dialog and turns its two buttons into that
 * dialog's clickState and listener calls. Inside a MiniDialogActivity only an acknowledge button
 * is shown. Elsewhere the positive button offers another round showing the dialog's leftTime, and
 * the negative button closes the dialog.
 */
package com.dorsavik.mnshop.moudle.flipCard

import android.os.Bundle
import android.view.View

import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.BaseKtFragment
import com.dorsavik.mnshop.databinding.FrFlipCardFailBinding
import com.dorsavik.mnshop.moudle.room.MiniDialogActivity

class FlipCardFailFragment : BaseKtFragment<FrFlipCardFailBinding>(), View.OnClickListener {

    companion object {
        fun newInstance(): FlipCardFailFragment {
            val args = Bundle()
            val fragment = FlipCardFailFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The cast throws unless the parent fragment is a FlipCardResultV2Dialog; being lazy, it is
     * checked on first use in onViewCreated.
     */
    private val resultDialog: FlipCardResultV2Dialog by lazy { parentFragment as FlipCardResultV2Dialog }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            if(activity is MiniDialogActivity){
                hide(negative)
                positive.text = "我知道了"
            }else{
                // leftTime is read once when the view is created; nothing here updates the text
                // later.
                positive.text = "再来一局 ${resultDialog.leftTime}s"
            }
            negative.setOnClickListener(this@FlipCardFailFragment)
            positive.setOnClickListener(this@FlipCardFailFragment)
        }
    }

    override fun onClick(v: View) {
        // Every click first sets FALSE; only the positive button overrides it to TRUE before the
        // listener runs, so the listener sees TRUE.
        resultDialog.clickState = FlipCardResultV2Dialog.ClickState.FALSE
        when (v.id) {
            R.id.negative -> {
                // Closes the dialog without calling the listener.
                resultDialog.dismissAllowingStateLoss()
            }
            R.id.positive -> {
                resultDialog.clickState = FlipCardResultV2Dialog.ClickState.TRUE
                resultDialog.listener?.onClickRightBtn(0, resultDialog)
            }
        }
    }



}
