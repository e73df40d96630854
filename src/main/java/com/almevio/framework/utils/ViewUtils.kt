package com.almevio.framework.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import com.almevio.framework.R

/**
 * Overlays drawn on the practice scene. Sizes and margins are in px, already scaled by the
 * caller; the parent must give MarginLayoutParams (RelativeLayout / FrameLayout).
 */
object ViewUtils {

    /**
     * Adds an image (drawable named [src]) of [width] x [height] at ([margin_left], [margin_top]).
     * A pivot (fractions of the image's own size, -1 = none) makes it open by scaling up from
     * that point. A tap calls [onClick]; a pop ([isShowPop]) with [isHideNext] is removed by that
     * tap first. Returns null when there is no parent.
     */
    fun addCoverView(
        context: Context,
        parent: ViewGroup?,
        width: Int,
        height: Int,
        src: String,
        pivotX: Float = -1f,
        pivotY: Float = -1f,
        isShowPop: Boolean = false,
        isHideNext: Boolean,
        margin_left: Int = 0,
        margin_top: Int = 0,
        onClick: (() -> Unit)? = null,
    ): ImageView? {
        if (parent == null) return null
        val imageView = ImageView(context)
        imageView.setImageResource(
            context.resources.getIdentifier(src, "drawable", context.packageName)
        )
        addAt(parent, imageView, width, height, margin_left, margin_top)
        if (pivotX >= 0 && pivotY >= 0) {
            val scale = ScaleAnimation(
                0.2f, 1f, 0.2f, 1f,
                Animation.RELATIVE_TO_SELF, pivotX,
                Animation.RELATIVE_TO_SELF, pivotY
            )
            scale.duration = 300
            scale.fillBefore = true
            imageView.startAnimation(scale)
        }
        if (onClick != null) {
            imageView.setOnClickListener {
                if (isShowPop && isHideNext) parent.removeView(imageView)
                onClick()
            }
        }
        return imageView
    }

    /**
     * Adds a tap target of [width] x [height] at ([margin_left], [margin_top]), tagged with
     * [code]. With [isPhone] (study mode) the area is highlighted and a hand hint points at it;
     * otherwise it is transparent. A tap removes the target and calls [onClick].
     */
    fun addOperateView(
        context: Context,
        parent: ViewGroup?,
        width: Int,
        height: Int,
        margin_left: Int,
        margin_top: Int,
        isPhone: Boolean,
        code: String,
        onClick: () -> Unit,
    ) {
        if (parent == null) return
        // A rerun of the same operate step replaces its earlier target.
        parent.findViewWithTag<View>(code)?.let { parent.removeView(it) }
        val layout = RelativeLayout(context)
        layout.tag = code
        addAt(
            parent, layout,
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            margin_left, margin_top
        )
        val area = View(context)
        layout.addView(area, width, height)
        if (isPhone) {
            area.setBackgroundColor(Color.parseColor("#b3458EE4"))
            // 手势引导: two thirds of the area, offset by half of it
            addAt(layout, tipHandView(context)!!, width * 2 / 3, height * 2 / 3, width / 2, height / 2)
        }
        layout.setOnClickListener {
            parent.removeView(layout)
            onClick()
        }
    }

    /**
     * Adds a blinking hint of [width] x [height] at ([margin_left], [margin_top]), tagged with
     * [type]. It blinks for [duration] ms, then is removed and [onEnd] is called.
     */
    fun addTipView(
        context: Context,
        parent: ViewGroup?,
        width: Int,
        height: Int,
        duration: Long,
        margin_left: Int,
        margin_top: Int,
        type: String?,
        onEnd: () -> Unit,
    ) {
        if (parent == null) return
        val tip = View(context)
        tip.tag = type
        tip.setBackgroundColor(Color.parseColor("#80FF3B30"))
        addAt(parent, tip, width, height, margin_left, margin_top)
        ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            // 250 ms on, 250 ms faded
            addUpdateListener {
                tip.alpha = if (it.currentPlayTime / 250 % 2 == 0L) 1f else 0.2f
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    parent.removeView(tip)
                    onEnd()
                }
            })
            start()
        }
    }

    /** The hand image of the operate hints. */
    fun tipHandView(context: Context): View? {
        val imageView = ImageView(context)
        imageView.setImageResource(R.drawable.ic_ho_hand)
        return imageView
    }

    private fun addAt(parent: ViewGroup, view: View, width: Int, height: Int, left: Int, top: Int) {
        parent.addView(view, width, height)
        (view.layoutParams as ViewGroup.MarginLayoutParams).run {
            leftMargin = left
            topMargin = top
        }
    }
}
