/*
 * Runs the app from its launcher intent with native graphics and saves a PNG of each screen it
 * reaches. It builds the welcome activity and idles the main looper for 2 s. Then, while an
 * activity start is pending, it launches that activity, idles for 0.5 s and snaps it, and at the
 * end it prints the class of the last screen shown.
 */
package com.selrivel.fireserviceoperator

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command: runs the app under Robolectric from the launcher intent, as a
 * device would, follows each screen it opens and saves a PNG of it under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        startApiStub()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var shown: Activity = Robolectric.buildActivity(WelcomeActivity::class.java, launch).setup().get()
        snap(shown)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // peek leaves the intent in the queue so that launchNext can take it.
        while (shadowOf(app).peekNextStartedActivity() != null) {
            shown = launchNext()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            snap(shown)
        }
        println("shown: ${shown.javaClass.name}")
    }

    private fun snap(activity: Activity) {
        val view = activity.window.decorView
        // coerceAtLeast(1) keeps the bitmap valid when the view has no size, since a zero width or
        // height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The file is named after the activity class, so a repeated class overwrites its earlier
        // PNG.
        val file = File("target/screens/${activity.javaClass.simpleName}.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${file.path}")
    }
}
