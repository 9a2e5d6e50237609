/*
 * Shows a bottom-styled dialog that lists accounts and lets the user pick one. newInstance keeps
 * the list in a field. onViewCreated hands the list to the adapter and preselects the first entry.
 * The confirm button passes the current selection to the callback set with
 * setOnAccountSelectedListener, then dismisses.
 */
package com.dorsavik.mnshop.moudle.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.LinearDivider
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.other.AccountInfo
import com.dorsavik.mnshop.databinding.DialogAccountSelectBinding

/**
 * 账号选择对话框
 */
class AccountSelectDialog : CompatDialogK<DialogAccountSelectBinding>() {
    private var onAccountSelectedListener: ((AccountInfo) -> Unit)? = null
    private val adapter by lazy { AccountSelectAdapter(context) }
    private var accountList: List<AccountInfo>? = null
    
    companion object {
        fun newInstance(accountList: List<AccountInfo>?): AccountSelectDialog {
            return AccountSelectDialog().apply {
                arguments = Bundle()
                this.accountList = accountList
            }
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog window is built, so the title-less
        // PayBottomDialog look applies.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PayBottomDialog)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        viewBinding?.apply {
            // 设置列表
            rvList.layoutManager = LinearLayoutManager(context)
            rvList.adapter = adapter
            val vPadding = resources.getDimensionPixelSize(R.dimen.s12)
            rvList.addItemDecoration(LinearDivider(0, vPadding))
            adapter.setNewData(accountList)
            // Index 0 is preselected so confirm has something to deliver without the user tapping
            // a row first.
            adapter.setSelectItem(0)
            
                // 确认按钮
                btnConfirm.setOnClickListener {
                    // With no selected item the click does nothing and the dialog stays open.
                    adapter.getSelectItem()?.let { account ->
                        onAccountSelectedListener?.invoke(account)
                        dismissAllowingStateLoss()
                    }
                }
        }
    }
    
    /**
     * 设置账号选择回调
     */
    fun setOnAccountSelectedListener(listener: (AccountInfo) -> Unit): AccountSelectDialog {
        // Returns this so the call can be chained after newInstance.
        this.onAccountSelectedListener = listener
        return this
    }

}
