/*
 * Drives the facility-maintenance exercise under Robolectric, starting from the monitor list.
 * Setup signs in, opens the second category and waits until the first card is question 33. Each
 * test then picks a card, taps study or practice and plays the opened screen's steps. open
 * launches the next activity, stores its single fragment in fm and reports the speech engine
 * ready, so every helper that reads the step list, button list or operate area needs open to have
 * run first. Tests check the step position, button blink, toasts, dialog title, spoken text and
 * card counts, the counts being read after reloadList resumes the list.
 */
package com.selrivel.fireserviceoperator

import android.app.Dialog
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selrivel.mod_main.R
import com.selrivel.mod_main.monitor.adapter.ButtonListAdapter
import com.selrivel.mod_main.monitor.adapter.MonitorListAdapter
import com.selrivel.mod_main.monitor.adapter.ProcedureListAdapter
import com.selrivel.mod_main.monitor.ui.MonitorListActivity
import com.selrivel.mod_main.monitor.ui.PracticalOperationActivity
import com.selrivel.mod_main.monitor.ui.facility_maintenance.FacilityMaintenanceFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
class FacilityMaintenanceTest {

    /**
     * Controller of the list screen, kept so that reloadList can pause and resume it and make the
     * list reload.
     */
    private lateinit var list: ActivityController<MonitorListActivity>
    /**
     * Set by open from the launched screen's only fragment; steps, buttons, tapButton,
     * operateViews and reloadList all read it.
     */
    private lateinit var fm: FacilityMaintenanceFragment

    @Before
    fun signInAndOpenFacilityCategory() {
        logIn("13900000006")
        list = monitorList()
        val category = list.get().findViewById<RecyclerView>(R.id.rv_category)
        // Position 1 is the second category, and its view holder exists only after layout, hence
        // the wait before the click.
        waitUntil { category.findViewHolderForAdapterPosition(1) != null }
        category.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Setup ends only once card 0 is question 33; the tests use card 0 for 33 and card 1 for
        // 34.
        waitUntil { cards().data.firstOrNull()?.id == 33 }
    }

    private fun cards() = list.get().findViewById<RecyclerView>(R.id.rv).adapter as MonitorListAdapter

    /**
     * Reads the study or practice count of card pos; a test takes it before opening the card and
     * later waits for before + 1.
     */
    private fun count(pos: Int, study: Boolean) = cards().data[pos].let { if (study) it.study_count else it.practice_count }

    /** Selects card [pos] and taps study or practice on it, then plays the engine's start. */
    private fun open(pos: Int, study: Boolean): PracticalOperationActivity {
        val rv = list.get().findViewById<RecyclerView>(R.id.rv)
        waitUntil { rv.findViewHolderForAdapterPosition(pos) != null }
        // A tap on the card background reveals its study and practice buttons, and the wait on
        // tv_study being visible covers both.
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(R.id.view_bg).performClick()
        waitUntil { rv.findViewHolderForAdapterPosition(pos)?.itemView?.findViewById<View>(R.id.tv_study)?.visibility == View.VISIBLE }
        rv.findViewHolderForAdapterPosition(pos)!!.itemView
            .findViewById<View>(if (study) R.id.tv_study else R.id.tv_practice).performClick()
        val activity = launchNext() as PracticalOperationActivity
        // single() throws unless the started screen holds exactly one fragment.
        fm = activity.supportFragmentManager.fragments.single() as FacilityMaintenanceFragment
        // The engine gets its successful init only after the fragment exists, so the fragment's
        // script can start.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
        return activity
    }

    /**
     * Both adapters are read anew from fm's binding on each access.
     */
    private val steps get() = fm.getMBinding().rv.adapter as ProcedureListAdapter
    private val buttons get() = fm.getMBinding().rvButtonList.adapter as ButtonListAdapter

    /** Taps the button of data row [i] (the exam list has the tip button as its header). */
    private fun tapButton(i: Int) {
        val rv = fm.getMBinding().rvButtonList
        // Adapter positions count header views: with one header, data row 0 sits at position 1.
        val at = i + buttons.headerLayoutCount
        waitUntil { rv.findViewHolderForAdapterPosition(at) != null }
        rv.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
    }

    /**
     * For example, awaitBlink(1, 0) waits for step 1 with button 0 blinking.
     */
    private fun awaitBlink(step: Int, button: Int) = waitUntil { steps.currentPos == step && buttons.blinkPos == button }

    /**
     * The RelativeLayout children of the background layout are the tappable operate targets, in
     * index order, so the newest is last.
     */
    private fun operateViews() = fm.getMBinding().rlIvbg.let { bg ->
        (0 until bg.childCount).map { bg.getChildAt(it) }.filterIsInstance<RelativeLayout>()
    }

    private fun tapOperate() {
        waitUntil { operateViews().isNotEmpty() }
        operateViews().last().performClick()
    }

    /**
     * Gives the latest dialog's title only while that dialog shows, else null, so assertNull means
     * no dialog is up.
     */
    private fun dialogTitle(): String? = (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }
        ?.findViewById<TextView>(com.almevio.common.R.id.tv_dialog_message_title)?.text?.toString()

