/*
 * Shows a dialog for one lucky-bag prize: its name, its score followed by 积分, an icon and a
 * vertical list of pictures. newInstance hands the prize and icon URL straight to fields, which
 * onViewCreated reads into the view binding; the arguments bundle stays empty. The pictures come
 * from the prize's image2 string split on commas, and the inner adapter binds each piece as an
 * image URL.
 */
package com.dorsavik.mnshop.moudle.luckBag

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.LuckyBagInfoEntity
import com.dorsavik.mnshop.databinding.DialogLuckbagDetailBinding
import com.dorsavik.mnshop.util.ImageUtil

class LuckBagDetailsDialog : CompatDialogK<DialogLuckbagDetailBinding>() {


    /**
     * Built on first use, which is in onViewCreated, so the fragment's context is attached by
     * then.
     */
    private val adapter: MyAdapter by lazy {
        MyAdapter(context, R.layout.item_doll_detail_new)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only has effect when called before the dialog itself is created, which is why
        // it sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.PayBottomDialog)
        setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::bag.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding?.let {
            it.tvName.text = bag.dollName
            ImageUtil.loadInto(context, icon, it.ivIcon)
            it.tvScore.setRightText("${bag.score}积分")
            it.rvList.adapter = adapter
            // For image2 "a.jpg,b.jpg" the list shows two pictures, while an empty or null string
            // leaves the adapter's data untouched.
            if (!TextUtils.isEmpty(bag.image2)) {
                adapter.setNewData(bag.image2.split(","))
            }
        }
    }

    /**
     * Set only by newInstance, never restored from arguments, so a dialog rebuilt by the system
     * after process death reaches onViewCreated with this unset and dismisses itself.
     */
    private lateinit var bag: LuckyBagInfoEntity.LuckyBagDollList
    private lateinit var icon: String

    private inner class MyAdapter internal constructor(context: Context?, layoutId: Int) : RecyclerAdapter<String>(context, layoutId) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setImageUrl(R.id.iv_img, item)
        }
    }

    companion object {
        fun newInstance(bag: LuckyBagInfoEntity.LuckyBagDollList, icon: String): LuckBagDetailsDialog {
            val args = Bundle()
            val fragment = LuckBagDetailsDialog()
            fragment.bag = bag
            fragment.icon = icon
            fragment.arguments = args
            return fragment
        }
    }
}
