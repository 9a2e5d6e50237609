/*
 * A non-cancelable dialog that steps through three guide images per tap, chosen by the type
 * argument and by isFullScreenPhone. As soon as the view is created, it stores false in MMKV under
 * the user id plus a per-type key, before the user has tapped anything. If no account is present,
 * the key is the type suffix alone. Tapping the last image posts EVENT_ZHIBOJIAN_GUIDE_FINISH with
 * 0 and dismisses the dialog. Instances should come from newInstance so that the type argument is
 * set.
 */
package com.talrera.wawaji.card

import android.os.Bundle
import android.view.View
import com.zalnelin.quzhua.App
import com.zalnelin.quzhua.R
import com.zalnelin.quzhua.constants.MyConstants
import com.zalnelin.quzhua.databinding.FragClampGuideBinding
import com.zalnelin.quzhua.moudle.base.CompatDialogK
import com.talrera.compose.bean.MsgEvent
import com.tencent.mmkv.MMKV
import de.greenrobot.event.EventBus

class WaWaRoomGuideFragment : CompatDialogK<FragClampGuideBinding>(), View.OnClickListener {

    /**
     * Position in guideImages of the image on screen; it starts at 0, matching the first image
     * shown in onViewCreated.
     */
    var index = 0
    var guideType = 0
    var guideImages: IntArray = intArrayOf()

    companion object {
        const val ARG_TYPE = "type"
        const val WAWA_GUIDE = 0
        const val AGROA_GUIDE = 1
        const val COIN_CARD_GUIDE = 2

        fun newInstance(type: Int): WaWaRoomGuideFragment {
            val fragment = WaWaRoomGuideFragment()
            val arguments = Bundle()
            arguments.putInt(ARG_TYPE, type)
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments give 0, which is WAWA_GUIDE; any type other than 1 or 2 also falls to
        // the else branch below.
        guideType = arguments?.getInt(ARG_TYPE) ?: 0
        // Back and outside taps do nothing, so the only way out is tapping through to the last
        // image.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each branch fills guideImages as a side effect and yields the MMKV key suffix for that
        // guide type.
        val key: String = when (guideType) {
            AGROA_GUIDE -> {
                guideImages = if (isFullScreenPhone()) {
                    intArrayOf(R.drawable.zhiyin_x_1, R.drawable.zhiyin_x_2,
                        R.drawable.zhiyin_x_3)
                } else {
                    intArrayOf(R.drawable.zhiyin_1, R.drawable.zhiyin_2,
                        R.drawable.zhiyin_3)
                }
                "arroa_live_guide"
            }
            COIN_CARD_GUIDE -> {
                guideImages = if (isFullScreenPhone()) {
                    intArrayOf(R.drawable.ww_jk_yindaotu_x_1, R.drawable.ww_jk_yindaotu_x_2,
                        R.drawable.ww_jk_yindaotu_x_3)
                } else {
                    intArrayOf(R.drawable.ww_jk_yindaotu_1, R.drawable.ww_jk_yindaotu_2,
                        R.drawable.ww_jk_yindaotu_3)
                }
                "is_show_coin_card_guide"
            }
            else -> {
                guideImages = if (isFullScreenPhone()) {
                    intArrayOf(R.drawable.ww_zhibojian_yindaotu_1x2, R.drawable.ww_zhibojian_yindaotu_2x2,
                        R.drawable.ww_zhibojian_yindaotu_3x2)
                } else {
                    intArrayOf(R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3)
                }
                "is_show_guide"
            }
        }
        // first() needs a non-empty array; every branch above supplies three images.
        showDollImage(guideImages.first())
        binding?.ivDoll?.setOnClickListener(this)
        // Mark this guide as no longer to be shown for the current user
        MMKV.defaultMMKV().encode((App.context.account?.userId ?: "") + key, false)
    }

    override fun onClick(v: View?) {
        // With three images lastIndex is 2: taps at index 0 and 1 advance, and the tap at index 2
        // posts the event and closes.
        if (index >= guideImages.lastIndex) {
            EventBus.getDefault().post(MsgEvent.obtainInt(MyConstants.EVENT_ZHIBOJIAN_GUIDE_FINISH, 0))
            dismissAllowingStateLoss()
        } else {
            index++
            showDollImage(guideImages[index])
        }
    }

    fun showDollImage(res: Int) {
        binding?.ivDoll?.setBackgroundResource(res)
    }

    override fun onDestroyView() {
        // Clearing the background drops the view's reference to the large guide drawable before
        // the view is torn down.
        binding?.ivDoll?.setBackgroundResource(0)
        super.onDestroyView()
    }
}
