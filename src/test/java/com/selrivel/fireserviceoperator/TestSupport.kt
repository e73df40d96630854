package com.selrivel.fireserviceoperator

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.almevio.framework.utils.SPUtils
import com.almevio.network.manager.ApiManager
import com.almevio.stub.ApiStubServer
import com.selrivel.mod_main.R
import com.selrivel.mod_main.monitor.ui.MonitorListActivity
import com.selrivel.mod_main.monitor.ui.PracticalOperationActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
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

/** Signs [mobile] (a fresh account unless given) in through the stand-in's API and stores its token as the login screen does. */
fun logIn(mobile: String = "13" + (System.nanoTime() % 1_000_000_000).toString().padStart(9, '0')): String = runBlocking {
    startApiStub()
    ApiManager.api.sendXiaoCode(mutableMapOf("mobile" to mobile, "mode" to 2))
    val reply = ApiManager.api.loginCode(
        mutableMapOf("mobile" to mobile, "xiaoCode" to ApiStubServer.lastCode(mobile)!!, "mode" to 2)
    )
    ((reply.data as Map<*, *>)["token"] as String).also { SPUtils.getInstance().put("token", it) }
}

/** The text of the app's tip toast [toast] (the latest one unless given). */
fun toastText(toast: Toast? = ShadowToast.getLatestToast()): String? =
    toast?.view?.findViewById<TextView>(com.almevio.framework.R.id.tip_toast_txt)?.text?.toString()

/** Opens the monitor list with [classify] set, as the monitor screen does. */
fun monitorList(classify: Int = 1): ActivityController<MonitorListActivity> =
    Robolectric.buildActivity(MonitorListActivity::class.java, Intent().putExtra("classify", classify)).setup()

/** The question card at [pos] of the list, once it is laid out. */
fun card(list: Activity, pos: Int): View? =
    list.findViewById<RecyclerView>(R.id.rv).findViewHolderForAdapterPosition(pos)?.itemView

/** Opens the monitor list (classify 1) and waits for its first card. */
fun openMonitorList() = monitorList().also { list -> waitUntil { card(list.get(), 0) != null } }

/** Selects the card, taps its study or practice button and opens the screen it asks for. */
fun startFromCard(list: Activity, pos: Int, button: Int): PracticalOperationActivity {
    // A tap that lands while the list is redrawn is lost, so the card is tapped until its buttons show.
    waitUntil {
        val shown = card(list, pos)?.findViewById<View>(button)?.visibility == View.VISIBLE
        if (!shown) card(list, pos)?.findViewById<View>(R.id.view_bg)?.performClick()
        shown
    }
    card(list, pos)!!.findViewById<View>(button).performClick()
    return launchNext() as PracticalOperationActivity
}
