/*
 * Binds each MessageAvatarEntity to an item_avatar row by loading its avatar into iv_avatar. The
 * hosting PKPlayOrganizeActivity serves as the image-loading context.
 */
package com.dorsavik.mnshop.moudle.agora.pk

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.bean.MessageAvatarEntity
import com.dorsavik.mnshop.util.ImageUtil

class AvatarAdapter(list: ArrayList<MessageAvatarEntity>, private val activity: PKPlayOrganizeActivity) :
        BaseQuickAdapter<MessageAvatarEntity, BaseViewHolder>(R.layout.item_avatar, list) {
    override fun convert(helper: BaseViewHolder, item: MessageAvatarEntity) {
        ImageUtil.loadInto(activity, item.avatar, helper.getView<ImageView>(R.id.iv_avatar))
    }
}
