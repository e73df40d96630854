package com.almevio.network.response

/**
 * 接口统一返回结构。code 200 成功，401 登录失效，其他为错误。
 */
data class BaseResponse<T>(
    val code: Int,
    val message: String?,
    val data: T?
)
