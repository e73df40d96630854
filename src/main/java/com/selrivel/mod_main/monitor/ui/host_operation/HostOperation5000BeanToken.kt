/*
 * Keeps BdbirdBean's full type for Gson deserialization calls that need a TypeToken.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

import com.google.gson.reflect.TypeToken
import com.almevio.framework.model.BdbirdBean

internal val token = object : TypeToken<BdbirdBean>() {}
