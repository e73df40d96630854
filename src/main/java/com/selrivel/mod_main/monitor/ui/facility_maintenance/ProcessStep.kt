/*
 * Waits for the step's duration, then advances the fragment to its next step.
 */
package com.selrivel.mod_main.monitor.ui.facility_maintenance

import com.almevio.framework.model.BdbirdBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private suspend fun FacilityMaintenanceFragment.processStep(bean: BdbirdBean.Step) {
    // 等待指定时间
    delay(bean.duration)
    // 执行下一步
    withContext(Dispatchers.Main) {
        // Dispatchers.Main runs next() on the Android UI thread, whatever thread the delay
        // finished on.
        next()
    }
}
