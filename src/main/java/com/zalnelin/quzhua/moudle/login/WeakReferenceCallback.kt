/*
 * A permission-request callback that holds its page through a WeakReference and hands the result
 * to one of two abstract methods. content is held normally and passed back unchanged. When the
 * page has already been collected, both callbacks return without calling anything.
 */
package com.zalnelin.quzhua.moudle.login

import com.hjq.permissions.OnPermissionCallback
import java.lang.ref.WeakReference

/**
 * 权限请求回调：弱引用持有页面，页面已回收时不再回调。
 * 全部授予走 onPermissionGranted，部分授予或拒绝走 onPermissionDenied。
 */
abstract class WeakReferenceCallback<C, T : Any>(private val content: C, context: T) : OnPermissionCallback {

    private val contextRef = WeakReference(context)

    abstract fun onPermissionGranted(content: C, context: T)

    abstract fun onPermissionDenied(content: C, context: T)

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        val context = contextRef.get() ?: return
        // A partial grant (all false) is reported as a denial.
        if (all) {
            onPermissionGranted(content, context)
        } else {
            onPermissionDenied(content, context)
        }
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        val context = contextRef.get() ?: return
        // The never flag is not passed on, so subclasses cannot tell a permanent denial from a
        // single one.
        onPermissionDenied(content, context)
    }
}
