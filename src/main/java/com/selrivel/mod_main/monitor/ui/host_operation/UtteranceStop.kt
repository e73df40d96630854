/*
 * Takes the toolbar of the fragment's activity out of its playing state.
 */
package com.selrivel.mod_main.monitor.ui.host_operation


private fun utteranceStop(fragment: HostOperationFragment) {
    fragment.mActivity.mBinding.toolbarView.setPlayState(false)
}
