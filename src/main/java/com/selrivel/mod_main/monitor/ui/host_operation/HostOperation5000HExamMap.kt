/*
 * Lazily built map from an Int key to an exam JSON path; only key 58 has an entry.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

internal val hw5000hExamMap: Map<Int, String> by lazy {
    mutableMapOf(
        58 to "hw5000h/exam_58.json",
    )
}
