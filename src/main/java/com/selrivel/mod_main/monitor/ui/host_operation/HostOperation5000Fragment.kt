/*
 * Plays a scripted, step-by-step device operation lesson loaded from a JSON asset, inside a
 * PracticalOperationActivity. initData parses the script, and setViewData sizes the background and
 * the step list, then either speaks an opening prompt or calls process(). process() handles the
 * step at stepPos by its type: speech, effect overlays, a tappable operate target, a timed delay,
 * or a skip. Most of these paths end in next(), which advances stepPos and calls process() again
 * until the last step, where the study completion dialog opens. Submitting through the host
 * toolbar shows a correct or error popup, and the lifecycle callbacks pause, resume and release
 * speech, sound and orientation watching.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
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

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.animation.addListener
import androidx.core.view.children
import androidx.core.view.doOnDetach
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.selrivel.mod_main.R
import com.selrivel.mod_main.databinding.FragmentHostOperation5000Binding
import com.selrivel.mod_main.monitor.adapter.ProcedureListAdapter
import com.selrivel.mod_main.monitor.ui.PracticalOperationActivity
import com.selrivel.mod_main.monitor.viewmodel.MonitorViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.orhanobut.logger.Logger
import com.almevio.common.base.BaseMvvmFragment
import com.almevio.common.dialog.StudyCompletionDialog
import com.almevio.common.dialog.SubmitCorrectPop
import com.almevio.common.dialog.SubmitErrorPop
import com.almevio.framework.ext.drawableStringId
import com.almevio.framework.ext.getScreenHeight
import com.almevio.framework.ext.getScreenWidth
import com.almevio.framework.ext.gone
import com.almevio.framework.ext.margin
import com.almevio.framework.ext.toBean
import com.almevio.framework.ext.visible
import com.almevio.framework.ext.width
import com.almevio.framework.ext.widthAndHeight
import com.almevio.framework.ext.click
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
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** 主机操作Kt 5000*/
class HostOperation5000Fragment :
    BaseMvvmFragment<FragmentHostOperation5000Binding, MonitorViewModel>() {
    /**
     * Set in onAttach by casting the context, so the fragment can only be attached to a
     * PracticalOperationActivity. Its id, type, model_id and toolbar binding steer almost every
     * branch below.
     */
    internal lateinit var mActivity: PracticalOperationActivity
    /**
     * Parsed lesson script. It stays null until initData succeeds, and most methods dereference it
     * with !!, so they must only run after loading.
     */
    private var bdbirdBean: BdbirdBean? = null
    /**
     * Index into bdbirdBean.step of the step being played. It is also pushed into the adapter as
     * currentPos, so the list highlight follows it.
     */
    private var stepPos = 0
    private lateinit var audioBtnUtils: AudioBtnUtils
    /**
     * Built on the first failed submit and reused afterwards, so its listeners are attached only
     * once.
     */
    private var submitErrorPop: SubmitErrorPop.Builder? = null
    private var submitCorrectPop: SubmitCorrectPop.Builder? = null
    private val mAdapter by lazy { ProcedureListAdapter() }
    /**
     * Coroutine waiting out the current "delay" step. It is cancelled before a new delay starts,
     * on list jumps and in onDestroy, so a stale timer cannot call next().
     */
    private var job: Job? = null
    /**
     * Arrow image in the list header. setViewData rotates it when the list is anchored to the
     * left.
     */
    private lateinit var ivJt: ImageView
    private var mOrientationWatchDog: OrientationWatchDog? = null
    private var isTipBtnClick = false
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as PracticalOperationActivity
    }

    override fun setOnClickEvent() {
        // Ids 5, 6 and 4 are judged by the toolbar's isTrue answer. Any other id counts as correct
        // only when stepPos is on the last step: with 8 steps, stepPos 7 gives 7 + 1 == 8 and the
        // correct popup, while stepPos 5 gives the error popup.
        mActivity.mBinding.toolbarView.onSubmitListener {
            if (bdbirdBean == null) return@onSubmitListener
            audioBtnUtils.playBtnSound()
            textToSpeech.stop()
            when (mActivity.id) {
                5, 6, 4 -> {
                    if (mActivity.mBinding.toolbarView.isTrue) {
                        subCorrectPop()
                    } else {
                        subErrorPop()
                    }
                }

                else -> {
                    if ((stepPos + 1) == bdbirdBean!!.step.size) {
                        subCorrectPop()
                    } else {
                        subErrorPop()
                    }
                }
            }
        }
        // When the toolbar shows playing, speech is stopped, and the onStop callback then resets
        // the play state. Otherwise the current step is replayed from stepPos without advancing.
        mActivity.mBinding.toolbarView.onPlayStateListener {
            audioBtnUtils.playBtnSound()
            if (mActivity.mBinding.toolbarView.isPlay) {
                textToSpeech.stop()
            } else {
                process()
            }
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            if (mActivity.type == 1) {
                // Step jumps are allowed only in study mode. The pending delay, effects, speech and
                // overlay views are cleared before jumping, so the old step cannot advance the new one.
                job?.cancel()
                flowEffects?.cancel()
                audioBtnUtils.playBtnSound()
                textToSpeech.stop()
                getMBinding()?.rlIvbg?.removeAllViews()
                stepPos = position
                process()
            }
        }
    }

    /**
     * Created lazily. initView's init call is its first access and registers
     * utteranceProgressListener, so every utterance reports back through that listener.
     */
    private val textToSpeech: TextToSpeechUntil by lazy {
        TextToSpeechUntil()
    }

    companion object {
        @JvmStatic
        fun newInstance(): HostOperation5000Fragment {
            return HostOperation5000Fragment()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        textToSpeech.init(requireContext(), utteranceProgressListener)
        audioBtnUtils = AudioBtnUtils(requireContext())
        // The toolbar's setTvSubGone gets true in study mode (type 1) and false otherwise.
        if (mActivity.type == 1) {
            mActivity.mBinding.toolbarView.setTvSubGone(true)
        } else {
            mActivity.mBinding.toolbarView.setTvSubGone(false)
        }
        getMBinding()?.let {
            // 监听方向改变
            val stateBarHeight = StatusBarUtil.getStatusBarHeight(requireContext())
            mOrientationWatchDog = OrientationWatchDog(requireContext())
            mOrientationWatchDog?.setOnOrientationListener(object :
                OrientationWatchDog.OnOrientationListener {
                override fun changedToLandForwardScape(fromPort: Boolean) {
                    it.root.setPadding(stateBarHeight, 0, 0, 0)
                }

                override fun changedToLandReverseScape(fromPort: Boolean) {
                    it.root.setPadding(0, 0, stateBarHeight, 0)
                }

                override fun changedToPortrait(fromLand: Boolean) {
                }
            })

            it.rv.layoutManager = LinearLayoutManager(requireContext())
            it.rv.adapter = mAdapter
            mAdapter.animationEnable = true
            // The header is inflated without a parent and given to the adapter. Its arrow view is
            // kept in ivJt for setViewData.
            val header = LayoutInflater.from(requireContext())
                .inflate(R.layout.head_item_procedure_list, null)
            mAdapter.setHeaderView(header)
            //头部从右向左布局
            header.layoutDirection = View.LAYOUT_DIRECTION_RTL
            ivJt = header.findViewById(R.id.iv_jt)
        }

    }

    override fun initData() {
        super.initData()
        // The asset name comes from the study map when type is 1 and from the exam map otherwise,
        // keyed by the activity id. A missing or empty string leaves bdbirdBean null.
        val jsonStr = AssetsGet.getString(
            requireContext(),
            if (mActivity.type == 1) com.selrivel.mod_main.monitor.ui.host_operation.studyMap.value[mActivity.id]
            else com.selrivel.mod_main.monitor.ui.host_operation.examMap.value[mActivity.id]
        )
        if (!jsonStr.isNullOrEmpty()) {
            bdbirdBean = jsonStr.toBean<BdbirdBean>()
        }
        // A failed load shows a toast, finishes the activity and returns before setup is launched,
        // so nothing later runs with a null script.
        if (bdbirdBean == null) {
            showToast("数据加载失败")
            mActivity.finish()
            return
        }
        lifecycleScope.launch {
            initDataTask()
        }
    }

    private suspend fun initDataTask() {
        // The single emitted value is ignored. The flow only orders the steps: onStart shows the
        // loading view, then onCompletion calls setViewData in the collector's lifecycleScope
        // context. Because onCompletion sits before catch, setViewData also runs when the flow
        // fails, and the exception is then only logged.
        flowOf(Runtime.getRuntime().availableProcessors())
            .flowOn(Dispatchers.IO).onStart {
                mActivity.mBinding.viewLoading.viewProgress.visible()
            }
            .onCompletion {
                setViewData()
            }
            .catch { e ->
                Logger.e("初始化数据$e")
            }.collect {
            }
    }

    internal fun setViewData() {
        mActivity.mBinding.viewLoading.viewProgress.gone()
        // The loading view is hidden before this check, so it also disappears when there is no
        // script.
        val data = bdbirdBean ?: return
        getMBinding()?.run {
            val screenWidth = getScreenWidth()
            val screenHeight = getScreenHeight()
            //父布局除去内边距后的宽度
            val mWidth = screenWidth - DisplayUtil.dpToPx(40f)
            //屏幕的长宽比大于2.1时按可用宽度计算，否则按屏幕高度计算
            val screenRatio = screenHeight / screenWidth.toFloat()
            val width: Int
            val height: Int
            if (screenRatio > 2.1f) {
                //按底图的宽度占满手机屏幕，根据比例计算底图高度
                width = mWidth.toInt()
                height = (data.config.width / data.config.height.toFloat() * width).toInt()
            } else {
                //按底图的高度占满手机屏幕，根据比例计算底图宽度
                height = screenHeight
                // Example: screenHeight 1920 with config width 2000 and height 1000 gives width =
                // 1000 / 2000f * 1920 = 960.
                width = (data.config.height / data.config.width.toFloat() * height).toInt()
            }
            //底图的宽或高
            rlIvbg.widthAndHeight(height, width)
            // Converts script coordinates, given in config.width units, into pixels through
            // dimensional(). Example: height 1920 with config.width 2000 gives 0.96, so a script
            // left of 500 becomes 480 px.
            scale = height / data.config.width.toFloat()
            if (!data.config.src.isNullOrEmpty()) {
                // The drawable is resolved from the name in config.src. With no src, the
                // constraint layout keeps its existing background.
                constraint.background = drawableStringId(this@HostOperation5000Fragment, data.config.src.toString())
            }
            mAdapter.type = mActivity.type
            // The list is shown and positioned only when setListData returns true; otherwise it is
            // hidden and its guide_position values are never read.
            if (mAdapter.setListData(data.step.toMutableList())) {
                rv.visible()
                // The list width is 183/812 of the screen height; 1624 px gives 366. Multiplying
                // first keeps the integer division from truncating to zero.
                rv.width(screenHeight * 183 / 812)
                // guide_position and its four sides must be non-null here, or the !! throws. The
                // margins are scaled like every other script coordinate.
                rv.margin(
                    dimensional(data.config.guide_position?.left!!),
                    dimensional(data.config.guide_position?.top!!),
                    dimensional(data.config.guide_position?.right!!),
                    dimensional(data.config.guide_position?.bottom!!),
                )
                // Each positive guide side anchors the list to that parent edge. A positive left
                // side also flips the list to right-to-left, turns the header arrow around and
                // makes items slide in from the left.
                val cl = ConstraintSet()
                cl.clone(constraint)
                if (data.config.guide_position?.left!! > 0) {
                    rv.layoutDirection = View.LAYOUT_DIRECTION_RTL
                    ivJt.rotation = 180f
                    mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft)
                    cl.connect(R.id.rv, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                }
                if (data.config.guide_position?.top!! > 0) {
                    cl.connect(R.id.rv, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                }
                if (data.config.guide_position?.right!! > 0) {
                    cl.connect(R.id.rv, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                }
                if (data.config.guide_position?.bottom!! > 0) {
                    cl.connect(R.id.rv, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                }
                cl.applyTo(constraint)
            } else {
                rv.gone()
            }
            mActivity.mBinding.toolbarView.setChoiceText(data.config.answer, data.config.choice_list)

            // The opening prompt uses utterance id "exam_speak". Its onDone calls process() rather
            // than next(), so step 0 starts after the prompt without stepPos moving.
            if (!data.config.exam_speak.isNullOrEmpty()) {
                textToSpeech.speak(data.config.exam_speak.toString(), "exam_speak")
            } else {
                process()
            }
        }
    }

    /**
     * With isAdd false, the current step is replayed. Example: with 5 steps and stepPos 4, 4 + 1
     * >= 5 opens the completion dialog, and stepPos stays at 4.
     */
    internal fun next(isAdd: Boolean = true) {
        isTipBtnClick = true
        if (stepPos + 1 >= bdbirdBean!!.step.size) {
            showStudyCompletionDialog() //完成
            return
        }
        if (isAdd) {
            stepPos++
        }
        process()
    }

    private fun process() {
        // bdbirdBean must be loaded and stepPos must be within step, or this throws.
        val item = bdbirdBean!!
        val step = item.step[stepPos]
        mAdapter.currentPos = stepPos
        mAdapter.name = step.name
        // Scrolls the list so the step being played stays visible.
        getMBinding()?.rv?.smoothScrollToPosition(stepPos)
        when (step.type) {
            "speaker" -> {
                // For activity type 2, speaker steps skip speech and run their effects with
                // isNext, so the effects run advances. Otherwise the utterance id is stepPos as
                // text: its onDone calls next(), and the effects run in parallel without
                // advancing.
                if (mActivity.type == 2) {
                    showEffects(step, true)
                } else {
                    step.pitch?.let {
                        textToSpeech.setPitch(it)
                    }
                    textToSpeech.speak(step.content.toString(), stepPos.toString())
                    showEffects(step)
                }
            }

            "effects" -> {
                showEffects(step, true)
            }

            "operate" -> {
                addOperateView(step)
            }

            "delay" -> {
                // Any earlier delay is cancelled first, so only one timer can advance the lesson.
                job?.cancel()
                job = lifecycleScope.launch(Dispatchers.IO) {
                    processDelayTask(step)
                }
            }

            else -> {
                // Unknown step types are skipped by moving straight to the next step.
                next()
            }
        }
    }

    private suspend fun processDelayTask(step: BdbirdBean.Step) {
        // Waits the step's duration off the main thread, then switches to Main for next(). A
        // cancel during the wait ends the coroutine before next() is reached.
        delay(step.duration)
        withContext(Dispatchers.Main) {
            next()
        }
    }

    /**
     * The running effects collection. It is replaced on each showEffects call and cancelled on
     * list jumps and in onDestroy.
     */
    private var flowEffects: Job? = null
    /**
     * The holder most recently added by addOperateView.
     */
    private var operateView: View? = null
    /**
     * Each callback only logs and starts a coroutine on Main, so the view and toolbar changes
     * happen on the main thread.
     */
    private val utteranceProgressListener = object : UtteranceProgressListener() {
        override fun onStart(utteranceId: String?) {
            Logger.e("textToSpeech==onStart")
            lifecycleScope.launch(Dispatchers.Main) {
                onStartTask()
            }
        }

        override fun onDone(utteranceId: String?) {
            Logger.e("textToSpeech==onDone")
            // isTipBtnClick is set for step utterances but not for the opening prompt.
            if (utteranceId.toString() != "exam_speak") {
                this@HostOperation5000Fragment.isTipBtnClick = true
            }
            lifecycleScope.launch(Dispatchers.Main) {
                onDoneTask(utteranceId)
            }
        }

        override fun onError(utteranceId: String?) {
            Logger.e("textToSpeech==onError")
        }

        override fun onStop(utteranceId: String?, interrupted: Boolean) {
            super.onStop(utteranceId, interrupted)
            Logger.e("textToSpeech==onStop")
            lifecycleScope.launch(Dispatchers.Main) {
                onStopTask()
            }
        }
    }

    private fun onStartTask() {
        mActivity.mBinding.toolbarView.setPlayState(true)
    }

    /**
     * A finished opening prompt starts the current step. Any other finished utterance advances to
     * the next step.
     */
    private fun onDoneTask(utteranceId: String?) {
        mActivity.mBinding.toolbarView.setPlayState(false)
        if (utteranceId == "exam_speak") {
            process()
        } else {
            next()
        }
    }

    private fun onStopTask() {
        mActivity.mBinding.toolbarView.setPlayState(false)
    }

    /**
     * Effects are emitted in order on IO and handled on the main thread through lifecycleScope. A
     * step with no effects advances at once when isNext is true and otherwise does nothing.
     */
    private fun showEffects(item: BdbirdBean.Step, isNext: Boolean = false) {
        if (context == null) return
        if (item.effects == null) {
            if (isNext) next()
            return
        }
        // Only one effects run exists at a time. Cancelling the old one skips its onCompletion
        // advance.
        flowEffects?.cancel()
        flowEffects = flow {
            item.effects?.forEach { emit(it) }
        }.flowOn(Dispatchers.IO).onEach { it ->
            when (it.type) {
                "hide_step" -> {
                    getMBinding()?.rv?.gone()
                }

                "show_step" -> {
                    getMBinding()?.rv?.visible()
                }

                "remove_last" -> {
                    getMBinding()?.rlIvbg?.let {
                        // An empty overlay has nothing to remove.
                        if (it.childCount > 0) it.removeViewAt(it.childCount - 1)
                    }
                }

                "remove_view" -> {
                    // Only the first overlay whose tag_second equals the effect's view_name is
                    // removed.
                    getMBinding()?.rlIvbg?.children?.filter { child ->
                        java.util.Objects.equals(child.getTag(R.id.tag_second), it.view_name)
                    }?.toList()?.let {
                        if (it.isNotEmpty()) {
                            getMBinding()?.rlIvbg?.removeView(it[0])
                        }
                    }
                }

                "remove" -> {
                    getMBinding()?.rlIvbg?.removeAllViews()
                }

                "fire.mp3" -> {
                    audioBtnUtils.playFireSound()
                }

                "fault.mp3" -> {
                    audioBtnUtils.playFaultSound()
                }
            }
            // An effect without src only carries out the command above and adds no view.
            if (it.src.isNullOrEmpty()) return@onEach
            //查找是否存在控件
            val viewTag = it.src + it.area
            getMBinding()?.rlIvbg?.children?.filter {
                java.util.Objects.equals(it.getTag(R.id.tag_first), viewTag)
            }?.toList()?.let {
                if (it.isNotEmpty()) {
                    return@onEach
                }
            }
            // The new image is sized and placed from the scaled area. area must be non-null here,
            // or the !! throws.
            val view = ImageView(context)
            view.setTag(R.id.tag_first, viewTag)
            if (it.scaleType.equals("CENTER_CROP")) {
                view.scaleType = ImageView.ScaleType.CENTER_CROP
            }
            if (!it.view_name.isNullOrEmpty()) {
                view.setTag(R.id.tag_second, it.view_name)
            }
            getMBinding()?.rlIvbg?.addView(
                view,
                dimensional(it.area!!.width),
                dimensional(it.area!!.height)
            )
            view.margin(
                dimensional(it.area!!.left),
                dimensional(it.area!!.top)
            )
            //颜色兼容
            if (it.src.toString().startsWith("#")) {
                view.setBackgroundColor(Color.parseColor(it.src))
            } else {
                view.setImageDrawable(drawableStringId(this, it.src.toString()))
            }
            when (it.code) {
                "open" -> {
                    //xy点缩放
                    it.pivot?.let { pivot ->
                        val scaleAnim = ScaleAnimation(
                            0.2f,
                            1f,
                            0.2f,
                            1f,
                            Animation.RELATIVE_TO_SELF,
                            pivot.pivotX,
                            Animation.RELATIVE_TO_SELF,
                            pivot.pivotY
                        )
                        scaleAnim.duration = it.duration
                        scaleAnim.fillBefore = true
                        scaleAnim.repeatCount = 0
                        view.startAnimation(scaleAnim)
                    }
                }

                "blink" -> {
                    view.scaleType = ImageView.ScaleType.CENTER_CROP
                    // The alpha goes from 1 to 0.5. repeatCount 2 gives three runs in all, after
                    // which the view is removed.
                    ObjectAnimator.ofFloat(view, "alpha", 1f, 0.5f).run {
                        duration = it.duration
                        repeatCount = 2
                        start()
                        this.addListener(onEnd = {
                            getMBinding()?.rlIvbg?.removeView(view)
                        })
                    }
                }

                "button_move" -> {
                    // One animator per move_area segment, played one after another. The set
                    // duration applies to each child, so the total is split: 900 ms over 3
                    // segments gives 300 ms each. A null move_area gives an empty set with the
                    // total divided by 3. The view is removed when the set ends.
                    val animatorSet = AnimatorSet()
                    val animatorList = mutableListOf<ObjectAnimator>()
                    it.move_area?.forEach { bean ->
                        val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                            view,
                            PropertyValuesHolder.ofFloat("translationX", dimensional(bean.fromX).toFloat(), dimensional(bean.toX).toFloat()),
                            PropertyValuesHolder.ofFloat("translationY", dimensional(bean.fromY).toFloat(), dimensional(bean.toY).toFloat())
                        )
                        animatorList.add(objectAnimator)
                    }
                    animatorSet.playSequentially(*animatorList.toTypedArray())
                    animatorSet.duration = it.duration / (it.move_area?.size ?: 3)
                    animatorSet.addListener(onEnd = {
                        getMBinding()?.rlIvbg?.removeView(view)
                    })
                    animatorSet.start()
                }
            }
        }.onCompletion { cause ->
            // onCompletion runs on a normal end and also on cancellation; only a run started with
            // isNext that reached its end advances the step.
            if (isNext && cause == null) next()
        }.launchIn(lifecycleScope)
    }

    /**
     * Adds a pulsing, rotated target at the scaled step area that waits for a tap. The lesson
     * advances only on that tap, not on any timer.
     */
    private fun addOperateView(item: BdbirdBean.Step) {
        if (context == null) return
        val relativeLayout = RelativeLayout(requireContext())
        // A rerun of the operate step replaces the holder it added before.
        getMBinding()?.rlIvbg?.removeView(operateView)
        operateView = relativeLayout
        getMBinding()?.rlIvbg?.addView(
            relativeLayout,
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        relativeLayout.margin(
            dimensional(item.area!!.left),
            dimensional(item.area!!.top)
        )
        val viewBg = View(requireContext())
        relativeLayout.addView(viewBg, dimensional(item.area!!.width), dimensional(item.area!!.height))
        viewBg.rotation = 45f
        val scaleAni = ObjectAnimator.ofPropertyValuesHolder(
            viewBg,
            PropertyValuesHolder.ofFloat("scaleX", 1f, 0.5f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 0.5f)
        )
        // The scale pulses between 1 and 0.5 forever, reversing every second. doOnDetach stops the
        // animator once the holder leaves the window.
        scaleAni.duration = 1000
        scaleAni.repeatCount = ValueAnimator.INFINITE
        scaleAni.repeatMode = ValueAnimator.REVERSE
        scaleAni.start()
        relativeLayout.doOnDetach { scaleAni.cancel() }
        // Study mode also tints the target and adds a hand hint at 2/3 of the area, offset by half
        // of it. Example: a 90x60 scaled area gives a 60x40 hand at margins 45 and 30.
        if (mActivity.type == 1) {
            viewBg.setBackgroundColor(Color.parseColor("#b3458EE4"))
            val imageView = ViewUtils.tipHandView(requireContext())
            relativeLayout.addView(imageView, dimensional(item.area!!.width) * 2 / 3, dimensional(item.area!!.height) * 2 / 3)
            imageView?.margin(dimensional(item.area!!.width) / 2, dimensional(item.area!!.height) / 2)
        }
        // A tap calls next() first. If the next step is also an operate step, its holder replaces
        // this one through operateView, and the removal here then finds this holder already gone.
        relativeLayout.click {
            audioBtnUtils.playBtnSound()
            next()
            getMBinding()?.rlIvbg?.removeView(relativeLayout)
        }
    }

    /**
     * Stays 1.0 until setViewData computes it, so earlier calls to dimensional() leave values
     * unscaled.
     */
    private var scale = 1.0f
    private fun dimensional(value: Int): Int {
        // Truncates toward zero. Example: 125 * 0.96 = 120.0 gives 120.
        return (value * scale).toInt()
    }

    private var failNum = 3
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
        // The isShowing check stops a repeated submit from replaying the sound, reopening the
        // popup or calling offSubmit again while the popup is up.
        if (submitCorrectPop != null && !submitCorrectPop?.isShowing!!) {
            audioBtnUtils.playSuccessSound()
            submitCorrectPop?.showAtLocation(getMBinding()?.rlIvbg, Gravity.CENTER, 0, 0)
            mViewModel.offSubmit(mActivity.id, 2, mActivity.type, mActivity.model_id, this@HostOperation5000Fragment)
        }
    }

    private fun subErrorPop() {
        if (submitErrorPop == null) {
            // The error popup is given the full step list when it is built.
            submitErrorPop = SubmitErrorPop.Builder(mActivity)
                .setListData(bdbirdBean!!.step)
                .setonAgainListener {
                    mActivity.onAgain()
                }
                .setonNextListener {
                    mActivity.onNext()
                }
        }
        if (submitErrorPop != null && !submitErrorPop?.isShowing!!) {
            audioBtnUtils.playFailSound()
            submitErrorPop?.showAtLocation(getMBinding()?.rlIvbg, Gravity.CENTER, 0, 0)
            mViewModel.offSubmit(mActivity.id, 2, mActivity.type, mActivity.model_id, this@HostOperation5000Fragment)
        }
    }

    override fun dataObserver() {

    }

    private fun showStudyCompletionDialog() {
        // Only study mode (type 1) reports completion and shows this dialog. In other modes,
        // reaching the last step does nothing here.
        if (mActivity.type == 1) {
            mViewModel.offSubmit(mActivity.id, 2, mActivity.type, mActivity.model_id, this@HostOperation5000Fragment)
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

    private val studyMap: Map<Int, String> by lazy {
        mapOf()
    }

    private val examMap: Map<Int, String> by lazy {
        mapOf()
    }

    override fun onResume() {
        super.onResume()
        mOrientationWatchDog?.startWatch()
    }

    /**
     * Records that onStop interrupted speech, so onStart can resume it once.
     */
    private var ttsBreak = false
    override fun onStart() {
        super.onStart()
        if (ttsBreak) {
            textToSpeech.resumeSpeak()
            ttsBreak = false
        }
    }

    override fun onStop() {
        super.onStop()
        // Speech is stopped rather than left running while the fragment is not visible.
        if (textToSpeech.isSpeaking()) {
            textToSpeech.stop()
            ttsBreak = true
        }
        mOrientationWatchDog?.stopWatch()
        audioBtnUtils.autoPause()
    }

    /**
     * Releases speech, sound and the orientation watcher, and cancels any delay or effects run so
     * nothing calls next() after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        textToSpeech.destroy()
        audioBtnUtils.onDestroy()
        job?.cancel()
        flowEffects?.cancel()
        mOrientationWatchDog?.destroy()
    }
}
