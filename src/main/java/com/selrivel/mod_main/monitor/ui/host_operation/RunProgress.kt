/*
 * Steps the activity's loading bar by 3 every 20 ms, then fills the fragment's views through
 * setViewData.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

private suspend fun runProgress(progress: Ref.IntRef, fragment: HostOperationFragment) {
    // Starting from 0, this runs 34 times, so the last value written is 102.
    while (progress.element < 100) {
        progress.element += 3
        fragment.mActivity.mBinding.viewLoading.progress.progress =
            progress.element
        delay(20)
    }
    fragment.setViewData()
}
