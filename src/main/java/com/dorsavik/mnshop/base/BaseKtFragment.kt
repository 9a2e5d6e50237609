package com.dorsavik.mnshop.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Kotlin 页面 Fragment 的基类：按类型参数 VB 反射 inflate 布局，viewBinding 在 view 销毁后为 null。
 * 子类须直接继承 BaseKtFragment<具体 Binding>。
 */
abstract class BaseKtFragment<VB : ViewBinding> : CompatFragment() {

    @JvmField
    protected var viewBinding: VB? = null

    fun getViewBinding(): VB? = viewBinding

    override fun getLayoutResource(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            @Suppress("UNCHECKED_CAST")
            val clazz = type.actualTypeArguments[0] as Class<VB>
            val inflate = clazz.getMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
            )
            @Suppress("UNCHECKED_CAST")
            viewBinding = inflate.invoke(null, inflater, container, false) as VB
        }
        return viewBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initWidget(view)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * view 创建后、initData 之前调用
     */
    protected open fun initWidget(rootView: View) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    protected fun invisiable(vararg views: View?) {
        views.forEach { it?.visibility = View.INVISIBLE }
    }

    protected fun showView(vararg views: View?) {
        views.forEach { it?.visibility = View.VISIBLE }
    }

    protected fun hideView(vararg views: View?) {
        views.forEach { it?.visibility = View.GONE }
    }
}
