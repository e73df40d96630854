/*
 * Robolectric tests that drive the monitor flow, from the home entry through the monitor screen to
 * the monitor list, against ApiStubServer with an account signed in by logIn. Each test builds
 * activities, taps views and then runs waitUntil so the main looper keeps turning until the
 * asynchronous API answers reach the adapters. Small helpers read the category adapter, the
 * question ids and the state text of a card from the list screen. practiceOnModel1 posts a
 * finished practice through ApiManager so that a practice count is shown. The cached SPUtils
 * indices (KEY_DISTRICT, KEY_MODELS) and the model switch dialog decide which model's title and
 * records the list shows. Each test calls logIn() without a number, so it gets a new account and
 * its records start empty.
 */
package com.selrivel.mod_main

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.almevio.framework.utils.SPUtils
import com.almevio.network.manager.ApiManager
import com.almevio.network.response.BaseResponse
import com.almevio.stub.ApiStubServer
import com.selrivel.fireserviceoperator.card
import com.selrivel.fireserviceoperator.launchNext
import com.selrivel.fireserviceoperator.logIn
import com.selrivel.fireserviceoperator.monitorList
import com.selrivel.fireserviceoperator.openMonitorList
import com.selrivel.fireserviceoperator.startFromCard
import com.selrivel.fireserviceoperator.startApiStub
import com.selrivel.fireserviceoperator.toastText
import com.selrivel.fireserviceoperator.waitUntil
import com.selrivel.mod_main.monitor.adapter.MonitorCategoryAdapter
import com.selrivel.mod_main.monitor.adapter.MonitorListAdapter
import com.selrivel.mod_main.monitor.ui.MonitorActivity
import com.selrivel.mod_main.monitor.ui.MonitorListActivity
import com.selrivel.mod_main.monitor.ui.PracticalOperationActivity
import com.selrivel.mod_main.monitor.viewmodel.MonitorViewModel
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import com.almevio.common.R as C

/**
 * Reads the shared title bar text from the common module's layout. It is internal, so other tests
 * in the module can use it too.
 */
internal fun title(a: Activity) = a.findViewById<TextView>(C.id.tv_title).text.toString()

@RunWith(RobolectricTestRunner::class)
class MonitorTest {

    // Looks the view up by id without a null check, so a wrong id fails at the caller.
    private fun rv(a: Activity, id: Int) = a.findViewById<RecyclerView>(id)
    // A hard cast: it throws if the category list holds any other adapter.
    private fun categories(a: Activity) = rv(a, R.id.rv_category).adapter as MonitorCategoryAdapter
    // The safe cast makes this null until the list adapter is set, so a waitUntil comparison just
    // keeps waiting instead of throwing.
    private fun questions(a: Activity) = (rv(a, R.id.rv).adapter as? MonitorListAdapter)?.data?.map { it.id }
    // Null until card 0 is bound, which makes it the usual signal that the first list answer has
    // been drawn.
    private fun state(a: Activity, pos: Int) = card(a, pos)?.findViewById<TextView>(R.id.tv_state)?.text?.toString()

    // Returns the list activity only after its first card exists, so callers can read card state
    // right away.
    private fun openList() = openMonitorList().get()

    /** A finished practice of question 1 on model 1, sent as the exercise screens send it. */
    private fun practiceOnModel1() = runBlocking {
        // Records question 1 on model 1 for the signed-in token. A list opened on model 1 then
        // shows card 0, which holds question 1, as practised once.
        ApiManager.api.offSubmit(mutableMapOf("id" to 1, "status" to 2, "style" to 2, "model_id" to 1))
    }

