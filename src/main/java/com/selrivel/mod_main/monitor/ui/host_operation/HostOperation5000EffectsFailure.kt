/*
 * After an effects failure, calls next() only when isNext is true.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

internal suspend fun HostOperation5000Fragment.onEffectsFailed(isNext: Boolean) {
    if (isNext) {
        next()
    }
}
