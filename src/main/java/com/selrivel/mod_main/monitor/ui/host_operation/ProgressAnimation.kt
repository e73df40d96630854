/*
 * Raises a shared progress counter by 3 every 20 ms, updating the loading bar, and then calls
 * setViewData().
 */
package com.selrivel.mod_main.monitor.ui.host_operation

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

private suspend fun HostOperation5000HFragment.animateProgress(progress: Ref.IntRef) {
    // Starting from 0, the loop runs 34 times and stops at 102.
    while (progress.element < 100) {
        progress.element += 3
        mActivity.mBinding.viewLoading.progress
            .setProgress(progress.element)
        delay(20L)
    }
    setViewData()
}
