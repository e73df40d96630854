/*
 * Exercises the practical-operation screen for questions 1 and 4 under Robolectric, both from the
 * monitor list and from intents built by start. Each test signs in with its own mobile number,
 * opens the screen, reports the speech engine ready and plays the scene. It does so by tapping
 * views found by tag in rl_ivbg, or the clickable image that a step pops up. Results are checked
 * through spoken text, the completion dialog, the correct and error popups, the fragment's submit
 * answer and the card's state text after the list resumes. start builds the intent by hand for the
 * last-question and unknown-id cases.
 */
package com.selrivel.fireserviceoperator

import android.app.Activity
import android.content.Intent
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.almevio.common.R as CR
import com.almevio.common.dialog.SubmitCorrectPop
import com.almevio.common.dialog.SubmitErrorPop
import com.almevio.framework.ext.toJson
import com.almevio.framework.model.CategoryListBean.Data.Question
import com.selrivel.mod_main.R
import com.selrivel.mod_main.monitor.adapter.ProcedureListAdapter
import com.selrivel.mod_main.monitor.ui.MonitorListActivity
import com.selrivel.mod_main.monitor.ui.PracticalOperationActivity
import com.selrivel.mod_main.monitor.ui.host_operation.HostOperationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

@RunWith(RobolectricTestRunner::class)
class PracticalOperationTest {

    private val app = RuntimeEnvironment.getApplication()

    /** A fresh account (records start empty) on the monitor list. */
    private fun openList(mobile: String): ActivityController<MonitorListActivity> {
        logIn(mobile)
        return openMonitorList()
    }

    /** Back on the list (resumed, so it reloads), the card shows the stand-in's counts. */
    private fun assertCounts(list: ActivityController<MonitorListActivity>, pos: Int, state: String) {
        // Pausing and resuming makes the list reload, and the wait then compares the card's state
        // text.
        list.pause().resume()
        waitUntil { card(list.get(), pos)?.findViewById<TextView>(R.id.tv_state)?.text == state }
    }

