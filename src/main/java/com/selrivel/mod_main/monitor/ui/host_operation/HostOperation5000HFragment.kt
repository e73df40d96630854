/*
 * Runs one practical-operation exercise. It loads a step script from an asset JSON chosen by the
 * host activity's id and type, sizes a scaled drawing area to the script's config, and then plays
 * the steps one at a time. Control moves in a loop: process() handles the current step according
 * to its type, and each kind of step calls next() when it ends. That call comes from the speech
 * done callback, the end of an effect flow, a delay job, or a tap on an operate target. The shared
 * state is stepPos, the scale used by dimensional(), and the two jobs, job and flowEffects, which
 * are cancelled so that earlier timelines stop. Submitting, or reaching the last step, shows a
 * result or completion popup and reports through the view model.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.speech.tts.UtteranceProgressListener
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selrivel.mod_main.R
import com.selrivel.mod_main.databinding.FragmentHostOperation5000hBinding
import com.selrivel.mod_main.monitor.adapter.ProcedureList5000HAdapter
import com.selrivel.mod_main.monitor.ui.PracticalOperationActivity
import com.selrivel.mod_main.monitor.viewmodel.MonitorViewModel
import com.orhanobut.logger.Logger
import com.almevio.common.base.BaseMvvmFragment
import com.almevio.common.dialog.StudyCompletionDialog
import com.almevio.common.dialog.SubmitCorrectPop
import com.almevio.common.dialog.SubmitErrorPop
import com.almevio.framework.ext.click
import com.almevio.framework.ext.drawableStringId
import com.almevio.framework.ext.gone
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
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.core.view.doOnDetach
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * mActivity.type selects the mode. Type 1 shows tips, passes true to setTvSubGone, lets a step be
 * picked from the list, adds a hand hint to operate targets and ends with a completion dialog.
 * Type 2 skips speech on speaker steps and shows nothing when the last step finishes.
 */
@Suppress("UNCHECKED_CAST")
class HostOperation5000HFragment : BaseMvvmFragment<FragmentHostOperation5000hBinding, MonitorViewModel>() {
    /**
     * Arrow image inside the list header; initView finds it and turns it 180 degrees.
     */
    private lateinit var ivJt: ImageView
    private var submitCorrectPop: SubmitCorrectPop.Builder? = null
    private var submitErrorPop: SubmitErrorPop.Builder? = null
    private val mAdapter: ProcedureList5000HAdapter by lazy { ProcedureList5000HAdapter() }
    /**
     * Pixels per config unit, set in setViewData from the drawn width; every script area is
     * multiplied by it in dimensional().
     */
    private var scale = 1.0f
    private var failNum = 3
    /**
     * Set by onStop when speech was cut off, so that onStart can resume it; cleared once speech is
     * resumed.
     */
    private var ttsBreak: Boolean = false
    private val textToSpeech by lazy { TextToSpeechUntil() }
    private var isTipBtnClick = false
    private var mOrientationWatchDog: OrientationWatchDog? = null
    /**
     * Coroutine of the running delay step; it is cancelled when a new delay step starts, when a
     * step is picked, or when the fragment is destroyed.
     */
    private var job: Job? = null
    /**
     * Current effect sequence. showEffects cancels it before starting another, and a delay job
     * joins it before advancing.
     */
    private var flowEffects: Job? = null
    private var bdbirdBean: BdbirdBean? = null
    /**
     * Index into bdbirdBean.step of the step being played; it is also the adapter's current row
     * and the list's scroll target.
     */
    private var stepPos = 0
    /**
     * Container of the operate target now on screen, kept so that the next operate step can remove
     * it.
     */
    private var operateView: View? = null
    lateinit var mActivity: PracticalOperationActivity
    /**
     * The host must be a PracticalOperationActivity, because the cast throws otherwise; it
     * supplies id, type, model_id and the toolbar used throughout.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as PracticalOperationActivity
    }

    private lateinit var audioBtnUtils: AudioBtnUtils


    /**
     * Speech callbacks. Each UI change is launched on Dispatchers.Main, because the speech engine
     * reports progress off the main thread.
     */
    private val utteranceProgressListener = object : UtteranceProgressListener() {
        override fun onStart(utteranceId: String?) {
            Logger.e("textToSpeech==onStart")
            lifecycleScope.launch(Dispatchers.Main) {
                mActivity.mBinding.toolbarView.setPlayState(true)
            }
        }

        override fun onDone(utteranceId: String?) {
            Logger.e("textToSpeech==onDone")
            // utteranceId.toString() turns a null id into "null", which is treated like a step
            // utterance.
            if (utteranceId.toString() != "exam_speak") {
                isTipBtnClick = true
            }
            lifecycleScope.launch(Dispatchers.Main) {
                mActivity.mBinding.toolbarView.setPlayState(false)
                // The exam intro starts the steps, a finished step moves on
                if (utteranceId == "exam_speak") {
                    process()
                } else {
                    next()
                }
            }
        }

        override fun onError(utteranceId: String?) {
            Logger.e("textToSpeech==onError")
        }

        // A stopped or interrupted utterance only resets the play button and never calls next(),
        // so stopping speech pauses the step sequence at the current step.
        override fun onStop(utteranceId: String?, interrupted: Boolean) {
            super.onStop(utteranceId, interrupted)
            Logger.e("textToSpeech==onStop")
            lifecycleScope.launch(Dispatchers.Main) {
                mActivity.mBinding.toolbarView.setPlayState(false)
            }
        }
    }

