/*
 * Shows a flip-card prize pool: a horizontal row of prizes and a five-column grid of numbered
 * boxes, both filled by reqData from one server response. The user picks face-down boxes while
 * selectMax is above zero, and showSelectCount rewrites the bottom label. The bottom click handler
 * then reads that label to dismiss, show a toast, or call submitSelect. When a countdown time is
 * given, TimeCount shows the seconds left and submits whatever is selected when it finishes. A
 * successful open shows a result dialog, through WaWaFragment inside WaWaLiveRoomActivity or
 * FlipCardResultV2Dialog elsewhere, and dismisses the parent FlipCardDialog.
 */
package com.dorsavik.mnshop.moudle.flipCard

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.kt.setRichTextContent
import com.talrera.compose.kt.showToast
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LogUtil
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.LinearDivider
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseActivity
import com.dorsavik.mnshop.base.BaseKtFragment
import com.dorsavik.mnshop.bean.EnterRoomInfo
import com.dorsavik.mnshop.bean.FlipCardJCInfo
import com.dorsavik.mnshop.databinding.FrFanpaiJcBinding
import com.dorsavik.mnshop.moudle.common.CommonDetailDialog
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.moudle.main.WebViewActivity
import com.dorsavik.mnshop.moudle.room.ITwoBtnClickListener
import com.dorsavik.mnshop.moudle.room.WaWaFragment
import com.dorsavik.mnshop.moudle.room.WaWaLiveRoomActivity
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.view.CommonItemDecoration

class FlipCardChiFragment : BaseKtFragment<FrFanpaiJcBinding>() {

    companion object {
        /**
         * Puts room and time both into the arguments bundle and onto the fields. onViewCreated
         * reads them back from arguments, so a fragment recreated without this method still gets
         * both values.
         */
        fun newInstance(room: EnterRoomInfo.RoomInfo, time: Int): FlipCardChiFragment {
            val args = Bundle()
            args.putSerializable("room", room)
            args.putInt("time", time)
            val fragment = FlipCardChiFragment()
            fragment.arguments = args
            fragment.room = room
            fragment.leftTime = time
            return fragment
        }
    }

    private val headAdapter by lazy { MyHeadAdapter(context, R.layout.item_fanpai_head) }
    private val adapter by lazy { MyAdapter(context, R.layout.item_fanpai) }
    /**
     * Must be set by newInstance or the arguments before reqData or onViewCreated read
     * room.dollId; otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var room: EnterRoomInfo.RoomInfo
    /**
     * Countdown length in seconds; newInstance or the arguments replace the default of 15. Zero or
     * less means no timer and shows the info texts.
     */
    private var leftTime = 15
    /**
     * Number of boxes the user may open, copied from myTimes. Zero blocks box clicks in MyAdapter
     * and switches the bottom button away from selecting.
     */
    private var selectMax = 0

    /**
     * Sends only the first selected box: if boxes 7 then 3 were picked, this returns "7". With
     * nothing selected it returns "", and submitSelect turns that into isClose = 1.
     */
    private fun getSelectBoxIndex(): String {

        if (adapter.selectItems.size == 0) return ""

        val boxInfo = adapter.selectItems[0]

        return boxInfo.boxId.toString()
    }

