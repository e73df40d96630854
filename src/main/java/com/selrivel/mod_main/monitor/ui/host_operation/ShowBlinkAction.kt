/*
 * Provides a no-argument action whose invocation has no effect.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

private object ShowBlinkAction : Function0<Unit> {
    override fun invoke() {
    }
}
