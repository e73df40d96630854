/*
 * Lazily builds a mutable map from the same integer keys to study JSON file paths; keys not listed
 * look up to null.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

internal val studyMap = lazy {
    mutableMapOf(
        95 to "hw5000/study_95.json",
        96 to "hw5000/study_96.json",
        97 to "hw5000/study_97.json",
        98 to "hw5000/study_98.json",
        105 to "hw5000/study_105.json",
        106 to "hw5000/study_106.json",
        112 to "hw5000/study_112.json",
    )
}
