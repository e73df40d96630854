/*
 * Shows a proportionally sized popup that lists steps, with next and again buttons, plus the
 * adapter that numbers those steps. The Builder sizes everything from screen height in init.
 * setListData wires a fresh adapter and linear layout to the list, and the button setters dismiss
 * the popup before calling back. The adapter numbers steps that have names in list order and
 * collapses rows without one.
 */
package com.almevio.common.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.almevio.common.R
import com.almevio.common.databinding.PopSubmitErrorBinding
import com.almevio.framework.ext.getScreenHeight
import com.almevio.framework.ext.height
import com.almevio.framework.ext.margin
import com.almevio.framework.ext.onClick
import com.almevio.framework.model.BdbirdBean
import android.widget.PopupWindow

class SubmitErrorPop {
    class Builder(val activity: AppCompatActivity) : PopupWindow() {
        private val mBinding: PopSubmitErrorBinding = PopSubmitErrorBinding.inflate(LayoutInflater.from(activity))

        init {
            contentView = mBinding.root
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isClippingEnabled = false
            //按屏幕高度等比设置布局尺寸
            val screenH=getScreenHeight()
            // Uses the same scheme on a 258 base: 1626 px of screen height gives a 516 banner,
            // margins of 60, 164 and 486, and a 300 px list area.
            val height=screenH*258/813
            width = screenH
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT
            mBinding.ivBg.height(height)
            mBinding.ivCw.margin(topMargin = height*30/258)
            mBinding.llBg.margin(topMargin = height*82/258)
            mBinding.llBt.margin(topMargin = height*243/258)
            //按比例设置 llBg 高度
            mBinding.llBg.height(height*150/258)

        }

        fun setListData(step:List<BdbirdBean.Step>): Builder {
            // Each call installs a new adapter and layout manager, replacing any earlier list.
            val adapter = SubmitErrorAdapter()
            mBinding.rv.adapter=adapter
            mBinding.rv.layoutManager= LinearLayoutManager(activity)
            adapter.setListData(step)
            return this
        }

        fun setonNextListener(
            onNext: () -> Unit
        ): Builder {

            mBinding.btNext.onClick {
                dismiss()
                onNext()
            }
            return this
        }

        fun setonAgainListener(
            onAgain: () -> Unit
        ): Builder {
            mBinding.btAgain.onClick {
                dismiss()
                onAgain()
            }
            return this
        }




    }

    class SubmitErrorAdapter:BaseQuickAdapter<BdbirdBean.Step, BaseViewHolder>(R.layout.item_submit_error){
        /**
         * Maps each non-empty step name to the map size plus one at insertion, so steps A, blank,
         * B give A=1 and B=2, while the blank row gets no number.
         */
        private var nameToPosMap: MutableMap<String, Int> = mutableMapOf()
        fun setListData(steps:List<BdbirdBean.Step>){
            steps.forEach {
                val name=it.name
                if (!name.isNullOrEmpty()){
                    nameToPosMap[name]=nameToPosMap.size+1
                }
            }
            // The map is filled before setList so that convert() can find every number when rows
            // bind.
            this.setList(steps)
        }

        override fun convert(holder: BaseViewHolder, item: BdbirdBean.Step) {
            val name=item.name
            if (name.isNullOrEmpty()) {
                // Nameless rows are shrunk to zero height rather than removed, so row positions
                // still match the step list.
                holder.itemView.height(0)
            } else {
                // Height is reset explicitly because a recycled holder may still carry the zero
                // height of a nameless row.
                holder.itemView.height(LinearLayout.LayoutParams.WRAP_CONTENT)
                holder.setText(R.id.tv_left, nameToPosMap[name].toString())
                holder.setText(R.id.tv_name, name)
            }
        }

    }
}
