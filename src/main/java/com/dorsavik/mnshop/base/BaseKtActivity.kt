/*
 * Gives an activity a view binding built by reflection from its subclass's type argument, then
 * exposes the binding's root through getRoot. The binding is created in onCreate before the base
 * activity's onCreate runs.
 */
package com.dorsavik.mnshop.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

open class BaseKtActivity<T : ViewBinding> : BaseActivity() {

    /**
     * Renames the property getter on the JVM so it does not clash with the explicit
     * getViewBinding() below.
     */
    @get:JvmName("viewBindingField")
    protected lateinit var viewBinding: T
    fun getViewBinding(): T = viewBinding

    override fun getRoot(): View? = viewBinding?.root

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflate the binding class given as the subclass's type argument
        val type = javaClass.genericSuperclass
        // If the direct superclass has no type argument, viewBinding is never set, and reading it
        // throws UninitializedPropertyAccessException.
        if (type is ParameterizedType) {
            val clazz = type.actualTypeArguments[0] as Class<T>
            val inflate: Method =
                clazz.getMethod(
                    "inflate", LayoutInflater::class.java
                )
            viewBinding = inflate.invoke(null, layoutInflater) as T
        }
        super.onCreate(savedInstanceState)
    }
}
