/*
 * Puts the toolbar of the fragment's activity into its playing state.
 */
package com.selrivel.mod_main.monitor.ui.host_operation


private fun utteranceStart(fragment: HostOperationFragment) {
    fragment.mActivity.mBinding.toolbarView.setPlayState(true)
}
