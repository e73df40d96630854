/*
 * Runs a step-by-step simulated phone lesson on a scaled background image. initData parses a JSON
 * asset, chosen by the activity's type and id, into bdbirdBean; setViewData then sizes the stage,
 * lays out the step list and widgets, and either speaks the intro or calls process() at once.
 * process() handles the step at stepPos by its type: it speaks, adds overlays, waits for a tap or
 * a pop, or starts a timer. Those paths lead to next(), which raises stepPos and calls process()
 * again until the last step. clickPos makes earlier steps replay without speech or taps, and a
 * toolbar submit shows a success or error popup and reports the result.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.os.Bundle
import android.speech.tts.UtteranceProgressListener
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selrivel.mod_main.R
import com.selrivel.mod_main.databinding.FragmentHostOperationBinding
import com.selrivel.mod_main.monitor.adapter.ProcedureListAdapter
import com.selrivel.mod_main.monitor.ui.PracticalOperationActivity
import com.selrivel.mod_main.monitor.viewmodel.MonitorViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.reflect.TypeToken
import com.orhanobut.logger.Logger
import com.almevio.common.base.BaseMvvmFragment
import com.almevio.common.dialog.StudyCompletionDialog
import com.almevio.common.dialog.SubmitCorrectPop
import com.almevio.common.dialog.SubmitErrorPop
import com.almevio.framework.ext.drawableStringId
import com.almevio.framework.ext.gone
import com.almevio.framework.ext.gson
import com.almevio.framework.ext.margin
import com.almevio.framework.ext.screenHeight
import com.almevio.framework.ext.screenWidth
import com.almevio.framework.ext.visible
import com.almevio.framework.ext.width
import com.almevio.framework.ext.widthAndHeight
import com.almevio.framework.model.BdbirdBean
import com.almevio.framework.model.BdbirdBean.Step
import com.almevio.framework.utils.AssetsGet
import com.almevio.framework.utils.AudioBtnUtils
import com.almevio.framework.utils.DisplayUtil
import com.almevio.framework.utils.TextToSpeechUntil
import com.almevio.framework.utils.ViewUtils
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HostOperationFragment : BaseMvvmFragment<FragmentHostOperationBinding, MonitorViewModel>() {
    /**
     * Set by onStop when speech was cut off, so that onStart resumes it once and then clears the
     * flag.
     */
    private var ttsBreak: Boolean = false
    /**
     * Built once on the first correct submit and reused after that; onDestroy dismisses it.
     */
    private var submitCorrectPop: SubmitCorrectPop.Builder? = null

    /**
     * Stays null until initData parses the asset. process(), next() and subErrorPop dereference it
     * with !!, so they must run only after a successful load.
     */
    private var bdbirdBean: BdbirdBean? = null
    /**
     * Holds the coroutine of the current "delay" step. It is cancelled when a new delay starts,
     * when a list item is tapped and in onDestroy, so a stale timer cannot advance the flow.
     */
    private var job: Job? = null
    /**
     * Assigned in onAttach by casting the host context, so a host that is not
     * PracticalOperationActivity makes the cast throw a ClassCastException.
     */
    lateinit var mActivity: PracticalOperationActivity
    private val mAdapter: ProcedureListAdapter by lazy {
        ProcedureListAdapter()
    }

    /**
     * Ratio of on-screen stage width to config width, set in setViewData. Until then it is 1, so
     * dimensional() passes config values through unchanged.
     */
    private var scale = 1f
    private var submitErrorPop: SubmitErrorPop.Builder? = null
    /**
     * Arrow image in the list header; setViewData turns it 180 degrees when the guide sits on the
     * left.
     */
    private lateinit var ivJt: ImageView

    /**
     * List position tapped in study mode. Steps whose index is below it are replayed instantly.
     * Its start value of 0 means no step is skipped.
     */
    private var clickPos: Int = 0
    /**
     * Index into bdbirdBean.step of the step being handled. setViewData and the item click reset
     * it to 0, and only next() increases it.
     */
    private var stepPos: Int = 0

    private val textToSpeech: TextToSpeechUntil by lazy {
        TextToSpeechUntil()
    }
    /**
     * Lateinit and assigned in initView, so onDestroy and every sound call depend on initView
     * having run first.
     */
    private lateinit var audioBtnUtils: AudioBtnUtils

    companion object {
        @JvmStatic
        fun newInstance(): HostOperationFragment {
            return HostOperationFragment()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as PracticalOperationActivity
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The listener is a property initializer, so it already exists when initView runs, even
        // though it is declared further down.
        textToSpeech.init(requireContext(), utteranceProgressListener)
        audioBtnUtils = AudioBtnUtils(requireContext())
        // Type 1 passes true to setTvSubGone and every other type passes false.
        if (mActivity.type == 1) {
            mActivity.mBinding.toolbarView.setTvSubGone(true)
        } else {
            mActivity.mBinding.toolbarView.setTvSubGone(false)
        }
        mBinding?.run {
            rv.layoutManager = LinearLayoutManager(getContext())
            rv.adapter = mAdapter
            mAdapter.animationEnable = true
            mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight)
            // Inflated with a null parent; setHeaderView adds the header as the adapter's header
            // item.
            val headView = LayoutInflater.from(getContext())
                .inflate(R.layout.head_item_procedure_list, null)
            ivJt = headView.findViewById(R.id.iv_jt)
            mAdapter.setHeaderView(headView)
        }
    }

    /**
     * UtteranceProgressListener callbacks arrive on a text-to-speech thread. Each handler
     * therefore launches on Dispatchers.Main before it touches views or step state.
     */
    private val utteranceProgressListener = object : UtteranceProgressListener() {
        override fun onStart(utteranceId: String?) {
            Logger.e("textToSpeech==onStart")
            lifecycleScope.launch(Dispatchers.Main) {
            }
        }

        override fun onDone(utteranceId: String?) {
            Logger.e("textToSpeech==onDone")
            lifecycleScope.launch(Dispatchers.Main) {
                // The intro utterance is spoken before any step. When it ends, processing starts
                // at stepPos, which setViewData has just reset to 0.
                if (utteranceId == "exam_speak") {
                    process()
                    return@launch
                }
                delay(100)
                // Utterance ids are either "exam_speak" or a step index written by process(), so
                // toInt() parses the index of the step just spoken. Only study mode (type 1) speaks
                // steps, so there finishing a step's speech advances the flow by itself.
                if (utteranceId?.toInt()!! < bdbirdBean?.step?.size!!) {
                    if (mActivity.type == 1) {
                        next()
                    }
                }
            }
        }

        override fun onError(utteranceId: String?) {
            Logger.e("textToSpeech==onError")
        }

        override fun onStop(utteranceId: String?, interrupted: Boolean) {
            super.onStop(utteranceId, interrupted)
            Logger.e("textToSpeech==onStop")
            lifecycleScope.launch(Dispatchers.Main) {
            }
        }

    }

    @SuppressLint("AutoDispose")
    override fun initData() {
        // Type 1 looks up the asset path in StudyMapProvider, and any other type uses
        // ExamMapProvider. Both are indexed by the activity id.
        val assetsPath =
            if (mActivity.type == 1) StudyMapProvider()[mActivity.id] else ExamMapProvider()[mActivity.id]
        val assetsRawString: String? =
            AssetsGet.getString(requireContext(), assetsPath)
        // A null or empty asset string skips parsing and leaves bdbirdBean null, which leads to
        // the toast-and-finish branch below.
        if (!assetsRawString.isNullOrEmpty()) {
            bdbirdBean = gson(true).fromJson(
                assetsRawString,
                object : TypeToken<BdbirdBean>() {}.type
            )
        }
        // Also reached if Gson returns null. The activity finishes, and the return keeps
        // setViewData from running without data.
        if (bdbirdBean == null) {
            showToast("数据加载失败")
            mActivity.finish()
            return
        }
        // This coroutine runs on lifecycleScope's main dispatcher. The loading view is shown, an
        // IO context is entered and left, and then the view is hidden before setViewData builds
        // the stage on the main thread.
        lifecycleScope.launch {
            val loadingView = mActivity.mBinding.viewLoading.viewProgress
            loadingView.visible()
            withContext(Dispatchers.IO) {
            }
            loadingView.gone()
            setViewData()
        }

    }

    /**
     * Sizes the stage to the screen and the config's aspect ratio, places the step list and the
     * fixed widgets, and then starts the flow. It reads bdbirdBean and returns quietly if the data
     * or the binding is missing.
     */
    internal fun setViewData() {
        mActivity.mBinding.viewLoading.viewProgress.gone()
        val data = bdbirdBean ?: return
        val viewBinding = mBinding ?: return
        // Width comes from screenHeight and height from screenWidth. Example: 2400x1080 px at 3x
        // density gives 2280x888. The ratio 2.22 is above 2.1, so the height binds, and a 1624x750
        // config gives rlWidth = 888*1624/750 = 1922. On a 1920x1080 screen (ratio 1.78) the width
        // binds, and rlHeight = 1800*750/1624 = 831.
        var rlWidth = screenHeight - DisplayUtil.dpToPx(40)
        var rlHeight = (screenWidth - DisplayUtil.dpToPx(64f)).toInt()
        if ((screenHeight.toFloat() / screenWidth) > 2.1f) {
            rlWidth = (rlHeight * (data.config.width.toFloat() / data.config.height)).toInt()
        } else {
            rlHeight = (rlWidth * (data.config.height.toFloat() / data.config.width)).toInt()
        }
        viewBinding.rlConfigWidgets.widthAndHeight(rlWidth, rlHeight)
        viewBinding.rlIvbg.widthAndHeight(rlWidth, rlHeight)
        viewBinding.ivBg.widthAndHeight(rlWidth, rlHeight)
        // With the example above, scale = 1922/1624 ≈ 1.1835. Every later area, margin and move
        // value goes through this factor.
        scale = rlWidth.toFloat() / data.config.width
        // src is passed through drawableStringId; a null src sets a null drawable.
        viewBinding.ivBg.setImageDrawable(data.config.src?.let { drawableStringId(it) })
        mAdapter.type = mActivity.type
        // The list is shown and positioned only when setListData returns true; otherwise it is
        // hidden.
        if (mAdapter.setListData(data.step.toMutableList())) {
            viewBinding.rv.visible()
            // The list width is 183/812 of screenHeight. For example, 2400 gives 2400*183/812 =
            // 540 px after integer division.
            viewBinding.rv.width(screenHeight * 183 / 812)
            // guide_position and each of its four sides must be non-null, or the !! throws.
            viewBinding.rv.margin(
                data.config.guide_position!!.left!!.dimensional(),
                data.config.guide_position!!.top!!.dimensional(),
                data.config.guide_position!!.right!!.dimensional(),
                data.config.guide_position!!.bottom!!.dimensional()
            )
            val set = ConstraintSet()
            set.clone(viewBinding.constraint)
            // Each side with a positive value anchors that edge of the list to the parent, and the
            // set is applied once at the end. A positive left side also flips the list to RTL,
            // turns the arrow around and switches the item animation to slide in from the left.
            if (data.config.guide_position!!.left!! > 0) {
                viewBinding.rv.layoutDirection = View.LAYOUT_DIRECTION_RTL
                ivJt.rotation = 180f
                mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft)
                set.connect(R.id.rv, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            }
            if (data.config.guide_position!!.top!! > 0) {
                set.connect(R.id.rv, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            }
            if (data.config.guide_position!!.right!! > 0) {
                set.connect(R.id.rv, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            }
            if (data.config.guide_position!!.bottom!! > 0) {
                set.connect(
                    R.id.rv,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
            }
            set.applyTo(viewBinding.constraint)
        } else {

            viewBinding.rv.gone()
        }
        // The toolbar gets the config's answer and choice list. For ids 4, 5, 6, 141, 142 and 143,
        // its isTrue decides the result at submit.
        mActivity.mBinding.toolbarView.setChoiceText(
            data.config?.answer,
            data.config?.choice_list,
        )
        // Widgets go into rlConfigWidgets, not rlIvbg, so the removeAllViews calls on rlIvbg in
        // showEffects and in the item click leave them in place.
        data.config?.widgets?.forEach {
            val view = ViewUtils.addCoverView(
                requireContext(),
                mBinding?.rlConfigWidgets,
                it.area!!.width!!.dimensional(),
                it.area!!.height!!.dimensional(),
                it.src.toString(),
                isHideNext = false,
                margin_left = it.area!!.left!!.dimensional(),
                margin_top = it.area!!.top!!.dimensional()
            )
            // The widget coded "phone" becomes imagePhone, which operate steps later tilt. If
            // several widgets have that code, the last one wins.
            if (it.code == "phone" && view != null) {
                imagePhone = view
            }
        }
        // With an intro text, it is spoken under the id "exam_speak", and its onDone starts
        // process(). Without one, processing begins now.
        stepPos = 0
        if (!data.config?.exam_speak.isNullOrEmpty()) {
            textToSpeech.speak(data.config?.exam_speak.toString(), "exam_speak")
        } else {
            process()
        }

    }

    override fun dataObserver() {
    }

    /**
     * Shows the success popup and reports the result. The isShowing check stops a repeated submit
     * from playing the sound or calling offSubmit again while the popup is still up.
     */
    private fun subCorrectPop() {
        if (submitCorrectPop == null) {
            submitCorrectPop = SubmitCorrectPop.Builder(mActivity)
                .setonAgainListener { mActivity.onAgain() }
                .setonNextListener { mActivity.onNext() }
        }
        if (submitCorrectPop != null && !submitCorrectPop!!.isShowing) {
            audioBtnUtils.playSuccessSound()
            submitCorrectPop?.showAtLocation(mBinding?.rlIvbg, Gravity.CENTER, 0, 0)
            mViewModel.offSubmit(mActivity.id, 2, mActivity.type, mActivity.model_id, this)
        }
    }

    /**
     * Same as subCorrectPop, but the error popup is seeded with the step list when it is first
     * built.
     */
    private fun subErrorPop() {
        if (submitErrorPop == null) {
            submitErrorPop = SubmitErrorPop.Builder(mActivity)
                .setListData(bdbirdBean!!.step)
                .setonAgainListener { mActivity.onAgain() }
                .setonNextListener { mActivity.onNext() }
        }
        if (submitErrorPop != null && !submitErrorPop!!.isShowing) {
            audioBtnUtils.playFailSound()
            submitErrorPop?.showAtLocation(mBinding?.rlIvbg, Gravity.CENTER, 0, 0)
            mViewModel.offSubmit(mActivity.id, 2, mActivity.type, mActivity.model_id, this)
        }
    }

    /**
     * Does nothing unless type is 1. In type 1 it reports the finished lesson, shows a dialog
     * whose buttons route to the activity's next, exercise, reset and back actions, and plays the
     * success sound.
     */
    private fun showStudyCompletionDialog() {
        if (mActivity.type == 1) {
            mViewModel.offSubmit(mActivity.id, 2, mActivity.type, mActivity.model_id, this)
            StudyCompletionDialog.Builder(mActivity)
                .setTitle("学习完成")
                .setTitleImage(com.almevio.common.R.drawable.ic_mdialog_study)
                .setConfirm("下一题")
                .setonNextListener { mActivity.onNext() }
                .setCancel("开始练习")
                .setonExerciseListener { mActivity.onExercise() }
                .setonResetListener { mActivity.onAgain() }
                .setonBackListener { mActivity.finish() }
                .show()
            audioBtnUtils.playSuccessSound()
        }
    }

    /**
     * Wires the toolbar's submit and play buttons and the step-list item click. Each one stops
     * speech before changing the flow.
     */
    override fun setOnClickEvent() {
        mActivity.mBinding.toolbarView.onSubmitListener {
            if (bdbirdBean == null) return@onSubmitListener
            audioBtnUtils.playBtnSound()
            textToSpeech.stop()
            // Ids 4, 5, 6, 141, 142 and 143 are judged by the toolbar's isTrue. All other ids
            // count as correct only if the last step has been reached. Example: with 5 steps,
            // stepPos 4 gives 4+1 == 5 and the success popup, while stepPos 3 gives the error
            // popup.
            when (mActivity.id) {
                4, 5, 6, 141, 142, 143 -> {//判断
                    if (mActivity.mBinding.toolbarView.isTrue) {
                        subCorrectPop()
                    } else {
                        subErrorPop()
                    }
                }

                else -> {//选择
                    if (stepPos + 1 == bdbirdBean!!.step.size) {
                        subCorrectPop()
                    } else {
                        subErrorPop()
                    }
                }
            }
        }
        mActivity.mBinding.toolbarView.onPlayStateListener {
            audioBtnUtils.playBtnSound()
            // If speech is playing, it is stopped. Otherwise process() runs again at the current
            // stepPos and replays that step.
            if (mActivity.mBinding.toolbarView.isPlay) {
                textToSpeech.stop()
            } else {
                process()
            }
        }


        // Only in study mode can a list item be tapped. A pending delay and the overlays are cleared
        // and processing restarts from step 0 with clickPos set, so every earlier step replays
        // instantly up to the tapped one.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (mActivity.type==1){//学习模式下
                job?.cancel()
                audioBtnUtils.playBtnSound()
                textToSpeech.stop()
                // Clears overlays and tap areas from earlier steps before the replay. The widgets
                // in rlConfigWidgets stay.
                mBinding?.rlIvbg?.removeAllViews()
                clickPos = position
                stepPos = 0;
                process()
            }

        }
    }


    /**
     * Advances to the next step and handles it. At the last step it shows the completion dialog
     * and leaves stepPos alone. Example: with 5 steps, stepPos 4 gives 4+1 >= 5. With isAdd false,
     * the current step is processed again.
     */
    fun next(isAdd: Boolean = true) {
        if (stepPos + 1 >= bdbirdBean!!.step.size) {
            showStudyCompletionDialog()
            return
        }
        if (isAdd) {
            stepPos++
        }
        process()
    }

    /**
     * Handles the step at stepPos. stepPos must be a valid index into bdbirdBean.step, or the
     * lookup throws. The list's current item and name are updated first. A step type not matched
     * below does nothing, so the flow stays at that step.
     */
    private fun process() {
        val model = bdbirdBean!!.step[stepPos]
        mAdapter.currentPos = stepPos
        mAdapter.name = model.name
        mBinding?.rv?.smoothScrollToPosition(stepPos)
        // Returning to step 0, as on a replay from an item click, sets the phone upright again
        // before any step tilts it.
        if (stepPos == 0) {
            imagePhone?.rotation = 0f
        }
        when (model.type) {
            "speaker" -> {
                // In type 2, or while replaying steps before the clicked list item (clickPos >
                // stepPos), nothing is spoken. The effects are applied at once and next() is
                // called.
                if (mActivity.type == 2 || clickPos > stepPos) {
                    showEffects(model)
                    next()
                } else {
                    // The utterance id is the step index as text; onDone parses it back to decide
                    // whether to advance.
                    textToSpeech.speak(model.content.toString(), stepPos.toString())
                    showEffects(model)
                    showBlink(model)
                }
            }

            "effects" -> {
                //动画
                showEffects(model, true)
            }

            "operate" -> {
                // Steps before the tapped item are replayed without a tap area: effects are
                // applied and next() is called at once, which handles the following steps before
                // this method returns.
                if (clickPos > stepPos) {
                    showEffects(model)
                    next()
                    // The pivot is set to the phone's bottom-left corner, so the 20-degree tilt
                    // turns about that corner. "return_phone" sets it back to 0 about the same
                    // pivot.
                    if (model.code == "take_down_phone") {
                        imagePhone?.run {
                            pivotX = 0f
                            pivotY = height.toFloat()
                            rotation = 20.0f
                        }
                    }
                    if (model.code == "return_phone") {
                        imagePhone?.run {
                            pivotX = 0f
                            pivotY = height.toFloat()
                            rotation = 0.0f
                        }
                    }
                } else {
                    // Outside the replay, a tap area scaled from model.area is added to rlIvbg.
                    // Its trailing lambda plays the button sound, applies the effects, advances,
                    // and then tilts or restores the phone.
                    ViewUtils.addOperateView(
                        requireContext(),
                        mBinding?.rlIvbg,
                        width = model.area!!.width!!.dimensional(),
                        height = model.area!!.height!!.dimensional(),
                        margin_left = model.area!!.left!!.dimensional(),
                        margin_top = model.area!!.top!!.dimensional(),
                        isPhone = mActivity.type == 1,
                        code = model.code.toString(),
                    ) {
                        audioBtnUtils.playBtnSound()
                        showEffects(model)
                        next()
                        if (model.code == "take_down_phone") {
                            imagePhone?.run {
                                pivotX = 0f
                                pivotY = height.toFloat()
                                rotation = 20.0f
                            }
                        }

                        if (model.code == "return_phone") {
                            imagePhone?.run {
                                pivotX = 0f
                                pivotY = height.toFloat()
                                rotation = 0.0f
                            }
                        }
                    }
                }
            }
            "show_pop" -> {
                //首先添加 show_pop ，当前步骤点击下一题才关闭隐藏
                ViewUtils.addCoverView(
                    requireContext(),
                    mBinding?.rlIvbg,
                    model.width.dimensional(),
                    model.height.dimensional(),
                    src = model.src.toString(),
                    pivotX = model.pivot?.pivotX ?: -1f,
                    pivotY = model.pivot?.pivotY ?: -1f,
                    isShowPop = true,
                    isHideNext = stepPos > clickPos
                ) {
                    // The pop's callback advances the flow. isHideNext is true only for steps
                    // after clickPos.
                    next()
                }
            }

            "delay" -> {
                // Cancelling first keeps only one timer alive. The wait runs on the IO dispatcher,
                // then the code switches back to Main before touching the flow. duration must be
                // non-null.
                job?.cancel()
                job = lifecycleScope.launch(Dispatchers.IO) {
                    delay((model.duration!!).toLong())
                    withContext(Dispatchers.Main) {
                        // next(true) handles the last step itself by showing the completion dialog
                        // instead of going past the end.
                        if (stepPos < bdbirdBean!!.step.size) {
                            next(true)
                        } else {

                            process()
                        }
                    }
                }
            }
        }


    }

    /**
     * Adds the step's blink tip views, but only in type 1 and only when stepPos is strictly above
     * clickPos. With clickPos 0 at the start, step 0 shows no blink; after a tap on item 3, blinks
     * begin at step 4. Each tip view receives onEnd.
     */
    private fun showBlink(model: Step, onEnd: () -> Unit = {}) {
        if (model.blink != null) {
            if (mActivity.type == 1 && stepPos > clickPos) {
                model.blink!!.forEach {
                    ViewUtils.addTipView(
                        requireContext(),
                        mBinding?.rlIvbg,
                        it.area!!.width!!.dimensional(),
                        it.area!!.height!!.dimensional(),
                        it.duration,
                        it.area!!.left!!.dimensional(),
                        it.area!!.top!!.dimensional(),
                        it.type,
                        onEnd,
                    )
                }
            }

        }
    }

    /**
     * Adds a step's effect views to rlIvbg. With isNext, it then advances the flow. If the
     * fragment has no context, it returns before advancing, so the flow stops there.
     */
    private fun showEffects(model: Step, isNext: Boolean = false) {
        if (context == null) return
        if (model.effects == null) {
            if (isNext) {
                next()
            }
            return
        }
        model.effects!!.forEach { effect ->
            if (effect.type == "remove") {
                mBinding?.rlIvbg?.removeAllViews()
            }
            // Only effects with a non-empty src add a view; a "remove" effect without src only
            // clears.
            if (!effect.src.isNullOrEmpty()) {
                //区分动画  和异步逻辑
                val view = ViewUtils.addCoverView(
                    requireContext(),
                    mBinding?.rlIvbg,
                    effect.area!!.width!!.dimensional(),
                    effect.area!!.height!!.dimensional(),
                    effect.src.toString(),
                    effect.pivot?.pivotX ?: -1f,
                    effect.pivot?.pivotY ?: -1f,
                    isHideNext = stepPos > clickPos,
                    margin_left = effect.area!!.left!!.dimensional(),
                    margin_top = effect.area!!.top!!.dimensional()
                )
                //判断图片是不是動畫 - 移动
                if (effect.code == "button_move") {
                    // One animator per move_area entry moves the view from (fromX, fromY) to (toX,
                    // toY) in scaled pixels. The segments play one after another.
                    // AnimatorSet.setDuration applies to each child, so each segment gets duration
                    // divided by the entry count. Example: 1500 with 3 entries gives 500 ms per
                    // segment.
                    val animatorSet = AnimatorSet()
                    val list = arrayListOf<ObjectAnimator>()
                    effect.move_area?.forEach {
                        val animator = ObjectAnimator.ofPropertyValuesHolder(
                            view,
                            PropertyValuesHolder.ofFloat(
                                "translationX",
                                it.fromX.dimensional().toFloat(),
                                it.toX.dimensional().toFloat()
                            ),
                            PropertyValuesHolder.ofFloat(
                                "translationY",
                                it.fromY.dimensional().toFloat(),
                                it.toY.dimensional().toFloat()
                            )
                        )
                        list.add(animator)
                    }
                    animatorSet.playSequentially(*list.toTypedArray())
                    animatorSet.duration = effect.duration / (effect.move_area?.size ?: 3)

                    animatorSet.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        // The moved view is taken out of rlIvbg when the sequence ends, so it does
                        // not stay at its end position.
                        override fun onAnimationEnd(animation: Animator) {
                            mBinding?.rlIvbg?.removeView(view)
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                    })

                    animatorSet.start()
                }

            }
        }
        // With isNext, next() is called once, after all the effects are added.
        if (isNext) {
            next()
        }
    }

    /**
     * Set in setViewData from the widget coded "phone". If no such widget exists, it stays null
     * and every rotation call on it is skipped.
     */
    private var imagePhone: ImageView? = null

    /**
     * Converts config units to pixels by scale, truncating toward zero. Example: 100 at scale
     * 1.1835 gives 118.
     */
    private fun Int.dimensional(): Int {
        return (this * scale).toInt()
    }

    private val studyMap by lazy {
        mapOf(
            1 to "study/main/1-11-7-拨打电话.json",
            2 to "study/main/2-11-7-拨打固定电话.json",
            3 to "study/main/3-11-7-拨打陌生电话.json",
            4 to "study/main/4-11-7-拨打电话-判断题.json",
            5 to "study/main/5-11-7-拨打固定电话-判断题.json",
            6 to "study/main/6-11-7-拨打陌生电话-判断题.json",

            7 to "study/main/7-11-8-单次+重复闹钟.json",
            8 to "study/main/8-11-8-查看闹钟.json",
            9 to "study/main/9-11-8-启用禁用闹钟.json",
            10 to "study/main/10-11-8-修改名称.json",
            11 to "study/main/11-11-8-修改周期.json",
            12 to "study/main/12-11-8-修改震动.json",
            13 to "study/main/13-11-8-修改闹钟.json",
            14 to "study/main/14-11-8-删除闹钟.json",
            141 to "study/main/141-11-8-启用禁用闹钟-判断题.json",
            142 to "study/main/142-11-8-修改闹钟-判断题.json",
            143 to "study/main/143-11-8-删除闹钟-判断题.json",


            15 to "study/main/14-17-7-拨号盘.json",
            16 to "study/main/16-17-7-重拨.json",
            17 to "study/main/17-17-7-未接电话.json",
            18 to "study/main/18-17-7-删除通话记录.json",
        )
    }

    private val examMap by lazy {
        mapOf(
            1 to "exam/12-11-7-拨打电话.json",
            2 to "exam/12-11-7-拨打固定电话.json",
            3 to "exam/12-11-7-拨打陌生电话.json",
            4 to "exam/12-11-8-单次+重复闹钟.json",
            5 to "exam/12-11-8-查看闹钟.json",
            6 to "exam/12-11-8-启用禁用闹钟.json",
            7 to "exam/12-11-8-修改名称.json",
            8 to "exam/12-11-8-修改周期-复制.json",
            9 to "exam/12-11-8-修改震动.json",
            10 to "exam/12-11-8-修改闹钟.json",
            11 to "exam/12-11-8-删除闹钟.json",

            12 to "exam/12-17-7-拨号盘.json",
            13 to "exam/12-17-7-重拨.json",
            14 to "exam/12-17-7-删除通话记录.json",
        )
    }

    /**
     * Resumes speech only if onStop cut it off, then clears the flag so a later start does not
     * resume again.
     */
    override fun onStart() {
        super.onStart()
        if (ttsBreak) {
            textToSpeech.resumeSpeak()
            ttsBreak = false
        }
    }

    /**
     * Stops speech that is still playing when the fragment stops and marks it for onStart to
     * resume.
     */
    override fun onStop() {
        super.onStop()
        if (textToSpeech.isSpeaking()) {
            textToSpeech.stop()
            ttsBreak = true
        }
    }

    /**
     * Releases text-to-speech and the sound helper, dismisses the popups and cancels any pending
     * delay, so no timer calls next() after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        textToSpeech.destroy()
        submitCorrectPop?.dismiss()
        submitErrorPop?.dismiss()
        audioBtnUtils.onDestroy()
        job?.cancel()
    }
}
