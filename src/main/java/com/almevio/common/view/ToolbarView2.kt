/*
 * A toolbar view that inflates its layout into itself and passes back, submit, play and
 * answer-sheet clicks to callbacks the host can replace. It shows or hides its controls on request
 * and dims the host window while playback is paused. A two-option radio group keeps isTrue up to
 * date by comparing the checked option's text with the stored answer, so setChoiceText should run
 * before the user picks an option.
 */
package com.almevio.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.almevio.common.R
import com.almevio.common.databinding.ViewToolbar2Binding
import com.almevio.framework.ext.gone
import com.almevio.framework.ext.onClick
import com.almevio.framework.ext.visible

class ToolbarView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var mBinding: ViewToolbar2Binding
    /**
     * Every callback starts as an empty lambda, so a click before a listener is registered does
     * nothing.
     */
    private var onBack: () -> Unit = {}
    private var onSubmit: () -> Unit = {}
    private var onPlayState: () -> Unit = {} //作为播放/暂停
    private var onAnswerSheetsClick: () -> Unit = {} //点击答题卡
    /**
     * Only the radio group listener writes this field, and setChoiceText does not reset it, so it
     * keeps the result of the last check.
     */
    var isTrue = false
    var answer: String? = ""

    var isPlay = false

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        mBinding = ViewToolbar2Binding
            .inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)
        mBinding.apply {
            ivPlayState.gone()
            tvSub.gone()
            // Each click reads the callback field at click time, so a listener registered after
            // init still takes effect.
            ivBack.onClick { onBack() }
            tvSub.onClick { onSubmit() }
            ivPlayState.onClick {
                onPlayState()
            }
            ivAnswerSheets.onClick {
                onAnswerSheetsClick()
            }

            // 选中的选项与答案一致时记为正确
            rg.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.rb_1 -> {
                        // The button's text is compared with answer. A null answer never matches,
                        // so isTrue becomes false.
                        isTrue = mBinding.rb1.text == answer
                    }

                    R.id.rb_2 -> {
                        isTrue = mBinding.rb2.text == answer
                    }
                }
            }
        }


    }

    fun onBackListener(function: () -> Unit) {
        this.onBack = function
    }

    fun onSubmitListener(function: () -> Unit) {
        this.onSubmit = function
    }

    fun onPlayStateListener(function: () -> Unit) {
        this.onPlayState = function
    }

    fun onAnswerSheetsListener(function: () -> Unit) {
        this.onAnswerSheetsClick = function
    }

    fun setTitle(string: String) {
        mBinding.tvTitle.text = string
    }

    fun setNum(string: String) {
        mBinding.tvId.text = string
    }

    fun setType(string: String) {
        mBinding.tvType.text = string
    }

    fun setIvPlayStateGone(isGone: Boolean) {
        if (isGone) mBinding.ivPlayState.gone() else mBinding.ivPlayState.visible()
    }

    fun setTvSubGone(isGone: Boolean) {
        if (isGone) mBinding.tvSub.gone() else mBinding.tvSub.visible()
    }

    /**
     * For example, true shows the stop icon and sets the window alpha to 1.0, while false shows
     * the play icon and dims the window to 0.5.
     */
    fun setPlayState(isPlay: Boolean) {
        this.isPlay = isPlay
        mBinding.ivPlayState.setImageResource(
            if (isPlay) R.drawable.ic_toolbar_stop else R.drawable.ic_toolbar_play
        )
        // The view's context must be an AppCompatActivity, or this cast throws.
        backgroundAlpha(
            context as AppCompatActivity, if (isPlay) {
                1.0f
            } else {
                0.5f
            }
        )
    }

    /**
     * A null list leaves the view and answer unchanged. The list needs at least two entries, or
     * it[1] throws.
     */
    fun setChoiceText(answer: String?, choice_list: List<String>?) {
        choice_list?.let {
            this.answer = answer
            mBinding.rg.visible()
            mBinding.rb1.text = it[0]
            mBinding.rb2.text = it[1]
        }
    }

    /**
     * 显示答题卡
     *
     * @param isShow true显示，false不显示
     */
    fun showAnswerSheets(isShow: Boolean) {
        if (isShow) {
            mBinding.ivAnswerSheets.visible()
        } else {
            mBinding.ivAnswerSheets.gone()
        }
    }

    /**
     * The attributes are read, changed and then assigned back, because the window applies the new
     * alpha on that assignment.
     */
    private fun backgroundAlpha(activity: AppCompatActivity, bgAlpha: Float) {
        val lp = activity.window.attributes
        lp.alpha = bgAlpha
        activity.window.attributes = lp
    }
}
