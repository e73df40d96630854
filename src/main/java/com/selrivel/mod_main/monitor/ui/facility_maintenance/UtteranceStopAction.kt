package com.selrivel.mod_main.monitor.ui.facility_maintenance

import kotlinx.coroutines.CoroutineScope

/**
 * Speech stopped: clears the playing state in the toolbar.
 */
internal class UtteranceStopAction(private val fragment: FacilityMaintenanceFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Counterpart of UtteranceStartAction; the scope argument is unused here too.
        fragment.mActivity.mBinding.toolbarView.setPlayState(false)
    }
}
