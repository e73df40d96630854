/*
 * Checks the launcher splash and the home notice dialog. The splash still shows after 0.5 s of
 * main-looper time, but has finished by 1.5 s and has started MainActivity. On the home screen,
 * tv_ksxz opens a dialog that its back icon closes.
 */
package com.selrivel.fireserviceoperator

import android.os.Looper
import com.selrivel.mod_main.MainActivity
import com.selrivel.mod_main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherSplashCountsDownToHome() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(WelcomeActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(splash.isFinishing)
        // Together, the two idles bound the countdown between 500 ms and 1.5 s of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(splash.isFinishing)
        // nextStartedActivity removes the intent from the queue; its component must name
        // MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun noticeOpensFromHomeAndItsBackIconClosesIt() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<android.view.View>(R.id.tv_ksxz).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The back icon is taken from the common module's R, not mod_main's.
        dialog.findViewById<android.view.View>(com.almevio.common.R.id.iv_back).performClick()
        assertFalse(dialog.isShowing)
    }
}
