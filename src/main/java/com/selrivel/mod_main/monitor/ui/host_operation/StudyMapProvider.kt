/*
 * Builds a new mutable map from number to study JSON asset path on every call. Keys 1 to 14 and 32
 * point under bdbird, and the rest point under tha.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

/**
 * As a Function0 object it can be passed wherever a () -> MutableMap<Int, String> is expected.
 */
object StudyMapProvider : Function0<MutableMap<Int, String>> {
    override fun invoke(): MutableMap<Int, String> {
        // Unlike the exam map, this one has key 32, so that number has a study file but no exam
        // entry. Any absent key returns null.
        return mutableMapOf(
            1 to "bdbird/study_1.json",
            2 to "bdbird/study_2.json",
            3 to "bdbird/study_3.json",
            4 to "bdbird/study_4.json",
            5 to "bdbird/study_5.json",
            6 to "bdbird/study_6.json",
            7 to "bdbird/study_7.json",
            8 to "bdbird/study_8.json",
            9 to "bdbird/study_9.json",
            10 to "bdbird/study_10.json",
            11 to "bdbird/study_11.json",
            12 to "bdbird/study_12.json",
            13 to "bdbird/study_13.json",
            14 to "bdbird/study_14.json",
            32 to "bdbird/study_32.json",
            138 to "tha/study_138.json",
            139 to "tha/study_139.json",
            140 to "tha/study_140.json",
            141 to "tha/study_141.json",
            142 to "tha/study_142.json",
            143 to "tha/study_143.json",
            144 to "tha/study_144.json",
            150 to "tha/study_150.json",
            151 to "tha/study_151.json",
            158 to "tha/study_158.json"
        )
    }
}
