package com.selrivel.mod_main.monitor.ui.host_operation

import com.selrivel.mod_main.databinding.ActivityPracticalOperationBinding

/**
 * Clears the toolbar play state that utteranceStart set.
 */
private fun utteranceStop(it: HostOperationFragment) {
    (it.mActivity.mBinding as ActivityPracticalOperationBinding).toolbarView.setPlayState(false)
}
