package com.selrivel.mod_main.monitor.ui.host_operation

import com.almevio.framework.model.BdbirdBean

/**
 * Turns each detail of a "delay" step into an "effects" step that plays the detail's effects,
 * paired with the detail's effect_name, so a detail can be looked up by name.
 */
@JvmName("detailsToData")
internal fun List<BdbirdBean.Step.Detail>.toData(): List<Pair<BdbirdBean.Step, String?>> = map {
    Pair(
        BdbirdBean.Step(
            is_show_name_text = false, blink = null, content = null, effects = it.effects,
            name = null, type = "effects", area = null, width = 0, height = 0, src = null,
            duration = (it.duration ?: 0).toLong(), pivot = null, is_button = false, code = null,
            tips = null, button_blink_position = -1, serial_number = null, parent_name = null,
            pitch = null, details = null
        ),
        it.effect_name
    )
}

/**
 * The effects in the order the script lists them, copied so the effect flow reads its own list.
 * Both functions are List.toData() on the JVM, hence the two JvmNames.
 */
@JvmName("effectsToData")
internal fun List<BdbirdBean.Step.Effect>.toData(): List<BdbirdBean.Step.Effect> = toList()
