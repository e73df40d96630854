/*
 * Reads login state from the "token" string kept in SPUtils and opens the login page through an
 * ARouter path.
 */
package com.almevio.common.provider

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.almevio.framework.utils.SPUtils

/**
 * 登录状态与登录页入口。token 为空即未登录。
 */
object LoginServiceProvider {

    /**
     * A token of only whitespace counts as logged out.
     */
    fun isLogin(): Boolean = SPUtils.getInstance().getString("token").isNotBlank()

    //打开登录页 (com.selrivel.mod_mine.LoginActivity)
    fun login(context: Context) {
        ARouter.getInstance().build("/login/activity/login").navigation(context)
    }
}
