/*
 * Orientation callback that pads the binding's constraint view by the status bar height on the
 * side that matches the landscape direction; turning to portrait leaves the padding as it is.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

import com.selrivel.mod_main.databinding.FragmentHostOperation5000Binding
import com.almevio.framework.utils.OrientationWatchDog

class HostOperation5000OrientationListener(
    private val binding: FragmentHostOperation5000Binding,
    private val statusBarHeight: Int,
) : OrientationWatchDog.OnOrientationListener {
    override fun changedToLandForwardScape(fromPort: Boolean) {
        // 处理正横屏
        // Applied on every turn to landscape, so a landscape-to-landscape turn moves the padding.
        binding.constraint.setPadding(statusBarHeight, 0, 0, 0)
    }

    /**
     * Reverse landscape puts the padding on the right edge and sets the left to zero.
     */
    override fun changedToLandReverseScape(fromPort: Boolean) {
        // 处理反横屏
        binding.constraint.setPadding(0, 0, statusBarHeight, 0)
    }
    override fun changedToPortrait(fromLand: Boolean) = Unit
}
