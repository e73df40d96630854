package com.selrivel.mod_main.monitor.ui.host_operation

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

private suspend fun runProgress(p: Ref.IntRef, it: HostOperationFragment) {
    // Starting from 0, it takes 34 steps of 3 at 20 ms each and stops at 102, then calls
    // setViewData.
    while (p.element < 100) {
        p.element += 3
        it.mActivity.mBinding.viewLoading.progress.progress =
            p.element
        delay(20)
    }
    it.setViewData()
}
