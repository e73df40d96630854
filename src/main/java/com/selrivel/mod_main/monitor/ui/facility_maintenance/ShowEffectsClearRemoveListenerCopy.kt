/*
 * When the animation ends, clears the image's animation and removes the image from the fragment's
 * background layout; the other callbacks are no-ops.
 */
package com.selrivel.mod_main.monitor.ui.facility_maintenance

import android.animation.Animator
import android.widget.ImageView

internal class ShowEffectsClearRemoveListenerCopy(
    private val imageLeftTop: ImageView,
    private val fragment: FacilityMaintenanceFragment
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) = Unit
    override fun onAnimationRepeat(animator: Animator) = Unit
    /**
     * Cancel needs no work of its own, because Animator.cancel() also calls onAnimationEnd.
     */
    override fun onAnimationCancel(animator: Animator) = Unit
    override fun onAnimationEnd(animator: Animator) {
        imageLeftTop.clearAnimation()
        fragment.mBinding?.rlIvbg?.removeView(imageLeftTop)
    }
}
