package com.almevio.framework.ext

import android.content.res.Resources
import kotlin.math.max
import kotlin.math.min

/**
 * Screen size in px as the device stands upright: width is the short side and height the long
 * side, whatever the current orientation (the landscape screens size their content this way).
 */
fun getScreenWidth(): Int {
    val metrics = Resources.getSystem().displayMetrics
    return min(metrics.widthPixels, metrics.heightPixels)
}

fun getScreenHeight(): Int {
    val metrics = Resources.getSystem().displayMetrics
    return max(metrics.widthPixels, metrics.heightPixels)
}
