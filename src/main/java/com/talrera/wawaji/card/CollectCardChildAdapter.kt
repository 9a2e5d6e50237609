/*
 * Binds each card of a series into a grid cell and runs its upgrade or breakdown effects. convert
 * picks front or back art and a border by grade, shows either the upgrade label or a chip/target
 * counter, and wiggles the card while it can be upgraded below grade 5. A click passes a
 * one-second guard and calls requestUpgrade, whose server reply goes to showUpgradeAnimation; in
 * debug mode a long click sends debug data to the same method. Grades 5 and up burst into
 * particles and then post a refresh event carrying the position, while lower grades open
 * CardAnimationFragment in frame_card. bindFragment must be called before any item is bound.
 */
package com.talrera.wawaji.card

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zalnelin.quzhua.R
import com.zalnelin.quzhua.moudle.adapter.BaseViewHolder
import com.zalnelin.quzhua.moudle.adapter.RecyclerAdapter
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil

import de.greenrobot.event.EventBus

import me.samlss.bloom.Bloom
import me.samlss.bloom.effector.BloomEffector
import me.samlss.bloom.listener.BloomListener
import me.samlss.bloom.shape.distributor.StarShapeDistributor

class CollectCardChildAdapter(context: Context) : RecyclerAdapter<CardInfo.CardItemInfo>(context, R.layout.fr_collect_card_item) {

    /**
     * Set through bindFragment right after construction; convert, the effects and requestUpgrade
     * all read it, so binding items before that throws.
     */
    lateinit var fragment: CollectCardFragment
    /**
     * Border per grade: grade 1 uses the first entry, and grade 5 and above use the last, because
     * convert clamps grade minus one to 0..4.
     */
    private val borderDrawables = intArrayOf(R.drawable.xx1, R.drawable.xx2, R.drawable.xx3, R.drawable.xx4, R.drawable.xx5)
    /**
     * One particle effect per adapter; showBloomEffect cancels the running one before building the
     * next.
     */
    private var bloom: Bloom? = null

    fun bindFragment(fragment: CollectCardFragment) {
        this.fragment = fragment
    }

    /**
     * Breaks a card apart with a star-shaped particle burst anchored at the card's width and twice
     * its height. type receives the item position, so it picks the acceleration and, at the end,
     * names the item to refresh.
     */
    private fun showBloomEffect(type: Int, cl_img: ConstraintLayout, addChipAmount: Long) {
        bloom?.cancel()

        // Positions 1, 2, 4, 5, 7 and 8 get their own acceleration; for example, position 3 falls
        // to else and uses 90.
        val acceleration = when (type) {
            1 -> 100
            2 -> 110
            4 -> 105
            5 -> 115
            7 -> 110
            8 -> 125
            else -> 90
        }
        bloom = Bloom.with(fragment.activity)
                .setParticleRadius(10f)
                .setShapeDistributor(StarShapeDistributor())
                .setEffector(BloomEffector.Builder()
                        .setDuration(2_000)
                        .setScaleRange(0.5f, 0.8f)
                        .setSkewRange(0.05f, 0.15f)
                        .setRotationSpeedRange(0.01f, 0.05f)
                        .setSpeedRange(0.1f, 0.5f)
                        .setAcceleration(0.0015f, acceleration)
                        .setAnchor(cl_img.width, cl_img.height * 2)
                        .setFadeOut(500, AccelerateInterpolator())
                        .build())
        bloom?.setBloomListener(object : BloomListener {
            override fun onBegin() {
                CardSoundPlayer.INSTANCE.play(fragment.context, "broken.mp3")
            }

            // After the burst, the fragment refetches only this position through
            // EVENT_FLUSH_REFRESH_CARD_ITEM, and the activity's chip total grows by addChipAmount:
            // a total of 40 with 15 added shows 55.
            override fun onEnd() {
                val activity = fragment.activity as? CollectCardActivity
                EventBus.getDefault().post(MsgEvent.obtainInt(CardEvents.EVENT_FLUSH_REFRESH_CARD_ITEM, type))
                activity?.let {
                    it.flushMyChipAmount(it.sumAmount + addChipAmount)
                }
            }
        })
        bloom?.boom(cl_img)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, info: CardInfo.CardItemInfo?) {
        info ?: return
        // Captured at bind time, and the click listeners below use this value.
        val position = holder.layoutPosition
        val cl_img = holder.getView<ConstraintLayout>(R.id.cl_img)

        val iv_img_back = holder.getView<ImageView>(R.id.iv_img_back)
        // Grade 0 means the card is still locked, so the label reads unlock instead of upgrade.
        val upBtnText = if (info.grade > 0) "升级啦！" else "解锁啦！"

        if (info.grade > 0) {
            // Grades 1 to 4 show img, and grade 5 and above show shiningImg.
            val imgUrl = if (info.grade < 5) info.img else info.shiningImg
            loadImage(fragment, imgUrl, iv_img_back)
            holder.setVisible(R.id.iv_border, true)
            holder.setImageResource(R.id.iv_border,
                    borderDrawables[(info.grade - 1).coerceIn(0, 4)])

        } else {
            // Locked cards show the back image and no border.
            loadImage(fragment, info.backImg, iv_img_back)
            holder.setVisible(R.id.iv_border, false)
        }

        holder.setText(R.id.tv_upgrade, upBtnText)
        // Grade 5 is the top grade; such cards are broken down rather than upgraded.
        val maxLevelUpgrade = info.grade >= 5
        // A top-grade card with enough chips keeps the counter instead of the label, but it still
        // counts as clickable.
        val canUpgrade = if (info.chipAmount >= info.targetAmount) {//可升级
            if (maxLevelUpgrade) {//迷你光佑卡需要分解，其他卡片通用的是升级
                holder.setVisibleNotGone(R.id.tv_upgrade, false)
                holder.setVisible(R.id.sp_text, true)
                holder.setText(R.id.sp_text, "${info.chipAmount}/${info.targetAmount}")
            } else {
                holder.setVisibleNotGone(R.id.tv_upgrade, true)
                holder.setVisible(R.id.sp_text, false)
            }
            true
        } else {
            holder.setVisibleNotGone(R.id.tv_upgrade, false)
            holder.setVisible(R.id.sp_text, true)
            holder.setText(R.id.sp_text, "${info.chipAmount}/${info.targetAmount}")
            false
        }//不可升级

        // 停止之前的动画
        val oldAnimator = cl_img.tag as? ObjectAnimator
        // Views are recycled, so the animator stored in the tag by the previous binding is ended
        // first; otherwise two animators would rotate the same view.
        oldAnimator?.end()

        // 创建新的动画
        val objectAnimator = ObjectAnimator.ofFloat(
                    cl_img, "rotationY",
                    0f, 20f, -20f, 20f, -20f, 0f)

        // Only upgradable cards below grade 5 wiggle. For other cards the animator is still
        // created and stored, so later end() calls have an object to act on.
        if (canUpgrade&&!maxLevelUpgrade) {
            objectAnimator.duration = 1500
            objectAnimator.repeatCount = ObjectAnimator.INFINITE
            if (!objectAnimator.isStarted) {
                objectAnimator.start()
            }
        }
        // Kept on the view so the next bind of this view can end it.
        cl_img.tag = objectAnimator

        // Cards below target get no click listener. For a top-grade card, fewer chips than
        // lowestAmount only shows a toast. In every other case, a click within 1000 ms of the last
        // one is dropped.
        holder.setOnItemClickListener(if (canUpgrade) View.OnClickListener {
            // 防抖动点击：使用CardClickGuard防止重复点击
            if (maxLevelUpgrade&&(info.chipAmount < info.lowestAmount)) {
                ToastUtil.show("没有达到最小分解数目" + info.lowestAmount + "，无法分解！")
            } else {
                if (!CardClickGuard.isFastClick(1000)) {
                    requestUpgrade(info, position, cl_img, objectAnimator)
                }
            }
        } else null)

        // The long press is set on every card, even one below target, but it acts only while the
        // debug switch is on.
        holder.setOnItemLongClickListener {
            // 仅在调试模式下有效
            if (CardDebugData.INSTANCE.enabled) {
                // 执行升级式动画
                upgradeWithDebugInfo(info, position, cl_img, objectAnimator)
                true // 返回true表示事件已消费
            } else {
                false // 关闭调试模式时不拦截事件，让正常逻辑继续处理
            }
        }
    }

