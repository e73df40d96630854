/*
 * Tells the fragment to advance, passing false only when the utterance id is "exam_speak".
 */
package com.selrivel.mod_main.monitor.ui.host_operation

private fun utteranceDone(fragment: HostOperationFragment, utteranceId: String?) {
    fragment.next(utteranceId.toString() != "exam_speak")
}
