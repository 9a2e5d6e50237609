/*
 * Shows a horizontally paged screen with one page per card series. The static start method
 * requests the series list and opens the activity only when the response carries data, which
 * initData then reads back from the "data" extra. CardPageAdapter turns each series item into a
 * page fragment, and both swipes and arrow clicks update the left and right arrows through the
 * page callback. The chip counter and sumAmount are refreshed by the amount request and by
 * EventBus messages. The EventBus registration made in initData is undone in onDestroy, and the
 * translucent navigation flag is added in onStart and cleared in onDestroy.
 */
package com.talrera.wawaji.card

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.zalnelin.quzhua.App
import com.zalnelin.quzhua.R
import com.zalnelin.quzhua.databinding.AcCollectCardBinding
import com.zalnelin.quzhua.dialog.MessageDialog
import com.zalnelin.quzhua.moudle.base.BaseKotlinActivity
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.robinhood.ticker.TickerView
import com.tencent.mmkv.MMKV
import de.greenrobot.event.EventBus

class CollectCardActivity : BaseKotlinActivity<AcCollectCardBinding>() {

    companion object {
        /**
         * 请求卡系列列表，成功后进入集卡页
         */
        fun start(context: Context) {
            // If CardClickGuard.isFastClick reports a fast click, the method returns before any
            // request is sent.
            if (CardClickGuard.isFastClick(1000L)) return

            getCardService().reqSeriesList().enqueue(object : Tcallback<BaseEntity<CardSeriesInfo>>() {
                override fun onCallback(data: BaseEntity<CardSeriesInfo>?, code: Int) {
                    // A code of zero or below, or a null payload, ends the method silently, with
                    // no page opened and no message shown.
                    if (code <= 0) return
                    data?.data?.let {
                        context.startActivity(
                            Intent(context, CollectCardActivity::class.java).apply {
                                // initData reads this extra with getSerializableExtra and a safe
                                // cast, so a payload that fails the cast leaves no items and the
                                // screen closes at once.
                                putExtra("data", it)
                            }
                        )
                    }
                }
            })
        }
    }


    /**
     * Set in initData. getCurrentItemInfo indexes its list by pager position, and this matches the
     * pages because the adapter is built from the same list.
     */
    var cardSeriesInfo: CardSeriesInfo? = null
    /**
     * Holds the last amount shown. flushMyChipAmount compares each new amount with it to pick the
     * ticker direction, and the identify dialog receives its current value.
     */
    var sumAmount = 0L
    private var pageAdapter: CardPageAdapter? = null

