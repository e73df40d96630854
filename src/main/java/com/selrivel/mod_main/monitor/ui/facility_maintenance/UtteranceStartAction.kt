package com.selrivel.mod_main.monitor.ui.facility_maintenance

import kotlinx.coroutines.CoroutineScope

/**
 * Speech started: shows the playing state in the toolbar.
 */
internal class UtteranceStartAction(private val fragment: FacilityMaintenanceFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The scope argument is unused; only the toolbar play indicator is switched on.
        fragment.mActivity.mBinding.toolbarView.setPlayState(true)
    }
}
