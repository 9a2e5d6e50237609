/*
 * Screen that creates a new delivery address, or edits one passed in under the "data" extra.
 * initData fills the form, sets up the default switch, and wires up the region picker and the save
 * button. The chosen region comes back as an EVENT_ADDR_DONE bus event, which updates both
 * mAddress and req. On save, addAddress checks the fields in order and builds a parameter map. It
 * then sends either alterAddress or addAddress, and a positive total in the reply closes the
 * screen.
 */
package com.dorsavik.mnshop.moudle.address

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseKtActivity
import com.dorsavik.mnshop.bean.address.Address
import com.dorsavik.mnshop.bean.address.AddressReq
import com.dorsavik.mnshop.databinding.AcEditAddrBinding
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.MyConstants
import de.greenrobot.event.EventBus
import org.json.JSONObject
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic

/**
 * Describe:编辑收货地址页
 */
class EditAddrActivity : BaseKtActivity<AcEditAddrBinding>() {
    /**
     * Collects the form values. The add request reads its region fields from here, while the edit
     * request reads them from mAddress.
     */
    private var req = AddressReq()
    /**
     * Null only before initData runs. After that it holds either the address being edited or an
     * empty Address, and the region dialog receives this object.
     */
    private var mAddress: Address? = null
    /**
     * True exactly when a "data" extra was supplied. It selects the edit request, the title and
     * the success message.
     */
    private var alter = false

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, EditAddrActivity::class.java))
        }

        @JvmStatic
        fun start(context: Context, addr: Address) {
            val intent = Intent(context, EditAddrActivity::class.java)
            intent.putExtra("data", addr)
            context.startActivity(intent)
        }
    }

    /**
     * Copies the picked region into mAddress (names and ids, with a null town stored as "") and
     * into req (names plus areaId only), then shows the coarse address. Other event codes are
     * ignored.
     */
    override fun onEventMainThread(msgEvent: MsgEvent) {
        if (msgEvent.what == MyConstants.EVENT_ADDR_DONE) {
            val address = msgEvent.obj as Address
            mAddress?.province = address.province
            mAddress?.provinceId = address.provinceId
            mAddress?.city = address.city
            mAddress?.cityId = address.cityId
            mAddress?.area = address.area
            mAddress?.areaId = address.areaId
            mAddress?.town = address.town?:""
            mAddress?.townId = address.townId
            viewBinding?.tvAddress1?.setText(mAddress?.getCoarseAddress())
            req.province = address.province
            req.city = address.city
            req.area = address.area
            req.town = address.town
            req.areaId = address.areaId
        }
    }


    private fun addAddress() {
        viewBinding?.let {
            if (isTextEmpty(it.tvName)) {
                ToastUtil.show(resources.getString(R.string.tip_input_shr))
                it.tvName.requestFocus()
                return
            }
            if (isTextEmpty(it.tvPhone)) {
                ToastUtil.show(resources.getString(R.string.tip_input_phone))
                it.tvPhone.requestFocus()
                return
            }
            // Only a minimum length is checked: 10 characters is rejected, while 11 or more passes
            // here.
            if (it.tvPhone.length() < 11) {
                ToastUtil.show(resources.getString(R.string.tip_correct_phone))
                it.tvPhone.setSelection(it.tvPhone.length())
                it.tvPhone.requestFocus()
                return
            }
            // The region line is filled only through the picker, so no focus is requested here.
            if (isTextEmpty(it.tvAddress1)) {
                ToastUtil.show(resources.getString(R.string.tip_select_addr))
                return
            }
            if (isTextEmpty(it.tvAddress2)) {
                ToastUtil.show(resources.getString(R.string.tip_detail_addr))
                it.tvAddress2.requestFocus()
                return
            }

            // 检查引号
            val detailAddr = it.tvAddress2.text.toString().trim { it <= ' ' }
            // Rejects straight or curly quotes, single or double, anywhere in the trimmed detail
            // text.
            if (Pattern.compile("[\"'“”‘’]").matcher(detailAddr).find()) {
                ToastUtil.show(resources.getString(R.string.tip_no_quote))
                return
            }

            // The failure toast names the field that failed the AppUtils.isLetterDigitOrChinese
            // check.
            if (!AppUtils.isLetterDigitOrChinese(it.tvName.text.toString())) {
                ToastUtil.show(getString(R.string.tip_input_error, "收货人"))
                return
            }
            if (!AppUtils.isLetterDigitOrChinese(detailAddr)) {
                ToastUtil.show(getString(R.string.tip_input_error, "详细地址"))
                return
            }

            req.toname = it.tvName.text.toString()
            req.addr = detailAddr
            req.phone = it.tvPhone.text.toString()
            req.is_default = it.switchDefault.isChecked

            showLoadingProgress()
            // Both requests share this callback. The loading indicator is dismissed on any reply.
            // Only a total greater than zero counts as success: it posts EVENT_ADDR_ALTER and
            // closes the screen; otherwise the form stays open.
            val callback = object : Tcallback<BaseEntity<JSONObject>>() {
                override fun onCallback(t: BaseEntity<JSONObject>, total: Int) {
                    dismissLoadingProgress()
                    if (total > 0) {
                        ToastUtil.show(if (alter) "修改地址成功" else "添加地址成功")
                        EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_ADDR_ALTER))
                        finish()
                    }
                }
            }.acceptNullData(true)
            // On the edit path, region fields come from mAddress, which the region event keeps
            // current. alter is true only when mAddress was set from the extra, so mAddress is
            // non-null here.
            if (alter) {
                val map = HashMap<String, String>()
                map["addressId"] = mAddress!!.addressId
                map["phone"] = it.tvPhone.text.toString()
                map["addr"] = detailAddr
                map["toName"] = it.tvName.text.toString()
                map["province"] = mAddress!!.province
                map["city"] = mAddress!!.city
                map["area"] = mAddress!!.area
                // The default flag comes from the switch state when editing.
                map["defaultSelection"] = req.is_default.toString()
                map["areaId"] = mAddress!!.areaId
                map["town"] = mAddress!!.town
                // requestId joins the current time in milliseconds, an underscore, and two
                // characters from AppUtils.getRandomCharAndNumr.
                map["requestId"] = System.currentTimeMillis().toString() + "_" + AppUtils.getRandomCharAndNumr(2)
                map["appname"] = App.mContext.getString(R.string.app_name)
                map["downFrom"] = App.downLoadUrl
                map["version"] = App.curVersion
                map["platform"] = "Android"
                map["system"] = App.system
                map["sessionId"] = App.myAccount.data.sessionId
                api.alterAddress(map).enqueue(callback)
            } else {
                // initData leaves mAddress non-null, so this branch runs for every new address.
                // Its region values come from req, which the region event fills.
                if (mAddress != null) {
                    val map2 = HashMap<String, String>()
                    map2["phone"] = req.phone
                    map2["addr"] = req.addr
                    map2["toName"] = req.toname
                    map2["province"] = req.province
                    map2["city"] = req.city
                    map2["area"] = req.area
                    map2["defaultSelection"] = req.is_default.toString()
                    map2["areaId"] = req.areaId
                    map2["town"] = req.town
                    map2["requestId"] = System.currentTimeMillis().toString() + "_" + AppUtils.getRandomCharAndNumr(2)
                    map2["appname"] = App.mContext.getString(R.string.app_name)
                    map2["downFrom"] = App.downLoadUrl
                    map2["version"] = App.curVersion
                    map2["platform"] = "Android"
                    map2["system"] = App.system
                    map2["sessionId"] = App.myAccount.data.sessionId
                    api.addAddress(map2).enqueue(callback)
                }
            }
        }
    }

    /**
     * 检查文本是否为空（去除前后空白）
     */
    private fun isTextEmpty(textView: TextView): Boolean {
        return textView.text.toString().trim { it <= ' ' }.isEmpty()
    }

    override fun initData() {
        super.initData()
        viewBinding?.let {
            AddressContext.prepareAddress()
            // Neither start overload puts a "default" extra, so through them this value is false.
            val switch = intent.getBooleanExtra("default", false)
            val temp = intent.getSerializableExtra("data")
            if (temp != null) {
                mAddress = temp as Address
            }
            alter = mAddress != null
            setTitle(if (alter) "编辑收货地址" else "收货地址")
            if (alter) {
                it.tvName.setText(mAddress?.getToname())
                it.tvPhone.setText(mAddress?.phone)
                it.tvAddress1.setText(mAddress?.getCoarseAddress())
                it.tvAddress2.setText(mAddress?.getAddr())
                it.switchDefault.setChecked(mAddress?.defaultSelection == true)
            } else {
                mAddress = Address()
            }

            // With the "default" extra, the switch is forced on and disabled. Without it, the
            // switch is locked on only when the edited address is already the default, so that
            // address cannot be unset here.
            if (!switch) {
                if (mAddress?.defaultSelection == true) {
                    it.switchDefault.setChecked(true)
                    it.switchDefault.setEnabled(false)
                }
            } else {
                it.switchDefault.setChecked(true)
                it.switchDefault.setEnabled(false)
            }
            // Both the address line and the arrow open the same dialog with the current mAddress.
            it.tvAddress1.setOnClickListener { AddressDialog.newInstance(mAddress).show(supportFragmentManager, null) }
            it.bnArrow.setOnClickListener { AddressDialog.newInstance(mAddress).show(supportFragmentManager, null) }
            it.bnSave.setOnClickListener { addAddress() }
        }
    }

}