    private val studyMap by lazy {
        mapOf(
            1 to "data/home/study/response/index_99.json",
            2 to "data/home/study/response/index_12.json",
            3 to "data/home/study/response/index_84.json",
            4 to "data/home/study/response/index_256.json",
            5 to "data/home/study/response/index_359.json",
            6 to "data/home/study/response/index_358.json",
            7 to "data/home/study/response/index_186.json",
            126 to "data/home/study/response/index_100002.json",
            127 to "data/home/study/response/index_100003.json",
            128 to "data/home/study/response/index_100008.json"
        )
    }

    private val examMap by lazy {
        mapOf(
            1 to "data/home/exam/response/index_99.json",
            2 to "data/home/exam/response/index_12.json",
            3 to "data/home/exam/response/index_84.json",
            4 to "data/home/exam/response/index_256.json",
            5 to "data/home/exam/response/index_359.json",
            6 to "data/home/exam/response/index_358.json",
            7 to "data/home/exam/response/index_186.json",
            126 to "data/home/exam/response/index_100002.json",
            127 to "data/home/exam/response/index_100003.json",
            128 to "data/home/exam/response/index_100008.json"
        )
    }

    /**
     * Submit judges the answer. Ids 4, 5 and 6 use the toolbar's isTrue; any other id counts as
     * correct only when the last step is current. For five steps, stepPos 4 gives 4 + 1 == 5 and
     * the correct popup, while any earlier step falls through to subErrorPop.
     */
    override fun setOnClickEvent() {
        mActivity.mBinding.toolbarView.onSubmitListener {
            // Before the script has loaded there is nothing to judge, so the tap is ignored.
            if (bdbirdBean == null) return@onSubmitListener
            audioBtnUtils.playBtnSound()
            textToSpeech.stop()
            when (mActivity.id) {
                4, 5, 6 -> {
                    if (mActivity.mBinding.toolbarView.isTrue) {
                        subCorrectPop()
                    } else {
                        subErrorPop()
                    }
                    return@onSubmitListener
                }

                else -> {
                    if (stepPos + 1 == bdbirdBean!!.step.size) {
                        subCorrectPop()
                        return@onSubmitListener
                    }
                }
            }

            subErrorPop()
        }

        // The play button toggles. While speech is playing it stops speech and keeps stepPos;
        // otherwise it replays the current step through process().
        mActivity.mBinding.toolbarView.onPlayStateListener {
            audioBtnUtils.playBtnSound()
            if (mActivity.mBinding.toolbarView.isPlay) {
                textToSpeech.stop()
            } else process()
        }

        // Only study mode lets a step be picked. Pending delays, effects, speech and drawn views are
        // cleared before running from the chosen step.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (mActivity.type != 1) {
                return@setOnItemClickListener
            }
            job?.cancel()
            flowEffects?.cancel()
            audioBtnUtils.playBtnSound()
            textToSpeech.stop()
            mBinding?.rlIvbg?.removeAllViews()
            stepPos = position
            process()
        }
    }

    /**
     * Sets up speech with the listener above, the button sounds, the orientation watcher and the
     * step list. The script itself is loaded later, in initData.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {

        textToSpeech.init(requireContext(), utteranceProgressListener)

        audioBtnUtils = AudioBtnUtils(requireContext())

        mActivity.mBinding.toolbarView.setTvSubGone(mActivity.type == 1)
        mBinding?.let { fb ->
            val statusBarHeight = StatusBarUtil.getStatusBarHeight(requireContext())
            mOrientationWatchDog = OrientationWatchDog(requireContext())
            mOrientationWatchDog?.setOnOrientationListener(object :
                OrientationWatchDog.OnOrientationListener {
                override fun onDetectedChangeListener(orientation: Int) {
                    val mLayoutParams = fb.rv.layoutParams as LinearLayoutCompat.LayoutParams
                    // Orientations 0 and 180 put the status-bar gap below the list. Any other
                    // value moves the gap to the bottom margin of the constraint layout.
                    if (orientation == 0 || orientation == 180) {
                        mLayoutParams.bottomMargin = statusBarHeight
                        fb.constraint.margin(0, 0, 0, 0)
                    } else {
                        mLayoutParams.bottomMargin = 0
                        fb.constraint.margin(0, 0, 0, statusBarHeight)
                    }
                    fb.rv.layoutParams = mLayoutParams
                }

            })
            fb.rv.layoutManager = LinearLayoutManager(requireContext())
            fb.rv.adapter = mAdapter
            mAdapter.animationEnable = true
            val headerView = LayoutInflater.from(requireContext()).inflate(R.layout.head_item_procedure_list, null)
            mAdapter.setHeaderView(headerView)
            headerView.layoutDirection = View.LAYOUT_DIRECTION_RTL
            ivJt = headerView.findViewById(R.id.iv_jt)
            ivJt.rotation = 180f
        }
    }

    /**
     * Picks the study map for type 1 and the exam map otherwise, keyed by the activity id. When no
     * text comes back, or parsing yields null, the activity closes after a toast; this is why
     * later code can use bdbirdBean!!.
     */
    override fun initData() {
        super.initData()
        val pathMap = if (mActivity.type == 1) {
            hw5000hStudyMap
        } else {
            hw5000hExamMap
        }
        val value = AssetsGet.getString(requireContext(), pathMap[mActivity.id])
        if (!value.isNullOrEmpty()) {
            bdbirdBean = value.toBean<BdbirdBean>()
        }

        if (bdbirdBean == null) {
            showToast("数据加载失败")
            mActivity.finish()
            return
        }

        lifecycleScope.launch {
            setViewData()
        }
    }

    /**
     * Sizes the drawing area, fills the step list and starts playback. If exam_speak is present,
     * the intro is spoken first and the listener's onDone starts process(); otherwise process()
     * starts at once.
     */
    internal fun setViewData() {
        val viewProgress = mActivity.mBinding.viewLoading.viewProgress
        viewProgress.gone()
        bdbirdBean?.let { bdbirdBean ->
            mBinding?.let { fb ->
                var bgWidth = screenHeight
                var bgHeight = (screenWidth - DisplayUtil.dpToPx(40F)).toInt()
                // One side is fixed and the other follows the config's aspect ratio. For example,
                // with screenHeight 2400, screenWidth 1080 and 40dp equal to 120px, the ratio 2.22
                // exceeds 2.1. bgHeight is then 960, and a 1600x900 config gives bgWidth
                // 1600/900*960 = 1706. With screenHeight 1920 the ratio is 1.78, so bgWidth stays
                // 1920 and bgHeight becomes 900/1600*1920 = 1080.
                if (screenHeight.toFloat() / screenWidth > 2.1f) {
                    bgWidth = (bdbirdBean.config.width.toFloat() / bdbirdBean.config.height * bgHeight).toInt()
                } else {
                    bgHeight = (bdbirdBean.config.height.toFloat() / bdbirdBean.config.width * bgWidth).toInt()
                }
                fb.rlIvbg.widthAndHeight(bgWidth, bgHeight)
                // From the examples above, scale is 1706/1600 ≈ 1.066 in the first case and
                // 1920/1600 = 1.2 in the second.
                scale = bgWidth.toFloat() / bdbirdBean.config.width
                if (!bdbirdBean.config.src.isNullOrEmpty()) {
                    fb.constraint.background = drawableStringId(bdbirdBean.config.src.toString())
                }
                mAdapter.type = mActivity.type
                // The adapter gets the steps in script order, so each row position equals the
                // matching stepPos.
                mAdapter.setListData(bdbirdBean.step.toMutableList())

                if (mActivity.type == 1) {
                    mBinding?.tvTips?.visible()
                } else {
                    mBinding?.tvTips?.gone()
                }
                mActivity.mBinding.toolbarView.setChoiceText(bdbirdBean.config?.answer, bdbirdBean.config?.choice_list)
                val exam_speak = bdbirdBean.config?.exam_speak
                if (!exam_speak.isNullOrEmpty()) {
                    textToSpeech.speak(exam_speak.toString(), "exam_speak")
                }else{
                    process()
                }
            }
        }
    }

    /**
     * Moves to and plays the next step; at the last step it shows the completion dialog instead.
     * Passing isAdd = false replays the current step. With three steps and stepPos 2, the check 2
     * + 1 >= 3 ends the sequence, so stepPos never passes the last index.
     */
    fun next(isAdd: Boolean = true) {
        isTipBtnClick = true
        if (stepPos + 1 >= bdbirdBean!!.step.size) {
            showStudyCompletionDialog()
            return
        }
        if (isAdd) {
            stepPos += 1
        }
        process()
    }

    /**
     * Plays the step at stepPos. The adapter and list are updated first so that the highlighted
     * row follows the step. An unknown type is skipped by calling next().
     */
    private fun process() {
        val step = bdbirdBean!!.step[stepPos]
        mAdapter.currentPos = stepPos
        mAdapter.parent_name = step.parent_name
        mAdapter.name = step.name
        mBinding?.rv?.smoothScrollToPosition(stepPos)
        when (step.type) {
            "effects" -> {
                // An effects step advances by itself when its effect flow completes, or at once if
                // it has no effects.
                showEffects(step, true)
            }

            "speaker" -> {
                // Tips are shown only when the step has text; otherwise the tip view is hidden.
                if (!step.tips.isNullOrEmpty()) {
                    mBinding?.tvTips?.text = step.tips
                    mBinding?.tvTips?.visible()
                } else {
                    mBinding?.tvTips?.gone()
                }

                // In exam mode the text is not spoken. The step's effects run, and the step then
                // advances.
                if (mActivity.type == 2) {
                    showEffects(step, true)
                    return
                }
                step.pitch?.let {
                   textToSpeech.setPitch(it)
                }

                // The utterance id is the step index, and its onDone calls next(). In study mode,
                // therefore, the speech decides when the step ends, not the effects.
                textToSpeech.speak(
                    step.content.toString(),
                    stepPos.toString()
                )

                // Effects run alongside the speech and do not advance the step.
                showEffects(step)
            }

            "delay" -> {
                // Cancels a delay timeline still running from an earlier step, so that two
                // timelines never both advance.
                job?.cancel()
                // Each detail waits its duration (null counts as 0 ms) and then plays the first
                // step from toData() whose name matches effect_name. The isActive check lets a
                // cancelled job stop between details. These effects run without isNext; once the
                // last has played, the step advances on the main thread unless the job was cancelled.
                job = lifecycleScope.launch(Dispatchers.IO) processDelay@{
                    step.details?.let { details ->
                        val data = details.toData()
                        details.forEach { detail ->
                            if (!this.isActive) return@processDelay
                            delay(detail.duration?.toLong() ?: 0L)
                            val matchingSteps = data.filter {
                                it.second == detail.effect_name
                            }.map {
                                it.first
                            }
                            if (matchingSteps.isNotEmpty())
                                withContext(Dispatchers.Main) { showEffects(matchingSteps[0]) }
                        }
                    }
                    flowEffects?.join()
                    withContext(Dispatchers.Main) { if (isActive) next() }
                }
            }

            "operate" -> {
                // Waits for a tap; the target's click handler calls next().
                addOperateView(step)
            }

            else -> {
                next()
            }
        }

    }

    /**
     * Plays a step's effect list in order. The list is produced on Dispatchers.IO and handled on
     * the main thread through lifecycleScope. Each effect first runs its type action (show or hide
     * the list, remove views, play a sound). Then, if the effect has a src, an image or colour
     * block is drawn at its scaled area.
     */
    private fun showEffects(
        bean: BdbirdBean.Step,
        isNext: Boolean = false
    ) {
        // A detached fragment has no context for new views, so nothing runs and nothing advances.
        if (context == null) return
        if (bean.effects == null) {
            if (isNext) {
                next()
            }
            return
        }
        // onCompletion also runs when a flow is cancelled, but only a sequence that ran to its end
        // calls next(). Cancelling here also means only one effect sequence draws at a time.
        flowEffects?.cancel()
        flowEffects = flow {
            bean.effects?.let {
                it.toData().forEach { effect ->
                    emit(effect)
                }
            }
        }.flowOn(Dispatchers.IO).onEach { effect ->
            when{
                effect.type == "show_step" -> {
                    mBinding?.rv?.visible()
                }
                effect.type  == "remove" ->{
                    mBinding?.rlIvbg?.removeAllViews()
                }
                effect.type == "fire.mp3" ->{
                    audioBtnUtils.playFireSound()
                }
                // remove_last drops the most recently added child; with no children it does
                // nothing.
                effect.type == "remove_last" ->{
                    mBinding?.rlIvbg?.run {
                      var index =  childCount
                        if (index > 0) this.removeViewAt( index - 1)
                    }
                }
                // remove_view removes the first child whose second tag equals view_name, which is
                // the tag set when a named effect was drawn.
                effect.type == "remove_view" ->{
                    mBinding?.rlIvbg?.let {
                        val child = (0 until it.childCount).map { index ->
                            it.getChildAt(index)
                        }.filter { iv ->
                            return@filter iv.getTag(R.id.tag_second) == effect.view_name
                        }
                        if (child.isNotEmpty()){
                            mBinding?.rlIvbg?.removeView(child[0])
                        }

                    }
                }
                effect.type == "hide_step" ->{
                    mBinding?.rv?.gone()
                }
                effect.type == "fault.mp3" ->{
                    audioBtnUtils.playFaultSound()
                }
            }
            if (!effect.src.isNullOrEmpty()) {
                // The key joins src with the string form of area. If an image with the same key is
                // already drawn, it is not drawn again and its animation is skipped, but the flow
                // goes on to the next effect.
                val tag = "${effect.src}${effect.area}"
                mBinding?.rlIvbg?.let {
                    val child = (0 until it.childCount).map { index ->
                        it.getChildAt(index)
                    }.filter { iv ->
                        return@filter iv.getTag(R.id.tag_first) == tag
                    }
                    if (child.isNotEmpty()) return@onEach
                }
                val iv = ImageView(context)
                iv.setTag(R.id.tag_first, tag)
                if (effect.scaleType.equals("CENTER_CROP")) {
                    iv.scaleType = ImageView.ScaleType.CENTER_CROP
                }
                if (!effect.view_name.isNullOrEmpty()) {
                    iv.setTag(R.id.tag_second, effect.view_name)
                }
                // Size and position come from the script in config units and are scaled here;
                // effect.area must be non-null at this point.
                mBinding?.rlIvbg?.addView(
                    iv,
                    dimensional(effect.area!!.width),
                    dimensional(effect.area!!.height)
                )
                iv.margin(
                    dimensional(effect.area!!.left),
                    dimensional(effect.area!!.top)
                )
                // A src that starts with # is parsed as a colour; any other src is looked up as a
                // drawable by name.
                if (effect.src.toString().startsWith("#")) {
                    iv.setBackgroundColor(Color.parseColor(effect.src))
                } else {
                    iv.setImageDrawable(drawableStringId(effect.src.toString()))
                }
                when (effect.code) {
                    "open" -> {
                        // open grows the view from 20% to full size around a pivot given as
                        // fractions of the view's own size. Without a pivot the view simply
                        // appears.
                        if (effect.pivot != null) {
                            val animation = ScaleAnimation(
                                0.2f, 1.0f, 0.2f, 1.0f,
                                Animation.RELATIVE_TO_SELF, effect.pivot!!.pivotX,
                                Animation.RELATIVE_TO_SELF, effect.pivot!!.pivotY
                            )
                            animation.duration = effect.duration
                            animation.fillBefore = true
                            animation.repeatCount = 0
                            iv.startAnimation(animation)
                        }
                    }

                    "blink" -> {
                        // blink fades alpha between 1 and 0.5. repeatCount 2 gives three runs, so
                        // the blink lasts three times duration before the view removes itself.
                        iv.scaleType = ImageView.ScaleType.CENTER_CROP
                        val objectAnimator = ObjectAnimator.ofFloat(iv, "alpha", 1.0f, 0.5f)
                        objectAnimator.duration = effect.duration
                        objectAnimator.repeatCount = 2
                        objectAnimator.start()
                        objectAnimator.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                mBinding?.rlIvbg?.removeView(iv)
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                            }

                        })
                    }
                }
            }
        }.onCompletion { cause ->
            if (isNext && cause == null) {
                next()
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Draws the tap target for an operate step: a container at the scaled top-left of the area,
     * holding a square rotated 45 degrees that pulses. In study mode the square gets a colour and
     * a hand hint two thirds of the area's size, offset by half the area. With scale 1.5 and width
     * 60, that gives a 90-pixel square and a 60-pixel hand placed 45 pixels in. All four area
     * fields must be non-null.
     */
    private fun addOperateView(bean: BdbirdBean.Step) {
        if (context == null) return
        val relativeLayout = RelativeLayout(requireContext())
        // A replayed operate step replaces the target it drew before.
        mBinding?.rlIvbg?.removeView(operateView)
        operateView = relativeLayout
        mBinding?.rlIvbg?.addView(
            relativeLayout,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        )
        relativeLayout.margin(
            dimensional(bean.area!!.left!!),
            dimensional(bean.area!!.top!!)
        )
        val view = View(requireContext())
        relativeLayout.addView(
            view,
            dimensional(bean.area!!.width!!),
            dimensional(bean.area!!.height!!)
        )
        view.rotation = 45f
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view, PropertyValuesHolder.ofFloat("scaleX", 1f, 0.5f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 0.5f)
        )
        animator.duration = 1000
        // The view scales 1 → 0.5 → 1 until its target leaves the screen, one second each way.
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.repeatMode = ObjectAnimator.REVERSE
        animator.start()
        // Stops the endless animation once the container leaves the window, whether it goes by a
        // tap, by a later operate step or by a remove effect.
        relativeLayout.doOnDetach { animator.cancel() }
        if (mActivity.type == 1) {
            view.setBackgroundColor(Color.parseColor("#b3458EE4"))
            val tipHandView = ViewUtils.tipHandView(requireContext())
            relativeLayout.addView(
                tipHandView,
                dimensional(bean.area!!.width!!) * 2 / 3,
                dimensional(bean.area!!.height!!) * 2 / 3
            )
            tipHandView?.margin(
                dimensional(bean.area!!.width!!) / 2,
                dimensional(bean.area!!.height!!) / 2
            )
        }

        // next() runs before the removal. If the next step is also operate, it has already removed
        // this container through operateView, and the second removal does nothing.
        relativeLayout.click {
            audioBtnUtils.playBtnSound()
            next()
            mBinding?.rlIvbg?.removeView(relativeLayout)
        }
    }

    /**
     * Converts config units to pixels and truncates toward zero; with scale 1.066, 75 becomes 79.
     */
    private fun dimensional(value: Int): Int {
        return (scale * value).toInt()
    }

    /**
     * The builder is created once and reused. The isShowing check stops repeated submits from
     * replaying the sound or sending offSubmit again while the popup is up.
     */
    @Suppress("UNCHECKED_CAST")
    private fun subCorrectPop() {
        if (submitCorrectPop == null) {
            submitCorrectPop = SubmitCorrectPop.Builder(mActivity)
                .setonAgainListener {
                    mActivity.onAgain()
                }
                .setonNextListener {
                    mActivity.onNext()
                }
        }

        submitCorrectPop?.let {
            if (!it.isShowing()) {
                audioBtnUtils.playSuccessSound()
                submitCorrectPop?.showAtLocation(mBinding?.rlIvbg, Gravity.CENTER, 0, 0)
                mViewModel.offSubmit(
                    mActivity.id, 2, mActivity.type, mActivity.model_id,this
                )
            }
        }
    }

    /**
     * Works like subCorrectPop but with the failure sound. The step list goes to the builder only
     * when the builder is first created.
     */
    @Suppress("UNCHECKED_CAST")
    private fun subErrorPop() {
        if (submitErrorPop == null) {
            submitErrorPop = SubmitErrorPop.Builder(
                mActivity
            )
                .setListData(bdbirdBean!!.step)
                .setonAgainListener {
                    mActivity.onAgain()
                }
                .setonNextListener {
                    mActivity.onNext()
                }
        }
        submitErrorPop?.let {
            if (!it.isShowing()) {
                audioBtnUtils.playFailSound()
                submitErrorPop?.showAtLocation(mBinding?.rlIvbg, Gravity.CENTER, 0, 0)
                mViewModel.offSubmit(
                    mActivity.id, 2, mActivity.type, mActivity.model_id,this
                )
            }
        }
    }

    /**
     * Only type 1 reports and shows the dialog. In any other mode, reaching the end does nothing
     * here, and the result is left to the submit button.
     */
    private fun showStudyCompletionDialog() {
        if (mActivity.type == 1) {
            mViewModel.offSubmit(
                mActivity.id, 2, mActivity.type, mActivity.model_id, this
            )
            StudyCompletionDialog.Builder(mActivity)
                .setTitle("学习完成")
                .setTitleImage(com.almevio.common.R.drawable.ic_mdialog_study)
                .setConfirm("下一题")
                .setonNextListener {
                    mActivity.onNext()
                }
                .setCancel("开始练习")
                .setonExerciseListener {
                    mActivity.onExercise()
                }
                .setonResetListener {
                    mActivity.onAgain()
                }
                .setonBackListener {
                    mActivity.finish()
                }
                .show()
            audioBtnUtils.playSuccessSound()
        }
    }

    override fun onResume() {
        super.onResume()
        mOrientationWatchDog?.startWatch()
    }

    /**
     * Resumes speech only if onStop cut it off.
     */
    override fun onStart() {
        super.onStart()
        if (ttsBreak) {
            textToSpeech.resumeSpeak()
            ttsBreak = false
        }
    }

    /**
     * Speech still playing is stopped and marked in ttsBreak; the orientation watch stops and
     * sounds pause while the fragment is hidden.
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
     * Releases speech and sound and cancels both timelines, so that no coroutine calls next()
     * after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        textToSpeech.destroy()
        audioBtnUtils.onDestroy()
        job?.cancel()
        flowEffects?.cancel()
        mOrientationWatchDog?.destroy()
    }

    override fun dataObserver() {}

    companion object {
        @JvmStatic
        fun newInstance(): HostOperation5000HFragment {
            return HostOperation5000HFragment()
        }
    }

}
