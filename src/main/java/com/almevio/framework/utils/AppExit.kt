/*
 * Implements press-back-twice-to-exit: a first call only shows a tip, sets a flag and schedules a
 * main-thread message that clears it. A second call before that message arrives runs the exit
 * callback, flushes logs, finishes every activity and ends the process.
 */
package com.almevio.framework.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.almevio.framework.R
import com.almevio.framework.log.LogUtil
import com.almevio.framework.manager.ActivityManager
import kotlin.system.exitProcess

/**
 * 支持再按一次退出
 */
object AppExit {

    private var preExit = false
    private val handler = Handler(Looper.getMainLooper()) {
        preExit = false
        return@Handler true
    }

    /**
     * 点击退出
     * @param tipCallback 提示回调
     * @param exitCallback 退出实现回调
     */
    fun onBackPressed(
        activity: Activity,
        tipCallback: () -> Unit = {
            Toast.makeText(
                activity,
                activity.getString(R.string.base_app_exit_one_more_press),
                Toast.LENGTH_SHORT
            ).show()
        },
        exitCallback: () -> Unit = {}
    ) {
        if (!preExit) {
            preExit = true
            tipCallback()
            // The flag clears after 2000 ms, so a later press counts as a first press again.
            handler.sendEmptyMessageDelayed(0, 2000)
            return
        }
        exitCallback()
        LogUtil.flushLog()
        activity.finish()
        ActivityManager.finishAllActivity()
        exitProcess(0)
    }

}
