/*
 * Plays questions 95 and 96 of the host-operation screen under Robolectric, starting from the
 * monitor list. Setup signs in and opens the category that holds question 95. fromList then
 * selects a card and taps study or practice, and openNext builds the requested
 * PracticalOperationActivity, reporting the speech engine ready once its fragment's view exists.
 * Tests tap the operate targets in the overlay and wait on the completion dialog, the submit
 * popups and the view model's submit answer. counts empties and resumes the list to read study and
 * practice totals; most waits allow up to 20 s.
 */
package com.selrivel.fireserviceoperator

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.almevio.framework.model.CategoryListBean
import com.selrivel.mod_main.R
import com.selrivel.mod_main.monitor.adapter.MonitorCategoryAdapter
import com.selrivel.mod_main.monitor.adapter.MonitorListAdapter
import com.selrivel.mod_main.monitor.adapter.ProcedureListAdapter
import com.selrivel.mod_main.monitor.ui.MonitorListActivity
import com.selrivel.mod_main.monitor.ui.PracticalOperationActivity
import com.selrivel.mod_main.monitor.ui.host_operation.HostOperation5000Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowWindowManagerImpl
import com.almevio.common.R as CR

/** Questions 95 and 96 (HostOperation5000Fragment), started from the monitor list. */
@RunWith(RobolectricTestRunner::class)
class HostOperation5000Test {

    /**
     * Kept so that counts can pause and resume it, which reloads the list.
     */
    private lateinit var list: ActivityController<MonitorListActivity>

    @Before
    fun signInAndOpenList() {
        logIn()
        list = monitorList()
        val categories = list.get().findViewById<RecyclerView>(R.id.rv_category)
        // Waits for both data and laid-out rows, since the view holder lookup below needs a bound
        // row.
        waitUntil(20000) { (categories.adapter as MonitorCategoryAdapter).data.isNotEmpty() && categories.childCount > 0 }
        // If no category holds question 95, at is -1, the lookup returns null and the !! throws.
        val at = (categories.adapter as MonitorCategoryAdapter).data.indexOfFirst { c -> c.question.any { it.id == 95 } }
        categories.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
    }

    @Test
    fun studyOf95Then96RunsToCompletionAndCounts() {
        val q95 = fromList(95, R.id.tv_study)
        assertEquals("学习", q95.findViewById<android.widget.TextView>(CR.id.tv_type).text)
        tapOperate(q95)
        val done = completionDialog(q95)
        // The list must equal exactly these two texts in this order: the intro, then the
        // completion sentence.
        assertEquals(listOf("请检查主电源和备用电源的接线是否正常", "主机开机完成，运行指示灯常亮"), speech().spokenTextList)
        // The answer is awaited before confirm, which leads on to question 96.
        awaitSubmitted(q95)
        done.findViewById<View>(CR.id.tv_dialog_message_confirm).performClick()
        val q96 = openNext()
        assertEquals(96, q96.id)
        tapOperate(q96)
        // Question 96 takes two operate taps; question 95 takes one.
        tapOperate(q96)
        completionDialog(q96)
        awaitSubmitted(q96)
        assertEquals(listOf(1, 1), counts { it.study_count })
    }

    @Test
    fun practiceOf95Then96SubmittedAtTheLastStepIsCorrectAndCounts() {
        val q95 = fromList(95, R.id.tv_practice)
        // The wait on the task prompt makes sure the practice script has started before the first
        // tap.
        waitUntil(20000) { speech().lastSpokenText == "请完成5000主机的开机操作" }
        tapOperate(q95)
        // Step 4 is the last step of 95, so submitting now brings up the popup holding iv_zq,
        // whose bt_next starts 96.
        waitUntil(20000) { steps(q95).currentPos == 4 }
        q95.findViewById<View>(CR.id.tv_sub).performClick()
        awaitSubmitted(q95)
        pop(q95, CR.id.iv_zq).findViewById<View>(CR.id.bt_next).performClick()
        val q96 = openNext()
        // Type 2 is the practice mode that fromList asked for with tv_practice.
        assertEquals(2, q96.type)
        tapOperate(q96)
        tapOperate(q96)
        // For 96, the last step is 5.
        waitUntil(20000) { steps(q96).currentPos == 5 }
        q96.findViewById<View>(CR.id.tv_sub).performClick()
        awaitSubmitted(q96)
        pop(q96, CR.id.iv_zq)
        assertEquals(listOf(1, 1), counts { it.practice_count })
    }

