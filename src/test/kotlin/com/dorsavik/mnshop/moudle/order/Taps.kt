/*
 * Searches each window's view tree, last window first, for visible TextViews whose text equals the
 * given string exactly. It then clicks the first match that has a click listener on itself or on
 * an ancestor.
 */
package com.dorsavik.mnshop.moudle.order

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import standin.Host

/**
 * Taps the top-most shown text as a finger would: the tap goes to the text's view, or to the
 * nearest parent that listens for clicks (list rows listen on the whole row). Texts nothing
 * listens to are passed over.
 */
fun tap(text: String): Boolean {
    val roots = Host.windows()
    for (i in roots.indices.reversed()) {
        val found = ArrayList<View>()
        find(roots[i], text, found)
        for (view in found) {
            var v: View? = view
            while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
            if (v != null) return v.performClick()
        }
    }
    return false
}

private fun find(v: View, text: String, out: MutableList<View>) {
    // A hidden view ends the search of its whole subtree, so texts under a GONE or INVISIBLE
    // parent never match.
    if (v.visibility != View.VISIBLE) return
    if (v is TextView && text == v.text?.toString()) out.add(v)
    if (v is ViewGroup) {
        for (i in 0 until v.childCount) find(v.getChildAt(i), text, out)
    }
}
