/*
 * Shows a quick-recharge dialog that lists purchase entries, lets the user pick one and starts a
 * payment for it. onViewCreated builds the list adapter, selects the first entry and calls
 * adjustUI, which picks which payment buttons to show from Account.getPayType() and
 * firstPopFoldWechat. Picking another entry runs adjustUI again. A tap on a payment view reaches
 * onClick, which fills the shared payReq from the adapter's selected entry and passes it to
 * ComposeManager.payV2. On success it updates the account coins, posts a MsgEvent and closes the
 * dialog.
 */
package com.dorsavik.mnshop.moudle.room

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.pay.PayAdapter
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.LinearDivider
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.bean.PurchaseEntity
import com.dorsavik.mnshop.databinding.DialogFastChargeBinding
import com.dorsavik.mnshop.util.AppUtils
import de.greenrobot.event.EventBus

class FastChargeDialog : CompatDialogK<DialogFastChargeBinding>(), View.OnClickListener {
    /**
     * 为 1 时收起微信支付选项，显示更多按钮
     *
     * **/
    private var firstPopFoldWechat = 0

    companion object {
        @JvmStatic
        fun newInstance(fastData: List<PurchaseEntity>): FastChargeDialog {
            val args = Bundle()

            val fragment = FastChargeDialog()
            fragment.arguments = args
            fragment.fastData = fastData
            return fragment
        }
    }

    private lateinit  var adapter: RecyclerAdapter<PurchaseEntity>
    private lateinit var fastData: List<PurchaseEntity>

    /**
     * Expects the adapter to hold a selected entry. Under PayType.All with WeChat open and
     * firstPopFoldWechat 1, vWxpay is hidden and vMore shown; with 0 it is the other way round.
     */
    private fun adjustUI(binding: DialogFastChargeBinding) {

        showAliCoin(binding)
        val item = adapter.selectItem
        when (Account.getPayType()) {
            Account.PayType.All -> {
                hideView(binding.vHuawei)
                if (Account.payWxOpen()) {
                    // For example, zfbAward 5 gives the extra-coin label and 0 gives the recommend
                    // label.
                    binding.tvRecomend.text = if (item.zfbAward == 0) "推荐" else "加送${item.zfbAward}币"
                    if (firstPopFoldWechat==1) {
                        hideView(binding.vWxpay)
                        showView(binding.vMore)
                    }else{
                        hideView(binding.vMore)
                        showView(binding.vWxpay)
                    }
                } else {
                    handleAliPay(binding, item)
                }
            }

            Account.PayType.Zfb -> {
                hideView(binding.vWxpay, binding.vAlipay)
                showView(binding.vHuawei)
                handleAliPay(binding, item)
            }

            Account.PayType.Wx -> {
                hideView(binding.vWxpay, binding.vAlipay, binding.tvRecomend,binding.ivJian)
                showView(binding.vHuawei)
            }
            else -> {
                hideView(binding.vWxpay, binding.vAlipay, binding.tvRecomend,binding.ivJian)
            }
        }
    }

    /**
     * A nonzero award moves spaceAli off its left-to-right anchor (-1 clears it) onto vHuawei's
     * edges. Bias 0.9 puts it near vHuawei's right edge. The params are assigned back so the
     * layout is applied.
     */
    private fun handleAliPay(binding: DialogFastChargeBinding, item: PurchaseEntity) {
        if (item.zfbAward == 0) {
            hideView(binding.tvRecomend,binding.ivJian)
        } else {
            showView(binding.tvRecomend)
            showView(binding.ivJian)
            val layoutParams = binding.spaceAli.layoutParams as ConstraintLayout.LayoutParams
            binding.tvRecomend.text = "加送${item.zfbAward}币"
            layoutParams.leftToRight = -1
            layoutParams.leftToLeft = binding.vHuawei.id
            layoutParams.rightToRight = binding.vHuawei.id
            layoutParams.bottomToTop = binding.vHuawei.id
            layoutParams.horizontalBias = 0.9f
            binding.spaceAli.layoutParams = layoutParams
        }
    }

