/*
 * Shows a centered settings dialog whose buttons clear the stored token and route to login, exit
 * the app, open one of two policy pages in a web view, or delete the account after a confirmation
 * prompt. The switch button and a successful deletion run the same steps: blank the token, open
 * the home route, then open the login route. Deletion starts only after the prompt is confirmed,
 * and its follow-up steps run only when the server reply has code 200.
 */
package com.almevio.common.dialog

import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.almevio.common.base.MyWebViewActivity
import com.almevio.common.databinding.DialogSettingBinding
import com.almevio.framework.base.BaseDialogFragment
import com.almevio.framework.ext.onClick
import com.almevio.framework.toast.TipsToast
import com.almevio.framework.utils.AppExit
import com.almevio.framework.utils.DisplayUtil
import com.almevio.framework.utils.SPUtils
import com.almevio.network.manager.ApiManager
import com.almevio.network.viewmodel.BaseViewModel

/**
  * 设置
  */
class SettingDialog {
    class Builder(activity: FragmentActivity) :
        BaseDialogFragment.Builder<Builder>(activity) {
        private val mBinding = DialogSettingBinding.inflate(LayoutInflater.from(activity))
        init {
            //设置布局
            setContentView(mBinding.root)
            setWidth(DisplayUtil.dpToPx(263))
            setHeight(DisplayUtil.dpToPx(219))
            //动画
            setAnimStyle(android.R.style.Animation_Toast)
            //位置
            setGravity(Gravity.CENTER)
            //点击
            mBinding.ivBack.onClick {dismiss()}
            mBinding.tvSwitch.onClick {
                // The token is overwritten with an empty string rather than removed, and this
                // dialog is not dismissed by this click.
                SPUtils.getInstance().put("token", "")
                // Home is opened before login, so the login screen ends up on top of home.
                ARouter.getInstance().build("/main/activity/home")
                    .navigation()
                ARouter.getInstance().build("/login/activity/login")
                    .navigation()
            }
            mBinding.tvExit.onClick {
                // Exit handling comes from AppExit, which is given the dialog's host activity.
                AppExit.onBackPressed(activity)
            }
            mBinding.tvPolicy.onClick {
                // The two policy links differ only in the type query value, and both open in
                // MyWebViewActivity with the builder's context.
                MyWebViewActivity.start(context, "https://app.example/policy?type=xcPolicy")
            }
            mBinding.tvUserPolicy.onClick {
                MyWebViewActivity.start(context, "https://app.example/policy?type=xcUserPolicy")
            }
            // Cancel only closes the prompt, and confirm starts the deletion request.
            mBinding.tvWithdraw.onClick {
                //确认注销账号
                MessageDialog.Builder(activity)
                    .setTitle("提示\n一旦注销，账号数据将清空，无法再登录")
                    .setonCancelListener {it?.dismiss()}
                    .setonConfirmListener {
                        // The prompt is closed before the request starts, so it does not stay open
                        // while the call is waiting.
                        it?.dismiss();
                        //注销
                        BaseViewModel().launchUI(error = { code, message ->
                            TipsToast.showTips(message)
                        }) {
                            // A failing call goes to the error lambda, which only shows the
                            // message as a toast, and a reply with any code other than 200 changes
                            // nothing.
                            ApiManager.api.withdraw().also {
                                // Once the account is removed, the same sign-out sequence as the
                                // switch button: blank the token, open home, then login on top.
                                if (it.code == 200) {
                                    SPUtils.getInstance().put("token", "")
                                    ARouter.getInstance().build("/main/activity/home")
                                        .navigation()
                                    ARouter.getInstance().build("/login/activity/login")
                                        .navigation()
                                }
                            }
                        }

                    }
                    .show();
            }


        }
    }
}
