/*
 * Reads the platform's status bar height dimension in pixels by looking it up by name at runtime.
 */
package com.almevio.framework.utils

import android.annotation.SuppressLint
import android.content.Context

object StatusBarUtil {

    /**
     * 状态栏高度（px），0 if the system does not define one.
     */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when no such name exists.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
