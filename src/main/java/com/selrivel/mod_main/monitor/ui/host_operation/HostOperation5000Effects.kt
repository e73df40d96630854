/*
 * Turns a step's effects into a flow that emits each effect in list order, waiting its delay
 * first.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

import com.almevio.framework.model.BdbirdBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun showEffects(bean: BdbirdBean.Step): Flow<BdbirdBean.Step.Effect> = flow {
    // Throws if effects is null.
    val effects = bean.effects!!

    for (effect in effects) {
        if (effect.delay > 0) delay(effect.delay.toLong())
        emit(effect)
    }
}
