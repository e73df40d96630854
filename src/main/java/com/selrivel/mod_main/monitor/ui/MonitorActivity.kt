/*
 * Entry screen that titles itself from the classify extra, then opens MonitorListActivity with the
 * same value and closes.
 */
package com.selrivel.mod_main.monitor.ui

import android.os.Bundle
import com.selrivel.mod_main.databinding.ActivityMonitorBinding
import com.almevio.framework.base.BaseDataBindActivity
import com.almevio.framework.manager.ActivityManager

class MonitorActivity : BaseDataBindActivity<ActivityMonitorBinding>() {

    /**
     * Defaults to 1 when the extra is absent; values other than 1 or 2 leave the toolbar title
     * unchanged.
     */
    private val classify by lazy { intent.getIntExtra("classify",1) }

    override fun initView(savedInstanceState: Bundle?) {
        if (classify==1){
            mBinding.toolbarView.setTitle("中级监控")
        }else if (classify==2){
            mBinding.toolbarView.setTitle("中级维保")
        }



        mBinding.tvPlay.setOnClickListener {
            ActivityManager.startActivity(this,
                MonitorListActivity::class.java,Bundle().apply {
                    putInt("classify",classify)
                })
            // Finishing means that going back from the list skips this screen.
            finish()
        }
    }

}
