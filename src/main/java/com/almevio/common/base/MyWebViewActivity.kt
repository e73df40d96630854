/*
 * Shows a web page whose address arrives in the "url" extra, with a back button that closes the
 * screen.
 */
package com.almevio.common.base

import android.content.Context
import android.os.Bundle
import com.almevio.common.databinding.ActivityMyWebviewBinding
import com.almevio.framework.base.BaseDataBindActivity
import com.almevio.framework.ext.onClick
import com.almevio.framework.manager.ActivityManager

/*************************
 * @Package: com.almevio.common.base
 * @Description: 简单展示H5页面
 *************************/
class MyWebViewActivity : BaseDataBindActivity<ActivityMyWebviewBinding>() {
    /**
     * Read lazily on first use in initView; if the extra is absent it is null and nothing is
     * loaded.
     */
    private val url by lazy { intent.getStringExtra("url") }

    companion object {
        //跳页
        fun start(context: Context, url: String) {
            // Puts the address under the same "url" key that the lazy property reads, then starts
            // the screen through ActivityManager.
            Bundle().apply {
                putString("url", url)
            }.apply {
                ActivityManager.startActivity(context, MyWebViewActivity::class.java, this)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.ivBack.onClick {
            finish()
        }
        url?.let {
            mBinding.webview.loadUrl(it)
        }

    }

}
