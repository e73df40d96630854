/*
 * Runs a picture-choice practice quiz inside PracticalOperationActivity: it loads a question set
 * from an asset JSON picked by the activity's id, animates the activity's loading bar, then sizes
 * a canvas to the set's design size and draws one topic at a time. process() rebuilds the canvas
 * for topicPos, either as a row of framed image cards or as images placed at scaled coordinates
 * over a background. Tapping an option records the answer and starts a three-step countdown
 * prompt, after which a correct answer advances through next(). topicPos, scale, job and
 * doExercisesNum are shared by these methods, and setViewData must set scale before the first
 * process(). Once every topic has been answered, next() submits the result through the view model
 * and opens the completion dialog.
 */
package com.selrivel.mod_main.monitor.ui.identify

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.selrivel.mod_main.R
import com.selrivel.mod_main.databinding.FragmengIdentifyBinding
import com.selrivel.mod_main.monitor.ui.PracticalOperationActivity
import com.selrivel.mod_main.monitor.viewmodel.MonitorViewModel
import com.google.gson.reflect.TypeToken
import com.almevio.common.base.BaseMvvmFragment
import com.almevio.common.dialog.StudyCompletionDialog
import com.almevio.framework.ext.click
import com.almevio.framework.ext.color
import com.almevio.framework.ext.countDownCoroutines
import com.almevio.framework.ext.drawableStringId
import com.almevio.framework.ext.gone
import com.almevio.framework.ext.gson
import com.almevio.framework.ext.isVisible
import com.almevio.framework.ext.margin
import com.almevio.framework.ext.screenHeight
import com.almevio.framework.ext.screenWidth
import com.almevio.framework.ext.visible
import com.almevio.framework.ext.widthAndHeight
import com.almevio.framework.model.BdbirdBean
import com.almevio.framework.utils.AssetsGet
import com.almevio.framework.utils.AudioBtnUtils
import com.almevio.framework.utils.DisplayUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IdentifyFragment : BaseMvvmFragment<FragmengIdentifyBinding, MonitorViewModel>() {

    /**
     * Assigned in onAttach by a cast, so hosting this fragment in any other activity throws
     * ClassCastException; toolbar, loading view, id and finish() are all reached through it.
     */
    internal lateinit var mActivity: PracticalOperationActivity
    /**
     * Maps the activity id to the asset holding its questions, with pairs of ids sharing the same
     * two files; an id not listed gives a null path to AssetsGet.getString in initData.
     */
    private val examMap: MutableMap<Int, String> by lazy {
        mutableMapOf(
            56 to "bdbird/exam_56.json", 57 to "bdbird/exam_57.json",
            136 to "bdbird/exam_56.json", 137 to "bdbird/exam_57.json",
            191 to "bdbird/exam_56.json", 192 to "bdbird/exam_57.json"
        )
    }
    private var bdbirdBean: BdbirdBean? = null
    /**
     * Converts a design-unit size to pixels with the canvas scale, truncating toward zero: with
     * scale 0.625, 300 gives 187 (187.5 truncated).
     */
    private fun dimensional(size: Int): Int {
        return (size * scale).toInt()
    }

    /**
     * Index into bdbirdBean.topic of the topic on screen; previous(), next() and the answer sheet
     * change it and then call process().
     */
    private var topicPos = 0

    /**
     * Counts topics answered for the first time, since the tap handlers add one only while
     * userAnswer is still 0; next() adds one more when it opens the completion dialog.
     */
    internal var doExercisesNum = 0
    /**
     * Ratio of the laid-out canvas width to config.width; it stays 1 until setViewData measures
     * the canvas.
     */
    private var scale: Float = 1f
    companion object {
        @JvmStatic
        fun newInstance(): IdentifyFragment {
            return IdentifyFragment()
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as PracticalOperationActivity
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mActivity.mBinding.toolbarView.showAnswerSheets(true)
        // audioBtnUtils is lateinit and is created here, so the tap handlers, onStop and onDestroy
        // depend on initView having run.
        audioBtnUtils = AudioBtnUtils(requireContext())
        mActivity.mBinding.toolbarView.setTvSubGone(true)
    }

    override fun setOnClickEvent() {
        // Before the data loads bdbirdBean is null and the answer sheet button does nothing;
        // choosing row i jumps straight to that topic.
        mActivity.mBinding.toolbarView.onAnswerSheetsListener {
            bdbirdBean?.let {
                IdentifyAnswerDialog.Builder(mActivity).setDataList(it.topic)
                    .setOnItemClickListener { _, _, i ->
                        topicPos = i
                        process()
                    }
                    .show()
            }
        }
        mBinding?.tvNext?.click {
            next()
        }
        mBinding?.tvPrevious?.click {
            previous()
        }
    }

    private fun previous() {
        // At the first topic this returns silently, unlike next(), which shows a toast at the last
        // one.
        if (topicPos == 0) return
        topicPos--
        process()
    }

    internal fun next() {
        // Runs before the bounds check: once every topic is answered the result is submitted and
        // the completion dialog opens, once, counting doExercisesNum past the topic count.
        if (this.bdbirdBean?.topic?.let { doExercisesNum == it.size } == true) {
            doExercisesNum++
            subCorrectPop()
            return
        }
        // With 5 topics and topicPos 4, 4 + 1 >= 5, so a toast is shown and the topic stays the
        // same.
        if (topicPos + 1 >= this.bdbirdBean?.topic?.size!!) {
            showToast("没有下一题了")
            return
        }
        topicPos++
        process()
    }

    override fun initData() {
        super.initData()
        // The asset is chosen by mActivity.id, which is available here because onAttach has
        // already stored the activity.
        val json = AssetsGet.getString(requireContext(), examMap[mActivity.id])
        if (!json.isNullOrEmpty()) {
            bdbirdBean = gson(true).fromJson(
                json,
                object : TypeToken<BdbirdBean>() {}.type
            )
        }
        // If the asset text was null or empty, no bean was built, and the activity is closed
        // before any drawing is scheduled.
        if (bdbirdBean == null) {
            showToast("数据加载失败")
            mActivity.finish()
            return
        }
        // Fills the activity's loading bar in steps of 3 every 20 ms (0, 3, …, 99, 102), which is
        // 34 steps or about 680 ms, before the canvas is laid out.
        var progress = 0
        lifecycleScope.launch {
            while (progress < 100) {
                progress+=3
                mActivity.mBinding.viewLoading.progress.progress = progress
                delay(20)
            }
            setViewData()
        }
    }

    internal  fun setViewData() {
        mActivity.mBinding.viewLoading.viewProgress.gone()
        bdbirdBean?.let {  bean->
            mBinding?.let { binding->
                binding.rlIvbg.post {
                    var width = binding.rlIvbg.width
                    var height = binding.rlIvbg.height

                    // When the screen's height-to-width ratio is above 2.1, the measured height is
                    // kept and the width follows the config aspect; otherwise the width is kept.
                    // Example: a config of 1600×900 in a 1000 px wide box gives a height of
                    // 900/1600·1000 = 562 and a scale of 1000/1600 = 0.625.
                    if (screenHeight.toFloat()/screenWidth > 2.1F) {
                        width = ((bean.config.width.toFloat()/bean.config.height) * height).toInt()
                    } else {
                        height = ((bean.config.height.toFloat()/bean.config.width) * width).toInt()
                    }
                    binding.rlIvbg.widthAndHeight(width, height)
                    scale = width.toFloat() / bean.config.width
                    process()
                }
            }
        }
    }
    private fun process() {
        // Cancels any countdown still running from the previous topic, so its callback cannot call
        // next() or reset an image after the canvas has been rebuilt.
        job?.let { it.cancel() }
        mBinding?.let { binding ->
            binding.rlIvbg.removeAllViews()
            binding.viewPrompt.gone()
            val bean = bdbirdBean!!.topic[topicPos]
            binding.tvStem.text = bean.stem
            // Topics without bg_background are shown as centred framed cards with captions; topics
            // with one are positioned absolutely from their area rectangles.
            if (bean.bg_background.isNullOrEmpty()) {
                bean.options.forEach {     optionBean ->
                    val ll = LinearLayout(requireContext())
                    ll.gravity = Gravity.CENTER
                    ll.orientation = LinearLayout.VERTICAL
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.setMargins(
                        DisplayUtil.dpToPx(20),
                        0,
                        DisplayUtil.dpToPx(20),
                        0
                    )
                    ll.layoutParams = layoutParams

                    val iv = ImageView(requireContext())
                    iv.layoutParams = LinearLayout.LayoutParams(
                        DisplayUtil.dpToPx(132),
                        DisplayUtil.dpToPx(194)
                    )
                    iv.setPadding(
                        DisplayUtil.dpToPx(15),
                        DisplayUtil.dpToPx(15),
                        DisplayUtil.dpToPx(15),
                        DisplayUtil.dpToPx(15)
                    )
                    iv.setBackgroundResource(R.drawable.ic_fm_f_56_bg_1)
                    iv.setImageDrawable(drawableStringId(optionBean.src))

                    ll.addView(iv)

                    val tv = TextView(requireContext())
                    tv.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    tv.text = optionBean.text
                    tv.textSize = 25F
                    tv.setTextColor(color(R.color.white))
                    tv.setTypeface(null, Typeface.BOLD)
                    ll.addView(tv)
                    binding.rlIvbg.addView(ll)
                    ll.click {
                        // While the prompt is visible, further taps are ignored, so only one
                        // answer is handled per countdown.
                        if (binding.viewPrompt.isVisible) return@click
                        audioBtnUtils.playBtnSound()
                        binding.viewPrompt.visible()
                        // userAnswer is 0 for unanswered, 1 for correct and 2 for wrong; retrying
                        // a topic or returning to it later does not raise doExercisesNum again.
                        if (bean.userAnswer == 0) doExercisesNum++

                        var txt = ""
                        if (optionBean.isCorrect) {
                            bean.userAnswer = 1
                            iv.setBackgroundResource(R.drawable.ic_fm_f_56_bg_2)
                            binding.tvPrompt.setTextColor(Color.parseColor("#00AD5F"))
                            txt  = "回答正确，下一题"
                            binding.ivPrompt.setImageResource(R.drawable.ic_fm_f_56_suc)
                        }else{
                            bean.userAnswer = 2
                            iv.setBackgroundResource(R.drawable.ic_fm_f_56_bg_3)
                            txt  = "回答错误，重新答题"
                            binding.tvPrompt.setTextColor(Color.parseColor("#FF0707"))
                            binding.ivPrompt.setImageResource(R.drawable.ic_fm_f_56_err)
                        }
                        // The countdown is kept in job so that process() can cancel it. When it
                        // reaches 0 the prompt hides, and then a correct choice advances while a
                        // wrong one gets its neutral frame back for another try.
                        job = countDownCoroutines(3, lifecycleScope,onNext = {number ->
                            binding.tvPrompt.text = "$txt$number"
                            if (number==0){
                                binding.viewPrompt.gone()
                                if (optionBean.isCorrect) {
                                    next()
                                }else{
                                    iv.setBackgroundResource(R.drawable.ic_fm_f_56_bg_1)
                                }
                            }
                        })

                    }


                }
            } else {
                // Every area must be non-null here. The background and each option are sized and
                // offset in design units through dimensional(), so they line up at any canvas
                // scale.
                val talRoot = RelativeLayout(requireContext())
                talRoot.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                val viewBg = ImageView(requireContext())
                talRoot.addView(viewBg, dimensional(bean.area?.width!!), dimensional(bean.area?.height!!))
                viewBg.margin(dimensional(bean.area?.left!!), dimensional(bean.area?.top!!))
                viewBg.setImageDrawable(drawableStringId("${bean.bg_background}"))
                bean.options.forEach {        optionBean ->
                    val iv = ImageView(requireContext())
                    talRoot.addView(iv, dimensional(optionBean.area?.width!!), dimensional(optionBean.area?.height!!))
                    iv.margin(dimensional(optionBean.area?.left!!), dimensional(optionBean.area?.top!!))
                    iv.setImageDrawable(drawableStringId(optionBean.src))
                    iv.click {
                        if (binding.viewPrompt.isVisible) return@click
                        audioBtnUtils.playBtnSound()
                        binding.viewPrompt.visible()
                        if (bean.userAnswer == 0) doExercisesNum++
                        var txt  = ""
                        if (optionBean.isCorrect) {
                            // Only the texts A to D have highlighted drawables; any other text
                            // leaves the image unchanged, and the same holds in the wrong-answer
                            // branch.
                            when(optionBean.text) {
                                "A" -> iv.setImageResource(R.drawable.ic_fm_f_56_bt_a_2)
                                "B" -> iv.setImageResource(R.drawable.ic_fm_f_56_bt_b_2)
                                "C" -> iv.setImageResource(R.drawable.ic_fm_f_56_bt_c_2)
                                "D" -> iv.setImageResource(R.drawable.ic_fm_f_56_bt_d_2)
                            }
                            bean.userAnswer = 1
                            txt  = "回答正确，下一题"
                            binding.tvPrompt.setTextColor(Color.parseColor("#00AD5F"))
                            binding.ivPrompt.setImageResource(R.drawable.ic_fm_f_56_suc)
                        }else{
                            when(optionBean.text) {
                                "A" -> iv.setImageResource(R.drawable.ic_fm_f_56_bt_a_3)
                                "B" -> iv.setImageResource(R.drawable.ic_fm_f_56_bt_b_3)
                                "C" -> iv.setImageResource(R.drawable.ic_fm_f_56_bt_c_3)
                                "D" -> iv.setImageResource(R.drawable.ic_fm_f_56_bt_d_3)
                            }
                            bean.userAnswer = 2
                            txt  = "回答错误，重新答题"
                            binding.tvPrompt.setTextColor(Color.parseColor("#FF0707"))
                            binding.ivPrompt.setImageResource(R.drawable.ic_fm_f_56_err)
                        }

                        job =  countDownCoroutines(3, lifecycleScope,onNext = {number ->
                            binding.tvPrompt.text = "$txt$number"
                            if (number==0){
                                binding.viewPrompt.gone()
                                if (optionBean.isCorrect) {
                                    next()
                                }else{
                                    // Puts the option's original image back so the topic can be
                                    // answered again.
                                    iv.setImageDrawable(drawableStringId(optionBean.src))
                                }
                            }
                        })

                    }
                }
                binding.rlIvbg.addView(talRoot)
            }
            // The canvas fades in over 800 ms each time a topic is drawn, including when the same
            // topic is redrawn.
            val animator = ObjectAnimator.ofFloat(binding.rlIvbg, "alpha", 0f, 1f)
            animator.duration = 800
            animator.start()
        }
    }

    override fun dataObserver() {}

    private fun subCorrectPop() {
        // The result is submitted before the dialog is shown. "Retry" hands control to the
        // activity's onAgain, and both other exits close the activity.
        mViewModel.offSubmit(mActivity.id, 2, mActivity.type, mActivity.model_id,this)
        //练习完成弹框
        StudyCompletionDialog.Builder(mActivity)
            .setTitle("练习完成")
            .setTitleImage(com.almevio.common.R.drawable.ic_mdialog_study)
            .setConfirm("重新练习")
            .setonNextListener { mActivity.onAgain()}
            .setCancel("练习其他")
            .setonExerciseListener {
                mActivity.finish()
            }
            .setonBackListener {
                mActivity.finish()
            }
            .show()
        audioBtnUtils.playSuccessSound()
    }
    /**
     * The countdown started by the most recent tap; replaced on every answer and cancelled by
     * process().
     */
    internal var job: Job? = null
    internal lateinit var audioBtnUtils: AudioBtnUtils
    override fun onStop() {
        super.onStop()
        // Pausing the audio on stop keeps sounds from playing while the screen is hidden;
        // onDestroy releases it.
        audioBtnUtils.autoPause()
    }
    override fun onDestroy() {
        super.onDestroy()
        audioBtnUtils.onDestroy()
    }
}
