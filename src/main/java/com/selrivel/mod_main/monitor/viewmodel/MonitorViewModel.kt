/*
 * Wraps four API calls, each run through launchFlow with an optional error callback and loading
 * toggle. Each call writes its response into its own MutableLiveData and returns that same object
 * for the caller to observe. Repeated calls reuse one holder per request, so observers only ever
 * see the latest response. offSubmit and clearRecord declare Any as their return type, so callers
 * must cast the result to observe it.
 */
package com.selrivel.mod_main.monitor.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.almevio.framework.callback.IApiErrorCallback
import com.almevio.framework.model.CategoryListBean
import com.almevio.framework.model.DistrictModelBean
import com.almevio.network.manager.ApiManager
import com.almevio.network.response.BaseResponse
import com.almevio.network.viewmodel.BaseViewModel

class MonitorViewModel : BaseViewModel() {
    /**
     * Each holder is shared by every call of its method, so a later response replaces an earlier
     * one.
     */
    val districtModelBean = MutableLiveData<BaseResponse<List<DistrictModelBean>>>()
    val categoryListLiveData = MutableLiveData<BaseResponse<CategoryListBean>>()
    val offSubmitLiveData = MutableLiveData<BaseResponse<Any>>()
    val clearRecordLiveData = MutableLiveData<BaseResponse<Any>>()


    fun getDistrictModel(
        errorCall: IApiErrorCallback?,
        showLoading: ((Boolean) -> Unit)? = null
    ): LiveData<BaseResponse<List<DistrictModelBean>>> {
        // The response is written to districtModelBean, which is also what this returns.
        launchFlow(errorCall, { ApiManager.api.getDistrictModel() }, showLoading) {
            districtModelBean.value = it
        }
        return districtModelBean
    }
    
    fun getCategoryList(
        type: Int,
        classify: Int,
        model_id: Int,
        errorCall: IApiErrorCallback?,
        showLoading: ((Boolean) -> Unit)? = null
    ): LiveData<BaseResponse<CategoryListBean>> {
        // The arguments are passed by position in the order type, classify, model_id, so that
        // order must match getProjectList.
        launchFlow(errorCall, { ApiManager.api.getProjectList(type, classify, model_id) }, showLoading) {
            categoryListLiveData.value = it
        }
        return categoryListLiveData
    }

    fun offSubmit(
        id: Int,
        status: Int,
        style: Int,
        model_id: Int,
        errorCall: IApiErrorCallback,
        showLoading: ((Boolean) -> Unit)? = null
    ): Any {
        // The map keys become the request field names; for example, id=5 and status=1 send "id" to
        // 5 and "status" to 1, along with style and model_id.
        launchFlow(errorCall, { ApiManager.api.offSubmit(mutableMapOf(
            "id" to id,
            "status" to status,
            "style" to style,
            "model_id" to model_id
        )) }, showLoading) {
            offSubmitLiveData.value = it
        }
        // The LiveData is returned typed as Any, so callers need a cast before they can observe
        // it.
        return offSubmitLiveData
    }

    fun clearRecord(
        model_id: Int,
        errorCall: IApiErrorCallback,
        showLoading: ((Boolean) -> Unit)? = null
    ): Any {
        // Only model_id is sent, as a single-entry map.
        launchFlow(errorCall, { ApiManager.api.clearRecord(mutableMapOf(
            "model_id" to model_id,
        )) }, showLoading) {
            clearRecordLiveData.value = it
        }
        return clearRecordLiveData
    }
}
