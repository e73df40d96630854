/*
 * Animation listener that, once the animation ends, clears the image's animation and removes the
 * image from the fragment's background layout; the other callbacks do nothing.
 */
package com.selrivel.mod_main.monitor.ui.facility_maintenance

import android.animation.Animator
import android.widget.ImageView

internal class ShowEffectsClearRemoveListener(
    private val imageLeftTop: ImageView,
    private val fragment: FacilityMaintenanceFragment
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) = Unit
    override fun onAnimationRepeat(animator: Animator) = Unit
    override fun onAnimationCancel(animator: Animator) = Unit
    override fun onAnimationEnd(animator: Animator) {
        imageLeftTop.clearAnimation()
        // Nothing is removed if the binding or the layout is null.
        fragment.mBinding?.rlIvbg?.removeView(imageLeftTop)
    }
}
