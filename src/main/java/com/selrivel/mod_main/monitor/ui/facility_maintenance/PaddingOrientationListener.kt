/*
 * Keeps the root constraint layout clear of a bar whose height is given, by padding its left or
 * right edge depending on landscape direction.
 */
package com.selrivel.mod_main.monitor.ui.facility_maintenance

import com.selrivel.mod_main.databinding.FragmentFacilityMaintenanceBinding
import com.almevio.framework.utils.OrientationWatchDog

class PaddingOrientationListener(
    private val binding: FragmentFacilityMaintenanceBinding,
    private val statusBarHeight: Int
) : OrientationWatchDog.OnOrientationListener {

    /**
     * Portrait leaves the padding unchanged, so padding set by an earlier landscape change stays.
     */
    override fun changedToPortrait(fromLand: Boolean) {}

    override fun changedToLandForwardScape(fromPort: Boolean) {
        // Each landscape call resets all four paddings, which clears the opposite side.
        binding.constraint.setPadding(statusBarHeight, 0, 0, 0)
    }

    override fun changedToLandReverseScape(fromPort: Boolean) {
        binding.constraint.setPadding(0, 0, statusBarHeight, 0)
    }

}
