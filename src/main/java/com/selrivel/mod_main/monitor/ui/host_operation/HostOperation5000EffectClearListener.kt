/*
 * Animator listener that, once an animation ends, clears the ImageView's animation and detaches it
 * from the fragment's rlIvbg container; start, cancel and repeat do nothing.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

import android.animation.Animator
import android.widget.ImageView

class HostOperation5000EffectClearListener(
    private val imageLeftTop: ImageView,
    private val fragment: HostOperation5000Fragment,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        imageLeftTop.clearAnimation()
        // Does nothing if mBinding or rlIvbg is null by then.
        fragment.mBinding?.rlIvbg?.removeView(imageLeftTop)
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }

}
