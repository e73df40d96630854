/*
 * Shows a two-pane list of question categories and their questions for one chosen district and
 * model. initData fetches the district/model list, and its observer picks a district and model,
 * restoring saved indices where they still fit. It sets model_id and the toolbar title, then calls
 * getListData. The category list that comes back fills the left adapter, and the questions of the
 * selected category fill the right grid. The radio group, the switch dialog, the clear button and
 * onResume all go back through getListData, which does nothing until model_id is set.
 */
package com.selrivel.mod_main.monitor.ui

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.selrivel.mod_main.R
import com.selrivel.mod_main.databinding.ActivityMonitorListBinding
import com.selrivel.mod_main.monitor.adapter.MonitorCategoryAdapter
import com.selrivel.mod_main.monitor.adapter.MonitorListAdapter
import com.selrivel.mod_main.monitor.viewmodel.MonitorViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.almevio.common.base.BaseMvvmActivity
import com.almevio.framework.ext.click
import com.almevio.framework.ext.dividerGridSpace
import com.almevio.framework.ext.toJson
import com.almevio.framework.model.CategoryListBean
import com.almevio.framework.model.DistrictModelBean
import com.almevio.framework.utils.SPUtils

class MonitorListActivity : BaseMvvmActivity<ActivityMonitorListBinding, MonitorViewModel>() {

    /**
     * Defaults to 1 when the extra is absent; 1 picks the first title prefix and any other value
     * picks the second.
     */
    private val classify by lazy { intent.getIntExtra("classify", 1) }

    private lateinit var mCategoryAdapter: MonitorCategoryAdapter

    private lateinit var mAdapter: MonitorListAdapter

    /**
     * Category filter sent to getCategoryList: 0 for rb_all, 1 for rb_crux, 2 for rb_non_crux.
     */
    private var type = 0

    var districtModelList: List<DistrictModelBean>? = null

    var districtPos = 0

    var modelsPos = 0

    /**
     * A value of 0 means no model has been resolved yet, and both getListData and the clear button
     * return early while it is 0.
     */
    var model_id = 0

    private var dataList: List<CategoryListBean.Data>? = null

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.toolbarView.showSwitchImage(true)
        mBinding.rg.check(R.id.rb_all)
        mBinding.rg.setOnCheckedChangeListener { group, checkedId ->
            type = when (checkedId) {
                R.id.rb_all -> 0
                R.id.rb_crux -> 1
                R.id.rb_non_crux -> 2
                else -> type
            }
            // Resets to the first category so the reloaded list is shown from index 0.
            mCategoryAdapter.selectPos = 0
            getListData()
        }
        mCategoryAdapter = MonitorCategoryAdapter()
        mBinding.rvCategory.layoutManager = LinearLayoutManager(this)
        mBinding.rvCategory.adapter = mCategoryAdapter
        mCategoryAdapter.setOnItemClickListener { adapter, view, position ->
            mCategoryAdapter.selectPos = position
            mCategoryAdapter.notifyDataSetChanged()
            if (dataList != null) {
                // -1 clears the highlighted question card before the grid gets the new category's
                // questions.
                mAdapter.selectPos = -1
                mAdapter.setList(dataList!![mCategoryAdapter.selectPos].question)
            }
        }

