package com.selrivel.mod_main.monitor.ui.host_operation

import com.selrivel.mod_main.databinding.ActivityPracticalOperationBinding

/**
 * Sets the toolbar to playing; utteranceStop sets it back.
 */
private fun utteranceStart(it: HostOperationFragment) {
    (it.mActivity.mBinding as ActivityPracticalOperationBinding).toolbarView.setPlayState(true)
}
