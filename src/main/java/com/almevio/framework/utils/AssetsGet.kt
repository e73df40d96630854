/*
 * Reads a whole asset file into a UTF-8 string. It returns an empty string when the name is null
 * or when opening or reading throws.
 */
package com.almevio.framework.utils

import android.content.Context
import java.nio.charset.Charset

object AssetsGet {
    fun getString(mContext:Context, dataName:String?):String {
        var result = ""
        try {
            val assetManager = mContext.assets
            assetManager.open(dataName!!).use { inputStream ->
                val size = inputStream.available()
                val buffer = ByteArray(size)
                inputStream.read(buffer)
                val charset: Charset = Charset.forName("UTF-8")
                result = String(buffer, charset)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }
}
