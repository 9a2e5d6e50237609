/*
 * Shows a one-line notice banner that slides in from the right, pauses, slides out to the left and
 * then shows the next item, removing itself once nothing is left to show. Items come from a local
 * queue, which is refilled from one of App's three shared queues (chosen by type) and shuffled.
 * showView adds a single instance under the tag "TAG", either to a fragment's child manager or to
 * an activity's content view. Later showView calls only append a hit to that instance's queue.
 * onStop pauses the chain through mStop, and onStart restarts it if the last cycle finished while
 * stopped.
 */
package com.dorsavik.mnshop.moudle.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseActivity
import com.dorsavik.mnshop.base.BaseKtFragment
import com.dorsavik.mnshop.bean.GameResultIq.Hit
import com.dorsavik.mnshop.databinding.FrGlobalNoticeBinding
import com.dorsavik.mnshop.moudle.room.GameState
import com.dorsavik.mnshop.moudle.room.WaWaFragment
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.ImageUtil
import com.dorsavik.mnshop.util.MyContext

import java.util.Collections
import java.util.LinkedList

import kotlin.jvm.JvmStatic

class GlobalNoticeFragment : BaseKtFragment<FrGlobalNoticeBinding>() {

    /**
     * Main-looper handler that holds the delayed slide-out; onDestroy clears it so no queued cycle
     * runs after destruction.
     */
    private val mHand = Handler(Looper.getMainLooper())
    /**
     * Picks the source queue, text and colours (1, 2 or 3 as documented on newInstance); it is set
     * directly on the instance rather than through the arguments bundle.
     */
    private var type = 1
    /**
     * Becomes true when a slide-out ends and false when the next slide-in starts; onStart reads it
     * to tell whether the chain has come to rest.
     */
    private var isAnimationEnd = false
    /**
     * While true, updateView returns at once, so the chain halts after the current slide-out.
     */
    private var mStop = false
    var queue: LinkedList<Hit> = LinkedList()
    /**
     * Records which manager added the fragment, so remove() detaches it from that same manager.
     */
    private var isFragment = true


