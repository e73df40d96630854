package com.almevio.framework.utils

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

object StatusBarSettingHelper {

    /**
     * 透明状态栏：content is laid out behind a transparent status bar.
     */
    @Suppress("DEPRECATION")
    fun setStatusBarTranslucent(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        activity.window.statusBarColor = Color.TRANSPARENT
    }
}