    @Test
    fun practiceSubmittedBeforeTheLastStepShowsTheStepsAndAgainRestarts() {
        val q = fromList(96, R.id.tv_practice)
        waitUntil(20000) { overlay(q).children().any { it is RelativeLayout } }
        assertEquals(1, (overlay(q).children().last { it is RelativeLayout } as RelativeLayout).childCount) // no hand
        tapOperate(q)
        q.findViewById<View>(CR.id.tv_sub).performClick()
        // Submitting after one tap, before the last step, brings up the popup holding iv_cw, whose
        // list has 6 rows.
        val error = pop(q, CR.id.iv_cw)
        assertEquals(6, error.findViewById<RecyclerView>(CR.id.rv).adapter!!.itemCount)
        // bt_again finishes this screen and asks for 96 again in practice mode.
        error.findViewById<View>(CR.id.bt_again).performClick()
        assertTrue(q.isFinishing)
        val again = openNext()
        assertEquals(96, again.id)
        assertEquals(2, again.type)
    }

    @Test
    fun studyListTapJumpsAndTheCompletionDialogOffersPracticeAgainAndBack() {
        val q = fromList(96, R.id.tv_study)
        waitUntil(20000) { overlay(q).children().any { it is RelativeLayout } }
        assertEquals(2, (overlay(q).children().last { it is RelativeLayout } as RelativeLayout).childCount) // area + hand
        q.findViewById<View>(CR.id.iv_play_state).performClick() // replays the operate step, keeping one target
        // After the replay only one RelativeLayout target remains, rather than a second copy.
        assertEquals(1, overlay(q).children().count { it is RelativeLayout })
        waitUntil { fragment(q).mBinding!!.rv.findViewHolderForAdapterPosition(6) != null }
        // Row 6 is step 5 behind the header, so the jump lands on currentPos 5 and removes every
        // target.
        fragment(q).mBinding!!.rv.findViewHolderForAdapterPosition(6)!!.itemView.performClick()
        assertEquals(5, steps(q).currentPos)
        assertTrue(overlay(q).children().none { it is RelativeLayout })
        val dialog = completionDialog(q)
        assertEquals("设备启动成功，反馈指示灯点亮", speech().lastSpokenText)
        // The same dialog is driven three times: back finishes the screen, cancel asks for type 2
        // and reset for type 1. nextIntent takes each started intent off the queue in turn.
        dialog.findViewById<View>(CR.id.iv_back).performClick()
        assertTrue(q.isFinishing)
        dialog.findViewById<View>(CR.id.tv_dialog_message_cancel).performClick()
        assertEquals(2, nextIntent().getIntExtra("type", 0))
        dialog.findViewById<View>(CR.id.tv_reset).performClick()
        assertEquals(1, nextIntent().getIntExtra("type", 0))
    }

    @Test
    fun questionWithoutScriptClosesItsScreen() {
        val q = fromList(97, R.id.tv_study)
        // Question 97 has no script: the screen shows the load-failure toast and finishes, yet its
        // host fragment is still in place.
        waitUntil(20000) { q.isFinishing }
        assertEquals("数据加载失败", toastText())
        assertTrue(q.supportFragmentManager.findFragmentById(R.id.host_container) is HostOperation5000Fragment)
    }

    // ---- helpers ----

