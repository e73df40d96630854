/*
 * Suspends for the step's duration, then calls the fragment's next() on the main dispatcher, so
 * the advance runs on the UI thread.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

import com.almevio.framework.model.BdbirdBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private suspend fun HostOperation5000HFragment.processStep(bean: BdbirdBean.Step) {
    delay(bean.duration)
    withContext(Dispatchers.Main) {
        next()
    }
}
