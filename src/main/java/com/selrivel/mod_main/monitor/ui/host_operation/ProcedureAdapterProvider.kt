/*
 * Holds one file-level adapter, created on first access and then reused.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

import com.selrivel.mod_main.monitor.adapter.ProcedureList5000HAdapter

private val procedureAdapter: ProcedureList5000HAdapter by lazy { ProcedureList5000HAdapter() }
