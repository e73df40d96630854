/*
 * Each call creates a new TextToSpeechUntil instance; none is reused.
 */
package com.selrivel.mod_main.monitor.ui.facility_maintenance

import com.almevio.framework.utils.TextToSpeechUntil

internal object TextToSpeechProvider: () -> TextToSpeechUntil {
    override fun invoke() = TextToSpeechUntil()
}
