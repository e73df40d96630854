/*
 * Animator listener, behaving like RemoveImageOnEndListener, that removes an image from rlIvbg
 * when its animation ends.
 */
package com.selrivel.mod_main.monitor.ui.facility_maintenance

import android.animation.Animator
import android.widget.ImageView

class RemoveImageOnEndListenerB(
    val imageLeftTop: ImageView,
    private val fragment: FacilityMaintenanceFragment
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }
    override fun onAnimationEnd(animation: Animator) {
        imageLeftTop.clearAnimation()
        // The safe calls skip removal when the binding or rlIvbg is null.
        fragment.mBinding?.rlIvbg?.removeView(imageLeftTop)
    }
    /**
     * Cancelling still triggers onAnimationEnd, which handles the cleanup.
     */
    override fun onAnimationCancel(animation: Animator) {
    }
    override fun onAnimationRepeat(animation: Animator) {
    }
}
