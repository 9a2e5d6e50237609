/*
 * Binds each account row: avatar, nickname, ID with a fixed prefix, register type name, and a
 * border shown only while the row is the selected one.
 */
package com.dorsavik.mnshop.moudle.dialog

import android.content.Context
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.bean.other.AccountInfo

class AccountSelectAdapter(context: Context?) : RecyclerAdapter<AccountInfo>(context, R.layout.item_account_select) {
    override fun convert(helper: BaseViewHolder, item: AccountInfo) {
        helper.setImageUrlQuick(R.id.iv_avatar, item.avatar)
        helper.setText(R.id.tv_nickname, item.nick)
        helper.setText(R.id.tv_user_id, "ID："+item.userId.toString())
        helper.setText(R.id.tv_login_type, item.registerTypeName)
        helper.setVisible(R.id.sv_border, item.isSelected)

        helper.setOnItemClickListener {
            // Tapping the row that is already selected is ignored, so no needless redraw happens.
            if (item.isSelected){
                return@setOnItemClickListener
            }
            setSelectItem(item)
            // The whole list is redrawn so the border also disappears from the previously selected
            // row.
            notifyDataSetChanged()
        }
    }
}
