/*
 * Builds a new mutable map from number to exam JSON asset path on every call, so callers can
 * change the result without affecting later calls.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

/**
 * As a Function0 object it can be passed wherever a () -> MutableMap<Int, String> is expected.
 */
object ExamMapProvider : Function0<MutableMap<Int, String>> {
    override fun invoke(): MutableMap<Int, String> {
        // Keys 1 to 14 point under bdbird and the others under tha. The keys are not contiguous:
        // 15 to 137, 145 to 149 and 152 to 157 are absent, so looking those up returns null.
        return mutableMapOf(
            1 to "bdbird/exam_1.json",
            2 to "bdbird/exam_2.json",
            3 to "bdbird/exam_3.json",
            4 to "bdbird/exam_4.json",
            5 to "bdbird/exam_5.json",
            6 to "bdbird/exam_6.json",
            7 to "bdbird/exam_7.json",
            8 to "bdbird/exam_8.json",
            9 to "bdbird/exam_9.json",
            10 to "bdbird/exam_10.json",
            11 to "bdbird/exam_11.json",
            12 to "bdbird/exam_12.json",
            13 to "bdbird/exam_13.json",
            14 to "bdbird/exam_14.json",
            138 to "tha/exam_138.json",
            139 to "tha/exam_139.json",
            140 to "tha/exam_140.json",
            141 to "tha/exam_141.json",
            142 to "tha/exam_142.json",
            143 to "tha/exam_143.json",
            144 to "tha/exam_144.json",
            150 to "tha/exam_150.json",
            151 to "tha/exam_151.json",
            158 to "tha/exam_158.json"
        )
    }
}
