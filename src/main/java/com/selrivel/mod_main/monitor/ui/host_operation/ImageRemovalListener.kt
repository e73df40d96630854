/*
 * When an animation ends, this listener clears the image's view animation and removes the image
 * from the fragment's rlIvbg container.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

import android.animation.Animator
import android.widget.ImageView

private class ImageRemovalListener(
    private val imageLeftTop: ImageView,
    private val fragment: HostOperation5000HFragment,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        imageLeftTop.clearAnimation()
        // The ?. calls skip the removal when mBinding or rlIvbg is null.
        fragment.mBinding?.rlIvbg?.removeView(imageLeftTop)
    }

    /**
     * Empty on purpose: Animator.cancel() also calls onAnimationEnd, so a cancelled animation
     * still removes the image.
     */
    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
