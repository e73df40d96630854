package com.almevio.framework.ext

import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment

/**
 * Same as fragment.drawableStringId(name). Kept in its own file: on the JVM it has the same
 * signature as the Fragment extension in ResExt.kt.
 */
fun drawableStringId(fragment: Fragment, name: String): Drawable? = fragment.drawableStringId(name)
