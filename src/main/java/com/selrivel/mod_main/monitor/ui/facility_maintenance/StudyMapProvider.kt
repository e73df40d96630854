/*
 * Supplies a table from step id to the relative path of that step's study JSON. Ids fall in three
 * blocks: 33–55, 113–135 and 168–190. The later blocks mostly reuse the first block's bdbird files
 * at a fixed offset. A few ids get their own hw5000 or tha file instead.
 */
package com.selrivel.mod_main.monitor.ui.facility_maintenance

/**
 * Step id to the path of its study JSON.
 */
internal object StudyMapProvider: () -> Map<Int, String> {
    /**
     * Each call builds a new map, so a caller's changes don't carry into later calls, and an
     * unlisted id gives null on lookup. For example, 120 maps to bdbird/study_40.json, the same
     * file as 40 (120 − 80), while 128 breaks the pattern with hw5000/study_128.json.
     */
    override fun invoke() = mutableMapOf(
        33 to "bdbird/study_33.json",
        34 to "bdbird/study_34.json",
        35 to "bdbird/study_35.json",
        36 to "bdbird/study_36.json",
        37 to "bdbird/study_37.json",
        38 to "bdbird/study_38.json",
        39 to "bdbird/study_39.json",
        40 to "bdbird/study_40.json",
        41 to "bdbird/study_41.json",
        44 to "bdbird/study_44.json",
        45 to "bdbird/study_45.json",
        48 to "bdbird/study_48.json",
        49 to "bdbird/study_49.json",
        52 to "bdbird/study_52.json",
        53 to "bdbird/study_53.json",
        54 to "bdbird/study_54.json",
        55 to "bdbird/study_55.json",
        113 to "bdbird/study_33.json",
        114 to "bdbird/study_34.json",
        115 to "bdbird/study_35.json",
        116 to "bdbird/study_36.json",
        117 to "bdbird/study_37.json",
        118 to "bdbird/study_38.json",
        119 to "bdbird/study_39.json",
        120 to "bdbird/study_40.json",
        121 to "bdbird/study_41.json",
        124 to "bdbird/study_44.json",
        125 to "bdbird/study_45.json",
        128 to "hw5000/study_128.json",
        129 to "bdbird/study_49.json",
        132 to "hw5000/study_132.json",
        133 to "hw5000/study_133.json",
        134 to "hw5000/study_134.json",
        135 to "hw5000/study_135.json",
        168 to "bdbird/study_33.json",
        169 to "bdbird/study_34.json",
        170 to "bdbird/study_35.json",
        171 to "bdbird/study_36.json",
        172 to "bdbird/study_37.json",
        173 to "bdbird/study_38.json",
        174 to "bdbird/study_39.json",
        175 to "bdbird/study_40.json",
        176 to "bdbird/study_41.json",
        179 to "bdbird/study_44.json",
        180 to "bdbird/study_45.json",
        183 to "tha/study_183.json",
        184 to "bdbird/study_49.json",
        187 to "tha/study_187.json",
        188 to "tha/study_188.json",
        189 to "tha/study_189.json",
        190 to "tha/study_190.json",
    )
}
