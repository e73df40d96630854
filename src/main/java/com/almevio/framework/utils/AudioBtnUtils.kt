/*
 * Plays short feedback sounds from raw resources through one SoundPool on the system stream. The
 * constructor loads six clips and registers a load listener. Each play method does nothing until
 * that listener has fired, then plays its clip once at normal rate; fire and fault play at 0.3
 * volume. autoPause pauses active streams, and onDestroy releases the pool.
 */
package com.almevio.framework.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import com.almevio.framework.R

class AudioBtnUtils constructor(private val context: Context) {

    private var builder = SoundPool.Builder()
    private var soundpool: SoundPool
    private var idBtn = 0
    private var idSuccess = 0
    private var idFail = 0
    private var idOpError = 0
    private var idFire = 0
    private var idFault = 0
    private var isComplete = false

    init {
        val buidler = AudioAttributes.Builder()
        buidler.setLegacyStreamType(AudioManager.STREAM_SYSTEM)
        soundpool = builder.setAudioAttributes(buidler.build()).build()
        idBtn = soundpool.load(context, R.raw.click, 1)
        idSuccess = soundpool.load(context, R.raw.success, 1)
        idFail = soundpool.load(context, R.raw.failure, 1)
        idOpError = soundpool.load(context, R.raw.op_error, 1)
        idFire = soundpool.load(context, R.raw.fire, 1)
        idFault = soundpool.load(context, R.raw.fault, 1)
        // Any completion event sets the flag that enables all play methods, whatever its sample or
        // status.
        soundpool.setOnLoadCompleteListener(SoundPool.OnLoadCompleteListener { soundPool, sampleId, status ->
            isComplete = true
        })
    }

    fun playBtnSound() {
        if (isComplete) {
            // Arguments are left and right volume 1, priority 0, no looping and rate 1.
            soundpool.play(idBtn, 1f, 1f, 0, 0, 1f)
        }
    }

    fun playSuccessSound() {
        if (isComplete) {
            soundpool.play(idSuccess, 1f, 1f, 0, 0, 1f)
        }
    }

    fun playFailSound() {
        if (isComplete) {
            soundpool.play(idFail, 1f, 1f, 0, 0, 1f)
        }
    }

    fun playOpErrorSound() {
        if (isComplete) {
            soundpool.play(idOpError, 1f, 1f, 0, 0, 1f)
        }
    }

    fun playFireSound() {
        if (isComplete) {
            soundpool.play(idFire, 0.3f, 0.3f, 0, 0, 1f)
        }
    }

    fun playFaultSound() {
        if (isComplete) {
            soundpool.play(idFault, 0.3f, 0.3f, 0, 0, 1f)
        }
    }

    fun autoPause() {
        soundpool.autoPause()
    }

    fun onDestroy() {
        soundpool.release()
    }

}