    override fun initData() {
        EventBus.getDefault().register(this)

        showCoinCardGuide()
        // Runs before the item check, so its callback can still arrive after the screen has
        // finished because of empty data.
        requestAmount(true)

        cardSeriesInfo = intent.getSerializableExtra("data") as? CardSeriesInfo
        val items = cardSeriesInfo?.list.orEmpty()

        // A missing extra, a payload that fails the cast, and an empty list all end here.
        if (items.isEmpty()) {
            ToastUtil.show("请求集卡数据失败，请重新进入")
            finish()
            return
        }

        pageAdapter = CardPageAdapter(this, items)
        viewBinding?.vp?.apply {
            // The pager's own view state is not saved with the activity.
            isSaveEnabled = false
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = pageAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Runs for swipes and also for the currentItem changes made by the arrow
                    // handlers.
                    showLeftOrRightArrow()
                }
            })
            // 只有一套或没有卡，禁止横滑；多套卡允许翻页
            isUserInputEnabled = items.size > 1
        }

        setupBottomBar()
        bindClickListeners()
    }

    /**
     * 初始化底部按钮区：箭头按可切换页数定初始可见性，底栏宽高比按是否全面屏调整。
     */
    fun setupBottomBar() {
        viewBinding?.ivPageLeft?.hide()
        // The pager starts on page 0, so the left arrow is hidden and the right arrow appears only
        // when there are two or more pages.
        if ((pageAdapter?.itemCount ?: 0) > 1) {
            viewBinding?.ivPageRight?.show()
        } else {
            viewBinding?.ivPageRight?.hide()
        }

        (viewBinding?.vBottom?.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio =
            if (isFullScreenPhone()) "375:101" else "375:88"
        viewBinding?.vBottom?.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.ww_jk_dw_bar_bg)
        )
    }

    fun getCurrentItemInfo(): CardSeriesInfo.CardSeriesItemInfo? {
        // Uses index 0 when there is no pager, and returns null for an index outside the list.
        return cardSeriesInfo?.list?.getOrNull(viewBinding?.vp?.currentItem ?: 0)
    }

    fun bindClickListeners() {
        // The clicked view is passed to each handler, and none of them uses it.
        viewBinding?.ivIdentify?.setOnClickListener { showIdentifyDialog(it) }
        viewBinding?.ivCatalog?.setOnClickListener { openCatalog(it) }
        viewBinding?.ivPageRight?.setOnClickListener { showNextPage(it) }
        viewBinding?.ivPageLeft?.setOnClickListener { showPreviousPage(it) }
        viewBinding?.ivChip?.setOnClickListener { showChipTaskDialog(it) }
        viewBinding?.ivStatement?.setOnClickListener { showStatementDialog(it) }
    }

    override fun onDestroy() {
        // The sound player is released and the EventBus registration removed before
        // super.onDestroy.
        CardSoundPlayer.INSTANCE.release()
        EventBus.getDefault().unregister(this)
        // 离开集卡页时取消导航栏半透明
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        super.onDestroy()
    }

    @Suppress("unused")
    fun onEventMainThread(event: MsgEvent) {
        when (event.what) {
            CardEvents.EVENT_FLUSH_MY_CHIP_AMOUNT -> {
                // A non-String obj or non-numeric text leaves the counter unchanged. For example,
                // "1200" becomes 1200.
                val amount = (event.obj as? String)?.toLongOrNull() ?: return
                flushMyChipAmount(amount)
            }
            CardEvents.EVENT_FLUSH_REMOVE_CARD -> {
                // Removes the fragment tagged "card" when there is one, and
                // commitAllowingStateLoss lets this run even after the state has been saved.
                supportFragmentManager.findFragmentByTag("card")?.let {
                    supportFragmentManager.beginTransaction()
                        .remove(it)
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    override fun onStart() {
        // 集卡页使用半透明导航栏
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        super.onStart()
    }

    /**
     * 按本地标记显示集卡引导
     */
    fun showCoinCardGuide() {
        val kv = MMKV.defaultMMKV()
        // The key is prefixed with the user id, so each account has its own flag. The guide shows
        // until that key holds false.
        if (kv.decodeBool("${App.context.account?.userId}is_show_coin_card_guide", true)) {
            WaWaRoomGuideFragment.newInstance(2).showAllowingLoss(supportFragmentManager, null)
        }
    }

    fun requestAmount(requestNum: Boolean) {
        getCardService().reqCardAmount(1)
            .enqueue(object : Tcallback<BaseEntity<CardAmountInfo>>() {
                override fun onCallback(data: BaseEntity<CardAmountInfo>?, code: Int) {
                    if (code <= 0 || data?.data == null) return
                    // canReceive controls only the receive button. When requestNum is false, the
                    // counter is left alone.
                    if (data.data.canReceive) {
                        viewBinding?.ivReceive?.show()
                    } else {
                        viewBinding?.ivReceive?.hide()
                    }
                    if (requestNum) {
                        flushMyChipAmount(data.data.chipAmount)
                    }
                }
            })
    }

    fun showLeftOrRightArrow() {
        val currentItem = viewBinding?.vp?.currentItem ?: 0
        val itemCount = pageAdapter?.itemCount ?: 0
        // For example, with 3 pages, position 1 shows both arrows and position 2 hides the right
        // one. With 0 pages, both arrows are hidden.
        if (currentItem == 0) {
            viewBinding?.ivPageLeft?.hide()
        } else {
            viewBinding?.ivPageLeft?.show()
        }
        if (currentItem >= itemCount - 1) {
            viewBinding?.ivPageRight?.hide()
        } else {
            viewBinding?.ivPageRight?.show()
        }
    }

    fun showPreviousPage(view: View) {
        // The arrows are hidden at the ends, and ViewPager2 clamps the requested index into range.
        viewBinding?.vp?.currentItem = (viewBinding?.vp?.currentItem ?: 0) - 1
    }

    fun showNextPage(view: View) {
        viewBinding?.vp?.currentItem = (viewBinding?.vp?.currentItem ?: 0) + 1
    }

    /**
     * 跳转到卡册
     */
    fun openCatalog(view: View) {
        val info = getCurrentItemInfo() ?: return
        val bundle = Bundle().apply {
            // The series id goes under "data" and the series name under "seek".
            putString("data", info.seriesId)
            putString("seek", info.name)
        }
        startActivity(Intent(this, CardAlbumActivity::class.java).putExtras(bundle))
    }

    /**
     * 弹出当前卡系列的识别弹框
     */
    fun showIdentifyDialog(view: View) {
        val info = getCurrentItemInfo() ?: return
        // The dialog gets the amount as it stands when clicked. Later updates to sumAmount do not
        // reach it.
        CollectCardIdentifyDialog.newInstance(info.seriesId, sumAmount).showAllowingLoss(supportFragmentManager)
    }

    /**
     * 弹出任务弹框
     */
    fun showChipTaskDialog(view: View) {
        CollectCardTaskDialog.newInstance().showAllowingLoss(supportFragmentManager)
    }

    /**
     * 弹出玩法说明
     */
    fun showStatementDialog(view: View) {
        val info = getCurrentItemInfo() ?: return
        MessageDialog.newInstance()
            .setLayoutRes(R.layout.dialog_card_statement)
            .setTitle("叮叮卡集玩法说明")
            .setMsg(info.seriesDesc)
            .setGravity(Gravity.LEFT)
            .setCanScroll(true)
            .showAllowingLoss(supportFragmentManager, null)
    }

    fun flushMyChipAmount(chipAmount: Long) {
        // A rise or no change scrolls DOWN and a drop scrolls UP. For example, 500 to 800 scrolls
        // DOWN and 800 to 500 scrolls UP.
        viewBinding?.tvChip?.setPreferredScrollingDirection(
            if (chipAmount >= sumAmount) TickerView.ScrollingDirection.DOWN else TickerView.ScrollingDirection.UP
        )
        // This must follow the direction check, which needs the old value.
        sumAmount = chipAmount
        viewBinding?.tvChip?.setChipAmount(chipAmount)
    }

    /**
     * The pager creates one fragment per series item, and only when it needs one.
     */
    class CardPageAdapter(
        activity: FragmentActivity,
        private val items: List<CardSeriesInfo.CardSeriesItemInfo>
    ) : FragmentStateAdapter(activity) {

        override fun getItemCount(): Int = items.size

        override fun createFragment(position: Int): Fragment {
            // The position always lies within getItemCount, so the index is in range.
            return CollectCardFragment.newInstance(items[position])
        }
    }

}
