/*
 * Returns a new ProcedureListAdapter on every call, acting as a no-argument factory function.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

import com.selrivel.mod_main.monitor.adapter.ProcedureListAdapter

private object ProcedureListAdapterFactory : Function0<ProcedureListAdapter> {
    override fun invoke(): ProcedureListAdapter {
        return ProcedureListAdapter()
    }
}
