/*
 * An activity base that builds the screen through the ViewBinding type named by its subclass, then
 * calls initData. It also keeps one transparent spinner dialog, which onDestroy closes. Subclasses
 * override initData and show or hide the spinner as needed.
 */
package com.zalnelin.quzhua.moudle.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Activity 基类：按子类的泛型参数创建 ViewBinding，设为内容后调用 initData。
 * 子类须直接继承并给出具体的 ViewBinding 类型。
 */
open class BaseKotlinActivity<T : ViewBinding> : AppCompatActivity() {

    var viewBinding: T? = null

    private var loadingDialog: Dialog? = null

    open fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives a ParameterizedType only for a direct subclass with a concrete type: for class
        // MainActivity : BaseKotlinActivity<ActivityMainBinding>(),
        // ActivityMainBinding.inflate(layoutInflater) is called. Otherwise no content is set,
        // viewBinding stays null, and initData still runs.
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            // Throws ClassCastException if the type argument is itself a type variable and not a
            // class.
            val clazz = type.actualTypeArguments[0] as Class<*>
            @Suppress("UNCHECKED_CAST")
            viewBinding = clazz.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as T
            setContentView(viewBinding!!.root)
        }
        initData()
    }

    /** 显示加载圈，重复调用只显示一个 */
    fun showLoadingProgress() {
        // Returns early if the activity is finishing or a spinner is already up, so at most one is
        // ever shown.
        if (isFinishing || loadingDialog?.isShowing == true) return
        loadingDialog = Dialog(this).apply {
            setContentView(ProgressBar(this@BaseKotlinActivity))
            // The transparent window background leaves only the spinner visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
            show()
        }
    }

    fun dismissLoadingProgress() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onDestroy() {
        // The spinner is closed before the activity is destroyed, so its window does not outlive
        // the activity.
        dismissLoadingProgress()
        super.onDestroy()
    }
}
