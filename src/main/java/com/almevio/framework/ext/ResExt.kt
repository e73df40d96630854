package com.almevio.framework.ext

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Fragment.color(@ColorRes id: Int): Int = ContextCompat.getColor(requireContext(), id)

/**
 * The drawable resource with this name, or null when the app has none by that name.
 */
@SuppressLint("DiscouragedApi")
fun Context.drawableStringId(name: String): Drawable? {
    val id = resources.getIdentifier(name, "drawable", packageName)
    return if (id == 0) null else ContextCompat.getDrawable(this, id)
}

fun Fragment.drawableStringId(name: String): Drawable? = requireContext().drawableStringId(name)
