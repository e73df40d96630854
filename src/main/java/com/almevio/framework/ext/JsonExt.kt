package com.almevio.framework.ext

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

/**
 * @param serializeNulls whether null fields are written out when serializing
 */
fun gson(serializeNulls: Boolean): Gson {
    val builder = GsonBuilder()
    if (serializeNulls) builder.serializeNulls()
    return builder.create()
}

inline fun <reified T> String.toBean(): T? = gson(true).fromJson(this, object : TypeToken<T>() {}.type)

fun Any.toJson(): String = gson(false).toJson(this)
