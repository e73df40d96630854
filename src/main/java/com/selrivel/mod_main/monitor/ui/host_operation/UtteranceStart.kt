package com.selrivel.mod_main.monitor.ui.host_operation


/**
 * Sets the toolbar to playing; utteranceStop sets it back.
 */
private fun utteranceStart(it: HostOperationFragment) {
    it.mActivity.mBinding.toolbarView.setPlayState(true)
}
