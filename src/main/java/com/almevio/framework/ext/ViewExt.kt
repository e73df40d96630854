package com.almevio.framework.ext

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import com.almevio.framework.R

/**
 * 点击事件
 */
fun View.onClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

/**
 * 防重复点击：a click within [time] ms of the last accepted one is dropped. The time of the last
 * accepted click is kept on the view under R.id.click_time_stamp.
 */
fun View.click(time: Long = 500, action: (View) -> Unit) {
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        val last = getTag(R.id.click_time_stamp) as Long?
        if (last != null && now - last < time) return@setOnClickListener
        setTag(R.id.click_time_stamp, now)
        action(it)
    }
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

fun View.height(height: Int) {
    val params = layoutParams
    params.height = height
    layoutParams = params
}

fun View.width(width: Int) {
    val params = layoutParams
    params.width = width
    layoutParams = params
}

fun View.widthAndHeight(width: Int, height: Int) {
    val params = layoutParams
    params.width = width
    params.height = height
    layoutParams = params
}

/**
 * Sets the given margins in px; a margin left out keeps its current value. The view's layout
 * params must be MarginLayoutParams.
 */
fun View.margin(
    leftMargin: Int = Int.MAX_VALUE,
    topMargin: Int = Int.MAX_VALUE,
    rightMargin: Int = Int.MAX_VALUE,
    bottomMargin: Int = Int.MAX_VALUE
) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    if (leftMargin != Int.MAX_VALUE) params.leftMargin = leftMargin
    if (topMargin != Int.MAX_VALUE) params.topMargin = topMargin
    if (rightMargin != Int.MAX_VALUE) params.rightMargin = rightMargin
    if (bottomMargin != Int.MAX_VALUE) params.bottomMargin = bottomMargin
    layoutParams = params
}
