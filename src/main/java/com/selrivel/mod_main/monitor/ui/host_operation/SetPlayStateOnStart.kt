/*
 * Extension that lets HostOperation5000HFragment mark its activity's toolbar as playing.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

/**
 * 语音开始播报时，将标题栏切换为播放状态
 */
internal fun HostOperation5000HFragment.setPlayStateOnStart() {
    mActivity.mBinding.toolbarView.setPlayState(true)
}