    /**
     * 使用调试数据执行升级式动画
     */
    private fun upgradeWithDebugInfo(info: CardInfo.CardItemInfo, position: Int, cl_img: ConstraintLayout, animator: ObjectAnimator?) {
        // Skips the server and uses upgradeInfo from the debug data.
        showUpgradeAnimation(info, position, cl_img, animator, CardDebugData.INSTANCE.upgradeInfo())
    }

    private fun requestUpgrade(info: CardInfo.CardItemInfo, position: Int, cl_img: ConstraintLayout, animator: ObjectAnimator?) {
        // Sends the card and series ids. The animation runs only when code is positive and data is
        // present; any other reply is ignored.
        getCardService().reqCardGoUp(info.cardId, fragment.seriesInfo.seriesId).enqueue(object : Tcallback<BaseEntity<CardUpInfo>>() {
            override fun onCallback(t: BaseEntity<CardUpInfo>?, code: Int) {
                t?.data?.let { upInfo ->
                    if (code > 0) {
                        showUpgradeAnimation(info, position, cl_img, animator, upInfo)
                    }
                }
            }
        })
    }

    /**
     * 显示卡片升级/分解动画的统一方法
     *
     * @param info 卡片信息
     * @param position 卡片位置
     * @param cl_img 卡片图片布局
     * @param animator 旋转动画
     * @param upInfo 升级信息
     */
    private fun showUpgradeAnimation(info: CardInfo.CardItemInfo, position: Int, cl_img: ConstraintLayout, animator: ObjectAnimator?, upInfo: CardUpInfo) {
        // Nothing happens when the host activity is not a CollectCardActivity.
        val activity = fragment.activity as? CollectCardActivity ?: return

        if (info.grade >= 5) {//迷你光佑卡片
            // 分解动画：停止旋转并显示爆炸效果
            animator?.end()
            showBloomEffect(position, cl_img, upInfo.addChipAmount)
        } else {
            // 升级动画：显示升级动画界面
            if (activity.supportFragmentManager.findFragmentByTag("card") == null) {
                val fragment = CardAnimationFragment.newInstance(
                    position,
                    cl_img,
                    info,
                    upInfo,
                    animator
                )

                // commitNowAllowingStateLoss attaches the fragment at once, and it still commits
                // after the activity's state has been saved.
                activity.supportFragmentManager.beginTransaction()
                    .replace(R.id.frame_card, fragment, "card")
                    .commitNowAllowingStateLoss()
            }
        }
    }
}
