/*
 * Passes false to next() only for the id "exam_speak". A null id becomes "null", so it passes
 * true.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

private fun HostOperation5000HFragment.onUtteranceDone(utteranceId: String?) {
    next(utteranceId.toString() != "exam_speak")
}
