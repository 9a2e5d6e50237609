/*
 * Shows the user's saved addresses in a RecyclerView and lets them add, edit, delete, set a
 * default, or pick one for another screen. start() stores a mode in the "position" extra, and
 * initData reads it into type before building the adapter. Each row click then either opens
 * EditAddrActivity or posts the chosen Address over EventBus and finishes. requestAddress reloads
 * the whole list from the server. It runs at startup, after a default change succeeds, and on
 * EVENT_ADDR_ALTER, while a delete removes only the local row.
 */
package com.dorsavik.mnshop.moudle.order

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.LinearDivider
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.BaseKtActivity
import com.dorsavik.mnshop.bean.AddressEntity
import com.dorsavik.mnshop.bean.address.Address
import com.dorsavik.mnshop.databinding.AcAddressListBinding
import com.dorsavik.mnshop.moudle.address.EditAddrActivity
import com.dorsavik.mnshop.util.CenterSpaceImageSpan
import com.dorsavik.mnshop.util.MyConstants
import com.dorsavik.mnshop.view.MessageDialog

import de.greenrobot.event.EventBus

import org.json.JSONObject

class AddressListActivity : BaseKtActivity<AcAddressListBinding>() {

    /**
     * Row-click mode from the "position" extra: 0 edits, 1 or 2 post EVENT_ADDRESS_SELECT, and 3
     * posts EVENT_ADDRESS_SELECT_FROM_DETAIL. Any other value makes a row click do nothing.
     */
    var type = 0
    private lateinit var adapter: RecyclerAdapter<Address>


    companion object {
        @JvmStatic
        fun start(context: Context, position: Int) {
            val i = Intent(context, AddressListActivity::class.java)
            i.putExtra("position", position)
            context.startActivity(i)
        }
    }

    /**
     * Replaces the adapter's data with the server list. Success with a null body leaves the
     * current rows untouched, while any non-positive code clears them. It also dismisses the
     * loading dialog shown by the set-default click.
     */
    fun requestAddress() {
        api.requestUserAddress().enqueue(object : Tcallback<BaseEntity<AddressEntity>>() {
            override fun onCallback(t: BaseEntity<AddressEntity>?, code: Int) {
                dismissLoadingProgress()
                if (code > 0) {
                    if (t != null) {
                        adapter.setNewData(t.data.list)
                    }
                } else {
                    adapter.setNewData(null)
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        setTitle("地址管理")
        type = intent.getIntExtra("position", 0)
        // The add button opens EditAddrActivity with no address, unlike a row click in mode 0,
        // which passes the row's Address.
        viewBinding.tvAddress.setOnClickListener {
            EditAddrActivity.start(this)
        }
        viewBinding.rvList.layoutManager = LinearLayoutManager(this)
        adapter = object : RecyclerAdapter<Address>(this, R.layout.item_address_list) {
            override fun convertEmpty(helper: BaseViewHolder) {
                super.convertEmpty(helper)
                helper.setText(R.id.tv_empty, "这宝贝寄往哪里，你写，我做～")
                helper.setImageResource(R.id.iv_empty, R.drawable.cy_dz_icon_kong)
            }

            override fun convert(helper: BaseViewHolder, item: Address) {
                helper.setText(R.id.tv_control, item.controlled)
                helper.setVisible(R.id.tv_control, item.controlled.isNotEmpty())
                helper.setText(R.id.tv_name, item.toname)
                helper.setText(R.id.tv_phone, item.phone)
                val addressView = helper.getView<TextView>(R.id.tv_address)
                val tvDefault = helper.getView<TextView>(R.id.tv_default)

                val fulAddr = item.fullAddress

                if (item.defaultSelection) {
                    //默认地址
                    val drawable = mContext.getDrawable(R.drawable.cy_dz_icon_moren)
                    // The span draws the drawable within its bounds, so they are set to its
                    // intrinsic size before it is wrapped.
                    drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

                    val imageSpan = CenterSpaceImageSpan(drawable, 0, resources.getDimensionPixelSize(R.dimen.s4))
                    // The leading "1" is a placeholder that the image span covers (range 0 to 1),
                    // so for an address "A Rd" the text shows the icon followed by "A Rd".
                    val ssb = SpannableStringBuilder("1$fulAddr")
                    ssb.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    addressView.text = ssb

                    tvDefault.isSelected = true
                } else {
                    tvDefault.isSelected = false
                    addressView.text = fulAddr
                }
                helper.setOnClickListener(R.id.iv_delete) {
                    MessageDialog.newClean()
                        .setTitle("是否确认删除该地址？")
                        .setOnClickListener {
                            // On success the row is removed locally with removeItem rather than by
                            // reloading the list; on failure nothing changes.
                            api.deleteAddress(item.addressId)
                                .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                                    override fun onCallback(t: BaseEntity<JSONObject>?, code: Int) {
                                        if (code > 0) {
                                            removeItem(item)
                                        }
                                    }
                                }.acceptNullData(true))
                        }.showAllowingLoss(supportFragmentManager, null)
                }

                helper.setOnClickListener(R.id.tv_default) {
                    // Tapping an address that is already the default sends no request.
                    if (item.defaultSelection) return@setOnClickListener
                    showLoadingProgress()
                    // The flag is set before the request so the row reads as default while it
                    // runs. Failure sets it back, and success reloads so the previous default
                    // loses its flag from server data.
                    item.defaultSelection = true
                    api.requestSetDefaultAddr(item.addressId)
                        .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                            override fun onCallback(t: BaseEntity<JSONObject>?, code: Int) {
                                if (code > 0) {
                                    // requestAddress dismisses the loading dialog shown above, and
                                    // the failure branch dismisses it directly.
                                    requestAddress()
                                } else {
                                    dismissLoadingProgress()
                                    item.defaultSelection = false
                                }
                            }
                        }.acceptNullData(true))
                }
                helper.setOnItemClickListener {
                    if (type == 0) {
                        EditAddrActivity.start(this@AddressListActivity, item)
                    } else if (type == 1 || type == 2) {
                        //选此地址
                        EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_ADDRESS_SELECT, item))
                        finish()
                    } else if (type == 3) {
                        //选择地址
                        EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_ADDRESS_SELECT_FROM_DETAIL, item))
                        finish()
                    }
                }
            }
        }
        viewBinding.rvList.adapter = adapter
        val itemDecoration = LinearDivider(resources.getDimensionPixelSize(R.dimen.s10))
        viewBinding.rvList.addItemDecoration(itemDecoration)

        requestAddress()
    }

    /**
     * Reloads the list when an EVENT_ADDR_ALTER event arrives; other events are ignored.
     */
    override fun onEventMainThread(e: MsgEvent) {
        if (e.what == MyConstants.EVENT_ADDR_ALTER) {
            requestAddress()
        }
    }
}
