/*
 * Marks the toolbar as playing when speech output starts.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

fun HostOperation5000Fragment.onSpeakStart() {
    mActivity.mBinding.let {
        it.toolbarView.setPlayState(true)
    }
}
