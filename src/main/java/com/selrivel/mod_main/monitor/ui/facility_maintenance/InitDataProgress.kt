/*
 * Animates the loading bar in steps of 3 every 20 ms, then fills the fragment's view data.
 */
package com.selrivel.mod_main.monitor.ui.facility_maintenance


import kotlinx.coroutines.delay

import kotlin.jvm.internal.Ref

private suspend fun FacilityMaintenanceFragment.runProgress(progress: Ref.IntRef) {
    while (progress.element < 100) {
        // Starting from 0, this takes 34 passes and ends at 102.
        progress.element += 3

        mActivity.mBinding.viewLoading.progress.progress = progress.element
        delay(20)
    }
    setViewData()
}
