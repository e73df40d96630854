/*
 * Lazily built map from an Int key to a study JSON path; only key 58 has an entry.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

internal val hw5000hStudyMap: Map<Int, String> by lazy {
    mutableMapOf(
        58 to "hw5000h/study_58.json",
    )
}