    private fun reqData() {
        App.retrofit.create(DollService::class.java)
                .reqFlipCardJiangChi(room.dollId)
                .enqueue(object : Tcallback<BaseEntity<FlipCardJCInfo>>() {
                    override fun onCallback(t: BaseEntity<FlipCardJCInfo>, success: Int) {
                        if (success > 0) {
                            // If the view is destroyed before the response arrives, the whole
                            // result is dropped.
                            val binding = getViewBinding()?: return

                            headAdapter.setNewData(t.data.goodsList)
                            adapter.setNewData(t.data.boxList)
                            binding.tvTitle.text = t.data.description
                            binding.tvLeftNum.text = "剩余奖品数量：${t.data.leftNum} / ${t.data.totalNum}"

                            (parentFragment?.parentFragment as WaWaFragment?)?.flushFlipCount(t.data.leftNum, t.data.totalNum)

                            // The bar shows the remaining share of prizes; for example, 30 left of
                            // 100 fills it to 30%.
                            binding.progressbar.max = t.data.totalNum
                            binding.progressbar.progress = t.data.leftNum

                            // The later branch uses this value to choose the button state, and the
                            // box click handler uses it to allow or block clicks.
                            selectMax = t.data.myTimes
                            //售罄
                            val isSellOut = t.data.sellout && t.data.leftTime > 0

                            binding.tvSelectCount.text = Html.fromHtml(App.mContext.resources.getString(R.string.fanpai_count, selectMax))
                            // The params object is changed in place. With choices left, the button
                            // keeps a top margin of s6 and its bottom constraint is unset (-1 is
                            // ConstraintLayout's UNSET). Otherwise it is pinned to ivBottom's
                            // bottom.
                            val params = binding.ivButton.layoutParams as ConstraintLayout.LayoutParams
                            // Three states. With choices left, the label is "请选赏". With none left
                            // and sold out, the button is disabled and all labels are hidden.
                            // Otherwise the label becomes "去抓娃娃", which the click handler treats
                            // as "dismiss".
                            if (selectMax > 0) {
                                binding.tvSelect.text = "请选赏"
                                binding.ivBottom.isEnabled = true
                                binding.ivButton.isSelected = false

                                params.topMargin = resources.getDimensionPixelSize(R.dimen.s6)
                                params.bottomToBottom = -1
                                binding.tvSelectContent.text = ""
                            } else {
                                params.topMargin = 0
                                params.bottomToBottom = binding.ivBottom.id
                                // isSellOut uses the server's leftTime field, not the fragment's
                                // leftTime countdown.
                                if (isSellOut) {
                                    binding.ivBottom.isEnabled = false
                                    binding.ivButton.isSelected = true

                                    hide(binding.tvSelect, binding.tvSelectCount, binding.tvSelectContent)
                                } else {
                                    binding.ivBottom.isEnabled = true
                                    binding.ivButton.isSelected = false

                                    hide(binding.tvSelectContent)
                                    binding.tvSelect.text = "去抓娃娃"
                                }
                            }
                        }
                    }
                })
    }

    /**
     * The label text set here is also the state the ivBottom click handler reads. For example,
     * selected boxes 3 and 8 give "选好了，开奖！" and "已选：3、8号奖品".
     */
    private fun showSelectCount() {
        val binding = getViewBinding()?: return

        val selectItems = adapter.selectItems

        if (selectItems.isEmpty()) {
            binding.tvSelect.text = "请选赏"
            hide(binding.tvSelectContent)
        } else {
            show(binding.tvSelectContent)
            binding.tvSelect.text = "选好了，开奖！"
            val sb = StringBuilder()
            (0 until selectItems.size).forEach {
                sb.append(selectItems[it].boxId).append("、")
            }
            // Removes the trailing "、". The list is non-empty in this branch, so the builder
            // always has at least one character.
            sb.deleteCharAt(sb.toString().length - 1)
            binding.tvSelectContent.text = "已选：${sb}号奖品"
        }
    }

    /**
     * Blocks duplicate open requests. It is set before the request and reset only on failure, so
     * after a success further clicks do nothing.
     */
    var clickOpen = false

    /**
     * Set by the timer's onFinish. If the automatic submit then fails, the dialog is dismissed
     * instead of letting the user retry.
     */
    private var isEnd = false
    private fun submitSelect() {
        if (clickOpen) return

        clickOpen = true

        val boxIndex = getSelectBoxIndex()

        // An empty selection is sent with isClose = 1, which happens when the timer ends before
        // any box is picked.
        val isClose = if (boxIndex.isEmpty()) 1 else 0

        App.retrofit.create(DollService::class.java)
                .reqOpenFlipCard(room.dollId, boxIndex, isClose)
                .enqueue(object :Tcallback<BaseEntity<FlipCardJCInfo>>() {
                    override fun onCallback(t: BaseEntity<FlipCardJCInfo>, success: Int) {
                        if (success > 0) {
                            // Inside WaWaLiveRoomActivity, the grandparent fragment's child
                            // manager is used. Otherwise the activity is cast to BaseActivity, and
                            // that cast throws for any other activity type.
                            val fm = if (activity is WaWaLiveRoomActivity) {
                                parentFragment?.parentFragment?.childFragmentManager
                            } else {
                                (activity as BaseActivity).supportFragmentManager
                            }

                            // Outside the live room, the listener comes from
                            // FlipCardDialog.btnClick2Listener and must be non-null, or !! throws.
                            val onBtnClickListener: ITwoBtnClickListener = if (activity is WaWaLiveRoomActivity) {
                                (parentFragment?.parentFragment as WaWaFragment)
                            } else {
                                (parentFragment as FlipCardDialog).btnClick2Listener!!
                            }

                            // In the live room, WaWaFragment updates its flip count and shows the
                            // result using FlipCardDialog's tradingCatch and shareNumber.
                            // Elsewhere, the V2 dialog is shown on the manager chosen above.
                            if (activity is WaWaLiveRoomActivity) {
                                (parentFragment?.parentFragment as WaWaFragment).flushFlipCount(t.data.leftNum, t.data.totalNum)

                                (parentFragment?.parentFragment as WaWaFragment).showFlipCardResultDialog(t.data, 10, (parentFragment as FlipCardDialog).tradingCatch, (parentFragment as FlipCardDialog).shareNumber)
                            } else {
                                FlipCardResultV2Dialog.newInstance(t.data, onBtnClickListener).showAllowingLoss(fm, null)
                            }

                            (parentFragment as FlipCardDialog).dismissAllowingStateLoss()
                        } else {
                            // On failure, every selection is cleared, the label and grid are
                            // redrawn, and clickOpen is released so the user can submit again.
                            adapter.selectItems.forEach { it.isSelected = false }
                            adapter.selectItems.clear()
                            showSelectCount()
                            adapter.notifyDataSetChanged()
                            clickOpen = false

                            if (isEnd) (parentFragment as FlipCardDialog).dismissAllowingStateLoss()
                        }
                    }
                })
    }


