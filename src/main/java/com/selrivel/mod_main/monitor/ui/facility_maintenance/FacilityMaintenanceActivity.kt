/*
 * Shows one entry of a list passed in as JSON, chosen by position, with its name and one-based
 * number in the toolbar, reports it through the view model and places a fragment in the host
 * container. The navigation methods start this screen again with a new position or type and then
 * finish the current one. onNewIntent stores the incoming intent and reruns initData, so the same
 * instance can reload. The extras are read through getters on each access, so they always reflect
 * the current intent.
 */
package com.selrivel.mod_main.monitor.ui.facility_maintenance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.selrivel.mod_main.R
import com.selrivel.mod_main.databinding.ActivityFacilityMaintenanceBinding
import com.selrivel.mod_main.monitor.viewmodel.MonitorViewModel
import com.google.gson.reflect.TypeToken
import com.almevio.common.base.BaseMvvmActivity
import com.almevio.common.dialog.MessageDialog
import com.almevio.framework.ext.gson
import com.almevio.framework.manager.ActivityManager
import com.almevio.framework.model.CategoryListBean

@Deprecated("")
class FacilityMaintenanceActivity :
    BaseMvvmActivity<ActivityFacilityMaintenanceBinding, MonitorViewModel>() {
    /**
     * Each getter reads the current intent on every access, and its default applies when the extra
     * is absent.
     */
    val type: Int get() = intent.getIntExtra("type", 1)
    val pos: Int get() = intent.getIntExtra("pos", 0)
    val json: String? get() = intent.getStringExtra("json")
    /**
     * newInstance never puts this extra, so screens started through it read the default 1.
     */
    val model_id: Int get() = intent.getIntExtra("model_id", 1)

    var id:Int = 0
    var title:String = ""
    var num:Int = 1
    private var dataList: List<CategoryListBean.Data>? = null
    var dialogTitle = "是否返回实操列表"

    override fun dataObserver() {}

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun setOnClickEvent() {
        mBinding.toolbarView.onBackListener {
            onBackPressed()
        }
    }


    override fun initData() {
        // A null json leaves dataList null, and the rest of initData is skipped.
        dataList = json?.let {
            gson(true).fromJson(
                it,
                object : TypeToken<List<CategoryListBean.Data>>() {}.type
            )
        }
        dataList?.let {
            // pos must lie within the list, or the index access throws.
            id = it[pos].id
            title = it[pos].name
            // Position 0 is shown as number 1.
            num = pos + 1
            mBinding.toolbarView.apply {
                setTitle(title)
                setNum(num.toString())
            }

            mViewModel.offSubmit(
                id,
                1,
                type,
                model_id,
                this
            )

            changeFragment(FacilityMaintenanceFragment.newInstance())
        }
    }

    private fun changeFragment(toFragment: Fragment) {
        // replace drops any fragment already in host_container, so repeated initData calls keep
        // only one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.host_container, toFragment)
            .commit()
    }

    companion object {
        fun newInstance(context: Context, type: Int, pos: Int, json: String?) {
            ActivityManager.startActivity(
                context, FacilityMaintenanceActivity::class.java,
                Bundle().apply {
                    putInt("type", type)
                    putInt("pos", pos)
                    putString("json", json)
                })
        }
    }

    fun onAgain() {
        newInstance(this, type, pos, json)
        finish()
    }

    fun onNext() {
        dataList?.size?.let {
            // With 5 items and pos 4, this is the last entry, so a toast is shown and nothing is
            // started; a null list skips this check.
            if (it == pos + 1) {
                showToast("已经是最后一题")
                return
            }
        }
        newInstance(this, type, pos + 1, json)
        finish()
    }

    fun onExercise() {
        // Keeps the position and starts the screen with type 2.
        newInstance(this, 2, pos, json)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Must come before initData so the getters read the new extras.
        setIntent(intent)
        initData()
    }

    /**
     * super is not called, so the screen closes only when the dialog is confirmed.
     */
    override fun onBackPressed() {
        MessageDialog.Builder(this@FacilityMaintenanceActivity)
            .setTitle(dialogTitle)
            .setonCancelListener {
                it?.dismiss()
            }
            .setonConfirmListener {
                finish()
            }
            .show()
    }
}
