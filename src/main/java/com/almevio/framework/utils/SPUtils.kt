/*
 * Keeps string and int values in one private preferences file; init sets the handle that each put
 * and get reads, and every write goes through apply.
 */
package com.almevio.framework.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * SharedPreferences 存取。init must run once (the Application does) before any other call.
 */
object SPUtils {

    private lateinit var sp: SharedPreferences

    fun init(context: Context) {
        sp = context.getSharedPreferences("sp_utils", Context.MODE_PRIVATE)
    }

    fun getInstance(): SPUtils = this

    fun put(key: String, value: String) {
        sp.edit().putString(key, value).apply()
    }

    fun put(key: String, value: Int) {
        sp.edit().putInt(key, value).apply()
    }

    /**
     * Falls back to default when the stored value reads back as null.
     */
    fun getString(key: String, default: String = ""): String = sp.getString(key, default) ?: default

    fun getInt(key: String, default: Int): Int = sp.getInt(key, default)
}
