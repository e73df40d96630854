package com.almevio.network.service

import com.almevio.framework.model.CategoryListBean
import com.almevio.framework.model.DistrictModelBean
import com.almevio.network.response.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 后台接口。POST 的参数以 JSON body 发送。
 */
interface ApiService {

    //发送验证码 mobile, mode
    @POST("api/sendXiaoCode")
    suspend fun sendXiaoCode(@Body map: MutableMap<String, Any>): BaseResponse<Any?>

    //验证码登录 mobile, xiaoCode, mode；data 为 {"token": ...}
    @POST("api/loginCode")
    suspend fun loginCode(@Body map: MutableMap<String, Any>): BaseResponse<Any?>

    //地区及机型
    @GET("api/getDistrictModel")
    suspend fun getDistrictModel(): BaseResponse<List<DistrictModelBean>>

    //题目列表 type 0全部 1关键 2非关键
    @GET("api/getProjectList")
    suspend fun getProjectList(
        @Query("type") type: Int,
        @Query("classify") classify: Int,
        @Query("model_id") model_id: Int
    ): BaseResponse<CategoryListBean>

    //提交学习/练习记录 id, status, style, model_id
    @POST("api/offSubmit")
    suspend fun offSubmit(@Body map: MutableMap<String, Any>): BaseResponse<Any>

    //清除记录 model_id
    @POST("api/clearRecord")
    suspend fun clearRecord(@Body map: MutableMap<String, Any>): BaseResponse<Any>

    //注销账号
    @POST("api/withdraw")
    suspend fun withdraw(): BaseResponse<Any>
}
