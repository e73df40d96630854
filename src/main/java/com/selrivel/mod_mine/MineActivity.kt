/*
 * Activity bound to ActivityMineBinding and the base BaseViewModel. It overrides the three
 * BaseMvvmActivity hooks with empty bodies, adding no setup, observers or click handling.
 */
package com.selrivel.mod_mine

import android.os.Bundle
import com.selrivel.mod_mine.databinding.ActivityMineBinding
import com.almevio.common.base.BaseMvvmActivity
import com.almevio.network.viewmodel.BaseViewModel

class MineActivity : BaseMvvmActivity<ActivityMineBinding, BaseViewModel>() {
    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun dataObserver() {
    }

    override fun setOnClickEvent() {
    }
}
