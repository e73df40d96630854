/*
 * Base activity that builds its ViewModel by reflection from the second type argument, then has
 * subclasses register observers and click handlers. onCreate fixes the order: the ViewModel is
 * assigned first, the parent's onCreate runs, and only then dataObserver and setOnClickEvent. API
 * errors show a toast. A login failure also clears the stored token, opens login and closes the
 * screen.
 */
package com.almevio.common.base

import android.content.res.Resources
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.almevio.common.provider.LoginServiceProvider
import com.almevio.framework.base.BaseDataBindActivity
import com.almevio.framework.callback.IApiErrorCallback
import com.almevio.framework.utils.SPUtils
import me.jessyan.autosize.AutoSizeCompat
import java.lang.reflect.ParameterizedType

/*************************
 * @Description: mvvm框架基类
 *************************/
abstract class BaseMvvmActivity<DB: ViewBinding, VM : ViewModel> : BaseDataBindActivity<DB>(),
    IApiErrorCallback {

    // ViewModelProvider实例
    lateinit var mViewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so that mViewModel is already assigned when the parent's
        // onCreate runs; reading a lateinit property before that throws.
        initViewModel()
        super.onCreate(savedInstanceState)
        dataObserver()
        setOnClickEvent()
    }

    /******************
     * @Description: 初始化ViewModel
     ******************/
    private fun initViewModel() {
        // The concrete activity must extend this class directly with concrete types, e.g. X :
        // BaseMvvmActivity<ActivityXBinding, XViewModel>; index 1 is then XViewModel, otherwise
        // the casts fail.
        val type = javaClass.genericSuperclass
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

    override fun onError(code: Int?, error: String?) {
        super.onError(code, error)
        // A null error becomes the text "null" through toString().
        showToast(error.toString())
    }

    //只有登录失效或什么时操作此方法
    override fun onLoginFail(code: Int?, error: String?) {
        // The token is cleared before the parent's handling and before navigating to login.
        SPUtils.getInstance().put("token", "")
        super.onLoginFail(code, error)
        showToast(error.toString())
        LoginServiceProvider.login(this)
        finish()
    }

    override fun getResources(): Resources {
        // Density is re-adapted on every resources request, so each caller sees the adjusted
        // values.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
        return super.getResources()
    }
}
