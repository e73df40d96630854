/*
 * Holds one file-level TextToSpeechUntil, built lazily on first use and then reused.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

import com.almevio.framework.utils.TextToSpeechUntil

private val textToSpeech: TextToSpeechUntil by lazy { TextToSpeechUntil() }
