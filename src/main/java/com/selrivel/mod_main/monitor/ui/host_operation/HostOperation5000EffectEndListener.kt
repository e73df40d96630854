/*
 * Animator listener that only removes the given ImageView from the fragment's rlIvbg container
 * when an animation ends; start, cancel and repeat are ignored.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

import android.animation.Animator
import android.widget.ImageView

class HostOperation5000EffectEndListener(
    private val fragment: HostOperation5000Fragment,
    private val imageLeftTop: ImageView,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) {
        // If mBinding or rlIvbg is null, the view stays where it is.
        fragment.mBinding?.rlIvbg?.removeView(imageLeftTop)
    }

    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationRepeat(animator: Animator) = Unit
}