    /**
     * One cycle is 1500 ms sliding in from x = width to 0, a 1000 ms hold, then 700 ms sliding
     * out, about 3.2 s per item.
     */
    private fun animateIn(target: View) {
        isAnimationEnd = false
        val animator = ObjectAnimator.ofFloat(target, View.X, target.width.toFloat(), 0f)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animateOut(target)
            }
        })
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 1500
        animator.start()
    }


    private fun animateOut(view: View) {
        mHand.postDelayed({
            // Runs from the current x (0 after sliding in) to -width, leaving the banner fully
            // off-screen to the left.
            val animator = ObjectAnimator.ofFloat(view, View.X, view.x, -view.width.toFloat())
            animator.duration = 700
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    isAnimationEnd = true
                    updateView(false)
                }
            })
            animator.start()
        }, 1000)

    }

    /**
     * commitAllowingStateLoss lets removal go ahead even when it is triggered from an animation
     * callback after the host's state was saved.
     */
    private fun remove() {
        if (isFragment) {
            parentFragment?.childFragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        } else {
            activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()

        }
    }

    /**
     * isHide is true only on the first call, from onViewCreated. When the local queue is empty, an
     * empty source removes the banner. Otherwise, the first call accepts any non-empty source, but
     * later calls need at least 10 items. For example, after a pass a source of 4 removes the
     * banner, while 12 refills it.
     */
    fun updateView(isHide: Boolean) {
        val binding = viewBinding ?: return
        if (mStop) return
        if (queue.isEmpty()) {
            if (type == 1) {
                if (App.playQueue.isEmpty()) {
                    remove()
                    return
                }
                if (!(isHide || App.playQueue.size >= 10)) {
                    remove()
                    return
                }
                queue.addAll(App.playQueue)
            } else if (type == 2) {
                if (App.catchQueue.isEmpty()) {
                    remove()
                    return
                }
                if (!(isHide || App.catchQueue.size >= 10)) {
                    remove()
                    return
                }
                queue.addAll(App.catchQueue)
            } else if (type == 3) {
                if (App.convertQueue.isEmpty()) {
                    remove()
                    return
                }
                if (!(isHide || App.convertQueue.size >= 10)) {
                    remove()
                    return
                }
                queue.addAll(App.convertQueue)

            }

            Collections.shuffle(queue)
        }
        // On the first show of a type 2 banner inside a WaWaFragment, it moves the space view's
        // vertical bias to 0.165 to reposition the banner.
        if (isHide && type == 2 && isFragment && parentFragment is WaWaFragment) {
            val layoutParams = binding.space.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.verticalBias = 0.165f
        }
        // Null only when type is not 1–3 and nothing was appended, since no refill happens in that
        // case.
        val hit = queue.poll() ?: return
        ImageUtil.loadImg(this, binding.cvAvatar, hit.avatar)
        ImageUtil.loadImg(this, binding.civDoll, hit.dollicon)

        // A count of zero or below is shown as 10, which also selects the above-threshold text and
        // colour.
        hit.caughtNum = if (hit.caughtNum > 0) hit.caughtNum else 10

        // The nickname is cut to its first three characters on the polled object itself.
        if (hit.nick.length > 3) {
            hit.nick = hit.nick.substring(0, 3)
        }
        var s = ""

        // Type 1 splits its text at 5 catches and type 2 at 6; type 3 ignores the count.
        if (type == 1) {
            s = if (hit.caughtNum <= 5) {
                hit.nick + "在PK房" + hit.caughtNum + "次就抓中了，谁能超越？"
            } else {
                hit.nick + "在PK房" + hit.caughtNum + "次就抓中了，欢迎来战！"
            }
        } else if (type == 2) {
            s = if (hit.caughtNum <= 6) {
                "爪屆教科书，" + hit.nick + hit.caughtNum + "把抓中" + hit.dollname
            } else {
                "大神：" + hit.nick + "抓中" + hit.dollname
            }
        } else {
            s = hit.nick + "兑换了" + hit.dollname
        }

        // Type 1 above 5 and type 2 above 6 get the first gradient pair, and type 3 always does;
        // for example type 2 with 4 catches gets the second pair.
        var color = if (type == 1) {
            if (hit.caughtNum > 5) {
                "#FF44D6FF,#C7CEFFF1"
            } else {
                "#FFFF5CE6,#C3FFD1F8"
            }
        } else {
            if (type != 2 || hit.caughtNum > 6) {
                "#FF44D6FF,#C7CEFFF1"
            } else {
                "#FFFF5CE6,#C3FFD1F8"
            }
        }

        binding.tvName.text = s
        binding.shapeView.setGradientColor(color, true)
        binding.shapeView.setOnClickListener {
            // Only type 2 banners navigate, and only while the game state has not reached START.
            if (type != 2 || MyContext.gameState.isAtLeast(GameState.GameStatus.START)) {
                return@setOnClickListener
            }
            AppUtils.jumpUrl(context, "app://jumpRoom?roomId=" + hit.roomid + "&dollId=" + hit.dollId)
        }
        val view = view
        if (view != null) {
            // On the first show the view may not be measured yet (width 0), so sliding waits for
            // the first layout pass; the listener removes itself so it fires only once.
            if (isHide) {
                // 监听视图布局完成事件
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        animateIn(view)
                    }
                })
            } else {
                animateIn(view)
            }
        }
    }



    override fun onDestroy() {
        mHand.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onStart() {
        // If the stop came mid-cycle, the final slide-out still ends, sets isAnimationEnd and
        // meets mStop, so the chain is restarted here. If onStart arrives before that, clearing
        // mStop lets the running cycle continue by itself.
        if (mStop && isAnimationEnd) {
            mStop = false
            updateView(false)
        }
        mStop = false
        super.onStart()
    }

    override fun onStop() {
        mStop = true
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateView(true)
    }

    companion object {

        @JvmStatic
        fun showView(fragment: Fragment, type: Int, hit: Hit?) {
            // The fixed tag keeps at most one banner per host manager.
            var root = fragment.childFragmentManager.findFragmentByTag("TAG")
            if (root == null) {
                // A new instance does not queue the given hit; it fills itself from the App queue
                // for its type.
                root = newInstance(type)
                root.isFragment = true
                fragment.childFragmentManager.beginTransaction().add(R.id.root, root, "TAG").commitAllowingStateLoss()
            } else {
                // For an existing banner the type argument is ignored; only the hit is appended.
                hit?.let { (root as GlobalNoticeFragment).apply { isFragment = true }.queue.addLast(it) }
            }
        }

        @JvmStatic
        fun showView(activity: BaseActivity, type: Int, hit: Hit?) {
            var root = activity.supportFragmentManager.findFragmentByTag("TAG")
            if (root == null) {
                root = newInstance(type)
                root.isFragment = false
                activity.supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, root, "TAG").commitAllowingStateLoss()
            } else {
                hit?.let { (root as GlobalNoticeFragment).apply { isFragment = false }.queue.addLast(it) }
            }
        }

        /**
         * @param type 1 pk房 2 抓中 3 兑换
         */
        @JvmStatic
        fun newInstance(type: Int): GlobalNoticeFragment {
            val args = Bundle()
            val fragment = GlobalNoticeFragment()
            fragment.arguments = args
            fragment.type = type
            return fragment
        }
    }

}
