/*
 * Shared helpers for the card screens: a card service built once from RetrofitClient, photo path
 * resolution, pixel and screen-size math, timestamp formatting, view visibility shortcuts, intent
 * and bundle extras, and a chip-count ticker. Both image loaders go through toPhotoUrl, so
 * relative photo paths reach the photo server. The lazy service is the only shared state.
 */
package com.talrera.wawaji.card

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.zalnelin.quzhua.App
import com.zalnelin.quzhua.network.RetrofitClient
import com.talrera.compose.util.ToastUtil
import com.robinhood.ticker.TickerUtils
import com.robinhood.ticker.TickerView
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

const val EXTRA_DATA = "data"

const val EXTRA_SEEK = "seek"

const val photoBaseUrl = "https://duimianimg.talrera.com/MediaServerMblove/servlet/Proxy/PhotoServlet/"

/**
 * Built on the first read of value, and reused after that; Kotlin's default lazy is synchronized,
 * so concurrent first reads get one instance.
 */
val cardServiceLazy: Lazy<CardService> = lazy { createCardService() }

private fun createCardService(): CardService {
    return RetrofitClient.retrofit.create(CardService::class.java)
}

fun getCardService(): CardService {
    return cardServiceLazy.value
}

// Relative photo paths are resolved against the photo server; absolute paths and URLs pass through.
fun toPhotoUrl(value: String): String {
    return when {
        value.startsWith("/") || value.startsWith("http") -> value
        else -> "$photoBaseUrl$value"
    }
}

fun cardImageUrl(value: String): String = toPhotoUrl(value)

/**
 * Only strips zeros after a decimal point: "12.50" becomes "12.5" and "3.0" becomes "3", while
 * "100" has no dot and is returned unchanged.
 */
fun trimDecimalZeros(value: String): String {
    if (!value.contains(".")) return value
    return value.replace(Regex("0+$"), "").replace(Regex("\\.$"), "")
}

fun dp(context: Context, value: Float): Int {
    // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 +
    // 0.5, which is 28.
    return (value * context.resources.displayMetrics.density + 0.5f).toInt()
}

fun widthByDesign(context: Context, width: Float): Int {
    // width is a percentage of the screen width: 50 on a 1080px screen gives 540.
    return (context.resources.displayMetrics.widthPixels * width / 100f).toInt()
}

fun screenWidth(): Int = App.context.resources.displayMetrics.widthPixels

fun screenHeight(): Int = App.context.resources.displayMetrics.heightPixels

/**
 * 2340x1080 gives about 2.17 and counts; 1920x1080 gives about 1.78 and does not.
 */
fun isFullScreenPhone(): Boolean = screenHeight().toFloat() / screenWidth() > 1.86f

fun formatUnlockTime(timestamp: Long): String {
    // timestamp is in seconds and is scaled to milliseconds; output uses the device's default time
    // zone.
    return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(timestamp * 1000L))
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun loadImage(fragment: Fragment, url: String?, imageView: ImageView) {
    // A null or blank url leaves the ImageView as it was.
    if (!url.isNullOrBlank()) Glide.with(fragment).load(toPhotoUrl(url)).into(imageView)
}

fun loadImage(context: Context, url: String?, imageView: ImageView) {
    if (!url.isNullOrBlank()) Glide.with(context).load(toPhotoUrl(url)).into(imageView)
}

fun Context.openUrl(url: String?) {
    if (url.isNullOrBlank()) return
    // If no activity can handle the URI, a toast is shown instead of crashing.
    runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        .onFailure { ToastUtil.show("无法打开链接") }
}

/**
 * Once state is saved, show() would throw, so the dialog is added with commitAllowingStateLoss and
 * may be dropped on restore.
 */
fun DialogFragment.showAllowingLoss(fragmentManager: FragmentManager, tag: String? = this::class.java.simpleName) {
    if (fragmentManager.isStateSaved) {
        fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    } else {
        show(fragmentManager, tag)
    }
}

inline fun <reified T : Serializable> Intent.serializableExtra(key: String): T? {
    return getSerializableExtra(key) as? T
}

fun Bundle.putSerializableData(data: Serializable) {
    putSerializable(EXTRA_DATA, data)
}

/**
 * The ticker first animates to the full number. When an animation ends and the amount is at least
 * 100000, it switches to ten-thousands with one decimal and a "w" suffix: 123456 becomes "12.3w"
 * and 150000 becomes "15w".
 */
fun TickerView.setChipAmount(chipAmount: Long, duration: Long = 500) {
    setCharacterLists(TickerUtils.provideNumberList())
    animationDuration = duration
    text = chipAmount.toString()
    addAnimatorListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            if (chipAmount >= 100000) {
                removeAnimatorListener(this)
                val bigDecimal = BigDecimal(chipAmount.toString())
                // Dividing by 10000 always terminates, so BigDecimal.divide without a scale cannot
                // throw here.
                val decedBigDecimal = bigDecimal.divide(BigDecimal(10000)).setScale(1, RoundingMode.HALF_UP)
                text = trimDecimalZeros(decedBigDecimal.toPlainString()) + "w"
            }
        }
    })
}
