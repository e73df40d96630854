package com.selrivel.mod_main.monitor.ui.facility_maintenance

import com.almevio.framework.model.BdbirdBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs after the effect flow stops; advances to the next step when [isNext] is set.
 */
internal class ShowEffectsNextAction(private val isNext: Boolean, private val fragment: FacilityMaintenanceFragment) : suspend (FlowCollector<BdbirdBean.Step.Effect>, Throwable) -> Unit {
    /**
     * The cause is ignored, so with isNext set an error still advances to the next step.
     */
    override suspend operator fun invoke(collector: FlowCollector<BdbirdBean.Step.Effect>, cause: Throwable) {
        if (isNext) fragment.next()
    }
}
