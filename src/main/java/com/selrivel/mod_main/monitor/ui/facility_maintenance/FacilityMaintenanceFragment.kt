/*
 * Runs a scripted maintenance exercise inside PracticalOperationActivity: a study run when the
 * host's type is 1, and a scored run for any other type. initData loads a step script from assets
 * into bdbirdBean. After a short simulated load, setViewData sizes the overlay, fills the step
 * list and the button list, then starts either by speaking config.exam_speak or by calling
 * process() directly. process() acts on bdbirdBean.step[stepPos] by its type. Each branch can then
 * reach next(), through the end of speech, a tapped operate target, a delay coroutine, a finished
 * effects chain or a correct button press. next() moves stepPos on and calls process() again until
 * the last step opens an end dialog.
 */
package com.selrivel.mod_main.monitor.ui.facility_maintenance

import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.speech.tts.UtteranceProgressListener
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.animation.addListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.selrivel.mod_main.R
import com.selrivel.mod_main.databinding.FragmentFacilityMaintenanceBinding
import com.selrivel.mod_main.monitor.adapter.ButtonListAdapter
import com.selrivel.mod_main.monitor.adapter.ProcedureListAdapter
import com.selrivel.mod_main.monitor.ui.PracticalOperationActivity
import com.selrivel.mod_main.monitor.viewmodel.MonitorViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.orhanobut.logger.Logger
import com.almevio.common.base.BaseMvvmFragment
import com.almevio.common.dialog.StudyCompletionDialog
import com.almevio.framework.ext.click
import com.almevio.framework.ext.color
import com.almevio.framework.ext.drawableStringId
import com.almevio.framework.ext.gone
import com.almevio.framework.ext.height
import com.almevio.framework.ext.margin
import com.almevio.framework.ext.screenHeight
import com.almevio.framework.ext.screenWidth
import com.almevio.framework.ext.toBean
import com.almevio.framework.ext.visible
import com.almevio.framework.ext.widthAndHeight
import com.almevio.framework.model.BdbirdBean
import com.almevio.framework.utils.AssetsGet
import com.almevio.framework.utils.AudioBtnUtils
import com.almevio.framework.utils.DisplayUtil
import com.almevio.framework.utils.OrientationWatchDog
import com.almevio.framework.utils.StatusBarUtil
import com.almevio.framework.utils.TextToSpeechUntil
import com.almevio.framework.utils.ViewUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * 设备器械养护
 */
