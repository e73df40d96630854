package com.almevio.framework.ext

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

/**
 * Emits the text after each change; the watcher is removed when collection ends.
 */
fun EditText.textChangeFlow(): Flow<Editable?> = callbackFlow {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            trySend(s)
        }
    }
    addTextChangedListener(watcher)
    awaitClose { removeTextChangedListener(watcher) }
}

/**
 * 倒计时：onTick gets time, time - 1, ..., 0, one second apart, then onFinish runs (so it takes
 * [time] seconds). Cancelling the returned Job (or the scope) stops it without onFinish.
 */
fun countDownCoroutines(
    time: Int,
    scope: CoroutineScope,
    onTick: (Int) -> Unit,
    onFinish: () -> Unit
): Job = scope.launch {
    for (i in time downTo 0) {
        onTick(i)
        if (i > 0) delay(1000)
    }
    onFinish()
}

/**
 * 倒计时，无结束回调：onNext gets time, ..., 0, one second apart.
 */
fun countDownCoroutines(time: Int, scope: CoroutineScope, onNext: (Int) -> Unit): Job =
    countDownCoroutines(time, scope, onTick = onNext, onFinish = {})
