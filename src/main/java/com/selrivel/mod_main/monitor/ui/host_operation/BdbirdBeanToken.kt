/*
 * Wraps BdbirdBean in a Gson TypeToken so its full type is kept at runtime for parsing.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

import com.google.gson.reflect.TypeToken
import com.almevio.framework.model.BdbirdBean

private class BdbirdBeanToken : TypeToken<BdbirdBean>()