class FacilityMaintenanceFragment :
    BaseMvvmFragment<FragmentFacilityMaintenanceBinding, MonitorViewModel>() {

    /**
     * Pending coroutine of a "delay" step. It is cancelled before a new delay starts, on a
     * step-list tap and in onDestroy, so an old timer cannot call next() for the wrong step.
     */
    private var job: Job? = null
    /**
     * Collection of the current effects chain from showEffects. Only one chain runs at a time,
     * because each new call, a step-list tap and onDestroy cancel the previous one.
     */
    private var flowEffects: Job? = null
    /**
     * Step script parsed in initData; when the asset text is null or empty it stays null and the
     * activity is finished before any step runs.
     */
    private var bdbirdBean: BdbirdBean? = null
    /**
     * Index into bdbirdBean.step of the step being played; next() increments it and a type 1
     * step-list tap sets it directly.
     */
    private var stepPos: Int = 0
    /**
     * Factor from config coordinates to overlay pixels, set in setViewData as overlay width
     * divided by config.width. dimensional multiplies by it and truncates, so at 0.89 a config
     * width of 200 becomes 178. It is 1 until setViewData runs.
     */
    private var scale: Float = 1f
    /**
     * Wrong button presses left outside type 1; each miss decrements it, and the failure dialog
     * opens when it reaches 0.
     */
    private var failNum = 3
    /**
     * Arrow image in the step-list header; setViewData sets its rotation to 0 or 180 to match the
     * side the list sits on.
     */
    private lateinit var ivJt: ImageView
    private lateinit var audioBtnUtils: AudioBtnUtils

    lateinit var mActivity: PracticalOperationActivity

    private var mOrientationWatchDog: OrientationWatchDog? = null

    private val mAdapter by lazy { ProcedureListAdapter() }

    private val buttonListAdapter by lazy { ButtonListAdapter() }

    private val textToSpeech by lazy { TextToSpeechUntil() }

    /**
     * UtteranceProgressListener callbacks arrive off the main thread, so every view change in them
     * is launched on Dispatchers.Main through lifecycleScope.
     */
    private val utteranceProgressListener = object : UtteranceProgressListener() {
        override fun onStart(utteranceId: String?) {
            Logger.e("textToSpeech==onStart")
            lifecycleScope.launch(Dispatchers.Main) {
                mActivity.getMBinding().toolbarView.setPlayState(true)
            }
        }

        // Utterance ids are either exam_speak, for the opening announcement, which then starts the
        // first step with process(), or the step index. A finished step utterance advances with
        // next() and re-enables the hint button.
        override fun onDone(utteranceId: String?) {
            Logger.e("textToSpeech==onDone")
            if (utteranceId.toString() != "exam_speak") isTipBtnClick = true
            lifecycleScope.launch(Dispatchers.Main) {
                if (utteranceId == "exam_speak") process()
                else next()
            }
        }

        override fun onError(utteranceId: String?) {
            Logger.e("textToSpeech==onError")
        }

        // Called when speech is cut off by stop(), so the toolbar play button is switched back to
        // its idle state.
        override fun onStop(utteranceId: String?, interrupted: Boolean) {
            super.onStop(utteranceId, interrupted)
            Logger.e("textToSpeech==onStop")
            lifecycleScope.launch(Dispatchers.Main) {
                mActivity.getMBinding().toolbarView.setPlayState(false)
            }
        }
    }

    private val studyMap by lazy { mutableMapOf<Int, String>() }

    private val examMap by lazy { mutableMapOf<Int, String>() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be PracticalOperationActivity, or this cast throws. Its type, id and
        // model_id steer the whole exercise.
        mActivity = context as PracticalOperationActivity
    }

    /**
     * Sets up speech, the button sound player, orientation padding and both lists; the adapters
     * receive their data later, in setViewData.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        textToSpeech.init(requireContext(), utteranceProgressListener)
        audioBtnUtils = AudioBtnUtils(requireContext())
        mActivity.getMBinding().toolbarView.setTvSubGone(true)

        getMBinding()?.run {
            val statusBarHeight = StatusBarUtil.getStatusBarHeight(requireContext())
            // Pads the root by the status bar height: on the left in forward landscape, on the
            // right in reverse landscape, and not at all in portrait.
            mOrientationWatchDog = OrientationWatchDog(requireContext()).apply {
                setOnOrientationListener(object : OrientationWatchDog.OnOrientationListener {
                    override fun changedToLandForwardScape(fromPort: Boolean) {
                        root.setPadding(statusBarHeight, 0, 0, 0)
                    }

                    override fun changedToLandReverseScape(fromPort: Boolean) {
                        root.setPadding(0, 0, statusBarHeight, 0)
                    }

                    override fun changedToPortrait(fromLand: Boolean) {
                        root.setPadding(0, 0, 0, 0)
                    }
                })
            }

            rv.layoutManager = LinearLayoutManager(requireContext())
            rv.adapter = mAdapter
            mAdapter.animationEnable = true
            // Header of the step list; its arrow view is kept in ivJt so setViewData can rotate
            // it.
            val headItemProcedureList = LayoutInflater.from(requireContext())
                .inflate(R.layout.head_item_procedure_list, null)
            mAdapter.setHeaderView(headItemProcedureList)
            // Right-to-left for now; setViewData sets the final direction for the exercise id.
            rv.layoutDirection = View.LAYOUT_DIRECTION_RTL
            ivJt = headItemProcedureList.findViewById<ImageView>(R.id.iv_jt)

            rvButtonList.layoutManager = LinearLayoutManager(requireContext())
            rvButtonList.adapter = buttonListAdapter
            buttonListAdapter.type = mActivity.type
            buttonListAdapter.animationEnable = true
            // Type 2 runs get an extra header button that asks for a hint. It sets isShowPrompt on
            // the button adapter and replays the current step through process(), so an operate
            // target is drawn again with its guide.
            if (mActivity.type == 2) {
                val itemButtonList =
                    LayoutInflater.from(requireContext()).inflate(R.layout.item_button_list, null)
                itemButtonList.findViewById<ImageView>(R.id.iv)
                    .setImageResource(R.drawable.ic_fm_f_33_ti_shi)
                itemButtonList.click {
                    // isTipBtnClick is cleared after each hint, so only one hint is given per
                    // step. next() and the end of a step utterance set it again. It starts false,
                    // so the button does nothing until one of those happens.
                    if (!isTipBtnClick) return@click
                    audioBtnUtils.playBtnSound()
                    buttonListAdapter.isShowPrompt = true
                    process()
                    isTipBtnClick = false
                }
                buttonListAdapter.setHeaderView(itemButtonList)
            }
            tvTips.setMovementMethod(ScrollingMovementMethod.getInstance())
        }

    }

    /**
     * Takes the asset path from StudyMapProvider for type 1 and from ExamMapProvider otherwise,
     * keyed by the activity id, then parses the text into bdbirdBean.
     */
    override fun initData() {
        super.initData()
        //加载步骤数据
        val data = AssetsGet.getString(
            requireContext(),
            if (mActivity.type == 1) StudyMapProvider()[mActivity.id] else ExamMapProvider()[mActivity.id]
        )

        if (!data.isNullOrEmpty()) bdbirdBean = data.toBean<BdbirdBean>()

        // A null script ends the page here with an error toast, so setViewData and process() never
        // see it.
        if (null == bdbirdBean) {
            showToast("数据加载失败")
            mActivity.finish()
            return
        }

        var num = 0
        // The wait is simulated: 360L / 100 is 3 in Long division, so the loop waits 100 × 3 ms,
        // about 300 ms, before setViewData. The coroutine belongs to lifecycleScope and is dropped
        // if the fragment is destroyed first.
        lifecycleScope.launch {
            //模拟加载状态
            while (num++ < 100) delay(360L / 100)
            setViewData()
        }
    }

    override fun dataObserver() {

    }

    override fun setOnClickEvent() {
        mActivity.getMBinding().run {
            // While speech plays, the button stops it; otherwise it replays the current step by
            // calling process() again.
            toolbarView.onPlayStateListener {
                audioBtnUtils.playBtnSound()
                if (toolbarView.isPlay) textToSpeech.stop()
                else process()
            }
        }

        // Only type 1 runs may jump between steps. The pending delay, the effects chain, speech
        // and every overlay view are cleared first, so the old step's timer or effects cannot
        // advance past the chosen step.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (mActivity.type != 1) return@setOnItemClickListener
            job?.cancel()
            flowEffects?.cancel()
            audioBtnUtils.playBtnSound()
            textToSpeech.stop()
            getMBinding()?.run {
                rlIvbg.removeAllViews()
            }
            stepPos = position
            process()
        }

        // Taps count only while isBtnClick is set: for type 2, process() sets it on every step;
        // for other types, only a button_blink step does. A tap on blinkPos plays the step's
        // effects and then advances; any other position is a miss. Example: on a type 2 speaker
        // step blinkPos is negative, so every tap costs one of failNum.
        buttonListAdapter.setOnItemClickListener { _, _, position ->
            if (!isBtnClick) return@setOnItemClickListener
            if (buttonListAdapter.blinkPos == position) {
                audioBtnUtils.playBtnSound()
                showEffects(bdbirdBean!!.step[stepPos], true)
            } else {
                audioBtnUtils.playOpErrorSound()
                if (mActivity.type == 1) showToast("您的操作不正确")
                else {
                    // Example: starting from 3, misses leave 2, 1 and then 0, which opens
                    // subErrorPop and still shows the toast.
                    failNum--
                    if (failNum == 0) subErrorPop()
                    showToast("您还有${failNum}次机会")
                }
            }
        }
    }

    /**
     * Hides the loading view, fits the overlay to the config aspect ratio, fills both lists,
     * arranges the list layout for the exercise id, then starts the script.
     */
    internal fun setViewData() {
        mActivity.getMBinding().viewLoading.viewProgress.gone()

        // The loading view is hidden before this check, so a null script never leaves it showing.
        if (null == bdbirdBean) return
        getMBinding()?.run {
            // The overlay is fitted to the config aspect ratio. Example: screen 1080x2400 gives
            // screenRatio 2.22. With 40dp = 120px, h = 960. A 1920x1080 config gives
            // w = 960 × 1.78 ≈ 1706 and scale ≈ 0.89.
            var w = screenHeight
            var h = (screenWidth - DisplayUtil.dpToPx(40f)).toInt()

            // Example for the other branch: a 1080x1920 screen gives screenRatio 1.78, so w stays
            // 1920. A 1920x1080 config then gives h = 1920 × 0.5625 = 1080 and scale 1. Here h is
            // recomputed, not taken from the value reduced by 40dp.
            val screenRatio = screenHeight / screenWidth.toFloat()
            if (screenRatio > 2.1f) {
                val configRatio = bdbirdBean!!.config.width / bdbirdBean!!.config.height.toFloat()
                w = (h * configRatio).toInt()
            } else {
                val configRatio = bdbirdBean!!.config.height / bdbirdBean!!.config.width.toFloat()
                h = (w * configRatio).toInt()
            }
            rlIvbg.widthAndHeight(w, h)
            scale = w / bdbirdBean!!.config.width.toFloat()

            // Without config.src the constraint layout keeps the background it already has.
            if (!bdbirdBean!!.config.src.isNullOrEmpty()) {
                constraint.background = drawableStringId(bdbirdBean!!.config.src.toString())
            }
            mAdapter.type = mActivity.type
            mAdapter.setListData(bdbirdBean!!.step.toMutableList())

            // These twelve ids put the step list under the button list on the right, left-to-right
            // and sliding in from the right. All other ids keep it on the left, vertically
            // centred, right-to-left and sliding in from the left.
            if (mActivity.id == 52 || mActivity.id == 53 || mActivity.id == 54 || mActivity.id == 55 || mActivity.id == 132 || mActivity.id == 133 || mActivity.id == 134 || mActivity.id == 135 || mActivity.id == 187 || mActivity.id == 188 || mActivity.id == 189 || mActivity.id == 190) {
                rv.layoutDirection = View.LAYOUT_DIRECTION_LTR
                mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight)
                ivJt.rotation = 0f
                // In a ConstraintLayout a height of 0 means match-constraint, so the list
                // stretches from the bottom of the button list to the bottom of the parent.
                rv.height(0)

                // clone copies the current constraints first, so applyTo changes only the sides
                // connected here and keeps the rest of the layout's constraints.
                ConstraintSet().run {
                    clone(constraint)
                    connect(R.id.rv, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                    connect(R.id.rv, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    connect(R.id.rv, ConstraintSet.TOP, R.id.rv_button_list, ConstraintSet.BOTTOM)
                    connect(R.id.rv_button_list, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                    connect(R.id.rv_button_list, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    applyTo(constraint)
                }
            } else {
                rv.layoutDirection = View.LAYOUT_DIRECTION_RTL
                mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft)
                ivJt.rotation = 180f
                rv.height(ViewGroup.LayoutParams.WRAP_CONTENT)

                ConstraintSet().run {
                    clone(constraint)
                    connect(R.id.rv, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                    connect(R.id.rv, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    connect(R.id.rv, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    connect(R.id.rv_button_list, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                    connect(R.id.rv_button_list, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    connect(R.id.rv_button_list, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    applyTo(constraint)
                }
            }

            buttonListAdapter.setList(bdbirdBean!!.config.button_list)
            // The tips text shows only in type 1 runs; process() repeats this choice at every
            // step.
            if (mActivity.type == 1) tvTips.visible()
            else tvTips.gone()

            // With an opening announcement, the first step waits for its onDone (id exam_speak);
            // without one, it starts at once.
            val speak = bdbirdBean!!.config.exam_speak
            if (!speak.isNullOrEmpty()) {
                textToSpeech.speak(speak.toString(), "exam_speak")
            } else {
                process()
            }
        }
    }

    /**
     * Plays bdbirdBean.step[stepPos]: highlights it in the list, clears any blinking button, sets
     * which input counts, then acts on step.type. A step of any other type does nothing, so the
     * run stops there.
     */
    private fun process() {
        val step = bdbirdBean!!.step[stepPos]
        mAdapter.currentPos = stepPos
        mAdapter.name = step.name
        getMBinding()?.run {
            rv?.smoothScrollToPosition(stepPos)
        }
        // Clears a blink left over from an earlier button_blink step. After this blinkPos is
        // negative, so no button position matches until a new button_blink step sets it.
        if (buttonListAdapter.blinkPos >= 0) {
            buttonListAdapter.blinkPos = -1
            buttonListAdapter.notifyDataSetChanged()
        }

        if (mActivity.type == 1) getMBinding()?.tvTips?.visible()
        else getMBinding()?.tvTips?.gone()
        // Type 2 judges button taps on every step; other types only on button_blink steps, which
        // set it below.
        isBtnClick = mActivity.type == 2

        when (step.type) {
            "speaker" -> {
                if (!step.tips.isNullOrEmpty()) {
                    getMBinding()?.tvTips?.text = step.tips
                }
                // Type 2 skips speech and advances when the effects end. Other types speak the
                // content with the step index as the utterance id (step 4 gives "4") and advance
                // from onDone, while the effects play without advancing.
                if (mActivity.type == 2) showEffects(step, true)
                else {
                    textToSpeech.speak(step.content.toString(), stepPos.toString())
                    showEffects(step)
                }
            }

            "operate" -> addOperateView(step)

            "delay" -> {
                // Only one delay timer may exist. It sleeps step.duration ms on the IO dispatcher
                // and then calls next() back on Main.
                job?.cancel()
                job = lifecycleScope.launch(Dispatchers.IO) {
                    delay(step.duration)
                    withContext(Dispatchers.Main) {
                        next()
                    }
                }
            }

            "effects" -> {
                showEffects(step, true)
            }

            "button_blink" -> {
                // Waits for the user: the matching press in the button-list handler plays this
                // step's effects and advances.
                isBtnClick = true
                buttonListAdapter.run {
                    blinkPos = step.button_blink_position
                    notifyDataSetChanged()
                }
            }
        }

    }

    /**
     * Whether button-list taps are judged; process() sets it for each step according to the mode.
     */
    private var isBtnClick = false
    /**
     * Gate for the type 2 hint button; next() and the end of a step utterance set it, and a hint
     * clears it.
     */
    private var isTipBtnClick = false
    /**
     * Advances the script; isAdd false replays the current step without moving. On the last index
     * the run ends instead: type 1 gets the study dialog and other types the success dialog.
     * Example: with 5 steps, stepPos 4 gives 4 + 1 >= 5 and the run ends, while stepPos 3 moves on
     * to 4. Each call also re-enables hints and turns prompts off.
     */
    internal fun next(isAdd: Boolean = true) {
        isTipBtnClick = true
        buttonListAdapter.isShowPrompt = false
        if ((stepPos + 1) >= bdbirdBean?.step!!.size) {
            if (mActivity.type == 1) showStudyCompletionDialog()
            else subCorrectPop()
        } else {
            if (isAdd) stepPos++
            process()
        }
    }

    /**
     * Plays a step's effects in order, waiting each effect's duration before the next one. When
     * isNext is true it calls next() at the end, and a step without effects advances at once. A
     * fragment with no context does nothing.
     */
    private fun showEffects(bean: BdbirdBean.Step, isNext: Boolean = false) {
        if (context == null) return
        if (null == bean.effects) {
            if (isNext) next()
            return
        }

        // A new chain replaces any running one; the cancelled chain's onCompletion sees the
        // cancellation and does not advance.
        flowEffects?.cancel()
        // flowOn moves only the emitting and the waits to IO; onEach and onCompletion run in
        // lifecycleScope on the main thread, where the views are changed. Example: effects of 500
        // and 1000 ms apply the second one 500 ms after the first and finish 1500 ms after the
        // start.
        flowEffects = flow {
            bean.effects?.forEach {
                emit(it)
                delay(it.duration)
            }
        }.flowOn(Dispatchers.IO).onEach { effect ->
            when (effect.type) {
                "fire.mp3" -> audioBtnUtils.playFireSound()
                "fault.mp3" -> audioBtnUtils.playFaultSound()
                "remove" -> getMBinding()?.rlIvbg?.run { removeAllViews() }
                "remove_last" -> getMBinding()?.rlIvbg?.run {
                    removeViewAt(
                        childCount - 1
                    )
                }

                "remove_view" -> {
                    // Removes only the first overlay view whose tag_second equals
                    // effect.view_name; other views with the same name stay.
                    getMBinding()?.rlIvbg?.run {
                        (0 until childCount).map { getChildAt(it) }
                    }?.filter {
                        it.getTag(R.id.tag_second) == effect.view_name
                    }?.let { views ->
                        if (views.isNotEmpty()) {
                            getMBinding()?.rlIvbg?.removeView(views[0])
                        }
                    }
                }
            }
            // The type handling above and the view adding below are separate, so one effect can
            // both remove views and add one.
            if (!effect.src.isNullOrEmpty()) {
                // Key used to avoid duplicates. The same src at the same area is added once, and a
                // later effect with that key keeps the existing view and starts no new animation.
                val viewTag = effect.src + effect.area
                val check = getMBinding()?.rlIvbg?.run {
                    (0 until childCount).map { getChildAt(it) }
                }?.filter {
                    it.getTag(R.id.tag_first) == viewTag
                }
                if (check.isNullOrEmpty()) {
                    val view = ImageView(context)
                    view.setTag(R.id.tag_first, viewTag)
                    if (effect.scaleType == "CENTER_CROP") view.scaleType = ImageView.ScaleType.CENTER_CROP
                    if (!effect.view_name.isNullOrEmpty()) view.setTag(R.id.tag_second, effect.view_name)

                    // Area values are config coordinates scaled by dimensional. At scale 0.89, an
                    // area of 200 x 100 placed at 50, 40 becomes 178 x 89 at 44, 35.
                    getMBinding()?.rlIvbg?.addView(
                        view,
                        dimensional(effect.area!!.width),
                        dimensional(effect.area!!.height)
                    )
                    view.margin(dimensional(effect.area!!.left), dimensional(effect.area!!.top))

                    // A src starting with # is parsed as a colour and fills the view; any other
                    // src is resolved with drawableStringId.
                    if (effect.src.toString().startsWith("#")) view.setBackgroundColor(
                        Color.parseColor(
                            effect.src
                        )
                    )
                    else view.setImageDrawable(drawableStringId(effect.src.toString()))

                    // effect.code picks one animation for the new view; a code not listed here
                    // leaves the view static.
                    when (effect.code) {
                        "open_the_door" -> if (effect.pivot != null) {
                            // The door codes scale only X around the pivot, which is given as
                            // fractions of the view's size. Opening goes 1 to 0, closing 0 to 1,
                            // and fillAfter keeps the end state. Without a pivot these codes do
                            // nothing.
                            val scaleAnimation = with(effect.pivot)  {
                                ScaleAnimation(1.0f, 0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, this!!.pivotX, Animation.RELATIVE_TO_SELF, this.pivotY)
                            }
                            scaleAnimation.duration = effect.duration
                            scaleAnimation.fillBefore = true
                            scaleAnimation.fillAfter = true
                            scaleAnimation.repeatCount = 0
                            view.startAnimation(scaleAnimation)
                        }
                        "close_the_door" -> if (effect.pivot != null) {
                            val scaleAnimation = with(effect.pivot)  {
                                ScaleAnimation(0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, this!!.pivotX, Animation.RELATIVE_TO_SELF, this.pivotY)
                            }
                            scaleAnimation.duration = effect.duration
                            scaleAnimation.fillBefore = true
                            scaleAnimation.fillAfter = true
                            scaleAnimation.repeatCount = 0
                            view.startAnimation(scaleAnimation)
                        }
                        "open_expand_up_all" -> if (effect.pivot != null) {
                            // The expand codes scale only Y. The _all forms run 1 to 0 (up) and 0
                            // to 1 (down); the plain forms go halfway, 0.5 to 0 and 0 to 0.5. Each
                            // keeps its end state.
                            val scaleAnimation = with(effect.pivot)  {
                                ScaleAnimation(1.0f, 1.0f, 1.0f, 0f, Animation.RELATIVE_TO_SELF, this!!.pivotX, Animation.RELATIVE_TO_SELF, this.pivotY)
                            }
                            scaleAnimation.duration = effect.duration
                            scaleAnimation.fillBefore = true
                            scaleAnimation.fillAfter = true
                            scaleAnimation.repeatCount = 0
                            view.startAnimation(scaleAnimation)
                        }
                        "open_expand_down_all" -> if (effect.pivot != null) {
                            val scaleAnimation = with(effect.pivot)  {
                                ScaleAnimation(1.0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, this!!.pivotX, Animation.RELATIVE_TO_SELF, this.pivotY)
                            }
                            scaleAnimation.duration = effect.duration
                            scaleAnimation.fillBefore = true
                            scaleAnimation.fillAfter = true
                            scaleAnimation.repeatCount = 0
                            view.startAnimation(scaleAnimation)
                        }
                        "open_expand_up" -> if (effect.pivot != null) {
                            val scaleAnimation = with(effect.pivot)  {
                                ScaleAnimation(1.0f, 1.0f, 0.5f, 0f, Animation.RELATIVE_TO_SELF, this!!.pivotX, Animation.RELATIVE_TO_SELF, this.pivotY)
                            }
                            scaleAnimation.duration = effect.duration
                            scaleAnimation.fillBefore = true
                            scaleAnimation.fillAfter = true
                            scaleAnimation.repeatCount = 0
                            view.startAnimation(scaleAnimation)
                        }
                        "open_expand_down" -> if (effect.pivot != null) {
                            val scaleAnimation = with(effect.pivot)  {
                                ScaleAnimation(1.0f, 1.0f, 0f, 0.5f, Animation.RELATIVE_TO_SELF, this!!.pivotX, Animation.RELATIVE_TO_SELF, this.pivotY)
                            }
                            scaleAnimation.duration = effect.duration
                            scaleAnimation.fillBefore = true
                            scaleAnimation.fillAfter = true
                            scaleAnimation.repeatCount = 0
                            view.startAnimation(scaleAnimation)
                        }
                        "exhibition" -> {
                            // Keyframes at fractions 0, 0.5 and 1.5 grow the view from 0 to full
                            // size by the midpoint. The last keyframe lies past fraction 1, so the
                            // end value falls halfway between 1 and 0.5: the view ends at scale
                            // 0.75 and is then removed.
                            val scaleX = PropertyValuesHolder.ofKeyframe(
                                "scaleX",
                                Keyframe.ofFloat(0f, 0f),
                                Keyframe.ofFloat(.5f, 1f),
                                Keyframe.ofFloat(1.5f, .5f)
                            )
                            val scaleY = PropertyValuesHolder.ofKeyframe(
                                "scaleY",
                                Keyframe.ofFloat(0f, 0f),
                                Keyframe.ofFloat(.5f, 1f),
                                Keyframe.ofFloat(1.5f, .5f)
                            )

                            val mTransAnim = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY)
                            mTransAnim.duration = effect.duration
                            mTransAnim.start()
                            mTransAnim.addListener(onEnd = { getMBinding()?.rlIvbg?.removeView(view) })
                        }
                        "open" -> if (effect.pivot != null) {
                            val scaleAnimation = with(effect.pivot)  {
                                // Grows from 0.2 to 1 around the pivot and ends at the view's own
                                // size, so only fillBefore is set.
                                ScaleAnimation(0.2f, 1f, 0.2f, 1f, Animation.RELATIVE_TO_SELF, this!!.pivotX, Animation.RELATIVE_TO_SELF, this.pivotY)
                            }
                            scaleAnimation.duration = effect.duration
                            scaleAnimation.fillBefore = true
                            scaleAnimation.repeatCount = 0
                            view.startAnimation(scaleAnimation)
                        }
                        "open_expand" -> if (effect.pivot != null) {
                            val scaleAnimation = with(effect.pivot)  {
                                // Grows from 0.2 to 1.5 around the pivot, and fillAfter keeps it
                                // at 1.5 times its size.
                                ScaleAnimation(0.2f, 1.5f, 0.2f, 1.5f, Animation.RELATIVE_TO_SELF, this!!.pivotX, Animation.RELATIVE_TO_SELF, this.pivotY)
                            }
                            scaleAnimation.duration = effect.duration
                            scaleAnimation.fillAfter = true
                            scaleAnimation.repeatCount = 0
                            view.startAnimation(scaleAnimation)
                        }
                        "rotation_sway" -> {
                            // Swings 0 to 20° around a point 10% in from the top-left. repeatCount
                            // 3 with REVERSE gives four passes (out, back, out, back), so the view
                            // ends upright after 4 × duration.
                            val rotateAnimation = RotateAnimation(0f, 20f, Animation.RELATIVE_TO_SELF, .1f, Animation.RELATIVE_TO_SELF, .1f)
                            rotateAnimation.duration = effect.duration
                            rotateAnimation.repeatCount = 3
                            rotateAnimation.repeatMode = Animation.REVERSE
                            rotateAnimation.interpolator = LinearInterpolator()
                            view.startAnimation(rotateAnimation)
                        }
                        "rotation360" -> {
                            // Spins for as long as the animator runs, one turn per
                            // effect.duration.
                            val valueAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f)
                            valueAnimator.duration = effect.duration
                            valueAnimator.repeatCount = ValueAnimator.INFINITE //循环次数，无限循环
                            valueAnimator.interpolator = LinearInterpolator()
                            valueAnimator.start()
                        }
                        "rotation_twice" -> {
                            // repeatCount 1 gives two full turns, 2 × duration in total.
                            val valueAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f)
                            valueAnimator.duration = effect.duration
                            valueAnimator.repeatCount = 1
                            valueAnimator.start()
                        }
                        "take_down_phone" -> {
                            view.rotation = -20f
                        }
                        "blink" -> {
                            view.scaleType = ImageView.ScaleType.CENTER_CROP
                            // With the default RESTART repeat this gives three fades from 1 to
                            // 0.5, each jumping back to full, and the view is removed after 3 ×
                            // duration.
                            val valueAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.5f)
                            valueAnimator.duration = effect.duration
                            valueAnimator.repeatCount = 2
                            valueAnimator.start()
                            valueAnimator.addListener(onEnd = { getMBinding()?.rlIvbg?.removeView(view) })
                        }
                        "button_move" -> {
                            // Each move_area entry becomes one translation in scaled pixels,
                            // played one after another. Setting the set's duration gives every
                            // move the same share: 1500 ms over 3 moves is 500 ms each. A null
                            // move_area leaves the set empty. The view is removed when the set
                            // ends.
                            val animatorSet = AnimatorSet()
                            val list = mutableListOf<ObjectAnimator>()
                            effect.move_area.run {
                                this?.forEachIndexed { _, moveBean ->
                                    val moveAnim = ObjectAnimator.ofPropertyValuesHolder(
                                        view,
                                        PropertyValuesHolder.ofFloat(
                                            "translationX",
                                            dimensional(moveBean.fromX).toFloat(),
                                            dimensional(moveBean.toX).toFloat()
                                        ),
                                        PropertyValuesHolder.ofFloat(
                                            "translationY",
                                            dimensional(moveBean.fromY).toFloat(),
                                            dimensional(moveBean.toY).toFloat()
                                        ),
                                    )
                                    list.add(moveAnim)
                                }
                            }

                            animatorSet.playSequentially(*list.toTypedArray())
                            animatorSet.duration = effect.duration / (effect.move_area?.size ?: 3)
                            animatorSet.addListener(onEnd = { getMBinding()?.rlIvbg?.removeView(view) })
                            animatorSet.start()
                        }
                        "task_key_open" -> {
                            // Slides in from 300 px to the right (an offset not passed through
                            // dimensional) while shrinking to half size, then the view is removed.
                            val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.5f)
                            val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.5f)

                            val translationX = PropertyValuesHolder.ofFloat("translationX", 300f, 0f)

                            val mTransAnim = ObjectAnimator.ofPropertyValuesHolder(view, translationX, scaleX, scaleY)
                            mTransAnim.duration = effect.duration
                            mTransAnim.start()
                            mTransAnim.addListener(onEnd = { getMBinding()?.rlIvbg?.removeView(view) })
                        }
                        "task_key_off" -> {
                            // Runs task_key_open backwards: grows from half to full size while
                            // moving 300 px right, then the view is removed.
                            val scaleX = PropertyValuesHolder.ofFloat("scaleX", .5f, 1f)
                            val scaleY = PropertyValuesHolder.ofFloat("scaleY", .5f, 1f)

                            val translationX = PropertyValuesHolder.ofFloat("translationX", 0f, 300f)

                            val mTransAnim = ObjectAnimator.ofPropertyValuesHolder(view, translationX, scaleX, scaleY)
                            mTransAnim.duration = effect.duration
                            mTransAnim.start()
                            mTransAnim.addListener(onEnd = { getMBinding()?.rlIvbg?.removeView(view) })
                        }
                        "text_bg" -> {
                            // Shows the step's content on the overlay instead of tvTips, as a
                            // white, scrollable TextView sized to the scaled area with dp padding,
                            // added after the effect's image view.
                            getMBinding()?.tvTips?.gone()
                            val tvBg = TextView(requireContext())
                            tvBg.setMovementMethod(ScrollingMovementMethod())
                            tvBg.text = bean.content
                            tvBg.setTextColor(color(R.color.white))
                            getMBinding()?.rlIvbg?.run {
                                addView(tvBg, dimensional(effect.area!!.width), dimensional(effect.area!!.height))
                            }
                            tvBg.setPadding(
                                DisplayUtil.dpToPx(36),
                                DisplayUtil.dpToPx(31),
                                DisplayUtil.dpToPx(36),
                                DisplayUtil.dpToPx(12)
                            )

                        }
                    }
                }
            }
        }.onCompletion { cause ->
            // onCompletion also runs when the chain is cancelled (by the cancel at the top of this
            // method, a step-list tap or onDestroy); only a chain that ran to its end calls next().
            if (isNext && cause == null) next()
        }.launchIn(lifecycleScope)
    }

    /**
     * Adds the tap target for an operate step: a wrap-content container placed at the scaled area,
     * holding a view of the area's size rotated 45°. The step waits until that container is
     * tapped.
     */
    private fun addOperateView(bean: BdbirdBean.Step) {
        if (context == null) return
        val rlBg = RelativeLayout(requireContext())
        getMBinding()?.rlIvbg?.addView(
            rlBg,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        rlBg.margin(dimensional(bean.area!!.left), dimensional(bean.area!!.top))
        val view = View(requireContext())
        rlBg.addView(view, dimensional(bean.area!!.width), dimensional(bean.area!!.height))
        view.rotation = 45f
        // Pulses 1 to 0.5 and back, 1000 ms each way, without end.
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat("scaleX", 1f, 0.5f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 0.5f)
        ).run {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }

        // Type 1 runs, or a type 2 run after the hint button, colour the target and add a hand
        // guide; otherwise the target has no background. Example: a 120 x 90 area at scale 1 gives
        // an 80 x 60 hand placed 60, 45 into the container.
        if (mActivity.type == 1 || buttonListAdapter.isShowPrompt) {
            view.setBackgroundColor(Color.parseColor("#b3458EE4"))
            //手势引导
            val tipHandView = ViewUtils.tipHandView(requireContext())
            rlBg.addView(tipHandView, dimensional(bean.area!!.width) * 2 / 3, dimensional(bean.area!!.height) * 2 / 3)
            tipHandView?.margin(dimensional(bean.area!!.width) / 2, dimensional(bean.area!!.height) / 2)
        }

        // next() runs before the container is removed, so the next step's views are already added
        // when this one goes.
        rlBg.click {
            audioBtnUtils.playBtnSound()
            next()
            getMBinding()?.rlIvbg?.removeView(rlBg)
        }
    }

    /**
     * Returns early unless the type is 1. Submits through the view model, then shows the study
     * dialog: confirm goes to the next exercise, cancel starts practice, reset repeats and back
     * closes the activity.
     */
    private fun showStudyCompletionDialog() {
        if (mActivity.type != 1) return
        mViewModel.offSubmit(
            mActivity.id,
            2,
            mActivity.type,
            mActivity.model_id,
            this
        )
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

    /**
     * Success end for types other than 1. It submits the same way as the study dialog; the confirm
     * button, labelled to practise again, calls onAgain, and cancel calls onNext.
     */
    private fun subCorrectPop() {
        mViewModel.offSubmit(mActivity.id, 2, mActivity.type, mActivity.model_id, this)
        StudyCompletionDialog.Builder(mActivity)
            .setTitle("练习完成")
            .setTitleImage(com.almevio.common.R.drawable.ic_mdialog_study)
            .setConfirm("重新练习")
            .setonNextListener { mActivity.onAgain() }
            .setCancel("下一题")
            .setonExerciseListener { mActivity.onNext() }
            .setonBackListener { mActivity.finish() }
            .show()
        audioBtnUtils.playSuccessSound()
    }

    /**
     * Failure end, reached when failNum drops to 0. It uses the same submit and buttons as the
     * success dialog, with the failure title, image and sound.
     */
    private fun subErrorPop() {
        mViewModel.offSubmit(mActivity.id, 2, mActivity.type, mActivity.model_id, this)
        StudyCompletionDialog.Builder(mActivity)
            .setTitle("练习失败")
            .setTitleImage(com.almevio.common.R.drawable.ic_mdialog_title)
            .setConfirm("重新练习")
            .setonNextListener { mActivity.onAgain() }
            .setCancel("下一题")
            .setonExerciseListener { mActivity.onNext() }
            .setonBackListener { mActivity.finish() }
            .show()
        audioBtnUtils.playFailSound()
    }

    /**
     * 返回page
     */
    override fun onResume() {
        super.onResume()
        // Orientation padding follows the device only between onResume and onStop, which stops the
        // watch.
        mOrientationWatchDog?.startWatch()
    }

    /**
     * Set by onStop when leaving the page cut off speech, so that onStart resumes it once.
     */
    private var ttsBreak = false

    override fun onStart() {
        super.onStart()
        //播放被打断时，恢复播放
        if (ttsBreak) {
            textToSpeech.resumeSpeak()
            ttsBreak = false
        }
    }

    /**
     * Speech, orientation watching and button sounds pause while the page is hidden; if speech was
     * playing, ttsBreak makes onStart resume it.
     */
    override fun onStop() {
        super.onStop()
        if (textToSpeech.isSpeaking()) {
            textToSpeech.stop()
            ttsBreak = true
        }
        mOrientationWatchDog?.stopWatch()
        audioBtnUtils.autoPause()
    }

    /**
     * Releases the speech engine and the sound player, and cancels the delay timer and the effects
     * chain so that no pending step calls next() after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        textToSpeech.destroy()
        audioBtnUtils.onDestroy()
        job?.cancel()
        flowEffects?.cancel()
        mOrientationWatchDog?.destroy()
    }

    /**
     * 维度 处理
     */
    private fun dimensional(value: Int): Int = (value * scale).toInt()

    /**
     * Takes no arguments; the exercise id and mode come from the host activity in onAttach.
     */
    companion object {
        @JvmStatic
        fun newInstance(): FacilityMaintenanceFragment {
            return FacilityMaintenanceFragment()
        }
    }
}
