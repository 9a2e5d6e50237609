/*
 * A bottom-up dialog that fetches the user's card tasks, shows the returned chip amount and lists
 * each task with an action button. Once the view exists, loadTasks enqueues the request. On
 * success, applyTaskInfo updates the dialog's label, passes the amount to a CollectCardActivity
 * host, and hands the task list to the inner adapter. A button with status 1 claims that task's
 * award and then reloads the list. A status-0 button posts the task link on EventBus, then closes
 * both this dialog and the host activity. Dismissing the dialog asks a CollectCardActivity host to
 * call requestAmount(false).
 */
package com.talrera.wawaji.card

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnelin.quzhua.R
import com.zalnelin.quzhua.databinding.DialogCollectCardTaskBinding
import com.zalnelin.quzhua.databinding.ItemDialogCollectCardTaskBinding
import com.zalnelin.quzhua.moudle.base.CompatDialogK
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import de.greenrobot.event.EventBus

class CollectCardTaskDialog : CompatDialogK<DialogCollectCardTaskBinding>() {

    companion object {
        fun newInstance(): CollectCardTaskDialog {
            return CollectCardTaskDialog()
        }
    }

    /**
     * Created together with the dialog and attached in onViewCreated; being inner, its holders can
     * reach the dialog's activity and call loadTasks.
     */
    val adapter = TaskAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment only honours setStyle before its dialog is built, so this has to happen
        // in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.CompatDialog_BottomUp)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If binding is null, no adapter is attached, but loadTasks below still runs.
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CollectCardTaskDialog.adapter
        }
        loadTasks()
    }

    /**
     * The amount refresh is requested on every dismissal, including those started from the task
     * buttons; with any other host activity it is skipped.
     */
    override fun onDismiss(dialog: DialogInterface) {
        (activity as? CollectCardActivity)?.requestAmount(false)
        super.onDismiss(dialog)
    }

    fun loadTasks() {
        getCardService().collectCardTasks().enqueue(object : Tcallback<BaseEntity<CardTaskListInfo>>() {
            override fun onCallback(code: BaseEntity<CardTaskListInfo>?, code2: Int) {
                // Only a positive second argument counts as success; a null body or null data
                // leaves the current list and amounts untouched.
                if (code2 > 0) {
                    code?.data?.let { applyTaskInfo(it) }
                }
            }
        })
    }

    fun applyTaskInfo(info: CardTaskListInfo) {
        // The same chipAmount goes to both the dialog label and the activity, so the two stay in
        // step after each reload.
        binding?.tvChip?.let { it.setChipAmount(info.chipAmount) }
        (activity as? CollectCardActivity)?.flushMyChipAmount(info.chipAmount)
        adapter.submit(info.userTaskList)
    }

    inner class TaskAdapter : RecyclerView.Adapter<TaskAdapter.Holder>() {

        val items = mutableListOf<CardTaskListInfo.UserTaskList>()

        /**
         * Replaces the whole list rather than merging, so an empty list clears every row;
         * notifyDataSetChanged redraws all of them.
         */
        fun submit(list: List<CardTaskListInfo.UserTaskList>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val binding = ItemDialogCollectCardTaskBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return Holder(binding)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.bind(items[position])
        }

        inner class Holder(
            val binding: ItemDialogCollectCardTaskBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(item: CardTaskListInfo.UserTaskList) {
                binding.tvDesc.text = item.content
                binding.tvChip.text = item.chipNum.toString()
                // Shows done and total counts, for example currentNum 3 and totalNum 5 give "3/5".
                binding.tvProgress.text = "${item.currentNum}/${item.totalNum}"
                // 0: not finished, 1: award claimable, otherwise already claimed
                when (item.status) {
                    1 -> {
                        binding.tvButton.text = "可领取"
                        binding.tvButton.isEnabled = true
                        binding.tvButton.isActivated = true
                    }
                    0 -> {
                        binding.tvButton.text = "去完成"
                        binding.tvButton.isEnabled = true
                        binding.tvButton.isActivated = false
                    }
                    else -> {
                        binding.tvButton.text = "已领取"
                        binding.tvButton.isEnabled = false
                        binding.tvButton.isActivated = false
                    }
                }
                // The listener is set again on each bind because holders are recycled, and it
                // captures the item bound this time.
                binding.tvButton.setOnClickListener {
                    if (CardClickGuard.isFastClick()) return@setOnClickListener
                    // The status is checked again here because status-0 buttons are also enabled
                    // and reach this listener.
                    if (item.status == 1) {
                        (activity as? CollectCardActivity)?.showLoadingProgress()
                        getCardService().cardTaskGetAward(item.taskType).enqueue(object : Tcallback<BaseEntity<CardTaskGetInfo>>() {
                            override fun onCallback(code: BaseEntity<CardTaskGetInfo>?, code2: Int) {
                                (activity as? CollectCardActivity)?.dismissLoadingProgress()
                                if (code2 > 0) {
                                    ToastUtil.show("领取成功！")
                                    // A successful claim reloads the tasks so this row's status
                                    // and the chip amounts update.
                                    loadTasks()
                                }
                            }
                        }.acceptNullData(true))
                    } else {
                        LogUtil.dx("当前点击的链接为${item.linkUrl}")
                        // Hand the task link over to be opened, then close this screen
                        EventBus.getDefault().post(MsgEvent.obtain(CardEvents.EVENT_CARD_TASK_JUMP_H5, item.linkUrl))
                        // dismissAllowingStateLoss avoids the exception a plain dismiss throws
                        // after the host has saved its state.
                        dismissAllowingStateLoss()
                        (activity as? CollectCardActivity)?.finish()
                    }
                }
            }
        }
    }
}
