/*
 * Emits each effect of a step into a flow in list order, waiting out the effect's delay before
 * emitting it.
 */
package com.selrivel.mod_main.monitor.ui.facility_maintenance

import com.almevio.framework.model.BdbirdBean

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<BdbirdBean.Step.Effect>.emitEffects(bean: BdbirdBean.Step) {
    // 必须按顺序处理每一个动效
    for (effect in bean.effects!!) {

        // 等待动效的延迟时间
        if (effect.delay > 0) {
            // The delay is in milliseconds; an effect with zero or negative delay is emitted at
            // once.
            delay(effect.delay.toLong())
        }

        // 执行这个动效
        emit(effect)

    }
}
