package com.selrivel.fireserviceoperator

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.almevio.stub.ApiStubServer
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper (and the clock) until [done] holds, while the stand-in server answers. */
fun waitUntil(timeoutMs: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        assertTrue("timed out waiting", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(10)
    }
}

/** Starts the API stand-in on the address of the `api.base.url` setting. */
fun startApiStub() = ApiStubServer.ensureStarted()

/** Starts, as the system would, the next activity the app asked for. */
fun launchNext(): Activity {
    val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        ?: throw AssertionError("no activity was started")
    @Suppress("UNCHECKED_CAST")
    val clazz = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(clazz, intent).setup().get()
}
