/*
 * Private lambda that builds a new ButtonListAdapter on each call.
 */
package com.selrivel.mod_main.monitor.ui.facility_maintenance

import com.selrivel.mod_main.monitor.adapter.ButtonListAdapter

private val ButtonListAdapterProvider = { ButtonListAdapter()}
