/*
 * Plays catch animations in two views, catch1 and catch2, fed from a local queue of hits. play
 * seeds the queue with a shuffled copy of App.playQueue when it is empty, or appends the message
 * otherwise; when neither view is showing, it starts one item at once and polls another 500 ms
 * later. Each CatchDismiss event received between onCreate and onDestroy polls one more item. next
 * fills catch1 unless catch1 is busy, and uses catch2 in that case.
 */
package com.dorsavik.mnshop.moudle.main

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseKtFragment
import com.dorsavik.mnshop.bean.GameResultIq
import com.dorsavik.mnshop.databinding.FramentPkCatchBinding
import com.dorsavik.mnshop.util.EventTypes
import de.greenrobot.event.EventBus
import java.util.Collections
import java.util.LinkedList

class PKCatchFragment : BaseKtFragment<FramentPkCatchBinding>() {

    companion object {
        fun newInstance(): PKCatchFragment {
            val args = Bundle()
            val fragment = PKCatchFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * May hold null entries, since play appends its argument without checking it.
     */
    private var queue: LinkedList<GameResultIq.Hit?> = LinkedList()

    /**
     * Bound to the main looper, so the delayed poll in play runs on the UI thread, the same thread
     * as the event handler.
     */
    private val handler = Handler(Looper.getMainLooper())

    private fun isAnyShowing(): Boolean {
        return viewBinding?.catch1?.isShowing == true || viewBinding?.catch2?.isShowing == true
    }

    fun next(msg: GameResultIq.Hit?) {
        msg ?: return
        val binding = viewBinding ?: return
        // A message that arrives while both views are busy has already left the queue and is not
        // put back.
        if (binding.catch1.isShowing && binding.catch2.isShowing) {
            return
        }

        if (binding.catch1.isShowing) {
            binding.catch2.fillDataAndPlay(msg)
        } else {
            binding.catch1.fillDataAndPlay(msg)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Polls exactly one item per dismissal; a null entry is consumed without trying the next one.
     */
    fun onEventMainThread(dismiss: EventTypes.CatchDismiss) {
        if (!queue.isEmpty()) {
            val msg = queue.poll()
            if (msg != null) {
                next(msg)
            }
        }
    }

    fun play(msg: GameResultIq.Hit?) {
        // When the queue is empty, msg itself is not added. For example, with three hits in
        // App.playQueue, the queue becomes those three in shuffled order.
        if (queue.isEmpty()) {
            if (App.playQueue.isEmpty()) return
            queue.addAll(App.playQueue)
            Collections.shuffle(queue)
        } else {
            queue.addLast(msg)
        }
        if (isAnyShowing()) {
            return
        }

        val msgLast = queue.poll()
        next(msgLast)

        // With three queued items, the first starts in catch1 now, the second goes to catch2 after
        // 500 ms if catch1 is still showing, and the third waits for a dismissal; if the queue is
        // empty by then, poll returns null and next returns.
        handler.postDelayed({
            val msgNext = queue.poll()
            next(msgNext)
        }, 500)
    }

    fun stop() {
        // Only empties the queue; views that are already playing are left alone.
        queue.clear()
    }
}
