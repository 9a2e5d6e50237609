/*
 * Binds each OrganizeAvatarEntity in the room's player list to a row, and opens a report dialog
 * when a row is tapped. The status field drives the row: 0 shows a waiting label, 1 a playing
 * label, above 1 the rank and catch time, and exactly 3 the grab count and arrow. Choices in the
 * dialog go to OthersClickListener, which writes back into the same item and redraws this row
 * through the held helper.
 */
package com.dorsavik.mnshop.moudle.agora

import android.content.Context
import android.text.TextUtils
import com.talrera.bean.OrganizeAvatarEntity
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.bean.Account

/**
 * describe :观众
 */
internal class OthersAdapter(private val fragment: WawaPkFragment, context: Context) : RecyclerAdapter<OrganizeAvatarEntity>(context, R.layout.item_agora_player) {
    override fun convert(helper: BaseViewHolder, item: OrganizeAvatarEntity) {
        helper.setImageUrlQuick(R.id.cv_avatar, item.avatar)
        helper.setVisibleNotGone(R.id.sv_sound, item.isTalking)
        helper.setVisible(R.id.st_count, item.status == 3)
        helper.setVisible(R.id.iv_jiantou, item.status == 3)
        // For example, status 2 with rank 4 shows 第4名. Status 0 or 1 shows the list position plus
        // one instead.
        helper.setText(R.id.st_rank, if (item.status > 1) "第${item.rank}名" else (helper.layoutPosition + 1).toString())
        helper.setText(R.id.st_count, "${item.grab}把")
        // Any one of the three mute flags shows both the forbid badge and the mic icon.
        helper.setVisible(R.id.cv_forbid, item.isMuted > 0 || item.isLocalMuted || item.isSelfMuted)
        helper.setVisible(R.id.iv_mic, item.isMuted > 0 || item.isLocalMuted || item.isSelfMuted)
        if (item.status > 1) {
            // catchTime is split as seconds. For example, 125 gives 2 and 5, shown as 2分05秒.
            val min = item.catchTime / 60
            val sec = item.catchTime % 60
            val timeStr = String.format("%d分%02d秒", min, sec)
            helper.setText(R.id.st_time, timeStr)
        } else helper.setText(R.id.st_time, if (item.status == 0) "排队中" else "游戏中")
        // A local mute alone keeps the tingtong icon. Only isMuted above 0 or isSelfMuted switches
        // it to mai.
        helper.setImageResource(R.id.iv_mic, if (item.isMuted > 0 || item.isSelfMuted) R.drawable.mai else R.drawable.tingtong)
        helper.setOnItemClickListener { view ->
            if (fragment.mState?.isPlaying == true) return@setOnItemClickListener
            if (TextUtils.equals(item.userId, Account.curUid())) return@setOnItemClickListener
            // A role of 2 sets the first flag to 1, and any role above 0 sets the second flag to
            // 1.
            val reportPop = EvidentiaryReportDialog.newInstance(EvidentiaryReportDialog.Paramater(EvidentiaryReportDialog.TYPE_PLAY_ROOM, if (fragment.infos!!.user!!.role == 2) 1 else 0, if (fragment.infos!!.user!!.role > 0) 1 else 0, item.userId, fragment.infos?.roomInfo?.roomId ?: "", fragment.inventId, item.isLocalMuted))
            // The listener keeps the helper so it can refresh this row by its layout position
            // after the choice.
            reportPop.onclickListener = OthersClickListener(item, fragment, this, helper)
            reportPop.showAllowingLoss(fragment.childFragmentManager, "")
        }
    }
}
