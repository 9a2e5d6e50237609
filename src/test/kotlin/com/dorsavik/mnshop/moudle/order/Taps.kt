package com.dorsavik.mnshop.moudle.order

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import standin.Host

/**
 * Taps the top-most shown text as a finger would: the tap goes to the text's view, or to the
 * nearest parent that listens for clicks (list rows listen on the whole row).
 */
fun tap(text: String): Boolean {
    val roots = Host.windows()
    for (i in roots.indices.reversed()) {
        var v: View? = find(roots[i], text) ?: continue
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        return (v ?: return false).performClick()
    }
    return false
}

private fun find(v: View, text: String): View? {
    if (v.visibility != View.VISIBLE) return null
    if (v is TextView && text == v.text?.toString()) return v
    if (v is ViewGroup) {
        for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
    }
    return null
}
