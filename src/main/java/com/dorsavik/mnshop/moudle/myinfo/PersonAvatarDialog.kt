/*
 * Shows a horizontal row of avatar images and, on confirmation, asks the server to make the chosen
 * one the account's avatar. newInstance hands the list straight to the instance. onViewCreated
 * builds the adapter over that list and marks the entry matching the current avatar. Item taps
 * move the selection inside the adapter. The confirm button calls changeAvatar, which reads that
 * selection, patches the cached account on success and posts a refresh event.
 */
package com.dorsavik.mnshop.moudle.myinfo

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.LinearDivider
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.bean.PersonaAvatarInfo
import com.dorsavik.mnshop.databinding.DialogPersonAvatarBinding
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.MyConstants
import de.greenrobot.event.EventBus
import java.util.HashMap
import java.util.concurrent.locks.ReentrantLock

/*
 * 用户更换头像弹窗
 */
class PersonAvatarDialog : CompatDialogK<DialogPersonAvatarBinding>() {

    /**
     * Kept only in memory, not in the arguments bundle, so an instance rebuilt by the fragment
     * manager starts with it uninitialized.
     */
    private lateinit var list: List<PersonaAvatarInfo>
    /**
     * Held while a change request is pending, so that repeated confirm taps are dropped instead of
     * sending duplicate requests.
     */
    private var lock = ReentrantLock()


    private fun changeAvatar() {
        val url = Account.curAvatar()
        // Confirming the avatar already in use just closes the dialog and sends no request.
        if (url == adapter.selectItem.imgUrl) {
            dismissAllowingStateLoss()
            return
        }

        if (lock.isLocked) {
            return
        }
        lock.lock()
        api?.changeAvatarOrNick("avatar", adapter.selectItem.imgUrl)?.enqueue(object : Tcallback<BaseEntity<String>>() {

            override fun onCallback(bean: BaseEntity<String>?, code: Int) {
                // Only a positive code counts as success; the cached account is updated in place
                // and subscribers are told to reload account data.
                if (code > 0) {
                    ToastUtil.show("更换头像成功")
                    val account = App.myAccount.data
                    account.avatar = adapter.selectItem.imgUrl
                    EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_ACCOUNT_FLUSH))
                }
                // The lock is released and the dialog closed whatever the code, so after a failure
                // the user must reopen the dialog to try again.
                lock.unlock()
                dismissAllowingStateLoss()
            }
        }.acceptNullData(true))
    }

    private lateinit var adapter: RecyclerAdapter<PersonaAvatarInfo>

    /**
     * Every item whose URL equals the current avatar is passed to the adapter, and the rest are
     * cleared. If none match, index 0 is selected, so an avatar missing from the list shows the
     * first entry as chosen.
     */
    private fun setSelectItem() {
        var contain = false
        for (item in list) {
            if (Account.curAvatar() == item.imgUrl) {
                adapter.setSelectItem(item)
                contain = true
            } else {
                item.isSelected = false
            }
        }
        if (!contain) {
            adapter.setSelectItem(0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Handles a dialog restored without going through newInstance: with no list there is
        // nothing to show.
        if (!::list.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        val data = HashMap<String, Any?>()
        data["sf_msg_title"] = "更换头像弹窗"
        data["advertise_type"] = "其他"
        AppUtils.eventPoint("PlanPopupDisplay", data)

        val binding = viewBinding ?: return
        binding.rvList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = object : RecyclerAdapter<PersonaAvatarInfo>(context, R.layout.item_person_avatar, list) {
            override fun convert(holder: BaseViewHolder, item: PersonaAvatarInfo) {
                holder.setImageUrlQuick(R.id.cv_avatar, item.imgUrl)
                holder.setVisibleNotGone(R.id.iv_select, item.isSelected)
                holder.setOnItemClickListener {
                    // Tapping the selected item does nothing; otherwise the selection moves and
                    // the whole list redraws so the old check mark goes away.
                    if (!item.isSelected) {
                        setSelectItem(item)
                        notifyDataSetChanged()
                    }
                }
            }
        }
        binding.rvList.adapter = adapter
        val div = resources.getDimensionPixelSize(R.dimen.s6)
        val divider = LinearDivider(div, 0)
        binding.rvList.addItemDecoration(divider)
        setSelectItem()

        // The click event is logged even when changeAvatar returned early or skipped the request.
        binding.tvSure.setOnClickListener {
            changeAvatar()
            val data = HashMap<String, Any?>()
            data["advertise_name"] = "更换头像弹窗" // 广告/推广 名称
            data["advertise_type"] = "其他" // 广告/推广 类型
            data["advertise_id"] = "" // 广告/推广 id
            data["target_url"] = "" // 点击跳转的内容
            AppUtils.eventPoint("PlanPopupClick", data)

        }
    }

    companion object {

        fun newInstance(list: List<PersonaAvatarInfo>): PersonAvatarDialog {
            val args = Bundle()
            val fragment = PersonAvatarDialog()
            fragment.arguments = args
            fragment.list = list
            return fragment
        }
    }
}
