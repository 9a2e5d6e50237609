/*
 * onAttach keeps the host activity, onCreate initialises MyContext, onCreateView inflates the
 * binding named by VB, and onViewCreated runs initWidget and then initData. The API service is
 * resolved once and cached: it is the host BaseActivity's own instance when there is one,
 * otherwise a new one from App.retrofit. The show and hide helpers skip nulls and also exist under
 * BaseActivity's names.
 */
package com.dorsavik.mnshop.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.util.MyContext
import java.lang.reflect.ParameterizedType

/**
 * Kotlin 页面 Fragment 的基类：按类型参数 VB 反射 inflate 布局，viewBinding 在 view 销毁后为 null；
 * view 创建后依次调用 initWidget、initData。子类须直接继承 BaseKtFragment<具体 Binding>。
 */
abstract class BaseKtFragment<VB : ViewBinding?> : Fragment() {

    @JvmField
    protected var viewBinding: VB? = null

    /**
     * Set in onAttach; reading it before attach throws UninitializedPropertyAccessException.
     */
    protected lateinit var fragmentActivity: FragmentActivity

    private var mDollService: DollService? = null

    fun getViewBinding(): VB? = viewBinding

    /**
     * 宿主为 BaseActivity 时用它的接口服务，否则自建
     */
    val api: DollService
        get() {
            val service = mDollService
                ?: (activity as? BaseActivity)?.api
                ?: App.retrofit.create(DollService::class.java)
            mDollService = service
            return service
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentActivity = requireActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyContext.init(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // genericSuperclass is parameterized only for a direct subclass: class A :
        // BaseKtFragment<XBinding>() works, but for class B : A() it is A, not a
        // ParameterizedType, so viewBinding stays null and the fragment returns no view.
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            @Suppress("UNCHECKED_CAST")
            val clazz = type.actualTypeArguments[0] as Class<VB>
            // Looks up the public static inflate(LayoutInflater, ViewGroup, boolean) on the
            // binding class; javaPrimitiveType selects primitive boolean, and a missing method
            // throws NoSuchMethodException.
            val inflate = clazz.getMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
            )
            @Suppress("UNCHECKED_CAST")
            viewBinding = inflate.invoke(null, inflater, container, false) as VB
        }
        return viewBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWidget(view)
        initData()
    }

    /**
     * view 创建后、initData 之前调用
     */
    protected open fun initWidget(rootView: View) {
    }

    protected open fun initData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the binding does not hold the old views while the fragment lives
        // on.
        viewBinding = null
    }

    protected fun show(vararg views: View?) {
        views.forEach { it?.visibility = View.VISIBLE }
    }

    protected fun hide(vararg views: View?) {
        views.forEach { it?.visibility = View.GONE }
    }

    protected fun invisiable(vararg views: View?) {
        views.forEach { it?.visibility = View.INVISIBLE }
    }

    protected fun showView(vararg views: View?) {
        show(*views)
    }

    protected fun hideView(vararg views: View?) {
        hide(*views)
    }
}
