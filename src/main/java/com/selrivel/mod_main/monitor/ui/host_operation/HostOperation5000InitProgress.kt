/*
 * Raises the loading progress by 3 every 20 ms, then calls setViewData.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal suspend fun HostOperation5000Fragment.animateInitProgress(progress: Ref.IntRef) {
    // Starting from 0, it ends at 102, not 100.
    while (progress.element < 100) {
        progress.element += 3
        mActivity.mBinding.viewLoading.progress
            .setProgress(progress.element)
        delay(20)
    }
    setViewData()
}
