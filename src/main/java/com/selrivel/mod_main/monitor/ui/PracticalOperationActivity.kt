/*
 * Shows one practical-operation question taken from a JSON question list passed in the launch
 * extras. initData parses the list, reads the question at pos, fills the toolbar, calls the view
 * model's offSubmit, and then changeFragment puts a fragment into host_container chosen by the
 * question id. Again, next and exercise usually start this activity again through newInstance with
 * the same JSON and a changed pos or type, then finish the current screen. onNewIntent swaps in
 * the new intent and reruns initData, so the extras getters read the newest values.
 */
package com.selrivel.mod_main.monitor.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.selrivel.mod_main.R
import com.selrivel.mod_main.databinding.ActivityPracticalOperationBinding
import com.selrivel.mod_main.monitor.ui.facility_maintenance.FacilityMaintenanceFragment
import com.selrivel.mod_main.monitor.ui.host_operation.HostOperation5000Fragment
import com.selrivel.mod_main.monitor.ui.host_operation.HostOperation5000HFragment
import com.selrivel.mod_main.monitor.ui.host_operation.HostOperationFragment
import com.selrivel.mod_main.monitor.ui.identify.IdentifyFragment
import com.selrivel.mod_main.monitor.viewmodel.MonitorViewModel
import com.google.gson.reflect.TypeToken
import com.orhanobut.logger.Logger
import com.almevio.common.base.BaseMvvmActivity
import com.almevio.common.dialog.MessageDialog
import com.almevio.framework.ext.gson
import com.almevio.framework.manager.ActivityManager
import com.almevio.framework.model.CategoryListBean

class PracticalOperationActivity:
    BaseMvvmActivity<ActivityPracticalOperationBinding, MonitorViewModel>(){


    /**
     * A type of 1 labels the toolbar with the first text and shows the play-state icon, and any
     * other value uses the second text and hides it. The getter reads the extra on every access
     * and defaults to 1.
     */
    val type get() = intent.getIntExtra("type",1)

    /**
     * Index of the shown question in the parsed list, defaulting to 0.
     */
    val pos get() = intent.getIntExtra("pos",0)

    val  json get() = intent.getStringExtra("json")

    /**
     * The list's chosen model, handed on by newInstance; 1 when the extra is missing.
     */
    val model_id get() = intent.getIntExtra("model_id",1)
    /**
     * Kept so that onNext can compare the list size with pos. It stays null when the json extra is
     * absent.
     */
    private  var dataList:MutableList<CategoryListBean.Data.Question> ?=null


     var  id:Int =0
     var  num:String = ""
     var title:String=""

     /**
      * Title of the confirmation dialog shown by onBackPressed.
      */
     var  dialogTitle:String="是否返回实操列表"


    companion object{
        /**
         * json is the whole question list as JSON. It is handed on so that next, again and
         * exercise can rebuild the screen from it.
         */
        fun newInstance(context: Context, type: Int, pos:Int, json: String?, model_id: Int){
            ActivityManager.startActivity(context, PracticalOperationActivity::class.java,Bundle().apply {
                putInt("type",type)
                putInt("pos",pos)
                putString("json",json)
                putInt("model_id",model_id)
            })
        }
    }

    override fun initData() {
        // The TypeToken keeps the generic element type for Gson. When json is null the list is
        // null, so the toolbar, offSubmit and the fragment are all skipped.
        val dataList=json?.let {
            gson(true).fromJson<MutableList<CategoryListBean.Data.Question>>(it, object :
                TypeToken<MutableList<CategoryListBean.Data.Question>>() {}.type)
        }


        this.dataList=dataList
        if (dataList != null) {
            id = dataList[pos].id
            title = dataList[pos].name
            num = dataList[pos].order

            Logger.e("eeee==id===$id")

            mBinding.toolbarView.run {
                setTitle(this@PracticalOperationActivity.title)
                setNum(this@PracticalOperationActivity.num)
                if (this@PracticalOperationActivity.type == 1){
                    setType("学习")
                    setIvPlayStateGone(false)
                }else{
                    setType("练习")
                    setIvPlayStateGone(true)
                }
            }

            mViewModel.offSubmit(id,1,type,model_id,this)

            changeFragment()
        }

    }

    override fun setOnClickEvent() {
        // The toolbar back button goes through the same confirmation dialog as the system back
        // key.
        mBinding.toolbarView.onBackListener {
            onBackPressed()
        }

    }

    // Picks the fragment for the current question id range
    private fun changeFragment() {
        val beginTransaction = supportFragmentManager.beginTransaction()
        // Several id ranges map to the same fragment class. For example, id 40 and id 120 both get
        // FacilityMaintenanceFragment. An id outside 1..192, such as 0 or 200, shows a toast and
        // closes the screen.
        when (id) {
            in 1..32 -> {
                beginTransaction.replace(R.id.host_container, HostOperationFragment.newInstance()).commit()
            }
            in 33..55 -> {
                beginTransaction.replace(R.id.host_container, FacilityMaintenanceFragment.newInstance()).commit()
            }
            in 56..57 -> {
                beginTransaction.replace(R.id.host_container, IdentifyFragment.newInstance()).commit()
            }
            in 58..94 -> {
                beginTransaction.replace(R.id.host_container, HostOperation5000HFragment.newInstance()).commit()
            }
            in 95..112 -> {
                beginTransaction.replace(R.id.host_container, HostOperation5000Fragment.newInstance()).commit()
            }
            in 113..135 -> {
                beginTransaction.replace(R.id.host_container, FacilityMaintenanceFragment.newInstance()).commit()
            }
            in 136..137 -> {
                beginTransaction.replace(R.id.host_container, IdentifyFragment.newInstance()).commit()
            }
            in 138..167 -> {
                beginTransaction.replace(R.id.host_container, HostOperationFragment.newInstance()).commit()
            }
            in 168..190 -> {
                beginTransaction.replace(R.id.host_container, FacilityMaintenanceFragment.newInstance()).commit()
            }
            in 191..192 -> {
                beginTransaction.replace(R.id.host_container, IdentifyFragment.newInstance()).commit()
            }
            else -> {
                showToast("暂无题型数据")
                finish()
            }
        }
    }

    override fun dataObserver() {

    }

    fun onAgain(){
        newInstance(this,type,pos,json,model_id)
        finish()
    }

    fun onNext(){
        // With 5 questions and pos 4, size 5 equals 4+1, so a toast is shown and nothing is
        // launched. A null list never matches, so the relaunch goes ahead.
        if (dataList?.size == pos+1){
            showToast("已经是最后一题")
            return
        }
        newInstance(this,type,pos+1,json,model_id)
        finish()
    }

    fun onExercise(){
        // Ids 24..32 only show a toast. Any other id relaunches the same question with type 2.
        when(id) {
            in 24..32 -> {
                showToast("该题没有练习")
            }
            else -> {
                newInstance(this,2,pos,json,model_id)
                finish()
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
       // The intent is replaced before initData so that type, pos, json and model_id return the
       // new extras, not the ones from the first launch.
       setIntent(intent)
       initData()
    }

    override fun onBackPressed() {
        // Cancel only dismisses the dialog. Confirm finishes the activity.
        MessageDialog.Builder(this)
            .setTitle(dialogTitle)
            .setonCancelListener {
                it?.dismiss()
            }
            .setonConfirmListener {
                finish()
            }
            .show()
    }

    override fun initView(savedInstanceState: Bundle?) {

    }
}
