/*
 * Drives the identification quizzes, questions 56 and 57, from the monitor list into
 * IdentifyFragment. It checks the screen against each question's script, parsed from the assets
 * file bdbird/exam_<id>.json. The @Before step signs in a new account and opens the list. openQuiz
 * finds the category that holds the question, taps its card and the study or practice button, and
 * stores the only fragment in frag for the stem, prompt and options helpers. After an answer, a
 * prompt counts down for about 3 s before the quiz moves on, so the tests advance the looper clock
 * by 3100 ms at a time. Answer states are checked through the drawable resource that each view was
 * created from.
 */
package com.selrivel.mod_main.monitor.ui.identify

import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.almevio.framework.ext.gson
import com.almevio.framework.model.BdbirdBean
import com.almevio.framework.utils.AssetsGet
import com.selrivel.fireserviceoperator.launchNext
import com.selrivel.fireserviceoperator.logIn
import com.selrivel.fireserviceoperator.toastText
import com.selrivel.fireserviceoperator.waitUntil
import com.selrivel.mod_main.R
import com.selrivel.mod_main.monitor.adapter.MonitorCategoryAdapter
import com.selrivel.mod_main.monitor.adapter.MonitorListAdapter
import com.selrivel.mod_main.monitor.ui.MonitorListActivity
import com.selrivel.mod_main.monitor.ui.PracticalOperationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class IdentifyQuizTest {

    /**
     * A getter, so each access returns the current test's Application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var list: ActivityController<MonitorListActivity>
    /**
     * Set only by openQuiz. The stem, prompt and options helpers throw before it has run.
     */
    private lateinit var frag: IdentifyFragment

    /** A fresh account signs in (the calls LoginActivity makes); the monitor list (classify 1) opens. */
    @Before
    fun signInAndOpenList() {
        // The list is built without a classify extra, so it opens on classify 1.
        logIn()
        list = Robolectric.buildActivity(MonitorListActivity::class.java).setup()
    }

    /**
     * Advances only the main looper's clock and does not sleep, unlike waitUntil. Timed prompts
     * can therefore be stepped past exactly.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun holder(rv: RecyclerView, pos: Int): View {
        // Waits because rows are laid out only after the list answer and after each data swap.
        waitUntil { rv.findViewHolderForAdapterPosition(pos) != null }
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /**
     * A hard cast, safe to use only once the list adapter is set.
     */
    private fun questions() = (list.get().findViewById<RecyclerView>(R.id.rv).adapter as MonitorListAdapter).data

    /** Taps the identification category, then the card of question [id] and its study/practice button. */
    private fun openQuiz(id: Int, type: Int): PracticalOperationActivity {
        val cats = list.get().findViewById<RecyclerView>(R.id.rv_category)
        waitUntil { (cats.adapter as MonitorCategoryAdapter).data.isNotEmpty() }
        // The category index is the first whose question list holds the id. If none does, it is -1
        // and holder waits until it times out.
        val cat = (cats.adapter as MonitorCategoryAdapter).data.indexOfFirst { c -> c.question.any { it.id == id } }
        holder(cats, cat).performClick()
        val rv = list.get().findViewById<RecyclerView>(R.id.rv)
        val pos = questions().indexOfFirst { it.id == id }
        holder(rv, pos).findViewById<View>(R.id.view_bg).performClick()
        // Lets the selected card redraw so that its study and practice buttons exist before the
        // tap.
        idle(100)
        holder(rv, pos).findViewById<View>(if (type == 1) R.id.tv_study else R.id.tv_practice).performClick()
        val quiz = launchNext() as PracticalOperationActivity
        // single() fails unless exactly one fragment is attached.
        frag = quiz.supportFragmentManager.fragments.single() as IdentifyFragment
        // The stem fills in only after the script is loaded, so a non-empty stem means the first
        // topic is shown.
        waitUntil { stem().isNotEmpty() }
        return quiz
    }

    /**
     * Reads the same asset the quiz plays, so the expected stems and correct options come from the
     * data rather than the test.
     */
    private fun script(id: Int): BdbirdBean =
        gson(true).fromJson(AssetsGet.getString(app, "bdbird/exam_$id.json"), BdbirdBean::class.java)

    private fun stem() = frag.mBinding!!.tvStem.text.toString()
    private fun prompt() = frag.mBinding!!.tvPrompt.text.toString()

    /** The option views of the topic shown: cards, or the placed options after the background. */
    private fun options(): List<View> {
        // The first child of the board tells the layout apart: a RelativeLayout holds a background
        // followed by placed options, and anything else means the board's children are the cards.
        val root = frag.mBinding!!.rlIvbg.getChildAt(0)
        return if (root is RelativeLayout) root.children.drop(1).toList() else frag.mBinding!!.rlIvbg.children.toList()
    }

    /**
     * A card's picture is its first ImageView child, and its background shows the card's state.
     */
    private fun ViewGroup.image() = children.filterIsInstance<ImageView>().first()

    /** The placeholders are PNGs: the drawable resource a view shows tells its state. */
    private fun art(d: Drawable?) = shadowOf(d!!).createdFromResId
    /**
     * Resolves the drawable by name. A name that does not exist fails with that name instead of
     * comparing against 0.
     */
    private fun art(name: String) = app.resources.getIdentifier(name, "drawable", app.packageName).also { assertTrue(name, it != 0) }

    @Test
    fun quiz56RunsFromTheListToCompletionInStudyAndIsCounted() {
        // Type 1 is study, which shows as the type label.
        val quiz = openQuiz(56, 1)
        assertEquals("学习", quiz.findViewById<TextView>(com.almevio.common.R.id.tv_type).text.toString())
        for (topic in script(56).topic) {
            assertEquals(topic.stem, stem())
            // Taps the option the script marks as correct, then idles past the prompt so the next
            // topic is shown.
            options()[topic.options.indexOfFirst { it.isCorrect }].performClick()
            idle(3100)
        }
        // The completion dialog follows the last topic, and its title is checked as shown.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("练习完成",
            dialog.findViewById<TextView>(com.almevio.common.R.id.tv_dialog_message_title).text.toString())
        // Waits for the submit answer before leaving, so the list reload finds the new study
        // count.
        waitUntil { frag.mViewModel.offSubmitLiveData.value != null }
        dialog.findViewById<View>(com.almevio.common.R.id.tv_dialog_message_cancel).performClick()
        assertTrue(quiz.isFinishing)
        list.pause().resume()
        // The resumed list reloads, and question 56 shows one study.
        waitUntil { questions().single { it.id == 56 }.study_count == 1 }
    }

    @Test
    fun previousStaysOnFirstNextStopsOnLastAndAnswerSheetShowsStatesAndJumps() {
        val quiz = openQuiz(56, 1)
        val topics = script(56).topic
        // Previous on the first topic leaves the stem as it is.
        frag.mBinding!!.tvPrevious.performClick()
        assertEquals(topics[0].stem, stem())
        // After an answer and the prompt delay, the quiz moves to topic 1.
        options()[0].performClick()
        idle(3100)
        assertEquals(topics[1].stem, stem())
        // Next skips topic 1 unanswered, so the answer sheet later shows a third state.
        frag.mBinding!!.tvNext.performClick()
        assertEquals(topics[2].stem, stem())
        idle(600)
        // The test is on the last topic, so next shows the toast and keeps the stem.
        frag.mBinding!!.tvNext.performClick()
        assertEquals("没有下一题了", toastText())
        assertEquals(topics[2].stem, stem())
        options()[0].performClick()
        idle(3100)

        // Topics 0 and 2 are answered and topic 1 is skipped. Each entry i shows the number i+1
        // with the background for its topic's state.
        quiz.findViewById<View>(com.almevio.common.R.id.iv_answer_sheets).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val rv = sheet.findViewById<RecyclerView>(R.id.rv)
        val states = listOf("ic_scbz_f_2", "ic_scbz_f", "ic_scbz_f_3")
        states.forEachIndexed { i, name ->
            val tv = holder(rv, i).findViewById<TextView>(R.id.tv)
            assertEquals("${i + 1}", tv.text.toString())
            assertEquals(art(name), art(tv.background))
        }
        // Tapping an entry closes the sheet and jumps to that topic.
        holder(rv, 1).performClick()
        assertFalse(sheet.isShowing)
        assertEquals(topics[1].stem, stem())
    }

    @Test
    fun wrongAnswerLetsTheTopicBeTriedAgainAndRightOneMovesOnOnCardsAndPlacedOptions() {
        // Type 2 is practice, where a wrong answer keeps the topic.
        openQuiz(57, 2)
        val topics = script(57).topic
        val prompt = frag.mBinding!!.viewPrompt
        var card = options()[0] as LinearLayout
        // The prompt's last digit counts down by the second: it reads 3 right after the tap and 1
        // after 2500 ms, and it is hidden by 3100 ms.
        card.performClick()
        assertEquals("回答错误，重新答题3", prompt())
        assertEquals(art("ic_fm_f_56_bg_3"), art(card.image().background))
        // A second tap during the prompt leaves the prompt text unchanged.
        options()[1].performClick()
        assertEquals("回答错误，重新答题3", prompt())
        idle(3100)
        // Once the prompt ends, the wrong card's picture returns to its first state and the same
        // topic stays.
        assertFalse(prompt.isShown)
        assertEquals(art("ic_fm_f_56_bg_1"), art(card.image().background))
        assertEquals(topics[0].stem, stem())
        card = options()[1] as LinearLayout
        // A correct card switches to its second art, and the quiz moves on once the prompt ends.
        card.performClick()
        assertEquals("回答正确，下一题3", prompt())
        assertEquals(art("ic_fm_f_56_bg_2"), art(card.image().background))
        idle(3100)
        assertEquals(topics[1].stem, stem())

        // Next moves on from topic 1 to the last topic, where the options are ImageViews placed on
        // a background.
        frag.mBinding!!.tvNext.performClick()
        // The destructuring needs at least two placed options on this topic.
        val (a, b) = options().map { it as ImageView }
        // A wrong placed option shows its third art until the prompt ends, then returns to its
        // first.
        b.performClick()
        assertEquals(art("ic_fm_f_56_bt_b_3"), art(b.drawable))
        idle(3100)
        assertEquals(art("ic_fm_f_56_bt_b_1"), art(b.drawable))
        a.performClick()
        assertEquals(art("ic_fm_f_56_bt_a_2"), art(a.drawable))
        // 2500 ms after a correct answer the countdown reads 1. About 600 ms more ends it, the
        // move on finds no next topic, and the toast shows.
        idle(2500)
        assertEquals("回答正确，下一题1", prompt())
        idle(600)
        assertEquals("没有下一题了", toastText())
        // Ending on the last topic this way leaves no dialog showing.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }
}
