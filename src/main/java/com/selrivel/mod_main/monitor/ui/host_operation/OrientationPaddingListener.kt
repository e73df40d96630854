/*
 * When the orientation watcher reports landscape, this listener pads one side of the constraint
 * layout by statusBarHeight, so the content clears the status bar inset.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

import com.selrivel.mod_main.databinding.FragmentHostOperation5000hBinding
import com.almevio.framework.utils.OrientationWatchDog

private class OrientationPaddingListener(
    private val binding: FragmentHostOperation5000hBinding,
    private val statusBarHeight: Int,
) : OrientationWatchDog.OnOrientationListener {
    /**
     * Portrait leaves the last landscape padding in place, because nothing resets it here.
     */
    override fun changedToPortrait(fromLand: Boolean) {}

    /**
     * Forward landscape pads the left, reverse the right, also on a landscape-to-landscape flip.
     */
    override fun changedToLandForwardScape(fromPort: Boolean) {
        // setPadding sets all four sides, so the right padding left by a reverse turn becomes
        // zero.
        binding.constraint.setPadding(statusBarHeight, 0, 0, 0)
    }

    override fun changedToLandReverseScape(fromPort: Boolean) {
        // Likewise, the left padding left by a forward turn becomes zero here.
        binding.constraint.setPadding(0, 0, statusBarHeight, 0)
    }
}