    /** Selects the card of question [id] and taps its study or practice button. */
    private fun fromList(id: Int, button: Int): PracticalOperationActivity {
        val rv = list.get().findViewById<RecyclerView>(R.id.rv)
        var at = -1
        waitUntil(20000) {
            // at is reassigned inside the wait, so the index used below is the one from the last
            // check, once that row is bound.
            at = (rv.adapter as MonitorListAdapter?)?.data?.indexOfFirst { it.id == id } ?: -1
            at >= 0 && rv.findViewHolderForAdapterPosition(at) != null
        }
        rv.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<View>(R.id.view_bg).performClick()
        // isShown also requires every parent to be visible, not just the button itself.
        waitUntil(20000) { rv.findViewHolderForAdapterPosition(at)?.itemView?.findViewById<View>(button)?.isShown == true }
        rv.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<View>(button).performClick()
        return openNext()
    }

    /**
     * Reads and removes the next started intent from the application's queue.
     */
    private fun nextIntent(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Starts the activity the app asked for; the speech engine reports ready once its fragment has a view. */
    private fun openNext(): PracticalOperationActivity {
        // The activity is built but not started; the callback is registered before setup so it
        // sees the fragment's view being created.
        val controller = Robolectric.buildActivity(PracticalOperationActivity::class.java, nextIntent())
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                // false limits the callback to this manager's own fragments and leaves out nested
                // ones.
                speech().onInitListener.onInit(TextToSpeech.SUCCESS)
            }
        }, false)
        return controller.setup().get()
    }

    private fun speech() = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())

    private fun fragment(q: PracticalOperationActivity) =
        q.supportFragmentManager.findFragmentById(R.id.host_container) as HostOperation5000Fragment

    private fun overlay(q: PracticalOperationActivity) = fragment(q).mBinding!!.rlIvbg

    private fun steps(q: PracticalOperationActivity) = fragment(q).mBinding!!.rv.adapter as ProcedureListAdapter

    /**
     * Children in index order, so the last RelativeLayout is the most recently added one.
     */
    private fun RelativeLayout.children() = (0 until childCount).map { getChildAt(it) }

    /** Waits for the operate area (the next step waits on it) and taps it. */
    private fun tapOperate(q: PracticalOperationActivity) {
        waitUntil(20000) { overlay(q).children().any { it is RelativeLayout } }
        overlay(q).children().last { it is RelativeLayout }.performClick()
    }

    private fun completionDialog(q: PracticalOperationActivity): Dialog {
        var shown: Dialog? = null
        waitUntil(20000) {
            // Keeps only dialogs of this screen that are still showing and hold tv_reset, which
            // skips other screens' dialogs and other kinds of dialog.
            shown = ShadowDialog.getShownDialogs().lastOrNull { (it.context as android.content.ContextWrapper).baseContext === q && it.isShowing && it.findViewById<View>(CR.id.tv_reset) != null }
            shown != null
        }
        return shown!!
    }

    /** The content of the shown popup window holding [marker]. */
    private fun pop(q: PracticalOperationActivity, marker: Int): View =
        Shadow.extract<ShadowWindowManagerImpl>(q.windowManager).views.last { it.findViewById<View>(marker) != null }

    /** Waits until the stand-in answered the fragment's offSubmit. */
    private fun awaitSubmitted(q: PracticalOperationActivity) =
        waitUntil(20000) { fragment(q).mViewModel.offSubmitLiveData.value != null }

    /** Back on the list (it reloads on resume): [count] of questions 95 and 96. */
    private fun counts(count: (CategoryListBean.Data.Question) -> Int): List<Int> {
        val adapter = list.get().findViewById<RecyclerView>(R.id.rv).adapter as MonitorListAdapter
        // Emptying the adapter first means the wait on isNotEmpty sees the reloaded rows, not the
        // old ones.
        adapter.setList(emptyList())
        list.pause().resume()
        waitUntil(20000) { adapter.data.isNotEmpty() }
        // first throws if question 95 or 96 is missing from the reloaded list.
        return listOf(95, 96).map { id -> count(adapter.data.first { it.id == id }) }
    }
}
