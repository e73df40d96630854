/*
 * Converts dp to px; the Int form calls the Float form.
 */
package com.almevio.framework.utils

import android.content.res.Resources

/**
 * dp 转 px（按系统屏幕密度，四舍五入）
 */
object DisplayUtil {

    fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

    /**
     * E.g. 3 dp at density 1.5 gives 4.5; adding 0.5 and truncating gives 5 px.
     */
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
