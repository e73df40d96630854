package com.selrivel.mod_main.monitor.ui.host_operation

import com.google.gson.reflect.TypeToken
import com.almevio.framework.model.BdbirdBean

/**
 * The subclass captures BdbirdBean as a generic type that Gson can read at runtime.
 */
private class BdbirdBeanToken : TypeToken<BdbirdBean>()
