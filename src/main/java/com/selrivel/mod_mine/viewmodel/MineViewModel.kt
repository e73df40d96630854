/*
 * Sends a verification code and logs in with it. Each call builds a parameter map and runs the
 * request through launchFlow with the caller's error callback and optional loading callback. The
 * result is posted to a LiveData that the caller observes.
 */
package com.selrivel.mod_mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.almevio.framework.callback.IApiErrorCallback
import com.almevio.network.manager.ApiManager
import com.almevio.network.response.BaseResponse
import com.almevio.network.viewmodel.BaseViewModel

class MineViewModel:BaseViewModel() {
    //发送验证码
    val sendXiaoCodeLiveData: MutableLiveData<BaseResponse<Any?>> = MutableLiveData()
    fun sendXiaoCode(
        mobile: String,
        mode:Int,
        errorCall: IApiErrorCallback,
        showLoading: ((Boolean) -> Unit)? = null
    ): Any {
        launchFlow(errorCall, {
            // These map keys become the request parameters, so they must match the names the API
            // expects.
            mutableMapOf<String, Any>(
                "mobile" to mobile,
                "mode" to mode
            ).let {
                ApiManager.api.sendXiaoCode(it)
            }
        }, showLoading = showLoading, { sendXiaoCodeLiveData.value = it })
        // Returns the LiveData typed as Any, so callers must cast it or use the property directly.
        return sendXiaoCodeLiveData
    }
    //登录
    val loginCodeLiveData: MutableLiveData<Any?> = MutableLiveData()
    fun loginCode(
        mobile: String,
        xiaoCode: String,
        mode:Int,
        errorCall: IApiErrorCallback,
        showLoading: ((Boolean) -> Unit)? = null
    ): Any {
        launchFlow(errorCall, {
            mutableMapOf<String, Any>(
                "mobile" to mobile,
                "xiaoCode" to xiaoCode,
                "mode" to mode
            ).let {
                ApiManager.api.loginCode(it)
            }
        }, showLoading = showLoading, { loginCodeLiveData.value = it?.data })
        return loginCodeLiveData
    }
}
