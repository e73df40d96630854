/*
 * Lazily creates one ProcedureListAdapter on first access, reused module-wide.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

import com.selrivel.mod_main.monitor.adapter.ProcedureListAdapter

internal val adapterProvider = lazy { ProcedureListAdapter() }