    /** Waits until the stand-in has answered the screen's status 2 submission (its fragment's). */
    private fun PracticalOperationActivity.submitted() = waitUntil {
        (supportFragmentManager.findFragmentById(R.id.host_container) as HostOperationFragment)
            .mViewModel.offSubmitLiveData.value?.message == "提交成功"
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.scene() = findViewById<ViewGroup>(R.id.rl_ivbg)

    private fun Activity.tap(code: String) {
        // Scene views are found by their tag code and may appear only once the script reaches
        // their step.
        waitUntil { scene().findViewWithTag<View>(code) != null }
        scene().findViewWithTag<View>(code).performClick()
    }

    private fun Activity.tapPop() {
        // The pop is the last ImageView in the scene that has a click listener; the lambda
        // searches again on each call.
        val pop = { scene().children.lastOrNull { it is ImageView && it.hasOnClickListeners() } }
        waitUntil { pop() != null }
        pop()!!.performClick()
    }

    private fun popup(): PopupWindow = shadowOf(app).latestPopupWindow

    private fun toasts() = shadowOf(app).shownToasts.map { toastText(it) }

    /** The engine's part: it starts, and the intro it was asked to speak finishes. */
    private fun startSpeech(): ShadowTextToSpeech {
        // The instance is looked up anew on each call, since the screen creates it.
        val tts = { ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { shadowOf(it) } }
        waitUntil { tts()?.lastSpokenText != null }
        // Init is reported only once some text has been asked for, then the intro's utterance id
        // is marked done, in that order.
        tts()!!.onInitListener.onInit(TextToSpeech.SUCCESS)
        tts()!!.utteranceProgressListener.onDone("exam_speak")
        return tts()!!
    }

    /**
     * Waits for the latest dialog to show, then checks its title.
     */
    private fun completionDialog() = ShadowDialog.getLatestDialog().also {
        waitUntil { it.isShowing }
        assertEquals("学习完成", it.findViewById<TextView>(CR.id.tv_dialog_message_title).text)
    }

    @Test
    fun studyOfQuestion1RunsFromTheListToCompletionAndIsCounted() {
        val list = openList("13955550001")
        val screen = startFromCard(list.get(), 0, R.id.tv_study)
        assertEquals("主机开机与自检", screen.text(CR.id.tv_title))
        assertEquals("1", screen.text(CR.id.tv_id))
        assertEquals("学习", screen.text(CR.id.tv_type))
        val tts = startSpeech()
        waitUntil { screen.scene().findViewWithTag<View>("take_down_phone") != null }
        // Index 1 is the first text spoken after the intro.
        assertEquals("控制器报火警，先确认火警部位", tts.spokenTextList[1])
        // A tap on the list jumps: the steps before "报告火警" replay without waiting for taps.
        val steps = screen.findViewById<RecyclerView>(R.id.rv)
        waitUntil { steps.findViewHolderForAdapterPosition(5) != null }
        // The jump to row 5 replays the earlier steps, then waits at the pop.
        steps.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        screen.tapPop()
        // Tapping the pop turns the first config widget to 20 degrees.
        assertEquals(20f, screen.findViewById<ViewGroup>(R.id.rl_config_widgets).getChildAt(0).rotation)
        screen.tap("return_phone")
        assertEquals("拨通119，报告起火地址和部位", tts.lastSpokenText)
        val dialog = completionDialog()
        // The activity's status 1 answer comes first; submitted then waits for the fragment's
        // status 2 answer.
        waitUntil { screen.mViewModel.offSubmitLiveData.value?.message == "提交成功" } // status 1
        screen.submitted()
        dialog.findViewById<View>(CR.id.iv_back).performClick()
        assertTrue(screen.isFinishing)
        assertCounts(list, 0, "已学习1次、未练习")
    }

    @Test
    fun aListTapWhileTheDelayWaitsStopsItsTimer() {
        val screen = startFromCard(openList("13955550005").get(), 0, R.id.tv_study)
        startSpeech()
        val steps = screen.findViewById<RecyclerView>(R.id.rv)
        val adapter = steps.adapter as ProcedureListAdapter
        waitUntil { screen.scene().findViewWithTag<View>("take_down_phone") != null }
        steps.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        screen.tapPop()
        // 报告火警 is spoken and the 300 ms delay starts; a new jump replays up to the pop and waits there.
        waitUntil { adapter.currentPos == 5 }
        steps.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        val end = System.currentTimeMillis() + 500
        waitUntil { System.currentTimeMillis() > end }
        assertEquals(3, adapter.currentPos)
    }

    @Test
    fun practiceOfQuestion1IsWrongBeforeTheLastStepAndRightAfterIt() {
        val list = openList("13955550002")
        val first = startFromCard(list.get(), 0, R.id.tv_practice)
        assertEquals("练习", first.text(CR.id.tv_type))
        waitUntil { first.scene().findViewWithTag<View>("take_down_phone") != null }
        // Submitting while only the first view is up is before the last step, so the error popup
        // lists all four steps.
        first.findViewById<View>(CR.id.tv_sub).performClick()
        val error = popup() as SubmitErrorPop.Builder
        assertTrue(error.isShowing)
        @Suppress("UNCHECKED_CAST")
        val listed = (error.contentView.findViewById<RecyclerView>(R.id.rv).adapter as SubmitErrorPop.SubmitErrorAdapter).data
        // mapNotNull drops rows without a name.
        assertEquals(listOf("确认火警", "拿起电话", "报告火警", "放回电话"), listed.mapNotNull { it.name })
        first.submitted()
        // bt_again finishes the screen and starts the same question again in practice mode.
        error.contentView.findViewById<View>(CR.id.bt_again).performClick()
        assertTrue(first.isFinishing)

        val again = launchNext() as PracticalOperationActivity
        again.tap("take_down_phone")
        again.tapPop()
        again.tap("return_phone")
        again.findViewById<View>(CR.id.tv_sub).performClick()
        assertTrue(popup() is SubmitCorrectPop.Builder && popup().isShowing)
        again.submitted()
        // bt_next asks for pos 1 with type 2; the card then shows two practice runs and no study.
        popup().contentView.findViewById<View>(CR.id.bt_next).performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(1 to 2, next.getIntExtra("pos", -1) to next.getIntExtra("type", -1))
        assertCounts(list, 0, "未学习、已练习2次")
    }

    @Test
    fun question4StudiesThenItsPracticeJudgesTheChoice() {
        val list = openList("13955550003")
        // Card 2 is question 4.
        val study = startFromCard(list.get(), 2, R.id.tv_study)
        startSpeech()
        study.tap("query_fire")
        assertTrue(study.scene().findViewWithTag<View>("record_tip") != null) // the spoken step's blink tip
        study.tapPop()
        study.submitted()
        // The completion dialog's cancel starts the practice screen.
        completionDialog().findViewById<View>(CR.id.tv_dialog_message_cancel).performClick()

        val wrong = launchNext() as PracticalOperationActivity
        assertEquals("练习", wrong.text(CR.id.tv_type))
        // rb_2 brings the error popup and rb_1 the correct one.
        wrong.findViewById<View>(CR.id.rb_2).performClick()
        wrong.findViewById<View>(CR.id.tv_sub).performClick()
        assertTrue(popup() is SubmitErrorPop.Builder && popup().isShowing)
        wrong.submitted()
        popup().contentView.findViewById<View>(CR.id.bt_again).performClick()

        val right = launchNext() as PracticalOperationActivity
        right.findViewById<View>(CR.id.rb_1).performClick()
        right.findViewById<View>(CR.id.tv_sub).performClick()
        assertTrue(popup() is SubmitCorrectPop.Builder && popup().isShowing)
        right.submitted()
        assertCounts(list, 2, "已学习1次、已练习2次")
    }

    /** Starts the screen with the extras PracticalOperationActivity.newInstance puts. */
    private fun start(type: Int, pos: Int, vararg ids: Int): PracticalOperationActivity {
        // Builds one question per id, with the id also as the last text field, and passes them as
        // JSON in the json extra.
        val json = ids.map { Question(1, it, 0, "题$it", 0, 0, 1, 0, 0, 0, "", "", "$it") }.toJson()
        val intent = Intent(app, PracticalOperationActivity::class.java)
            .putExtra("type", type).putExtra("pos", pos).putExtra("json", json)
        return Robolectric.buildActivity(PracticalOperationActivity::class.java, intent).setup().get()
    }

    @Test
    fun backAsksFirstAndTheLastQuestionHasNoNext() {
        logIn("13955550004")
        // Type 2 at pos 1 of ids 4 and 1: pos 1 is the last of two questions, so bt_next starts
        // nothing and shows a toast.
        val screen = start(2, 1, 4, 1)
        waitUntil { screen.scene().findViewWithTag<View>("take_down_phone") != null }
        screen.findViewById<View>(CR.id.tv_sub).performClick()
        popup().contentView.findViewById<View>(CR.id.bt_next).performClick()
        assertTrue(toasts().contains("已经是最后一题"))
        assertNull(shadowOf(app).nextStartedActivity)
        screen.findViewById<View>(CR.id.iv_back).performClick()
        val ask = ShadowDialog.getLatestDialog()
        assertEquals("是否返回实操列表", ask.findViewById<TextView>(CR.id.tv_dialog_message_title).text)
        ask.findViewById<View>(CR.id.tv_dialog_message_cancel).performClick()
        // Cancel closes the ask dialog and leaves the screen open.
        assertFalse(ask.isShowing || screen.isFinishing)
        // The system back brings up the same question, and confirm closes the screen.
        screen.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(CR.id.tv_dialog_message_confirm).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun unknownQuestionsHaveNoScreen() {
        logIn("13955550005")
        // Id 200 has no screen type, so the activity finishes during setup and shows a toast.
        assertTrue(start(1, 0, 200).isFinishing)
        assertTrue(toasts().contains("暂无题型数据"))
    }
}
