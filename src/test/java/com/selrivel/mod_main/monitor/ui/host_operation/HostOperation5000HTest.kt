/*
 * Tests question 58 in study and in practice. open58 builds the monitor list, selects the category
 * row at index 3 (in MonitorTest's order, 5000H主机操作), waits for the 5000H card and starts it
 * through startFromCard. The exercise is read from its board rl_ivbg: the first RelativeLayout
 * child is the tap target, and the other children are found by their tag_second tag. Each test
 * signs in with its own fixed number, so the study and practice counts of different tests never
 * mix. reloadList waits for the fragment's submit answer and then pauses and resumes the list, so
 * the card state shows the new count.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

import android.app.Activity
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selrivel.fireserviceoperator.logIn
import com.selrivel.fireserviceoperator.startFromCard
import com.selrivel.fireserviceoperator.waitUntil
import com.selrivel.mod_main.R
import com.selrivel.mod_main.monitor.ui.MonitorListActivity
import com.selrivel.mod_main.monitor.ui.PracticalOperationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import com.almevio.common.R as CR

/** Question 58 (5000H host, shield and release) from the monitor list, in study and practice. */
@RunWith(RobolectricTestRunner::class)
class HostOperation5000HTest {
    /**
     * A getter, so each access returns the current test's Application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set only by open58. Calling reloadList before it throws, because the property is not yet
     * initialised.
     */
    private lateinit var list: ActivityController<MonitorListActivity>

    /**
     * Null until the row is laid out, which the waits below rely on.
     */
    private fun RecyclerView.row(pos: Int): View? = findViewHolderForAdapterPosition(pos)?.itemView
    private fun card(): View? = list.get().findViewById<RecyclerView>(R.id.rv).row(0)
    private fun cardState() = card()?.findViewById<TextView>(R.id.tv_state)?.text?.toString()

    /** Picks the 5000H category and the card of 58, then taps [button] (study or practice). */
    private fun open58(button: Int): PracticalOperationActivity {
        // No classify extra is passed.
        list = Robolectric.buildActivity(MonitorListActivity::class.java).setup()
        val categories = list.get().findViewById<RecyclerView>(R.id.rv_category)
        // The category rows are laid out only after the category answer arrives, so the test waits
        // for row 3.
        waitUntil { categories.row(3) != null }
        categories.row(3)!!.performClick()
        // The list rebinds after the tap, and a card whose title names 5000H shows that it has
        // switched.
        waitUntil { card()?.findViewById<TextView>(R.id.tv_title)?.text?.contains("5000H") == true }
        return startFromCard(list.get(), 0, button)
    }

    /** Back on the list once the exercise's record has been answered: the list reloads on resume. */
    private fun reloadList(a: PracticalOperationActivity) {
        // Waiting for the submit answer keeps the reload from running before the server has
        // counted the record.
        waitUntil {
            (a.supportFragmentManager.findFragmentById(R.id.host_container) as HostOperation5000HFragment)
                .mViewModel.offSubmitLiveData.value != null
        }
        // Pausing and resuming the list triggers its reload on resume.
        list.pause().resume()
    }

    /**
     * Views are added to this board at run time and found by inspecting its children.
     */
    private fun board(a: Activity) = a.findViewById<RelativeLayout>(R.id.rl_ivbg)
    private fun children(a: Activity) = board(a).let { b -> (0 until b.childCount).map { b.getChildAt(it) } }
    /**
     * The tap target of the current step is the board's first RelativeLayout child.
     */
    private fun operateView(a: Activity) = children(a).firstOrNull { it is RelativeLayout }
    /**
     * Finds a drawn part by the name stored in its tag_second tag. It is null until that part is
     * shown.
     */
    private fun viewNamed(a: Activity, name: String) = children(a).firstOrNull { it.getTag(R.id.tag_second) == name }

