/*
 * Renders chat messages into item_chat_message rows. Each row is one ShapeText line made of the
 * sender's nick, a full-width colon and the body, with the nick prefix passed separately for its
 * own styling.
 */
package com.dorsavik.mnshop.moudle.agora.pk

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.bean.Message
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.FormatUtils
import com.dorsavik.mnshop.view.ShapeText

class MessageAdapter(list: ArrayList<Message>?) : BaseQuickAdapter<Message, BaseViewHolder>(R.layout.item_chat_message, list) {

    override fun convert(helper: BaseViewHolder, item: Message) {
        // 将消息内容中的全角字符转换为半角
        item.body = AppUtils.toDBC(item.body)
        // Yellow is used when the type is "system" or the nick is "系统消息"; every other message gets
        // green.
        val color = if (!TextUtils.equals(item.type, "system") && !TextUtils.equals(item.nick, "系统消息")) "#8AFF8E" else "#FFF16F"
        FormatUtils.formatTextViewStyle(helper.getView<ShapeText>(R.id.tv_message), item.nick + "：" + item.body, color, 12f, true, item.nick + "：")
    }
}
