/*
 * Shows the current account's profile fields, read from Account, and lets the user change the
 * avatar. flushInfo() copies the nickname, uid, phone and avatar into the views. It runs once in
 * initData and again whenever a matching account event arrives on the main thread. Tapping the
 * avatar, the arrow or the avatar label fetches the selectable avatars; if any come back,
 * PersonAvatarDialog opens with them.
 */
package com.dorsavik.mnshop.moudle.myinfo

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.BaseKtActivity
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.bean.PersonaAvatarEntity
import com.dorsavik.mnshop.bean.PersonaAvatarInfo
import com.dorsavik.mnshop.databinding.AcMyInfoBinding
import com.dorsavik.mnshop.util.ImageUtil
import com.dorsavik.mnshop.util.MyConstants
import kotlin.jvm.JvmStatic

/**
 * 个人资料：头像（点击更换）、昵称、ID、绑定的手机号
 */
class MyInfoActivity : BaseKtActivity<AcMyInfoBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MyInfoActivity::class.java))
        }
    }

    private fun flushInfo() {
        viewBinding.apply {
            tvNick.text = Account.curNick()
            tvId.text = Account.curUid()
            // An empty or null phone shows the unbound label instead of a blank field.
            tvBindPhone.text = if (TextUtils.isEmpty(Account.curPhone())) "未绑定" else Account.curPhone()
            if (!TextUtils.isEmpty(Account.curAvatar())) {
                ImageUtil.loadImg(this@MyInfoActivity, civAvatar, Account.curAvatar())
            } else {
                civAvatar.setImageResource(R.drawable.moren)
            }
        }
    }

    /**
     * 取可选头像，弹出更换头像弹窗
     */
    private fun reqAvatarList() {
        showLoadingProgress()
        api.reqAvatarList().enqueue(object : Tcallback<BaseEntity<PersonaAvatarEntity>>() {
            override fun onCallback(entity: BaseEntity<PersonaAvatarEntity>?, code: Int) {
                dismissLoadingProgress()
                if (code > 0) {
                    // Each returned icon entry is wrapped as a PersonaAvatarInfo. A missing
                    // entity, data or icon list gives null, and then the dialog is not shown.
                    val list = entity?.data?.userIconList?.map { PersonaAvatarInfo(it) }
                    if (!list.isNullOrEmpty()) {
                        PersonAvatarDialog.newInstance(list).showAllowingLoss(supportFragmentManager, null)
                    }
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        setTitle("个人资料")
        flushInfo()
        viewBinding.civAvatar.setOnClickListener { reqAvatarList() }
        viewBinding.ivJiantou.setOnClickListener { reqAvatarList() }
        viewBinding.tvAvatar.setOnClickListener { reqAvatarList() }
    }

    /**
     * 1002 头像已更换，2032 账号信息刷新
     */
    override fun onEventMainThread(event: MsgEvent) {
        if (event.what == MyConstants.EVENT_ACCOUNT_FLUSH || event.what == 2032) {
            flushInfo()
        }
    }
}
