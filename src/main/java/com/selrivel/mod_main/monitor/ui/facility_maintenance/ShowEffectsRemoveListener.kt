/*
 * When the animation ends, removes the image from the fragment's background layout without
 * clearing its animation; the other callbacks do nothing.
 */
package com.selrivel.mod_main.monitor.ui.facility_maintenance

import android.animation.Animator
import android.widget.ImageView

internal class ShowEffectsRemoveListener(
    private val fragment: FacilityMaintenanceFragment,
    private val imageLeftTop: ImageView
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) = Unit
    override fun onAnimationRepeat(animator: Animator) = Unit
    override fun onAnimationCancel(animator: Animator) = Unit
    override fun onAnimationEnd(animator: Animator) {
        // Nothing happens if the binding or the layout is null.
        fragment.mBinding?.rlIvbg?.removeView(imageLeftTop)
    }
}
