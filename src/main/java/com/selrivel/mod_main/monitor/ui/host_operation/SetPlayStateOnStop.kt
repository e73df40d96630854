/*
 * Extension that lets HostOperation5000HFragment mark its activity's toolbar as stopped.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

/**
 * 语音停止播报时，将标题栏切换为停止状态
 */
internal fun HostOperation5000HFragment.setPlayStateOnStop() {
    mActivity.mBinding.toolbarView.setPlayState(false)
}
