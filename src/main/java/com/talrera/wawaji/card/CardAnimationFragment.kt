/*
 * newInstance stores the list card's view, its rotation animator and the card data in plain
 * fields, and initView reads them to stage a flip from the current face to the upgraded one. Every
 * animator started here is kept in animators, so onDestroyView can cancel them all after dropping
 * binding. The button's close posts the refresh and removal events and updates the activity's
 * shown chip total.
 */
package com.talrera.wawaji.card

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.zalnelin.quzhua.R
import com.zalnelin.quzhua.databinding.FrCardAnimationBinding
import com.zalnelin.quzhua.moudle.base.BaseKotlinFragment
import com.talrera.compose.bean.MsgEvent
import de.greenrobot.event.EventBus

/**
 * 卡片升级动画：当前卡面翻转为升级后的卡面，显示奖励说明；点按钮关闭并刷新这张卡片。
 * 由 CollectCardChildAdapter 以 tag "card" 放进 frame_card，关闭时发 2040 由 CollectCardActivity 移除。
 */
class CardAnimationFragment : BaseKotlinFragment<FrCardAnimationBinding>() {

    private var position = -1
    private var cardView: View? = null
    private var info: CardInfo.CardItemInfo? = null
    private var upInfo: CardUpInfo? = null
    private var rotateAnimator: ObjectAnimator? = null
    private val animators = mutableListOf<Animator>()
    /**
     * Indexed by grade minus one and clamped to 0..4, so grade 1 uses xx1 and grade 5 or above
     * uses xx5.
     */
    private val borderDrawables = intArrayOf(R.drawable.xx1, R.drawable.xx2, R.drawable.xx3, R.drawable.xx4, R.drawable.xx5)

    companion object {
        /**
         * The card view and its rotation cannot go through a Bundle, so they are set directly and
         * must be in place before initView runs.
         */
        fun newInstance(
            position: Int,
            cardView: View,
            info: CardInfo.CardItemInfo,
            upInfo: CardUpInfo,
            animator: ObjectAnimator?
        ): CardAnimationFragment {
            return CardAnimationFragment().apply {
                this.position = position
                this.cardView = cardView
                this.info = info
                this.upInfo = upInfo
                this.rotateAnimator = animator
            }
        }
    }

    override fun initView() {
        val binding = binding ?: return
        // Recreated by the system without its arguments: there is nothing to show.
        val info = info ?: return
        // 停止列表中卡片的旋转，避免与升级动画同时进行
        rotateAnimator?.end()

        // Example: grade 4 shows img with xx4 and flips to newGrade 5, which uses shiningImg with
        // xx5. Grade 0 starts from backImg with no border.
        val newGrade = info.grade + 1
        // 翻转前：与列表中一致的当前卡面
        if (info.grade > 0) {
            loadImage(this, if (info.grade < 5) info.img else info.shiningImg, binding.ivImgBack)
            binding.ivImgBorder2.setImageResource(borderDrawables[(info.grade - 1).coerceIn(0, 4)])
            binding.ivImgBorder2.show()
        } else {
            loadImage(this, info.backImg, binding.ivImgBack)
            binding.ivImgBorder2.hide()
        }
        // 翻转后：升级后的卡面和边框
        loadImage(this, if (newGrade < 5) info.img else info.shiningImg, binding.ivImgFront)
        binding.ivImgBorder.setImageResource(borderDrawables[(newGrade - 1).coerceIn(0, 4)])
        // Reward bodies are joined one per line; with no upInfo or no reward list the text is
        // empty.
        binding.tvDesc.text = upInfo?.reward?.joinToString("\n") { it.body } ?: ""

        // The front starts edge-on at -90 degrees and hidden, and the text and button stay hidden
        // until the flip ends.
        binding.flImgFront.rotationY = -90f
        binding.flImgFront.invisible()
        binding.llDesc.invisible()
        binding.tvButton.invisible()
        binding.tvButton.setOnClickListener { close() }
        binding.lottieStart.playAnimation()

        // After a 300 ms delay the back turns from 0 to 90 degrees, then the front turns from -90
        // to 0, each over 300 ms, so the upgraded face is fully shown at 900 ms.
        val hideBack = ObjectAnimator.ofFloat(binding.flImgBack, "rotationY", 0f, 90f).setDuration(300)
        val showFront = ObjectAnimator.ofFloat(binding.flImgFront, "rotationY", -90f, 0f).setDuration(300)
        showFront.addListener(object : AnimatorListenerAdapter() {
            // The views swap at the edge-on moment, when neither face can be seen.
            override fun onAnimationStart(animation: Animator) {
                binding.flImgBack.invisible()
                binding.flImgFront.show()
            }
        })
        val flip = AnimatorSet()
        flip.playSequentially(hideBack, showFront)
        flip.startDelay = 300
        flip.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Cancelling an animator also calls onAnimationEnd, so once onDestroyView has
                // cleared binding this returns instead of touching destroyed views.
                if (this@CardAnimationFragment.binding == null) return
                onFlipped(binding)
            }
        })
        animators.add(flip)
        flip.start()
    }

    /** 翻转完成：播放光效，显示说明和按钮 */
    private fun onFlipped(binding: FrCardAnimationBinding) {
        binding.lottieUpgradeStar.playAnimation()
        binding.lottieLight1.playAnimation()
        binding.lottieLight2.playAnimation()
        binding.llDesc.show()
        binding.tvButton.show()
        // The back light turns once every 6 s at constant speed until it is cancelled in
        // onDestroyView.
        val light = ObjectAnimator.ofFloat(binding.ivBackLight, "rotation", 0f, 360f).apply {
            duration = 6000
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
        }
        animators.add(light)
        light.start()
    }

    /**
     * Refreshes this card (2042), adds the chips the upgrade gave to the shown total, and asks the
     * activity to remove this fragment (2040).
     */
    private fun close() {
        EventBus.getDefault().post(MsgEvent.obtainInt(CardEvents.EVENT_FLUSH_REFRESH_CARD_ITEM, position))
        (activity as? CollectCardActivity)?.let {
            // Example: a shown total of 120 with addChipAmount 30 gives 150; without upInfo the
            // total is passed on unchanged.
            it.flushMyChipAmount(it.sumAmount + (upInfo?.addChipAmount ?: 0L))
        }
        EventBus.getDefault().post(MsgEvent.obtain(CardEvents.EVENT_FLUSH_REMOVE_CARD))
    }

    override fun onDestroyView() {
        cardView = null
        // binding is cleared first, so the flip's end listener, which cancel runs, returns early
        // instead of calling onFlipped. The loop walks a copy of the list.
        binding = null
        animators.toList().forEach { it.cancel() }
        animators.clear()
        super.onDestroyView()
    }
}
