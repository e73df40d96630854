/*
 * Main menu screen. One entry opens MonitorActivity with classify set to 1 when
 * LoginServiceProvider reports a login, and starts the login flow otherwise. Another entry shows
 * the candidate instructions dialog, and Back is handed to AppExit.
 */
package com.selrivel.mod_main

import android.content.Context
import android.os.Bundle
import com.selrivel.mod_main.databinding.ActivityMainBinding
import com.selrivel.mod_main.monitor.ui.MonitorActivity
import com.almevio.common.dialog.InstructionsToCandidatesDialog
import com.almevio.common.provider.LoginServiceProvider
import com.almevio.framework.base.BaseDataBindActivity
import com.almevio.framework.ext.onClick
import com.almevio.framework.manager.ActivityManager
import com.almevio.framework.utils.AppExit

class MainActivity : BaseDataBindActivity<ActivityMainBinding>() {
    companion object {
        /**
         * Used by WelcomeActivity to open this screen.
         */
        fun start(context: Context) {
            ActivityManager.startActivity(context, MainActivity::class.java)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        mBinding.tvJianKongXx.onClick {
            // The login check runs on every click, so after logging in, a second tap reaches the
            // monitor screen without reopening this activity.
            if (LoginServiceProvider.isLogin()) {
                ActivityManager.startActivity(this@MainActivity,
                    MonitorActivity::class.java, Bundle().apply { putInt("classify", 1) })
            } else {
                LoginServiceProvider.login(this@MainActivity)
            }
        }
        mBinding.tvWeiBao.onClick {

        }
        mBinding.tvKsxz.onClick {
            InstructionsToCandidatesDialog.Builder(this@MainActivity).show()
        }
    }

    override fun onBackPressed() {
        AppExit.onBackPressed(this)
    }
}