    @Test
    fun studyPlaysToTheCompletionDialogAndCountsAStudy() {
        // Fixed numbers like this one give each test its own account.
        logIn("13800005801")
        val study = open58(R.id.tv_study)
        // The first step spoke before the engine was up, so only its menu is drawn; the user replays.
        waitUntil { viewNamed(study, "menu") != null }
        // The test fires the engine's init callback itself, with SUCCESS, on the last TextToSpeech
        // created.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
        // The submit button is hidden in study mode.
        assertEquals(View.GONE, study.findViewById<View>(CR.id.tv_sub).visibility)
        // The replay button plays the step again, now with the engine ready, and the tap target
        // appears.
        study.findViewById<View>(CR.id.iv_play_state).performClick()
        waitUntil { operateView(study) != null }
        assertEquals("按菜单键进入屏蔽菜单", study.findViewById<TextView>(R.id.tv_tips).text.toString())
        // Tapping the target completes the only step that needs a tap.
        operateView(study)!!.performClick()
        // The delay step plays its details (menu out, shield in), then moves on by itself to 屏蔽完成,
        // whose speech ends the study.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // At completion the steps list is hidden behind the dialog.
        assertEquals(View.GONE, study.findViewById<View>(R.id.rv).visibility)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("学习完成", dialog.findViewById<TextView>(CR.id.tv_dialog_message_title).text.toString())
        // 58 is the only card of its list: "next" stays here, "practice" reopens it in mode 2.
        dialog.findViewById<View>(CR.id.tv_dialog_message_confirm).performClick()
        // Confirm starts nothing and leaves the study open.
        assertNull(shadowOf(app).peekNextStartedActivity())
        assertFalse(study.isFinishing)
        // Cancel finishes the study and starts the same exercise again with type 2.
        dialog.findViewById<View>(CR.id.tv_dialog_message_cancel).performClick()
        assertTrue(study.isFinishing)
        assertEquals(2, shadowOf(app).nextStartedActivity.getIntExtra("type", 0))
        reloadList(study)
        // The card shows one study and no practice.
        waitUntil { cardState() == "已学习1次、未练习" }
    }

    @Test
    fun practiceSubmittedAtTheLastStepIsCorrectAndCountsAPractice() {
        logIn("13800005802")
        val practice = open58(R.id.tv_practice)
        waitUntil { operateView(practice) != null }
        // Completing the first step brings up the shield part, which shows the practice reached
        // its last step.
        operateView(practice)!!.performClick()
        waitUntil { viewNamed(practice, "shield") != null }
        // Submitting here opens a popup with the iv_zq icon, and the practice is counted.
        practice.findViewById<View>(CR.id.tv_sub).performClick()
        val pop = shadowOf(app).latestPopupWindow
        assertTrue(pop.isShowing)
        assertNotNull(pop.contentView.findViewById<View>(CR.id.iv_zq))
        reloadList(practice)
        waitUntil { cardState() == "未学习、已练习1次" }
    }

    @Test
    fun practiceIgnoresListTapsAndSubmittedEarlyShowsTheStepsAndAgainRestarts() {
        logIn("13800005803")
        val practice = open58(R.id.tv_practice)
        waitUntil { operateView(practice) != null }
        // A tap on a row of the steps list leaves the tap target in place, so practice ignores
        // list taps.
        practice.findViewById<RecyclerView>(R.id.rv).row(1)!!.performClick()
        assertNotNull(operateView(practice))
        // An early submit shows iv_cw and a list of four steps.
        practice.findViewById<View>(CR.id.tv_sub).performClick()
        val pop = shadowOf(app).latestPopupWindow
        assertTrue(pop.isShowing)
        assertNotNull(pop.contentView.findViewById<View>(CR.id.iv_cw))
        assertEquals(4, pop.contentView.findViewById<RecyclerView>(CR.id.rv).adapter!!.itemCount)
        // Again finishes this screen and starts a new practice with type 2. The early submit is
        // still counted.
        pop.contentView.findViewById<View>(CR.id.bt_again).performClick()
        assertTrue(practice.isFinishing)
        val again = shadowOf(app).nextStartedActivity
        assertEquals(PracticalOperationActivity::class.java.name, again.component!!.className)
        assertEquals(2, again.getIntExtra("type", 0))
        reloadList(practice)
        waitUntil { cardState() == "未学习、已练习1次" }
    }
}
