package com.selrivel.mod_main.monitor.ui.facility_maintenance

import kotlinx.coroutines.CoroutineScope

/**
 * Speech finished: moves to the next step; the exam prompt passes false.
 */
internal class UtteranceDoneAction(private val fragment: FacilityMaintenanceFragment, private val utteranceId: String?) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // toString turns a null id into "null", which counts as non-exam and passes true.
        fragment.next(utteranceId.toString() != "exam_speak")
    }
}
