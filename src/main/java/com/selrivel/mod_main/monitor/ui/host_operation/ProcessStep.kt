/*
 * Suspends for the step's duration, then runs the fragment's next() on the main dispatcher. If the
 * coroutine is cancelled during the delay, next() never runs.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

import com.almevio.framework.model.BdbirdBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private suspend fun processStep(bean: BdbirdBean.Step, fragment: HostOperationFragment) {
    delay(bean.duration)
    withContext(Dispatchers.Main) {
        fragment.next()
    }
}
