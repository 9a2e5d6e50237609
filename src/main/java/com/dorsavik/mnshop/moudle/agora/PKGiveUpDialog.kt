/*
 * Asks the player to confirm conceding a PK match, showing the minimum award inside an
 * HTML-formatted message. newInstance assigns the ids, the award and the listener straight to
 * fields and leaves the argument Bundle empty. onViewCreated records a display event and a log
 * line, then wires the three buttons. Conceding calls the giveUp service with macheId and, on
 * success, replaces the two choice buttons with a single confirm button that shows the rank. Every
 * other button reports to the listener and closes the dialog.
 */
package com.dorsavik.mnshop.moudle.agora

import android.os.Bundle
import android.text.Html
import android.view.View
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.GiveUpKeepEntity
import com.dorsavik.mnshop.databinding.DialogPkGiveUpBinding
import com.dorsavik.mnshop.kt.writeLog
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.view.dialog.handledialog.ITwoBtnClick2Listener
import java.util.HashMap

/**
 * 说明：二次确认是否认输弹框
 */

class PKGiveUpDialog : CompatDialogK<DialogPkGiveUpBinding>(), View.OnClickListener {
    var roomId: String? = null
    var macheId: String? = null
    var inventId: String? = null
    var minimumAward: String? = null
    private var listener: ITwoBtnClick2Listener? = null
    private var logContent: String? = null

    companion object {
        /**
         * Result code passed to onClickLeftBtn when the middle confirm button is pressed after
         * conceding.
         */
        const val PKDIALOG_FAIL_GIVEUP_COMPE = -2//点击了中间确定
        /**
         * Result code passed to onClickLeftBtn whenever a click other than the concede button
         * closes the dialog.
         */
        const val PKDIALOG_FAIL_GIVEUP_CLOSE = 101//点击了关闭


        @JvmStatic
        fun newInstance(
            roomId: String?,
            macheId: String?,
            inventId: String?,
            minimumAward: String?,
            listener: ITwoBtnClick2Listener
        ): PKGiveUpDialog {
            val args = Bundle()
            val fragment = PKGiveUpDialog()
            fragment.arguments = args
            fragment.roomId = roomId
            fragment.macheId = macheId
            fragment.inventId = inventId
            fragment.minimumAward = minimumAward
            fragment.listener = listener
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val map = HashMap<String, Any>()

        map["sf_msg_title"] = "PK二次确认是否认输弹框"
        map["advertise_type"] = "其他"
        AppUtils.eventPoint("PlanPopupDisplay", map)


        logContent = "二次确认是否认输弹框"
        "弹出$logContent".writeLog()



        handleDialogContent()

    }


    private fun handleDialogContent() {
        viewBinding?.apply {
                tvName.text =  Html.fromHtml(App.mContext.getString(R.string.str_pk_give_up_1,minimumAward))
            negative.setOnClickListener(this@PKGiveUpDialog)
            positive.setOnClickListener(this@PKGiveUpDialog)
            tvSure.setOnClickListener(this@PKGiveUpDialog)

        }
    }


    /**
     * Every click ends by recording a "PlanPopupClick" analytics event.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.negative ->{
                "${logContent}：点击左边认输".writeLog()
                App.retrofit.create(DollService::class.java).giveUp(macheId)
                    .enqueue(object :Tcallback<BaseEntity<GiveUpKeepEntity>>(){
                        override fun onCallback(entity: BaseEntity<GiveUpKeepEntity>?, i: Int) {
                            // Only a positive result code counts as success. Otherwise the dialog
                            // stays unchanged, with both choice buttons still shown.
                            if (i>0){
                                "${logContent}：已经认输".writeLog()
                                viewBinding?.apply {
                                    // The message is rebuilt with two format arguments: the award
                                    // and the rank from the response, which may be null.
                                    tvName.text =  Html.fromHtml(App.mContext.getString(R.string.str_pk_give_up_2,minimumAward,entity?.data?.rank))
                                    hideView(negative,positive)
                                    showView(tvSure)
                                    tvTitle.text = "你已认输，已下机"
                                }

                            }
                        }
                    }.acceptNullData(true))

            }
            // This button has no action of its own. The check below reports the close code and
            // dismisses the dialog.
            R.id.positive ->{
                "${logContent}：点击右边点错了".writeLog()


            }
            R.id.tv_sure ->{
                "${logContent}：点击中间确定".writeLog()
                 // After this call, the check below also reports 101 and dismisses, so the
                 // listener receives -2 and then 101.
                 listener?.onClickLeftBtn(PKDIALOG_FAIL_GIVEUP_COMPE,this)

            }
        }
        // The concede button leaves the dialog open so the response callback can update its views.
        if (v.id != R.id.negative) {
            listener?.onClickLeftBtn(PKDIALOG_FAIL_GIVEUP_CLOSE,this)
            dismissAllowingStateLoss()
        }

        val data = HashMap<String, Any>()

        data["advertise_name"] = "PK二次确认是否认输弹框"
        data["advertise_type"] = "其他"
        data["advertise_id"] = ""
        data["target_url"] = ""

        AppUtils.eventPoint("PlanPopupClick", data)

    }

}
