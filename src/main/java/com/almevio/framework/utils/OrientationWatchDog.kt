package com.almevio.framework.utils

import android.content.Context
import android.view.OrientationEventListener

/**
 * 监听设备方向（基于 OrientationEventListener 的传感器角度）。
 * The sensor angle is bucketed to 0 (portrait), 90 (reverse landscape), 180 (upside-down
 * portrait) or 270 (forward landscape); angles between the buckets keep the last state. The
 * listener hears only changes of bucket, the first detection included.
 */
class OrientationWatchDog(context: Context) {

    private var mListener: OnOrientationListener? = null

    /** Last detected bucket, -1 before the first detection. */
    private var lastOrientation = -1

    private val eventListener = object : OrientationEventListener(context.applicationContext) {
        override fun onOrientationChanged(orientation: Int) {
            val detected = when (orientation) {
                in 0..29, in 331..359 -> 0
                in 60..120 -> 90
                in 150..210 -> 180
                in 240..300 -> 270
                // ORIENTATION_UNKNOWN (-1) or between two buckets
                else -> return
            }
            if (detected == lastOrientation) return
            val fromPort = lastOrientation == 0 || lastOrientation == 180
            val fromLand = lastOrientation == 90 || lastOrientation == 270
            lastOrientation = detected
            mListener?.run {
                onDetectedChangeListener(detected)
                when (detected) {
                    270 -> changedToLandForwardScape(fromPort)
                    90 -> changedToLandReverseScape(fromPort)
                    else -> changedToPortrait(fromLand)
                }
            }
        }
    }

    fun setOnOrientationListener(listener: OnOrientationListener?) {
        mListener = listener
    }

    fun startWatch() {
        eventListener.enable()
    }

    fun stopWatch() {
        eventListener.disable()
    }

    fun destroy() {
        stopWatch()
        mListener = null
    }

    interface OnOrientationListener {
        /** 正横屏（设备顶部朝左，状态栏在左侧） */
        fun changedToLandForwardScape(fromPort: Boolean) {}

        /** 反横屏（设备顶部朝右，状态栏在右侧） */
        fun changedToLandReverseScape(fromPort: Boolean) {}

        /** 竖屏 */
        fun changedToPortrait(fromLand: Boolean) {}

        /** The new bucket: 0, 90, 180 or 270. */
        fun onDetectedChangeListener(orientation: Int) {}
    }
}
