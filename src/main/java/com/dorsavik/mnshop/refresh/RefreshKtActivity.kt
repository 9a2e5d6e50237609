/*
 * Base activity that builds its view binding by reflection from the subclass's type argument and
 * returns that binding's root as the content view.
 */
package com.dorsavik.mnshop.refresh

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.viewbinding.ViewBinding

import java.lang.reflect.ParameterizedType

open class RefreshKtActivity<T : ViewBinding> : RefreshActivity() {
    protected lateinit var viewBinding: T
    override fun getRoot(): View? {
        return viewBinding.root
    }

    override fun request() {}
    override fun initData() {}
    override fun onRefresh() {}
    override fun onLoadMoreRequested() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        val superclass = javaClass.genericSuperclass
        if (superclass is ParameterizedType) {
            // Calls the binding class's static inflate(LayoutInflater), taken from the direct
            // superclass's first type argument. If no such argument exists, viewBinding stays
            // uninitialized and getRoot throws.
            val type = (superclass.actualTypeArguments[0]) as Class<*>
            val method = type.getMethod("inflate", LayoutInflater::class.java)
            viewBinding = method.invoke(null, layoutInflater) as T
        }
        super.onCreate(savedInstanceState)
    }
}
