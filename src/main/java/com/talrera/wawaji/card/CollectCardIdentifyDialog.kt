/*
 * Runs a bottom-up dialog in which the user spends chips to draw a batch of cards for one series,
 * then reveals the results. Each identify button sets identifyType and calls requestIdentify. Its
 * response, or local data from identifyWithDebugData, updates the chip count, pads the list to ten
 * and passes it to showResults. showResults plays the fragment animation and, past its halfway
 * point, fills the grid and runs a staggered scale-in. identifyType is shared state: the adapter's
 * holders read it when binding, and the take button resets it along with the views.
 */
package com.talrera.wawaji.card

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.GridLayoutAnimationController
import android.view.animation.LayoutAnimationController
import android.view.animation.ScaleAnimation
import androidx.recyclerview.widget.RecyclerView
import com.zalnelin.quzhua.R
import com.zalnelin.quzhua.databinding.DialogCardIdentifyBinding
import com.zalnelin.quzhua.databinding.ItemCardIdentifyBinding
import com.zalnelin.quzhua.moudle.base.CompatDialogK
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import de.greenrobot.event.EventBus

class CollectCardIdentifyDialog : CompatDialogK<DialogCardIdentifyBinding>() {

    companion object {
        /**
         * Values go through the arguments bundle so onCreate can read them back when the system
         * recreates the dialog.
         */
        fun newInstance(seriesId: String, chipNum: Long): CollectCardIdentifyDialog =
            CollectCardIdentifyDialog().apply {
                arguments = Bundle().apply {
                    putString("seriesId", seriesId)
                    putLong("chipNum", chipNum)
                }
            }
    }

    var seriesId = ""
    var chipNum = 0L
    /**
     * 0 is the reset state, and 1 and 2 are set by the two buttons and sent as the request type.
     * Holders hide counts when it is 1.
     */
    var identifyType = 0

