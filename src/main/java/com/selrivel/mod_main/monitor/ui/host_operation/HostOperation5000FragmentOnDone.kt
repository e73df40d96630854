/*
 * On speech completion, calls next with false only for the exam_speak utterance; a null id gives
 * true.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

//语音播报回调完成
fun HostOperation5000Fragment.onDone(utteranceId: String?) {
    next(utteranceId.toString() != "exam_speak")
}
