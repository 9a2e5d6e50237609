/*
 * A DialogFragment set up through chained setters that only store values. The values are bound to
 * the layout's views in onViewCreated, so setters called after the view exists have no effect.
 * Each button first dismisses the dialog and then runs its listener. showAllowingLoss adds the
 * fragment even after the host has saved its state.
 */
package com.zalnelin.quzhua.dialog

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zalnelin.quzhua.R

/**
 * 通用消息弹窗：标题、内容与左右两个按钮（title / message / negative / positive / close）。
 * 默认布局 dialog_clean_msg，可用 setLayoutRes 换成含相同 id 的布局。
 */
class MessageDialog : DialogFragment() {

    /**
     * A replacement layout may leave out any of the ids title, message, negative, positive or
     * close; a missing view is skipped.
     */
    private var layoutRes = R.layout.dialog_clean_msg
    private var title: CharSequence? = null
    private var msg: CharSequence? = null
    private var negativeText: CharSequence? = null
    private var positiveText: CharSequence? = null
    /**
     * When null, the message keeps the gravity set in the layout.
     */
    private var gravity: Int? = null
    private var canScroll = false
    private var closeShow = true
    private var positiveListener: View.OnClickListener? = null
    private var negativeListener: View.OnClickListener? = null

    companion object {
        fun newInstance(): MessageDialog {
            // Gives the fragment an empty arguments Bundle; the settings themselves live only in
            // fields.
            return MessageDialog().apply { arguments = Bundle() }
        }
    }

    /**
     * Each setter returns this through apply, so calls can be chained before showing.
     */
    fun setLayoutRes(resId: Int) = apply { layoutRes = resId }
    fun setTitle(title: CharSequence?) = apply { this.title = title }
    fun setMsg(msg: CharSequence?) = apply { this.msg = msg }
    fun setGravity(gravity: Int) = apply { this.gravity = gravity }
    fun setCanScroll(canScroll: Boolean) = apply { this.canScroll = canScroll }
    fun setCloseShow(show: Boolean) = apply { closeShow = show }

    /** 左（取消）右（确定）按钮文字 */
    fun setButton(negative: CharSequence?, positive: CharSequence?) = apply {
        negativeText = negative
        positiveText = positive
    }

    /** 确定按钮；未设置取消监听时，取消按钮也走这里 */
    fun setOnClickListener(listener: View.OnClickListener) = apply { positiveListener = listener }
    fun setNegativeListener(listener: View.OnClickListener) = apply { negativeListener = listener }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because the style must be set before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.CompatDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.title)?.let { bindText(it, title) }
        view.findViewById<TextView>(R.id.message)?.let {
            bindText(it, msg)
            gravity?.let { g -> it.gravity = g }
            // Lets a long message scroll inside its own TextView.
            if (canScroll) it.movementMethod = ScrollingMovementMethod()
        }
        view.findViewById<TextView>(R.id.negative)?.let {
            bindText(it, negativeText)
            // The dialog is dismissed before the listener runs; if no negative listener was set,
            // the positive one handles this button too.
            it.setOnClickListener { v ->
                dismissAllowingStateLoss()
                (negativeListener ?: positiveListener)?.onClick(v)
            }
        }
        view.findViewById<TextView>(R.id.positive)?.let {
            bindText(it, positiveText)
            it.setOnClickListener { v ->
                dismissAllowingStateLoss()
                positiveListener?.onClick(v)
            }
        }
        view.findViewById<View>(R.id.close)?.let {
            // Shown by default; setCloseShow(false) removes it from the layout.
            it.visibility = if (closeShow) View.VISIBLE else View.GONE
            it.setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    private fun bindText(view: TextView, text: CharSequence?) {
        // Null or empty text hides the view, so setButton(null, "OK") leaves only the positive
        // button.
        if (text.isNullOrEmpty()) {
            view.visibility = View.GONE
        } else {
            view.text = text
        }
    }

    /** 状态已保存时也能显示 */
    fun showAllowingLoss(manager: FragmentManager, tag: String?) {
        // Uses commitAllowingStateLoss, because show() commits with commit(), which throws once
        // the host has saved its state.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }
}
