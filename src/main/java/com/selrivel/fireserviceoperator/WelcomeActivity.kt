/*
 * Shows a launch screen with a translucent status bar, then opens MainActivity and closes itself
 * once a countdown on the lifecycle scope finishes.
 */
package com.selrivel.fireserviceoperator

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.selrivel.fireserviceoperator.databinding.ActivityWelcomeBinding
import com.selrivel.mod_main.MainActivity
import com.almevio.framework.base.BaseDataBindActivity
import com.almevio.framework.ext.countDownCoroutines
import com.almevio.framework.utils.StatusBarSettingHelper

class WelcomeActivity : BaseDataBindActivity<ActivityWelcomeBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarSettingHelper.setStatusBarTranslucent(this)
        // Calling finish after starting MainActivity takes this screen off the back stack, so Back
        // never returns here.
        countDownCoroutines(1, lifecycleScope, {}, onFinish = {
            MainActivity.start(this)
            finish()
        })
    }
}
