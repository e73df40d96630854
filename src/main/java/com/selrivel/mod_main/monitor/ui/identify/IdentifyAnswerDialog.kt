/*
 * Shows a centered dialog with one numbered cell per topic in an 8-column grid, and colours each
 * cell by that topic's userAnswer. The Builder inflates the layout and creates the adapter in its
 * init block, so setDataList and setOnItemClickListener are meant to be chained on it afterwards.
 * A cell tap goes first to the caller's listener and then closes the dialog.
 */
package com.selrivel.mod_main.monitor.ui.identify

import android.view.Gravity
import android.view.LayoutInflater

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.selrivel.mod_main.R
import com.selrivel.mod_main.databinding.DialogIdentifyAnswerBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.almevio.framework.base.BaseDialogFragment
import com.almevio.framework.ext.dividerGridSpace
import com.almevio.framework.model.BdbirdBean

class IdentifyAnswerDialog {
    class AnswerAdapter
        : BaseQuickAdapter<BdbirdBean.TopicBean, BaseViewHolder>(R.layout.item_identify_answer) {
        override fun convert(holder: BaseViewHolder, item: BdbirdBean.TopicBean) {
            // Labels are 1-based, so the cell at position 0 shows "1".
            holder.setText(R.id.tv, "${holder.layoutPosition + 1}")
            // Values 1 and 2 each get their own background; any other value gets the base
            // drawable, so a recycled holder never keeps the previous cell's background.
            if (item.userAnswer == 1) {
                holder.setBackgroundResource(R.id.tv, com.almevio.common.R.drawable.ic_scbz_f_2)
            } else if (item.userAnswer == 2) {
                holder.setBackgroundResource(R.id.tv, com.almevio.common.R.drawable.ic_scbz_f_3)
            } else {
                holder.setBackgroundResource(R.id.tv, com.almevio.common.R.drawable.ic_scbz_f)
            }
        }
    }

    class Builder(activity: FragmentActivity) :
        BaseDialogFragment.Builder<Builder>(activity) {

        private val mBinding = DialogIdentifyAnswerBinding
            .inflate(LayoutInflater.from(activity))

        private var mAdapter: AnswerAdapter? = null

        init {
            setContentView(mBinding.root)
            setAnimStyle(android.R.style.Animation_Toast)
            setGravity(Gravity.CENTER)

            mAdapter = AnswerAdapter()

            // The 8 here must match the 8 given to dividerGridSpace below; change both together.
            mBinding.rv.layoutManager = GridLayoutManager(activity, 8)
            mBinding.rv.adapter = mAdapter

            mBinding.rv.dividerGridSpace(8, 5f, false)
        }

        fun setDataList(list: List<BdbirdBean.TopicBean>): Builder {
            // The adapter is created in init, so this call is never skipped in practice.
            mAdapter?.setList(list)

            return this
        }

        fun setOnItemClickListener(listener: OnItemClickListener): Builder {
            mAdapter?.setOnItemClickListener {adapter, view, position ->
                listener.onItemClick(adapter, view, position)
                // Runs after the caller's listener, so the listener still sees the dialog open.
                dismiss()
            }

            return this
        }
    }
}
