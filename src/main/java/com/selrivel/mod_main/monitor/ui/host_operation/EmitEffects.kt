/*
 * Emits each effect of a step into the flow in list order, waiting out any positive delay before
 * that effect.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

import com.almevio.framework.model.BdbirdBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<BdbirdBean.Step.Effect>.emitEffects(bean: BdbirdBean.Step) {
    // A null effects list throws here; an empty list emits nothing.
    for (effect in bean.effects!!) {
        if (effect.delay > 0L) delay(effect.delay.toLong())
        emit(effect)
    }
}
