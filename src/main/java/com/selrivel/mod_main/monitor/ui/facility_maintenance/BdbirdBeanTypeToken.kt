/*
 * Gson type token that keeps the full BdbirdBean type at runtime for deserialization.
 */
package com.selrivel.mod_main.monitor.ui.facility_maintenance

import com.google.gson.reflect.TypeToken
import com.almevio.framework.model.BdbirdBean

class BdbirdBeanTypeToken: TypeToken<BdbirdBean>()
