/*
 * Holds a step for its duration, then moves on.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

import com.almevio.framework.model.BdbirdBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun HostOperation5000Fragment.playStep(bean: BdbirdBean.Step) {

    delay(bean.duration)
    // next() runs on the main thread, whatever dispatcher called playStep.
    withContext(Dispatchers.Main) {
        next()
    }

}
