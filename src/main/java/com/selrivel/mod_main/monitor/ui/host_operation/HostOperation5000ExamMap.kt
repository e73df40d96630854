/*
 * Lazily builds a mutable map from integer key to exam JSON file path; keys not listed look up to
 * null.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

internal val examMap = lazy {
    mutableMapOf(
        95 to "hw5000/exam_95.json",
        96 to "hw5000/exam_96.json",
        97 to "hw5000/exam_97.json",
        98 to "hw5000/exam_98.json",
        105 to "hw5000/exam_105.json",
        106 to "hw5000/exam_106.json",
        112 to "hw5000/exam_112.json",
    )
}
