/*
 * Wraps an Android TextToSpeech engine: init creates it and, only once the engine reports success,
 * applies the Chinese locale, pitch, rate and optional progress listener. speak stores the last
 * text and id so resumeSpeak can replay them. init must run before any other method, since the
 * engine field is lateinit.
 */
package com.almevio.framework.utils

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.almevio.framework.toast.TipsToast
import java.util.Locale

class TextToSpeechUntil {

    private lateinit var tts: TextToSpeech
    private var string: String = ""
    private var utteranceId: String = ""

    @Suppress("DEPRECATION")
    fun init(context: Context, listener: UtteranceProgressListener?) {
        tts = TextToSpeech(context) { status ->
            // 判断引擎是否初始化成功
            if (status == TextToSpeech.SUCCESS) {
                tts.setLanguage(Locale.CHINA)
                tts.setPitch(1.0f)//音调
                tts.setSpeechRate(1f) //设置语速
                if (listener != null) {
                    tts.setOnUtteranceProgressListener(listener)
                }
            } else {
                TipsToast.showWarningTips("语音引擎启动失败，请确定手机是否安装开启TTS引擎")
            }
        }
    }

    /**
     * 设置不同的音调
     */
    fun setPitch(pitch: Float) {
        tts.setPitch(pitch)
    }

    fun speak(string: String, utteranceId: String) {
        this.string = string
        this.utteranceId = utteranceId
        // QUEUE_FLUSH drops whatever is playing or queued, so each call replaces the previous
        // utterance.
        @Suppress("DEPRECATION")
        tts.speak(string, TextToSpeech.QUEUE_FLUSH, null, utteranceId)
    }

    fun resumeSpeak() {
        // Replays the last stored text from its beginning, not from the point where stop
        // interrupted it.
        speak(string, utteranceId)
    }

    fun isSpeaking(): Boolean = tts.isSpeaking

    fun stop() {
        if (tts.isSpeaking) {
            tts.stop()
        }
    }

    fun destroy() {
        tts.shutdown()
    }
}