    private var mTimer: TimeCount? = null

    /**
     * Cancelling here stops onFinish from calling submitSelect after the fragment is destroyed.
     */
    override fun onDestroy() {
        mTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Loaded in onViewCreated and applied to box numbers in MyAdapter.convert; it is null until
     * then.
     */
    private var typeface: Typeface? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Values in the arguments take priority over fields set directly; a missing "time" keeps
        // the current leftTime.
        arguments?.getSerializable("room")?.let { room = it as EnterRoomInfo.RoomInfo }
        leftTime = arguments?.getInt("time", leftTime) ?: leftTime
        val binding = getViewBinding()?: return

        typeface = Typeface.createFromAsset(App.mContext.assets, "fonts/Barlow-ExtraBold.ttf")

        binding.rvHead.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvHead.adapter = headAdapter

        binding.rvHead.addItemDecoration(LinearDivider(resources.getDimensionPixelSize(R.dimen.s9)))

        binding.rvList.layoutManager = GridLayoutManager(context, 5)
        binding.rvList.adapter = adapter

        val l = resources.getDimensionPixelSize(R.dimen.s6)
        val r = resources.getDimensionPixelSize(R.dimen.s7)

        val t = resources.getDimensionPixelSize(R.dimen.s10)
        binding.rvList.addItemDecoration(CommonItemDecoration(l, r, l, r, l, t))

        // The data request starts before the timer, so the countdown runs while the grid is still
        // loading.
        reqData()


        // Countdown mode hides the title and shows only the timer. Without a countdown, the title,
        // the guaranteed-win tip and the compliance text are shown instead.
        if (leftTime > 0) {
            hide(binding.tvTitle)
            show(binding.tvTime)
            // Converts seconds to milliseconds with one tick per second; for example, 15 becomes
            // 15000 ms.
            mTimer = TimeCount(leftTime*1000L, 1000)
            mTimer!!.start()
        } else {
            show(binding.tvTitle)
            if (room.totalTradingValue > 0) {
                show(binding.tvBj)
                // Replaces the "{x}" placeholder with the room's totalTradingValue; for example, a
                // value of 50 puts "50" where "{x}" was.
                binding.tvBj.text = App.myAccount.data.switchData.guaranteedWinTipText.replace("{x}", room.totalTradingValue.toString())
            }

            // Compliance text is rich content; tapping a link inside it opens WebViewActivity with
            // that URL.
            if (room.complianceInfo != null && !TextUtils.isEmpty(room.complianceInfo.prizePoolDetail)) {
                show(binding.tvTips)
                LogUtil.dx("合规信息：" + room.complianceInfo.prizePoolDetail)
                binding.tvTips.setRichTextContent(room.complianceInfo.prizePoolDetail){ cllickUrl->
                    WebViewActivity.toWebView(context,cllickUrl)
                }
            } else {
                hide(binding.tvTips)
            }
        }

        // Chooses the action by comparing the label text. These strings must match exactly the
        // ones set in reqData and showSelectCount, or every click falls through to submitSelect.
        binding.ivBottom.setOnClickListener { _ ->
            val text = binding.tvSelect.text

            if (text == "去抓娃娃") {
                (parentFragment as FlipCardDialog).dismissAllowingStateLoss()
            } else if (text == "请选赏") {
                showToast("您有${selectMax}次选赏机会，请选择格子~")
            } else {
                submitSelect()
            }
        }
    }

    /**
     * 计时器
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * isEnd is set before submitting so that a failed response closes the dialog. If a request
         * is already in flight, submitSelect returns at once.
         */
        override fun onFinish() {
            isEnd = true


            submitSelect()
        }

