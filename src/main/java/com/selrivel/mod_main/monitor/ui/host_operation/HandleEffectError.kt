/*
 * Calls the fragment's next() only when isNext is true, and otherwise does nothing.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

private fun HostOperation5000HFragment.handleEffectError(isNext: Boolean) {
    if (isNext) {
        next()
    }
}
