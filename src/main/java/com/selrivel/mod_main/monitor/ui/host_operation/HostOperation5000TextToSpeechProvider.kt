/*
 * Lazily creates one TextToSpeechUntil, reused across the module.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

import com.almevio.framework.utils.TextToSpeechUntil

internal val textToSpeechUntilProvider = lazy { TextToSpeechUntil() }
