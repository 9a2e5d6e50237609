/*
 * Handles choices from the dialog that OthersAdapter opens on a player row. 3001 is ignored. 3003
 * sets the item's local mute flag, mutes or unmutes that user's mic through TencentAgoraManager,
 * keeps localForbidUserList in step and redraws the row. 3002 with OK adds the user to
 * localForbidMsgUserList and deletes their messages; any other code removes the user from that
 * list. MsgAdapterClickListener writes the same fragment lists.
 */
package com.dorsavik.mnshop.moudle.agora

import android.text.TextUtils
import com.talrera.bean.OrganizeAvatarEntity
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.base.CompatDialogK.ChooseCode
import com.dorsavik.mnshop.base.CompatDialogK.ChooseCode.OK
import com.dorsavik.mnshop.base.CompatDialogK.OnclickListener
import com.dorsavik.mnshop.bean.Message
import com.dorsavik.mnshop.util.AppUtils

/**
 * describe :禁麦点击回调
 */
internal class OthersClickListener(private val item: OrganizeAvatarEntity, private val fragment: WawaPkFragment, private val adapter: OthersAdapter, private val helper: BaseViewHolder) : OnclickListener {
    override fun onClick(data: Any, code: ChooseCode) {//data 回调选择是什么事件，code回调|是否禁 麦
        if (data == 3001) return
        if (data == 3003) {
            // The flag is set first because the mic call and the list update both read it.
            item.isLocalMuted = code == OK
            TencentAgoraManager.getInstance().muteUserMic(item.userId, item.isLocalMuted)
            if (item.isLocalMuted) {
                if (!fragment.localForbidUserList.contains(item.userId)) fragment.localForbidUserList.add(item.userId)
            } else {
                if (fragment.localForbidUserList.contains(item.userId)) fragment.localForbidUserList.remove(item.userId)
            }
            // The position is read when the choice is made rather than when the row was bound,
            // since rows may have moved.
            val layoutPosition = helper.layoutPosition
            adapter.notifyItemChanged(layoutPosition)
        } else if (data == 3002) {
            if (code == OK) {
                if (!fragment.localForbidMsgUserList.contains(item.userId)) fragment.localForbidMsgUserList.add(item.userId)
                //禁言：从收信息list删除所有该用户发的消息
                val data1 = fragment.messageAdapter?.data
                if (!data1.isNullOrEmpty()) {
                    val iterator = (fragment.messageAdapter?.data as MutableList<Message>).iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        // Sender ids are compared after AppUtils.getUserIdFrom, not on the raw
                        // from value.
                        if (TextUtils.equals(AppUtils.getUserIdFrom(next.from), item.userId)) {
                            iterator.remove()
                        }
                    }
                    // One full refresh after all removals, since the positions have shifted.
                    fragment.messageAdapter?.notifyDataSetChanged()
                }
            } else {
                // Unblocking only drops the id. Messages already deleted are not restored.
                if (fragment.localForbidMsgUserList.contains(item.userId)) fragment.localForbidMsgUserList.remove(item.userId)
            }
        }
    }
}
