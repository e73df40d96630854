package com.selrivel.mod_main.monitor.ui.host_operation


/**
 * Clears the toolbar play state that utteranceStart set.
 */
private fun utteranceStop(it: HostOperationFragment) {
    it.mActivity.mBinding.toolbarView.setPlayState(false)
}
