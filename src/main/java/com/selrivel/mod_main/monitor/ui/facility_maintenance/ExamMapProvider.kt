/*
 * Builds a lookup from integer exam ids to JSON asset paths. Ids fall into groups: 33–55 use their
 * own bdbird files. 113–129 reuse those files shifted by 80 (113→exam_33), except 128, which uses
 * an hw5000 file. 132–135 use hw5000 files. 168–184 reuse bdbird shifted by 135 (168→exam_33),
 * except 183, which uses a tha file. 187–190 use tha files.
 */
package com.selrivel.mod_main.monitor.ui.facility_maintenance

/**
 * Each call returns a fresh mutable map, so one caller's changes never reach another. Looking up a
 * missing id, such as 42, yields null.
 */
internal val ExamMapProvider = {
    mutableMapOf(
        33 to "bdbird/exam_33.json",
        34 to "bdbird/exam_34.json",
        35 to "bdbird/exam_35.json",
        36 to "bdbird/exam_36.json",
        37 to "bdbird/exam_37.json",
        38 to "bdbird/exam_38.json",
        39 to "bdbird/exam_39.json",
        40 to "bdbird/exam_40.json",
        41 to "bdbird/exam_41.json",
        44 to "bdbird/exam_44.json",
        45 to "bdbird/exam_45.json",
        48 to "bdbird/exam_48.json",
        49 to "bdbird/exam_49.json",
        52 to "bdbird/exam_52.json",
        53 to "bdbird/exam_53.json",
        54 to "bdbird/exam_54.json",
        55 to "bdbird/exam_55.json",

        113 to "bdbird/exam_33.json",
        114 to "bdbird/exam_34.json",
        115 to "bdbird/exam_35.json",
        116 to "bdbird/exam_36.json",
        117 to "bdbird/exam_37.json",
        118 to "bdbird/exam_38.json",
        119 to "bdbird/exam_39.json",
        120 to "bdbird/exam_40.json",
        121 to "bdbird/exam_41.json",
        124 to "bdbird/exam_44.json",
        125 to "bdbird/exam_45.json",
        128 to "hw5000/exam_128.json",
        129 to "bdbird/exam_49.json",

        132 to "hw5000/exam_132.json",
        133 to "hw5000/exam_133.json",
        134 to "hw5000/exam_134.json",
        135 to "hw5000/exam_135.json",

        168 to "bdbird/exam_33.json",
        169 to "bdbird/exam_34.json",
        170 to "bdbird/exam_35.json",
        171 to "bdbird/exam_36.json",
        172 to "bdbird/exam_37.json",
        173 to "bdbird/exam_38.json",
        174 to "bdbird/exam_39.json",
        175 to "bdbird/exam_40.json",
        176 to "bdbird/exam_41.json",
        179 to "bdbird/exam_44.json",
        180 to "bdbird/exam_45.json",
        183 to "tha/exam_183.json",
        184 to "bdbird/exam_49.json",


        187 to "tha/exam_187.json",
        188 to "tha/exam_188.json",
        189 to "tha/exam_189.json",
        190 to "tha/exam_190.json"
    )
}
