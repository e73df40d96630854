/*
 * Gives view models two ways to run server calls in viewModelScope, so the work is cancelled when
 * the view model is cleared. launchFlow wraps the request in a one-value flow and routes the
 * response by its code to success or to the error callback. launchUI runs an arbitrary block on
 * the scope's own dispatcher and reports only failures.
 */
package com.almevio.network.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.almevio.framework.callback.IApiErrorCallback
import com.almevio.network.response.BaseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    /**
     * 请求在 IO 线程执行，结果回到主线程：code 200 -> success，401 -> onLoginFail，其他 -> onError。
     * 异常按 onError(-1, 异常信息) 处理。showLoading(true/false) 在请求开始/结束时调用。
     */
    fun <T> launchFlow(
        errorCall: IApiErrorCallback?,
        requestCall: suspend () -> BaseResponse<T>,
        showLoading: ((Boolean) -> Unit)? = null,
        success: (BaseResponse<T>) -> Unit
    ) {
        viewModelScope.launch {
            // flowOn moves just this upstream request onto IO; onStart, onCompletion, catch and
            // collect stay on the launching dispatcher, and onCompletion also runs after an
            // exception, so loading is hidden on failure too.
            flow { emit(requestCall()) }
                .flowOn(Dispatchers.IO)
                .onStart { showLoading?.invoke(true) }
                .onCompletion { showLoading?.invoke(false) }
                .catch { e -> errorCall?.onError(-1, e.message) }
                .collect { response ->
                    when (response.code) {
                        200 -> success(response)
                        // Only 401 reaches onLoginFail; with a null errorCall both failure kinds
                        // are dropped.
                        401 -> errorCall?.onLoginFail(response.code, response.message)
                        else -> errorCall?.onError(response.code, response.message)
                    }
                }
        }
    }

    /**
     * 在主线程协程中执行 block；异常或返回非 200 的 BaseResponse 时调用 error(code, message)。
     */
    fun launchUI(
        error: (code: Int?, message: String?) -> Unit = { _, _ -> },
        block: suspend CoroutineScope.() -> Any?
    ) {
        viewModelScope.launch {
            try {
                val result = block()
                // A block returning anything other than a BaseResponse counts as success, whatever
                // it holds.
                if (result is BaseResponse<*> && result.code != 200) {
                    error(result.code, result.message)
                }
            } catch (e: Exception) {
                error(-1, e.message)
            }
        }
    }
}
