/*
 * Success view inside FlipCardResultV2Dialog: it shows the won item's cover and name, then labels
 * its buttons according to the host and listener type. It reads listener, shareNumber and leftTime
 * from the parent dialog. Every click writes the parent's clickState before any dismiss, and the
 * parent's dismiss listener acts on that state. Instances must come from newInstance, since data
 * is held only in a field.
 */
package com.dorsavik.mnshop.moudle.flipCard

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.BaseKtFragment
import com.dorsavik.mnshop.bean.FlipCardJCInfo
import com.dorsavik.mnshop.databinding.FrFlipCardSuccessBinding
import com.dorsavik.mnshop.moudle.flipCard.FlipCardResultV2Dialog.ClickState
import com.dorsavik.mnshop.moudle.room.MiniDialogActivity
import com.dorsavik.mnshop.moudle.room.WaWaFragment
import com.dorsavik.mnshop.util.ImageUtil

/**
 *  desc : 牌子翻到抽中
 */
class FlipCardSuccessFragment : BaseKtFragment<FrFlipCardSuccessBinding?>(), View.OnClickListener {

    private lateinit var data: FlipCardJCInfo.BoxInfo
    /**
     * Picks the share code on the negative button: above 0 sends 98, otherwise 99.
     */
    private var tradingCatch = 0

    companion object {
        fun newInstance(data: FlipCardJCInfo.BoxInfo, tradingCatch: Int): FlipCardSuccessFragment {
            val args = Bundle()
            return FlipCardSuccessFragment().apply {
                arguments = args
                this.data = data
                this.tradingCatch = tradingCatch
            }
        }
    }


    /**
     * Holds only while this fragment is a child of FlipCardResultV2Dialog; any other parent makes
     * the cast throw on first use.
     */
    private val fragment by lazy {
        (parentFragment) as FlipCardResultV2Dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No data after recreation, so the parent dialog is closed instead.
        if (!::data.isInitialized) {
            fragment.dismissAllowingStateLoss()
            return
        }
        viewBinding?.run {
            ImageUtil.loadInto(context, data.cover, civImg)
            tvTitle.text = data.dollName
            if (activity is MiniDialogActivity) {
                hide(negative)
                // With negative hidden, positive is pinned to both sides of base so it sits
                // centred alone.
                if (positive.layoutParams is ConstraintLayout.LayoutParams) {
                    (positive.layoutParams as ConstraintLayout.LayoutParams).leftToLeft = base.id
                    (positive.layoutParams as ConstraintLayout.LayoutParams).rightToRight = base.id
                }
                positive.text = "太棒了！"
            } else {
                if (fragment.listener is WaWaFragment) {
                    // A shareNumber of 5 gives "炫耀得5币"; 0 or less falls back to the plain share
                    // label.
                    if (fragment.shareNumber > 0) {
                        negative.text = "炫耀得" + fragment.shareNumber + "币"
                    } else {
                        negative.text = "分享炫耀"
                    }
                } else {
                    negative.text = "下次再战"
                }
                // Starting label only; the parent's TimeCount overwrites it each second.
                positive.text = "再来一局 ${fragment.leftTime}s"
            }
            negative.setOnClickListener(this@FlipCardSuccessFragment)
            positive.setOnClickListener(this@FlipCardSuccessFragment)
            ivClose.setOnClickListener(this@FlipCardSuccessFragment)
        }
    }

    override fun onClick(v: View) {
        // Set first for every button, so any dismiss that follows counts as leaving unless the
        // positive branch changes it.
        fragment.clickState = ClickState.FALSE
        if (activity is MiniDialogActivity) {
            fragment.dismissAllowingStateLoss()
        } else {
            when (v.id) {
                R.id.negative -> {
                    if (fragment.listener is WaWaFragment) {
                        // Sharing goes through the right-button callback and does not dismiss
                        // here, so the dialog stays open.
                        fragment.listener?.onClickRightBtn(
                            if (tradingCatch > 0) {
                                98
                            } else {
                                99
                            }, fragment
                        )
                    } else {
                        // The dismiss then also triggers onClickLeftBtn(0) from the parent,
                        // because clickState is already FALSE.
                        fragment.listener?.onClickLeftBtn(-1, fragment)
                        fragment.dismissAllowingStateLoss()
                    }
                }

                R.id.iv_close -> {
                    fragment.dismissAllowingStateLoss()
                }

                R.id.positive -> {
                    // TRUE makes the parent's dismiss listener skip the give-up report; closing is
                    // left to the listener.
                    fragment.clickState = ClickState.TRUE
                    fragment.listener?.onClickRightBtn(0, fragment)
                }
            }
        }
    }
}
