/*
 * Shows a room's prize pool as a three-column grid under a header that carries rule text, a
 * guaranteed-win tip and compliance tips. roomInfo comes from newInstance, or from the arguments
 * in onCreate after recreation. onViewCreated builds the adapter and inflates the header, then
 * calls reqDataInfo. On success the request callback replaces the grid data and fills the header.
 * The compliance tips come straight from roomInfo, so they show without waiting for the request.
 * Tapping an item opens CommonDetailDialog for that item's dollId.
 */
package com.dorsavik.mnshop.moudle.guaka

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.kt.setRichTextContent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LogUtil
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseKtFragment
import com.dorsavik.mnshop.bean.DollsManualPoolEntity
import com.dorsavik.mnshop.bean.EnterRoomInfo
import com.dorsavik.mnshop.databinding.FrNewDollsDetailBinding
import com.dorsavik.mnshop.databinding.HeaderShangchiTopBinding
import com.dorsavik.mnshop.moudle.common.CommonDetailDialog
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.moudle.main.WebViewActivity
import com.dorsavik.mnshop.util.ImageUtil
import com.dorsavik.mnshop.view.CommonItemDecoration
import com.dorsavik.mnshop.view.ComposeTextView

class GuakaShangchiFragment : BaseKtFragment<FrNewDollsDetailBinding>(), View.OnClickListener {

    /**
     * Created in onViewCreated; reqDataInfo's callback uses a safe call, so a response that
     * arrives without an adapter is ignored.
     */
    var adapter: MyAdapter? = null
    /**
     * Set by newInstance and by onCreate; reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var roomInfo: EnterRoomInfo.RoomInfo
    /**
     * Header binding kept after inflation so the request callback can update its views later.
     */
    private var topBinding: HeaderShangchiTopBinding? = null

    /**
     * manage is the fragment manager used to show the detail dialog; onViewCreated passes
     * childFragmentManager.
     */
    inner class MyAdapter(context: Context, resId: Int, val manage: FragmentManager) :
        BaseQuickAdapter<DollsManualPoolEntity.DollsManualPoolItem, BaseViewHolder>(resId) {
        override fun convert(helper: BaseViewHolder, item: DollsManualPoolEntity.DollsManualPoolItem) {
            val tv = helper.getView<ComposeTextView>(R.id.ct_shang_type)
            // The point and prob values are appended without scaling: point 50 shows "50积分" and
            // prob 2.5 shows "概率：2.5%".
            helper.setText(R.id.st_score, item.point.toString() + "积分")
            helper.setText(R.id.st_count, "概率：" + item.prob + "%")
            // The string templates turn a null name into the text "null" rather than leaving the
            // field empty.
            helper.setText(R.id.tv_name, "${item.dollName}")
            tv.setLeftText("${item.rewName}")
            val imageView = helper.getView<ImageView>(R.id.iv_image)
            ImageUtil.loadImg(context, imageView, item.dollImg)
            val ivIcon = helper.getView<ImageView>(R.id.iv_shang_icon)
            ImageUtil.loadImg(context, ivIcon, item.rewIcon)
            // The listener is set again on each bind, so a recycled view opens the detail for its
            // current item.
            helper.itemView.setOnClickListener {
                CommonDetailDialog.newInstance(item.dollId).showAllowingLoss(manage, "")
            }

        }
    }

    /**
     * Requests the pool with roomInfo.rename and roomInfo.dollId; only a callback code above zero
     * updates the list and header.
     */
    private fun reqDataInfo() {

        App.retrofit.create(DollService::class.java).requestManualPool(roomInfo.rename, roomInfo.dollId)
            .enqueue(object :Tcallback<BaseEntity<DollsManualPoolEntity>>(this) {
                override fun onCallback(result: BaseEntity<DollsManualPoolEntity>, code: Int) {
                    if (code > 0) {
                        adapter?.setNewData(result.data.list)
                        topBinding?.let { binding ->
                            if (TextUtils.isEmpty(result.data.ruleDesc)){
                                hide(binding.tvText)
                            }else{
                                show(binding.tvText)
                                binding.tvText.text = result.data.ruleDesc
                            }

                            // A zero or negative total leaves tvBj untouched, so it keeps whatever
                            // visibility it already had.
                            if (roomInfo.totalTradingValue > 0){
                                show(binding.tvBj)
                                // Every "{x}" in the tip template is replaced, e.g. a total of 30
                                // turns "{x}" into "30".
                                binding.tvBj.text =  App.myAccount.data.switchData.guaranteedWinTipText.replace("{x}",roomInfo.totalTradingValue.toString())
                            }
                        }
                    }
                }

            })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments hold no "room" entry, the value set by newInstance stays in place.
        arguments?.getSerializable("room")?.let { roomInfo = it as EnterRoomInfo.RoomInfo }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding?.let {
            it.rvList?.layoutManager = GridLayoutManager(context,3)
            adapter = MyAdapter(requireContext(),R.layout.item_shangchi_list,childFragmentManager)
            it.rvList?.adapter = adapter
            // Inflated with the RecyclerView's context and no parent, because the adapter attaches
            // it as the header view.
            topBinding = HeaderShangchiTopBinding.inflate(LayoutInflater.from(it.rvList.context),null,false)
            adapter?.setHeaderView(topBinding?.root!!)
            // The dimension resources are s12, s16 and s14 for t18, t14 and t8 in that order;
            // getDimension gives pixels, and toInt truncates the fraction.
            val t18 = App.mContext.resources.getDimension(R.dimen.s12).toInt()
            val t14 = App.mContext.resources.getDimension(R.dimen.s16).toInt()
            val t8 = App.mContext.resources.getDimension(R.dimen.s14).toInt()
            it.rvList?.addItemDecoration(
                CommonItemDecoration(
                    t18, t14, t8, 0,
                    t8,t8
                )
            )
            // The request starts only after the header exists, so the callback finds topBinding
            // set.
            reqDataInfo()
        }
        topBinding?.apply {
            if (roomInfo.complianceInfo != null && !TextUtils.isEmpty(roomInfo.complianceInfo.prizePoolDetail)){
                show(tvTips)
                LogUtil.dx("合规信息："+roomInfo.complianceInfo.prizePoolDetail)
                // Each click in the rich text passes the value given to the callback to
                // WebViewActivity.toWebView.
                tvTips.setRichTextContent(roomInfo.complianceInfo.prizePoolDetail){
                    WebViewActivity.toWebView(context, it)
                }
            }else{
                hide(tvTips)
            }
        }
    }

    override fun onClick(v: View) {
    }

    companion object {
        @JvmStatic
        fun newInstance(roomInfo: EnterRoomInfo.RoomInfo): GuakaShangchiFragment {
            val args = Bundle()
            val frag = GuakaShangchiFragment()
            // roomInfo is also kept in args, so onCreate restores it when the system recreates the
            // fragment.
            args.putSerializable("room", roomInfo)
            frag.roomInfo = roomInfo
            frag.arguments = args
            return frag
        }
    }
}
