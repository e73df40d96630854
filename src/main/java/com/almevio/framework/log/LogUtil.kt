package com.almevio.framework.log

/**
 * 日志工具。Logging goes through com.orhanobut.logger with an AndroidLogAdapter (added by the
 * Application), which writes each line to logcat at once.
 */
object LogUtil {

    /**
     * Called before the app exits. The logcat adapter keeps no buffer, so nothing is left to
     * write.
     */
    fun flushLog() {
    }
}
