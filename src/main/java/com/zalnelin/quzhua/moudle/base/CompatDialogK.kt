/*
 * Base DialogFragment that inflates the subclass's ViewBinding type argument by reflection, dims
 * the background, consumes the back key and forces immersive full-screen flags. The style is set
 * in onCreate, the dialog is configured in setupDialog, and the binding is created in
 * onCreateView. The full-screen flags are applied again on every onStart and onResume. A view with
 * id close dismisses the dialog.
 */
package com.zalnelin.quzhua.moudle.base

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.zalnelin.quzhua.R
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.cancel

/**
 * @description: 弹窗基类(沉浸式/全屏/背景变暗)
 */
open class CompatDialogK<T : ViewBinding> : DialogFragment() {

    /**
     * Null until onCreateView's reflective inflate succeeds, and it stays null if that inflate
     * throws.
     */
    var binding: T? = null

    /** 是否全屏(含状态栏/底部导航) */
    open fun isFullScreen(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 无标题样式 + CompatDialog 主题
        setStyle(STYLE_NO_TITLE, R.style.CompatDialog)
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        // The listener returns true only for KEYCODE_BACK, so it consumes back key events and the
        // dialog cannot be cancelled with the back key, while other keys pass through.
        super.setupDialog(dialog, style)

        // 背景变暗程度
        dialog.window?.setDimAmount(0.5f)

        // 阻断物理返回键
        dialog.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs again in onResume, so the flags are set on every resume and not only on the first
        // start.
        applyImmersive()
    }

    override fun onResume() {
        super.onResume()
        applyImmersive()
    }

    fun applyImmersive() {
        // Subclasses return false here to keep the window's default layout and system bars.
        if (!isFullScreen()) return

        // Activity 侧隐藏导航栏并沉浸
        activity?.window?.decorView?.apply {
            systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }

        // Dialog 窗口铺满并透明化系统栏
        dialog?.window?.let {
            it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            // MATCH_PARENT on both axes lets the dialog window cover the whole screen under the
            // transparent bars.
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            it.statusBarColor = Color.TRANSPARENT
            it.navigationBarColor = Color.TRANSPARENT
            it.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) // 强制刷新Dialog Decor
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            // Requires the direct superclass to be parameterized, e.g. X :
            // CompatDialogK<FooBinding>. A subclass of X fails this cast, the exception is caught,
            // and the method returns null.
            val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
            // Calls the static inflate(inflater, container, false) of the binding class, which
            // creates the view without attaching it to the container.
            val method = (type as Class<*>).getDeclaredMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            binding = method.invoke(null, inflater, container, false) as T
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return binding?.root
    }

    /** 取消生命周期协程作用域 */
    override fun onDestroy() {
        lifecycleScope.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dismissAllowingStateLoss also works after the state has been saved, where dismiss would
        // throw.
        view.findViewById<View>(R.id.close)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
