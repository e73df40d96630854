/*
 * Hosts one question picked from a list passed as JSON in the intent. initData decodes the list
 * and reads the entry at pos for id, title and number. It fills the toolbar, calls offSubmit and
 * swaps in a HostOperationFragment. Each navigation method relaunches the activity through
 * newInstance with a changed pos or type, then finishes this one. onNewIntent replaces the intent
 * and reruns initData.
 */
package com.selrivel.mod_main.monitor.ui.host_operation

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.selrivel.mod_main.R
import com.selrivel.mod_main.databinding.ActivityHostOperationBinding
import com.selrivel.mod_main.monitor.viewmodel.MonitorViewModel
import com.almevio.common.base.BaseMvvmActivity
import com.almevio.common.dialog.MessageDialog
import com.almevio.framework.ext.toBean
import com.almevio.framework.manager.ActivityManager
import com.almevio.framework.model.CategoryListBean

/**
 * 弃用类
 */
@Deprecated("")
class HostOperationActivity : BaseMvvmActivity<ActivityHostOperationBinding, MonitorViewModel>() {

    /**
     * Null when json is absent or toBean gives null; initData then leaves id, num and title at
     * their defaults.
     */
    private var dataList: List<CategoryListBean.Data>? = null
    var id = 0   //问题id
    var num = 1  //问题序号
    var title = ""//问题标题

    /**
     * Extras are read from the current intent; a missing extra gives type 1, pos 0, model_id 1.
     */
    val type get() = intent.getIntExtra("type", 1)
    val pos get() = intent.getIntExtra("pos", 0)
    val json get() = intent.getStringExtra("json")
    val model_id get() = intent.getIntExtra("model_id", 1)
    var dialogTitle = "是否返回实操列表"

    override fun setOnClickEvent() {
        mBinding.toolbarView.onBackListener { onBackPressed() }
    }

    override fun initData() {
        dataList = json?.toBean<List<CategoryListBean.Data>>()
        dataList?.let {
            // pos must index into the list; pos 3 on a three-item list throws.
            id = it[pos].id
            title = it[pos].name
            // One-based display number: pos 0 shows 1.
            num = pos + 1
            mBinding.toolbarView.apply {
                setTitle(title)
                setNum("$num")
            }
            mViewModel.offSubmit(id, 1, type, model_id, this@HostOperationActivity)
            changeFragment(HostOperationFragment.newInstance())
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must come before initData so the type, pos, json and model_id getters read the
        // new extras.
        setIntent(intent)
        initData()
    }

    override fun dataObserver() {

    }

    //替换操作页面
    private fun changeFragment(toFragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.host_container, toFragment)
            .commit()
    }

    /**
     * 跳转页面：
     * onAgain 重新练习，onNext 下一题，onExercise 练习
     */
    fun onAgain() {
        newInstance(this, type, pos, json, model_id)
        finish()
    }

    fun onNext() {
        // With 5 items and pos 4, size equals pos + 1, so there is no next question; a null
        // dataList compares unequal and relaunches with pos + 1.
        if (dataList?.size == pos + 1) {
            showToast("已经是最后一题")
        } else {
            newInstance(this, type, pos + 1, json, model_id)
            finish()
        }
    }

    fun onExercise() {
        // Ids 24 through 32 inclusive only show a toast and stay on the page.
        if (id in 24..32) {
            showToast("该题没有练习")
            return
        }
        // Relaunches the same question with type fixed at 2.
        newInstance(this, 2, pos, json, model_id)
        finish()
    }

    override fun onBackPressed() {
        // Back is intercepted: only the dialog's confirm finishes the activity, and cancel just
        // dismisses the dialog.
        MessageDialog.Builder(this@HostOperationActivity)
            .setTitle(dialogTitle)
            .setonCancelListener { it?.dismiss() }
            .setonConfirmListener { finish() }
            .show()
    }

    companion object {
        /**
         * type, pos, json and model_id go in the bundle; model_id falls back to 1 when not given.
         */
        fun newInstance(
            context: Context,
            type: Int,
            pos: Int,
            json: String?,
            model_id: Int = 1
        ) = ActivityManager.startActivity(
            context, HostOperationActivity::class.java, bundleOf(
                Pair("type", type),
                Pair("pos", pos),
                Pair("json", json),
                Pair("model_id", model_id)
            )
        )
    }
}
