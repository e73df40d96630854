/*
 * Robolectric tests for the settings dialog that MonitorActivity opens from its title bar. They
 * cover switching account, withdrawing the account behind a confirm prompt, the policy pages, the
 * back icons and the two-press exit. The @Before step points ARouter's static context at each
 * test's Application, because the routes these screens start are recorded on that Application.
 * started() pops the intents it recorded one at a time. projectListCode, which returns 200 or 401,
 * tells whether the server still accepts a token. The exit test swaps in a SecurityManager so that
 * the app's process exit becomes a catchable exception.
 */
package com.selrivel.mod_main

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import com.almevio.common.base.MyWebViewActivity
import com.almevio.framework.utils.SPUtils
import com.almevio.network.manager.ApiManager
import com.selrivel.mod_main.monitor.ui.MonitorActivity
import com.selrivel.mod_mine.LoginActivity
import com.selrivel.fireserviceoperator.logIn
import com.selrivel.fireserviceoperator.startApiStub
import com.selrivel.fireserviceoperator.toastText
import com.selrivel.fireserviceoperator.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.security.Permission
import java.time.Duration
import com.almevio.common.R as C

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /** ARouter keeps the context of the first Application it started with; Robolectric makes one per test. */
    @Before
    fun pointARouterAtThisTestsApp() {
        // A static field set by reflection. Without it, routed intents would land on an earlier
        // test's Application, and started() would find nothing.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
    }

    /**
     * Built without a classify extra, because only its title bar settings are used.
     */
    private fun monitor() = Robolectric.buildActivity(MonitorActivity::class.java).setup().get()
    /**
     * After a switch or a withdraw the stored token is an empty string, which is what the
     * assertions compare with.
     */
    private fun token() = SPUtils.getInstance().getString("token")
    /**
     * Each call removes the intent it returns, so the order of calls matters.
     */
    private fun started() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    private fun tap(dialog: Dialog, id: Int) = dialog.findViewById<View>(id).performClick()
    /**
     * Any authenticated call works here. Only its code is read, to see whether the stored token is
     * still accepted.
     */
    private fun projectListCode() = runBlocking { ApiManager.api.getProjectList(0, 1, 1).code }

    private fun settings(a: Activity): Dialog {
        a.findViewById<View>(C.id.tv_setting).performClick()
        return ShadowDialog.getLatestDialog()
    }

    /** Robolectric hands the started activities back last first: login, then home under it. */
    private fun assertHomeThenLogin() {
        assertEquals(LoginActivity::class.java.name, started().component!!.className)
        assertEquals(MainActivity::class.java.name, started().component!!.className)
        // Nothing else was started after the two routes.
        assertNull(started())
    }

    /** Turns the app's exitProcess into an exception the test can catch. */
    private object NoExit : SecurityManager() {
        /**
         * Both permission checks are left empty so that every other operation still works under
         * this manager.
         */
        override fun checkPermission(perm: Permission) {}
        override fun checkPermission(perm: Permission, context: Any?) {}
        /**
         * Only exit is blocked: the status ends up in the exception message, and the JVM running
         * the tests keeps going.
         */
        override fun checkExit(status: Int) = throw SecurityException("exit $status")
    }

    @Test
    fun switchAccountBlanksTokenAndOpensLoginAboveHome() {
        logIn()
        tap(settings(monitor()), C.id.tv_switch)
        // The token is blanked at once here, unlike a withdraw, which waits for the server.
        assertEquals("", token())
        assertHomeThenLogin()
    }

    @Test
    fun withdrawAsksFirstAndOnlyConfirmRemovesTheAccount() {
        val token = logIn()
        val dialog = settings(monitor())
        tap(dialog, C.id.tvWithdraw)
        var prompt = ShadowDialog.getLatestDialog()
        // Cancel closes the prompt and does nothing else: the token is kept, nothing starts and
        // the server still answers 200.
        tap(prompt, C.id.tv_dialog_message_cancel)
        assertFalse(prompt.isShowing)
        assertEquals(token, token())
        assertNull(started())
        assertEquals(200, projectListCode())

        // The settings dialog is still open, so the same item can be tapped again.
        tap(dialog, C.id.tvWithdraw)
        prompt = ShadowDialog.getLatestDialog()
        tap(prompt, C.id.tv_dialog_message_confirm)
        // The token is blanked only after the server confirms, so the test waits for it.
        waitUntil { token() == "" }
        assertHomeThenLogin()
        // Putting the old token back shows the server now refuses it with 401, because the account
        // is gone.
        SPUtils.getInstance().put("token", token)
        assertEquals(401, projectListCode())
    }

    @Test
    fun withdrawTheServerRefusesKeepsTheTokenAndOpensNothing() {
        startApiStub()
        // A token the server rejects makes the withdraw call fail.
        SPUtils.getInstance().put("token", "expired")
        tap(settings(monitor()), C.id.tvWithdraw)
        tap(ShadowDialog.getLatestDialog(), C.id.tv_dialog_message_confirm)
        // On failure only the toast appears: the token stays and no login screen starts.
        waitUntil { toastText() == "登录已失效，请重新登录" }
        assertEquals("expired", token())
        assertNull(started())
    }

    @Test
    fun policiesOpenTheirPagesAndBackIconsClose() {
        val monitor = monitor()
        val dialog = settings(monitor)
        // Each policy item starts MyWebViewActivity with a url extra. The two urls differ only in
        // their type query.
        tap(dialog, C.id.tvPolicy)
        var page = started()
        assertEquals(MyWebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://app.example/policy?type=xcPolicy", page.getStringExtra("url"))
        tap(dialog, C.id.tvUserPolicy)
        page = started()
        assertEquals(MyWebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://app.example/policy?type=xcUserPolicy", page.getStringExtra("url"))
        // The dialog's back icon closes just the dialog. The activity's own back icon finishes the
        // activity.
        tap(dialog, C.id.iv_back)
        assertFalse(dialog.isShowing)
        monitor.findViewById<View>(C.id.iv_back).performClick()
        assertTrue(monitor.isFinishing)
    }

    @Test
    fun exitTipsOnFirstPressAndASecondWithin2sFinishesEverything() {
        // Home is built first so that the finishing at the end can be checked on it as well.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val monitor = monitor()
        // The exit item counts as the first press and shows the tip.
        tap(settings(monitor), C.id.tv_exit)
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        // After 2 s the first press no longer counts: home's back shows the tip again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Clears the recorded toasts so the next assertion can only pass on a new tip.
        ShadowToast.reset()
        // The first press is more than 2 s old, so this press is a first press again and home
        // stays open.
        @Suppress("DEPRECATION") home.onBackPressed()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)

        // Under NoExit, the second press throws SecurityException instead of ending the process.
        // The finally step restores the default so that later tests can exit normally.
        System.setSecurityManager(NoExit)
        try {
            @Suppress("DEPRECATION")
            assertThrows(SecurityException::class.java) { home.onBackPressed() }
        } finally {
            System.setSecurityManager(null)
        }
        // Both activities are already finishing when the exit is reached, so every open screen was
        // finished before it.
        assertTrue(home.isFinishing)
        assertTrue(monitor.isFinishing)
    }
}
