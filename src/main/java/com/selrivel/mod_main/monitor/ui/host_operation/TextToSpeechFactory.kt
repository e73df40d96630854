/*
 * Returns a new TextToSpeechUntil instance on each call, acting as a no-argument factory.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

import com.almevio.framework.utils.TextToSpeechUntil

private object TextToSpeechFactory : Function0<TextToSpeechUntil> {
    override fun invoke(): TextToSpeechUntil {
        return TextToSpeechUntil()
    }
}
