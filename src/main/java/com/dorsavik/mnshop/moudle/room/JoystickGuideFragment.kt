/*
 * Shows the joystick guide images one at a time in a fragment. Each tap on the root view moves to
 * the next image. A tap on the last image removes the fragment and then calls the callback passed
 * to newInstance.
 */
package com.dorsavik.mnshop.moudle.room

import android.os.Bundle
import android.view.View
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.BaseKtFragment
import com.dorsavik.mnshop.databinding.FrJoystickGuideBinding

/**
 * 摇杆使用说明
 */
class JoystickGuideFragment : BaseKtFragment<FrJoystickGuideBinding>() {
    /**
     * Index into guideImages. It stays within 0..size-1 because nextGuide increments it only while
     * it is below the last index.
     */
    private var currentIndex = 0
    private var onGuideFinished: (() -> Unit)? = null
    private val guideImages = listOf(
        R.drawable.xc_yg_zy1,
        R.drawable.xc_yg_zy2,
        R.drawable.xc_yg_zy3
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getViewBinding()?.apply {
            showGuide(currentIndex)
            root.setOnClickListener {
                nextGuide()
            }
        }
    }

    private fun showGuide(index: Int) {
        getViewBinding()?.ivGuide?.setImageResource(guideImages[index])
    }

    /**
     * With three images the taps go 0→1, then 1→2, and the third tap removes the fragment instead.
     */
    private fun nextGuide() {
        if (currentIndex < guideImages.size - 1) {
            currentIndex++
            showGuide(currentIndex)
        } else {
            // The fragment is removed before the callback runs. commitAllowingStateLoss lets the
            // removal go through even after the host's state has been saved.
            removeFragment()
            onGuideFinished?.invoke()
        }
    }

    private fun removeFragment() {
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        fun newInstance(onGuideFinished: () -> Unit): JoystickGuideFragment {
            val fragment = JoystickGuideFragment()
            val args = Bundle()
            // The bundle stays empty, and the callback lives only in a field.
            fragment.arguments = args
            fragment.onGuideFinished = onGuideFinished
            return fragment
        }
    }
}
