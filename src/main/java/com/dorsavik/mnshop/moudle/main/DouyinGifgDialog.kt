/*
 * Builds a dialog that lists the awards held in a DyGiftBaseInfo. newInstance stores the info on
 * the fragment. onViewCreated attaches a vertical RecyclerView adapter whose convert fills each
 * row's text and icon from one award, then loads info.awardVos into it. It then posts a MsgEvent
 * with code 2042 on the default EventBus.
 */
package com.dorsavik.mnshop.moudle.main

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.MsgEvent
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.DyGiftBaseInfo
import com.dorsavik.mnshop.databinding.DialogDouyinGifgBinding
import de.greenrobot.event.EventBus

class DouyinGifgDialog : CompatDialogK<DialogDouyinGifgBinding>() {

    /**
     * Set only through newInstance and not written to arguments, so a dialog rebuilt by the system
     * without newInstance reaches onViewCreated with this unset and shows no rows.
     */
    private lateinit var info: DyGiftBaseInfo

    companion object {
        @JvmStatic
        fun newInstance(info: DyGiftBaseInfo): DouyinGifgDialog {
            val args = Bundle()

            val fragment = DouyinGifgDialog()
            fragment.arguments = args
            fragment.info = info
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            rvList.layoutManager = LinearLayoutManager(context)
            rvList.adapter = object : RecyclerAdapter<DyGiftBaseInfo.DouyinGift>(
                context,
                R.layout.item_douyin_gift
            ) {
                // Sets the description from awardMsg, then picks the icon by awardType. Three
                // known types map to bundled drawables, "doll" loads awardImg as a URL, and any
                // other type falls back to the same drawable as "freePlay".
                override fun convert(holder: BaseViewHolder, item: DyGiftBaseInfo.DouyinGift) {
                    holder
                        .setText(R.id.tv_desc, item.awardMsg)
                        .run {
                            when (item.awardType) {
                                "freePlay" -> setImageResource(R.id.iv_icon, R.drawable.icon_youhuiquan)
                                "coin" -> setImageResource(R.id.iv_icon, R.drawable.icon_jinbi)
                                "point" -> setImageResource(R.id.iv_icon, R.drawable.icon_jifen)
                                "doll" -> setImageUrlQuick(R.id.iv_icon, item.awardImg)
                                else -> setImageResource(R.id.iv_icon, R.drawable.icon_youhuiquan)
                            }
                        }
                }
            }
            // Reading info unset would throw on lateinit access, so without data the list simply
            // stays empty.
            if (::info.isInitialized) {
                (rvList.adapter as RecyclerAdapter<DyGiftBaseInfo.DouyinGift>).setNewData(info.awardVos)
            }
            // Posted on every onViewCreated, even when no rows were loaded, so listeners hear each
            // time the view is built.
            EventBus.getDefault().post(MsgEvent.obtain(2042))
        }
    }
}