        mAdapter = MonitorListAdapter()
        mBinding.rv.layoutManager = GridLayoutManager(this, 2)
        // The adapter, divider and animation are applied in a posted runnable, so after initView
        // returns; the child-click setup below runs on the adapter object directly and does not
        // wait for it.
        mBinding.rv.post {
            mBinding.rv.adapter = mAdapter
            mBinding.rv.dividerGridSpace(2, 7f, false)
            mAdapter.animationEnable = true
            mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        }
        mAdapter.addChildClickViewIds(R.id.view_bg, R.id.tv_study, R.id.tv_practice)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.view_bg -> {
                    // Tapping the card that is already selected returns early and skips the full
                    // redraw.
                    if (mAdapter.selectPos == position) {
                        return@setOnItemChildClickListener
                    }
                    mAdapter.selectPos = position
                    mAdapter.notifyDataSetChanged()
                }
                R.id.tv_study -> {
                    // Mode 1 here and 2 for practice; the whole current question list goes over as
                    // JSON, along with the tapped position and model_id.
                    PracticalOperationActivity.newInstance(this, 1, position, mAdapter.data.toJson(), model_id)
                }
                R.id.tv_practice -> {
                    PracticalOperationActivity.newInstance(this, 2, position, mAdapter.data.toJson(), model_id)
                }
            }
        }
    }

    fun getListData() {
        if (model_id == 0) return
        // The lambda gets a flag that shows the loading indicator when true and hides it when
        // false.
        mViewModel.getCategoryList(type, classify, model_id, this) {
            if (it) showLoading() else dismissLoading()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume; before the district observer sets model_id, this returns at
        // once.
        getListData()
    }

    override fun dataObserver() {
        mViewModel.categoryListLiveData.observe(this) {
            if (it == null) return@observe
            dataList = it.data?.data
            mCategoryAdapter.setList(it.data?.data)
            mAdapter.selectPos = -1
            if (!dataList.isNullOrEmpty()) {
                // Shows the questions of the category at the current selectPos, which the radio
                // and dialog handlers set to 0 before reloading.
                mAdapter.setList(dataList?.get(mCategoryAdapter.selectPos)?.question)
            }
        }

        mViewModel.districtModelBean.observe(this) {
            if (it == null) return@observe
            if (it.data.isNullOrEmpty()) return@observe
            districtPos = 0
            modelsPos = 0
            districtModelList = it.data
            // Restore the last chosen district/model if still within range
            val districtCache = SPUtils.getInstance().getInt("KEY_DISTRICT", 0)
            val modelsCache = SPUtils.getInstance().getInt("KEY_MODELS", 0)
            // A saved index is used only if it is below the list size; for example, a cached
            // district of 5 with 3 districts leaves districtPos at 0. The model index is checked
            // against the chosen district's model list.
            if (districtCache < districtModelList!!.size) {
                districtPos = districtCache
            }
            if (modelsCache < districtModelList!![districtPos].model.size) {
                modelsPos = modelsCache
            }
            model_id = districtModelList!![districtPos].model[modelsPos].id
            // The title joins the classify prefix, the district name and the model name with
            // underscores, the same way the dialog handler does.
            val title =
                "${if (classify == 1) "中级监控" else "中级维保"}_${districtModelList!![districtPos].district}_${districtModelList!![districtPos].model[modelsPos].name}"
            mBinding.toolbarView.setTitle(title)
            getListData()
        }

        mViewModel.clearRecordLiveData.observe(this) {
            if (it == null) return@observe
            // After a clear, the returned message is shown and the list is fetched again for the
            // same model.
            showToast(it.message)
            getListData()
        }
    }

    override fun setOnClickEvent() {
        mBinding.toolbarView.onSwitchClick {
            if (districtModelList.isNullOrEmpty()) return@onSwitchClick
            DistrictModelDialog.Builder(this).setFirstIndex(districtPos)
                .setSecondIndex(modelsPos)
                .setDataList(districtModelList!!.toMutableList()).btClick { firstIndex, secondIndex ->
                    districtPos = firstIndex
                    modelsPos = secondIndex
                    // Saving both indices lets the district observer restore this choice the next
                    // time the data loads.
                    SPUtils.getInstance().put("KEY_DISTRICT", districtPos)
                    SPUtils.getInstance().put("KEY_MODELS", modelsPos)
                    model_id = districtModelList!![districtPos].model[modelsPos].id
                    val title =
                        "${if (classify == 1) "中级监控" else "中级维保"}_${districtModelList!![districtPos].district}_${districtModelList!![districtPos].model[modelsPos].name}"
                    mBinding.toolbarView.setTitle(title)
                    mCategoryAdapter.selectPos = 0
                    getListData()
                }.show()

        }

        mBinding.tvClear.click {
            if (model_id == 0) return@click
            mViewModel.clearRecord(model_id,this){
                if (it) showLoading() else dismissLoading()
            }
        }
    }

    override fun initData() {
        super.initData()
        // This request starts the chain: its result sets model_id, and only then does the first
        // category fetch run.
        mViewModel.getDistrictModel(this){
            if (it) showLoading() else dismissLoading()
        }
    }
}