    /**
     * Runs before the pay-type branches, so the label already matches the selection even in
     * branches that hide it.
     */
    private fun showAliCoin(binding:DialogFastChargeBinding){
        val selectItem = adapter.selectItem
        binding.tvRecomend.text = if (selectItem.zfbAward == 0) "推荐" else "加送${selectItem.zfbAward}币"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If fastData was never set, the dialog closes before adapter and payReq are created,
        // because the other methods read both.
        if (!::fastData.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        val map = mutableMapOf<String, Any?>()
        map["sf_msg_title"]="快捷充值弹框"
        map["advertise_type"]="其他"
        AppUtils.eventPoint("PlanPopupDisplay", map)

        // Created before any click listener is attached, so onClick never sees an uninitialised
        // payReq.
        payReq = PayReqV2()
        payReq.productType = "0"

        getViewBinding()?.apply {
        // Read from the account's switch data each time the view is built; 1 starts with WeChat
        // folded behind vMore.
        firstPopFoldWechat = App.myAccount.data.switchData.firstPopFoldWechat
            vAlipay.setOnClickListener(this@FastChargeDialog)
            vWxpay.setOnClickListener(this@FastChargeDialog)
            vHuawei.setOnClickListener(this@FastChargeDialog)
            vMore.setOnClickListener {
                // Unfolds WeChat. adjustUI then shows vWxpay and hides vMore, but only in the
                // PayType.All branch with WeChat open.
                firstPopFoldWechat = 0
                viewBinding?.let {
                    adjustUI(it)
                }
            }
            AppUtils.handleDiscountPay(ivReduce,childFragmentManager)
            adapter = object : RecyclerAdapter<PurchaseEntity>(context, R.layout.item_fast_charge) {
                override fun convert(helper: BaseViewHolder, item: PurchaseEntity) {
                    if (!TextUtils.isEmpty(item.picture))
                        helper.setImageUrlQuick(R.id.iv_coin, item.picture)
                    else helper.setImageResource(R.id.iv_coin, R.drawable.cy_cz_icon_jinbi)

                    helper.setVisibleNotGone(R.id.iv_selected, item.isSelected)
                    helper.setVisibleNotGone(R.id.sv_selected, item.isSelected)

                    // The title counts bonus coins, e.g. amount 100 plus awardAmount 20 shows 120.
                    helper.setText(R.id.tv_top, "${item.amount + item.awardAmount}金币")

                    helper.setVisible(R.id.tv_bottom, item.desc.isNotEmpty())
                    helper.setText(R.id.tv_bottom, item.desc)

                    helper.setText(R.id.st_coin, "¥${item.rmb}")

                    helper.setOnItemClickListener {
                        // Tapping the entry that is already selected does nothing; any other tap
                        // moves the selection and rebinds every row so the markers update.
                        if (item.isSelected) return@setOnItemClickListener
                        selectItem = item
                        notifyDataSetChanged()

                        // The award text and the recommend tag are refreshed for the new selection.
                        adjustUI(this@apply)
                    }
                }
            }

            rvList.layoutManager = LinearLayoutManager(context)
            rvList.adapter = adapter

            var top = resources.getDimensionPixelSize(R.dimen.s8)
            val bottom = resources.getDimensionPixelSize(R.dimen.s6)
            var side = resources.getDimensionPixelSize(R.dimen.s12)
            // A single entry gets s52 padding at the top and sides instead of the s8/s12 used for
            // lists.
            if (fastData.size == 1) {
                top = resources.getDimensionPixelSize(R.dimen.s52)
                side = top
            }
            val divider = LinearDivider(top, bottom, side)
            rvList.addItemDecoration(divider)

            adapter.setNewData(fastData)

            // Must come after setNewData and before adjustUI, since adjustUI reads
            // adapter.selectItem right away.
            adapter.setSelectItem(0)

            adjustUI(this)
        }
    }

    private lateinit var payReq: PayReqV2

    override fun onClick(v: View) {
        when (v.id) {
            R.id.v_alipay -> payReq.payType = 0
            // Huawei maps to type 1 when the account pay type ranks before Zfb, otherwise to type
            // 0.
            R.id.v_huawei -> payReq.payType = if (Account.getPayType()!! < Account.PayType.Zfb) 1 else 0
            R.id.v_wxpay -> {
                payReq.payType = 1
            }
        }

        val map = mutableMapOf<String, Any>()
        map["advertise_name"]="快捷充值弹框"
        map["advertise_type"]="其他"
        map["advertise_id"]=""
        map["target_url"]=""
        AppUtils.eventPoint("PlanPopupClick", map)

        // Price and product come from the selection at tap time, so a later change of selection
        // affects only the next tap.
        payReq.rmb = adapter.selectItem.rmb.toString()
        payReq.productId = adapter.selectItem.productId
        ComposeManager.payV2(activity, payReq, object : PayAdapter() {
            override fun onPayDone(success: Boolean, msg: String?, data: QueryOrderResp?) {
                super.onPayDone(success, msg, data)
                // On failure the dialog stays open; on success a null response sets the account
                // amount to null.
                if (success) {
                    App.myAccount.data.amount = data?.coin
                    EventBus.getDefault().post(MsgEvent.obtain(2026))
                    dismissAllowingStateLoss()
                }
            }
        })
    }

    override fun onDestroy() {

        // The entries are the objects given to newInstance, so their isSelected flags are cleared
        // here. The isInitialized check covers the early return in onViewCreated.
        if (::adapter.isInitialized) adapter.data.forEach {
            it.isSelected = false
        }
        super.onDestroy()
    }
}