    // 碎片动画过半时展示结果的标记
    var resultPending = false
    val adapter = IdentifyAdapter()
    /**
     * Holds the results between showResults and the animation's halfway frame, when they are
     * handed to the adapter.
     */
    val resultItems = mutableListOf<CardIdentifyInfo.IdentifyInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CompatDialog_BottomUp)
        seriesId = arguments?.getString("seriesId") ?: ""
        // If arguments are missing, chipNum falls back to 0.
        chipNum = arguments?.getLong("chipNum") ?: 0L
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.recyclerView?.adapter = adapter
        binding?.tvChip?.setChipAmount(chipNum)
        binding?.tvDesc?.text = Html.fromHtml(getString(R.string.dialog_card_identify_desc))

        // 碎片动画
        binding?.ivIconNo?.apply {
            setAnimation("suipian.json")
            setImageAssetsFolder("suipian/")
            progress = 0f
        }

        // 调试：长按标题，强制百划
        binding?.tvTitle?.setOnLongClickListener {
            // Returning true consumes the long press. Returning false when debug is off leaves the
            // event unhandled.
            if (CardDebugData.INSTANCE.enabled) {
                identifyType = 2
                identifyWithDebugData()
                true
            } else {
                false
            }
        }

        binding?.tvIdentify10?.setOnClickListener {
            if (CardClickGuard.isFastClick()) return@setOnClickListener
            identifyType = 1
            requestIdentify()
        }
        binding?.tvIdentify100?.setOnClickListener {
            if (CardClickGuard.isFastClick()) return@setOnClickListener
            identifyType = 2
            requestIdentify()
        }
        binding?.tvTake?.setOnClickListener {
            // 回到待划片页
            identifyType = 0
            // Rewinds the icon to its first frame so it shows its starting state again.
            binding?.ivIconNo?.progress = 0f
            // Clears the grid so old results are not shown on the next reveal.
            adapter.submit(emptyList())
            binding?.ivIconNo?.show()
            binding?.llIdentify?.show()
            binding?.recyclerView?.hide()
            binding?.tvTake?.hide()
        }
    }

    fun requestIdentify() {
        getCardService().cardIdentify(seriesId, identifyType)
            .enqueue(object : Tcallback<BaseEntity<CardIdentifyInfo>>() {
                override fun onCallback(t: BaseEntity<CardIdentifyInfo>?, code: Int) {
                    val info = t?.data
                    // Nothing changes unless both the data and a positive code arrive.
                    if (info != null && code > 0) {
                        binding?.tvChip?.setChipAmount(info.chipAmount)
                        (activity as? CollectCardActivity)?.flushMyChipAmount(info.chipAmount.toLong())
                        // An empty list skips the reveal, but the chip count and the refresh event
                        // still apply.
                        if (info.list.isNotEmpty()) {
                            // 列表不足10张时用占位项补齐
                            while (info.list.size < 10) {
                                // Type-1 placeholders render invisible but keep their cells. For
                                // example, 7 results gain 3 placeholders, so the grid always lays
                                // out ten slots.
                                info.list.add(CardIdentifyInfo.IdentifyInfo(1))
                            }
                            showResults(info.list)
                        }
                        EventBus.getDefault().post(MsgEvent.obtainInt(CardEvents.EVENT_FLUSH_REFRESH_CARD_ITEM, -1))
                    }
                }
            }.acceptNullData(true))
    }

    /** 使用本地调试假数据直接展示划片 */
    fun identifyWithDebugData() {
        val info = CardDebugData.INSTANCE.identifyInfo(chipNum)
        binding?.tvChip?.setChipAmount(info.chipAmount)
        (activity as? CollectCardActivity)?.flushMyChipAmount(info.chipAmount.toLong())
        // 列表不足10张时用占位项补齐
        while (info.list.size < 10) info.list.add(CardIdentifyInfo.IdentifyInfo(1))
        showResults(info.list)
        EventBus.getDefault().post(MsgEvent.obtainInt(CardEvents.EVENT_FLUSH_REFRESH_CARD_ITEM, -1))
    }

    fun showResults(list: List<CardIdentifyInfo.IdentifyInfo>) {
        // Set before playback so the update listener below triggers the reveal once per call.
        resultPending = true
        binding?.llIdentify?.hide()
        resultItems.clear()
        resultItems.addAll(list)

        // This runs on every frame. At fraction 0.3 nothing happens. The first frame above 0.5
        // reveals the grid and clears the flag, so later frames skip it.
        binding?.ivIconNo?.addAnimatorUpdateListener {
            if (resultPending && it.animatedFraction > 0.5f) {
                resultPending = false
                binding?.recyclerView?.show()
                adapter.submit(resultItems)
                runGridAnimation(createEntryAnimation())
                // 1.5秒后显示领取按钮
                Handler(Looper.getMainLooper()).postDelayed({ binding?.tvTake?.show() }, 1500)
            }
        }
        binding?.ivIconNo?.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                CardSoundPlayer.INSTANCE.play(context, "identify.mp3")
            }

            override fun onAnimationEnd(animation: Animator) {
                // Hiding the icon at the end leaves only the result grid visible.
                binding?.ivIconNo?.hide()
            }
        })
        binding?.ivIconNo?.playAnimation()
    }

    fun createEntryAnimation(): AnimationSet {
        val set = AnimationSet(true)
        // Scales from 0 to full size around the view's centre, because both pivots are 0.5
        // relative to itself.
        val scale: Animation = ScaleAnimation(
            0f, 1f, 0f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        scale.interpolator = DecelerateInterpolator()
        scale.duration = 400
        set.addAnimation(scale)
        return set
    }

    fun runGridAnimation(animation: Animation, appearFromUp: Boolean = false) {
        val gridController = GridLayoutAnimationController(animation)
        // The delays are fractions of the 400 ms item animation. Each column starts 160 ms after
        // the previous one, and each row 200 ms after the previous one.
        gridController.columnDelay = 0.4f
        gridController.rowDelay = 0.5f
        // The only call uses the default, so items appear in normal order. Reverse order applies
        // only when true is passed.
        gridController.order = if (appearFromUp) {
            LayoutAnimationController.ORDER_REVERSE
        } else {
            LayoutAnimationController.ORDER_NORMAL
        }
        binding?.recyclerView?.layoutAnimation = gridController
        binding?.recyclerView?.startLayoutAnimation()
    }

    /**
     * It is an inner class so holders can read identifyType and call requireContext from the
     * dialog.
     */
    inner class IdentifyAdapter : RecyclerView.Adapter<IdentifyAdapter.Holder>() {

        val items = mutableListOf<CardIdentifyInfo.IdentifyInfo>()

        inner class Holder(val binding: ItemCardIdentifyBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(info: CardIdentifyInfo.IdentifyInfo) {
                // INVISIBLE rather than GONE keeps the placeholder's space in the grid.
                val total = info.type == 1
                if (total) binding.root.invisible() else binding.root.show()
                binding.tvName.text = info.chipName
                loadImage(requireContext(), info.img, binding.ivImg)
                if (identifyType == 1) {
                    binding.tvNum.hide()
                } else {
                    binding.tvNum.show()
                    binding.tvNum.text = info.num
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(ItemCardIdentifyBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int = items.size

        /**
         * Copies the elements, so a later clear of resultItems does not empty the adapter.
         * notifyDataSetChanged then rebinds every item.
         */
        fun submit(list: List<CardIdentifyInfo.IdentifyInfo>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }
    }
}