    /** Plays the 33/34 script to its last step: tool button, operate target, delay, reset button. */
    private fun playThrough() {
        // The script goes from step 1 (button 0), through the operate tap and step 3, to step 5
        // (button 1); the tests below rely on these same numbers.
        awaitBlink(1, 0)
        tapButton(0)
        tapOperate()
        awaitBlink(5, 1)
        tapButton(1)
    }

    /** Back on the list once the exercise's record has been answered: the list reloads on resume. */
    private fun reloadList() {
        // Waits for the submission's answer first, so the resumed list reloads after the record
        // exists.
        waitUntil { fm.mViewModel.offSubmitLiveData.value != null }
        list.pause().resume()
    }

    @Test
    fun studyOf33RunsToCompletionDialogAndCountsOnTheList() {
        val before = count(0, true)
        val activity = open(0, true)
        assertEquals("学习", activity.findViewById<TextView>(com.almevio.common.R.id.tv_type).text)
        waitUntil { fm.getMBinding().tvTips.text.toString() == "观察探测器外观和指示灯。" }
        playThrough()
        waitUntil { dialogTitle() == "学习完成" }
        // Kept before reloadList so that its cancel button can still be tapped afterwards.
        val done = ShadowDialog.getLatestDialog()
        val spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).spokenTextList
        assertEquals("探测器报警功能正常，检查完成。", spoken.last())
        reloadList()
        waitUntil { count(0, true) == before + 1 }

        // "开始练习" reopens the same question in practice mode.
        done.findViewById<View>(com.almevio.common.R.id.tv_dialog_message_cancel).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(2, next.getIntExtra("type", 0))
        assertEquals(0, next.getIntExtra("pos", -1))
    }

    @Test
    fun practiceOf34RunsToItsLastStepBeforeTheDoneDialogAndCounts() {
        val before = count(1, false)
        open(1, false)
        awaitBlink(1, 0)
        tapButton(0)
        tapOperate()
        awaitBlink(5, 1)
        // No dialog shows before the last step's button, so practice finishes only on that final
        // tap.
        assertNull(dialogTitle())
        tapButton(1)
        waitUntil { dialogTitle() == "练习完成" }
        reloadList()
        waitUntil { count(1, false) == before + 1 }
    }

    @Test
    fun studyWrongButtonIsRefusedAndStepListTapJumps() {
        open(0, true)
        awaitBlink(1, 0)
        // Button 1 while button 0 blinks is refused with a toast, and the step stays at 1.
        tapButton(1)
        assertEquals("您的操作不正确", toastText())
        assertEquals(1, steps.currentPos)

        // A tap on a step in the list (after its header) replays from that step.
        fm.getMBinding().rv.findViewHolderForAdapterPosition(1 + 6)!!.itemView.performClick()
        waitUntil { steps.currentPos == 6 }
        waitUntil { dialogTitle() == "学习完成" }
    }

    @Test
    fun stepListTapDuringAnEffectChainStaysOnTheTappedStep() {
        open(0, true)
        awaitBlink(1, 0)
        tapButton(0)
        tapOperate()
        // After the tool button and the operate tap, the script sits on step 3 while that step's
        // effects run.
        assertEquals(3, steps.currentPos)
        // The tap on step 1 in the list, while step 3's effects still play (its row is being redrawn).
        steps.getOnItemClickListener()!!.onItemClick(steps, fm.getMBinding().rv, 1)
        val end = System.currentTimeMillis() + 500
        // Waits 500 ms of wall time so that any pending effect of step 3 would have fired; the
        // jump must still hold at step 1 with button 0 blinking.
        waitUntil { System.currentTimeMillis() > end }
        assertEquals(1, steps.currentPos)
        assertEquals(0, buttons.blinkPos)
    }

    @Test
    fun aRefilledStepListIsNumberedFromOneAgain() {
        open(0, true)
        awaitBlink(1, 0)
        // Refills the adapter with a copy of its own rows; the row at position 1 must show number
        // 1 again.
        steps.setListData(steps.data.toMutableList())
        waitUntil { fm.getMBinding().rv.findViewHolderForAdapterPosition(1)?.itemView
            ?.findViewById<TextView>(R.id.tv_right)?.text?.toString() == "1" }
    }

    @Test
    fun examTipShowsTheHandAndThreeMissesFail() {
        val activity = open(0, false)
        assertEquals("练习", activity.findViewById<TextView>(com.almevio.common.R.id.tv_type).text)
        awaitBlink(1, 0)
        tapButton(0)
        // After the tool button, one operate target appears, with a single child.
        waitUntil { operateViews().size == 1 }
        assertEquals(1, operateViews().last().childCount)
        // The header's first child is the tip button; tapping it adds a second target that has two
        // children.
        buttons.headerLayout!!.getChildAt(0).performClick()
        waitUntil { operateViews().size == 2 }
        assertEquals(2, operateViews().last().childCount)

        // Each miss uses one of three chances, leaving 2, then 1, then 0; button 0 also counts as
        // a miss at this point. The failure dialog appears only when none are left.
        tapButton(1)
        assertEquals("您还有2次机会", toastText())
        tapButton(0)
        assertEquals("您还有1次机会", toastText())
        assertNull(dialogTitle())
        tapButton(1)
        assertEquals("您还有0次机会", toastText())
        assertEquals("练习失败", dialogTitle())
    }
}
