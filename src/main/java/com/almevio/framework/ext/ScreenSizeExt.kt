package com.almevio.framework.ext

/**
 * Property forms of getScreenWidth()/getScreenHeight(); in their own file, since on the JVM their
 * getters have the functions' names.
 */
val screenWidth: Int
    get() = getScreenWidth()

val screenHeight: Int
    get() = getScreenHeight()
