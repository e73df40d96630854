/*
 * Both methods have empty default bodies, so implementers override only what they need.
 */
package com.almevio.framework.callback

/**
 * 接口错误回调：code 401 走 onLoginFail，其余错误走 onError
 */
interface IApiErrorCallback {
    fun onError(code: Int?, error: String?) {}

    fun onLoginFail(code: Int?, error: String?) {}
}