    @Test
    fun homeEntryOpensListOfStandInCategoriesAndCardStartsPractice() {
        // The home entry starts MonitorActivity. launchNext builds it from the intent the click
        // recorded.
        logIn()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(R.id.tv_jian_kong_xx).performClick()
        val monitor = launchNext()
        assertEquals("中级监控", title(monitor))
        monitor.findViewById<View>(R.id.tv_play).performClick()
        // Play starts the list and finishes the monitor screen at the same time.
        assertTrue(monitor.isFinishing)
        val list = launchNext() as MonitorListActivity
        waitUntil { state(list, 0) != null }
        // With no cached indices, the title is the classify name, the first district and that
        // district's first model.
        assertEquals("中级监控_上海_JB-QB-GST200", title(list))
        assertEquals(listOf("主机操作", "设施维护", "器件识别", "5000H主机操作", "5000主机操作"),
            categories(list).data.map { it.name })
        // The ids of the first category's questions, in list order.
        assertEquals(listOf(1, 2, 4, 32), questions(list))
        assertEquals("未学习、未练习", state(list, 0))

        // A category tap swaps the list data at once, so the ids are checked without waiting. The
        // views are rebound later, which is why the next step waits on the card title.
        rv(list, R.id.rv_category).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf(33, 34, 35), questions(list))
        waitUntil { card(list, 0)?.findViewById<TextView>(R.id.tv_title)?.text?.contains("点型感烟") == true }
        // Selecting a card shows its buttons and hides its state text.
        card(list, 0)!!.findViewById<View>(R.id.view_bg).performClick()
        waitUntil { card(list, 0)?.findViewById<View>(R.id.tv_practice)?.visibility == View.VISIBLE }
        assertEquals(View.GONE, card(list, 0)!!.findViewById<View>(R.id.tv_state).visibility)
        card(list, 0)!!.findViewById<View>(R.id.tv_practice).performClick()
        // The intent is checked rather than launched: type 2 is practice, pos is the card index,
        // and the json extra carries question 33.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PracticalOperationActivity::class.java.name, started.component!!.className)
        assertEquals(2, started.getIntExtra("type", 0))
        assertEquals(0, started.getIntExtra("pos", -1))
        assertTrue(started.getStringExtra("json")!!.contains("\"id\":33"))
    }

    @Test
    fun clearResetsTheRecords() {
        // Clearing must remove the practice that practiceOnModel1 recorded.
        logIn()
        practiceOnModel1()
        val list = openList()
        assertEquals("未学习、已练习1次", state(list, 0))
        // The clear answer reloads the list, and the success toast comes with it.
        list.findViewById<View>(R.id.tv_clear).performClick()
        waitUntil { state(list, 0) == "未学习、未练习" }
        assertEquals("清除成功", toastText())
    }

    @Test
    fun switchIconChangesModelTitleAndListAndTheChoiceIsRestored() {
        // The practice exists only on model 1, so the state text shows whether the list follows
        // the model that was switched to.
        logIn()
        practiceOnModel1()
        val list = openList()
        assertEquals("未学习、已练习1次", state(list, 0))
        list.findViewById<View>(C.id.iv_switch).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The linkage wheel's second child is the model picker. Its index 1 on the first district
        // is the 5000 model.
        val models = dialog.findViewById<ViewGroup>(R.id.linkageWheelLayout).getChildAt(1) as NumberPicker
        // The user's scroll: NumberPicker reports only changes made through its wheel.
        NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(models, 1, true)
        // Submitting closes the dialog and reloads the list for the new model, where question 1
        // has no practice.
        dialog.findViewById<View>(R.id.tv_submit).performClick()
        assertFalse(dialog.isShowing)
        assertEquals("中级监控_上海_JB-QB-5000", title(list))
        waitUntil { state(list, 0) == "未学习、未练习" }
        // The exercise screen records on the chosen model.
        assertEquals(2, startFromCard(list, 0, R.id.tv_study).model_id)

        // A new list activity reads the saved choice back, so the title stays on the switched
        // model.
        assertEquals("中级监控_上海_JB-QB-5000", title(openList()))
    }

    @Test
    fun filtersShowCruxOrNonCruxQuestionsFromTheFirstCategory() {
        // The category tap moves the selection away from 0, so the filter's reset to the first
        // category can be seen.
        logIn()
        val list = openList()
        rv(list, R.id.rv_category).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Crux keeps 1 and 4 of the first category's ids 1, 2, 4 and 32, and the category
        // selection goes back to 0.
        list.findViewById<View>(R.id.rb_crux).performClick()
        waitUntil { questions(list) == listOf(1, 4) }
        assertEquals(0, categories(list).selectPos)

        // Non-crux gives the other two ids, 2 and 32.
        list.findViewById<View>(R.id.rb_non_crux).performClick()
        waitUntil { questions(list) == listOf(2, 32) }
        // Under the non-crux filter, the count view on the fourth category row ends up hidden.
        waitUntil {
            rv(list, R.id.rv_category).findViewHolderForAdapterPosition(3)
                ?.itemView?.findViewById<View>(R.id.tv_num)?.visibility == View.GONE
        }
    }

    @Test
    fun cachedIndicesPastTheListFallBackToTheFirst() {
        logIn()
        // Only two districts are returned (see the district test below), so index 5 falls back to
        // 0. The title then reads 上海, and model index 1 there is 5000.
        SPUtils.getInstance().put("KEY_DISTRICT", 5)
        SPUtils.getInstance().put("KEY_MODELS", 1)
        assertEquals("中级监控_上海_JB-QB-5000", title(openList()))
        // District 1 is 北京, and its model index 1 is 5000H.
        SPUtils.getInstance().put("KEY_DISTRICT", 1)
        assertEquals("中级监控_北京_JB-QB-5000H", title(openList()))
    }

    @Test
    fun clearBeforeAModelIsResolvedDoesNothing() {
        logIn()
        practiceOnModel1()
        // Holding the stand-in's lock keeps the district answer back while the button is pressed.
        val list = synchronized(ApiStubServer::class.java) {
            // model_id is still 0 while the district answer is held back, so the clear tap comes
            // before any model is chosen.
            monitorList().get().also {
                assertEquals(0, it.model_id)
                it.findViewById<View>(R.id.tv_clear).performClick()
            }
        }
        // Once the lock is released the list loads normally. The practice is still counted and the
        // clear LiveData was never set.
        waitUntil { state(list, 0) != null }
        assertEquals("未学习、已练习1次", state(list, 0))
        assertNull(list.mViewModel.clearRecordLiveData.value)
    }

    @Test
    fun districtModelsArriveOnTheLiveDataTheCallReturns() {
        // No sign-in is needed, only a running stub. The view model is built directly, and the
        // LiveData it returns is filled later.
        startApiStub()
        val districts = MonitorViewModel().getDistrictModel(null)
        waitUntil { districts.value != null }
        assertEquals(listOf("上海", "北京"), districts.value!!.data!!.map { it.district })
    }

    @Test
    fun aCategoryAnswerWithoutDataShowsNoCategories() {
        logIn()
        val list = openList()
        // A response with null data, set on the main thread, empties the category adapter straight
        // away.
        list.mViewModel.categoryListLiveData.value = BaseResponse(200, "成功", null)
        assertTrue(categories(list).data.isEmpty())
    }

    @Test
    fun maintenanceClassifyTitlesBothScreensAndListsItsCategories() {
        logIn()
        // classify 2 changes the title of both screens and gives its own single category.
        val monitor = Robolectric.buildActivity(MonitorActivity::class.java, Intent().putExtra("classify", 2))
            .setup().get()
        assertEquals("中级维保", title(monitor))
        monitor.findViewById<View>(R.id.tv_play).performClick()
        val list = launchNext()
        waitUntil { state(list, 0) != null }
        assertEquals("中级维保_上海_JB-QB-GST200", title(list))
        assertEquals(listOf("维保检测"), categories(list).data.map { it.name })
    }
}
