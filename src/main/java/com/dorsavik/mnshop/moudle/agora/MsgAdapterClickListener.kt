/*
 * Applies a choice from a message-list dialog to one user, tarid. The data value picks the action
 * and code == OK picks on or off. 3001 sets the isMuted flag on matching rows of the player
 * adapter. 3003 updates the local voice block list, mutes the mic through TencentAgoraManager and
 * marks the rows. 3002 updates the local message block list and, when blocking, removes that
 * sender's messages. OthersClickListener writes the same fragment lists.
 */
package com.dorsavik.mnshop.moudle.agora

import android.text.TextUtils
import com.talrera.bean.OrganizeAvatarEntity
import com.dorsavik.mnshop.base.CompatDialogK.ChooseCode
import com.dorsavik.mnshop.base.CompatDialogK.ChooseCode.OK
import com.dorsavik.mnshop.base.CompatDialogK.OnclickListener
import com.dorsavik.mnshop.bean.Message

/**
 * describe :处理消息dialog选择事件
 */
internal class MsgAdapterClickListener(private val fragment: WawaPkFragment, private val tarid: String, private val item: Message) : OnclickListener {
    override fun onClick(data: Any, code: ChooseCode) {
        // data is Any, so == uses equals. Only a boxed Int 3001 matches; a Long of the same value
        // would not.
        if (data == 3001) {
            val data1 = fragment.agoraAdapter?.data
            if (fragment.agoraAdapter != null) {
                if (!data1.isNullOrEmpty()) {
                    // Every row whose userId equals tarid is updated, not just the first. isMuted
                    // is stored as 1 for OK and 0 otherwise.
                    for ((i, mi) in data1.withIndex()) {
                        if (TextUtils.equals((mi as OrganizeAvatarEntity).userId, tarid)) {
                            mi.isMuted = if (code == OK) 1 else 0
                            fragment.agoraAdapter?.notifyItemChanged(i)
                        }
                    }
                }
            }
        } else if (data == 3003) {
            //屏蔽声音
            if (code == OK) {
                //屏蔽
                if (!fragment.localForbidUserList.contains(tarid)) fragment.localForbidUserList.add(tarid)
            } else {
                //不屏蔽
                if (fragment.localForbidUserList.contains(tarid)) fragment.localForbidUserList.remove(tarid)
            }
            // The mic is muted or unmuted on every choice, whether or not the list changed.
            TencentAgoraManager.getInstance().muteUserMic(tarid, code == OK)
            val data1 = fragment.agoraAdapter?.data
            if (fragment.agoraAdapter != null) {
                if (!data1.isNullOrEmpty()) {
                    for ((i, mi) in data1.withIndex()) {
                        if (TextUtils.equals((mi as OrganizeAvatarEntity).userId, tarid)) {
                            mi.isLocalMuted = code == OK
                            fragment.agoraAdapter?.notifyItemChanged(i)
                        }
                    }
                }
            }
        } else if (data == 3002) {
            if (code == OK) {
                if (!fragment.localForbidMsgUserList.contains(tarid)) fragment.localForbidMsgUserList.add(tarid)
                val data1 = fragment.messageAdapter?.data
                if (fragment.messageAdapter != null) {
                    if (!data1.isNullOrEmpty()) {
                        // Removing through the iterator lets entries be dropped mid-loop without a
                        // ConcurrentModificationException.
                        val iterator = (data1 as MutableList<Message>).iterator()
                        while (iterator.hasNext()) {
                            val next = iterator.next()
                            // Matches on the raw from value of the tapped message, not on tarid.
                            if (TextUtils.equals(next.from, item.from)) {
                                iterator.remove()
                            }
                        }
                        // One full refresh after all removals, since the positions of the
                        // remaining rows have shifted.
                        fragment.messageAdapter?.notifyDataSetChanged()
                    }
                }
            } else {
                // Unblocking only drops the id from the list. Messages already removed do not come
                // back.
                if (fragment.localForbidMsgUserList.contains(tarid)) fragment.localForbidMsgUserList.remove(tarid)
            }
        }
    }

}
