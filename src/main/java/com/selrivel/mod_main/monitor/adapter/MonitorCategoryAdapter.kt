/*
 * Binds category rows that show a name and a question count. The row at selectPos gets a pale
 * yellow background and c_942828 text, and the others get a transparent background and white text.
 */
package com.selrivel.mod_main.monitor.adapter

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.selrivel.mod_main.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.almevio.framework.model.CategoryListBean

class MonitorCategoryAdapter :
    BaseQuickAdapter<CategoryListBean.Data, BaseViewHolder>(R.layout.item_category) {
    /**
     * Starts at 0, so the first row is highlighted before any choice is made. Changing it redraws
     * nothing until the rows are rebound.
     */
    var selectPos = 0
    override fun convert(holder: BaseViewHolder, item: CategoryListBean.Data) {
        holder.setText(R.id.tv_category, item.name)
        holder.setText(R.id.tv_num, item.question_count.toString())
        // A zero count hides the badge rather than showing 0.
        holder.setGone(R.id.tv_num, item.question_count == 0)
        if (selectPos == holder.layoutPosition) {
            holder.setBackgroundColor(R.id.view_bg, Color.parseColor("#F9EEB1"))
            holder.setTextColor(R.id.tv_category,
                ContextCompat.getColor(context, com.almevio.common.R.color.c_942828))
        } else {
            holder.setBackgroundColor(R.id.view_bg, 0)
            holder.setTextColor(R.id.tv_category, ContextCompat.getColor(context, com.almevio.common.R.color.white))
        }
    }
}
