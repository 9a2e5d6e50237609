/*
 * Base dialog fragment that applies a no-title style, builds its view from a binding class named
 * by the subclass's type argument, and borrows the DollService of a hosting BaseActivity. onCreate
 * sets the style, the optional dismiss hook and the service. onCreateView then inflates the
 * binding and returns its root.
 */
package com.dorsavik.mnshop.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.ExposedDialogFragment
import androidx.viewbinding.ViewBinding
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.moudle.main.DollService
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

open class CompatDialogK <T: ViewBinding> : ExposedDialogFragment() {

    @JvmField
    protected var viewBinding: T? = null
    fun getViewBinding(): T? = viewBinding
    var onclickListener: OnclickListener? = null
    /**
     * 自动销毁
     */
    protected var isSelfDissmiss: Boolean = false
    private var mDollService: DollService? = null
    // 自己销毁
    protected open fun doDissmiss() {}

    open val api: DollService?
        get() = mDollService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            R.style.CompatDialog
        )
        // isSelfDissmiss is read here, so a subclass must set it before onCreate for doDissmiss to
        // be hooked.
        if (isSelfDissmiss) {
            setOnDismissListening { doDissmiss() }
        }

        // With any other host activity, api stays null.
        if (activity is BaseActivity){
            val act : BaseActivity = activity as BaseActivity
            mDollService = act.api
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the binding class given as the subclass's type argument
        try {
            val type = javaClass.genericSuperclass as ParameterizedType
            val clazz = type.actualTypeArguments[0] as Class<*>
            // Looks for the three-argument inflate. Boolean::class.java is the primitive boolean
            // type that signature uses.
            val inflate: Method =
                clazz.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
            // Static call with attachToParent false, so the container only supplies layout
            // parameters.
            viewBinding = inflate.invoke(null, inflater, container, false) as T
        }catch (error : Exception){
            // On any reflection failure the error is only printed, viewBinding stays null and the
            // dialog gets no view.
            error.printStackTrace()
        }
        return viewBinding?.root ?: null
    }


    enum class ChooseCode {
        OK, CANCEL
    }

    interface OnclickListener {
        fun onClick(model: Any, position: ChooseCode)
    }
}