        /**
         * Integer division rounds down: 14999 ms left shows as 14.
         */
        override fun onTick(millisUntilFinished: Long) {
            val l = millisUntilFinished / 1000

            getViewBinding()?.tvTime?.text = Html.fromHtml(resources.getString(R.string.fanpai_daojishi, l))
        }
    }

    /**
     * dollId works as a sentinel here. -1 means a points reward, shown with a points icon and "N
     * 积分". 0 means "再接再厉". Positive ids are real prizes, with their image, name and a detail
     * dialog on click.
     */
    private inner class MyHeadAdapter(context: Context?, layoutId: Int) : RecyclerAdapter<FlipCardJCInfo.GoodsInfo>(context, layoutId) {
        override fun convert(helper: BaseViewHolder, item: FlipCardJCInfo.GoodsInfo) {
            if (item.levelIcon.isNullOrEmpty()) {
                helper.setVisibleNotGone(R.id.iv_bk, false)
            } else {
                helper.setVisibleNotGone(R.id.iv_bk, true)

                helper.setImageUrl(R.id.iv_bk, item.levelIcon)
            }

            if (item.dollId <= 0) {
                helper.setImageResource(R.id.civ_doll, if (item.dollId == -1) R.drawable.bl_fpj_icon_jf else R.drawable.bl_fpj_icon_zjzl)
            } else {
                helper.setImageUrl(R.id.civ_doll, item.dollImg)
            }

            helper.setText(R.id.tv_doll_name, when (item.dollId) {
                -1 -> "${item.rewardValue} 积分"
                0 -> "再接再厉"
                else -> item.dollName
            })

            helper.setText(R.id.tv_doll_count, "${item.leftNum}/${item.totalNum}")
            // A sold-out prize shows the lack icon and hides its probability; stock above zero
            // does the opposite.
            helper.setVisible(R.id.iv_lack, item.leftNum <= 0)
            helper.setText(R.id.st_probability, AppUtils.subZeroAndDot(item.probability) + "%")
            helper.setVisible(R.id.st_probability, item.leftNum > 0)

            helper.setOnItemClickListener { v ->
                if (item.dollId <= 0) return@setOnItemClickListener

                CommonDetailDialog.newInstance(item.dollId.toString()).showAllowingLoss(childFragmentManager, null)
            }

        }

    }

    /**
     * A box with state 1 is already opened and shows its prize, level frame and number. Any other
     * state is a face-down card whose selected look follows item.isSelected.
     */
    private inner class MyAdapter(context: Context?, layoutId: Int) : RecyclerAdapter<FlipCardJCInfo.BoxInfo>(context, layoutId) {
        override fun convertEmpty(helper: BaseViewHolder) {
            super.convertEmpty(helper)
        }

        override fun convert(helper: BaseViewHolder, item: FlipCardJCInfo.BoxInfo) {

            helper.setText(R.id.tv_show_index, item.boxId.toString())
            // The large number is shown only on boxes that are not yet opened.
            helper.setVisible(R.id.tv_show_index, item.state != 1)

            helper.setTypeface(R.id.tv_show_index, typeface)

            if (item.state == 1) {

                if (item.dollId <= 0) {
                    helper.setImageResource(R.id.civ_doll, if (item.dollId == -1) R.drawable.bl_fpj_icon_jf else R.drawable.bl_fpj_icon_zjzl)
                } else {
                    helper.setImageUrl(R.id.civ_doll, item.cover)
                }

                if (item.levelIcon.isNullOrEmpty()) {
                    helper.setVisibleNotGone(R.id.iv_bk, false)
                } else {
                    helper.setVisibleNotGone(R.id.iv_bk, true)

                    helper.setImageUrl(R.id.iv_bk, item.levelIcon)
                }

                helper.setVisible(R.id.tv_index, true)
                helper.setVisible(R.id.iv_cj, true)
                helper.setVisible(R.id.iv_card, false)

                helper.setText(R.id.tv_index, item.boxId.toString())
            } else {
                helper.setVisibleNotGone(R.id.iv_bk, false)
                helper.setVisibleNotGone(R.id.tv_index, false)
                helper.setVisible(R.id.iv_cj, false)
                helper.setVisible(R.id.iv_card, true)
                helper.setSelected(R.id.tv_show_index, item.isSelected)
                helper.setSelected(R.id.iv_card, item.isSelected)
            }

            // Only unopened boxes react, and only while selectMax is non-zero. Each tap toggles
            // the box through unSelectItem or setSelectItem, then refreshes the label and redraws
            // the whole grid.
            helper.setOnItemClickListener { v ->
                if (item.state != 1 && selectMax != 0) {

                    if (item.isSelected) {
                        unSelectItem(item)
                    } else {
                        setSelectItem(item)
                    }
                    showSelectCount()
                    notifyDataSetChanged()
                }
            }

        }

    }
}
