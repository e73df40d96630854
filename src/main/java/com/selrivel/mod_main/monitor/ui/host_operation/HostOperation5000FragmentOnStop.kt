/*
 * Marks the toolbar as not playing when speech output stops.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

fun HostOperation5000Fragment.onSpeakStop() {
    mActivity.mBinding.let {
        it.toolbarView.setPlayState(false)
    }
}
