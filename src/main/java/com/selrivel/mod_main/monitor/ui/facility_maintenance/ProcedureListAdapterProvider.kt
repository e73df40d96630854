/*
 * Private lambda that builds a new ProcedureListAdapter on each call.
 */
package com.selrivel.mod_main.monitor.ui.facility_maintenance

import com.selrivel.mod_main.monitor.adapter.ProcedureListAdapter

private val ProcedureListAdapterProvider = {  ProcedureListAdapter() }
