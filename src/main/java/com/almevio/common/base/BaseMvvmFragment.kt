/*
 * Fragment counterpart of the MVVM base activity. It creates the ViewModel by reflection in
 * onViewCreated before the parent's own handling, then calls dataObserver and setOnClickEvent. API
 * errors show a toast, and a login failure clears the token, opens login and finishes the host
 * activity.
 */
package com.almevio.common.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.almevio.common.provider.LoginServiceProvider
import com.almevio.framework.base.BaseDataBindFragment
import com.almevio.framework.callback.IApiErrorCallback
import com.almevio.framework.utils.SPUtils
import java.lang.reflect.ParameterizedType

/*************************
 * @Description: mvvm框架基类
 *************************/
abstract class BaseMvvmFragment<DB : ViewBinding, VM : ViewModel> : BaseDataBindFragment<DB>(),
    IApiErrorCallback {

    // ViewModelProvider实例
    lateinit var mViewModel: VM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // ViewModelProvider(this) scopes the ViewModel to this fragment, so it is not shared with
        // the activity or sibling fragments.
        initViewModel()
        super.onViewCreated(view, savedInstanceState)
        dataObserver()
        setOnClickEvent()
    }

    /***************
     * @Description: 初始化ViewModel
     ****************/
    open fun initViewModel() {
        // Uses the runtime class, so the concrete fragment must extend this class directly; the
        // method is open so subclasses can obtain the ViewModel another way.
        val type = this::class.java.genericSuperclass
        val modelClass = (type as ParameterizedType).actualTypeArguments
        mViewModel = ViewModelProvider(this)[modelClass[1] as Class<VM>]
    }

    /******************
     * @Description: 监听字段变化
     ******************/
    abstract fun dataObserver()

    /******************
     * @Description: 点击事件监听
     ******************/
    abstract fun setOnClickEvent()

    /**
     * Unlike the activity version, this does not call super, so only the toast is shown.
     */
    override fun onError(code: Int?, error: String?) {
        showToast(error.toString())
    }

    //只有登录失效或什么时操作此方法
    override fun onLoginFail(code: Int?, error: String?) {
        SPUtils.getInstance().put("token", "")
        showToast(error.toString())
        // requireContext throws if the fragment is detached, and the cast below throws if the host
        // is not an AppCompatActivity.
        LoginServiceProvider.login(requireContext())
        (requireContext() as AppCompatActivity).finish()
    }
}
